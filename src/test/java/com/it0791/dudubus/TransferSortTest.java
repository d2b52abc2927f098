/*
 * Tests the route-sort screen. It starts with start and end points and places, then fills three
 * fragment pages of routes, one per sort. It also keeps a list of recent searches in the transfer
 * JSON that FileUtil stores. TransferDetailTest reuses the static helpers and coordinates, so
 * their signatures are shared.
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;
import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.fragment.TransferListFragment;
import com.it0791.dudubus.pojo.TransferArea;
import com.it0791.dudubus.util.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TransferSortTest extends AppTestBase {

	/**
	 * Fixed Nanchang points that the test server's routes are keyed on. They are also used by
	 * TransferDetailTest.
	 */
	static final LatLonPoint STATION = new LatLonPoint(28.6630, 115.9240);
	static final LatLonPoint BAYI = new LatLonPoint(28.6790, 115.9070);
	static final LatLonPoint ZHONGSHAN = new LatLonPoint(28.6840, 115.8990);
	static final LatLonPoint TENGWANG = new LatLonPoint(28.6825, 115.8815);

	/**
	 * The intent carries both points and both place names. The names are what appear in the saved
	 * records.
	 */
	static TransferSortActivity sort(LatLonPoint from, LatLonPoint to, String start, String end) {
		Intent intent = new Intent(app(), TransferSortActivity.class);
		intent.putExtra(Constants.EXTRA_START_LATLNG, from);
		intent.putExtra(Constants.EXTRA_END_LATLNG, to);
		intent.putExtra(Constants.EXTRA_START_PLACE, start);
		intent.putExtra(Constants.EXTRA_END_PLACE, end);
		return start(TransferSortActivity.class, intent);
	}

	static ListView page(TransferSortActivity activity, int i) {
		View view = ((TransferListFragment) TransferSortActivity.getFragments(activity).get(i)).getView();
		// A page's view is null until its fragment has been created, so callers must allow for
		// null.
		return view == null ? null : (ListView) view.findViewById(R.id.transferlist_listview);
	}

	/**
	 * True only when each of the three pages exists and shows exactly rows rows.
	 */
	static void waitForRows(final TransferSortActivity activity, final int rows) {
		waitFor("route rows", () -> {
			for (int i = 0; i < 3; i++) {
				if (page(activity, i) == null || page(activity, i).getChildCount() != rows) {
					return false;
				}
			}
			return true;
		});
	}

	/**
	 * Reads back the saved search records and parses them with the app's own Gson.
	 */
	private static List<TransferArea> records() {
		return RequestAction.GSON.fromJson(FileUtil.getTransferJson(app(), 1),
				new com.google.gson.reflect.TypeToken<List<TransferArea>>() {}.getType());
	}

	/**
	 * Joins records as start>end, separated by spaces, for example "八一广场>中山路 S0>E0".
	 */
	private static String names(List<TransferArea> records) {
		StringBuilder names = new StringBuilder();
		for (TransferArea area : records) {
			names.append(area.startArea).append('>').append(area.endArea).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void threeSortsListTheRoutesAndSaveTheRecord() {
		chooseNanchang();
		// Empties the saved records first, so only this search can appear in them.
		FileUtil.saveTransferJson(app(), "", 1);
		TransferSortActivity activity = sort(BAYI, ZHONGSHAN, "八一广场", "中山路");
		waitForRows(activity, 2);
		assertTrue(texts(activity).contains("起:八一广场\n终:中山路\n"));
		String rows = texts(page(activity, 0));
		// Two routes, 1路 and 2路, each with an index, name, time, distance and walk.
		assertTrue(rows, rows.matches("1\n1路\n约\\d+分钟\n\\d+\\.\\d\\d公里\n步行\\d+米\n2\n2路\n约\\d+分钟\n[^\n]*公里\n步行\\d+米\n"));
		// Tapping the first row of pages 0, 1 and 2 passes busType 4, 0 and 3 in turn.
		int[] modes = {4, 0, 3};
		for (int i = 0; i < 3; i++) {
			page(activity, i).performItemClick(null, 0, 0);
			Intent intent = nextStarted();
			assertEquals(TransferListDetailActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(modes[i], intent.getIntExtra("busType", -1));
		}
		assertEquals("八一广场>中山路", names(records()));
	}

	@Test
	public void tabsFollowClicksAndSwipes() {
		chooseNanchang();
		TransferSortActivity activity = sort(BAYI, ZHONGSHAN, "八一广场", "中山路");
		waitForRows(activity, 2);
		TextView first = (TextView) activity.findViewById(R.id.transfer_tab_first);
		TextView second = (TextView) activity.findViewById(R.id.transfer_tab_second);
		TextView third = (TextView) activity.findViewById(R.id.transfer_tab_third);
		assertTrue(first.isSelected() && !second.isSelected());
		second.performClick();
		assertEquals(1, TransferSortActivity.getViewPager(activity).getCurrentItem());
		assertTrue(second.isSelected() && !first.isSelected() && !third.isSelected());
		// Moving the pager directly, as a swipe does, also moves the tab selection.
		TransferSortActivity.getViewPager(activity).setCurrentItem(2);
		assertTrue(third.isSelected() && !second.isSelected());
	}

	@Test
	public void noRouteShowsTheTipOnceAndSavesNothing() {
		chooseNanchang();
		FileUtil.saveTransferJson(app(), "", 1);
		TransferSortActivity activity = sort(STATION, STATION, "火车站", "火车站");
		waitFor("the no-data tip", () -> texts(activity).contains("当前没有数据"));
		assertEquals(activity.getString(R.string.no_result), lastToast());
		// Exactly one toast is shown, not one per page.
		assertEquals(1, ShadowToast.shownToastCount());
		// A search with no route saves no record.
		assertEquals("", FileUtil.getTransferJson(app(), 1));
	}

	@Test
	public void noCityOnlyToasts() {
		sort(BAYI, ZHONGSHAN, "八一广场", "中山路");
		assertEquals("还没选择城市", lastToast());
		// With no city chosen, the loading dialog is not left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void recordsAreDeduplicatedMovedToFrontAndCappedAtTen() {
		chooseNanchang();
		// Ten saved records, S0>E0 through S9>E9, which fills the list.
		String[] places = new String[20];
		for (int i = 0; i < 10; i++) {
			places[2 * i] = "S" + i;
			places[2 * i + 1] = "E" + i;
		}
		TransferTabTest.saveRecords(1, places);
		waitForRows(sort(BAYI, ZHONGSHAN, "S5", "E5"), 2);
		// Searching an existing pair moves it to the front instead of adding a copy, so the list
		// stays at ten.
		assertEquals("S5>E5 S0>E0 S1>E1 S2>E2 S3>E3 S4>E4 S6>E6 S7>E7 S8>E8 S9>E9", names(records()));
		waitForRows(sort(BAYI, ZHONGSHAN, "N", "M"), 2);
		// A new pair goes to the front and the oldest, S9>E9, is dropped to keep ten.
		assertEquals("N>M S5>E5 S0>E0 S1>E1 S2>E2 S3>E3 S4>E4 S6>E6 S7>E7 S8>E8", names(records()));
	}
}
