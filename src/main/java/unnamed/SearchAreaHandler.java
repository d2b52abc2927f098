/*
 * Runs the debounced search posted by SearchAreaTextWatcher. Each message first empties the result
 * list and redraws it. It then searches points of interest for the text stored under "position",
 * when that text is non-empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

public final class SearchAreaHandler extends Handler {

    final SearchAreaActivity activity;

    public SearchAreaHandler(final SearchAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages arrive 300 ms after typing stops, so if the screen was destroyed in the
        // meantime the message is skipped entirely.
        if (!SearchAreaActivity.isDestroyed(this.activity)) {
            if (SearchAreaActivity.getResultAdapter(this.activity) != null) {
                if (SearchAreaActivity.getResultAdapter(this.activity).items != null) {
                    SearchAreaActivity.getResultAdapter(this.activity).items.clear();
                }
                SearchAreaActivity.getResultAdapter(this.activity).notifyDataSetChanged();
            }
            String searchStr = msg.getData().getString("position");
            // Clearing the input leaves the list empty with no new search.
            if (!TextUtils.isEmpty(searchStr)) {
                SearchAreaActivity.getSearchInput(this.activity);
                SearchAreaActivity.searchPoi(this.activity, searchStr);
            }
        }
    }

}
