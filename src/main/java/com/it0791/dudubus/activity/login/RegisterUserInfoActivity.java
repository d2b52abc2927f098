/*
 * Runs the second step of registration. It takes the phone and SMS code from the starting Intent's
 * extras and validates a nickname and a password. It then sends the nickname, the MD5-hashed
 * password, the phone and the code to the server's register call. A text watcher is attached to
 * the nickname field, and getNicknameEdit exposes that field to code holding the activity.
 * goToLogin starts LoginActivity with CLEAR_TOP.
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

import unnamed.RegisterNameWatcher;
import unnamed.RegisterSubmitClickListener;
import unnamed.RegisterErrorListener;
import unnamed.RegisterResponseListener;

public class RegisterUserInfoActivity extends BaseActivity{
    private EditText nicknameEdit;
    private EditText passwordEdit;
    private TextView submitButton;

    /**
     * Both values are read from the "phone" and "sms_verify" extras in onCreate, and either is
     * null if its extra is missing.
     */
    private String phone;
    private String smsCode;

    /**
     * Set by showLoading and cleared by hideLoading. register2 does nothing while it is true.
     */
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

    public static EditText getNicknameEdit(RegisterUserInfoActivity r){
        return r.nicknameEdit;
    }

    /**
     * A missing phone or code aborts with a toast before any field is read, because
     * TextUtils.isEmpty treats null as empty.
     */
    public static void register2(RegisterUserInfoActivity r){
        if (!r.loading) {
            if (TextUtils.isEmpty(r.phone)
                    || TextUtils.isEmpty(r.smsCode)) {
                ToastUtil.show(r,
                        "必要信息不完整，请返回上一步重新填写");
                return;
            }
            final String nickname = r.nicknameEdit.getText().toString().trim();
            final String password = r.passwordEdit.getText().toString().trim();

            // The nickname must be non-empty and at most 7 characters after trimming. For example,
            // "  ab  " becomes "ab" and passes, while any 8-character name is rejected. The
            // password then needs at least 6 characters.
            if ("".equals(nickname)) {
                AndroidUtil.setError(r.nicknameEdit, "请输入昵称");
            } else if (nickname.trim().length() > 7) {
                AndroidUtil.setError(r.nicknameEdit, "字数不能超过7个");
            } else if ("".equals(password)) {
                AndroidUtil.setError(r.passwordEdit, "请输入密码");
            } else if (password.length() < 6) {
                AndroidUtil.setError(r.passwordEdit, "密码长度不得小于6位");
            } else {
                r.showLoading();
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("nickname", nickname);
                // The trimmed password is sent only as its MD5 hash.
                params.put("password", MD5.encode(password));
                params.put("phone", r.phone);
                params.put("sms_verify", r.smsCode);
                APIManager.getInstance(r).register(params, new RegisterErrorListener(r), new RegisterResponseListener(r));
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dd_activity_register2);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        smsCode = intent.getStringExtra("sms_verify");

        setTitle("注册");
        progressDialog = new ProgressDialog(this);
        nicknameEdit = (EditText) findViewById(R.id.dd_et_nickname_register);
        passwordEdit = (EditText) findViewById(R.id.dd_et_password_register);
        submitButton = (TextView) findViewById(R.id.dd_btn_register_submit);

        nicknameEdit.addTextChangedListener(new RegisterNameWatcher(this));

        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
    }

    /**
     * This does not finish the current activity itself. If a LoginActivity is already in the task,
     * CLEAR_TOP closes the activities above it, this one included.
     */
    public static void goToLogin(RegisterUserInfoActivity r){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(r, LoginActivity.class);
        r.startActivity(intent);
    }


}
