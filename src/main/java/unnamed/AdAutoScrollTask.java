/*
 * Advances the header's ad pager one page with animation and reschedules itself through
 * AdHeaderView.scheduleAutoScroll. While the header reports a touch, it does neither, so the cycle
 * stops until something schedules it again.
 */
package unnamed;

import com.it0791.dudubus.compoment.AdHeaderView;

public final class AdAutoScrollTask
    implements Runnable
{
    final AdHeaderView header;
    
    public AdAutoScrollTask(AdHeaderView header)
    {
        this.header = header;
    }
    
    
    @Override
    public final void run()
    {
        if (!AdHeaderView.isTouching(this.header))
        {
            int next = 1 + AdHeaderView.getViewPager(this.header).getCurrentItem();
            // Wraps to the first page past the last ad or when no list is loaded: with 3 ads, page
            // 2 gives next 3, which becomes 0.
            if ((AdHeaderView.getAds(this.header) == null) || (next >= AdHeaderView.getAds(this.header).size())) {
                next = 0;
            }
            AdHeaderView.getViewPager(this.header).setCurrentItem(next, true);
            AdHeaderView.scheduleAutoScroll(this.header);
        }
    }
}
