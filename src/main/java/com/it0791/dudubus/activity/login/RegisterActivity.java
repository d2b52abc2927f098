/*
 * Runs the first step of registration. requestSmsCode checks the phone number and asks the server
 * for a registration SMS. verifyCode checks the number and the typed code through
 * checkVerifySmsCode and passes both on to the response listener. Both static entry points read
 * the activity's private views and are blocked by the shared loading flag while a request is
 * pending. The progress dialog cannot be cancelled, so it stays up until hideLoading clears the
 * flag. onDestroy destroys the timer built in onCreate.
 */
package com.it0791.dudubus.activity.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.util.AndroidUtil;
import com.it0791.dudubus.util.KWTimer;
import com.it0791.dudubus.util.Validator;

import java.util.Hashtable;

import unnamed.RegisterTimerListener;
import unnamed.RegisterClickListener;
import unnamed.RegisterVerifyErrorListener;
import unnamed.RegisterVerifyResponseListener;
import unnamed.RegisterSmsErrorListener;
import unnamed.RegisterSmsResponseListener;
import unnamed.RegisterBackClickListener;

public class RegisterActivity extends BaseActivity{
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView countdownText;
    private TextView getCodeButton;

    private KWTimer timer;

    /**
     * Set only by showLoading and cleared only by hideLoading. While it is true, verifyCode and
     * requestSmsCode return without doing anything.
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

    /**
     * The phone is validated before the code, so when both fields are bad only the phone field
     * shows an error. The code is trimmed first, so spaces alone count as empty.
     */
    public static void verifyCode(RegisterActivity r){
        if (!r.loading) {
            final String phone = r.phoneEdit.getText().toString().trim();
            final String verifyCode = r.codeEdit.getText().toString().trim();
            if (!Validator.isPhone(phone)) {
                AndroidUtil.setError(r.phoneEdit, "请输入正确的手机号码");
            } else if ("".equals(verifyCode)) {
                AndroidUtil.setError(r.codeEdit, "请输入手机收到的验证码");
            } else {
                r.showLoading();
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("phone", phone);
                params.put("sms_verify", verifyCode);
                APIManager.getInstance(r).checkVerifySmsCode(params, new RegisterVerifyErrorListener(r),
                        new RegisterVerifyResponseListener(r, phone, verifyCode));
            }
        }
    }

    /**
     * No separate empty check is made here. An empty or blank number goes straight to
     * Validator.isPhone and gets the invalid-number message.
     */
    public static void requestSmsCode(RegisterActivity r){
        if (!r.loading) {
            String phone = r.phoneEdit.getText().toString().trim();
            if (!Validator.isPhone(phone)) {
                AndroidUtil.setError(r.phoneEdit, "请输入正确的手机号码");
            } else {
                r.showLoading();
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("phone", phone);
                APIManager.getInstance(r).registerSms(params, new RegisterSmsErrorListener(r), new RegisterSmsResponseListener(r));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dd_activity_register);
        setTitle("注册");

        progressDialog = new ProgressDialog(this);
        // Back cannot dismiss the dialog, so its visibility stays in step with the loading flag
        // until hideLoading runs.
        progressDialog.setCancelable(false);
        phoneEdit = (EditText) findViewById(R.id.dd_et_phone);
        codeEdit = (EditText) findViewById(R.id.dd_et_verify_code);
        countdownText = (TextView) findViewById(R.id.dd_btn_count_down);
        getCodeButton = (TextView) findViewById(R.id.dd_btn_verify_code);

        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        // The timer is built with 60 and gets its listener before any click can start a request.
        timer = new KWTimer(60);
        timer.setTimerListener(new RegisterTimerListener(this));
        // A single listener instance is shared by the get-code button and the countdown text.
        RegisterClickListener clickListener = new RegisterClickListener(this);

        getCodeButton.setOnClickListener(clickListener);
        countdownText.setOnClickListener(clickListener);
    }

    /**
     * Static accessors let code that holds the activity reach its private countdown view and
     * timer. getTimer returns null once onDestroy has run.
     */
    public static TextView getCountdownText(RegisterActivity r){
        return r.countdownText;
    }

    public static KWTimer getTimer(RegisterActivity r){
        return r.timer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLeftBtn(R.drawable.dd_button_back_arrow, new RegisterBackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // The timer is released and the field cleared before super.onDestroy, and the null
            // check makes a repeated call harmless.
            timer.destroy();
            timer = null;
        }
        super.onDestroy();
    }
}
