/*
 * Runs a live search as the user types. After each edit it switches between the empty hint and the
 * result list. When the text is non-empty and the fragment has both a request name and a request
 * URL, it resets the results and page and calls searchLines. Replies come back through
 * LineResponseListener or LineErrorListener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.Line;

import java.util.ArrayList;

public final class LineSearchTextWatcher implements TextWatcher {
// Instance Fields
final LineFragment fragment;

// Constructors
public LineSearchTextWatcher(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void afterTextChanged(final Editable editable) {
    final String content = editable.toString();
    // Only the exact empty string counts as none; text of only spaces still shows the list and
    // starts a search.
    final boolean isNone = "".equals(content);

    LineFragment.getEmptyHint(this.fragment).setVisibility(
        isNone ? View.VISIBLE : View.INVISIBLE);
    LineFragment.getPullList(this.fragment).setVisibility(
        isNone ? View.INVISIBLE : View.VISIBLE);
    if (isNone) {
        this.fragment.hideLoading();
        this.fragment.hideNoData();
    }
    if (!"".equals(content)
        && !TextUtils.isEmpty(LineFragment.getRequestName(this.fragment))
        && !TextUtils.isEmpty(LineFragment.getRequestUrl(this.fragment))) {
        // Nulling the results and setting page 1 makes LineResponseListener treat the reply as a
        // fresh first page rather than appending.
        LineFragment.setSearchResults(this.fragment,
            (ArrayList<Line>) null);
        LineFragment.setSearchPage(this.fragment, 1);
        LineFragment.searchLines(this.fragment);
    }
}

/**
 * Only afterTextChanged does any work; this and onTextChanged are empty.
 */
@Override
public final void beforeTextChanged(final CharSequence s, final int start,
    final int count, final int after) {
}

@Override
public final void onTextChanged(final CharSequence s, final int start,
    final int before, final int count) {
}
}
