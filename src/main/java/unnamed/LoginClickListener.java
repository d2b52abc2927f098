/*
 * Click handler that starts the login by calling LoginActivity.doLogin on the activity it holds.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.doLogin(this.activity);
    }
}
