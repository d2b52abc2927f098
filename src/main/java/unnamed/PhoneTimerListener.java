/*
 * Drives the countdown view of ForgotPasswordPhoneActivity from a KWTimer. Each tick shows the
 * remaining seconds and keeps the view disabled, and onStop restores the label and enables the
 * view again.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.MyApplication;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;
import com.it0791.dudubus.util.KWTimer;

/**
 * The timer calls back on its worker thread, so the countdown view is changed on the UI thread.
 */
public final class PhoneTimerListener implements KWTimer.TimerListener {

    final ForgotPasswordPhoneActivity activity;

    public PhoneTimerListener(final ForgotPasswordPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRunning(final int remaining) {
        // remaining is final so the posted Runnable can capture it, e.g. 42 is shown as 42秒.
        MyApplication.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TextView countdown = ForgotPasswordPhoneActivity.getCountdownText(activity);
                countdown.setText(remaining + "秒");
                countdown.setEnabled(false);
            }
        });
    }

    @Override
    public void onStop() {
        MyApplication.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TextView countdown = ForgotPasswordPhoneActivity.getCountdownText(activity);
                // Restores the label from resources, and re-enabling lets the user request a new
                // code.
                countdown.setText(R.string.get_verification_code);
                countdown.setEnabled(true);
            }
        });
    }
}
