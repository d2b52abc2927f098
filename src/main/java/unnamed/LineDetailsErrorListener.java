/*
 * When the line details request fails, the loading indicator is hidden and the activity's
 * network-disconnected state is shown instead.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.line.LineDetailsActvity;

public final class LineDetailsErrorListener implements ErrorListener
{
  final LineDetailsActvity activity;
  
  public LineDetailsErrorListener(LineDetailsActvity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(VolleyError error)
  {
    activity.hideLoading();
    activity.showNetworkDisconnet();
  }
}
