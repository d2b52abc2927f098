/*
 * Starts InfoDetailActivity directly with its Intent extras and reads back the four views it
 * fills: title, date, content and the network image's URL. shown() joins those four values with
 * "|" so that each test can compare the whole screen as one string. The ad test passes both an
 * "ad" and an "info" extra and expects the ad's fields, so an ad extra wins over the news one.
 */
package com.it0791.dudubus;

import android.content.Intent;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.it0791.dudubus.activity.info.InfoDetailActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.pojo.Ad;
import com.it0791.dudubus.pojo.News;

import org.junit.Test;

import static org.junit.Assert.*;

/** InfoDetailActivity has no caller: it is started here with its extras. */
public class InfoDetailActivityTest extends AppTestBase {

	private InfoDetailActivity detail;

	/**
	 * The image URL is expected to be the relative path with APIManager.BASE_URL in front of it.
	 */
	private String shown() {
		return ((TextView) detail.findViewById(R.id.infoTitle)).getText() + "|" + ((TextView) detail.findViewById(R.id.infoDate)).getText()
				+ "|" + ((TextView) detail.findViewById(R.id.infoContent)).getText() + "|"
				+ ((NetworkImageView) detail.findViewById(R.id.infoImage)).getImageURL();
	}

	/**
	 * Builds a News with a title, summary, content and relative image path; the news test expects
	 * the summary, not the content, in the content view.
	 */
	private static News news() {
		News news = new News();
		news.title = "滕王阁站临时迁移";
		news.summary = "滕王阁站向北迁移50米。";
		news.content = "施工期间临时迁站。";
		news.image = "/Uploads/n4.png";
		return news;
	}

	@Test
	public void showsTheAdWhenGivenOne() {
		Ad ad = new Ad();
		ad.name = "公交卡充值优惠";
		ad.content = "充值满50元送5元。";
		ad.image = "/Uploads/a102.png";
		// seconds, as the server sends them: noon of 2015-01-01 UTC
		ad.createTime = 1420113600L;
		detail = start(InfoDetailActivity.class, new Intent(app(), InfoDetailActivity.class).putExtra("ad", ad).putExtra("info", news()));
		// 1420113600 read as seconds is 2015-01-01 12:00 UTC, so it shows "2015-01-01"; read as
		// milliseconds it would fall on 1970-01-17.
		assertEquals("公交卡充值优惠|2015-01-01|充值满50元送5元。|" + APIManager.BASE_URL + "/Uploads/a102.png", shown());
	}

	@Test
	public void showsNewsWithItsSummary() {
		detail = start(InfoDetailActivity.class, new Intent(app(), InfoDetailActivity.class).putExtra("info", news()));
		// Only the start and end are checked, because this news has no createTime and its date
		// field is left open.
		assertTrue(shown().startsWith("滕王阁站临时迁移|"));
		assertTrue(shown().endsWith("|滕王阁站向北迁移50米。|" + APIManager.BASE_URL + "/Uploads/n4.png"));
	}
}
