/*
 * When the registration request fails, hides the loading view and passes the Volley error to the
 * activity's exception display.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.activity.login.RegisterUserInfoActivity;

public final class RegisterErrorListener implements Response.ErrorListener {

    final RegisterUserInfoActivity activity;

    public RegisterErrorListener(final RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideLoading();
        this.activity.showException(error);
    }
}
