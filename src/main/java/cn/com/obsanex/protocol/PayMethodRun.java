/*
 * Asks which payment methods are available for an access key and IMSI, and parses them into a list
 * of PayMethod. The URL is PAYMETHOD_URL with both values appended as query parameters, and no
 * request packet is sent.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.PayMethod;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayMethodRun extends HttpRunBase implements URLInterface {
	public PayMethodRun(Context context,String access_key,String imsi) {
		super(URLInterface.PAYMETHOD_URL+"?access_key="+access_key+"&imsi="+imsi, null, new PayMethodParser());
	}
	public static class PayMethodParser extends HttpParserBase {

		private int code = 0;

		private String msg = "";

		private List<PayMethod> infolist = new ArrayList<PayMethod>();

		public final int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public List<PayMethod> getInfolist() {
			return infolist;
		}

		public void setInfolist(List<PayMethod> infolist) {
			this.infolist = infolist;
		}

		/**
		 * When code is 0, infolist is replaced before the loop, so entries never mix with an
		 * earlier call's. An exception partway through the array leaves only the entries read so
		 * far. Each entry needs all eight pay_ and post_time keys. Other codes set msg and leave
		 * infolist as it was, including a list set through setInfolist.
		 */
		@Override
		public void parser(JSONObject bodyinfo) throws JSONException {
			code = bodyinfo.getInt("code");
			if (code == 0) {
				infolist = new ArrayList<PayMethod>();
				JSONArray jArray = bodyinfo.getJSONArray("result");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject = jArray.getJSONObject(i);
					PayMethod pMethod = new PayMethod();
					pMethod.setPay_code(jObject.getString("pay_code"));
					pMethod.setPay_id(jObject.getInt("pay_id"));
					pMethod.setPay_img(jObject.getString("pay_img"));
					pMethod.setPay_info(jObject.getString("pay_info"));
					pMethod.setPay_name(jObject.getString("pay_name"));
					pMethod.setPay_second(jObject.getInt("pay_second"));
					pMethod.setPay_status(jObject.getString("pay_status"));
					pMethod.setPost_time(jObject.getString("post_time"));
					infolist.add(pMethod);
				}
			} else {
				msg = bodyinfo.getString("msg");
			}
		}

	}

}
