/*
 * Holds one shared image loader backed by a disk cache. init builds the instance once from the
 * application context. getImage hands requests to Volley's ImageLoader, which calls back into
 * getBitmap and putBitmap. Both cache methods key entries by the decimal string of the URL's
 * hashCode.
 */
package com.calnenix.android.imagecachelib;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;

/**
 * ImageCacheManager 开启的是硬盘缓存
 *
 */
public class ImageCacheManager implements ImageCache {

	/** Singleton instance */
	private static ImageCacheManager instance;

	/** 图片加载引擎 */
	private ImageLoader imageLoader;

	/** 图片缓存 */
	private DiskLruImageCache diskCache;

	/** 最大20M的cache */
	private static int maxDiskCacheSize = 1024 * 1024 * 20;

	private ImageCacheManager(Context context) {
		diskCache = new DiskLruImageCache(context, "ImageCache", maxDiskCacheSize, Bitmap.CompressFormat.PNG, 80);

		RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
		imageLoader = new ImageLoader(queue, this);
	}

	/**
	 * Returns null until init has run.
	 */
	public static ImageCacheManager getInstance() {
		return instance;
	}

	/** 初始化单例 */
	public static void init(Context context) {
		// Later calls are ignored, so the application context from the first call is the one kept.
		if(instance == null) {
			instance = new ImageCacheManager(context.getApplicationContext());
		}
	}

	@Override
	public Bitmap getBitmap(String url) {
		// Any NullPointerException from this lookup is rethrown as IllegalStateException, and
		// putBitmap does the same.
		try {
			return diskCache.getBitmap(String.valueOf(url.hashCode()));
		} catch(NullPointerException e) {
			throw new IllegalStateException("Disk Cache Not initialized");
		}
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		try {
			diskCache.put(String.valueOf(url.hashCode()), bitmap);
		} catch(NullPointerException e) {
			throw new IllegalStateException("Disk Cache Not initialized");
		}
	}

	/**
	 * Volley封装
	 */
	public void getImage(String url, ImageListener listener) {
		imageLoader.get(url, listener);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
