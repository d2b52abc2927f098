/*
 * Walks the two registration screens against the test server. The first screen asks for an SMS
 * code and checks it, then opens the user-info screen with the phone and code. The second screen
 * checks the nickname and password and submits them. It then leads to LoginActivity, whose intent
 * is started to reach MainActivity. Each test sets screen, which the helpers from AccountTestBase
 * act on.
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.widget.TextView;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.activity.login.RegisterActivity;
import com.it0791.dudubus.activity.login.RegisterUserInfoActivity;
import com.it0791.dudubus.manager.SettingsManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class RegisterTest extends AccountTestBase {

	/**
	 * Builds the intent the code check would produce. RegisterUserInfoActivity reads the phone and
	 * sms_verify extras from it. Without them it only shows the incomplete-information toast.
	 */
	private static Intent userInfo(String phone, String code) {
		return new Intent(app(), RegisterUserInfoActivity.class).putExtra("phone", phone).putExtra("sms_verify", code);
	}

	@Test
	public void requestsAnSmsCodeAndCountsDown() {
		screen = start(RegisterActivity.class);
		String phone = freshPhone();
		type(R.id.dd_et_phone, phone);
		click(R.id.dd_btn_count_down);
		TextView countdown = (TextView) screen.findViewById(R.id.dd_btn_count_down);
		// The button text becomes a number of seconds, such as 59秒, once the server accepts the
		// request.
		waitFor("countdown", () -> countdown.getText().toString().matches("\\d+秒"));
		assertEquals("验证码已发送", lastToast());
		assertFalse(countdown.isEnabled());
		// The test server must have issued a code for this phone.
		assertNotNull(server.smsCode(phone));
		// Stops the countdown so it does not keep ticking after the test ends.
		RegisterActivity.getTimer((RegisterActivity) screen).stop();
	}

	@Test
	public void rightCodeOpensTheUserInfoScreen() {
		screen = start(RegisterActivity.class);
		String phone = freshPhone();
		String code = registerCode(phone);
		type(R.id.dd_et_phone, phone);
		type(R.id.dd_et_verify_code, code);
		click(R.id.dd_btn_verify_code);
		Intent next = waitStarted(RegisterUserInfoActivity.class);
		assertEquals(phone, next.getStringExtra("phone"));
		assertEquals(code, next.getStringExtra("sms_verify"));
	}

	@Test
	public void rejectsBadPhoneKnownPhoneAndWrongCode() {
		screen = start(RegisterActivity.class);
		type(R.id.dd_et_phone, "12345");
		click(R.id.dd_btn_count_down);
		// An invalid number is caught locally, on the field, before any request.
		assertEquals("请输入正确的手机号码", error(R.id.dd_et_phone));
		type(R.id.dd_et_phone, "13800000000");
		click(R.id.dd_btn_count_down);
		// 13800000000 counts as already registered, so the server's refusal comes back as a toast.
		waitFor("known phone", () -> "该手机号已注册".equals(lastToast()));
		type(R.id.dd_et_phone, freshPhone());
		click(R.id.dd_btn_verify_code);
		// An empty code is flagged on the field. The code "0" reaches the server and is refused
		// there.
		assertEquals("请输入手机收到的验证码", error(R.id.dd_et_verify_code));
		type(R.id.dd_et_verify_code, "0");
		click(R.id.dd_btn_verify_code);
		waitFor("wrong code", () -> "验证码错误".equals(lastToast()));
		// None of the rejections opened another screen.
		assertNull(nextStarted());
	}

	@Test
	public void registersAndLogsIn() {
		String phone = freshPhone();
		screen = start(RegisterUserInfoActivity.class, userInfo(phone, registerCode(phone)));
		type(R.id.dd_et_nickname_register, "嘟嘟巴士新用户");
		type(R.id.dd_et_password_register, "abc123");
		click(R.id.dd_btn_register_submit);
		Intent login = waitStarted(LoginActivity.class);
		assertEquals("注册成功", lastToast());
		assertEquals("嘟嘟巴士新用户", SettingsManager.getLoginUser().nickname);
		assertEquals(phone, SettingsManager.getInstance().getUserName());
		// Starting LoginActivity with the intent registration produced logs the new user in and
		// leads to MainActivity.
		start(LoginActivity.class, login);
		waitStarted(MainActivity.class);
	}

	@Test
	public void rejectsMissingStepEmptyOrLongNicknameAndShortPassword() {
		// Started with no extras, the screen refuses to submit.
		screen = start(RegisterUserInfoActivity.class);
		click(R.id.dd_btn_register_submit);
		assertEquals("必要信息不完整，请返回上一步重新填写", lastToast());
		screen = start(RegisterUserInfoActivity.class, userInfo(freshPhone(), "1"));
		click(R.id.dd_btn_register_submit);
		assertEquals("请输入昵称", error(R.id.dd_et_nickname_register));
		type(R.id.dd_et_nickname_register, "一二三四五六七八");
		// Eight characters already flag the field while typing, and submitting keeps the same
		// error.
		assertEquals("字数不能超过7个", error(R.id.dd_et_nickname_register));
		click(R.id.dd_btn_register_submit);
		assertEquals("字数不能超过7个", error(R.id.dd_et_nickname_register));
		type(R.id.dd_et_nickname_register, "一二三四五");
		type(R.id.dd_et_password_register, "12345");
		click(R.id.dd_btn_register_submit);
		// Five characters is one short of the six-character minimum.
		assertEquals("密码长度不得小于6位", error(R.id.dd_et_password_register));
	}
}
