// Stand-in for Trinea's AutoScrollViewPager: a ViewPager that moves on by one page every interval once started.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

	private long interval = 1500;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Milliseconds between two pages.
	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	// The next page, or page 0 after the last one.
	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next >= adapter.getCount()) {
			next = 0;
		}
		setCurrentItem(next, true);
	}
}
