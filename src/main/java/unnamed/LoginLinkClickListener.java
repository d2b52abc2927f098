/*
 * Opens the register screen or the forgot-password screen from LoginActivity, chosen by the
 * clicked view's id. The login screen stays below the new one because it is not finished.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.activity.login.RegisterActivity;

/**
 * Shared by the register and forgot-password links, told apart by view id.
 */
public final class LoginLinkClickListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginLinkClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The Intent gets a target class only inside a matching branch, so a click on any other
        // view starts nothing.
        Intent intent = new Intent();
        if (v.getId() == R.id.dd_btn_link_register) {
            intent.setClass(this.activity, RegisterActivity.class);
            this.activity.startActivity(intent);
        } else if (v.getId() == R.id.dd_btn_link_forgot_password) {
            intent.setClass(this.activity, ForgotPasswordPhoneActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
