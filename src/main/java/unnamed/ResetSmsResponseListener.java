/*
 * Handles the reply to the forgot-password code request on the phone screen, in the same way as
 * the register screen's handler but driving this activity's own timer.
 */
package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.util.ToastUtil;

/**
 * Success Listener of the SMS request. A sent code starts the
 * countdown.
 */
public final class ResetSmsResponseListener implements Response.Listener<RequestResult<?>> {

    final ForgotPasswordPhoneActivity activity;

    public ResetSmsResponseListener(final ForgotPasswordPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        this.activity.hideLoading();
        // A null result only hides the loading indicator: no toast and no countdown.
        if (result != null) {
            if (result.code == 0) {
                ToastUtil.show(this.activity, "验证码已发送");
                ForgotPasswordPhoneActivity.getTimer(this.activity).start();
            } else {
                // Non-zero codes show the server's message through the application context.
                ToastUtil.show(this.activity.getApplicationContext(), result.message);
            }
        }
    }
}
