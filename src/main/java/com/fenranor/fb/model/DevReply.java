/*
 * A Reply that also carries a user name, read from and written to JSON under "user_name".
 */
package com.fenranor.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DevReply extends Reply
{

	protected String userName;

	private DevReply(String replyId, String content, String create_at,
			String contactId, String userName)
	{
		super(replyId, content, create_at, contactId, TYPE.DEV_REPLY);
		this.userName = userName;
	}

	public DevReply(JSONObject devReplyJson) throws JSONException
	{
		super(devReplyJson);
		// The type is parsed by the superclass; any type other than DEV_REPLY is rejected with a
		// JSONException.
		if (type != TYPE.DEV_REPLY)
		{
			throw new JSONException(DevReply.class.getName()
					+ ".type must be " + TYPE.DEV_REPLY);
		}
		// If the key is missing, the user name becomes an empty string.
		userName = devReplyJson.optString("user_name", "");
	}

	@Override
	public JSONObject toJson()
	{
		JSONObject devReplyJson = super.toJson();
		// Returns null when the superclass gives no JSON or the user name cannot be put.
		if (devReplyJson != null)
		{
			try
			{
				devReplyJson.put("user_name", userName);
				return devReplyJson;
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;

	}
}
