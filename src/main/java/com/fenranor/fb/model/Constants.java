/*
 * Fixed SDK type, SDK version and OS strings that FeedbackInfo adds to device JSON.
 */
package com.fenranor.fb.model;

public class Constants
{

	public static final String SDK_TYPE = "Android";
	public static final String SDK_VERSION = "4.3.1.20130620";

	public static final String OS = "Android";
}
