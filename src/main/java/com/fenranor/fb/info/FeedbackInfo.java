/*
 * Builds identifiers and a device description for feedback messages, reading app and device values
 * from DeviceInfo and the fixed strings in Constants. Feedback and reply ids share one scheme: an
 * optional prefix, then the current time in milliseconds, then four random digits, joined with no
 * separator. buildDeviceInfo gathers about twenty device and app values into one flat JSON object.
 * The class keeps no state between calls.
 */
package com.fenranor.fb.info;

import android.content.Context;

import com.fenranor.common.DeviceInfo;
import com.fenranor.fb.model.Constants;

import org.json.JSONObject;

public class FeedbackInfo
{

	private static final String TAG = FeedbackInfo.class.getName();

	/**
	 * Builds a feedback id from the app key, the hashed device id, the
	 * current time and a random four-digit number.
	 */
	public static String createFeedbackId(Context context) {
		String time = String.valueOf(System.currentTimeMillis());
		String prefix = "FB[" + DeviceInfo.getAppKey(context) + "_" + DeviceInfo.getDeviceIdMd5(context) + "]";
		// Math.random() is in [0, 1), so the cast yields 1000 to 9999 and always adds four digits;
		// for example 0.5 gives 5500.
		String random = String.valueOf((int) (1000 + 9000 * Math.random()));
		return prefix + time + random;
	}

	/**
	 * Uses the same time-plus-four-digits scheme as createFeedbackId, but with a plain "RP" prefix
	 * and no app or device part.
	 */
	public static String createReplyId() {
		String time = String.valueOf(System.currentTimeMillis());
		String random = String.valueOf((int) (1000 + 9000 * Math.random()));
		return "RP" + time + random;
	}

	/**
	 * Any exception is caught and printed, and the object is still returned, holding only the keys
	 * put before the failing call.
	 */
	public static JSONObject buildDeviceInfo(Context context) {
		JSONObject jsonInfo = new JSONObject();
		try
		{
			jsonInfo.put("device_id", DeviceInfo.getDeviceId(context));
			jsonInfo.put("idmd5", DeviceInfo.getDeviceIdMd5(context));
			jsonInfo.put("device_model", android.os.Build.MODEL);
			jsonInfo.put("appkey", DeviceInfo.getAppKey(context));
			jsonInfo.put("channel", DeviceInfo.getChannel(context));
			jsonInfo.put("app_version", DeviceInfo.getAppVersionName(context));
			jsonInfo.put("version_code", DeviceInfo.getAppVersionCode(context));
			jsonInfo.put("sdk_type", Constants.SDK_TYPE);
			jsonInfo.put("sdk_version", Constants.SDK_VERSION);
			jsonInfo.put("os", Constants.OS);
			jsonInfo.put("os_version", android.os.Build.VERSION.RELEASE);
			// getLocaleInfo is called once per key: index 0 fills country and index 1 fills
			// language.
			jsonInfo.put("country", DeviceInfo.getLocaleInfo(context)[0]);
			jsonInfo.put("language", DeviceInfo.getLocaleInfo(context)[1]);
			jsonInfo.put("timezone", DeviceInfo.getTimeZone(context));
			jsonInfo.put("resolution", DeviceInfo.getResolution(context));
			// getNetworkAccessMode is also called twice: index 0 is the access mode and index 1
			// its subtype.
			jsonInfo.put("access", DeviceInfo.getNetworkAccessMode(context)[0]);
			jsonInfo.put("access_subtype",DeviceInfo.getNetworkAccessMode(context)[1]);
			jsonInfo.put("carrier", DeviceInfo.getNetworkOperatorName(context));
			jsonInfo.put("cpu", DeviceInfo.getCpuInfo());
			jsonInfo.put("package", DeviceInfo.getPackageName(context));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonInfo;
	}
}
