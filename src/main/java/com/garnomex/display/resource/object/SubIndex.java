/*
 * Wraps the varargs drawable ids in an ArrayList; getArray returns that list itself, not a copy.
 */
package com.garnomex.display.resource.object;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One light-stick animation: the drawable ids of its frames, in order.
 */
public class SubIndex {
	private ArrayList<Integer> array;

	public SubIndex(Integer... ids) {
		// The frame count is the number of ids passed, four for each of Drawable_Resource's
		// animations.
		array = new ArrayList<Integer>(Arrays.asList(ids));
	}

	public ArrayList<Integer> getArray() {
		return array;
	}
}
