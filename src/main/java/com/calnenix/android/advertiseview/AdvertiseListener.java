/*
 * Callbacks for a click on an ad view and for a click on reload.
 */
package com.calnenix.android.advertiseview;

import android.view.View;

/**
 * 广告点击和重新加载的回调
 */
public interface AdvertiseListener {

	void onClickAdvertiseView(View view, AdvertiseData data);

	void onClickReload(View view);
}
