package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.pojo.User;

public final class UserInfoResultType extends TypeToken<RequestResult<User>>
{
    final APIManager apiManager;
    
    /**
     * Type token for RequestResult<User>, the same type as UserResultType. The APIManager is only
     * stored.
     */
    public UserInfoResultType(APIManager apiManager) {
        super();
        this.apiManager = apiManager;
    }
}
