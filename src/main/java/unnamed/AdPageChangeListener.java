package unnamed;

import android.support.v4.view.ViewPager;

import com.it0791.dudubus.compoment.AdHeaderView;

public final class AdPageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final AdHeaderView header;
    
    public AdPageChangeListener(AdHeaderView header)
    {
        this.header = header;
    }
    
    
    @Override
    public final void onPageScrollStateChanged(int state)
    {
        
    }
    
    
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        
    }
    
    
    @Override
    public final void onPageSelected(int position)
    {
        // The modulo maps the position into the ad count, e.g. position 5 with 3 ads marks index
        // 2; the ad list must be non-null and non-empty here.
        AdHeaderView.getIndicator(this.header).setSelected(position % AdHeaderView.getAds(this.header).size());
    }
}
