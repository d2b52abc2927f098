/*
 * Applies a page of city results to the list screen. Page 1 replaces whatever list the activity
 * held, and later pages append to it. The adapter shares the same list object, so both stay in
 * step. The page and total-page counters stored here are what CityListRefreshListener checks
 * before loading more, and the pull mode set here decides whether pulling up is offered at all.
 */
package unnamed;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.util.AndroidUtil;
import com.it0791.dudubus.util.ToastUtil;

public final class CityListResponseListener implements Response.Listener {

    final ChoiceCityActivity activity;

    public CityListResponseListener(final ChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        RequestListResult result = (RequestListResult) response;
        this.activity.hideLoading();
        this.activity.hideNoData();
        if (result != null) {
            if (result.code == 0) {
                // 判断是否是下拉刷新
                if (ChoiceCityActivity.getPage(this.activity) == 1 && ChoiceCityActivity.getCities(this.activity) != null) {
                    ChoiceCityActivity.setCities(this.activity, null);
                }
                // 首次载入数据
                if (ChoiceCityActivity.getPage(this.activity) == 1 && ChoiceCityActivity.getCities(this.activity) == null) {
                    ChoiceCityActivity.setCities(this.activity, result.data);
                    // 设置城市列表
                    ChoiceCityActivity.getAdapter(this.activity).cities = ChoiceCityActivity.getCities(this.activity);
                    // 加载更多数据
                } else if (ChoiceCityActivity.getPage(this.activity) > 1 && ChoiceCityActivity.getCities(this.activity) != null) {
                    // Appends into the list object the adapter already holds, so no reassignment
                    // is needed.
                    ChoiceCityActivity.getCities(this.activity).addAll(result.data);
                }
                // 设置当前页索引
                ChoiceCityActivity.setPage(this.activity, result.page);
                // 设置总页数
                ChoiceCityActivity.setTotalPage(this.activity, AndroidUtil.getTotalPage(result.totalCount, result.pageSize));
                // 更新数据
                ChoiceCityActivity.getAdapter(this.activity).notifyDataSetChanged();
                ChoiceCityActivity.getCityListView(this.activity).onRefreshComplete();
            } else {
                ToastUtil.show(this.activity, result.message);
            }
            // This check also runs after a non-zero code, so an empty list shows the no-data tip
            // even when the server reported an error.
            if (ChoiceCityActivity.getAdapter(this.activity).getCount() == 0) {
                this.activity.showNoDataTips();
            } else {
                // Example: on page 3 of 3 only pull-down is allowed; on page 2 of 3 both
                // directions are allowed, enabling the pull-up that loads page 3.
                if (ChoiceCityActivity.getPage(this.activity) >= ChoiceCityActivity.getTotalPage(this.activity)) {
                    ChoiceCityActivity.getCityListView(this.activity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    ChoiceCityActivity.getCityListView(this.activity).setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            ChoiceCityActivity.getCityListView(this.activity).onRefreshComplete();
        }
    }
}
