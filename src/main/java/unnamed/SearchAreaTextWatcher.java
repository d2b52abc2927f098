/*
 * Debounces search input: each edit replaces any pending message 111 with a new one, delivered
 * after 300 ms, that holds the full text under "position" for SearchAreaHandler.
 */
package unnamed;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

public final class SearchAreaTextWatcher implements TextWatcher {

    final SearchAreaActivity activity;

    public SearchAreaTextWatcher(final SearchAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Message message = new Message();
        message.what = 111;
        message.getData().putString("position", s.toString());
        // Example: typing "abc" quickly cancels the messages for "a" and "ab", so one search runs
        // for "abc" 300 ms after the last key.
        SearchAreaActivity.getSearchHandler(this.activity).removeMessages(111);
        SearchAreaActivity.getSearchHandler(this.activity).sendMessageDelayed(message, 300L);
    }

}
