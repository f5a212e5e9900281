package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK's entry point (a sharing service): it needs no setting up here. */
public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
