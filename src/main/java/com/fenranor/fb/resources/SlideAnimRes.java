/*
 * Resolves the four slide animation ids (in and out, from right and from left) by name through
 * ResourceLookup, doing a fresh lookup on each call.
 */
package com.fenranor.fb.resources;

import android.content.Context;

import com.fenranor.common.ResourceLookup;

public class SlideAnimRes
{

	public static int getSlideInFromRight(Context context) {
		return ResourceLookup.getInstance(context).getAnim("fenranor_fb_slide_in_from_right");
	}

	public static int getSlideOutFromRight(Context context) {
		return ResourceLookup.getInstance(context).getAnim("fenranor_fb_slide_out_from_right");
	}

	public static int getSlideInFromLeft(Context context) {
		return ResourceLookup.getInstance(context).getAnim("fenranor_fb_slide_in_from_left");
	}

	/**
	 * Like the other getters, the name must match an anim resource exactly.
	 */
	public static int getSlideOutFromLeft(Context context) {
		return ResourceLookup.getInstance(context).getAnim("fenranor_fb_slide_out_from_left");
	}

}
