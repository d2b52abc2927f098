package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestResult;

/**
 * Type token for RequestResult with an unknown data type. The manager is only stored.
 */
public final class AlertResultType extends TypeToken<RequestResult<?>>
{
    final APIManager apiManager;
    
    public AlertResultType(APIManager apiManager) {
        super();
        this.apiManager = apiManager;
    }
}
