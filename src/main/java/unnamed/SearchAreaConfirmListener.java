/*
 * Returns the chosen location to the caller as an OK result and finishes the search screen. The
 * result carries the place name, the located point, the starred flag under "isstart" and
 * "islocation" set to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

public final class SearchAreaConfirmListener implements View.OnClickListener {

    final SearchAreaActivity activity;

    public SearchAreaConfirmListener(final SearchAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent stationIntent = new Intent();
        // 带回位置名称
        stationIntent.putExtra("place", SearchAreaActivity.getLocationName(this.activity));
        // 带回定位结果
        stationIntent.putExtra("point", SearchAreaActivity.getStartPoint(this.activity));
        stationIntent.putExtra("isstart", SearchAreaActivity.isShowStarred(this.activity));
        // Set to true on every confirm from this listener.
        stationIntent.putExtra("islocation", true);
        this.activity.setResult(Activity.RESULT_OK, stationIntent);
        this.activity.finish();
    }

}
