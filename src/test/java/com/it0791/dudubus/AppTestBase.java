package com.it0791.dudubus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.manager.SettingsManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in per sandbox (APIManager reads its address once), fresh settings and
 * session for each test, and helpers that run the main looper while the network threads answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static BackendServer server;

	@Before
	public void resetApp() throws Exception {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("dudubus.base_url", server.baseUrl());
			System.setProperty("dudubus.alert_url", server.baseUrl() + "/AlertApi/getAlert");
		}
		SettingsManager.destroy();
		SettingsManager.init(app());
		RequestAction.setSessionId(null);
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saves Nanchang as the chosen city, as picking it in the city list does. */
	protected static void chooseNanchang() {
		SettingsManager settings = SettingsManager.getInstance();
		settings.setSelectProvince("江西");
		settings.setSelectCity("南昌");
		settings.setSelectCityCode("0791");
		settings.setSelectCityId(1);
		settings.setSelectRequestUrl(server.baseUrl());
		settings.setSelectRequestName("nanchang");
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper, without moving its clock, until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Moves the main looper's clock on, running what falls due. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Runs the list's own pull-down (up false) or pull-up (up true) listener, as releasing the gesture does. */
	protected static void pull(PullToRefreshBase<?> list, boolean up) {
		PullToRefreshBase.OnRefreshListener2 listener = ReflectionHelpers.getField(list, "mOnRefreshListener2");
		if (up) {
			listener.onPullUpToRefresh(list);
		} else {
			listener.onPullDownToRefresh(list);
		}
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the visible text views under a view, one per line. */
	protected static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view.isShown() && view instanceof TextView) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	protected static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
