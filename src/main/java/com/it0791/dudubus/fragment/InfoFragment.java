/*
 * Shows a pull-to-refresh news list for the selected city, with an advertisement banner as its
 * header row that cannot be selected. setContentView builds the views, attaches the refresh and
 * banner listeners, and starts one news request and one ad request. onResume repeats both
 * requests, starting again from page 1, but only when the selected city id differs from the one
 * cached in cityId. Requests go through APIManager with page and city_id parameters, and their
 * results come back to listener objects built with this fragment. Static methods that take the
 * fragment let other classes read and set the paging counters, lists and views, and start reloads.
 */
package com.it0791.dudubus.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.R;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.fragment.base.BaseFragment;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.Ad;
import com.it0791.dudubus.pojo.News;
import com.it0791.dudubus.util.AndroidUtil;
import com.calnenix.android.advertiseview.AdvertiseView;

import java.util.Hashtable;
import java.util.List;

import unnamed.InfoAdvertiseListener;
import unnamed.InfoAdErrorListener;
import unnamed.InfoListAdapter;
import unnamed.InfoPullRefreshListener;
import unnamed.InfoRefreshErrorListener;
import unnamed.InfoAdResponseListener;
import unnamed.InfoNewsResponseListener;

/**
 * 最新通告页面
 */
public class InfoFragment extends BaseFragment {
    private AdvertiseView advertiseView;
    private PullToRefreshListView listView;
    private InfoListAdapter newsAdapter;
    private List<Ad> adList;
    private List<News> newsList;
    /**
     * Sent as the "page" parameter of each news request. It starts at 1, goes back to 1 when the
     * city changes, and is moved forward by incrementPage.
     */
    private int page = 1;
    private int pageCount;//总页数
    /**
     * City id seen when the view was built. onResume compares it with the current setting to
     * decide whether to reload.
     */
    private long cityId;
    @Override
    public void setContentView(LayoutInflater inflater, ViewGroup container) {
        cityId = SettingsManager.getInstance().getSelectCityId();
        inflater.inflate(R.layout.fragment_information,container);
        newsAdapter = new InfoListAdapter(InfoFragment.this);
        advertiseView = new AdvertiseView(getActivity());
        // The banner is 160 dp tall, converted to pixels for this screen. AbsListView.LayoutParams
        // is used because the banner lives inside the list as a header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AndroidUtil.dip2px(getActivity(), 160));
        advertiseView.setLayoutParams(params);
        listView = (PullToRefreshListView)container.findViewById(R.id.information_list_view);
        // Null data with isSelectable false keeps the banner from acting as a clickable list item.
        // It is added before setAdapter below, because ListView on older Android versions rejects
        // headers added after an adapter is set.
        listView.getRefreshableView().addHeaderView(advertiseView, null, false);

        listView.setAdapter(newsAdapter);
        advertiseView.setDefaultImageResource(R.drawable.default_loading);
        advertiseView.setDescriptionViewVisible(true);

        listView.setOnRefreshListener(new InfoPullRefreshListener(InfoFragment.this));
        advertiseView.setAdvertiseListener(new InfoAdvertiseListener(InfoFragment.this));

        // At this point the adapter is still empty, so showLoading inside loadNews shows the full
        // loading overlay.
        loadNews();
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(SettingsManager.getInstance().getSelectCityId()!=cityId){
            cityId = SettingsManager.getInstance().getSelectCityId();
            // Paging restarts for the new city. The adapter still holds the previous city's rows
            // here, so the overridden showLoading shows no overlay during this reload.
            page = 1;
            loadNews();
            loadAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadAds(){
        advertiseView.showLoading();
        Hashtable<String,String> param = new Hashtable<String, String>();
        // Ads always ask for page 1, whatever the news page counter holds.
        param.put("page","1");
        // The city is read fresh from SettingsManager rather than from the cityId field. The long
        // is turned into its decimal string by concatenation.
        param.put("city_id",""+SettingsManager.getInstance().getSelectCityId());
        APIManager.getInstance(getActivity()).listAd(param,new InfoAdErrorListener(InfoFragment.this),new InfoAdResponseListener(InfoFragment.this));


    }

    private void loadNews(){
        showLoading();
        Hashtable<String,String> param = new Hashtable<String, String>();
        // The current page counter goes out as a string, so page 3 becomes "3".
        param.put("page",""+page);
        param.put("city_id",""+SettingsManager.getInstance().getSelectCityId());
        APIManager.getInstance(getActivity()).listNews(param,new InfoRefreshErrorListener(InfoFragment.this),new InfoNewsResponseListener(InfoFragment.this));
    }

    @Override
    public void showLoading() {
        // The base loading view appears only while the list has no rows. Refreshing or loading
        // more pages keeps the existing rows on screen.
        if(newsAdapter.getCount()==0){
            super.showLoading();
        }
    }

    public static int setPage(InfoFragment fragment, int page) {
        return fragment.page = page;
    }

    public static List setAdList(InfoFragment fragment, List adList) {
        return fragment.adList = adList;
    }

    public static void refreshNews(InfoFragment fragment) {
        fragment.loadNews();
    }

    public static int setPageCount(InfoFragment fragment, int pageCount) {
        return fragment.pageCount = pageCount;
    }

    public static List setNewsList(InfoFragment fragment, List newsList) {
        return fragment.newsList = newsList;
    }

    public static void refreshAds(InfoFragment fragment) {
        fragment.loadAds();
    }

    public static int getPage(InfoFragment fragment) {
        return fragment.page;
    }

    public static int getPageCount(InfoFragment fragment) {
        return fragment.pageCount;
    }

    public static List getNewsList(InfoFragment fragment) {
        return fragment.newsList;
    }

    /**
     * Post-increment returns the old value: with page 2 it returns 2 and leaves page at 3.
     */
    public static int incrementPage(InfoFragment fragment) {
        return fragment.page++;
    }

    public static AdvertiseView getAdvertiseView(InfoFragment fragment) {
        return fragment.advertiseView;
    }

    public static List getAdList(InfoFragment fragment) {
        return fragment.adList;
    }

    public static InfoListAdapter getNewsAdapter(InfoFragment fragment) {
        return fragment.newsAdapter;
    }

    public static PullToRefreshListView getListView(InfoFragment fragment) {
        return fragment.listView;
    }
}
