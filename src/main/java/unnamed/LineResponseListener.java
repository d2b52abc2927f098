/*
 * Volley success callback for LineFragment's paged line search. It replaces the results on page 1
 * or appends them on later pages, records the page and total pages, and refreshes the adapter. It
 * then sets the pull mode and the list's visibility. The search page set before each request, by
 * LineSearchTextWatcher or the refresh listener, decides between replacing and appending.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.Line;
import com.it0791.dudubus.util.AndroidUtil;

import java.util.ArrayList;

public final class LineResponseListener implements Response.Listener {
// Instance Fields
final LineFragment fragment;

// Constructors
public LineResponseListener(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onResponse(final Object response) {
    final RequestListResult requestResult = (RequestListResult) response;
    this.fragment.hideLoading();
    this.fragment.hideNoData();
    // A null result or null data leaves the list unchanged, but the mode and visibility steps
    // below still run.
    if ((requestResult != null) && (requestResult.data != null)) {
        // Page 1 is a fresh load: existing results are dropped so the next test installs the new
        // data as the list and points the adapter at it.
        if (1 == LineFragment.getSearchPage(this.fragment)
            && null != LineFragment.getSearchResults(this.fragment)) {
            LineFragment.setSearchResults(this.fragment,
                (ArrayList<Line>) null);
        }
        if (1 == LineFragment.getSearchPage(this.fragment)
            && null == LineFragment.getSearchResults(this.fragment)) {
            LineFragment.setSearchResults(this.fragment,
                requestResult.data);
            LineFragment.getSearchAdapter(this.fragment).lines = LineFragment
                .getSearchResults(this.fragment);
        } else {
            // Pages after 1 are appended to the results list the adapter already holds.
            LineFragment.getSearchResults(this.fragment).addAll(
                requestResult.data);
        }
        // The server's page replaces the local one. The total comes from AndroidUtil.getTotalPage
        // over totalCount and pageSize.
        LineFragment.setSearchPage(this.fragment, requestResult.page);
        LineFragment.setTotalPages(this.fragment,
            AndroidUtil.getTotalPage(requestResult.totalCount,
                requestResult.pageSize));

        LineFragment.getSearchAdapter(this.fragment).notifyDataSetChanged();
        LineFragment.getPullList(this.fragment).onRefreshComplete();
    }
    if (0 == LineFragment.getSearchAdapter(this.fragment).getCount()) {
        this.fragment.showNoDataTips();
    } else {
        // With page 2 of 2, only pull-from-start is allowed; with page 1 of 2, both directions are
        // allowed, so pulling up can fetch page 2.
        if (LineFragment.getSearchPage(this.fragment) >= LineFragment
            .getTotalPages(this.fragment)) {
            LineFragment.getPullList(this.fragment).setMode(
                PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            LineFragment.getPullList(this.fragment).setMode(
                PullToRefreshBase.Mode.BOTH);
        }
    }
    LineFragment.getPullList(this.fragment).onRefreshComplete();
    // The search box is read last, so a reply that arrives after the box was cleared still leaves
    // the list hidden.
    final String content = LineFragment.getSearchEdit(this.fragment).getText()
        .toString();
    if ("".equals(content)) {
        this.fragment.hideNoData();
        LineFragment.getPullList(this.fragment).setVisibility(
            View.INVISIBLE);
    } else {
        LineFragment.getPullList(this.fragment)
            .setVisibility(View.VISIBLE);
    }
}
}
