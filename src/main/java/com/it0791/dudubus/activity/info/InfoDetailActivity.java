/*
 * Shows the detail screen for one ad or one news item, passed in as serializable intent extras. It
 * fills a title, a date, a text body and an image fetched over the network through APIManager's
 * shared image loader. When both extras are present the ad is shown; when neither is, the views
 * keep their layout defaults.
 */
package com.it0791.dudubus.activity.info;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.pojo.Ad;
import com.it0791.dudubus.pojo.News;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView dateView;
    private NetworkImageView imageView;
    private TextView contentView;
    private Ad ad;
    private News news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Either extra may be absent, in which case getSerializableExtra returns null for it.
        ad = (Ad) getIntent().getSerializableExtra("ad");
        news = (News) getIntent().getSerializableExtra("info");


        setTitle("资讯详情");


        titleView = (TextView) findViewById(R.id.infoTitle);
        dateView = (TextView) findViewById(R.id.infoDate);
        imageView = (NetworkImageView) findViewById(R.id.infoImage);
        contentView = (TextView) findViewById(R.id.infoContent);

        // The ad takes precedence, so news is only read when no ad was passed.
        if (ad != null) {
            titleView.setText(ad.name);
            dateView.setText(getLastDate(ad.createTime));
            contentView.setText(ad.content);
            // The image path is relative, so it is prefixed with APIManager.BASE_URL before
            // loading.
            imageView.setImageUrl(APIManager.BASE_URL + ad.image, APIManager.getInstance(this).getImageLoader());
        } else if (news != null) {
            titleView.setText(news.title);
            dateView.setText(getLastDate(news.createTime));
            // A news item shows its summary as the body text.
            contentView.setText(news.summary);
            imageView.setImageUrl(APIManager.BASE_URL + news.image, APIManager.getInstance(this).getImageLoader());
        }

    }

    /**
     * Formats time, in seconds as the server sends it, as a yyyy-MM-dd date in the default time
     * zone.
     */
    public String getLastDate(long time) {
        // Server seconds become the milliseconds Date expects: 86400 gives 86,400,000 ms, which
        // formats as 1970-01-02 in UTC.
        Date date = new Date(time * 1000L);

        // A new formatter per call keeps calls independent, since SimpleDateFormat holds mutable
        // state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
