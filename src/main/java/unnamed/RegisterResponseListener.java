/*
 * Completes registration from the server reply. It hides loading; then, on code 0 with a user
 * payload, it saves the login session and user and stores the phone number as the user name. It
 * then confirms with a toast, opens the login screen and finishes this one.
 */
package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.activity.login.RegisterUserInfoActivity;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.User;
import com.it0791.dudubus.util.ToastUtil;

public final class RegisterResponseListener implements Response.Listener {

    final RegisterUserInfoActivity activity;

    public RegisterResponseListener(final RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        RequestResult result = (RequestResult) response;
        this.activity.hideLoading();
        if (result != null) {
            if (result.code == 0) {
                // Code 0 without data does nothing beyond hiding the loading view.
                if (result.data != null) {
                    SettingsManager.saveLoginSession();
                    SettingsManager.saveLoginUser((User) result.data);
                    SettingsManager.getInstance().setUserName(((User) result.data).phone);
                    ToastUtil.show(this.activity, "注册成功");
                    RegisterUserInfoActivity.goToLogin(this.activity);
                    this.activity.finish();
                }
            } else {
                // Non-zero codes show the server's message using the application context.
                ToastUtil.show(this.activity.getApplicationContext(), result.message);
            }
        }
    }
}
