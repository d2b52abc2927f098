/*
 * Opens LineDetailsActvity for a line code under Robolectric and checks its stations, the bus
 * marks on each row, the header texts and the direction switch. waitForStations() waits until the
 * busPosition field holds a different list, which is how each test knows that an answer has
 * arrived. Other tests cover a reload with the loading view, a silent refresh every 60 seconds
 * that stops on destroy, the network error, a missing line code, and the markStations rule run on
 * hand-built stations and bus positions.
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.it0791.dudubus.activity.line.LineDetailsActvity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.LineStation;
import com.it0791.dudubus.pojo.LineStation.Pos;
import com.it0791.dudubus.pojo.LineStation.UpStations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.LineStationAdapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Each test opens its own line, so the stand-in's buses start at its first station. */
public class LineDetailsActvityTest extends AppTestBase {

	/**
	 * Kept so that a test can drive pause, stop and destroy itself.
	 */
	private ActivityController<LineDetailsActvity> controller;
	private LineDetailsActvity details;

	private void open(String lineCode) {
		Intent intent = new Intent(app(), LineDetailsActvity.class).putExtra("lineCode", lineCode);
		controller = Robolectric.buildActivity(LineDetailsActvity.class, intent).setup();
		details = controller.get();
	}

	private void waitForStations(List<Pos> before) {
		// Compares references, not contents: each answer has to assign a new list, so null waits
		// for the first load and the old list waits for the next one.
		waitFor("stations", () -> details.busPosition != before);
	}

