/*
 * Fetches the SMS payment options for an access key, IMSI and cp_serial, and parses them into
 * PayMoney items. Unlike the bank list, each item also carries sms_content and port. The
 * constructor sends no packet and appends the three values as query parameters.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.PayMoney;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSPayInfoRun extends HttpRunBase implements URLInterface {
	public SMSPayInfoRun(Context context,String access_key,String imsi ,String cp_serial) {
		// Parameter order is access_key, imsi, cp_serial.
		super("http://www.service.example/api/sms/payinfo?access_key="+access_key+"&imsi="+imsi+"&cp_serial="+cp_serial, null, new SMSPayInfoParser());
	}
	public static class SMSPayInfoParser extends HttpParserBase {

		private int code = 0;

		private String msg = "";

		private List<PayMoney> list = new ArrayList<PayMoney>();

		public final int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public List<PayMoney> getList() {
			return list;
		}

		public void setList(List<PayMoney> list) {
			this.list = list;
		}

		/**
		 * When code is 0, list is replaced with a new one before reading, so earlier results are
		 * dropped even if a later entry throws. Each entry needs all ten keys, with amount read
		 * last. Other codes set msg and keep the previous list.
		 */
		@Override
		public void parser(JSONObject bodyinfo) throws JSONException {
			code = bodyinfo.getInt("code");
			if (code == 0) {
				list = new ArrayList<PayMoney>();
				JSONArray jArray = bodyinfo.getJSONArray("result");
				for(int i = 0;i < jArray.length(); i ++) {
					JSONObject pObject = jArray.getJSONObject(i);
					PayMoney payMoney = new PayMoney();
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
					list.add(payMoney);
				}
			} else {
				msg = bodyinfo.getString("msg");
			}
		}

	}

}
