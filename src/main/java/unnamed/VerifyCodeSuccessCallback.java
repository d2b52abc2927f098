package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;

/**
 * Despite its name this is the ErrorListener of the request.
 */
public final class VerifyCodeSuccessCallback implements Response.ErrorListener {

    final ForgotPasswordPhoneActivity activity;

    public VerifyCodeSuccessCallback(final ForgotPasswordPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
