/*
 * Forwards a click on one ad page, with the ad it was bound to, to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.calnenix.android.advertiseview.AdvertiseData;

final class AdvertiseItemClickListener implements View.OnClickListener {

	final AdvertiseData advertiseData;
	final AdvertisePagerAdapter owner;
	
	AdvertiseItemClickListener(AdvertisePagerAdapter owner, AdvertiseData advertiseData) {
		this.owner = owner;
		this.advertiseData = advertiseData;
	}
	
	@Override
	public final void onClick(View v) {
		// Looked up per click, so clearListener stops later callbacks.
		if (owner.listener != null)
			owner.listener.onClickAdvertiseView(v, advertiseData);
	}
}
