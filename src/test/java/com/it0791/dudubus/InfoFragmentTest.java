/*
 * Drives the Info tab of MainActivity under Robolectric. open() selects Nanchang, builds the
 * activity and clicks the info tab, then waits for the "Info" fragment, 15 news rows and 3 banner
 * ads. Tests then pull the PullToRefreshListView up or down, scroll it, tap rows or ads, or change
 * the city through SettingsManager across a pause and resume. Taps are checked through the Intent
 * from nextStarted(), which must target InfoWebViewActivity and carry a "url" extra. The list and
 * the banner are reached through static accessors on InfoFragment and AdvertiseView, not through
 * view ids.
 */
package com.it0791.dudubus;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.android.volley.toolbox.NetworkImageView;
import com.calnenix.android.advertiseview.AdvertiseView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.info.InfoWebViewActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.fragment.InfoFragment;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.Ad;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class InfoFragmentTest extends AppTestBase {

	private View tab;
	private PullToRefreshListView news;
	private AdvertiseView ads;
	/**
	 * Kept so that a test can pause and resume the same activity around a city change.
	 */
	private ActivityController<MainActivity> controller;

	private void open() {
		chooseNanchang();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.info).performClick();
		// The fragment can be added after the click, so this polls until the "Info" tag is found;
		// otherwise the cast below would get null.
		waitFor("the tab", () -> main.getSupportFragmentManager().findFragmentByTag("Info") != null);
		InfoFragment fragment = (InfoFragment) main.getSupportFragmentManager().findFragmentByTag("Info");
		tab = fragment.getView();
		news = InfoFragment.getListView(fragment);
		ads = InfoFragment.getAdvertiseView(fragment);
		// 15 rows is the first page of news, and the banner's data list must hold 3 ads before any
		// test looks at it.
		waitFor("news and ads", () -> rows() == 15 && AdvertiseView.getDataList(ads).size() == 3);
	}

	private int rows() {
		ListView list = news.getRefreshableView();
		// getCount includes header and footer views, so they are subtracted to leave only news
		// rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps row i of the news list (its own view, as the list binds it) and returns the url opened. */
	private String tapNews(int i) {
		ListView list = news.getRefreshableView();
		// Asks the adapter for a fresh view at the header-offset position and clicks it, so the
		// row need not be on screen; the click has to be wired inside getView.
		list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).performClick();
		return opened();
	}

	private static String opened() {
		Intent intent = nextStarted();
		// Fails the test if the started Intent targets any other activity.
		assertEquals(InfoWebViewActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("url");
	}

	@Test
	public void newsShowsTitleSummaryAndDateFromSeconds() {
		open();
		String shown = texts(news);
		// "2014-12-3" is matched as a prefix, so either the 30th or the 31st of December 2014
		// passes.
		assertTrue(shown, shown.contains("南昌地铁1号线接驳公交调整\n多条公交线路调整站点，方便地铁换乘。\n2014-12-3"));
		// BOTH means pull-down refresh and pull-up paging are both on while more pages remain.
		assertEquals(Mode.BOTH, news.getMode());
	}

	@Test
	public void pullUpAddsTheLastPageAndPullDownReloads() {
		open();
		pull(news, true);
		// Page 2 adds 5 rows, 15 + 5 = 20; it is the last page, so the mode drops to
		// PULL_FROM_START.
		waitFor("page 2", () -> rows() == 20);
		assertEquals(Mode.PULL_FROM_START, news.getMode());
		// a pull up with no page left ends at once
		news.setRefreshing(false);
		pull(news, true);
		// With no page left the refresh has to end during the pull itself, so this is checked
		// without waiting.
		assertFalse(news.isRefreshing());

		pull(news, false);
		// A pull down reloads the ads as well, so the banner's loading overlay shows at once and
		// hides only when the ads are back.
		assertTrue(tab.findViewById(R.id.view_advertise_loadingController).isShown());
		waitFor("page 1 and ads again", () -> rows() == 15 && !tab.findViewById(R.id.view_advertise_loadingController).isShown());
		assertEquals(Mode.BOTH, news.getMode());
	}

	@Test
	public void cityChangeReloadsTheNewsFromPageOne() {
		open();
		pull(news, true);
		waitFor("page 2", () -> rows() == 20);
		// The city id is changed between pause and resume so that resuming picks up city 2, which
		// has no news; the list has to drop to 0 rows rather than keep page 2's 20.
		controller.pause();
		SettingsManager.getInstance().setSelectCityId(2);
		controller.resume();
		waitFor("九江's news, which are none", () -> rows() == 0);
	}

	@Test
	public void theBannerKeepsItsAdsWhenScrolledOutOfSight() {
		open();
		ListView list = news.getRefreshableView();
		// 2000 px down takes the banner out of the list, so it loses its parent; 5000 px up brings
		// the list back to the top.
		list.scrollListBy(2000);
		idleFor(100);
		assertNull(ads.getParent());
		list.scrollListBy(-5000);
		// Advances the looper clock by 3100 ms so that posted work runs before the banner's parent
		// and ad count are checked.
		idleFor(3100);
		assertSame(list, ads.getParent());
		assertEquals(3, AdvertiseView.getAdapter(ads).getAdCount());
	}

	@Test
	public void bannerShowsTheAdsWithCaptions() {
		open();
		assertEquals(3, AdvertiseView.getAdapter(ads).getAdCount());
		// With loop on, the pager's positions run past the 3 ads and are mapped back onto them.
		assertTrue(AdvertiseView.getAdapter(ads).loop);
		assertEquals("嘟嘟巴士，出行好帮手", AdvertiseView.getDescriptionView(ads).getText().toString());
		assertEquals(APIManager.BASE_URL + "/Uploads/a101.png", ((Ad) AdvertiseView.getDataList(ads).get(0)).getAdImageUrl());
		// one page back from the first ad is the last one
		ads.getAutoScrollViewPager().setCurrentItem(4999, false);
		// Position p maps to ad (p − 5000) mod 3, so 4999 gives −1 mod 3 = 2, the third ad, whose
		// caption is checked here.
		assertEquals("绿色出行，从我做起", AdvertiseView.getDescriptionView(ads).getText().toString());
	}

	@Test
	public void theBannerTakesAdsAfterItsPlaceholder() {
		// A plain Activity tests the AdvertiseView on its own, without the fragment or any
		// request.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdvertiseView banner = new AdvertiseView(activity);
		activity.setContentView(banner);
		banner.setNoData();
		// Runs the placeholder's posted work first so that setData below replaces a placeholder
		// that is already in place.
		idleFor(0);
		List<Ad> list = new ArrayList<Ad>();
		for (String name : new String[] { "一", "二", "三" }) {
			Ad ad = new Ad();
			ad.name = name;
			ad.image = "/Uploads/" + name + ".png";
			list.add(ad);
		}
		banner.setData(list);
		idleFor(0);
		ViewPager pager = banner.getAutoScrollViewPager();
		// Here the adapter count equals the ad count, 3, so this banner has no looping positions.
		assertEquals(3, pager.getAdapter().getCount());
		// Child 0 is the first ad's image once the placeholder is gone.
		assertEquals(list.get(0).getAdImageUrl(), ((NetworkImageView) pager.getChildAt(0)).getImageURL());
	}

	@Test
	public void tappingAnAdOpensItsLinkOrItsDetailPage() {
		open();
		// Position 5000 is the first ad and opens its own link; 5001 is ad 102, which has no link
		// and opens the detail page built from its id.
		AdvertiseView.getAdapter(ads).getView(5000, null, ads).performClick();
		assertEquals("http://example.org/ad-app", opened());
		AdvertiseView.getAdapter(ads).getView(5001, null, ads).performClick();
		assertEquals(APIManager.BASE_URL + "/NewsApi/detail?id=102", opened());
	}

	@Test
	public void tappingTheOverlayReloadsTheAds() {
		open();
		View overlay = tab.findViewById(R.id.view_advertise_loadingController);
		overlay.performClick();
		// The overlay stays visible while the ads reload and hides when they arrive, with 3 ads
		// again.
		assertTrue(overlay.isShown());
		waitFor("ads again", () -> !overlay.isShown());
		assertEquals(3, AdvertiseView.getDataList(ads).size());
	}

	@Test
	public void tappingNewsOpensItsLinkOrItsDetailPage() {
		open();
		// Row 2 carries its own link; row 0 has none, so its URL is the detail page for id 1.
		assertEquals("http://example.org/nanchang-bus", tapNews(2));
		assertEquals(APIManager.BASE_URL + "/NewsApi/detail?id=1", tapNews(0));
	}
}
