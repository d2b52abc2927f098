/*
 * Drives paging of the city list from pull gestures. The page counter lives in the activity and is
 * moved here before each refresh call. CityListResponseListener reads the counter back to decide
 * whether to replace the list or append to it.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;

public final class CityListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ChoiceCityActivity activity;

    public CityListRefreshListener(final ChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 makes the response listener drop the current list and start over.
        ChoiceCityActivity.setPage(this.activity, 1);
        ChoiceCityActivity.refresh(this.activity);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the next page only while pages remain and a list exists. Otherwise the pull only
        // ends.
        if (ChoiceCityActivity.getPage(this.activity) < ChoiceCityActivity.getTotalPage(this.activity) && ChoiceCityActivity.getCities(this.activity) != null) {
            ChoiceCityActivity.nextPage(this.activity);
            ChoiceCityActivity.refresh(this.activity);
        } else {
            refreshView.onRefreshComplete();
        }

    }
}
