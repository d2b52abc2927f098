/*
 * Handles the bus route result for one tab of the transfer sort screen. Each listener is bound to
 * a page index and a sort mode. A result with paths saves the start and end places and points as a
 * transfer record, hands the result to that page's TransferListFragment and closes the progress. A
 * null or empty result dismisses the progress and, only for index 0, shows the no-data tips and a
 * toast.
 */
package unnamed;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.fragment.TransferListFragment;
import com.it0791.dudubus.pojo.TransferArea;
import com.it0791.dudubus.util.ToastUtil;

public final class TransferSortRouteListener
  implements RouteSearch.OnRouteSearchListener
{
  final TransferSortActivity activity;
  final int index;
  final int sortMode;

  public TransferSortRouteListener(TransferSortActivity activity, int index, int sortMode)
  {
    this.activity = activity;
    this.index = index;
    this.sortMode = sortMode;
  }

  @Override
  public final void onBusRouteSearched(BusRouteResult result, int errorCode)
  {
    // errorCode is never consulted; success is judged only by the presence of paths.
    if ((result != null) && (result.getPaths() != null) && (!result.getPaths().isEmpty()))
    {
      TransferArea area = new TransferArea();
      area.startArea = TransferSortActivity.getStartPlace(this.activity);
      area.endArea = TransferSortActivity.getEndPlace(this.activity);
      area.startLatLonPoint = TransferSortActivity.getStartPoint(this.activity);
      area.endLatLonPoint = TransferSortActivity.getEndPoint(this.activity);
      // Each listener whose search succeeds saves its own record, so several tabs may each save
      // one for the same trip.
      TransferSortActivity.saveTransferRecord(this.activity, area);
      // The fragment at index is cast to TransferListFragment, so index must lie within the
      // fragment list.
      if ((TransferSortActivity.getFragments(this.activity) != null) && (!TransferSortActivity.getFragments(this.activity).isEmpty()))
        ((TransferListFragment)TransferSortActivity.getFragments(this.activity).get(this.index)).setData(this.sortMode, result, TransferSortActivity.getStartPlace(this.activity), TransferSortActivity.getEndPlace(this.activity));
      TransferSortActivity.closeProgress(this.activity);
    }
    else
    {
      TransferSortActivity.dismissProgress(this.activity);
      // Only the first tab reports the missing data, so failures on the other tabs add no further
      // message.
      if (this.index == 0)
      {
        this.activity.showNoDataTips();
        ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(2131427389));
      }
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
