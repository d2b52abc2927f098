/*
 * Drives LoginActivity through the type(), click() and error() helpers of AccountTestBase. A good
 * login has to start MainActivity with FLAG_ACTIVITY_CLEAR_TOP, finish the login screen, store the
 * user and keep a session that later API calls go on using; refresh() checks this through
 * APIManager.userRefresh. Bad input is rejected field by field with error texts, and a wrong
 * password shows a toast. The two links open RegisterActivity and ForgotPasswordPhoneActivity.
 */
package com.it0791.dudubus;

import android.content.Intent;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.login.ForgotPasswordPhoneActivity;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.activity.login.RegisterActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AccountTestBase {

	private void submit(String account, String password) {
		type(R.id.dd_et_uname, account);
		type(R.id.dd_et_password, password);
		click(R.id.dd_btn_login);
	}

	private static RequestResult<User> refresh() {
		// A one-element array lets the lambdas store whichever callback fires, error or result,
		// and the wait ends once either has been stored.
		Object[] answer = new Object[1];
		APIManager.getInstance(app()).userRefresh(e -> answer[0] = e, r -> answer[0] = r);
		waitFor("refresh", () -> answer[0] != null);
		return (RequestResult<User>) answer[0];
	}

	@Test
	public void logsInAndKeepsTheSessionForLaterCalls() {
		screen = start(LoginActivity.class);
		// The password has spaces around it and still logs in, while "12345 " below fails the
		// length check, so the password is trimmed before its length is tested.
		submit("13800000000", " 123456 ");
		Intent main = waitStarted(MainActivity.class);
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());
		assertEquals("登录成功", lastToast());
		assertEquals("测试用户", SettingsManager.getLoginUser().nickname);
		assertEquals("13800000000", SettingsManager.getInstance().getUserName());

		RequestAction.setSessionId(null);
		// With the session id cleared, the first refresh answers code 1, the code that triggers
		// the no-login broadcast in MainActivityTest; the user stays logged in and the next
		// refresh returns the stored phone.
		assertEquals(1, refresh().code);
		assertTrue(SettingsManager.getInstance().isUserLogin());
		assertEquals("13800000000", refresh().data.phone);
	}

	@Test
	public void loginRejectsBadInput() {
		screen = start(LoginActivity.class);
		submit("", "123456");
		assertEquals("请输入手机号码", error(R.id.dd_et_uname));
		// Each one fails the phone check: ten digits, a leading 2, and a letter.
		for (String phone : new String[] { "1380000000", "23800000000", "1380000000a" }) {
			submit(phone, "123456");
			assertEquals(phone, "请输入正确的手机号码", error(R.id.dd_et_uname));
		}
		submit("13800000000", "");
		assertEquals("请输入密码", error(R.id.dd_et_password));
		submit("13800000000", "12345 ");
		assertEquals("密码不能小于6位", error(R.id.dd_et_password));
		submit("13800000000", "654321");
		// A well-formed but wrong password gets its toast, nothing starts and the user stays
		// logged out.
		waitFor("wrong password", () -> "密码错误".equals(lastToast()));
		assertNull(nextStarted());
		assertFalse(SettingsManager.getInstance().isUserLogin());
	}

	@Test
	public void linksOpenRegisterAndForgotPassword() {
		screen = start(LoginActivity.class);
		click(R.id.dd_btn_link_register);
		waitStarted(RegisterActivity.class);
		click(R.id.dd_btn_link_forgot_password);
		waitStarted(ForgotPasswordPhoneActivity.class);
	}
}
