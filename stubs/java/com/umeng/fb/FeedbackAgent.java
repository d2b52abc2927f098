// Stand-in for Umeng's feedback SDK: no feedback service here, startFeedbackActivity only says so.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	// Umeng's service would open its feedback conversation here.
	public void startFeedbackActivity() {
		Toast.makeText(context, "没有反馈服务", Toast.LENGTH_SHORT).show();
	}
}
