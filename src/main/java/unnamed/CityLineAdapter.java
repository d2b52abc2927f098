/*
 * Shows each CityLine in cities as one row labelled with lineItemName. Each bound row gets a
 * CityLineClickListener for its CityLine, which saves history and opens the line details screen.
 * The owning LineFragment assigns cities directly and must call notifyDataSetChanged afterwards. A
 * null list shows as empty.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.CityLine;

import java.util.List;

public final class CityLineAdapter extends BaseAdapter {
// Instance Fields
public List<CityLine> cities;
final LineFragment fragment;

// Constructors
public CityLineAdapter(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final int getCount() {
    // A null list counts as zero rows, so the list stays empty until cities is assigned.
    return (null != this.cities) ? this.cities.size() : 0;
}

@Override
public final Object getItem(final int position) {
    return (null != this.cities) ? this.cities.get(position) : null;
}

@Override
public final long getItemId(final int position) {
    return position;
}

@Override
public final View getView(final int position, final View convertView,
    final ViewGroup parent) {
    CityLineViewHolder holder = null;
    View item_view = convertView;
    // A null convertView means there is no recycled row, so the layout is inflated once and its
    // TextView is cached in a holder stored as the view's tag. Recycled rows read that holder back
    // and skip findViewById.
    if (null == item_view) {
        item_view = LinearLayout.inflate(parent.getContext(),
            R.layout.city_line_list_item, null);
        holder = new CityLineViewHolder(this.fragment);
        holder.nameView = (TextView) item_view
            .findViewById(R.id.city_line_name_txtview);
        item_view.setTag(holder);
    } else {
        holder = (CityLineViewHolder) item_view.getTag();
    }
    if (null != this.cities) {
        final CityLine city = this.cities.get(position);
        // A null entry leaves the recycled row's previous text and click listener in place.
        if (null != city) {
            holder.nameView.setText(city.lineItemName);
            // A fresh listener is set on every bind because a recycled row may now show a
            // different CityLine.
            item_view.setOnClickListener(new CityLineClickListener(this,
                city));
        }
    }
    return item_view;
}
}
