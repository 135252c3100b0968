/*
 * Builds a request body by letting a subclass fill a fresh JSONObject and then serializing it to
 * bytes; any JSONException makes getPacket return null instead of throwing.
 */
package cn.com.obsanex.protocolbase;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpPacketBase {
	public final byte[] getPacket() {
		byte[] ret=null;
		try {
			JSONObject json=new JSONObject();
			addToPacket(json);
			String szPost=json.toString();
			Log.v("TAG", "\ufffd\ufffd\ufffd\ufffd"+szPost);
			ret=szPost.getBytes();	
		} catch (JSONException e) {
			ret=null;
		}
		return ret;
	}
	public abstract void addToPacket(JSONObject json) throws JSONException;
}
