/*
 * Search button handler. It hides the soft keyboard, then either toasts a prompt for empty input
 * or opens LineSearchListActivity with the trimmed text as "searchContent" and clears the box.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.it0791.dudubus.activity.line.LineSearchListActivity;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.util.ToastUtil;

public final class LineSearchClickListener implements View.OnClickListener {
// Instance Fields
final LineFragment fragment;

// Constructors
public LineSearchClickListener(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onClick(final View view) {
    LineFragment.getInputMethodManager(this.fragment).hideSoftInputFromWindow(
        LineFragment.getSearchEdit(this.fragment).getWindowToken(), 0);
    final String searchContent = LineFragment.getSearchEdit(this.fragment)
        .getText().toString().trim();
    // Trimming first makes input of only spaces count as empty.
    if (TextUtils.isEmpty(searchContent)) {
        ToastUtil.show(this.fragment.getActivity(), "请输入搜索线路");
    } else {
        final Intent searchIntent = new Intent();
        searchIntent.putExtra("searchContent", searchContent);
        searchIntent
            .setClass(this.fragment.getActivity(), LineSearchListActivity.class);
        this.fragment.getActivity().startActivity(searchIntent);
        // Clearing the box fires LineSearchTextWatcher with empty text, which hides the inline
        // result list and shows the empty hint.
        LineFragment.getSearchEdit(this.fragment).setText("");
    }

}
}
