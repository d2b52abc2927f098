/*
 * Success path of the register screen's code check. It keeps the phone and code that were
 * submitted and, when the server returns code 0, forwards both to the user-info screen; other
 * codes show the server's message.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.it0791.dudubus.activity.login.RegisterActivity;
import com.it0791.dudubus.activity.login.RegisterUserInfoActivity;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.util.ToastUtil;

/**
 * Success Listener of the code check. A checked code opens the next
 * step with the phone and the code as extras.
 */
public final class RegisterVerifyResponseListener implements Response.Listener<RequestResult<?>> {

    final RegisterActivity activity;
    /**
     * Captured at construction, so the next screen receives the values that were checked even if
     * the fields change while the request runs.
     */
    final String phone;
    final String code;

    public RegisterVerifyResponseListener(final RegisterActivity activity, final String phone, final String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        this.activity.hideLoading();
        if (result != null) {
            if (result.code == 0) {
                // The extras are keyed "phone" and "sms_verify"; the register screen is not
                // finished, so it stays on the back stack.
                Intent intent = new Intent();
                intent.putExtra("phone", this.phone);
                intent.putExtra("sms_verify", this.code);
                intent.setClass(this.activity, RegisterUserInfoActivity.class);
                this.activity.startActivity(intent);
            } else {
                ToastUtil.show(this.activity.getApplicationContext(), result.message);
            }
        }
    }
}
