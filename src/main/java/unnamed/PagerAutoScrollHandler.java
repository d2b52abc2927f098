package unnamed;

import android.os.Handler;
import android.os.Message;

import com.it0791.dudubus.compoment.FixedViewPager;

public final class PagerAutoScrollHandler
    extends Handler
{
    final FixedViewPager pager;
    
    public PagerAutoScrollHandler(FixedViewPager pager)
    {
        this.pager = pager;
    }
    
    
    @Override
    public final void handleMessage(Message message)
    {
        if (message.what == FixedViewPager.getAutoScrollMessageId())
        {
            // With no adapter or a single page it does not move but still reschedules, so the loop
            // keeps polling.
            if ((this.pager.getAdapter() != null) && (this.pager.getAdapter().getCount() > 1))
            {
                // Turned on before the animated move below, so that move runs with the scroller's
                // custom duration setting.
                if (FixedViewPager.getScroller(this.pager) != null) {
                    FixedViewPager.getScroller(this.pager).setUseCustomDuration(true);
                }
                int count = this.pager.getAdapter().getCount();
                int current = this.pager.getCurrentItem();
                // With 4 pages, current 1 goes to 2 and current 3 wraps to 0.
                if (current < count - 1) {
                    this.pager.setCurrentItem(current + 1, true); }
                else {
                    this.pager.setCurrentItem(0, true);
                }
            }
            
            sendEmptyMessageDelayed(FixedViewPager.getAutoScrollMessageId(), 7000L);
        }
        
        super.handleMessage(message);
    }
}
