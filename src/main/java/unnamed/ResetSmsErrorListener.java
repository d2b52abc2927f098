/*
 * Volley error callback for the forgot-password code request. It hides the phone screen's loading
 * indicator and hands the error to the activity; the countdown is not started.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;

public final class ResetSmsErrorListener implements Response.ErrorListener {

    final ForgotPasswordPhoneActivity activity;

    public ResetSmsErrorListener(final ForgotPasswordPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
