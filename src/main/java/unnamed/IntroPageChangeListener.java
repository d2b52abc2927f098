/*
 * Keeps the intro's page indicator in step with the pager. Only page selection acts, passing the
 * selected index straight to the indicator view; the restore, scroll and state callbacks are
 * empty.
 */
package unnamed;

import android.os.Parcelable;

import com.it0791.dudubus.activity.splash.IntroductActivity;
import com.it0791.dudubus.compoment.FixedViewPager;

public final class IntroPageChangeListener implements FixedViewPager.FixedViewPagerLintener {

    final IntroductActivity activity;

    public IntroPageChangeListener(final IntroductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRestoreInstanceState(Parcelable p) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        IntroductActivity.getIndicatorView(this.activity).setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
