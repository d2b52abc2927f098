/*
 * Handles the server's reply to a password reset. Success shows a confirmation toast, starts the
 * login screen and closes the reset screen; a non-zero code shows the server's message and leaves
 * the screen open.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.it0791.dudubus.activity.login.ForgotPasswordResetActivity;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.util.ToastUtil;

/**
 * Success Listener of the reset request.
 */
public final class ResetPasswordResponseListener implements Response.Listener<RequestResult<?>> {

    final ForgotPasswordResetActivity activity;

    public ResetPasswordResponseListener(final ForgotPasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        this.activity.hideLoading();
        if (result != null) {
            if (result.code == 0) {
                ToastUtil.show(this.activity, "密码重置成功");
                Intent intent = new Intent();
                // With FLAG_ACTIVITY_CLEAR_TOP, if a login activity is already in the task, the
                // screens above it, including the forgot-password steps, are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                // finish is still needed when no login activity was in the task to clear down to.
                this.activity.finish();
            } else {
                ToastUtil.show(this.activity.getApplicationContext(), result.message);
            }
        }
    }
}
