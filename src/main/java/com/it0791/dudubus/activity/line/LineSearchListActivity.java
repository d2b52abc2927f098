/*
 * Lists the bus lines that match a search keyword in the selected city, one page at a time, from
 * requestUrl + "/Service/fCarsSearch.aspx" into a pull-to-refresh list. The page counter, total
 * page count and line list live here, but the listener classes read and write them through static
 * accessors. saveSearchHistory keeps a per-city history of chosen lines as JSON through FileUtil,
 * putting new line codes first and skipping codes already stored.
 */
package com.it0791.dudubus.activity.line;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.CityLine;
import com.it0791.dudubus.pojo.Line;
import com.it0791.dudubus.util.FileUtil;
import com.it0791.dudubus.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import unnamed.CityLineListTypeToken;
import unnamed.LineListAdapter;
import unnamed.LineSearchErrorListener;
import unnamed.LineSearchItemClickListener;
import unnamed.LineSearchRefreshListener;
import unnamed.LineSearchResponseListener;

public class LineSearchListActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private LineListAdapter adapter;
    private int page = 1;
    private int totalPages;
    private ArrayList<Line> lines;
    private String searchContent;
    /**
     * Read once, when the activity is constructed; it keys the saved search history.
     */
    private long cityId = SettingsManager.getInstance().getSelectCityId();
    private String cityCode;
    private String requestUrl;

    public static int setPage(LineSearchListActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static ArrayList setLines(LineSearchListActivity activity, ArrayList lines) {
        activity.lines = lines;
        return lines;
    }

    public static void requestLinesFor(LineSearchListActivity activity) {
        activity.requestLines();
    }

    public static int getPage(LineSearchListActivity activity) {
        return activity.page;
    }

    public static int setTotalPages(LineSearchListActivity activity, int totalPages) {
        activity.totalPages = totalPages;
        return totalPages;
    }

    public static int getTotalPages(LineSearchListActivity activity) {
        return activity.totalPages;
    }

    public static ArrayList getLines(LineSearchListActivity activity) {
        return activity.lines;
    }

    /**
     * Post-increment: when page is 1, this returns 1 and leaves page at 2.
     */
    public static int getAndIncrementPage(LineSearchListActivity activity) {
        return activity.page++;
    }

    public static PullToRefreshListView getListView(LineSearchListActivity activity) {
        return activity.listView;
    }

    public static LineListAdapter getAdapter(LineSearchListActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_list);

        searchContent = getIntent().getStringExtra("searchContent");
        cityCode = SettingsManager.getInstance().getRequestName();
        requestUrl = SettingsManager.getInstance().getRequestUrl();

        setTitle("查询详情列表");
        adapter = new LineListAdapter(this);
        // If the server address or city code is missing or empty, only a toast is shown: listView
        // stays null and no request is sent.
        if (requestUrl == null || requestUrl.equals("")
                || cityCode == null || cityCode.equals("")) {
            ToastUtil.show(this, "尚未收录该城市公交线路");
        } else {
            if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                requestUrl = "http://" + requestUrl;
            }
            listView = (PullToRefreshListView) findViewById(R.id.lineList);
            listView.setAdapter(adapter);
            listView.setOnRefreshListener(new LineSearchRefreshListener(this));
            listView.setOnItemClickListener(new LineSearchItemClickListener(this));

            requestLines();
        }
    }

    @Override
    public void showLoading() {
        if (adapter.getCount() == 0) {
            super.showLoading();
        }
    }


    public static void saveSearchHistory(LineSearchListActivity activity, CityLine line) {

        List<CityLine> searchHistory = new ArrayList<CityLine>();
        // The type token keeps the full List<CityLine> element type, which erasure would otherwise
        // lose, so Gson can build CityLine objects.
        Type type = new CityLineListTypeToken(activity).getType();
        String searchJsonString = FileUtil.getSearchJson(activity, activity.cityId);

        if(!searchJsonString.equals("") && searchJsonString != null){
            searchHistory = RequestAction.GSON.fromJson(searchJsonString,type);
        }
        if(line.equals("")){
            FileUtil.saveSearchJson(activity, "", activity.cityId);
        }else{
            // The updated list is serialised again and saved under the same city id it was read
            // from.
            List<CityLine> updatedHistory = addToHistory(searchHistory, line);
            FileUtil.saveSearchJson(activity, RequestAction.GSON.toJson(updatedHistory), activity.cityId);
        }
    }


    /*
    * 将新的线路添加到历史记录中
    */
    private static List<CityLine> addToHistory(List<CityLine> searchHistory, CityLine line){

        // The line code is compared with each entry, and any match returns the list unchanged.
        // Only after the last entry fails to match is the line inserted at index 0. For example,
        // codes [A, B] with line C become [C, A, B], while line B leaves [A, B]. line.lineCode
        // must be non-null.
        if(searchHistory != null && searchHistory.size() > 0){
            for(int i = 0,size = searchHistory.size(); i < size; i++){
                if(line.lineCode.equals(searchHistory.get(i).lineCode)){
                    return searchHistory;
                }else{
                    if(i == size - 1){
                        searchHistory.add(0,line);
                    }
                }
            }
        }else{
            // An empty history simply gets the line appended.
            searchHistory.add(line);
        }
        return searchHistory;
    }

    /*
    * 请求所搜的线路
    * */
    private void requestLines() {
        // This call goes to the override above, so it only shows loading while the list is empty.
        this.showLoading();
        this.hideNoData();

        Hashtable<String, String> paramsTable = new Hashtable<String, String>();
        paramsTable.put("city_code", cityCode);
        paramsTable.put("keyword", searchContent);
        // The page number is sent as a decimal string, starting at 1.
        paramsTable.put("page", page + "");

        APIManager.getInstance(this)
                .listLine_new(paramsTable, requestUrl + "/Service/fCarsSearch.aspx",
                        new LineSearchErrorListener(this),
                        new LineSearchResponseListener(this));
    }
}
