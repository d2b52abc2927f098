/*
 * Starts LineSearchListActivity with a "searchContent" extra and checks its paged
 * PullToRefreshListView of lines. Tests cover paging from 15 to 20 rows and the mode change that
 * ends paging, opening a tapped line in LineDetailsActvity, the toast for a city without lines,
 * and how taps change city 1's search history, read and written with LineFragmentTest's seed() and
 * history().
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.activity.line.LineSearchListActivity;
import com.it0791.dudubus.manager.SettingsManager;

import org.junit.Test;

import static org.junit.Assert.*;

public class LineSearchListActivityTest extends AppTestBase {

	private PullToRefreshListView results;

	private int rows() {
		ListView list = results.getRefreshableView();
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private void open(String searchContent, int rows) {
		Intent intent = new Intent(app(), LineSearchListActivity.class).putExtra("searchContent", searchContent);
		// The list is found by R.id.lineList, then this waits until its data rows reach the
		// expected count.
		results = (PullToRefreshListView) start(LineSearchListActivity.class, intent).findViewById(R.id.lineList);
		waitFor(rows + " rows", () -> rows() == rows);
	}

	private void tap(int row) {
		ListView list = results.getRefreshableView();
		// performItemClick takes positions over the whole ListView, so the header count is added.
		list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
	}

	@Test
	public void resultsPageAndOpenTheTappedLine() {
		chooseNanchang();
		SettingsManager.getInstance().setSelectRequestUrl(server.baseUrl().replace("http://", ""));
		open("路", 15);
		assertTrue(texts(results).startsWith("1路\n2路\n"));
		assertEquals(Mode.BOTH, results.getMode());

		pull(results, true);
		waitFor("page 2", () -> rows() == 20);
		assertEquals(Mode.PULL_FROM_START, results.getMode());
		// a pull up with no page left ends at once
		results.setRefreshing(false);
		pull(results, true);
		// With no page left the refresh ends during the pull, so no wait is needed.
		assertFalse(results.isRefreshing());

		// Row 19 is the last of the 20 and carries line code 2001.
		tap(19);
		Intent intent = nextStarted();
		assertEquals(LineDetailsActvity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2001", intent.getStringExtra("lineCode"));
	}

	@Test
	public void cityWithoutLinesToasts() {
		start(LineSearchListActivity.class, new Intent(app(), LineSearchListActivity.class).putExtra("searchContent", "1"));
		assertEquals("尚未收录该城市公交线路", lastToast());
	}

	@Test
	public void historyAddsOnlyNewLinesAndNeverMovesOnes() {
		chooseNanchang();
		LineFragmentTest.seed(1, "0101 1路", "9001 旅游1线");
		open("1", 12);
		// Row 11 is 9001, already in history, so the order stays as it was; row 1 is 1001, which
		// is new and goes to the front.
		tap(11);
		assertEquals("0101 9001", LineFragmentTest.history());
		tap(1);
		assertEquals("1001 0101 9001", LineFragmentTest.history());
	}
}
