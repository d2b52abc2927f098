/*
 * Drives the register screen's get-code button from a KWTimer. Each tick shows the seconds left
 * and keeps the button disabled, and stopping puts back the string-resource label and enables it
 * again.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.MyApplication;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.login.RegisterActivity;
import com.it0791.dudubus.util.KWTimer;

/**
 * The timer calls back on its worker thread, so the countdown view is changed on the UI thread.
 */
public final class RegisterTimerListener implements KWTimer.TimerListener {

    final RegisterActivity activity;

    public RegisterTimerListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRunning(final int remaining) {
        MyApplication.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TextView countdown = RegisterActivity.getCountdownText(activity);
                countdown.setText(remaining + "秒");
                countdown.setEnabled(false);
            }
        });
    }

    @Override
    public void onStop() {
        // Also posted to the UI handler, as the timer calls back on its worker thread.
        MyApplication.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TextView countdown = RegisterActivity.getCountdownText(activity);
                countdown.setText(R.string.get_verification_code);
                countdown.setEnabled(true);
            }
        });
    }
}
