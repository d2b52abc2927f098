/*
 * Keeps the indicator and description in step with the pager. Each selected raw position is mapped
 * to a list index through the adapter. That index is selected on the indicator view and, when the
 * data list has that index, that ad's description text is shown. The two scroll callbacks are left
 * empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.calnenix.android.advertiseview.AdvertiseData;
import com.calnenix.android.advertiseview.AdvertiseView;

/**
 * 滑动切换广告事件监听类
 *
 */
public final class AdvertisePageChangeListener implements ViewPager.OnPageChangeListener {

	final AdvertiseView advertiseView;
	
	public AdvertisePageChangeListener(AdvertiseView advertiseView) {
		this.advertiseView = advertiseView;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
    
	@Override
	public final void onPageSelected(int position) {
        // Without an adapter there is no mapping, so nothing changes.
        if (AdvertiseView.getAdapter(advertiseView) != null) {
        	AdvertiseView.getIndicatorView(advertiseView).setSelected(AdvertiseView.getAdapter(advertiseView).getRealPosition(position));
            
        	if (AdvertiseView.getDataList(advertiseView) != null) { // 设置广告简介
                position = AdvertiseView.getAdapter(advertiseView).getRealPosition(position);
                // Without loop the raw position comes back unchanged, so this bound check keeps
                // get() inside the list.
                if (position<AdvertiseView.getDataList(advertiseView).size()) {
                    AdvertiseData adData = (AdvertiseData) AdvertiseView.getDataList(advertiseView).get(position);
                    AdvertiseView.getDescriptionView(advertiseView).setText(AdvertiseView.getDescriptionText(adData));
                }
            }
        }
    }
}
