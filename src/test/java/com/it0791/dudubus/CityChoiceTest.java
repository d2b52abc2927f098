/*
 * Exercises city selection. The province list marks the saved province and opens its cities for a
 * result; a located city offered on first opening is either switched to or refused; the city list
 * pages with pull gestures; and picking a city saves it to settings and returns to the main
 * screen. The location fix is fed through a system property, which the @After hook clears so it
 * cannot reach later tests.
 */
package com.it0791.dudubus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.transfer.ChoiceCityActivity;
import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.City;
import com.it0791.dudubus.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityChoiceTest extends AppTestBase {

	@After
	public void clearLocation() {
		System.clearProperty("amap.location");
	}

	@Test
	public void provinceListChecksTheSavedProvinceAndOpensItsCities() {
		// The saved province decides which row carries the status mark.
		chooseNanchang();
		ChoicePronviceActivity provinces = start(ChoicePronviceActivity.class);
		ListView list = (ListView) provinces.findViewById(R.id.province_list);
		ListAdapter adapter = list.getAdapter();
		// There are 34 province rows; row 0 is not the saved province, so its mark is hidden,
		// while row 13 is 江西 and shows it.
		assertEquals(34, adapter.getCount());
		assertEquals(View.GONE, adapter.getView(0, null, list).findViewById(R.id.province_status).getVisibility());
		View jiangxi = adapter.getView(13, null, list);
		assertEquals("江西", ((TextView) jiangxi.findViewById(R.id.province_name)).getText().toString());
		assertEquals(View.VISIBLE, jiangxi.findViewById(R.id.province_status).getVisibility());
		// Clicking a row starts the city screen for a result with request code 100, passing the
		// province name and its row index.
		jiangxi.performClick();
		ShadowActivity.IntentForResult next = shadowOf(provinces).getNextStartedActivityForResult();
		assertEquals(ChoiceCityActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(100, next.requestCode);
		assertEquals("江西", next.intent.getStringExtra("province"));
		assertEquals(13, next.intent.getIntExtra("index", -1));
		// Returning RESULT_OK for that request makes the province screen finish itself.
		shadowOf(provinces).receiveResult(next.intent, Activity.RESULT_OK, null);
		assertTrue(provinces.isFinishing());
	}

	@Test
	public void autoLocateSwitchesToTheLocatedCity() {
		// A located city the backend does not serve: confirming it only toasts, and the province
		// screen stays open.
		ChoicePronviceActivity unserved = locate("22.3,114.2,九龙市,弥敦道,852");
		waitFor("toast", () -> "当前城市暂未开通".equals(lastToast()));
		assertFalse(unserved.isFinishing());

		ChoicePronviceActivity provinces = locate("28.68,115.86,南昌市,八一大道,0791");
		// A served city finishes the province screen, starts the main screen and saves the same
		// province, code, id, request address and name that chooseNanchang would.
		waitFor("main", () -> provinces.isFinishing());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		SettingsManager settings = SettingsManager.getInstance();
		assertEquals("南昌", settings.getSelectCity());
		assertEquals("江西", settings.getSelectProvince());
		assertEquals("0791", settings.getSelectCityCode());
		assertEquals(1, settings.getSelectCityId());
		assertEquals(server.baseUrl(), settings.getRequestUrl());
		assertEquals("nanchang", settings.getRequestName());
	}

	@Test
	public void cityListPagesThroughTheProvince() {
		chooseNanchang();
		ChoiceCityActivity cities = openCities("江西", 13);
		PullToRefreshListView list = (PullToRefreshListView) cities.findViewById(R.id.city_list);
		ListAdapter adapter = ChoiceCityActivity.getAdapter(cities);
		// The first page holds 15 cities; while pages come back full, both pull directions stay
		// enabled.
		waitFor("page 1", () -> adapter.getCount() == 15);
		assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
		// Row 0 is the saved city, so only it shows the status mark.
		assertEquals(View.VISIBLE, adapter.getView(0, null, list).findViewById(R.id.city_name_status).getVisibility());
		assertEquals(View.GONE, adapter.getView(1, null, list).findViewById(R.id.city_name_status).getVisibility());

		// Pulling up loads the next page; 7 more rows make 22, and since that page is short,
		// pull-up is turned off, leaving only PULL_FROM_START.
		pull(list, true);
		waitFor("page 2", () -> adapter.getCount() == 22);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		assertEquals("庐山", ((City) adapter.getItem(21)).city);

		// Pulling down reloads from the first page, dropping back to 15 rows and enabling both
		// directions again.
		pull(list, false);
		waitFor("page 1 again", () -> adapter.getCount() == 15);
		assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

		// A province with no cities shows the no-data layout with its text.
		ChoiceCityActivity none = openCities("天津", 1);
		waitFor("no data tip", () -> none.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
		assertEquals("当前没有数据", ((TextView) none.findViewById(R.id.nodata_text)).getText().toString());

		// Without the province and index extras, the screen shows a data error toast.
		start(ChoiceCityActivity.class);
		assertEquals("数据出错", lastToast());
	}

	@Test
	public void pickingACitySavesItAndReturnsToMain() {
		// No city is chosen beforehand, so the first pick starts from fresh settings.
		ChoiceCityActivity cities = openCities("江西", 13);
		ListAdapter adapter = ChoiceCityActivity.getAdapter(cities);
		waitFor("cities", () -> adapter.getCount() > 0);
		// The row is given a throwaway parent list; clicking it saves the city and returns.
		adapter.getView(0, null, new ListView(cities)).performClick();
		assertBackInMain(cities);
		assertEquals("南昌", SettingsManager.getInstance().getSelectCity());
		assertEquals("江西", SettingsManager.getInstance().getSelectProvince());
		assertEquals(1, SettingsManager.getInstance().getSelectCityId());
		// The cache files carry a city id in their names, as transfer_<id>.json and
		// search_<id>.json.
		assertFalse(new File(FileUtil.CAHCHEDIR, "transfer_0.json").exists());

		// City 1's cache files are removed first, so the second pick shows which files it writes.
		new File(FileUtil.CAHCHEDIR, "transfer_1.json").delete();
		new File(FileUtil.CAHCHEDIR, "search_1.json").delete();
		ChoiceCityActivity again = openCities("江西", 13);
		ListAdapter adapter2 = ChoiceCityActivity.getAdapter(again);
		waitFor("cities", () -> adapter2.getCount() > 0);
		// Row 1 is 九江, which is saved with id 2, code 0792 and request name jiujiang.
		adapter2.getView(1, null, new ListView(again)).performClick();
		assertBackInMain(again);
		SettingsManager settings = SettingsManager.getInstance();
		assertEquals("九江", settings.getSelectCity());
		assertEquals("0792", settings.getSelectCityCode());
		assertEquals(2, settings.getSelectCityId());
		assertEquals("jiujiang", settings.getRequestName());
		// the files are created under the id the screen was opened with (sic, ChoiceCityActivity.java:47)
		assertEquals(0, new File(FileUtil.CAHCHEDIR, "transfer_1.json").length());
		assertTrue(new File(FileUtil.CAHCHEDIR, "search_1.json").exists());
	}

	/** Opens the province screen from the intro and confirms the located city with "确定". */
	private static ChoicePronviceActivity locate(String fix) {
		// The fix goes in a system property, which clearLocation removes after each test.
		System.setProperty("amap.location", fix);
		ChoicePronviceActivity provinces = start(ChoicePronviceActivity.class,
				new Intent(app(), ChoicePronviceActivity.class).putExtra("isFirst", "isFirst"));
		// idleFor(0) runs the work already due, so the location dialog exists before it is read.
		idleFor(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// For "22.3,114.2,九龙市,弥敦道,852" the third field 九龙市 loses 市, giving 九龙 in the expected
		// title.
		String city = fix.split(",")[2].replace("市", "");
		assertEquals("您当前定位到的城市为" + city + "，是否切换至该城市？", shadowOf(dialog).getTitle().toString());
		// The confirm label sits on the negative button, so that is the one clicked.
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		return provinces;
	}

	private static ChoiceCityActivity openCities(String province, int index) {
		return start(ChoiceCityActivity.class, new Intent(app(), ChoiceCityActivity.class)
				.putExtra("province", province).putExtra("index", index));
	}

	private static void assertBackInMain(ChoiceCityActivity cities) {
		// Main must start with FLAG_ACTIVITY_CLEAR_TOP, and the city screen must set RESULT_OK and
		// finish, which is the result that makes the province screen finish in turn.
		Intent main = nextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
		assertTrue(cities.isFinishing());
	}
}
