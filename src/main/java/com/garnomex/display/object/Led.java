/*
 * Holds one message's display settings. The constructor reads the cursor's current row, turns the
 * border indexes into window-sized strips and the shape index into a decoded bitmap through
 * Drawable_Resource, and the getters hand these to the display. After relseMemory the messages,
 * back shape and borders read as null.
 */
package com.garnomex.display.object;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garnomex.display.resource.Drawable_Resource;
import com.garnomex.display.resource.object.EffectIndex;

/**
 * The settings of one saved message, read from a led_list row:
 * arg1 font colour and arg2 background colour (packed colour ints), arg3 and arg4 border 01 and
 * 02 and arg5 the back shape (indexes into Drawable_Resource's border and shape lists), arg6
 * flash and arg7 colour change (1 on), arg8 font size and arg9 speed (for an 800-pixel-wide
 * window), arg10 message, arg11 message2 and arg13 section (1 on). arg12 is not used.
 */
public class Led {
	private int font_Color;
	private int back_Color;
	private EffectIndex outside_Border_01;
	private EffectIndex outside_Border_02;
	private Bitmap back_Shape;
	private boolean flash;
	private boolean change_Color;
	private int font_Size;
	private int speed;
	private String message;
	private String message2;
	private boolean section_check;

	/**
	 * The cursor must already sit on a row; the constructor neither moves nor closes it.
	 */
	public Led(Context context, Cursor cursor) {
		Drawable_Resource drawable_resource = Drawable_Resource.getInstance();
		font_Color = arg(cursor, "arg1");
		back_Color = arg(cursor, "arg2");
		// Each border index picks a drawable id from get_ARRAY_BORDER, e.g. arg3 0 gives
		// border_01; an index outside that list throws IndexOutOfBoundsException.
		outside_Border_01 = new EffectIndex(context,
				drawable_resource.get_ARRAY_BORDER().get(arg(cursor, "arg3")));
		outside_Border_02 = new EffectIndex(context,
				drawable_resource.get_ARRAY_BORDER().get(arg(cursor, "arg4")));
		// The back shape is decoded at its own size, while EffectIndex scales the borders to the
		// window.
		back_Shape = BitmapFactory.decodeResource(context.getResources(),
				drawable_resource.get_ARRAY_SHAPE().get(arg(cursor, "arg5")));
		// Only exactly 1 turns these on; 0 or any other value leaves them off.
		flash = arg(cursor, "arg6") == 1;
		change_Color = arg(cursor, "arg7") == 1;
		font_Size = arg(cursor, "arg8");
		speed = arg(cursor, "arg9");
		// Read with getString, so a NULL column gives a null message.
		message = cursor.getString(cursor.getColumnIndex("arg10"));
		message2 = cursor.getString(cursor.getColumnIndex("arg11"));
		section_check = arg(cursor, "arg13") == 1;
	}

	private static int arg(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndex(column));
	}

	/**
	 * Drops the strings and images once the display has stopped drawing them.
	 */
	public void relseMemory() {
		message = null;
		message2 = null;
		// recycle frees the pixel memory at once, and the field is cleared as well, so
		// get_back_Shape then returns null instead of a recycled bitmap.
		back_Shape.recycle();
		back_Shape = null;
		outside_Border_01 = null;
		outside_Border_02 = null;
	}

	public int get_font_Color() {
		return font_Color;
	}

	public int get_back_Color() {
		return back_Color;
	}

	public EffectIndex get_outside_Border_01() {
		return outside_Border_01;
	}

	public EffectIndex get_outside_Border_02() {
		return outside_Border_02;
	}

	public Bitmap get_back_Shape() {
		return back_Shape;
	}

	public boolean get_flash() {
		return flash;
	}

	public boolean get_change_Color() {
		return change_Color;
	}

	public int get_font_Size() {
		return font_Size;
	}

	public int get_speed() {
		return speed;
	}

	public String get_message() {
		return message;
	}

	public String get_message2() {
		return message2;
	}

	public boolean get_section_check() {
		return section_check;
	}
}
