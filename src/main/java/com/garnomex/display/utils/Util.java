/*
 * Lazily created single instance offering integer scaling of sizes from one window width to
 * another.
 */
package com.garnomex.display.utils;

public class Util {
	private static Util instance;

	public static Util getInstance() {
		if (instance == null) {
			instance = new Util();
		}
		return instance;
	}

	/**
	 * Scales a size given for a window base pixels wide to window_width: 170 at base 800 on a
	 * 400-pixel window is 85.
	 */
	public int setting_dip(int value, int window_width, int base) {
		// Multiplying before dividing means integer division truncates only once; a base of 0
		// throws ArithmeticException.
		return value * window_width / base;
	}
}
