/*
 * Volley success callback for InfoFragment's paged news request. On code 0 with data it replaces
 * the fragment's list for page 1 or appends for later pages, stores the returned page and the
 * total page count, and refreshes the adapter. Any other code shows the server message as a toast.
 * Afterwards an empty adapter shows the no-data tip; otherwise the pull mode allows pull-up only
 * while pages remain.
 */
package unnamed;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.fragment.InfoFragment;
import com.it0791.dudubus.util.AndroidUtil;
import com.it0791.dudubus.util.ToastUtil;

public final class InfoNewsResponseListener implements Response.Listener {
// Instance Fields
final InfoFragment fragment;

// Constructors
public InfoNewsResponseListener(final InfoFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onResponse(final Object response) {
    final RequestListResult requestResult = (RequestListResult) response;
    this.fragment.hideLoading();
    this.fragment.hideNoData();
    // A null result returns right after the indicators are hidden, with no change to list, page or
    // mode.
    if (requestResult == null) {
        return;
    }
    if (requestResult.code == 0) {
        if (requestResult.data != null) {
            // Page 1 is a fresh load: the old list is dropped first, so the next test installs the
            // new data as the list and points the adapter at it.
            if (1 == InfoFragment.getPage(this.fragment)
                && null != InfoFragment.getNewsList(this.fragment)) {
                InfoFragment.setNewsList(this.fragment, null);
            }
            if (1 == InfoFragment.getPage(this.fragment)
                && null == InfoFragment.getNewsList(this.fragment)) {
                InfoFragment.setNewsList(this.fragment, requestResult.data);
                InfoFragment.getNewsAdapter(this.fragment).news = InfoFragment
                    .getNewsList(this.fragment);
            } else if (InfoFragment.getPage(this.fragment) > 1
                && null != InfoFragment.getNewsList(this.fragment)) {
                InfoFragment.getNewsList(this.fragment).addAll(
                    requestResult.data);
            }
            // The server's page number replaces the local one. The total comes from
            // AndroidUtil.getTotalPage over totalCount and pageSize.
            InfoFragment.setPage(this.fragment, requestResult.page);
            InfoFragment.setPageCount(this.fragment,
                AndroidUtil.getTotalPage(requestResult.totalCount,
                    requestResult.pageSize));
            InfoFragment.getNewsAdapter(this.fragment).notifyDataSetChanged();
            InfoFragment.getListView(this.fragment).onRefreshComplete();
        }
    } else {
        ToastUtil.show(this.fragment.getActivity(),
            requestResult.message);
    }
    if (0 == InfoFragment.getNewsAdapter(this.fragment).getCount()) {
        this.fragment.showNoDataTips();
    } else {
        // With page 3 of 3, only pull-from-start is allowed, so pulling up cannot ask for page 4.
        // With page 2 of 3, both directions are allowed.
        if (InfoFragment.getPage(this.fragment) >= InfoFragment
            .getPageCount(this.fragment)) {
            InfoFragment.getListView(this.fragment).setMode(
                PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            InfoFragment.getListView(this.fragment).setMode(
                PullToRefreshBase.Mode.BOTH);
        }
    }
    // This runs on every non-null path, including error codes, so the pull indicator always stops
    // here.
    InfoFragment.getListView(this.fragment).onRefreshComplete();
}
}
