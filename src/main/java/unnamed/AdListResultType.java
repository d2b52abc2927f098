package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.pojo.Ad;

/**
 * 接口返回类型
 */
public final class AdListResultType extends TypeToken<RequestListResult<Ad>>
{
    final APIManager apiManager;
    
    /**
     * Type token that makes Gson parse RequestListResult<Ad>. The APIManager reference is only
     * stored.
     */
    public AdListResultType(APIManager apiManager) {
        super();
        this.apiManager = apiManager;
    }
}
