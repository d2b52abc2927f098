/*
 * Placeholder ad for when there is nothing to show: id and image URL are null, and title and
 * summary both read 暂无数据 (no data yet).
 */
package unnamed;

import com.calnenix.android.advertiseview.AdvertiseData;

public final class EmptyAdvertiseData implements AdvertiseData {

	private static final long serialVersionUID = -4727751186870569621L;
	
	public EmptyAdvertiseData() {
	}
	
	@Override
	public final String getAdId() {
		return null;
	}

	@Override
	public final String getAdTitle() {
		return "暂无数据";
	}

	@Override
	public final String getAdSummary() {
		return "暂无数据";
	}

	@Override
	public final String getAdImageUrl() {
		return null;
	}
}
