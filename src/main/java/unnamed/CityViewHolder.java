/*
 * Caches one city row's name text and check icon; CityListAdapter stores it as the row's tag so a
 * recycled row is rebound without looking its views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;

/**
 * 城市列表项目视图包装
 */
public final class CityViewHolder {

    final ChoiceCityActivity activity;
    TextView nameText;
    ImageView checkIcon;

    CityViewHolder(final ChoiceCityActivity activity) {
        this.activity = activity;
    }
}
