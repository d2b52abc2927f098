/*
 * Handles the parsed reply to the registration code request on the register screen. The loading
 * indicator is closed first, whatever the reply holds.
 */
package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.activity.login.RegisterActivity;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.util.ToastUtil;

/**
 * Success Listener of the SMS request. A sent code starts the
 * countdown.
 */
public final class RegisterSmsResponseListener implements Response.Listener<RequestResult<?>> {

    final RegisterActivity activity;

    public RegisterSmsResponseListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        this.activity.hideLoading();
        // A null result ends here, with no toast and no countdown, only the indicator gone.
        if (result != null) {
            // Code 0 is success; any other code shows the server's own message and does not start
            // the countdown.
            if (result.code == 0) {
                ToastUtil.show(this.activity, "验证码已发送");
                RegisterActivity.getTimer(this.activity).start();
            } else {
                ToastUtil.show(this.activity.getApplicationContext(), result.message);
            }
        }
    }
}
