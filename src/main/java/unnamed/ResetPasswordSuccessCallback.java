package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.ForgotPasswordResetActivity;

/**
 * Despite its name this is the ErrorListener of the request.
 */
public final class ResetPasswordSuccessCallback implements Response.ErrorListener {

    final ForgotPasswordResetActivity activity;

    public ResetPasswordSuccessCallback(final ForgotPasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
