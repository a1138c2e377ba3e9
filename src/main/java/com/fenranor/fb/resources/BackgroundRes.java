/*
 * Resolves the feedback drawables (reply bubble backgrounds and the status-bar icon) by name
 * through ResourceLookup on every call.
 */
package com.fenranor.fb.resources;

import android.content.Context;

import com.fenranor.common.ResourceLookup;

public class BackgroundRes
{

	public static int getReplyRightBackground(Context context) {
		return ResourceLookup.getInstance(context).getDrawable("fenranor_fb_reply_right_bg");
	}

	public static int getReplyLeftBackground(Context context) {
		return ResourceLookup.getInstance(context).getDrawable("fenranor_fb_reply_left_bg");
	}

	public static int getStatusBarIcon(Context context) {
		return ResourceLookup.getInstance(context).getDrawable("fenranor_fb_statusbar_icon");
	}
}
