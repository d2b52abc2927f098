/*
 * Drives the More tab of the main screen through Robolectric and checks that each row starts the
 * right screen or shows the right toast. openMore must run before name or click, because it sets
 * main. Several tests call logIn and then openMore a second time. That restarts MainActivity, so
 * the tab redraws from the stored login. confirm reads the most recent AlertDialog, so it must
 * follow the click that opened that dialog.
 */
package com.it0791.dudubus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.login.LoginActivity;
import com.it0791.dudubus.activity.more.AboutUsActivity;
import com.it0791.dudubus.activity.splash.IntroductActivity;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreFragmentTest extends AppTestBase {

	/**
	 * The MainActivity most recently started by openMore, which name and click read views from.
	 */
	private MainActivity main;

	/**
	 * Runs after each test so that a new version set in one update check cannot leak into a later
	 * test.
	 */
	@After
	public void clearUpdateVersion() {
		System.clearProperty("umeng.update.version");
	}

	/**
	 * Stores a session and a user named 小明, so the next MainActivity start shows the logged-in
	 * state. It only changes what is stored, so screens that are already open do not update.
	 */
	private static void logIn() {
		User user = new User();
		user.nickname = "小明";
		user.phone = "13800000000";
		RequestAction.setSessionId("SESSIONID=abc");
		SettingsManager.saveLoginSession();
		SettingsManager.saveLoginUser(user);
	}

	/**
	 * Chooses a city first, then starts MainActivity and switches to the More tab. The 100 ms idle
	 * lets the click's posted work run before views are read.
	 */
	private void openMore() {
		chooseNanchang();
		main = start(MainActivity.class);
		main.findViewById(R.id.more).performClick();
		idleFor(100);
	}

	private String name() {
		return ((TextView) main.findViewById(R.id.more_user_name)).getText().toString();
	}

	/**
	 * Returns the next Intent the app started, or null if the click started nothing, as the
	 * logged-in name tap checks.
	 */
	private Intent click(int id) {
		main.findViewById(id).performClick();
		idleFor(100);
		return nextStarted();
	}

	/**
	 * Fails unless the latest dialog has the given title, then presses its positive button and
	 * lets the result run.
	 */
	private AlertDialog confirm(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(100);
		return dialog;
	}

	@Test
	public void showsTheLoginState() {
		openMore();
		assertEquals("您还未登录,请点击登录", name());
		assertEquals(View.GONE, main.findViewById(R.id.more_user_logout).getVisibility());
		logIn();
		openMore();
		assertEquals("小明", name());
		assertEquals(View.VISIBLE, main.findViewById(R.id.more_user_logout).getVisibility());
	}

	@Test
	public void loggedOutUserAreaOpensLogin() {
		openMore();
		assertEquals(LoginActivity.class.getName(), click(R.id.more_user_name).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), click(R.id.more_user_info).getComponent().getClassName());
		logIn();
		openMore();
		// Once the user is logged in, tapping the name starts nothing.
		assertNull(click(R.id.more_user_name));
	}

	@Test
	public void changeCityOpensTheProvincesWithoutAutoLocate() {
		openMore();
		Intent intent = click(R.id.more_first_item);
		assertEquals(ChoicePronviceActivity.class.getName(), intent.getComponent().getClassName());
		// Unlike the first-run route from the intro, the change-city row adds no isFirst extra.
		assertFalse(intent.hasExtra("isFirst"));
	}

	@Test
	public void feedbackReachesTheFeedbackAgent() {
		openMore();
		click(R.id.more_fourth_item);
		assertEquals("没有反馈服务", lastToast());
	}

	@Test
	public void checkForUpdatesShowsTheThreeAnswers() {
		openMore();
		click(R.id.more_fifth_item);
		// With no active wifi network, the update check refuses with this toast.
		assertEquals("没有wifi连接， 只在wifi下更新", lastToast());

		ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Fakes a connected wifi network so the update check goes on to compare versions.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		click(R.id.more_fifth_item);
		assertEquals("当前已是最新版本", lastToast());

		// Setting this property makes the next check find a newer version, whose number appears in
		// the dialog message.
		System.setProperty("umeng.update.version", "2014121115");
		click(R.id.more_fifth_item);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本 2014121115", shadowOf(dialog).getMessage().toString());
		confirm("发现更新");
		assertEquals("没有更新下载服务", lastToast());
	}

	@Test
	public void helpOpensTheIntro() {
		openMore();
		assertEquals(IntroductActivity.class.getName(), click(R.id.more_second_item).getComponent().getClassName());
	}

	@Test
	public void clearCacheEmptiesTheCacheAndKeepsTheLogin() throws Exception {
		logIn();
		openMore();
		// Places a file under the volley folder of the cache dir, which the clear must delete.
		File cached = new File(app().getCacheDir(), "volley/img.tmp");
		assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
		click(R.id.more_third_item);
		confirm("是否清理缓存？");
		assertEquals("缓存清理成功", lastToast());
		assertFalse(cached.exists());
		// Clearing the cache keeps the stored login.
		assertTrue(SettingsManager.getInstance().isUserLogin());
	}

	@Test
	public void aboutShowsTheVersion() {
		openMore();
		Intent intent = click(R.id.more_sixth_item);
		assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(texts(start(AboutUsActivity.class, intent)).contains("v1.0.5"));
	}

	@Test
	public void logoutClearsTheLoginAndRedraws() {
		logIn();
		openMore();
		click(R.id.more_user_logout);
		// After confirming, the stored session and user are gone and the tab redraws in its
		// logged-out form.
		confirm("是否退出登录？");
		assertFalse(SettingsManager.getInstance().isUserLogin());
		assertNull(SettingsManager.getLoginUser());
		assertEquals("您还未登录请点击登录", name());
		assertEquals(View.GONE, main.findViewById(R.id.more_user_logout).getVisibility());
	}
}
