package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.pojo.User;

public final class UserResultType extends TypeToken<RequestResult<User>>
{
    final APIManager apiManager;
    
    /**
     * Type token for RequestResult<User>, the same type as UserInfoResultType. The manager is only
     * stored.
     */
    public UserResultType(APIManager apiManager) {
        super();
        this.apiManager = apiManager;
    }
}
