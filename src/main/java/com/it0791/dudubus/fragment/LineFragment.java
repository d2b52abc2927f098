/*
 * Line search screen with two lists. The first holds lines chosen before in the selected city,
 * stored as JSON in a file per city. The second is a pull-to-refresh list of search results from a
 * remote service. setContentView connects both lists and the search box to listener objects.
 * onResume and showFragment read the history again for the current city and switch between the
 * empty layout and the history list. searchLines sends city_code, keyword and page to a service
 * whose name and base URL come from SettingsManager, and saveHistory moves or adds a line to the
 * front of the stored history, matched by lineCode.
 */
package com.it0791.dudubus.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.R;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.fragment.base.BaseFragment;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.CityLine;
import com.it0791.dudubus.pojo.Line;
import com.it0791.dudubus.util.FileUtil;
import com.it0791.dudubus.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import unnamed.LineHistoryListType;
import unnamed.LineErrorListener;
import unnamed.LineHeaderView;
import unnamed.LineItemClickListener;
import unnamed.LineRefreshListener;
import unnamed.LineResponseListener;
import unnamed.LineSearchClickListener;
import unnamed.LineSearchTextWatcher;
import unnamed.CityLineAdapter;
import unnamed.LineAdapter;

/**
 * 线路查询页面
 */
