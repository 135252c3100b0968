/*
 * Requests an SMS code for a chosen money option and type, passing both ids as integers in the
 * query string, and reads the answer into an SMSCode.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.SMSCode;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSCodeRun extends HttpRunBase implements URLInterface {
	public SMSCodeRun(Context context,String access_key,int money_id,int type_id) {
		// Example: money_id 3 and type_id 1 end the URL with "&money_id=3&type_id=1".
		super("http://www.service.example/api/sms/getCode?access_key="+access_key+"&money_id="+money_id+"&type_id="+type_id, null, new SMSCodeParser());
	}
	public static class SMSCodeParser extends HttpParserBase {

		private int code = 0;

		private String msg = "";

		private SMSCode smsCode = new SMSCode();

		public int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public SMSCode getSmsCode() {
			return smsCode;
		}

		/**
		 * The same SMSCode instance is updated in place on each reply with code 0; other codes
		 * change only msg.
		 */
		@Override
		public void parser(JSONObject bodyinfo) throws JSONException {
			code = bodyinfo.getInt("code");
			if (code == 0) {
				JSONObject jObject = bodyinfo.getJSONObject("result");
				smsCode.setCode(jObject.getString("code"));
				smsCode.setId(jObject.getInt("id"));
				smsCode.setMoney_id(jObject.getInt("money_id"));
				smsCode.setPort(jObject.getString("port"));
				smsCode.setType_id(jObject.getInt("type_id"));
			} else {
				msg = bodyinfo.getString("msg");
			}
		}

	}

}
