/*
 * Shows the stations of one bus line for the city chosen in SettingsManager, fetched from that
 * city's own server at requestUrl + "/Service/fCars.aspx". The listener and task classes receive
 * this activity and use the static accessors to read and write its private state: the up and down
 * station lists, which direction is shown, the adapter and the header text views. onCreate sends
 * the first request and posts a refresh task 60 seconds later on refreshButton's queue; onDestroy
 * removes that task. markStations is a static helper that flags stations from a list of bus
 * positions.
 */
package com.it0791.dudubus.activity.line;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.LineStation.Pos;
import com.it0791.dudubus.pojo.LineStation.UpStations;
import com.it0791.dudubus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.LineDetailsRefreshClickListener;
import unnamed.LineDetailsErrorListener;
import unnamed.LineDetailsHeaderView;
import unnamed.LineDetailsRefreshTask;
import unnamed.LineDetailsResponseListener;
import unnamed.LineDetailsToggleClickListener;
import unnamed.LineStationAdapter;

public class LineDetailsActvity extends BaseActivity {

    /**
     * True while the up-direction stations are displayed; outside classes flip it through
     * setShowingUpStations.
     */
    private boolean showingUpStations = true;
    private LineDetailsHeaderView headerView;
    private LineStationAdapter adapter;
    private ListView listView;
    private TextView stationCountView;
    private TextView lineNameView;
    private TextView timeView;
    private TextView statusView;
    private ImageView refreshButton;
    private ImageView switchButton;
    private String requestUrl;
    private String lineCode;
    private String cityCode;
    public ArrayList<Pos> busPosition;
    /**
     * Holds the most recently posted refresh task so onDestroy can remove exactly that instance.
     */
    private Runnable refreshRunnable;
    private ArrayList<UpStations> upStations;
    private ArrayList<UpStations> downStations;

    /**
     * Like the other setters here, it returns the assigned value, as an assignment expression
     * would.
     */
    public static ArrayList setDownStations(LineDetailsActvity actvity, ArrayList downStations) {
        actvity.downStations = downStations;
        return downStations;
    }

    public static void scheduleRefreshFor(LineDetailsActvity actvity) {
        actvity.scheduleRefresh();
    }

    public static void requestStationsFor(LineDetailsActvity actvity, boolean showLoading) {
        actvity.requestStations(showLoading);
    }

    public static ArrayList setUpStations(LineDetailsActvity actvity, ArrayList upStations) {
        actvity.upStations = upStations;
        return upStations;
    }

    public static boolean isShowingUpStations(LineDetailsActvity actvity) {
        return actvity.showingUpStations;
    }

    public static boolean setShowingUpStations(LineDetailsActvity actvity, boolean showingUpStations) {
        actvity.showingUpStations = showingUpStations;
        return showingUpStations;
    }

    public static ArrayList getDownStations(LineDetailsActvity actvity) {
        return actvity.downStations;
    }

    public static LineStationAdapter getAdapter(LineDetailsActvity actvity) {
        return actvity.adapter;
    }

    public static ArrayList getUpStations(LineDetailsActvity actvity) {
        return actvity.upStations;
    }

    public static TextView getTimeView(LineDetailsActvity actvity) {
        return actvity.timeView;
    }

    public static TextView getStatusView(LineDetailsActvity actvity) {
        return actvity.statusView;
    }

    public static TextView getStationCountView(LineDetailsActvity actvity) {
        return actvity.stationCountView;
    }

    public static TextView getLineNameView(LineDetailsActvity actvity) {
        return actvity.lineNameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_details);

        lineCode = getIntent().getStringExtra("lineCode");
        cityCode = SettingsManager.getInstance().getRequestName();
        requestUrl = SettingsManager.getInstance().getRequestUrl();

        // All three values are needed to build the request. If any is missing, the screen closes
        // before any view is looked up, so refreshButton stays null, which onDestroy checks for.
        if (cityCode == null || lineCode == null || requestUrl == null) {
            ToastUtil.show(this, "当前线路出错了");
            this.finish();
            return;
        }

