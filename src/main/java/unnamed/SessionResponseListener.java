package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.api.RequestResult;

/**
 * 异步请求回调
 */
public final class SessionResponseListener
    implements Response.Listener
{
    final Response.Listener listener;
    final APIManager apiManager;
    
    public SessionResponseListener(APIManager apiManager, Response.Listener listener)
    {
        this.apiManager = apiManager;
        this.listener = listener;
    }
    
    
    @Override
    public final void onResponse(Object response)
    {
        RequestResult requestResult = (RequestResult)response;
        // The reset happens before forwarding, so the wrapped listener already sees the new
        // session id.
        RequestAction.setSessionId("");
        this.listener.onResponse(requestResult);
    }
}
