package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.RegisterActivity;

/**
 * Despite its name this is the ErrorListener of the request.
 */
public final class RegisterVerifySuccessCallback implements Response.ErrorListener {

    final RegisterActivity activity;

    public RegisterVerifySuccessCallback(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
