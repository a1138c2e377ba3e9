/*
 * Resolves feedback string resource ids by name, for the contact timestamp label and notification
 * text, on every call through ResourceLookup.
 */
package com.fenranor.fb.resources;

import android.content.Context;

import com.fenranor.common.ResourceLookup;

public class NotificationStringRes
{

	/**
	 * The name also appears in ReplyViewRes, where it is looked up as a view id rather than as a
	 * string.
	 */
	public static int getContactUpdateAt(Context context) {
		return ResourceLookup.getInstance(context).getString("fenranor_fb_contact_update_at");
	}

	public static int getNotificationTickerText(Context context) {
		return ResourceLookup.getInstance(context).getString("fenranor_fb_notification_ticker_text");
	}

	public static int getNotificationContentSingleMsg(Context context) {
		return ResourceLookup.getInstance(context).getString("fenranor_fb_notification_content_formatter_single_msg");
	}

	/**
	 * Two content formatters are kept, one for a single message and one for several.
	 */
	public static int getNotificationContentMultipleMsg(Context context) {
		return ResourceLookup.getInstance(context).getString("fenranor_fb_notification_content_formatter_multiple_msg");
	}
}
