/*
 * Draws a bus route on the transfer map once AMap's route search returns. The progress dialog is
 * dismissed first in every case. Error code 0 with at least one path clears the map and adds a
 * BusRouteOverlay for the activity's selected bus path; other codes, or a result without paths,
 * show a toast. The drive and walk callbacks are empty.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.transfer.TransferMapActivity;
import com.it0791.dudubus.util.ToastUtil;

public final class TransferMapRouteListener
  implements RouteSearch.OnRouteSearchListener
{
  final TransferMapActivity activity;

  public TransferMapRouteListener(TransferMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onBusRouteSearched(BusRouteResult result, int errorCode)
  {
    TransferMapActivity.dismissProgress(this.activity);
    if (errorCode == 0)
    {
      if ((result != null) && (result.getPaths() != null) && (result.getPaths().size() > 0))
      {
        TransferMapActivity.getMapView(this.activity).setVisibility(View.VISIBLE);
        TransferMapActivity.getAMap(this.activity).clear();
        // The overlay draws the bus path the activity already holds, not a path from the result;
        // the result supplies only the start and target positions.
        BusRouteOverlay overlay = new BusRouteOverlay(this.activity, TransferMapActivity.getAMap(this.activity), TransferMapActivity.getBusPath(this.activity), result.getStartPos(), result.getTargetPos());
        overlay.removeFromMap();
        overlay.addToMap();
        // zoomToSpan runs after addToMap, so the camera fits the route that has just been drawn.
        overlay.zoomToSpan();
      }
      else
      {
        ToastUtil.show(this.activity, 2131427389);
      }
    }
    else if (errorCode == 27)
    {
      ToastUtil.show(this.activity, 2131427358);
    }
    else if (errorCode == 32)
    {
      ToastUtil.show(this.activity, 2131427357);
    }
    else
    {
      // Codes not listed above append the number to a generic error string; for example, code 1802
      // shows that text followed by 1802.
      ToastUtil.show(this.activity, this.activity.getString(R.string.error_other) + errorCode);
    }
  }

  @Override
  public final void onDriveRouteSearched(DriveRouteResult result, int errorCode)
  {
  }

  @Override
  public final void onWalkRouteSearched(WalkRouteResult result, int errorCode)
  {
  }
}
