package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.fragment.LineFragment;

/**
 * Pull-to-refresh handler for line search results.
 */
public final class LineRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
// Instance Fields
final LineFragment fragment;

// Constructors
public LineRefreshListener(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void
    onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
    // Pull-down always restarts from page 1.
    LineFragment.setSearchPage(this.fragment, 1);
    LineFragment.searchLines(this.fragment);

}

@Override
public final void
    onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
    // Pull-up requests only while pages remain and a first page exists; otherwise nothing is sent
    // and the pull ends at once.
    final boolean needHttpRequest = LineFragment.getSearchPage(this.fragment) < LineFragment
        .getTotalPages(this.fragment)
        && LineFragment.getSearchResults(this.fragment) != null;
    if (needHttpRequest) {
        LineFragment.incrementSearchPage(this.fragment);
        LineFragment.searchLines(this.fragment);
    } else {
        refreshView.onRefreshComplete();
    }

}
}
