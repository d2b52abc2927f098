/*
 * Shows bus transfer plans between two points passed in the launching Intent, with three tabs each
 * backed by a TransferListFragment. onCreate reads the endpoints, binds the views and calls
 * setupFragments. setupFragments starts one asynchronous AMap bus route search per tab, each with
 * its own sort id, and then attaches the pager adapter. Separate listener classes handle search
 * results and page or tab changes; they receive this activity and reach its private state through
 * the static accessors. saveTransferRecord keeps a per-city history of start/end pairs as JSON
 * through FileUtil, newest first and capped at ten.
 */
package com.it0791.dudubus.activity.transfer;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.compoment.FixedViewPager;
import com.it0791.dudubus.compoment.TabIndicator;
import com.it0791.dudubus.fragment.TransferListFragment;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.TransferArea;
import com.it0791.dudubus.util.FileUtil;
import com.it0791.dudubus.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.TransferAreaListType;
import unnamed.TransferSortPageListener;
import unnamed.TransferSortPagerAdapter;
import unnamed.TransferSortRouteListener;
import unnamed.TransferSortTabClickListener;

/**
 * 换乘方案
 */
public class TransferSortActivity extends BaseActivity {

    /**
     * Also used as the pager's off-screen page limit, so all three tab pages stay alive once
     * created.
     */
    private static final int NUM_PAGES = 3;
    // fragment集合
    private ArrayList<TransferListFragment> fragments;
    private FixedViewPager viewPager;
    private TabIndicator tabIndicator;
    private int selectedIndex;
    private TextView startLabel;
    private TextView endLabel;
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    /**
     * Read once when the activity object is constructed; it is the key that picks which city's
     * saved record file saveTransferRecord reads and writes.
     */
    private long selectCityId=SettingsManager.getInstance().getSelectCityId();
    private String selectedCity;

    private String startPlace;
    private String endPlace;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Rebuilt by every searchRoute call that passes the city check; it stays null if none does,
     * and getFromAndTo then returns null.
     */
    private RouteSearch.FromAndTo fromAndTo;

    /**
     * These static accessors take the activity as an argument, so the helper listener and adapter
     * classes can read and set its private fields.
     */
    public static FixedViewPager getViewPager(TransferSortActivity activity) {
        return activity.viewPager;
    }

    public static ArrayList getFragments(TransferSortActivity activity) {
        return activity.fragments;
    }

    /**
     * Returns the value it stores, so a caller can assign the index and use it in one expression.
     */
    public static int setSelectedIndex(TransferSortActivity activity, int i) {
        activity.selectedIndex = i;
        return i;
    }

    public static int getSelectedIndex(TransferSortActivity activity) {
        return activity.selectedIndex;
    }

    public static void dismissProgress(TransferSortActivity activity) {
        activity.hideProgressDialog();
    }

    public static void closeProgress(TransferSortActivity activity) {
        activity.hideProgressDialog();
    }

    public static String getStartPlace(TransferSortActivity activity) {
        return activity.startPlace;
    }

    public static String getEndPlace(TransferSortActivity activity) {
        return activity.endPlace;
    }

    public static LatLonPoint getStartPoint(TransferSortActivity activity) {
        return activity.startPoint;
    }

    public static LatLonPoint getEndPoint(TransferSortActivity activity) {
        return activity.endPoint;
    }

    public static void refreshTabs(TransferSortActivity activity) {
        activity.updateTabSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_sort);
        selectedCity = SettingsManager.getInstance().getSelectCity();
        setTitle("换乘方案");

        // The route query needs both coordinates; if either extra is missing the activity finishes
        // at once and nothing else in onCreate runs.
        startPoint = getIntent().getParcelableExtra("EXTRA_START_LATLNG");
        endPoint = getIntent().getParcelableExtra("EXTRA_END_LATLNG");
        startPlace = getIntent().getStringExtra("EXTRA_START_PLACE");
        endPlace = getIntent().getStringExtra("EXTRA_END_PLACE");
        if (startPoint == null || endPoint == null) {
            finish();
            return;
        }

        viewPager = (FixedViewPager) findViewById(R.id.transfer_view_pager);
        tabIndicator = (TabIndicator) findViewById(R.id.transfer_tab_indicator);
        startLabel = (TextView) findViewById(R.id.transfer_start_place_label);
        endLabel = (TextView) findViewById(R.id.transfer_end_place_label);

        firstTab = (TextView) findViewById(R.id.transfer_tab_first);
        secondTab = (TextView) findViewById(R.id.transfer_tab_second);
        thirdTab = (TextView) findViewById(R.id.transfer_tab_third);

        viewPager.setOffscreenPageLimit(NUM_PAGES);

        startLabel.setText("起:" + startPlace);
        endLabel.setText("终:" + endPlace);

        // Starts the three searches and sets the adapter, so it must come after the views are
        // bound; the tab and page listeners are attached afterwards.
        setupFragments();

        TransferSortTabClickListener tabClickListener = new TransferSortTabClickListener(this);
        firstTab.setOnClickListener(tabClickListener);
        secondTab.setOnClickListener(tabClickListener);
        thirdTab.setOnClickListener(tabClickListener);

        viewPager.setViewPagerLintener(new TransferSortPageListener(this));