	private String text(int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	/** The shown stations, A after one with the arrival icon, W after one with the on-way icon. */
	private String rows() {
		// Each row is built through the adapter with a null convertView, so every station is
		// checked even if the ListView has not laid it out; a row reads as index, name, then A
		// and/or W.
		LineStationAdapter adapter = LineDetailsActvity.getAdapter(details);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, (ListView) details.findViewById(R.id.stationList));
			rows.append(((TextView) row.findViewById(R.id.line_station_index)).getText())
					.append(((TextView) row.findViewById(R.id.line_station_name)).getText())
					.append(row.findViewById(R.id.line_station_arrive).getVisibility() == View.VISIBLE ? "A" : "")
					.append(row.findViewById(R.id.line_station_way_icon).getVisibility() == View.VISIBLE ? "W" : "")
					.append(' ');
		}
		// trim drops the space left after the last row.
		return rows.toString().trim();
	}

	@Test
	public void stationsWithBusesAndTheOtherDirection() {
		chooseNanchang();
		open("1901");
		waitForStations(null);
		// Station 4 is marked W, for a bus on its way there.
		assertEquals("1火车站 2八一广场 3万寿宫 4绳金塔W 5滕王阁 6八一大桥 7红谷滩", rows());
		assertEquals("火车站 红谷滩 06:00 21:30", text(R.id.stationCount) + " " + text(R.id.lineName) + " "
				+ text(R.id.time) + " " + text(R.id.status));

		// The reload button switches direction without a new request: the stations are listed in
		// reverse, the header's ends swap, and a second click goes back.
		details.findViewById(R.id.reloadButton).performClick();
		assertEquals("1红谷滩 2八一大桥 3滕王阁 4绳金塔 5万寿宫 6八一广场 7火车站", rows());
		assertEquals("红谷滩 火车站", text(R.id.stationCount) + " " + text(R.id.lineName));
		details.findViewById(R.id.reloadButton).performClick();
		assertTrue(rows().startsWith("1火车站 "));
	}

	@Test
	@Config(qualifiers = "h1280dp")
	public void screenTallEnoughForTheWholeLineShowsItAll() {
		chooseNanchang();
		open("0201");
		waitForStations(null);
		idleFor(0);
		ListView list = (ListView) details.findViewById(R.id.stationList);
		// the header above the first station and the footer below the last are two rows of their own
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		// The last visible position is count − 1 and the first child's top is 0, so on a 1280dp
		// screen the whole list, header to footer, fits without scrolling.
		assertEquals(0, list.getChildAt(0).getTop());
	}

	@Test
	public void reloadShowsLoadingAndMovesTheBuses() {
		chooseNanchang();
		open("1801");
		waitForStations(null);
		List<Pos> before = details.busPosition;
		details.findViewById(R.id.backButton).performClick();
		// The backButton id starts a reload here; the loading view shows at once and hides when
		// new bus positions arrive.
		assertTrue(details.findViewById(R.id.loading_view).isShown());
		waitForStations(before);
		assertFalse(details.findViewById(R.id.loading_view).isShown());
		// After the reload a bus arrives at station 2 (A) and another is on its way to station 5
		// (W).
		assertEquals("1贤士湖 2省政府A 3京东大道 4火车站 5八一广场W 6万寿宫 7绳金塔", rows());
	}

	@Test
	public void refreshesSilentlyEveryMinuteUntilDestroyed() {
		chooseNanchang();
		open("0101");
		waitForStations(null);
		for (int i = 0; i < 2; i++) {
			List<Pos> before = details.busPosition;
			// Advancing the looper 60 s fires the periodic refresh; the loading view stays hidden,
			// so this refresh is silent.
			idleFor(60000);
			assertFalse(details.findViewById(R.id.loading_view).isShown());
			waitForStations(before);
		}
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// After destroy and idling, a next scheduled task time of 0 means nothing is left queued,
		// so the periodic refresh has been removed.
		assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
	}

	@Test
	public void stationsShowTheNetworkErrorWhenTheCityServerIsDown() throws Exception {
		chooseNanchang();
		// closedUrl() gives a port that was just closed, so the station request cannot connect.
		SettingsManager.getInstance().setSelectRequestUrl(LineFragmentTest.closedUrl());
		open("0101");
		waitFor("the network error", () -> texts(details).contains("当前网络连接出错"));
	}

	@Test
	public void detailsWithoutALineCodeToastAndClose() {
		chooseNanchang();
		// Without a "lineCode" extra the activity has to toast and finish during setup.
		controller = Robolectric.buildActivity(LineDetailsActvity.class).setup();
		assertTrue(controller.get().isFinishing());
		assertEquals("当前线路出错了", lastToast());
		controller.pause().stop().destroy();
	}

	/**
	 * Gives each station two marks, A or - for arrival and W or - for on-way, with spaces between
	 * stations.
	 */
	private static String marks(List<UpStations> stations) {
		StringBuilder marks = new StringBuilder();
		for (UpStations s : stations) {
			marks.append(s.isArriveStation ? "A" : "-").append(s.isForWay ? "W" : "-").append(' ');
		}
		return marks.toString().trim();
	}

	@Test
	public void markingArrivalNotAtEndsAndOnWayNotAtTheLastForTheListsDirection() {
		LineStation line = new LineStation();
		ArrayList<UpStations> up = new ArrayList<UpStations>();
		ArrayList<UpStations> down = new ArrayList<UpStations>();
		for (int i = 1; i <= 4; i++) {
			up.add(line.new UpStations());
			down.add(line.new UpStations());
			up.get(i - 1).sCode = down.get(i - 1).sCode = "S" + i;
		}
		ArrayList<Pos> buses = new ArrayList<Pos>();
		// Each bus is "sCode d a". In the expectations below an "a" of 0 marks an arrival and 2 a
		// bus on its way; d "1" buses count for the list passed true, and d "2" buses for the list
		// passed false.
		for (String bus : new String[] { "S1 1 0", "S1 1 2", "S2 1 0", "S3 1 2", "S4 1 0", "S4 1 2", "S3 2 0" }) {
			Pos pos = line.new Pos();
			pos.sCode = bus.split(" ")[0];
			pos.d = bus.split(" ")[1];
			pos.a = bus.split(" ")[2];
			buses.add(pos);
		}
		// Up list traced: S1's arrival is dropped at the first station but its on-way bus gives
		// -W; S2's arrival gives A-; S3's on-way bus gives -W; S4 is last, so both of its marks
		// are dropped.
		assertEquals("-W A- -W --", marks(LineDetailsActvity.markStations(up, buses, true)));
		// Only the d "2" bus counts: its arrival at S3, the third station, gives A- there, and the
		// d "1" buses leave no marks.
		assertEquals("-- -- A- --", marks(LineDetailsActvity.markStations(down, buses, false)));
	}
}
