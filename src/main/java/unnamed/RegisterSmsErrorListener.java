/*
 * Volley error callback for the registration SMS request: it dismisses the register screen's
 * loading indicator first, then hands the error to the activity to report.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.RegisterActivity;

public final class RegisterSmsErrorListener implements Response.ErrorListener {

    final RegisterActivity activity;

    public RegisterSmsErrorListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
