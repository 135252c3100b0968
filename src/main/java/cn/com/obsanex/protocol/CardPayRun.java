/*
 * Submits card details with access_key and cp_serial as query parameters and reads the resulting
 * bill. The parser keeps one Bill for its lifetime and overwrites its fields on each successful
 * reply.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.Bill;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayRun extends HttpRunBase implements URLInterface {
	public CardPayRun(Context context,String access_key,String pin ,String serial,String type,String cp_serial) {
		// Parameters are appended in a fixed order: access_key, pin, serial, type, cp_serial.
		super("http://www.service.example/api/card/pay?access_key="+access_key+"&pin="+pin+"&serial="+serial+"&type="+type+"&cp_serial="+cp_serial, null, new CardPayParser());
	}
	public static class CardPayParser extends HttpParserBase {

		private int code = 0;

		private String msg = "";

		private Bill bill = new Bill();

		public final int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public Bill getBill() {
			return bill;
		}

		/**
		 * Fields are set one at a time, so a JSONException on a later key leaves the earlier ones
		 * already updated in bill. The reply's order_type maps to the Bill's type.
		 */
		@Override
		public void parser(JSONObject bodyinfo) throws JSONException {
			code = bodyinfo.getInt("code");
			if (code == 0) {
				JSONObject jObject = bodyinfo.getJSONObject("result");
				bill.setDescription(jObject.getString("description"));
				bill.setFee(jObject.getInt("fee"));
				bill.setPin(jObject.getString("pin"));
				bill.setResult(jObject.getString("result"));
				bill.setSerial(jObject.getString("serial"));
				bill.setType(jObject.getString("order_type"));
				bill.setAmount(jObject.getInt("amount"));
			} else {
				msg = bodyinfo.getString("msg");
			}
		}

	}

}
