/*
 * Decodes one border drawable and scales it twice, into a full-width horizontal strip and a
 * full-height vertical strip, using the window size that Main recorded. Top and bottom share one
 * bitmap and left and right the other.
 */
package com.garnomex.display.resource.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garnomex.display.Main;

/**
 * One border image scaled into the strips DisplayDlg draws: top and bottom are the window's width
 * by 20 pixels, left and right 20 pixels by its height.
 */
public class EffectIndex {
	/** Where the right and bottom strips start: the window's width and height less 20. */
	public static int width_20;
	public static int height_20;

	private Bitmap horizontal_bit, vertical_bit;

	/**
	 * Main must have recorded the window size first, and every construction rewrites the static
	 * width_20 and height_20.
	 */
	public EffectIndex(Context context, int id) {
		// E.g. an 800 by 480 window gives width_20 780 and height_20 460.
		width_20 = Main.window_width - 20;
		height_20 = Main.window_height - 20;

		// The decoded image serves only as the source of the two scaled copies.
		Bitmap image = BitmapFactory.decodeResource(context.getResources(), id);
		horizontal_bit = Bitmap.createScaledBitmap(image, Main.window_width, 20, true);
		vertical_bit = Bitmap.createScaledBitmap(image, 20, Main.window_height, true);
	}

	public Bitmap get_top_bit() {
		return horizontal_bit;
	}

	public Bitmap get_bottom_bit() {
		return horizontal_bit;
	}

	public Bitmap get_left_bit() {
		return vertical_bit;
	}

	public Bitmap get_right_bit() {
		return vertical_bit;
	}
}
