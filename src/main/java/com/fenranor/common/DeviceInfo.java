/*
 * Static getters that read device, app and network facts from the package manager, secure
 * settings, system services, resources and /proc, keeping no state, so every call queries afresh.
 * getAppKey and getChannel share getMetaData, which reads one manifest meta-data key and gives
 * null where the package or key is absent. getDeviceIdMd5 hashes the value getDeviceId returns.
 * The version getters pass NameNotFoundException to the caller, while getMetaData, getDeviceIdMd5
 * and getCpuInfo turn their checked failures into null, an unchecked exception or an empty string.
 */
package com.fenranor.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device, app and network facts that feedback is sent with.
 */
public class DeviceInfo
{

	/**
	 * Manifest meta-data keys looked up by getAppKey and getChannel.
	 */
	private static final String APPKEY = "FENRANOR_APPKEY";
	private static final String CHANNEL = "FENRANOR_CHANNEL";

	public static String getAppKey(Context context) {
		return getMetaData(context, APPKEY);
	}

	public static String getChannel(Context context) {
		return getMetaData(context, CHANNEL);
	}

	private static String getMetaData(Context context, String name) {
		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data at all, so it is checked
			// before the lookup; a missing key alone makes getString return null.
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The MD5 of the device id, as lower-case hex.
	 */
	public static String getDeviceIdMd5(Context context) {
		try
		{
			// An MD5 digest is always 16 bytes, so the hex result is always 32 characters.
			byte[] digest = MessageDigest.getInstance("MD5").digest(getDeviceId(context).getBytes());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
			{
				// b & 0xff maps the signed byte to 0..255 so a negative byte doesn't sign-extend,
				// and %02x pads to two digits: -1 becomes "ff" and 5 becomes "05".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e)
		{
			// Every Java platform must provide MD5, so this is wrapped unchecked rather than
			// declared.
			throw new IllegalStateException(e);
		}
	}

	public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
		// Flags 0 are enough because versionName and versionCode are part of the basic
		// PackageInfo.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/**
	 * {country, language} of the device's locale.
	 */
	public static String[] getLocaleInfo(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Country first, then language, e.g. {"US", "en"}; either is "" where the locale doesn't
		// set it.
		return new String[] { locale.getCountry(), locale.getLanguage() };
	}

	public static String getTimeZone(Context context) {
		// The id of the default zone, such as "Europe/Berlin", not an offset.
		return TimeZone.getDefault().getID();
	}

	/**
	 * The display's size in pixels, as width*height.
	 */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	/**
	 * {type, subtype} of the active network, such as {"WIFI", ""}; "Unknown" for both when there
	 * is none.
	 */
	public static String[] getNetworkAccessMode(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, and an active network may
		// still be connecting, hence both checks.
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
		{
			return new String[] { "Unknown", "Unknown" };
		}
		// Wi-Fi has no subtype, so its second entry is empty, while a mobile network gives a pair
		// such as {"MOBILE", "LTE"}.
		return new String[] { info.getTypeName(), info.getSubtypeName() };
	}

	public static String getNetworkOperatorName(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkOperatorName();
	}

	/**
	 * The first line of /proc/cpuinfo, or "" where it can't be read.
	 */
	public static String getCpuInfo() {
		try
		{
			// Anywhere the file can't be opened, the IOException lands in the catch below and ""
			// is returned.
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			try
			{
				String line = reader.readLine();
				return line == null ? "" : line.trim();
			} finally
			{
				// close sits in finally so the file is released whether readLine returns or
				// throws; an IOException from close also ends in the catch.
				reader.close();
			}
		} catch (IOException e)
		{
			return "";
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
