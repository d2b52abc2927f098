/*
 * Volley error callback for the forgot-password code check. It clears the phone screen's loading
 * indicator and lets the activity report the error, keeping the user on this step.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;

public final class VerifyCodeErrorListener implements Response.ErrorListener {

    final ForgotPasswordPhoneActivity activity;

    public VerifyCodeErrorListener(final ForgotPasswordPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
