/*
 * Lazily built holder of the drawable id tables: two animation groups of two SubIndex each, four
 * frames apiece, plus two border ids and two shape ids. The getters return the lists themselves,
 * so a change made by one caller is seen by every later one.
 */
package com.garnomex.display.resource;

import com.garnomex.display.R;
import com.garnomex.display.resource.object.SubIndex;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's images by id: the light-stick animations as groups of SubIndex, and the border and
 * back shape images that a Led picks by index.
 */
public class Drawable_Resource {
	private static Drawable_Resource instance;

	/**
	 * The outer index is the group and the inner index the item, the same positions
	 * Creat_Light_Stick lists.
	 */
	private ArrayList<ArrayList<SubIndex>> array_array_ani = new ArrayList<ArrayList<SubIndex>>();
	/**
	 * Led's arg3 and arg4 index this list and arg5 indexes array_shape, so the valid stored values
	 * are 0 and 1.
	 */
	private ArrayList<Integer> array_border = new ArrayList<Integer>(
			Arrays.asList(R.drawable.border_01, R.drawable.border_02));
	private ArrayList<Integer> array_shape = new ArrayList<Integer>(
			Arrays.asList(R.drawable.shape_01, R.drawable.shape_02));

	private Drawable_Resource() {
		// Each animation plays the same four frames in its own order, e.g. group 0 item 1 runs
		// frame_04 down to frame_01.
		array_array_ani.add(new ArrayList<SubIndex>(Arrays.asList(
				new SubIndex(R.drawable.frame_01, R.drawable.frame_02, R.drawable.frame_03, R.drawable.frame_04),
				new SubIndex(R.drawable.frame_04, R.drawable.frame_03, R.drawable.frame_02, R.drawable.frame_01))));
		array_array_ani.add(new ArrayList<SubIndex>(Arrays.asList(
				new SubIndex(R.drawable.frame_03, R.drawable.frame_01, R.drawable.frame_04, R.drawable.frame_02),
				new SubIndex(R.drawable.frame_02, R.drawable.frame_04, R.drawable.frame_03, R.drawable.frame_01))));
	}

	public static Drawable_Resource getInstance() {
		// Built on the first call and reused by every call after it.
		if (instance == null) {
			instance = new Drawable_Resource();
		}
		return instance;
	}

	public ArrayList<ArrayList<SubIndex>> get_ARRAY_ARRAY_ANI() {
		return array_array_ani;
	}

	public ArrayList<Integer> get_ARRAY_BORDER() {
		return array_border;
	}

	public ArrayList<Integer> get_ARRAY_SHAPE() {
		return array_shape;
	}
}
