/*
 * Resolves view ids in the feedback layouts by resource name through ResourceLookup, for the reply
 * list, reply rows, navigation buttons and contact fields. Each getter makes a new lookup per
 * call, so callers that need an id often may want to keep the returned int.
 */
package com.fenranor.fb.resources;

import android.content.Context;

import com.fenranor.common.ResourceLookup;

public class ReplyViewRes
{

	public static int getReplyList(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_reply_list");
	}

	public static int getReplyContent(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_reply_content");
	}

	public static int getConversationContactEntry(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_conversation_contact_entry");
	}

	public static int getBack(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_back");
	}

	public static int getSend(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_send");
	}

	public static int getReplyDate(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_reply_date");
	}

	/**
	 * Right and left reply content are separate ids and pair with the right and left bubble
	 * backgrounds in BackgroundRes.
	 */
	public static int getReplyContentRight(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_reply_content_right");
	}

	public static int getReplyContentLeft(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_reply_content_left");
	}

	public static int getSave(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_save");
	}

	public static int getContactInfo(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_contact_info");
	}

	/**
	 * This looks up an id named like the string in NotificationStringRes; the two are different
	 * resource types.
	 */
	public static int getContactUpdateAt(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_contact_update_at");
	}

	/**
	 * The looked-up name differs from the method name and must match the layout's view id as
	 * written.
	 */
	public static int getConversationLogo(Context context) {
		return ResourceLookup.getInstance(context).getId("fenranor_fb_conversation_fenranor_logo");
	}
}