        if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
            requestUrl = "http://" + requestUrl;
        }

        setTitle("公交详情");
        headerView = new LineDetailsHeaderView(this, this);
        adapter = new LineStationAdapter(this);

        listView = (ListView) findViewById(R.id.stationList);
        stationCountView = (TextView) findViewById(R.id.stationCount);
        lineNameView = (TextView) findViewById(R.id.lineName);
        timeView = (TextView) findViewById(R.id.time);
        statusView = (TextView) findViewById(R.id.status);
        refreshButton = (ImageView) findViewById(R.id.backButton);
        switchButton = (ImageView) findViewById(R.id.reloadButton);

        listView.addHeaderView(headerView);
        // The footer is a second LineDetailsHeaderView instance, separate from the headerView
        // field.
        listView.addFooterView(new LineDetailsHeaderView(this, this));

        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.setAdapter(adapter);
        refreshButton.setOnClickListener(new LineDetailsRefreshClickListener(this));
        switchButton.setOnClickListener(new LineDetailsToggleClickListener(this));

        requestStations(true);
        scheduleRefresh();
    }

    /**
     * Each call replaces refreshRunnable with a new task, so only the latest posted one can be
     * removed in onDestroy; 60000 ms is one minute.
     */
    private void scheduleRefresh() {
        refreshRunnable = new LineDetailsRefreshTask(this);
        refreshButton.postDelayed(refreshRunnable, 60000);
    }

    @Override
    protected void onDestroy() {
        // Cancel the pending refresh so it cannot run against a destroyed activity. A screen closed
        // early in onCreate has no button and nothing scheduled.
        if (refreshButton != null) {
            refreshButton.removeCallbacks(refreshRunnable);
        }
        super.onDestroy();
    }

    /**
     * Passing false gives a quiet refresh with no loading indicator; the result goes to
     * LineDetailsResponseListener and failures go to LineDetailsErrorListener.
     */
    private void requestStations(boolean showLoading) {
        if (showLoading) {
            this.showLoading();
            this.hideNoData();
        }

        // Hashtable rejects null values, but onCreate has already checked that cityCode and
        // lineCode are non-null.
        Hashtable<String, String> paramsTable = new Hashtable<String, String>();
        paramsTable.put("city_code", cityCode);
        paramsTable.put("line_code", lineCode);

        APIManager.getInstance(this)
                .getLineStation(paramsTable, requestUrl + "/Service/fCars.aspx",
                        new LineDetailsErrorListener(this),
                        new LineDetailsResponseListener(this));

    }

    // Flags the stations where a bus of the given direction has arrived or is on the way
    public static ArrayList markStations(ArrayList<UpStations> stations, ArrayList<Pos> buses, boolean isUpStation) {
        ArrayList<UpStations> stationsCopy = new ArrayList<UpStations>();

        // With no bus positions, the list is returned without any flags set.
        if (buses == null) {
            return stations;
        }

        // Flags are set on the caller's list in place and never cleared here, so a station already
        // flagged stays flagged across calls.
        for (int i = 0; i < stations.size(); i++) {
            UpStations stationItem = stations.get(i);

            // Null entries are skipped, and their indices still count toward the first-station and
            // last-station checks.
            if (stationItem == null) {
                continue;
            }

            for (int j = 0; j < buses.size(); j++) {
                Pos busItem = buses.get(j);

                // Up stations only match buses whose d is "1", and down stations only match buses
                // whose d is "2"; any other d value never sets a flag.
                if (isUpStation) {
                    if (!"1".equals(busItem.d)) {
                        continue;
                    }

                    // A station's sCode must be non-null, because equals is called on it.
                    if (!stationItem.sCode.equals(busItem.sCode)) {
                        continue;
                    }

                    // An a of "0" marks arrival everywhere except the first and last station, and
                    // an a of "2" marks on-the-way everywhere except the last. With 5 stations, a
                    // "0" at index 2 sets isArriveStation, a "0" at index 0 sets nothing, and a
                    // "2" at index 4 sets nothing.
                    if ("0".equals(busItem.a) && i != 0 && i != stations.size() - 1) {
                        stations.get(i).isArriveStation = true;
                    }
                    if ("2".equals(busItem.a) && i != stations.size() - 1) {
                        stations.get(i).isForWay = true;
                    }
                } else {
                    if (!"2".equals(busItem.d)) {
                        continue;
                    }

                    if (!stationItem.sCode.equals(busItem.sCode)) {
                        continue;
                    }

                    // The down direction applies the same position rules as the up direction.
                    if ("0".equals(busItem.a) && i != 0 && i != stations.size() - 1) {
                        stations.get(i).isArriveStation = true;
                    }
                    if ("2".equals(busItem.a) && i != stations.size() - 1) {
                        stations.get(i).isForWay = true;
                    }
                }
            }
        }

        return stations;
    }
}
