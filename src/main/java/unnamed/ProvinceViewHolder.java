/*
 * Caches one province row's name text and check icon; ProvinceListAdapter stores it as the row's
 * tag so a recycled row is rebound without looking its views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;

/**
 * 省份列表项目视图包装
 */
public final class ProvinceViewHolder {

    final ChoicePronviceActivity activity;
    TextView nameText;
    ImageView checkIcon;

    ProvinceViewHolder(final ChoicePronviceActivity activity) {
        this.activity = activity;
    }
}
