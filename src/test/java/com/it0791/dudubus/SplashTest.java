/*
 * Covers app start-up. The cache dir and settings are prepared before any screen opens. The splash
 * waits about three seconds, then chooses its next screen from the first-launch flag and the
 * chosen city. The three-page intro ends in an enter button that opens the province chooser or, if
 * a city is set, the main screen.
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.splash.IntroductActivity;
import com.it0791.dudubus.activity.splash.SplashActivity;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashTest extends AppTestBase {

	@Test
	public void appInitPreparesSettingsAndCacheDir() {
		// The cache dir is on external storage when it is mounted and falls back to the app's own
		// cache dir otherwise.
		String expected = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() + "/android/data/com.it0791.dudubus"
				: app().getCacheDir().getPath();
		assertEquals(expected, FileUtil.CAHCHEDIR);
		assertTrue(new File(FileUtil.CAHCHEDIR).isDirectory());
		assertNotNull(Constants.PATH_SD_DIR);
		// A fresh install still counts as a first launch.
		assertTrue(SettingsManager.getInstance().isFirstLaunch());
	}

	@Test
	public void splashNavigatesAfterThreeSeconds() {
		SplashActivity splash = start(SplashActivity.class);
		// Nothing has started at 2900 ms. By 3100 ms the first launch has opened the intro and
		// cleared the first-launch flag.
		idleFor(2900);
		assertNull(nextStarted());
		idleFor(200);
		assertEquals(IntroductActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertFalse(SettingsManager.getInstance().isFirstLaunch());

		// On a later launch with no city chosen, the splash opens the province chooser without the
		// isFirst extra.
		start(SplashActivity.class);
		idleFor(3100);
		Intent next = nextStarted();
		assertEquals(ChoicePronviceActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(next.hasExtra("isFirst"));

		chooseNanchang();
		start(SplashActivity.class);
		idleFor(3100);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

		// A splash destroyed before its delay ends starts nothing, even after three seconds.
		Robolectric.buildActivity(SplashActivity.class).setup().destroy();
		idleFor(3100);
		assertNull(nextStarted());
	}

	@Test
	public void introPagesAndEnter() {
		IntroductActivity intro = start(IntroductActivity.class);
		ViewPager pager = (ViewPager) intro.findViewById(R.id.intro_view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		// The indicator's selected field follows the pager's current page.
		assertEquals(1, (int) ReflectionHelpers.getField(intro.findViewById(R.id.intro_indicator_view), "selected"));
		pager.setCurrentItem(2);
		enterButton(pager).performClick();
		Intent next = nextStarted();
		assertEquals(ChoicePronviceActivity.class.getName(), next.getComponent().getClassName());
		// When the intro is seen for the first time, the isFirst extra is the string "isFirst"
		// itself.
		assertEquals("isFirst", next.getStringExtra("isFirst"));
		assertTrue(intro.isFinishing());

		chooseNanchang();
		intro = start(IntroductActivity.class);
		pager = (ViewPager) intro.findViewById(R.id.intro_view_pager);
		pager.setCurrentItem(2);
		enterButton(pager).performClick();
		next = nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// With a city chosen, the main screen is opened with FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** The one enter button shown among the built pages (the current page and its neighbour). */
	private static View enterButton(ViewGroup pager) {
		View shown = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View enter = pager.getChildAt(i).findViewById(R.id.intro_enter);
			if (enter.getVisibility() == View.VISIBLE) {
				// A second visible enter button fails the test.
				assertNull(shown);
				shown = enter;
			}
		}
		assertNotNull(shown);
		return shown;
	}
}
