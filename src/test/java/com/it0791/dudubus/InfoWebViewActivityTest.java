package com.it0791.dudubus;

import android.content.Intent;
import android.webkit.WebView;

import com.it0791.dudubus.activity.info.InfoWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class InfoWebViewActivityTest extends AppTestBase {

	private InfoWebViewActivity open(String url) {
		return start(InfoWebViewActivity.class, new Intent(app(), InfoWebViewActivity.class).putExtra("url", url));
	}

	@Test
	public void loadsTheUrlWithHttpPrependedAndJavaScriptOn() {
		String url = server.baseUrl().replace("http://", "") + "/NewsApi/detail?id=1";
		WebView web = InfoWebViewActivity.getWebView(open(url));
		assertEquals("http://" + url, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void linksStayInTheViewWhichShowsFrom80PercentOrWhenFinished() {
		InfoWebViewActivity activity = open("http://example.org/news");
		WebView web = InfoWebViewActivity.getWebView(activity);
		ShadowWebView shadow = shadowOf(web);
		// Returning true keeps the link from being handed elsewhere; the client loads it itself,
		// so it becomes the last loaded URL.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/next"));
		assertEquals("http://example.org/next", shadow.getLastLoadedUrl());

		// 79 is just below the threshold: the web view stays hidden and the loading view shown,
		// and at 80 they swap.
		shadow.getWebChromeClient().onProgressChanged(web, 79);
		assertFalse(web.isShown());
		assertTrue(activity.findViewById(R.id.loading_view).isShown());
		shadow.getWebChromeClient().onProgressChanged(web, 80);
		assertTrue(web.isShown());
		assertFalse(activity.findViewById(R.id.loading_view).isShown());

		// A new page start hides the web view again until onPageFinished shows it.
		shadow.getWebViewClient().onPageStarted(web, "http://example.org/next", null);
		assertFalse(web.isShown());
		shadow.getWebViewClient().onPageFinished(web, "http://example.org/next");
		assertTrue(web.isShown());
		assertFalse(activity.findViewById(R.id.loading_view).isShown());
	}
}
