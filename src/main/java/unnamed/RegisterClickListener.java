package unnamed;

import android.view.View;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.login.RegisterActivity;

/**
 * The countdown view asks for a code; the timer disables it while it counts, so no second request
 * goes out. The other button checks the code.
 */
public final class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    public RegisterClickListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dd_btn_count_down) {
            RegisterActivity.requestSmsCode(this.activity);
        } else if (v.getId() == R.id.dd_btn_verify_code) {
            RegisterActivity.verifyCode(this.activity);
        }
    }
}
