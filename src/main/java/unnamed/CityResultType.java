package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.pojo.City;

/**
 * 接口返回类型
 */
public final class CityResultType extends TypeToken<RequestResult<City>>
{
    final APIManager apiManager;
    
    /**
     * Type token for RequestResult<City>. The APIManager reference is only stored, never used
     * here.
     */
    public CityResultType(APIManager apiManager) {
        super();
        this.apiManager = apiManager;
    }
}
