/*
 * Robolectric tests of the transfer tab on MainActivity. They seed per-city history through
 * FileUtil and fake a position through the amap.location property. They drive the place picker by
 * starting SearchAreaActivity themselves and handing its result back, then check the intents the
 * tab starts toward TransferSortActivity. The helpers read the screen held in the main field, so
 * each test assigns it before calling text(), records() or pick().
 */
package com.it0791.dudubus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;
import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.TransferArea;
import com.it0791.dudubus.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransferTabTest extends AppTestBase {

	private MainActivity main;

	/**
	 * System properties are JVM-wide, so a position set by one test would otherwise still be read
	 * by the location stub in the next.
	 */
	@After
	public void clearLocation() {
		System.clearProperty("amap.location");
	}

	/**
	 * Places come in start/end pairs; an odd count throws at places[i + 1]. The coordinates are
	 * offset by the array index i, not the record index, so the second pair (i = 2) gets start
	 * 30.66,115.92 and end 28.68,117.88, which savedRecordRunsAgain checks.
	 */
	static void saveRecords(long cityId, String... places) {
		List<TransferArea> areas = new ArrayList<TransferArea>();
		for (int i = 0; i < places.length; i += 2) {
			TransferArea area = new TransferArea();
			area.startArea = places[i];
			area.endArea = places[i + 1];
			area.startLatLonPoint = new LatLonPoint(28.66 + i, 115.92);
			area.endLatLonPoint = new LatLonPoint(28.68, 115.88 + i);
			areas.add(area);
		}
		FileUtil.saveTransferJson(app(), RequestAction.GSON.toJson(areas), cityId);
	}

	private TextView text(int id) {
		return (TextView) main.findViewById(id);
	}

	/**
	 * Its count is one more than the saved records: two records give 3, and a cleared history
	 * still gives 1.
	 */
	private ListView records() {
		return (ListView) main.findViewById(R.id.transfer_listview);
	}

	/** Picks the end (or start) place in SearchAreaActivity and hands the result back to the tab. */
	private void pick(int field, String keyword, int row) {
		text(field).performClick();
		// The tab must ask for the picker with request code 100; the same code is used when a
		// result is injected by hand in pickFillsTheFieldOfAScreenRecreatedMeanwhile.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(100, request.requestCode);
		// Takes the picker launch off the started-screen queue, so a later nextStarted() check, as
		// in searchWithoutStartOnlyToasts, sees only what follows the pick.
		nextStarted();
		final SearchAreaActivity search = start(SearchAreaActivity.class, request.intent);
		SearchAreaActivity.getSearchInput(search).setText(keyword);
		// Gives the typed keyword time to start its search before the test polls for result rows.
		idleFor(300);
		final ListView list = (ListView) search.findViewById(R.id.result_list);
		waitFor("POI rows", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
		// The adapter's positions include the header views, so row 0 is the first result after
		// them.
		list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).performClick();
		// Feeds the picker's own result code and intent back to the tab, as if the picker screen
		// had finished.
		shadowOf(main).receiveResult(request.intent, shadowOf(search).getResultCode(),
				shadowOf(search).getResultIntent());
	}

	private void locateAndPickEnd() {
		chooseNanchang();
		// The fields are lat,lon,city,street,citycode; the street 八一大道 is what the tab puts into
		// the start field.
		System.setProperty("amap.location", "28.6785,115.9075,南昌市,八一大道,0791");
		main = start(MainActivity.class);
		waitFor("the location", () -> "八一大道".equals(text(R.id.transfer_start_text).getText().toString()));
		// After this the start is 28.6785,115.9075 and the end 滕王阁 is 28.6825,115.8815, the points
		// the swap and search tests assert.
		pick(R.id.transfer_end_text, "滕王阁", 0);
	}

	private static void assertPoint(double lat, double lon, LatLonPoint point) {
		assertEquals(lat, point.getLatitude(), 1e-9);
		assertEquals(lon, point.getLongitude(), 1e-9);
	}

	@Test
	public void historyIsShownPerCity() {
		// History saved under city 1 must be the only history shown once this has run, while city
		// 2's records stay hidden.
		chooseNanchang();
		saveRecords(1, "八一广场", "滕王阁", "绳金塔", "万寿宫");
		saveRecords(2, "天安门", "故宫");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		waitFor("records", () -> records().getCount() == 3);
		assertEquals(View.VISIBLE, main.findViewById(R.id.transfer_record_layout).getVisibility());
		String shown = texts(records());
		assertTrue(shown, shown.contains("八一广场\n滕王阁\n") && shown.contains("绳金塔\n万寿宫\n"));
		assertFalse(shown.contains("天安门"));

		SettingsManager.getInstance().setSelectCityId(2);
		// The list is expected to reload for the newly selected city on resume, without recreating
		// the screen.
		controller.pause().resume();
		waitFor("the other city's records", () -> records().getCount() == 2);
		shown = texts(records());
		assertTrue(shown, shown.contains("天安门\n故宫\n"));
		assertFalse(shown.contains("八一广场"));
	}

	@Test
	public void locatingFillsTheStartAndTheNearestBusStop() {
		chooseNanchang();
		System.setProperty("amap.location", "28.6785,115.9075,南昌市,八一大道,0791");
		main = start(MainActivity.class);
		waitFor("the bus stop", () -> "八一广场公交站".equals(text(R.id.start_area_text).getText().toString()));
		// The hint is the distance to the stop, for example "<120m".
		assertTrue(text(R.id.start_area_hint).getText().toString().matches("<\\d+m"));
		assertEquals("1路;2路", text(R.id.end_area_text).getText().toString());
		// Counts the lines listed in the field above, "1路;2路", which gives 2.
		assertEquals("2个", text(R.id.end_area_hint).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.start_layout).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.end_layout).getVisibility());
		assertEquals("八一大道", text(R.id.transfer_start_text).getText().toString());
	}

	@Test
	public void pickedPlaceFillsTheChosenField() {
		chooseNanchang();
		main = start(MainActivity.class);
		pick(R.id.transfer_end_text, "滕王阁", 0);
		assertEquals("滕王阁", text(R.id.transfer_end_text).getText().toString());
		assertEquals("", text(R.id.transfer_start_text).getText().toString());
		pick(R.id.transfer_start_text, "绳金塔", 0);
		assertEquals("绳金塔", text(R.id.transfer_start_text).getText().toString());
		assertEquals("滕王阁", text(R.id.transfer_end_text).getText().toString());
	}

	@Test
	public void pickFillsTheFieldOfAScreenRecreatedMeanwhile() {
		chooseNanchang();
		ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class).setup();
		before.get().findViewById(R.id.transfer_end_text).performClick();
		Bundle state = new Bundle();
		// The field clicked before destroy has to survive in the saved state, because the
		// recreated screen gets the result before any click can happen.
		before.pause().stop().saveInstanceState(state).destroy();
		// coming back, the new screen gets the result before it resumes
		ActivityController<MainActivity> after = Robolectric.buildActivity(MainActivity.class).create(state).start()
				.restoreInstanceState(state).postCreate(state);
		main = after.get();
		// The result carries the extras "place" and "point", which are the keys the tab reads from
		// the picker's result.
		Intent picked = new Intent().putExtra("place", "滕王阁").putExtra("point", TransferSortTest.TENGWANG);
		shadowOf(main).callOnActivityResult(100, Activity.RESULT_OK, picked);
		after.resume().visible();
		idleFor(20);
		assertTrue(texts(main).contains("滕王阁"));
	}

	@Test
	public void swapExchangesPlacesAndPoints() {
		locateAndPickEnd();
		main.findViewById(R.id.transfer_swap_btn).performClick();
		assertEquals("滕王阁", text(R.id.transfer_start_text).getText().toString());
		assertEquals("八一大道", text(R.id.transfer_end_text).getText().toString());
		// After the swap the end field holds the located place, so its hint reads 我的位置.
		assertEquals("我的位置", text(R.id.transfer_end_text).getHint().toString());
		main.findViewById(R.id.transfer_search_btn).performClick();
		Intent intent = nextStarted();
		assertEquals("滕王阁", intent.getStringExtra(Constants.EXTRA_START_PLACE));
		assertEquals("八一大道", intent.getStringExtra(Constants.EXTRA_END_PLACE));
		// The start and end points swap together with the names, so the picked point now goes out
		// as the start.
		assertPoint(28.6825, 115.8815, (LatLonPoint) intent.getParcelableExtra(Constants.EXTRA_START_LATLNG));
		assertPoint(28.6785, 115.9075, (LatLonPoint) intent.getParcelableExtra(Constants.EXTRA_END_LATLNG));
	}

	@Test
	public void searchOpensTheSortScreenWithStartAndEnd() {
		locateAndPickEnd();
		main.findViewById(R.id.transfer_search_btn).performClick();
		Intent intent = nextStarted();
		assertEquals(TransferSortActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("八一大道", intent.getStringExtra(Constants.EXTRA_START_PLACE));
		assertEquals("滕王阁", intent.getStringExtra(Constants.EXTRA_END_PLACE));
		assertPoint(28.6785, 115.9075, (LatLonPoint) intent.getParcelableExtra(Constants.EXTRA_START_LATLNG));
		assertPoint(28.6825, 115.8815, (LatLonPoint) intent.getParcelableExtra(Constants.EXTRA_END_LATLNG));
	}

	@Test
	public void searchWithoutStartOnlyToasts() {
		// No location is set here, so the start field stays empty and only the end gets picked.
		chooseNanchang();
		main = start(MainActivity.class);
		pick(R.id.transfer_end_text, "滕王阁", 0);
		main.findViewById(R.id.transfer_search_btn).performClick();
		assertEquals("请选择起点", lastToast());
		// A missing start must stop the search before any screen is started.
		assertNull(nextStarted());
	}

	@Test
	public void savedRecordRunsAgain() {
		chooseNanchang();
		saveRecords(1, "八一广场", "滕王阁", "绳金塔", "万寿宫");
		main = start(MainActivity.class);
		waitFor("records", () -> records().getCount() == 3);
		// Position 0 is the list's extra row, so position 2 is the second saved record, 绳金塔 to
		// 万寿宫.
		records().performItemClick(null, 2, 2);
		Intent intent = nextStarted();
		assertEquals(TransferSortActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("绳金塔", intent.getStringExtra(Constants.EXTRA_START_PLACE));
		assertEquals("万寿宫", intent.getStringExtra(Constants.EXTRA_END_PLACE));
		assertPoint(28.66 + 2, 115.92, (LatLonPoint) intent.getParcelableExtra(Constants.EXTRA_START_LATLNG));
		assertPoint(28.68, 115.88 + 2, (LatLonPoint) intent.getParcelableExtra(Constants.EXTRA_END_LATLNG));
	}

	@Test
	public void clearHistoryAfterConfirming() {
		chooseNanchang();
		saveRecords(1, "八一广场", "滕王阁");
		main = start(MainActivity.class);
		waitFor("records", () -> records().getCount() == 2);
		main.findViewById(R.id.transfer_record_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否清理所有换乘记录", shadowOf(dialog).getTitle().toString());
		// The negative button cancels, so both rows must still be there afterwards.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleFor(100);
		assertEquals(2, records().getCount());

		main.findViewById(R.id.transfer_record_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Only the extra row is left, and the record section hides.
		waitFor("cleared", () -> records().getCount() == 1);
		assertEquals(View.GONE, main.findViewById(R.id.transfer_record_layout).getVisibility());
		// A fresh screen still shows no records, which proves the clearing was written to storage
		// and not only to the list.
		main = start(MainActivity.class);
		idleFor(100);
		assertEquals(1, records().getCount());
	}
}
