/*
 * Stand-in for the Android device that hosts the app: Robolectric starts the app the way a launcher does (the
 * manifest's MAIN/LAUNCHER activity), with the backend stand-in (server.BackendServer) on a free loopback port and
 * the AMap location stand-in placed in Nanchang, lets the splash run, walks the first-launch path a person takes
 * (intro, "enter", accept the located city) and prints each screen it reaches: the activity, its visible texts and
 * any dialog.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private Dialog shownDialog;

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start(0);
		System.setProperty("dudubus.base_url", server.baseUrl());
		System.setProperty("dudubus.alert_url", server.baseUrl() + "/AlertApi/getAlert");
		if (System.getProperty("amap.location") == null) {
			System.setProperty("amap.location", "28.6794,115.8931,南昌市,八一大道,0791");
		}
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity screen = open(launch);
			screen = follow(screen, 4000);
			if (screen.getClass().getSimpleName().equals("IntroductActivity")) {
				((ViewPager) screen.findViewById(id(screen, "intro_view_pager"))).setCurrentItem(2);
				run(500);
				System.out.println("-- tap \"enter\" on the last intro page");
				visible(screen, id(screen, "intro_enter")).performClick();
				screen = follow(screen, 2000);
			}
			if (screen.getClass().getSimpleName().equals("ChoicePronviceActivity")) {
				run(2000);
				printDialog();
				if (shownDialog instanceof AlertDialog) {
					System.out.println("-- accept the located city");
					((AlertDialog) shownDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
					screen = follow(screen, 10000);
				}
			}
			run(3000);
			printDialog();
		} finally {
			server.stop();
		}
	}

	private static int id(Activity screen, String name) {
		return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
	}

	private static View visible(Activity screen, int id) {
		for (View v : all(screen.getWindow().getDecorView())) {
			if (v.isShown() && v.getId() == id) {
				return v;
			}
		}
		throw new IllegalStateException("no visible view " + id);
	}

	private Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		run(300);
		print(activity);
		return activity;
	}

	/** Lets the app run until it starts another screen, then shows that one. */
	private Activity follow(Activity from, long millis) throws Exception {
		for (long waited = 0; waited < millis; waited += 100) {
			run(100);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return open(next);
			}
		}
		return from;
	}

	/** Runs the main looper for the given time, letting network threads answer meanwhile. */
	private static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private void print(Activity activity) {
		System.out.println("== screen: " + activity.getClass().getName());
		for (String text : texts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
	}

	private void printDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
			shownDialog = dialog;
			System.out.println("== dialog:");
			for (String text : texts(dialog.getWindow().getDecorView())) {
				System.out.println("   " + text);
			}
		}
	}

	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (View v : all(root)) {
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
				texts.add(((TextView) v).getText().toString());
			}
		}
		return texts;
	}

	private static List<View> all(View v) {
		List<View> views = new ArrayList<View>();
		views.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				views.addAll(all(((ViewGroup) v).getChildAt(i)));
			}
		}
		return views;
	}
}
