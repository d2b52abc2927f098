/*
 * Checks MainActivity's tab switching, the selected tab across recreation, the start-up alert, the
 * update check and its dialog, the back-press exit window, and APIManager's local broadcast on
 * code 1. Tabs are fragments found by tag in the support fragment manager, and the header is
 * hidden only while the transfer tab shows. The update tests set the "umeng.update.version" system
 * property before a check, and clearUpdate() removes it after each test so it cannot carry into
 * the next one. wifi() makes Robolectric's ConnectivityManager report a connected Wi-Fi network.
 */
package com.it0791.dudubus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.api.APIManager;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

	@After
	public void clearUpdate() {
		System.clearProperty("umeng.update.version");
	}

	@Test
	public void tabsShowTheirFragmentsAndTheHeaderOffTransferOnly() {
		chooseNanchang();
		MainActivity main = start(MainActivity.class);
		View header = main.findViewById(R.id.header_layout);
		assertEquals("南昌", ((TextView) main.findViewById(R.id.header_title_area)).getText().toString());
		Fragment transfer = fragment(main, "Tranfer");
		assertTrue(transfer.isVisible());
		assertEquals(View.GONE, header.getVisibility());
		int[] tabs = { R.id.line, R.id.info, R.id.more };
		String[] tags = { "Line", "Info", "More" };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			// Runs the posted fragment transaction before visibility is checked.
			idleFor(0);
			assertTrue(tags[i], fragment(main, tags[i]).isVisible());
			assertTrue(main.findViewById(tabs[i]).isSelected());
			assertFalse(transfer.isVisible());
			assertEquals(View.VISIBLE, header.getVisibility());
		}
		main.findViewById(R.id.transfer).performClick();
		idleFor(0);
		// assertSame shows that the transfer fragment is reused, not rebuilt, when its tab is
		// picked again.
		assertSame(transfer, fragment(main, "Tranfer"));
		assertTrue(transfer.isVisible());
		assertFalse(fragment(main, "More").isVisible());
		assertEquals(View.GONE, header.getVisibility());
	}

	@Test
	public void recreationKeepsTheTabSelected() {
		chooseNanchang();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		int[] tabs = { R.id.info, R.id.transfer };
		int[] header = { View.VISIBLE, View.GONE };
		for (int i = 0; i < tabs.length; i++) {
			controller.get().findViewById(tabs[i]).performClick();
			// recreate() rebuilds the activity from its saved state; 20 ms of looper time lets the
			// restored fragments settle before the tab and header are checked.
			controller.recreate();
			idleFor(20);
			MainActivity main = controller.get();
			assertTrue(main.findViewById(tabs[i]).isSelected());
			assertEquals(header[i], main.findViewById(R.id.header_layout).getVisibility());
		}
	}

	@Test
	public void startUpAlertFromTheServer() {
		chooseNanchang();
		start(MainActivity.class);
		waitFor("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("今日部分线路调整，请留意。", shadowOf(dialog).getMessage().toString());
		// Not cancelable, so the back key or a touch outside cannot close it.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void updateCheckOnWifiOnly() {
		chooseNanchang();
		System.setProperty("umeng.update.version", "2099010100");
		start(MainActivity.class);
		waitFor("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Without Wi-Fi no update dialog appears even with a newer version set; after wifi() a
		// second start shows it with the version in its message.
		assertNull(updateDialog());

		wifi();
		start(MainActivity.class);
		waitFor("update dialog", () -> updateDialog() != null);
		AlertDialog update = updateDialog();
		assertEquals("新版本 2099010100", shadowOf(update).getMessage().toString());
		// The positive button has to end in the toast checked below.
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals("没有更新下载服务", lastToast());
	}

	@Test
	public void noUpdateDialogWhenTheAnswerComesAfterLeaving() {
		chooseNanchang();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The activity is finished and destroyed before the update check runs by hand, so an
		// answer arriving after leaving must not open a dialog.
		controller.get().finish();
		controller.pause().stop().destroy();
		System.setProperty("umeng.update.version", "2099010100");
		wifi();
		UmengUpdateAgent.update(app());
		idleFor(0);
		assertNull(updateDialog());
	}

	@Test
	public void backPressExitsOnlyWithinTheWindow() {
		chooseNanchang();
		MainActivity main = start(MainActivity.class);
		pressBack(main);
		assertEquals(app().getString(R.string.back_exit_message), lastToast());
		assertFalse(main.isFinishing());
		long first = System.currentTimeMillis();
		// the window is measured with the wall clock, which the looper's clock does not move
		waitFor("the exit window to pass", () -> System.currentTimeMillis() - first > 3600);
		pressBack(main);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void notLoggedInBroadcastOnCodeOne() {
		final List<String> received = new ArrayList<>();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent.getAction());
			}
		};
		LocalBroadcastManager.getInstance(app()).registerReceiver(receiver, new IntentFilter(Constants.RECEIVER_NO_LOGIN));
		final List<Integer> codes = new ArrayList<>();
		APIManager api = APIManager.getInstance(app());
		// getAlert's answer must not broadcast; userRefresh without a login answers code 1, which
		// sends RECEIVER_NO_LOGIN through LocalBroadcastManager.
		api.getAlert(null, result -> codes.add(result.code));
		waitFor("alert answer", () -> codes.size() == 1);
		// Flushes any broadcast still posted so that the empty check means something.
		idleFor(0);
		assertTrue(received.isEmpty());
		api.userRefresh(null, result -> codes.add(result.code));
		waitFor("broadcast", () -> received.size() == 1);
		assertEquals(1, (int) codes.get(1));
		assertEquals(Constants.RECEIVER_NO_LOGIN, received.get(0));
		// Unregistering keeps the receiver from outliving this test.
		LocalBroadcastManager.getInstance(app()).unregisterReceiver(receiver);
	}

	private static void wifi() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Scans every shown dialog for the AlertDialog titled with the update prompt; null means none
	 * was shown.
	 */
	private static AlertDialog updateDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && "发现更新,马上下载安装?".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	private static Fragment fragment(MainActivity main, String tag) {
		return main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static void pressBack(MainActivity main) {
		// Only the key-down event is sent, so the activity has to act on ACTION_DOWN.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
