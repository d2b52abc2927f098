/*
 * Runs the forgot-password flow against the test backend. Requesting and checking a code opens the
 * reset screen with the phone and code; a reset on a freshly registered phone lets the new
 * password log in; and the reset screen rejects a missing earlier step and bad passwords without
 * starting another screen.
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.widget.TextView;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;
import com.it0791.dudubus.activity.login.ForgotPasswordResetActivity;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.util.MD5;

import org.junit.Test;

import java.util.Hashtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends AccountTestBase {

	/**
	 * Used where the backend must already know the phone, since the code request for it is
	 * expected to succeed.
	 */
	private static final String SEEDED = "13800000000";

	private static Intent reset(String phone, String code) {
		return new Intent(app(), ForgotPasswordResetActivity.class).putExtra("phone", phone).putExtra("sms_verify", code);
	}

	@Test
	public void codeAndVerifyOpenTheResetScreen() {
		screen = start(ForgotPasswordPhoneActivity.class);
		// The first click, with the phone field empty, is rejected on the field itself.
		click(R.id.dd_btn_count_down_phone);
		assertEquals("手机号码不能为空", error(R.id.dd_et_phone_forgot));
		type(R.id.dd_et_phone_forgot, SEEDED);
		click(R.id.dd_btn_count_down_phone);
		TextView countdown = (TextView) screen.findViewById(R.id.dd_btn_count_down_phone);
		// The button text turning into a count of seconds shows that the success listener started
		// the timer.
		waitFor("countdown", () -> countdown.getText().toString().matches("\\d+秒"));
		assertEquals("验证码已发送", lastToast());
		// The timer is stopped so its worker thread does not go on posting ticks.
		ForgotPasswordPhoneActivity.getTimer((ForgotPasswordPhoneActivity) screen).stop();
		type(R.id.dd_et_verify_code_phone, server.smsCode(SEEDED));
		click(R.id.dd_btn_verify_code_phone);
		Intent next = waitStarted(ForgotPasswordResetActivity.class);
		assertEquals(SEEDED, next.getStringExtra("phone"));
		assertEquals(server.smsCode(SEEDED), next.getStringExtra("sms_verify"));
	}

	@Test
	public void newPasswordLogsIn() {
		// A fresh phone is registered through the API first, so changing its password does not
		// touch the phone other tests use.
		String phone = freshPhone();
		Hashtable<String, String> params = phone(phone);
		params.put("sms_verify", registerCode(phone));
		params.put("nickname", "x");
		// The register call here sends the password already hashed with MD5.
		params.put("password", MD5.encode("123456"));
		Object[] registered = new Object[1];
		APIManager api = APIManager.getInstance(app());
		api.register(params, e -> registered[0] = e, r -> registered[0] = r);
		// Either callback fills the slot, so the wait ends on failure as well as on success.
		waitFor("registered", () -> registered[0] != null);
		String registerCode = server.smsCode(phone);
		api.resetPasswordSms(phone(phone), e -> {}, r -> {});
		// The reset request replaces the stored code for this phone, so the wait ends once it
		// differs from the registration code.
		waitFor("reset code", () -> !registerCode.equals(server.smsCode(phone)));

		// The reset screen is opened directly, with the extras the phone screen passes.
		screen = start(ForgotPasswordResetActivity.class, reset(phone, server.smsCode(phone)));
		type(R.id.dd_et_password_new, "654321");
		type(R.id.dd_et_password_confirm, "654321");
		click(R.id.dd_btn_confirm_forgot_password);
		// Success finishes the reset screen and starts login; that same intent then opens the
		// login screen.
		Intent login = waitStarted(LoginActivity.class);
		assertTrue(screen.isFinishing());
		assertEquals("密码重置成功", lastToast());
		screen = start(LoginActivity.class, login);
		type(R.id.dd_et_uname, phone);
		type(R.id.dd_et_password, "654321");
		click(R.id.dd_btn_login);
		waitStarted(MainActivity.class);
	}

	@Test
	public void rejectsMissingStepShortAndMismatchedPasswords() {
		// With no extras, the screen stops at the missing-step toast.
		screen = start(ForgotPasswordResetActivity.class);
		click(R.id.dd_btn_confirm_forgot_password);
		assertEquals("必要信息不完整，请返回上一步重新填写", lastToast());
		screen = start(ForgotPasswordResetActivity.class, reset(SEEDED, "1"));
		// Five characters fail the six-character minimum.
		type(R.id.dd_et_password_new, "12345");
		click(R.id.dd_btn_confirm_forgot_password);
		assertEquals("密码长度不得小于6位", error(R.id.dd_et_password_new));
		// With a trailing space, the new password passes the length check, so the empty confirm
		// field is flagged next.
		type(R.id.dd_et_password_new, "654321 ");
		click(R.id.dd_btn_confirm_forgot_password);
		assertEquals("请再次输入密码", error(R.id.dd_et_password_confirm));
		// 654320 differs from the new password, so the mismatch toast shows.
		type(R.id.dd_et_password_confirm, "654320");
		click(R.id.dd_btn_confirm_forgot_password);
		assertEquals("两次输入的密码不一致，请重新输入", lastToast());
		// None of the rejected attempts started another screen.
		assertNull(nextStarted());
	}
}
