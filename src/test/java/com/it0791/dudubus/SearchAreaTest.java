/*
 * Checks the place search used to pick a start or end point. Typed text is searched only after a
 * pause, and results fill result_list. Tapping a row sets RESULT_OK with the place, point and
 * flags and closes the screen. When a point is supplied, a "my location" header row returns that
 * point.
 */
package com.it0791.dudubus;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchAreaTest extends AppTestBase {

	/**
	 * Passing isstar true makes the result carry isstart true. A null point means no header row.
	 */
	private SearchAreaActivity open(LatLonPoint point, String location) {
		Intent intent = new Intent(app(), SearchAreaActivity.class);
		intent.putExtra("LatLonPoint", point);
		intent.putExtra("location", location);
		intent.putExtra("isstar", true);
		return start(SearchAreaActivity.class, intent);
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.result_list);
	}

	@Test
	public void typingSearchesAfterAPauseAndARowReturnsThePlace() {
		chooseNanchang();
		SearchAreaActivity activity = open(null, null);
		ListView list = list(activity);
		// After "滕", the text changes again within 200 ms. At 400 ms the list is still empty, so
		// neither text has been searched yet. Only after a longer pause does the "八一" search fill
		// the rows.
		SearchAreaActivity.getSearchInput(activity).setText("滕");
		idleFor(200);
		SearchAreaActivity.getSearchInput(activity).setText("八一");
		idleFor(200);
		assertEquals(0, list.getAdapter().getCount());
		idleFor(100);
		// Each result gives two rows of text: the name, then an address or the bus lines.
		waitFor("POI rows", () -> texts(list).equals("八一广场\n东湖区八一大道\n八一广场公交站\n1路;2路\n"));

		list.getChildAt(0).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("八一广场", result.getStringExtra("place"));
		LatLonPoint point = result.getParcelableExtra("point");
		assertEquals(28.6785, point.getLatitude(), 1e-9);
		assertEquals(115.9075, point.getLongitude(), 1e-9);
		assertTrue(result.getBooleanExtra("isstart", false));
		assertFalse(result.getBooleanExtra("islocation", true));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void myLocationRowReturnsTheLocation() {
		chooseNanchang();
		// With no point, even a given location adds no header.
		assertEquals(0, list(open(null, "八一大道")).getHeaderViewsCount());
		SearchAreaActivity activity = open(new LatLonPoint(28.6785, 115.9075), "八一大道");
		ListView list = list(activity);
		assertEquals(1, list.getHeaderViewsCount());
		waitFor("the header row", () -> texts(list).equals("我的位置\n"));

		list.getChildAt(0).performClick();
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("八一大道", result.getStringExtra("place"));
		assertEquals(28.6785, ((LatLonPoint) result.getParcelableExtra("point")).getLatitude(), 1e-9);
		assertTrue(result.getBooleanExtra("islocation", false));
	}

	@Test
	public void noCityOrNoPlaceOnlyToasts() {
		// No city has been chosen here, so the search only toasts.
		SearchAreaActivity activity = open(null, null);
		SearchAreaActivity.getSearchInput(activity).setText("八一");
		idleFor(300);
		assertEquals("你还没选择城市", lastToast());

		chooseNanchang();
		activity = open(null, null);
		SearchAreaActivity.getSearchInput(activity).setText("天安门");
		idleFor(300);
		waitFor("the toast", () -> "找不到相关位置信息".equals(lastToast()));
		// An unknown place toasts and leaves the list empty.
		assertEquals(0, list(activity).getAdapter().getCount());
	}
}
