/*
 * Tests the ad header inside a plain activity. It loads the ads from the test backend, checks that
 * the ad list, indicator and pager agree on three ads, that tapping a page opens the web view with
 * that ad's link, and that the pager turns on a 3-second timer but holds while a finger is down.
 */
package com.it0791.dudubus;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.it0791.dudubus.activity.info.InfoWebViewActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.compoment.AdHeaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

/** No screen places AdHeaderView: it is put into a plain activity here. */
public class AdHeaderViewTest extends AppTestBase {

	private AdHeaderView header;
	private ViewPager pager;

	private void load() {
		chooseNanchang();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		header = new AdHeaderView(activity);
		activity.setContentView(header);
		header.load();
		pager = AdHeaderView.getViewPager(header);
		// Two attached pager children mark the ads as loaded, though there are three, since a
		// ViewPager keeps only the current page and its neighbours attached.
		waitFor("ads", () -> pager.getChildCount() == 2);
	}

	private int indicator(String field) {
		// The indicator's page count and selection are private fields, read here by reflection
		// under the name passed in.
		return ReflectionHelpers.getField(AdHeaderView.getIndicator(header), field);
	}

	private String tap(int page) {
		// Only the first two pages are attached children at this point, which is why the test taps
		// pages 0 and 1.
		pager.getChildAt(page).performClick();
		Intent intent = nextStarted();
		assertEquals(InfoWebViewActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("url");
	}

	@Test
	public void loadsTheAdsAndOpensATappedOne() {
		load();
		assertEquals(3, AdHeaderView.getAds(header).size());
		assertEquals(3, indicator("count"));
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("http://example.org/ad-app", tap(0));
		// The second ad's link is expected to be built from the API base address and a news id,
		// unlike the first, which is a full URL.
		assertEquals(APIManager.BASE_URL + "/NewsApi/detail?id=102", tap(1));
	}

	@Test
	public void pagesOnEvery3SecondsWrapsAndPausesWhileTouched() {
		load();
		// Each 3000 ms step advances one page: 0 to 1, then 2, then back to 0 after the last of
		// three.
		idleFor(3000);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, indicator("selected"));
		idleFor(3000);
		idleFor(3000);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, indicator("selected"));

		// An ACTION_DOWN with no ACTION_UP keeps the pager at page 0 through another full period.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		idleFor(3000);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void fingerOnAnAdPausesThePaging() {
		load();
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		idleFor(3000);
		assertEquals(0, pager.getCurrentItem());
	}
}