public class LineFragment extends BaseFragment{
    private PullToRefreshListView pullList;
    private View emptyHint;
    private LineHeaderView footerView;
    private LineAdapter searchAdapter;
    private ArrayList<Line> searchResults;
    private EditText searchEdit;
    private TextView searchButton;
    private InputMethodManager inputMethodManager;
    private int searchPage;
    private int totalPages;
    /**
     * Read once when the fragment is created, then read again in onResume and showFragment, so the
     * history file always matches the current setting.
     */
    private long cityId = SettingsManager.getInstance().getSelectCityId();
    private ListView listView;
    private LinearLayout emptyLayout;
    /**
     * City seen at the previous onResume. A difference clears the search box.
     */
    private long lastCityId;
    /**
     * These two values are refreshed on each resume and used only to warn when the city has no
     * line service. searchLines reads its own fresh copies.
     */
    private String requestName;
    private String requestUrl;
    private List<CityLine> historyLines;
    private CityLineAdapter historyAdapter;
    @Override
    public void setContentView(LayoutInflater inflater,ViewGroup container) {
        inflater.inflate(R.layout.fragment_line,container);
        // Starts equal to cityId, so the first onResume does not clear the search box.
        lastCityId=cityId;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        footerView = new LineHeaderView(LineFragment.this,getActivity());
        historyAdapter = new CityLineAdapter(LineFragment.this);
        listView = (ListView)container.findViewById(R.id.line_list_view);
        pullList = (PullToRefreshListView) container.findViewById(R.id.pull_list);
        emptyHint = container.findViewById(R.id.empty_hint);
        emptyLayout = (LinearLayout) container.findViewById(R.id.empty_layout);
        searchEdit = (EditText) container.findViewById(R.id.border_search_bus_stop_edit);
        searchButton = (TextView) container.findViewById(R.id.border_search_bus_stop_button);
        // The footer is added before setAdapter, as older ListView versions require, and is marked
        // not selectable.
        listView.addFooterView(footerView,null,false);
        listView.setAdapter(historyAdapter);

        searchAdapter = new LineAdapter(LineFragment.this);

        pullList.setAdapter(searchAdapter);
        searchButton.setOnClickListener(new LineSearchClickListener(LineFragment.this));
        searchEdit.addTextChangedListener(new LineSearchTextWatcher(LineFragment.this));
        pullList.setOnRefreshListener(new LineRefreshListener(LineFragment.this));
        pullList.setOnItemClickListener(new LineItemClickListener(LineFragment.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        cityId =  SettingsManager.getInstance().getSelectCityId();
        if(lastCityId!=cityId){
            // setText also notifies the text watcher registered in setContentView.
            searchEdit.setText("");
            lastCityId=cityId;
        }
        requestName = SettingsManager.getInstance().getRequestName();
        requestUrl = SettingsManager.getInstance().getRequestUrl();

        // Only an exactly empty string counts as empty. A box holding " " keeps the results list
        // visible and the hint hidden.
        boolean searchEmpty = "".equals(searchEdit.getText().toString());
        // INVISIBLE rather than GONE keeps both views' layout space reserved while they swap.
        emptyHint.setVisibility(searchEmpty ? View.VISIBLE : View.INVISIBLE);
        pullList.setVisibility(searchEmpty ? View.INVISIBLE : View.VISIBLE);
        if(searchEmpty){
            hideNoData();
        }

        loadHistory();
        if(historyLines==null||historyLines.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            historyAdapter.cities = historyLines;
            historyAdapter.notifyDataSetChanged();
        }

        // The warning shows if either the service name or the URL is missing.
        if(TextUtils.isEmpty(requestName)||TextUtils.isEmpty(requestUrl)){
            ToastUtil.show(getActivity(),"尚未收录该城市公交线路");
        }
    }

    /**
     * Sets historyLines for the current cityId. It is null when the file does not exist yet, and
     * an empty list when the file is empty.
     */
    private void loadHistory(){
            // A city with no history file gets an empty one written and no history.
            if(!FileUtil.isSearchJson(getActivity(),cityId)){
                FileUtil.saveSearchJson(getActivity(),"",cityId);
                historyLines = null;
            }else{
                historyLines = readHistory();
            }
    }

    /**
     * Returns a new empty list when the file content is null or "". Otherwise it returns what Gson
     * parses, using the list type from LineHistoryListType so the elements come back as CityLine.
     */
    private List<CityLine> readHistory(){
        List<CityLine> cityLines = new ArrayList<CityLine>();
        Type cityLineListType = new LineHistoryListType(LineFragment.this).getType();
        String cityJson = FileUtil.getSearchJson(getActivity(),cityId);
        if(cityJson!=null&&!cityJson.equals(""))
            cityLines = RequestAction.GSON.fromJson(cityJson, cityLineListType);
        return cityLines;
    }

    /**
     * Reads the stored history, changes it, and writes all of it back to this city's file. A null
     * argument writes an empty file and clears the adapter's list instead.
     */
    public static void saveHistory(LineFragment lineFragment,CityLine cityLine) {
        String historyJson;
        List<CityLine> lines = lineFragment.readHistory();
        if(cityLine==null||cityLine.equals("")){
            FileUtil.saveSearchJson(lineFragment.getActivity(),"",lineFragment.cityId);
            lines = null;
        }else{
            if(lines!=null&&lines.size()>0){
                int size = lines.size();
                // The loop bound is the size before any insert. Take [A,B,C]: saving B matches at
                // index 1 and moves it, giving [B,A,C]. Saving D matches nothing, so at index 2 it
                // is added in front, giving [D,A,B,C].
                for(int index=0;index<size;index++){
                    if(cityLine.lineCode.equals(lines.get(index).lineCode)){
                        lines.remove(index);
                        lines.add(0,cityLine);
                        // The break stops the loop right after the move, so it never walks over
                        // the shifted list.
                        break;
                    }else if(index==size-1){
                        lines.add(0,cityLine);
                    }
                }
            }else{
                // readHistory gives an empty list for an empty file, so the new line becomes the
                // only entry.
                lines.add(cityLine);
            }
            historyJson = RequestAction.GSON.toJson(lines);
            FileUtil.saveSearchJson(lineFragment.getActivity(),historyJson,lineFragment.cityId);
        }

        // The adapter is updated here only when the history is cleared. After an add, the visible
        // list catches up when onResume or showFragment reads the file again.
        if(lines==null){
            lineFragment.historyAdapter.cities = null;
            lineFragment.historyAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showFragment() {
        super.showFragment();
        cityId =  SettingsManager.getInstance().getSelectCityId();
        loadHistory();
        if(historyLines==null||historyLines.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            historyAdapter.cities = historyLines;
            historyAdapter.notifyDataSetChanged();
        }
    }


    public static int setSearchPage(LineFragment fragment, int searchPage) {
        return fragment.searchPage = searchPage;
    }


    public static EditText getSearchEdit(LineFragment fragment) {
        return fragment.searchEdit;
    }
    public static ArrayList setSearchResults(LineFragment fragment, ArrayList searchResults) {
        return fragment.searchResults = searchResults;
    }


    public static int setTotalPages(LineFragment fragment, int totalPages) {
        return fragment.totalPages = totalPages;
    }


    public static InputMethodManager getInputMethodManager(LineFragment fragment) {
        return fragment.inputMethodManager;
    }

    public static View getEmptyHint(LineFragment fragment) {
        return fragment.emptyHint;
    }

    public static PullToRefreshListView getPullList(LineFragment fragment) {
        return fragment.pullList;
    }

    public static String getRequestName(LineFragment fragment) {
        return fragment.requestName;
    }

    public static String getRequestUrl(LineFragment fragment) {
        return fragment.requestUrl;
    }

    /**
     * The loading overlay, hidden result list and hidden no-data view are set up only before the
     * first search, while searchResults is still null. Later pages keep the current results on
     * screen.
     */
    public static void searchLines(LineFragment fragment) {
        if (fragment.searchResults == null) {
            fragment.pullList.setVisibility(View.INVISIBLE);
            fragment.showLoading();
            fragment.hideNoData();
        }

        // Settings are read fresh here instead of from the fields cached in onResume. An empty
        // service URL leaves only the path "/Service/fCarsSearch.aspx" as the address.
        String requestName = SettingsManager.getInstance().getRequestName();
        String requestUrl = SettingsManager.getInstance().getRequestUrl();

        Hashtable<String, String> param = new Hashtable<String, String>();

        param.put("city_code", requestName);
        // Leading and trailing spaces are trimmed, so "  12 " is sent as "12".
        param.put("keyword", fragment.searchEdit.getText().toString().trim());
        param.put("page", fragment.searchPage + "");
        APIManager.getInstance(fragment.getActivity()).listLine_new(param, requestUrl + "/Service/fCarsSearch.aspx", new LineErrorListener(fragment), new LineResponseListener(fragment));
    }

    public static int getSearchPage(LineFragment fragment) {
        return fragment.searchPage;
    }

    public static int getTotalPages(LineFragment fragment) {
        return fragment.totalPages;
    }

    public static ArrayList getSearchResults(LineFragment fragment) {
        return fragment.searchResults;
    }

    /**
     * Post-increment returns the page before the increase. With searchPage 1 it returns 1 and
     * leaves searchPage at 2.
     */
    public static int incrementSearchPage(LineFragment fragment) {
        return fragment.searchPage++;
    }

    public static LineAdapter getSearchAdapter(LineFragment fragment) {
        return fragment.searchAdapter;
    }

    public static ListView getListView(LineFragment fragment) {
        return fragment.listView;
    }

    public static LinearLayout getEmptyLayout(LineFragment fragment) {
        return fragment.emptyLayout;
    }

    public static LineHeaderView getFooterView(LineFragment fragment) {
        return fragment.footerView;
    }
}
