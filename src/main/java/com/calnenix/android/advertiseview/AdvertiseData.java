/*
 * Read-only view of one ad's id, title, summary and image URL, which can be serialized.
 */
package com.calnenix.android.advertiseview;

import java.io.Serializable;

/**
 * 广告数据
 */
public interface AdvertiseData extends Serializable {

	String getAdId();

	String getAdTitle();

	String getAdSummary();

	String getAdImageUrl();
}
