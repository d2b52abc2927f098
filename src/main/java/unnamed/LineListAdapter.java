package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.line.LineSearchListActivity;
import com.it0791.dudubus.pojo.Line;

import java.util.ArrayList;

/**
 * Adapter for the search list screen. Its list is the same object the activity holds and is null
 * before the first response.
 */
public final class LineListAdapter extends BaseAdapter {

    ArrayList<Line> lines;
    final LineSearchListActivity activity;

    public LineListAdapter(final LineSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (null != this.lines) ? this.lines.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (null != this.lines) ? this.lines.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // The name view is kept as the row's tag, so reused rows skip the lookup.
        if (null == itemView) {
            itemView = View.inflate(parent.getContext(), R.layout.view_line_searchlist_item, null);
            itemView.setTag(itemView.findViewById(R.id.line_searchlist_name));
        }
        ((TextView) itemView.getTag()).setText(this.lines.get(position).lineName);
        return itemView;
    }
}
