/*
 * When the city-list request fails, hides the loading and empty views, shows the
 * network-disconnected view and ends the pull-to-refresh so its indicator stops.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;

public final class CityListErrorListener implements Response.ErrorListener {

    final ChoiceCityActivity activity;

    public CityListErrorListener(final ChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.hideNoData();
        this.activity.showNetworkDisconnet();
        ChoiceCityActivity.getCityListView(this.activity).onRefreshComplete();
    }
}
