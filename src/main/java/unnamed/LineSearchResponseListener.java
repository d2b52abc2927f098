/*
 * Applies a paged search reply to LineSearchListActivity through its static accessors: the list,
 * the page and the page total are updated, the shared adapter is refreshed, and then the pull mode
 * is set or the empty tip is shown. The page stored before the reply decides whether the reply
 * replaces the list or extends it.
 */
package unnamed;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.activity.line.LineSearchListActivity;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.util.AndroidUtil;

/**
 * Search list response. Page 1 replaces the list, later pages append; then the pull mode follows
 * the page count.
 */
public final class LineSearchResponseListener implements Response.Listener {

    final LineSearchListActivity activity;

    public LineSearchResponseListener(final LineSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        RequestListResult result = (RequestListResult) response;
        // Both indicators are cleared before the null check, so a null reply also removes them.
        this.activity.hideLoading();
        this.activity.hideNoData();
        // The result code is not inspected here: any non-null data is applied, and a reply without
        // data leaves the list as it was.
        if (result != null && result.data != null) {
            if (1 == LineSearchListActivity.getPage(this.activity)) {
                LineSearchListActivity.setLines(this.activity, result.data);
                // The adapter shares the list object, so later appends show after notifyDataSetChanged.
                LineSearchListActivity.getAdapter(this.activity).lines = LineSearchListActivity.getLines(this.activity);
            } else {
                // e.g. on page 2 with 10-item pages, ten more rows follow the first ten in the
                // adapter's shared list.
                LineSearchListActivity.getLines(this.activity).addAll(result.data);
            }
            LineSearchListActivity.setPage(this.activity, result.page);
            // e.g. totalCount 25 and pageSize 10 give 3 pages, which the mode check below compares
            // with the server's page.
            LineSearchListActivity.setTotalPages(this.activity,
                    AndroidUtil.getTotalPage(result.totalCount, result.pageSize));
            LineSearchListActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
        // This check reads what the adapter holds, so a reply without data keeps earlier rows and
        // only re-evaluates the mode.
        if (0 == LineSearchListActivity.getAdapter(this.activity).getCount()) {
            this.activity.showNoDataTips();
        } else if (LineSearchListActivity.getPage(this.activity) >= LineSearchListActivity.getTotalPages(this.activity)) {
            // On the last page only pull-down remains.
            LineSearchListActivity.getListView(this.activity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            LineSearchListActivity.getListView(this.activity).setMode(PullToRefreshBase.Mode.BOTH);
        }
        LineSearchListActivity.getListView(this.activity).onRefreshComplete();
    }
}
