package unnamed;

import android.view.View;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;

/**
 * The countdown view asks for a code; the timer disables it while it counts, so no second request
 * goes out. The other button checks the code.
 */
public final class PhoneClickListener implements View.OnClickListener {

    final ForgotPasswordPhoneActivity activity;

    public PhoneClickListener(final ForgotPasswordPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dd_btn_count_down_phone) {
            ForgotPasswordPhoneActivity.requestSmsCode(this.activity);
        } else if (v.getId() == R.id.dd_btn_verify_code_phone) {
            ForgotPasswordPhoneActivity.verifyCode(this.activity);
        }
    }
}
