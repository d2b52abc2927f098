/*
 * Supplies the ad pager's pages: each is a NetworkImageView loading one ad's image through the
 * ImageCacheManager loader, with a click handler bound to that ad. With loop set, getCount reports
 * Integer.MAX_VALUE and getRealPosition folds each pager position back onto the list, so swiping
 * has no end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.calnenix.android.advertiseview.AdvertiseData;
import com.calnenix.android.advertiseview.AdvertiseListener;
import com.calnenix.android.imagecachelib.ImageCacheManager;

import java.util.List;

/**
 * 广告图显示的适配器
 *
 */
public final class AdvertisePagerAdapter extends RecyclingPagerAdapter {
	
    public List<AdvertiseData> ads;
    /**
     * Also switches getRealPosition from returning positions unchanged to folding them around
     * 5000.
     */
    public boolean loop = false; // 是否循环滑动的标识
    public AdvertiseListener listener;
    public int defaultImageResId;
    
    /**
     * Pages already built then ignore taps, as their click handlers read this field on each click.
     */
    public static void clearListener(AdvertisePagerAdapter adapter) { // 释放引用
    	adapter.listener = null; 
    }
    
    public AdvertisePagerAdapter(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }
    
    @Override
    public final int getCount() {
    	if (loop) { // 回旋滑动的处理
    		return Integer.MAX_VALUE;
    	}
        return getAdCount();
    }
    
    public final int getAdCount() {
        // A null list counts as zero ads.
        return ads != null ? ads.size() : 0;
    }
    
    public final int getRealPosition(int position) { // 根据位置获取广告在List中的真正index
    	if (getAdCount() == 0) {
    		return 0;
    	}
    	// In loop mode 5000 is the base, e.g. with 3 ads position 5004 gives 1, 4999 gives 2 and
    	// 4998 gives 1. Without loop, the position is returned unchanged.
    	return loop ? ((position >= 5000) ? (position - 5000) % getAdCount() : (getAdCount() - (5000 - position) % getAdCount()) % getAdCount()) : position;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Every page is rebuilt when the ads change, so none keeps a replaced ad.
        return POSITION_NONE;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        NetworkImageView imageView;
        // Scale type and default image are set only on a new view; a recycled one already has
        // them.
        if (convertView == null) {
            imageView = new NetworkImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setDefaultImageResId(defaultImageResId);
        } else {
            imageView = (NetworkImageView) convertView;
        }

        AdvertiseData ad = ads.get(getRealPosition(position));
        imageView.setImageUrl(ad.getAdImageUrl(), ImageCacheManager.getInstance().getImageLoader());
        // A fresh handler per bind makes a recycled view report the ad it now shows, not the
        // previous one.
        imageView.setOnClickListener(new AdvertiseItemClickListener(this, ad));
        return imageView;
    }
}
