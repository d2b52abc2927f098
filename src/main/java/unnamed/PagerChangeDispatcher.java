package unnamed;

import android.support.v4.view.ViewPager;

import com.it0791.dudubus.compoment.FixedViewPager;

public final class PagerChangeDispatcher
    implements ViewPager.OnPageChangeListener
{
    final FixedViewPager pager;
    
    public PagerChangeDispatcher(FixedViewPager pager)
    {
        this.pager = pager;
    }
    
    
    @Override
    public final void onPageScrollStateChanged(int state)
    {
        if (FixedViewPager.getPageChangeListener(this.pager) != null) {
            FixedViewPager.getPageChangeListener(this.pager).onPageScrollStateChanged(state);
        }
        if (FixedViewPager.getExtraPageChangeListener(this.pager) != null) {
            FixedViewPager.getExtraPageChangeListener(this.pager).onPageScrollStateChanged(state);
        }
    }
    
    
    /**
     * Scroll position and offsets reach both listeners unchanged and in the same order.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (FixedViewPager.getPageChangeListener(this.pager) != null) {
            FixedViewPager.getPageChangeListener(this.pager).onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (FixedViewPager.getExtraPageChangeListener(this.pager) != null) {
            FixedViewPager.getExtraPageChangeListener(this.pager).onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
    
    
    @Override
    public final void onPageSelected(int position)
    {
        // Both listeners get the same raw position; no wrapping is applied here.
        if (FixedViewPager.getPageChangeListener(this.pager) != null) {
            FixedViewPager.getPageChangeListener(this.pager).onPageSelected(position);
        }
        if (FixedViewPager.getExtraPageChangeListener(this.pager) != null) {
            FixedViewPager.getExtraPageChangeListener(this.pager).onPageSelected(position);
        }
    }
}
