/*
 * Passes a click on the reload control to the AdvertiseView's listener as onClickReload; with no
 * listener set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.calnenix.android.advertiseview.AdvertiseView;

/**
 * 广告重新载入点击事件监听类
 *
 */
public final class AdvertiseReloadClickListener implements View.OnClickListener {

	final AdvertiseView advertiseView;
	
	public AdvertiseReloadClickListener(AdvertiseView advertiseView) {
		this.advertiseView = advertiseView;
	}
	
	@Override
	public final void onClick(View v) {
		if (AdvertiseView.getAdvertiseListener(advertiseView) != null)
			AdvertiseView.getAdvertiseListener(advertiseView).onClickReload(v);
	}
}
