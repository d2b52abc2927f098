/*
 * Builds the intro pager: an IntroPagerAdapter and an IntroPageChangeListener, both given this
 * activity, sit on a FixedViewPager with a three-dot indicator below it. The base header is hidden
 * on this screen, and getIndicatorView is the only way code outside the class reaches the
 * indicator.
 */
package com.it0791.dudubus.activity.splash;

import android.os.Bundle;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.compoment.FixedViewPager;
import com.it0791.dudubus.compoment.IndecatorView;

import unnamed.IntroPageChangeListener;
import unnamed.IntroPagerAdapter;

/**
 * 
 * 引导页activity
 *
 */
public class IntroductActivity extends BaseActivity {

	private FixedViewPager viewPager;
	private IntroPagerAdapter pagerAdapter;
	private IndecatorView indicatorView;

	/**
	 * Static accessor that gives code outside the class the private indicator view.
	 */
	public static IndecatorView getIndicatorView(IntroductActivity activity) {
		return activity.indicatorView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduction);
		hideHeaderView();

		pagerAdapter = new IntroPagerAdapter(this);
		viewPager = (FixedViewPager) findViewById(R.id.intro_view_pager);
		indicatorView = (IndecatorView) findViewById(R.id.intro_indicator_view);
		// The dot count is fixed at 3 here and is not read from the adapter.
		indicatorView.setCount(3);
		indicatorView.setIndicatorImage(R.drawable.intro_point_unchosen,
				R.drawable.intro_point_chosen);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setViewPagerLintener(new IntroPageChangeListener(this));
	}
}
