package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

import java.util.List;

/**
 * List adapter for POI search results. A null items list reads as an empty list.
 */
public final class SearchAreaPoiAdapter extends BaseAdapter
{
    List<PoiItem> items;
    final SearchAreaActivity activity;

    public SearchAreaPoiAdapter(SearchAreaActivity searchareaactivity)
    {
        activity = searchareaactivity;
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
    public final Object getItem(int i)
    {
        Object obj;
        if(items != null)
            obj = items.get(i);
        else
            obj = null;
        return obj;
    }

    @Override
    public final long getItemId(int i)
    {
        // Ids are positions, so they shift whenever items is replaced.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        // New rows get a holder in their tag and recycled rows reuse it, so every convertView must
        // come from this method.
        if(view == null)
        {
            view1 = LinearLayout.inflate(viewgroup.getContext(), 2130903120, null);
            SearchAreaItemHolder searchareaitemholder1 = new SearchAreaItemHolder(activity);
            searchareaitemholder1.titleView = (TextView)view1.findViewById(2131296551);
            searchareaitemholder1.snippetView = (TextView)view1.findViewById(2131296552);
            view1.setTag(searchareaitemholder1);
        } else
        {
            view1 = view;
        }
        SearchAreaItemHolder searchareaitemholder = (SearchAreaItemHolder)view1.getTag();
        if(items != null)
        {
            PoiItem poiitem = (PoiItem)items.get(i);
            searchareaitemholder.titleView.setText(poiitem.getTitle());
            searchareaitemholder.snippetView.setText(poiitem.getSnippet());
            // A new listener is bound on each call, so a recycled row always opens the POI it
            // currently shows.
            view1.setOnClickListener(new SearchAreaItemClickListener(this, poiitem));
        }
        return view1;
    }
}
