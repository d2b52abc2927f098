/*
 * Fills the line details screen from a LineStation response: start and end times, both station
 * lists, and the bus position.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.pojo.LineStation;

public final class LineDetailsResponseListener implements Listener<LineStation>
{
  final LineDetailsActvity activity;
  
  public LineDetailsResponseListener(LineDetailsActvity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResponse(LineStation lineStation)
  {
    // The loading indicator is hidden before the null check, so a null response still ends
    // loading.
    activity.hideLoading();
    if (lineStation != null)
    {
      LineDetailsActvity.getTimeView(activity).setText(lineStation.startTime);
      LineDetailsActvity.getStatusView(activity).setText(lineStation.endTime);
      // Only downStations is checked before both lists are stored, so upStations may be stored as
      // null.
      if (lineStation.downStations != null)
      {
        LineDetailsActvity.setUpStations(activity, lineStation.upStations);
        LineDetailsActvity.setDownStations(activity, lineStation.downStations);
        activity.busPosition = lineStation.pos;
        // Only the list now on screen is re-marked with the new bus position and handed to the
        // adapter. The other list stays unmarked until the toggle listener marks it on switching.
        if (LineDetailsActvity.isShowingUpStations(activity))
        {
          LineDetailsActvity.setUpStations(activity, LineDetailsActvity.markStations(LineDetailsActvity.getUpStations(activity), activity.busPosition, LineDetailsActvity.isShowingUpStations(activity)));
          LineDetailsActvity.getAdapter(activity).setStations(LineDetailsActvity.getUpStations(activity));
        }
        else
        {
          LineDetailsActvity.setDownStations(activity, LineDetailsActvity.markStations(LineDetailsActvity.getDownStations(activity), activity.busPosition, LineDetailsActvity.isShowingUpStations(activity)));
          LineDetailsActvity.getAdapter(activity).setStations(LineDetailsActvity.getDownStations(activity));
        }
        // setStations already notifies the adapter, so this is a second refresh of the same data.
        LineDetailsActvity.getAdapter(activity).notifyDataSetChanged();
      }
    }
  }
}
