/*
 * Row view holder for the area search list; SearchAreaPoiAdapter fills both text fields once and
 * reuses it through the view tag.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

public final class SearchAreaItemHolder
{
    TextView titleView;
    TextView snippetView;
    final SearchAreaActivity activity;

    SearchAreaItemHolder(SearchAreaActivity searchareaactivity)
    {
        activity = searchareaactivity;
    }
}
