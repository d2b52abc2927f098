package com.it0791.dudubus.compoment;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import unnamed.PagerAutoScrollHandler;
import unnamed.PagerChangeDispatcher;

/**
 * ViewPager with two page listeners (setViewPagerLintener, and setOnPageChangeListener as the
 * extra one), state-restore callback, and auto-scroll that pages slowly.
 */
public class FixedViewPager extends ViewPager {

	private static final int AUTO_SCROLL_MESSAGE_ID = 0;
	private static final long AUTO_SCROLL_INTERVAL = 7000L;
	/** Duration of an auto-scroll page change, ms */
	private static final int AUTO_SCROLL_DURATION = 1000;

	public interface FixedViewPagerLintener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);

		void onRestoreInstanceState(Parcelable state);
	}

	/**
	 * Scroller that uses AUTO_SCROLL_DURATION for the next scroll once setUseCustomDuration(true)
	 * has been called.
	 */
	public static class FixedScroller extends Scroller {

		private boolean useCustomDuration;

		public FixedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		public void setUseCustomDuration(boolean useCustomDuration) {
			this.useCustomDuration = useCustomDuration;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, useCustomDuration ? AUTO_SCROLL_DURATION
					: duration);
			useCustomDuration = false;
		}
	}

	private FixedViewPagerLintener pageChangeListener;
	private ViewPager.OnPageChangeListener extraPageChangeListener;
	private FixedScroller scroller;
	private PagerAutoScrollHandler autoScrollHandler;

	public FixedViewPager(Context context) {
		super(context);
		init();
	}

	public FixedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		super.setOnPageChangeListener(new PagerChangeDispatcher(this));
		autoScrollHandler = new PagerAutoScrollHandler(this);
		// ViewPager keeps its scroller and interpolator private; the scroller is replaced by
		// reflection. On failure the scroller stays null and paging keeps ViewPager's own.
		try {
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			FixedScroller fixedScroller = new FixedScroller(getContext(),
					(Interpolator) interpolatorField.get(null));
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scrollerField.set(this, fixedScroller);
			scroller = fixedScroller;
		} catch (Exception e) {
			scroller = null;
		}
	}

	public void setViewPagerLintener(FixedViewPagerLintener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * The listener given here is the extra one; the pager's own listener stays the dispatcher.
	 */
	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.extraPageChangeListener = listener;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		if (pageChangeListener != null) {
			pageChangeListener.onRestoreInstanceState(state);
		}
	}

	public void startAutoScroll() {
		autoScrollHandler.removeMessages(AUTO_SCROLL_MESSAGE_ID);
		autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_MESSAGE_ID, AUTO_SCROLL_INTERVAL);
	}

	public void stopAutoScroll() {
		autoScrollHandler.removeMessages(AUTO_SCROLL_MESSAGE_ID);
	}

	public static int getAutoScrollMessageId() {
		return AUTO_SCROLL_MESSAGE_ID;
	}

	public static FixedScroller getScroller(FixedViewPager pager) {
		return pager.scroller;
	}

	public static FixedViewPagerLintener getPageChangeListener(FixedViewPager pager) {
		return pager.pageChangeListener;
	}

	public static ViewPager.OnPageChangeListener getExtraPageChangeListener(FixedViewPager pager) {
		return pager.extraPageChangeListener;
	}
}
