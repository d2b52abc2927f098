/*
 * Holds a full-size ViewPager with a page indicator laid over its bottom edge, and schedules an
 * auto-scroll task three seconds after construction. Its state (ads, touching flag, pager,
 * indicator) is private and reached by the listener and task classes through the static accessors,
 * each given the view as argument. load requests page 1 of ads for the selected city with an error
 * listener and a response listener. AdHeaderPagerAdapter builds one page per entry of ads, each
 * showing the ad's image.
 */
package com.it0791.dudubus.compoment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.it0791.dudubus.R;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.Ad;

import java.util.Hashtable;
import java.util.List;

import unnamed.AdAutoScrollTask;
import unnamed.AdClickListener;
import unnamed.AdErrorListener;
import unnamed.AdListResponseListener;
import unnamed.AdPageChangeListener;
import unnamed.AdTouchListener;

/**
 * Ad banner: a pager of the selected city's ads with a page indicator at the bottom. It pages on
 * by itself every 3 s; a tick that finds it touched ends the paging (AdAutoScrollTask).
 */
public class AdHeaderView extends FrameLayout {

	/**
	 * Delay before each auto-scroll tick, in ms.
	 */
	private static final long AUTO_SCROLL_DELAY = 3000L;

	private ViewPager viewPager;
	private IndecatorView indicator;
	/**
	 * Raw list whose entries are Ad objects; null means no pages.
	 */
	private List ads;
	/**
	 * Written by AdTouchListener through setTouching and read through isTouching.
	 */
	private boolean touching;

	public AdHeaderView(Context context) {
		this(context, null);
	}

	public AdHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setOnPageChangeListener(new AdPageChangeListener(this));
		viewPager.setOnTouchListener(new AdTouchListener(this));
		// Added first, so it is drawn under the indicator.
		addView(viewPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		indicator = new IndecatorView(context);
		// Full width, its own height, pinned to the bottom of the frame.
		addView(indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// The first tick is scheduled here, before any ads are loaded.
		scheduleAutoScroll(this);
	}

	/**
	 * Requests the first page of ads of the selected city; AdListResponseListener shows them.
	 */
	public void load() {
		// Hashtable rejects null keys and values; the string concatenation turns the city id into
		// text.
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("page", "1");
		params.put("city_id", "" + SettingsManager.getInstance().getSelectCityId());
		APIManager.getInstance(getContext()).listAd(params, new AdErrorListener(this),
				new AdListResponseListener(this));
	}

	/**
	 * Static accessors for the listener and task classes, which hold this view and pass it in.
	 */
	public static boolean isTouching(AdHeaderView h) {
		return h.touching;
	}

	public static void setTouching(AdHeaderView h, boolean touching) {
		h.touching = touching;
	}

	public static ViewPager getViewPager(AdHeaderView h) {
		return h.viewPager;
	}

	public static List getAds(AdHeaderView h) {
		return h.ads;
	}

	public static void setAds(AdHeaderView h, List ads) {
		h.ads = ads;
	}

	public static IndecatorView getIndicator(AdHeaderView h) {
		return h.indicator;
	}

	public static void scheduleAutoScroll(AdHeaderView h) {
		// Each call posts one more task to this view's message queue.
		h.postDelayed(new AdAutoScrollTask(h), AUTO_SCROLL_DELAY);
	}

	/**
	 * One page per ad; a click opens the ad (AdClickListener).
	 */
	public static class AdHeaderPagerAdapter extends PagerAdapter {

		public final AdHeaderView headerView;

		public AdHeaderPagerAdapter(AdHeaderView headerView) {
			this.headerView = headerView;
		}

		@Override
		public int getCount() {
			// No ads yet gives an empty pager.
			return headerView.ads == null ? 0 : headerView.ads.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own view, which is what instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// ads must hold Ad objects, or this cast throws.
			Ad ad = (Ad) headerView.ads.get(position);
			View view = LayoutInflater.from(container.getContext()).inflate(
					R.layout.view_adheader_item, container, false);
			NetworkImageView imageView = (NetworkImageView) view
					.findViewById(R.id.adheader_item_image);
			// NetworkImageView fetches the image through the shared Volley ImageLoader.
			imageView.setImageUrl(ad.getAdImageUrl(),
					APIManager.getInstance(container.getContext()).getImageLoader());
			// The click listener gets the adapter, the ad's type and link, and the page position.
			imageView.setOnClickListener(new AdClickListener(this, ad.type, ad.link, position));
			// the clickable page takes the finger-down, so it reports the touch too
			imageView.setOnTouchListener(new AdTouchListener(headerView));
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this position.
			container.removeView((View) object);
		}
	}
}
