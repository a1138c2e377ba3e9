/*
 * Converts a feedback reply between JSON and fields: the JSON constructor parses and validates,
 * and toJson writes the same five keys back. The protected constructor lets subclasses and the
 * package build a reply from values.
 */
package com.fenranor.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * One reply of a feedback conversation, from the developer or from the user. In JSON its type is
 * the TYPE name in lower case, such as "dev_reply".
 */
public class Reply
{

	public enum TYPE
	{
		DEV_REPLY, USER_REPLY
	}

	protected String replyId;
	protected String content;
	protected String create_at;
	protected String contactId;
	protected TYPE type;

	protected Reply(String replyId, String content, String create_at,
			String contactId, TYPE type)
	{
		this.replyId = replyId;
		this.content = content;
		this.create_at = create_at;
		this.contactId = contactId;
		this.type = type;
	}

	public Reply(JSONObject replyJson) throws JSONException
	{
		String typeName = replyJson.getString("type");
		for (TYPE each : TYPE.values())
		{
			// Each constant is lower-cased with Locale.US, so "dev_reply" matches DEV_REPLY
			// whatever the device's default locale is.
			if (each.name().toLowerCase(Locale.US).equals(typeName))
			{
				type = each;
			}
		}
		// type stays null when nothing matched, e.g. for "robot" or the upper-case "DEV_REPLY",
		// and such input is refused as a JSON error.
		if (type == null)
		{
			throw new JSONException("unknown reply type: " + typeName);
		}
		// getString throws JSONException for a missing key, so a parsed reply always has all five
		// fields.
		replyId = replyJson.getString("reply_id");
		content = replyJson.getString("content");
		create_at = replyJson.getString("created_at");
		contactId = replyJson.getString("contact_id");
	}

	/**
	 * Returns null where a put fails.
	 */
	public JSONObject toJson()
	{
		JSONObject replyJson = new JSONObject();
		try
		{
			// This is the same lower-casing as in the parser, so a parsed reply writes back the
			// type string it was read from.
			replyJson.put("type", type.name().toLowerCase(Locale.US));
			replyJson.put("reply_id", replyId);
			replyJson.put("content", content);
			replyJson.put("created_at", create_at);
			replyJson.put("contact_id", contactId);
			return replyJson;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
