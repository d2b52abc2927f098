/*
 * Click handler for the reset screen's confirm button, leaving all checking and sending to the
 * activity's static submitReset.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.login.ForgotPasswordResetActivity;

public final class ResetSubmitClickListener implements View.OnClickListener {

    final ForgotPasswordResetActivity activity;

    public ResetSubmitClickListener(final ForgotPasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordResetActivity.submitReset(this.activity);
    }
}
