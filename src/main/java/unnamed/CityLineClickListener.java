/*
 * Handles a tap on one history row. It saves the row's CityLine through LineFragment.saveHistory,
 * then starts LineDetailsActvity with the line's codes as the "cityCode" and "lineCode" extras. It
 * reaches the fragment through the adapter's fragment field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.CityLine;

final class CityLineClickListener implements View.OnClickListener {
// Instance Fields
final CityLineAdapter adapter;
final CityLine line;

// Constructors
CityLineClickListener(final CityLineAdapter adapter, final CityLine line) {
    this.adapter = adapter;
    this.line = line;
}

// Public Methods
@Override
public final void onClick(final View view) {
    // History is written before the detail screen is started.
    LineFragment.saveHistory(this.adapter.fragment, this.line);
    final Intent cityLineDuiIntent = new Intent();
    cityLineDuiIntent.putExtra("cityCode", this.line.cityCode);
    cityLineDuiIntent.putExtra("lineCode", this.line.lineCode);
    cityLineDuiIntent.setClass(this.adapter.fragment.getActivity(),
        LineDetailsActvity.class);
    this.adapter.fragment.startActivity(cityLineDuiIntent);

}
}
