package unnamed;

import android.support.v4.view.ViewPager;

import com.it0791.dudubus.compoment.FixedViewPager;

/**
 * Fans out each page event to the pager's main listener and then to its extra listener. Either may
 * be null and is then skipped.
 */
public final class PagerChangeDispatcher
    implements ViewPager.OnPageChangeListener
{
    final FixedViewPager pager;
    
    public PagerChangeDispatcher(FixedViewPager paramFixedViewPager)
    {
        this.pager = paramFixedViewPager;
    }
    
    
    /**
     * Every callback uses the same order: main listener first, extra listener second.
     */
    @Override
    public final void onPageScrollStateChanged(int paramInt)
    {
        if (FixedViewPager.getPageChangeListener(this.pager) != null) {
            FixedViewPager.getPageChangeListener(this.pager).onPageScrollStateChanged(paramInt);
        }
        if (FixedViewPager.getExtraPageChangeListener(this.pager) != null) {
            FixedViewPager.getExtraPageChangeListener(this.pager).onPageScrollStateChanged(paramInt);
        }
    }
    
    
    /**
     * Arguments are passed through unchanged to both listeners.
     */
    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
        if (FixedViewPager.getPageChangeListener(this.pager) != null) {
            FixedViewPager.getPageChangeListener(this.pager).onPageScrolled(paramInt1, paramFloat, paramInt2);
        }
        if (FixedViewPager.getExtraPageChangeListener(this.pager) != null) {
            FixedViewPager.getExtraPageChangeListener(this.pager).onPageScrolled(paramInt1, paramFloat, paramInt2);
        }
    }
    
    
    @Override
    public final void onPageSelected(int paramInt)
    {
        if (FixedViewPager.getPageChangeListener(this.pager) != null) {
            FixedViewPager.getPageChangeListener(this.pager).onPageSelected(paramInt);
        }
        if (FixedViewPager.getExtraPageChangeListener(this.pager) != null) {
            FixedViewPager.getExtraPageChangeListener(this.pager).onPageSelected(paramInt);
        }
    }
}
