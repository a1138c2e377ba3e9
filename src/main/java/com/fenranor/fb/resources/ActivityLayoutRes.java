/*
 * Resolves feedback layout ids by their resource names through ResourceLookup, so callers need no
 * compiled R class. Each getter makes a fresh lookup on every call and returns whatever int
 * ResourceLookup gives.
 */
package com.fenranor.fb.resources;

import android.content.Context;

import com.fenranor.common.ResourceLookup;

public class ActivityLayoutRes
{

	public static int getActivityContact(Context context) {
		return ResourceLookup.getInstance(context).getLayout("fenranor_fb_activity_contact");
	}

	public static int getActivityConversation(Context context) {
		return ResourceLookup.getInstance(context).getLayout("fenranor_fb_activity_conversation");
	}

	public static int getListItem(Context context) {
		return ResourceLookup.getInstance(context).getLayout("fenranor_fb_list_item");
	}

	public static int getNewReplyAlertDialog(Context context) {
		return ResourceLookup.getInstance(context).getLayout("fenranor_fb_new_reply_alert_dialog");
	}
	
	/**
	 * Uses the same lookup as the others; only the layout name differs.
	 */
	public static int getListHeader(Context context) {
		return ResourceLookup.getInstance(context).getLayout("fenranor_fb_list_header");
	}
}
