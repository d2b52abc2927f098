/*
 * Volley error callback for the line search. It clears the loading and no-data states, shows the
 * network-disconnected view and stops the pull animation, then sets the list's visibility from the
 * search box.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.fragment.LineFragment;

public final class LineErrorListener implements Response.ErrorListener {
// Instance Fields
final LineFragment fragment;

// Constructors
public LineErrorListener(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onErrorResponse(final VolleyError error) {
    this.fragment.hideLoading();
    this.fragment.hideNoData();
    this.fragment.showNetworkDisconnet();
    LineFragment.getPullList(this.fragment).onRefreshComplete();
    final String content = LineFragment.getSearchEdit(this.fragment).getText()
        .toString();
    // With an empty search box the list is made INVISIBLE, matching LineSearchTextWatcher's empty
    // state; otherwise the list is shown.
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
