/*
 * Robolectric tests for the feedback code: DevReply's JSON round trip and type check, the form of
 * feedback and reply ids, the device info built for the app, and that every resource getter finds
 * its resource. Before each test a device id is stored, since the id-based values depend on it.
 */
package com.fenranor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.provider.Settings;

import com.fenranor.fb.info.FeedbackInfo;
import com.fenranor.fb.model.Constants;
import com.fenranor.fb.model.DevReply;
import com.fenranor.fb.resources.ActivityLayoutRes;
import com.fenranor.fb.resources.BackgroundRes;
import com.fenranor.fb.resources.NotificationStringRes;
import com.fenranor.fb.resources.ReplyViewRes;
import com.fenranor.fb.resources.SlideAnimRes;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Before
	public void giveTheDeviceAnId() {
		// A device has an ANDROID_ID; Robolectric's starts without one.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "9774d56d682e549c");
	}

	/**
	 * Builds a reply object with fixed values and the given type, carrying all five keys the Reply
	 * parser requires.
	 */
	private static JSONObject reply(String type) throws JSONException {
		return new JSONObject().put("type", type).put("reply_id", "RP1").put("content", "Thanks")
				.put("created_at", "2013-06-20 10:00:00").put("contact_id", "c1");
	}

	@Test
	public void devReplyIsReadAndWrittenBack() throws JSONException {
		// Comparing toString output means DevReply must write back the same keys with the same
		// values, in the same order.
		JSONObject json = reply("dev_reply").put("user_name", "dev");
		assertEquals(json.toString(), new DevReply(json).toJson().toString());

		JSONObject nameless = new DevReply(reply("dev_reply")).toJson();
		// A reply read without user_name is written back with an empty one, not with the key
		// missing.
		assertEquals("", nameless.getString("user_name"));
	}

	@Test
	public void devReplyRefusesAnyOtherType() throws JSONException {
		// A user reply, an unknown type and an object with no keys must each throw JSONException;
		// the empty catch accepts that.
		for (JSONObject json : new JSONObject[] { reply("user_reply"), reply("robot"), new JSONObject() }) {
			try {
				new DevReply(json);
				fail("accepted " + json);
			} catch (JSONException expected) {
			}
		}
	}

	@Test
	public void idsHaveTheirForm() {
		String feedbackId = FeedbackInfo.createFeedbackId(RuntimeEnvironment.getApplication());
		// FB, then in brackets the app key and a 32-digit lower-case hex value, then 13 digits and
		// a four-digit number from 1000 to 9999.
		assertTrue(feedbackId, feedbackId.matches("FB\\[garnomex_display_[0-9a-f]{32}\\]\\d{13}[1-9]\\d{3}"));
		String replyId = FeedbackInfo.createReplyId();
		// Reply ids carry the same numeric tail after RP.
		assertTrue(replyId, replyId.matches("RP\\d{13}[1-9]\\d{3}"));
	}

	@Test
	public void deviceInfoCarriesTheAppAndDevice() throws JSONException {
		JSONObject info = FeedbackInfo.buildDeviceInfo(RuntimeEnvironment.getApplication());
		assertEquals("garnomex_display", info.getString("appkey"));
		assertEquals("default", info.getString("channel"));
		assertEquals(Constants.SDK_VERSION, info.getString("sdk_version"));
		assertEquals(Constants.SDK_TYPE, info.getString("sdk_type"));
		// Robolectric's default locale is en-US, hence US and en.
		assertEquals("US", info.getString("country"));
		assertEquals("en", info.getString("language"));
		assertEquals("com.garnomex.display", info.getString("package"));
	}

	@Test
	public void everyResourceIsFoundByName() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (Class<?> res : new Class<?>[] { ActivityLayoutRes.class, ReplyViewRes.class, BackgroundRes.class,
				NotificationStringRes.class, SlideAnimRes.class }) {
			for (Method getter : res.getDeclaredMethods()) {
				// Every getter must be static and take a Context, as invoke(null, context)
				// requires; a result of 0 means the name matched no resource.
				assertNotEquals(getter.getName(), 0, getter.invoke(null, context));
			}
		}
	}
}
