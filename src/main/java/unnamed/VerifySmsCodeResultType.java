package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestResult;

public final class VerifySmsCodeResultType extends TypeToken<RequestResult<?>>
{
    final APIManager apiManager;
    
    /**
     * Type token for RequestResult with an unknown data type. The manager is only stored.
     */
    public VerifySmsCodeResultType(APIManager apiManager) {
        super();
        this.apiManager = apiManager;
    }
}
