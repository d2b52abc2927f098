/*
 * Volley failure callback for LoginActivity: the loading view is hidden first and then the
 * activity presents the error, so the spinner does not stay up over the message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.LoginActivity;

public final class LoginErrorListener implements Response.ErrorListener {

    final LoginActivity activity;

    public LoginErrorListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
