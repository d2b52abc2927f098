/*
 * A LinearLayout that inflates a row layout into itself and exposes its title text view. The
 * snippet text view is looked up and hidden right away, so only the title shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

public final class SearchAreaItemView extends LinearLayout
{
    final SearchAreaActivity activity;
    public TextView titleView;
    private TextView snippetView;

    public SearchAreaItemView(SearchAreaActivity searchareaactivity, Context context)
    {
        super(context);
        activity = searchareaactivity;
        // Inflating with this as the root attaches the layout's children to this view, so
        // findViewById on the returned view finds them.
        View view = ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(2130903120, this);
        titleView = (TextView)view.findViewById(2131296551);
        snippetView = (TextView)view.findViewById(2131296552);
        snippetView.setVisibility(View.GONE);
    }
}
