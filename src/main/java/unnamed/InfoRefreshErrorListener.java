package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.fragment.InfoFragment;

public final class InfoRefreshErrorListener
    implements Response.ErrorListener
{
    final InfoFragment fragment;

    public InfoRefreshErrorListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void onErrorResponse(VolleyError error)
    {
        this.fragment.hideLoading();
        this.fragment.hideNoData();
        this.fragment.showNetworkDisconnet();
        // Setting news to null and then notifying makes the list redraw from the cleared data.
        InfoFragment.getNewsAdapter(this.fragment).news = null;
        InfoFragment.getNewsAdapter(this.fragment).notifyDataSetChanged();
        InfoFragment.getListView(this.fragment).onRefreshComplete();
    }
}
