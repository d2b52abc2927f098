/*
 * Starts the registration request only when the clicked view is the register submit button; clicks
 * from any other view it is attached to are ignored.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.login.RegisterUserInfoActivity;

public final class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterUserInfoActivity activity;

    public RegisterSubmitClickListener(final RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dd_btn_register_submit) {
            RegisterUserInfoActivity.register2(this.activity);
        }

    }
}
