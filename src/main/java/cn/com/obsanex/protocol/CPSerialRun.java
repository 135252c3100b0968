/*
 * Looks up one order by its cp_serial and copies the returned fields into a Bill held by the
 * parser. The URL is CPSERIAL_URL plus access_key and cp_serial, and no request packet is sent.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.Bill;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CPSerialRun extends HttpRunBase implements URLInterface {
	public CPSerialRun(Context context,String access_key,String cp_serial) {
		super(URLInterface.CPSERIAL_URL+"?access_key="+access_key+"&cp_serial="+cp_serial, null, new CPSerialParser());
	}
	public static class CPSerialParser extends HttpParserBase {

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

		public void setBill(Bill bill) {
			this.bill = bill;
		}

		/**
		 * When code is 0, a result given as an empty string swaps in a new Bill. Otherwise result
		 * is read as an object and its fields are written into the existing bill in place, so a
		 * Bill taken earlier from getBill changes too. The reply's order_type goes into the Bill's
		 * type. Non-zero codes set only msg.
		 */
		@Override
		public void parser(JSONObject bodyinfo) throws JSONException {
			code = bodyinfo.getInt("code");
			if (code == 0) {
				if((bodyinfo.getString("result")!=null)&&(!bodyinfo.getString("result").equals(""))){
					JSONObject jObject = bodyinfo.getJSONObject("result");
					bill.setDescription(jObject.getString("description"));
					bill.setFee(jObject.getInt("fee"));
					bill.setPin(jObject.getString("pin"));
					bill.setResult(jObject.getString("result"));
					bill.setSerial(jObject.getString("serial"));
					bill.setType(jObject.getString("order_type"));
					bill.setAmount(jObject.getInt("amount"));
				}else{
					bill = new Bill();
				}
			} else {
				msg = bodyinfo.getString("msg");
			}
		}

	}

}
