/*
 * Handles the login reply: on success it stores the session and user through SettingsManager,
 * shows a toast and opens MainActivity; otherwise it toasts the server message. The loading view
 * is hidden for every reply, including null.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.User;
import com.it0791.dudubus.util.ToastUtil;

/**
 * Success Listener of the login request.
 */
public final class LoginResponseListener implements Response.Listener<RequestResult<User>> {

    final LoginActivity activity;

    public LoginResponseListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<User> result) {
        this.activity.hideLoading();
        if (result != null) {
            if (result.code == 0 && result.data != null) {
                // The session and user are stored before MainActivity is launched, and the user's
                // phone becomes the saved user name.
                SettingsManager.saveLoginSession();
                SettingsManager.saveLoginUser(result.data);
                SettingsManager.getInstance().setUserName(result.data.phone);
                ToastUtil.show(this.activity, "登录成功");
                Intent intent = new Intent();
                // CLEAR_TOP removes activities above an existing MainActivity in the task, and
                // finish closes this screen, so Back does not return to login.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                // Code 0 with null data also ends here; an empty message shows no toast.
                ToastUtil.show(this.activity.getApplicationContext(), result.message);
            }
        }
    }
}
