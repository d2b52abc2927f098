/*
 * Adapter for LineFragment's line search results, showing each Line as a row with its lineName.
 * LineResponseListener sets lines from the fragment's results and calls notifyDataSetChanged. Taps
 * are handled at list level by LineItemClickListener, which reads the Line back through getItem.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.Line;

import java.util.ArrayList;

public final class LineAdapter extends BaseAdapter {
// Instance Fields
ArrayList<Line> lines;
final LineFragment fragment;

// Constructors
public LineAdapter(final LineFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final int getCount() {
    // A null list counts as zero rows.
    return (null != this.lines) ? this.lines.size() : 0;
}

@Override
public final Object getItem(final int position) {
    // LineItemClickListener casts this result to Line. With a null list it returns null, and that
    // listener then does nothing.
    return (null != this.lines) ? this.lines.get(position) : null;
}

@Override
public final long getItemId(final int position) {
    return position;
}

@Override
public final View getView(final int position, final View convertView,
    final ViewGroup parent) {
    LineViewHolder holder = null;
    View item_view = convertView;
    // A null convertView means a new row: the layout is inflated and its TextView cached as the
    // tag. Recycled rows reuse the cached holder.
    if (null == item_view) {
        item_view = LinearLayout.inflate(parent.getContext(),
            R.layout.search_line_list_item, null);
        holder = new LineViewHolder(this.fragment);
        holder.nameView = (TextView) item_view
            .findViewById(R.id.search_line_name_txtview);
        item_view.setTag(holder);
    } else {
        holder = (LineViewHolder) item_view.getTag();
    }
    if (null != this.lines) {
        holder.nameView.setText(this.lines.get(position).lineName);
    }
    return item_view;
}

}
