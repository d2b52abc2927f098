/*
 * Wraps a Volley response listener so that each response is first delivered to the wrapped
 * listener and then passed to APIManager.handleResultCode.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.it0791.dudubus.api.APIManager;

public final class ApiResponseListener
  implements Response.Listener
{
  final APIManager apiManager;
  final Response.Listener listener;

  public ApiResponseListener(APIManager apiManager, Response.Listener listener)
  {
    this.apiManager = apiManager;
    this.listener = listener;
  }

  @Override
  public final void onResponse(Object response)
  {
    // The wrapped listener runs before the result-code check, so it sees the response whatever
    // handleResultCode then does with it.
    this.listener.onResponse(response);
    APIManager.handleResultCode(response);
  }
}
