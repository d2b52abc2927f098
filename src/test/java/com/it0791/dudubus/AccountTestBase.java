/*
 * Gives the account tests a current screen, plus helpers that type into and click its views, read
 * field errors, wait for a started activity, and get SMS codes from the test server.
 */
package com.it0791.dudubus;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.it0791.dudubus.api.APIManager;

import java.util.Hashtable;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Typing, clicking and phone/SMS set-up shared by the account screens' tests. */
public abstract class AccountTestBase extends AppTestBase {

	/**
	 * Each view helper looks its id up on this activity, so a test must assign it before typing or
	 * clicking.
	 */
	protected Activity screen;

	protected void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected void click(int id) {
		screen.findViewById(id).performClick();
	}

	protected String error(int id) {
		// String.valueOf turns a missing error into the text "null", so assertions always compare
		// strings.
		return String.valueOf(((EditText) screen.findViewById(id)).getError());
	}

	protected static Intent waitStarted(Class<?> type) {
		// The loop pumps the main looper until any activity has started; the class-name check then
		// fails the test if it was a different screen.
		waitFor(type.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent intent = nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static String freshPhone() {
		// Adds 0 to 99,999,999 to 14700000000, giving 14700000000 to 14799999999, so runs rarely
		// reuse a registered phone.
		return String.valueOf(14700000000L + new Random().nextInt(100000000));
	}

	protected static Hashtable<String, String> phone(String phone) {
		Hashtable<String, String> params = new Hashtable<>();
		params.put("phone", phone);
		return params;
	}

	/** Has the server send a registration code to the phone, as the register screen asks it to. */
	protected static String registerCode(String phone) {
		// Both callbacks are ignored; the code's arrival is detected by polling the server
		// instead.
		APIManager.getInstance(app()).registerSms(phone(phone), e -> {}, r -> {});
		waitFor("sms code", () -> server.smsCode(phone) != null);
		return server.smsCode(phone);
	}
}
