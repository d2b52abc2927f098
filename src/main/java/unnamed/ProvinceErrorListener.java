/*
 * When the city-location request fails, closes the progress dialog opened for it and shows the
 * network-disconnected view; the error itself is not examined.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;

public final class ProvinceErrorListener implements Response.ErrorListener {

    final ChoicePronviceActivity activity;

    public ProvinceErrorListener(final ChoicePronviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChoicePronviceActivity.getProgressDialog(this.activity).dismiss();
        this.activity.showNetworkDisconnet();
    }
}
