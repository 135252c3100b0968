/*
 * Fetches payment info for an access key. The result is one PayInfo with scalar fields plus two
 * nested lists: the money options as PayMoney and the payment types as PayType. The constructor
 * sends no packet and builds the URL from a literal plus access_key. The parser fills a fresh
 * PayInfo each time code is 0 and otherwise records msg.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.PayInfo;
import cn.com.obsanex.ben.PayMoney;
import cn.com.obsanex.ben.PayType;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoRun extends HttpRunBase implements URLInterface {
	public PayInfoRun(Context context,String access_key) {
		super("http://www.service.example/api/card/payinfo?access_key="+access_key, null, new PayInfoParser());
	}
	public static class PayInfoParser extends HttpParserBase {

		private int code = 0;

		private String msg = "";
		
		private PayInfo payInfo = new PayInfo();

		public final int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}
		
		public PayInfo getPayInfo() {
			return payInfo;
		}

		/**
		 * A new PayInfo is assigned to the field before any key is read, so a JSONException
		 * partway through leaves getPayInfo returning a partly filled object.
		 */
		@Override
		public void parser(JSONObject bodyinfo) throws JSONException {
			code = bodyinfo.getInt("code");
			if (code == 0) {
				JSONObject jObject = bodyinfo.getJSONObject("result");
				payInfo = new PayInfo();
				payInfo.setPay_code(jObject.getString("pay_code"));
				payInfo.setPay_id(jObject.getInt("pay_id"));
				payInfo.setPay_img(jObject.getString("pay_img"));
				payInfo.setPay_info(jObject.getString("pay_info"));
				payInfo.setPay_name(jObject.getString("pay_name"));
				payInfo.setPay_second(jObject.getInt("pay_second"));
				payInfo.setPay_status(jObject.getString("pay_status"));
				payInfo.setPost_time(jObject.getString("post_time"));
				// Both arrays are collected into local lists and attached only after both loops
				// finish. A failure in either loop therefore leaves payInfo without the new lists.
				List<PayMoney> payMonies = new ArrayList<PayMoney>();
				JSONArray jArray = jObject.getJSONArray("money");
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
					payMoney.setAmount(pObject.getInt("amount"));
					payMonies.add(payMoney);
				}
				List<PayType> payTypes = new ArrayList<PayType>();
				// jArray is reused for the second array; "type" sits inside result, next to
				// "money".
				jArray = jObject.getJSONArray("type");
				for(int i = 0;i < jArray.length(); i ++) {
					JSONObject pObject = jArray.getJSONObject(i);
					PayType payType = new PayType();
					payType.setCode(pObject.getString("code"));
					payType.setId(pObject.getInt("id"));
					payType.setName(pObject.getString("name"));
					payType.setPay_id(pObject.getInt("pay_id"));
					payTypes.add(payType);
				}
				payInfo.setMoney(payMonies);
				payInfo.setType(payTypes);
			} else {
				msg = bodyinfo.getString("msg");
			}
		}

	}

}