        // Highlights the first tab, because setupFragments has just set selectedIndex to 0.
        updateTabSelection();
    }

    /**
     * 根据不同的排序进行查询
     *
     * @param selectIndex  Tab Index
     * @param searchSortId 排序条件
     */
    private void searchRoute(final int selectIndex, int searchSortId) {
        // Each call shows the progress dialog, and setupFragments makes three calls in a row; the
        // dialog is hidden here when no city is set, or later through the static
        // dismissProgress/closeProgress helpers.
        hideNoData();
        showProgressDialog();

        //查询
        if (selectedCity == null || selectedCity.equals("")) {
            ToastUtil.show(this, "还没选择城市");
            hideProgressDialog();
            return;
        } else {
            fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        }

        // The city name scopes the search. The route listener gets the tab index and sort id so
        // the asynchronous result can be matched to the tab that asked for it.
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, searchSortId, selectedCity, 0);
        RouteSearch routeSearch = new RouteSearch(getApplicationContext());
        routeSearch.setRouteSearchListener(new TransferSortRouteListener(this, selectIndex, searchSortId));
        routeSearch.calculateBusRouteAsyn(query);
    }

    /**
     * 保存换乘方案记录到本地
     *
     * @param changeRecord 一条搜索纪录
     */

    public static void saveTransferRecord(TransferSortActivity activity, TransferArea changeRecord) {
        // Starts empty, so a missing or empty stored file still leaves a list the new record can
        // be added to.
        List<TransferArea> changeList = new ArrayList<>();
        List<TransferArea> mergedList = null;
        String listJson = "";
        // Gson needs the full generic list type to rebuild TransferArea elements instead of plain
        // maps.
        Type type = new TransferAreaListType(activity).getType();
        listJson = FileUtil.getTransferJson(activity,activity.selectCityId);
        if (!listJson.equals("") && listJson != null) {
            changeList = RequestAction.GSON.fromJson(listJson, type);
        }
            if (changeRecord.equals("")) {
                FileUtil.saveTransferJson(activity,"",activity.selectCityId);
            } else {
                // Merging changes the parsed list in place; the whole list is then written back as
                // JSON and replaces the city's previous file.
                mergedList = mergeRecord(changeList, changeRecord);
                listJson = RequestAction.GSON.toJson(mergedList);
                FileUtil.saveTransferJson(activity, listJson,activity.selectCityId);
            }
    }

    /**
     * 合并纪录，最多保留10条
     */
    private static List<TransferArea> mergeRecord(List<TransferArea> changeList, TransferArea changeRecord) {
        // Keeps the list newest first with no repeated start/end pair. Example: for [A→B, C→D] and
        // record C→D, index 0 differs but is not the last index, and index 1 matches, so C→D is
        // moved to the front, giving [C→D, A→B]. A new pair is inserted only when the scan reaches
        // the last index without a match.
        if (changeList != null && changeList.size() > 0) {
            int size = changeList.size();
            int i;
            for (i = 0; i < size; i++) {
                if (!changeRecord.startArea.equals(changeList.get(i).startArea) || !changeRecord.endArea.equals(changeList.get(i).endArea)) {
                    if (i == size - 1) {
                        // Trimming happens only at exactly ten entries: the oldest, at index 9, is
                        // dropped before the new record goes to the front, so a list that starts
                        // at ten or fewer stays at ten or fewer.
                        if (size == 10) {
                            changeList.remove(9);
                        }
                        changeList.add(0, changeRecord);
                    }
                } else {
                    if (changeRecord.startArea.equals(changeList.get(i).startArea) && changeRecord.endArea.equals(changeList.get(i).endArea)) {
                        changeList.remove(i);
                        changeList.add(0, changeRecord);
                    }
                    // Stops the scan once the matching entry has been moved to the front.
                    break;
                }
            }
        } else { //空列表直接加入记录
            // First record for this city, so the list holds just the new entry.
            changeList.add(changeRecord);
        }
        return changeList;
    }

    public RouteSearch.FromAndTo getFromAndTo() {
        return fromAndTo;
    }

    /**
     * Clears all three tabs first so that only one is highlighted; an index outside 0–2 leaves
     * none selected.
     */
    private void updateTabSelection() {
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
        if (selectedIndex == 0) {
            firstTab.setSelected(true);
        } else if (selectedIndex == 1) {
            secondTab.setSelected(true);
        } else if (selectedIndex == 2) {
            thirdTab.setSelected(true);
        }
    }

    /**
     * 初始化页卡内容，创建线程查询换乘方案
     */
    private void setupFragments() {
        // One fragment per tab; the pager adapter reads this list through getFragments.
        fragments = new ArrayList<>();
        fragments.add(new TransferListFragment());
        fragments.add(new TransferListFragment());
        fragments.add(new TransferListFragment());
        // Tabs 0, 1 and 2 are searched with sort ids 4, 0 and 3, and each search reports to its
        // own TransferSortRouteListener.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                searchRoute(i, 4);
            } else if (i == 1) {
                searchRoute(i, 0);
            } else if (i == 2) {
                searchRoute(i, 3);
            }
        }

        // The TabIndicator is attached after the adapter so it has the pages to show; the pager
        // then opens on the first tab.
        viewPager.setAdapter(new TransferSortPagerAdapter(this, getSupportFragmentManager()));
        tabIndicator.setViewPager(viewPager);
        selectedIndex = 0;
        viewPager.setCurrentItem(selectedIndex);
    }
}
