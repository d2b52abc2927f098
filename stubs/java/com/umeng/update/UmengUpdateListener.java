// Stand-in for Umeng's update SDK: the listener that UmengUpdateAgent answers (status 0 Yes, 1 No, 2 NoneWifi, 3 Timeout).
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
