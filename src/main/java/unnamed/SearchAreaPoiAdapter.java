/*
 * List adapter over the PoiItem results of the area search screen. SearchAreaPoiListener replaces
 * items and calls notifyDataSetChanged. getView binds the title and snippet through a
 * SearchAreaItemHolder stored as the row's tag, and it attaches a per-row click listener that
 * returns the chosen POI.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

import java.util.List;

public final class SearchAreaPoiAdapter extends BaseAdapter
{
    /**
     * Null until the first search that finds results; until then getCount returns 0 and getItem
     * returns null.
     */
    List<PoiItem> items;
    final SearchAreaActivity activity;

    public SearchAreaPoiAdapter(SearchAreaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        int i;
        if(items != null)
            i = items.size();
        else
            i = 0;
        return i;
    }

    @Override
    public final Object getItem(int position)
    {
        Object item;
        if(items != null)
            item = items.get(position);
        else
            item = null;
        return item;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        // A row is inflated only when no recycled view is offered. Recycled views already carry
        // their holder in the tag, so the lookup below works on both paths.
        if(convertView == null)
        {
            view = LinearLayout.inflate(parent.getContext(), R.layout.view_search_area_item, null);
            SearchAreaItemHolder newHolder = new SearchAreaItemHolder(activity);
            newHolder.titleView = (TextView)view.findViewById(R.id.search_area_item_title);
            newHolder.snippetView = (TextView)view.findViewById(R.id.search_area_item_snippet);
            view.setTag(newHolder);
        } else
        {
            view = convertView;
        }
        SearchAreaItemHolder holder = (SearchAreaItemHolder)view.getTag();
        if(items != null)
        {
            PoiItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.snippetView.setText(item.getSnippet());
            // A new listener is set on every bind because a recycled row may now show a different
            // POI.
            view.setOnClickListener(new SearchAreaItemClickListener(this, item));
        }
        return view;
    }
}
