/*
 * Checks the route detail and map screens built from an AMap BusPath. detail() reaches the detail
 * screen as a user would, by searching a route and tapping its first row. metroPath builds a path
 * by hand from a Parcel so that metro rows can be tested without the server. group flattens each
 * row of the expandable list into one string, which keeps the assertions short.
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.RouteSearch;
import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;
import com.it0791.dudubus.activity.transfer.TransferMapActivity;
import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.pojo.TransitDetailItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransferDetailTest extends AppTestBase {

	/** The detail screen of the first route from the railway station to Tengwang Pavilion, as a row tap opens it. */
	private static TransferListDetailActivity detail() {
		chooseNanchang();
		TransferSortActivity sort = TransferSortTest.sort(TransferSortTest.STATION, TransferSortTest.TENGWANG, "火车站", "滕王阁");
		// Waits until all three sort pages hold one row, then taps the first row of page 1. The
		// detail screen is then started with the Intent that tap produced.
		TransferSortTest.waitForRows(sort, 1);
		TransferSortTest.page(sort, 1).performItemClick(null, 0, 0);
		return start(TransferListDetailActivity.class, nextStarted());
	}

	/**
	 * Formats group i as type:name, adds /subName if there is one, then appends each child step
	 * after a bar. For example, the boarding group gives "1:南昌火车站公交站 上车/1路|八一广场公交站|中山路口公交站".
	 */
	private static String group(ExpandableListView list, int i) {
		TransitDetailItem item = (TransitDetailItem) list.getExpandableListAdapter().getGroup(i);
		String text = item.type + ":" + item.name + (item.subName != null ? "/" + item.subName : "");
		for (int j = 0; j < list.getExpandableListAdapter().getChildrenCount(i); j++) {
			text += "|" + item.subSteps.get(j);
		}
		return text;
	}

	private static String text(TransferListDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The lines the view draws, as Robolectric's canvas records them. */
	private static int pathsDrawn(View view) {
		Canvas canvas = new Canvas();
		view.draw(canvas);
		return shadowOf(canvas).getPathPaintHistoryCount();
	}

	@Test
	public void detailListsWalkBoardAndAlightSteps() {
		TransferListDetailActivity activity = detail();
		assertEquals("1路", text(activity, R.id.transfer_line_name));
		assertTrue(text(activity, R.id.transfer_time).matches("约\\d+分钟"));
		assertTrue(text(activity, R.id.transfer_distance).matches("\\d+\\.\\d\\d公里"));
		assertTrue(text(activity, R.id.transfer_walk_distance).matches("步行\\d+米"));
		assertEquals("起点（火车站）", text(activity, R.id.transfer_detail_header_name));
		assertEquals("终点（滕王阁）", text(activity, R.id.transfer_detail_foot_name));
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.transfer_detail_list);
		// The bus route has four groups: walk, board, alight and walk.
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		// The backreference \1 requires the same metre count in the group title and its step.
		assertTrue(group(list, 0), group(list, 0).matches("0:步行(\\d+)米\\|步行\\1米到达南昌火车站公交站"));
		assertEquals("1:南昌火车站公交站 上车/1路|八一广场公交站|中山路口公交站", group(list, 1));
		assertEquals("3:滕王阁公交站 下车", group(list, 2));
		assertTrue(group(list, 3), group(list, 3).matches("0:步行(\\d+)米\\|步行\\1米到达终点"));
		for (int i = 0; i < 4; i++) {
			// Every group starts expanded.
			assertTrue(list.isGroupExpanded(i));
		}
	}

	/** A one-ride metro path, unparcelled as the detail screen receives it. */
	private static BusPath metroPath(String lineName) {
		Parcel parcel = Parcel.obtain();
		parcel.writeLong(1200);
		parcel.writeFloat(8000);
		parcel.writeFloat(0);
		parcel.writeInt(1);
		parcel.writeInt(0);
		parcel.writeInt(1);
		parcel.writeString("m1");
		parcel.writeString(lineName);
		parcel.writeString("地铁1号线");
		for (String station : new String[] {"八一馆", "滕王阁站", "秋水广场"}) {
			parcel.writeInt(1);
			parcel.writeString(station);
			new LatLonPoint(28.68, 115.9).writeToParcel(parcel, 0);
			if (station.equals("滕王阁站")) {
				parcel.writeInt(1);
			}
		}
		parcel.writeString(null);
		parcel.writeString(null);
		// Rewinds the parcel so CREATOR reads from the first written value. The parcel is recycled
		// only after the path is built.
		parcel.setDataPosition(0);
		BusPath path = BusPath.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return path;
	}

	@Test
	public void metroLineGivesMetroRowsNamedWithOrWithoutItsEnds() {
		for (String lineName : new String[] { "地铁1号线(双港--瑶湖西)", "地铁1号线" }) {
			Intent intent = new Intent(app(), TransferListDetailActivity.class);
			intent.putExtra(Constants.EXTRA_BUS_PATH, metroPath(lineName));
			TransferListDetailActivity activity = start(TransferListDetailActivity.class, intent);
			ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.transfer_detail_list);
			assertEquals("地铁1号线", ((TextView) activity.findViewById(R.id.transfer_line_name)).getText().toString());
			assertEquals(2, list.getExpandableListAdapter().getGroupCount());
			// Metro rows use types 4 and 6 where the bus route used 1 and 3.
			assertEquals("4:八一馆 上车/地铁1号线|秋水广场", group(list, 0));
			assertEquals("6:滕王阁站 下车", group(list, 1));
		}
	}

	@Test
	public void missingPathToastsAndCloses() {
		// With no path extra, the screen toasts and closes itself.
		TransferListDetailActivity activity = start(TransferListDetailActivity.class);
		assertEquals("获取换乘方案详情失败", lastToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mapDrawsTheRoute() {
		TransferListDetailActivity detail = detail();
		View mapText = detail.findViewById(R.id.header_right_txt);
		assertEquals("地图\n", texts(mapText));
		mapText.performClick();
		Intent intent = nextStarted();
		assertEquals(TransferMapActivity.class.getName(), intent.getComponent().getClassName());
		// Page 1's row passes busType 0, matching the modes listed in TransferSortTest.
		assertEquals(0, intent.getIntExtra("busType", -1));
		TransferMapActivity map = start(TransferMapActivity.class, intent);
		View mapView = map.findViewById(R.id.transfer_map);
		// Polls until the map has been laid out and its draw records exactly one path.
		waitFor("the route line", () -> mapView.getWidth() > 0 && pathsDrawn(mapView) == 1);
	}

	@Test
	public void mapWithoutRouteOrExtrasToasts() {
		chooseNanchang();
		Intent intent = new Intent(app(), TransferMapActivity.class);
		intent.putExtra("busPath", metroPath("地铁1号线(双港--瑶湖西)"));
		// Start and end are the same point, so the route search finds nothing. The map toasts
		// no_result and draws no line.
		intent.putExtra("fromAndTo", new RouteSearch.FromAndTo(TransferSortTest.STATION, TransferSortTest.STATION));
		View mapView = start(TransferMapActivity.class, intent).findViewById(R.id.transfer_map);
		waitFor("the toast", () -> app().getString(R.string.no_result).equals(lastToast()));
		assertEquals(0, pathsDrawn(mapView));

		// With no extras at all, the map screen toasts and closes.
		TransferMapActivity map = start(TransferMapActivity.class);
		assertEquals("获取地图失败", lastToast());
		assertTrue(map.isFinishing());
	}
}
