/*
 * Two bitmaps offered through getters, one for a pattern's top strip and one for its left strip.
 */
package com.garnomex.display.resource.object;

import android.graphics.Bitmap;

/**
 * A border pattern's strips. DisplayDlg draws one only when its effect_pattern is set, which
 * nothing does yet.
 */
public class PatternIndex {
	private Bitmap top_bit, left_bit;

	public Bitmap get_top_bit() {
		return top_bit;
	}

	public Bitmap get_left_bit() {
		return left_bit;
	}
}
