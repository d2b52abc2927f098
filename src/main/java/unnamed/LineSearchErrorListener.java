/*
 * Handles a failed line search. It clears the loading and no-data states, shows the
 * network-disconnected state, then ends the pull so the list's refresh indicator stops.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.line.LineSearchListActivity;

public final class LineSearchErrorListener implements ErrorListener
{
  final LineSearchListActivity activity;
  
  public LineSearchErrorListener(LineSearchListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(VolleyError error)
  {
    activity.hideLoading();
    activity.hideNoData();
    activity.showNetworkDisconnet();
    
    LineSearchListActivity.getListView(activity).onRefreshComplete();
  }
}
