/*
 * Runs the login screen. The account must be a phone number, and it is sent with the MD5 hash of
 * the password to the server's login call, along with error and response listeners. onCreate
 * pre-fills the account from the saved user name and wires up the register link, the
 * forgot-password link and the login button. Whenever the screen resumes while SettingsManager
 * reports a logged-in user, onResume sends the user to MainActivity and closes this screen.
 */
package com.it0791.dudubus.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.util.AndroidUtil;
import com.it0791.dudubus.util.MD5;
import com.it0791.dudubus.util.Validator;

import java.util.Hashtable;

import unnamed.LoginLinkClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginErrorListener;
import unnamed.LoginResponseListener;

public class LoginActivity extends BaseActivity{
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView loginButton;
    private TextView registerLink;
    private TextView forgotPasswordLink;

    /**
     * This screen keeps no loading flag. showLoading and hideLoading only show and dismiss this
     * dialog, and doLogin does not check for a pending request.
     */
    private ProgressDialog progressDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dd_activity_login);
        setTitle("登录");
        progressDialog = new ProgressDialog(this);
        accountEdit = (EditText)findViewById(R.id.dd_et_uname);
        passwordEdit = (EditText) findViewById(R.id.dd_et_password);
        loginButton = (TextView) findViewById(R.id.dd_btn_login);
        registerLink = (TextView)findViewById(R.id.dd_btn_link_register);
        forgotPasswordLink = (TextView) findViewById(R.id.dd_btn_link_forgot_password);

        accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        // A stored name is written into the field only when it is non-null. Otherwise the field
        // keeps whatever the layout gives it.
        String userName = SettingsManager.getInstance().getUserName();
        if (userName != null) accountEdit.setText(userName);
        // A single listener handles both the register link and the forgot-password link.
        LoginLinkClickListener linkClickListener = new LoginLinkClickListener(this);
        registerLink.setOnClickListener(linkClickListener);
        forgotPasswordLink.setOnClickListener(linkClickListener);

        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Validation stops at the first failing check, and the account is fully checked (empty, then
     * format) before the password. For example, an empty account shows the empty-account message,
     * and a valid account with password "12345" shows the minimum-length message.
     */
    public static void doLogin(LoginActivity activity){
        final String account = activity.accountEdit.getText().toString().trim();
        final String password = activity.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            AndroidUtil.setError(activity.accountEdit, "请输入手机号码");
        } else if (!Validator.isPhone(account)) {
            AndroidUtil.setError(activity.accountEdit, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(password)) {
            AndroidUtil.setError(activity.passwordEdit, "请输入密码");
        } else if (password.length() < 6) {
            AndroidUtil.setError(activity.passwordEdit, "密码不能小于6位");
        } else {
            activity.showLoading();
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("account", account);
            // The trimmed password is sent only as its MD5 hash.
            params.put("password", MD5.encode(password));
            APIManager.getInstance(activity).login(params, new LoginErrorListener(activity),
                    new LoginResponseListener(activity));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, and finish
        // removes this screen so Back does not return to it.
        if (SettingsManager.getInstance().isUserLogin()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }
}
