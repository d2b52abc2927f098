/*
 * Receives failures of the main screen's Volley request. The handler body is empty, so the screen
 * does not change.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.MainActivity;

public final class MainErrorListener implements ErrorListener
{
  final MainActivity activity;
  
  public MainErrorListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(VolleyError error)
  {
  }
}
