/*
 * Turns a response string into a JSONObject and hands it to the subclass; isParserOk becomes true
 * only when both steps finish without a JSONException.
 */
package cn.com.obsanex.protocolbase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpParserBase {
	private boolean isOk=false;
	public boolean isParserOk() {
		return isOk;
	}
	public void parserJSon(String jString) {
		try {
			parser(new JSONObject(jString));
			isOk=true;
		} catch (JSONException e) {
			return;
		}
	}
	public abstract void parser(JSONObject jobj) throws JSONException;
}
