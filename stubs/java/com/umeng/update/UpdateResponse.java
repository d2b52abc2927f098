// Stand-in for Umeng's update SDK: the answer to an update check that finds a newer version.
package com.umeng.update;

public class UpdateResponse {

	public String updateLog;
}
