/*
 * Handles taps on search result rows. It copies the tapped Line into a new CityLine, with lineName
 * becoming lineItemName, saves that through LineFragment.saveHistory, and opens
 * LineDetailsActvity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.CityLine;
import com.it0791.dudubus.pojo.Line;

public final class LineItemClickListener
    implements AdapterView.OnItemClickListener {
// Instance Fields
final LineFragment fragment;

// Constructors
public LineItemClickListener(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onItemClick(final AdapterView<?> parent, final View view,
    final int position, final long id) {
    // Taps are ignored until a search has stored results in the fragment.
    if (null == LineFragment.getSearchResults(this.fragment)) {
        return;
    }
    final Line line = (Line) parent.getAdapter().getItem(position);
    // A null item, as returned by LineAdapter when it has no list, does nothing.
    if (null != line) {
        final CityLine cityLine = new CityLine();
        cityLine.cityCode = line.cityCode;
        cityLine.lineCode = line.lineCode;
        cityLine.lineItemName = line.lineName;
        LineFragment.saveHistory(this.fragment, cityLine);
        final Intent cityLineDuiIntent = new Intent();
        // Only lineCode is passed here, while CityLineClickListener passes cityCode as well.
        cityLineDuiIntent.putExtra("lineCode", line.lineCode);
        cityLineDuiIntent.setClass(this.fragment.getActivity(),
            LineDetailsActvity.class);
        this.fragment.startActivity(cityLineDuiIntent);
    }
}
}
