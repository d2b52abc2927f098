/*
 * Volley error callback for the password reset request. It clears the reset screen's loading
 * indicator, then lets the activity show the error; the screen is not finished.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.ForgotPasswordResetActivity;

public final class ResetPasswordErrorListener implements Response.ErrorListener {

    final ForgotPasswordResetActivity activity;

    public ResetPasswordErrorListener(final ForgotPasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
