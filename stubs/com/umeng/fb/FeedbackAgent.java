package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng's feedback agent (a feedback service): it opens FeedbackActivity. */
public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}
}
