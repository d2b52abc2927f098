/*
 * Drives the Line tab of MainActivity. open() builds the activity, clicks the line tab, waits for
 * an alert dialog and takes the "Line" fragment's view. Typing into the search box runs a live,
 * paged search into a PullToRefreshListView, and an empty box shows the city's history instead.
 * History is a JSON array stored per city id through FileUtil: seed() writes it and history()
 * reads city 1's line codes in order, and LineSearchListActivityTest reuses both. Tests cover
 * history per city, live search and paging, a closed server port, opening results or history
 * entries, the search button and clearing history.
 */
package com.it0791.dudubus;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.activity.line.LineSearchListActivity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.CityLine;
import com.it0791.dudubus.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LineFragmentTest extends AppTestBase {

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private View tab;

	private void open() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		main.findViewById(R.id.line).performClick();
		// Waits until an alert dialog exists so that the activity's start-up work has run before
		// the tab is read.
		waitFor("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		tab = main.getSupportFragmentManager().findFragmentByTag("Line").getView();
	}

	private EditText box() {
		return (EditText) tab.findViewById(R.id.border_search_bus_stop_edit);
	}

	private PullToRefreshListView results() {
		return (PullToRefreshListView) tab.findViewById(R.id.pull_list);
	}

	private int rows() {
		ListView list = results().getRefreshableView();
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private void search(String text, int rows) {
		// No button is needed: setting the text starts the search, then this polls until the list
		// holds exactly the given number of data rows.
		box().setText(text);
		waitFor(rows + " rows", () -> rows() == rows);
	}

	/** Writes a city's line history, each line given as "lineCode name". */
	static void seed(long cityId, String... lines) {
		// A "[" goes before the first entry and a "," before each later one, then "]" after the
		// loop; seed(1, "0101 1路") saves
		// [{"cityCode":"nanchang","lineCode":"0101","lineItemName":"1路"}]. Every entry gets
		// cityCode "nanchang", whatever the cityId.
		StringBuilder json = new StringBuilder();
		for (String line : lines) {
			json.append(json.length() == 0 ? "[" : ",").append("{\"cityCode\":\"nanchang\",\"lineCode\":\"")
					.append(line.split(" ")[0]).append("\",\"lineItemName\":\"").append(line.split(" ")[1]).append("\"}");
		}
		FileUtil.saveSearchJson(app(), json + "]", cityId);
	}

	static String history() {
		StringBuilder codes = new StringBuilder();
		// Reads only city 1's history, parsed by Gson into CityLine[], in stored order with the
		// front entry first.
		for (CityLine line : new Gson().fromJson(FileUtil.getSearchJson(app(), 1), CityLine[].class)) {
			codes.append(line.lineCode).append(' ');
		}
		return codes.toString().trim();
	}

	static String closedUrl() throws Exception {
		// Port 0 binds a free port; closing the socket at once leaves a URL where nothing is
		// listening, so requests to it fail.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return "http://127.0.0.1:" + socket.getLocalPort();
	}

	@Test
	public void historyIsShownPerCity() {
		chooseNanchang();
		seed(1, "0201 2路");
		seed(2, "0101 九江1路");
		open();
		// In the tab's text the history entry is followed directly by the clear-history label.
		assertTrue(texts(tab).contains("2路\n清除搜索记录"));
		assertFalse(texts(tab).contains("九江1路"));

		SettingsManager.getInstance().setSelectCityId(2);
		// Leaving the tab and coming back after the city change makes it load city 2's history.
		main.findViewById(R.id.info).performClick();
		main.findViewById(R.id.line).performClick();
		waitFor("the other city's history", () -> texts(tab).contains("九江1路"));
		assertFalse(texts(tab).contains("2路"));

		box().setText("1");
		// A pause and resume empties the search box and shows the history again.
		controller.pause().resume();
		assertEquals("", box().getText().toString());
		assertTrue(texts(tab).contains("九江1路\n清除搜索记录"));

		SettingsManager.getInstance().setSelectCityId(3);
		controller.pause().resume();
		// City 3 has no stored history, so the empty layout shows.
		assertTrue(tab.findViewById(R.id.empty_layout).isShown());
	}

	@Test
	public void cityWithoutLinesToastsAndShowsNoHistory() {
		// No city with lines has been chosen, so the tab toasts and shows the empty layout.
		open();
		assertEquals("尚未收录该城市公交线路", lastToast());
		assertTrue(tab.findViewById(R.id.empty_layout).isShown());
	}

	@Test
	public void typingSearchesLinesLive() {
		chooseNanchang();
		open();
		// "1" matches 12 lines, fewer than a page of 15, listed in line-number order.
		search("1", 12);
		assertTrue(texts(results()).startsWith("1路\n10路\n11路\n"));

		box().setText("");
		// Emptying the box hides the results and shows the empty hint.
		assertTrue(tab.findViewById(R.id.empty_hint).isShown());
		assertFalse(results().isShown());
	}

	@Test
	public void searchShowsNetworkErrorWhenTheCityServerIsDown() throws Exception {
		chooseNanchang();
		SettingsManager.getInstance().setSelectRequestUrl(closedUrl());
		open();
		box().setText("1");
		waitFor("the network error", () -> texts(main).contains("当前网络连接出错"));
		assertEquals(0, rows());
	}

	@Test
	public void pullUpPagesToTheLastPageAndPullDownRestarts() {
		chooseNanchang();
		open();
		// A search matching every line gives a first page of 15; the pull up adds the last page of
		// 5 for 20 and drops the mode to PULL_FROM_START; the pull down reloads page 1 and
		// restores BOTH.
		search("路", 15);
		assertEquals(Mode.BOTH, results().getMode());

		pull(results(), true);
		waitFor("page 2", () -> rows() == 20);
		assertEquals(Mode.PULL_FROM_START, results().getMode());

		pull(results(), false);
		waitFor("page 1 again", () -> rows() == 15);
		assertEquals(Mode.BOTH, results().getMode());
	}

	@Test
	public void openingAResultAddsItToTheFrontOfHistory() {
		chooseNanchang();
		seed(1, "0101 1路", "0201 2路");
		open();
		search("旅游", 1);
		ListView list = results().getRefreshableView();
		// performItemClick positions count the header views, so the first result is at
		// getHeaderViewsCount().
		list.performItemClick(null, list.getHeaderViewsCount(), 0);

		Intent intent = nextStarted();
		assertEquals(LineDetailsActvity.class.getName(), intent.getComponent().getClassName());
		assertEquals("9001", intent.getStringExtra("lineCode"));
		// The opened line goes to the front and the two seeded lines follow in their order.
		assertEquals("9001 0101 0201", history());
	}

	@Test
	public void searchButtonNeedsTextThenOpensTheResultList() {
		chooseNanchang();
		open();
		// With an empty box the button only toasts and starts nothing.
		tab.findViewById(R.id.border_search_bus_stop_button).performClick();
		assertEquals("请输入搜索线路", lastToast());
		assertNull(nextStarted());

		// The text is trimmed before it is sent as "searchContent", and the box is emptied once
		// the list starts.
		box().setText(" 12 ");
		tab.findViewById(R.id.border_search_bus_stop_button).performClick();
		Intent intent = nextStarted();
		assertEquals(LineSearchListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("12", intent.getStringExtra("searchContent"));
		assertEquals("", box().getText().toString());
	}

	@Test
	public void openingAHistoryEntryMovesItToTheFront() {
		chooseNanchang();
		seed(1, "0101 1路", "0201 2路", "0301 3路");
		open();
		((ListView) tab.findViewById(R.id.line_list_view)).getChildAt(1).performClick();

		// Tapping the second entry opens 0201 with its cityCode and moves it ahead of 0101, while
		// 0301 stays last.
		Intent intent = nextStarted();
		assertEquals(LineDetailsActvity.class.getName(), intent.getComponent().getClassName());
		assertEquals("0201", intent.getStringExtra("lineCode"));
		assertEquals("nanchang", intent.getStringExtra("cityCode"));
		assertEquals("0201 0101 0301", history());
	}

	@Test
	public void clearingHistoryAsksThenEmptiesIt() {
		chooseNanchang();
		seed(1, "0101 1路");
		open();
		// The button asks first in an AlertDialog; the positive button empties the stored JSON and
		// the tab shows the empty layout.
		tab.findViewById(R.id.button_clear).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否清理所有历史记录？", shadowOf(dialog).getTitle());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("cleared history", () -> FileUtil.getSearchJson(app(), 1).isEmpty());
		assertTrue(tab.findViewById(R.id.empty_layout).isShown());
		assertFalse(texts(tab).contains("1路"));
	}
}
