/*
 * Asks for the SMS payment option that matches a given amount and reads it into one PayMoney.
 * money is an int appended to the query after access_key, imsi and cp_serial, and no packet is
 * sent.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.PayMoney;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSPayMoneyRun extends HttpRunBase implements URLInterface {

	public SMSPayMoneyRun(Context context,String access_key,String imsi ,String cp_serial,int money) {
		// Example: money 10 ends the URL with "&money=10".
		super("http://www.service.example/api/sms/getPayByMoney?access_key="+access_key+"&imsi="+imsi+"&cp_serial="+cp_serial+"&money="+money, null, new SMSPayMoneyParser());
	}
	public static class SMSPayMoneyParser extends HttpParserBase {

		private int code = 0;

		private String msg = "";
		private PayMoney payMoney = new PayMoney();

		public final int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public PayMoney getPayMoney() {
			return payMoney;
		}

		public void setPayMoney(PayMoney payMoney) {
			this.payMoney = payMoney;
		}

		/**
		 * Fields are written into the existing payMoney rather than a new one, so after
		 * setPayMoney the next successful parse fills the caller's object. Besides the list
		 * fields, pay_second is also read, making eleven required keys.
		 */
		@Override
		public void parser(JSONObject bodyinfo) throws JSONException {
			code = bodyinfo.getInt("code");
			if (code == 0) {
				JSONObject pObject = bodyinfo.getJSONObject("result");
				payMoney.setCode(pObject.getString("code"));
				payMoney.setCompany_id(pObject.getInt("company_id"));
				payMoney.setId(pObject.getInt("id"));
				payMoney.setImg(pObject.getString("img"));
				payMoney.setMoney(pObject.getInt("money"));
				payMoney.setName(pObject.getString("name"));
				payMoney.setPay_id(pObject.getInt("pay_id"));
				
				payMoney.setSms_content(pObject.getString("sms_content"));
				payMoney.setPort(pObject.getString("port"));
				payMoney.setAmount(pObject.getInt("amount"));
				payMoney.setPay_second(pObject.getInt("pay_second"));
				
			} else {
				msg = bodyinfo.getString("msg");
			}
		}

	}

}
