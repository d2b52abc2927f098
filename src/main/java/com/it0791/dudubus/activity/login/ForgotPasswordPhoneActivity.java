/*
 * Drives the phone step of password recovery: requestSmsCode checks the number and asks the server
 * for a reset SMS, and verifyCode checks the number and the typed code and asks the server to
 * confirm them. Both static entry points read the activity's private views and share the loading
 * flag, which showLoading sets and hideLoading clears, so a tap while a request is pending does
 * nothing. The views, progress dialog, KWTimer and click listener are all created in onCreate, so
 * neither entry point can run before it. onDestroy releases the timer.
 */
package com.it0791.dudubus.activity.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.util.AndroidUtil;
import com.it0791.dudubus.util.KWTimer;
import com.it0791.dudubus.util.Validator;

import java.util.Hashtable;

import unnamed.PhoneTimerListener;
import unnamed.PhoneClickListener;
import unnamed.ResetSmsErrorListener;
import unnamed.ResetSmsResponseListener;
import unnamed.VerifyCodeErrorListener;
import unnamed.VerifyCodeResponseListener;
import unnamed.BackClickListener;

public class ForgotPasswordPhoneActivity extends  BaseActivity{
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView countdownText;
    private TextView getCodeButton;

    private KWTimer timer;

    /**
     * Set only by showLoading and cleared only by hideLoading. While it is true, verifyCode and
     * requestSmsCode return at once, so a request whose listener never calls hideLoading leaves
     * both of them inert.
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
     * The phone is checked before the code, so when both fields are bad only the phone field shows
     * an error. Both values are trimmed, so a code made only of spaces counts as empty.
     */
    public static void verifyCode(ForgotPasswordPhoneActivity f){
        if (!f.loading) {
            final String phone = f.phoneEdit.getText().toString().trim();
            final String verifyCode = f.codeEdit.getText().toString().trim();
            if (!Validator.isPhone(phone)) {
                AndroidUtil.setError(f.phoneEdit, "请输入正确的手机号码");
            } else if ("".equals(verifyCode)) {
                AndroidUtil.setError(f.codeEdit, "请输入手机收到的验证码");
            } else {
                f.showLoading();
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("phone", phone);
                params.put("sms_verify", verifyCode);
                // The phone and code are handed to the response listener so they are still
                // available when the server's answer arrives.
                APIManager.getInstance(f).checkVerifySmsCode(params, new VerifyCodeErrorListener(f), new VerifyCodeResponseListener(f, phone, verifyCode));
            }
        }
    }

    /**
     * Unlike verifyCode, this checks for an empty number before the format check and shows a
     * separate message. For example, "" stops at the isEmpty branch, while "123" passes it and
     * then fails Validator.isPhone.
     */
    public static void requestSmsCode(ForgotPasswordPhoneActivity f){
        if (!f.loading) {
            String phone = f.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                AndroidUtil.setError(f.phoneEdit, "手机号码不能为空");
            }else if (!Validator.isPhone(phone)) {
                AndroidUtil.setError(f.phoneEdit, "请输入正确的手机号码");
            } else {
                f.showLoading();
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("phone", phone);
                APIManager.getInstance(f).resetPasswordSms(params, new ResetSmsErrorListener(f), new ResetSmsResponseListener(f));
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dd_activity_forgot_password_phone);
        setTitle(getString(R.string.dd_forgot_password));
        getCodeButton = (TextView) findViewById(R.id.dd_btn_verify_code_phone);
        phoneEdit = (EditText) findViewById(R.id.dd_et_phone_forgot);
        codeEdit = (EditText) findViewById(R.id.dd_et_verify_code_phone);
        countdownText = (TextView) findViewById(R.id.dd_btn_count_down_phone);

        progressDialog = new ProgressDialog(this);
        // The timer is built with 60 and given its listener here. onDestroy destroys it and sets
        // the field to null, so getTimer returns null after that.
        timer = new KWTimer(60);

        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        timer.setTimerListener(new PhoneTimerListener(this));
        // A single listener instance serves both the get-code button and the countdown text.
        PhoneClickListener clickListener = new PhoneClickListener(this);
        getCodeButton.setOnClickListener(clickListener);
        countdownText.setOnClickListener(clickListener);
    }

    /**
     * Static accessors let code that holds the activity reach its private countdown view and
     * timer.
     */
    public static TextView getCountdownText(ForgotPasswordPhoneActivity f){
        return f.countdownText;
    }

    public static KWTimer getTimer(ForgotPasswordPhoneActivity f){
        return f.timer;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // The timer is destroyed and the field cleared before super.onDestroy, and the null
            // check keeps a second call from failing.
            timer.destroy();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back button is installed on every resume, not only once in onCreate.
        setLeftBtn(R.drawable.dd_button_back_arrow, new BackClickListener(this));
    }

}
