/*
 * Back button handler for the password reset screen: a click only finishes the activity, returning
 * to the screen beneath it.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.login.ForgotPasswordResetActivity;

public final class ResetBackClickListener implements View.OnClickListener {

    final ForgotPasswordResetActivity activity;

    public ResetBackClickListener(final ForgotPasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
