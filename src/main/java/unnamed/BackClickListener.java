/*
 * Click handler that finishes the ForgotPasswordPhoneActivity it was built with, closing that
 * screen.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;

public final class BackClickListener implements View.OnClickListener {

    final ForgotPasswordPhoneActivity activity;

    public BackClickListener(final ForgotPasswordPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
