package unnamed;

import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.it0791.dudubus.activity.transfer.TransferMapActivity;
import com.it0791.dudubus.util.ToastUtil;

/**
 * Draws the selected bus route on the map once the route search returns.
 */
public final class TransferMapRouteListener
  implements RouteSearch.OnRouteSearchListener
{
  final TransferMapActivity activity;

  public TransferMapRouteListener(TransferMapActivity paramTransferMapActivity)
  {
    this.activity = paramTransferMapActivity;
  }

  @Override
  public final void onBusRouteSearched(BusRouteResult paramBusRouteResult, int paramInt)
  {
    // Runs before any branch, so the progress indicator closes whatever the outcome.
    TransferMapActivity.dismissProgress(this.activity);
    // Only code 0 with at least one path draws the route. Codes 27 and 32 have their own messages,
    // and any other code shows a generic message with the code appended.
    if (paramInt == 0)
    {
      if ((paramBusRouteResult != null) && (paramBusRouteResult.getPaths() != null) && (paramBusRouteResult.getPaths().size() > 0))
      {
        TransferMapActivity.getMapView(this.activity).setVisibility(0);
        // Clears earlier drawings. The overlay draws the activity's bus path and takes only the
        // start and target positions from the result.
        TransferMapActivity.getAMap(this.activity).clear();
        BusRouteOverlay localBusRouteOverlay = new BusRouteOverlay(this.activity, TransferMapActivity.getAMap(this.activity), TransferMapActivity.getBusPath(this.activity), paramBusRouteResult.getStartPos(), paramBusRouteResult.getTargetPos());
        localBusRouteOverlay.removeFromMap();
        localBusRouteOverlay.addToMap();
        localBusRouteOverlay.zoomToSpan();
      }
      else
      {
        ToastUtil.show(this.activity, 2131427389);
      }
    }
    else if (paramInt == 27)
    {
      ToastUtil.show(this.activity, 2131427358);
    }
    else if (paramInt == 32)
    {
      ToastUtil.show(this.activity, 2131427357);
    }
    else
    {
      ToastUtil.show(this.activity, this.activity.getString(2131427359) + paramInt);
    }
  }

  /**
   * Required by the interface; drive and walk results are ignored.
   */
  @Override
  public final void onDriveRouteSearched(DriveRouteResult paramDriveRouteResult, int paramInt)
  {
  }

  @Override
  public final void onWalkRouteSearched(WalkRouteResult paramWalkRouteResult, int paramInt)
  {
  }
}
