package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.LoginActivity;

/**
 * Despite its name this is the ErrorListener of the request.
 */
public final class LoginSuccessCallback implements Response.ErrorListener {

    final LoginActivity activity;

    public LoginSuccessCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
