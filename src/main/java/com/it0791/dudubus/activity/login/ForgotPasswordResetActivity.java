/*
 * Performs the last step of password recovery. It reads the phone and SMS code passed in the
 * starting Intent and validates the new password and its confirmation. It then sends the phone,
 * the code and the MD5 hash of the password to the server's reset call. The loading flag, set by
 * showLoading and cleared by hideLoading, turns submitReset into a no-op while a request is
 * pending.
 */
package com.it0791.dudubus.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.util.AndroidUtil;
import com.it0791.dudubus.util.MD5;
import com.it0791.dudubus.util.ToastUtil;

import java.util.Hashtable;

import unnamed.ResetSubmitClickListener;
import unnamed.ResetPasswordErrorListener;
import unnamed.ResetPasswordResponseListener;
import unnamed.ResetBackClickListener;

public class ForgotPasswordResetActivity extends BaseActivity{
    private EditText passwordEdit;
    private EditText confirmEdit;
    private TextView submitButton;

    /**
     * Both values are filled from the "phone" and "sms_verify" extras in onCreate, and either is
     * null when its extra is absent.
     */
    private String phone;
    private String smsCode;

    private boolean loading;
    private ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        loading = true;
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        loading = false;
        progressDialog.dismiss();
    }

    /**
     * A missing phone or code stops the call with a toast before any field is read. getStringExtra
     * gives null for an absent extra, and TextUtils.isEmpty treats null like an empty string.
     */
    public static void submitReset(ForgotPasswordResetActivity f){
        if (!f.loading) {
            if (TextUtils.isEmpty(f.phone)
                    || TextUtils.isEmpty(f.smsCode)) {
                ToastUtil.show(f,
                        "必要信息不完整，请返回上一步重新填写");
                return;
            }
            String password = f.passwordEdit.getText().toString().trim();
            String confirm = f.confirmEdit.getText().toString().trim();
            // The checks run in order and stop at the first failure. Both fields must be non-empty
            // and at least 6 characters long after trimming before they are compared. For example,
            // "abc12" in both fields fails on length, not on the match check.
            if (TextUtils.isEmpty(password)) {
                AndroidUtil.setError(f.passwordEdit, "请输入密码");
            } else if (password.length() < 6) {
                AndroidUtil.setError(f.passwordEdit, "密码长度不得小于6位");
            } else if (TextUtils.isEmpty(confirm)) {
                AndroidUtil.setError(f.confirmEdit, "请再次输入密码");
            } else if (confirm.length() < 6) {
                AndroidUtil.setError(f.confirmEdit, "密码长度不得小于6位");
            } else if (!password.equals(confirm)) {
                // A mismatch is reported as a toast, not as an error on a field, because neither
                // field is wrong on its own.
                ToastUtil.show(f.getApplicationContext(), "两次输入的密码不一致，请重新输入");
            } else {
                f.showLoading();
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("phone", f.phone);
                params.put("sms_verify", f.smsCode);
                // The trimmed password is sent only as its MD5 hash.
                params.put("password", MD5.encode(password));
                APIManager.getInstance(f).resetPassword(params, new ResetPasswordErrorListener(f), new ResetPasswordResponseListener(f));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dd_activity_forgot_password_reset);
        setTitle(getResources().getString(R.string.dd_forgot_password));

        final Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        smsCode = intent.getStringExtra("sms_verify");

        passwordEdit = (EditText) findViewById(R.id.dd_et_password_new);
        confirmEdit = (EditText) findViewById(R.id.dd_et_password_confirm);
        submitButton = (TextView) findViewById(R.id.dd_btn_confirm_forgot_password);

        progressDialog = new ProgressDialog(this);
        submitButton.setOnClickListener(new ResetSubmitClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back button is installed on each resume with this screen's own listener.
        setLeftBtn(R.drawable.dd_button_back_arrow, new ResetBackClickListener(this));
    }
}
