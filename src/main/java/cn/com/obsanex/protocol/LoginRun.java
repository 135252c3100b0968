/*
 * Logs a user in by sending phoneNum and passWord in a LoginPacket and reading the reply into a
 * UserBen. LoginRun passes Login_URL, the packet and a new LoginParser to the base class. The
 * packet writes its two fields into a JSON object, and the parser reads the status and profile
 * fields back.
 */
package cn.com.obsanex.protocol;

import android.content.Context;

import cn.com.obsanex.ben.UserBen;
import cn.com.obsanex.protocolbase.HttpPacketBase;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求
 */
public class LoginRun extends HttpRunBase implements URLInterface {

	public LoginRun(Context context, String phoneNum, String passWord) {
		super(URLInterface.Login_URL, new LoginPacket(phoneNum, passWord),
				new LoginParser());
	}

	public static class LoginPacket extends HttpPacketBase {

		private String phoneNum = "";

		private String passWord = "";

		public LoginPacket(String phoneNum, String passWord) {
			this.phoneNum = phoneNum;
			this.passWord = passWord;
		}

		/**
		 * Writes into the object it is given rather than creating one.
		 */
		@Override
		public void addToPacket(JSONObject bodyinfo) throws JSONException {
			bodyinfo.put("phoneNum", phoneNum);
			bodyinfo.put("passWord", passWord);
		}

	}

	public static class LoginParser extends HttpParserBase {

		private int statusCode = 0;

		private UserBen ben = new UserBen();

		public final int getStatusCode() {
			return statusCode;
		}

		public final UserBen getUserBen() {
			return ben;
		}

		public final String getStatusCodeToStr() {
			return statusCode == 0 ? "" : "";
		}

		/**
		 * No branch here depends on statusCode, so all six profile keys are required on every
		 * reply. ben is replaced before reading, so a missing key throws after statusCode is
		 * stored and leaves a partly filled new UserBen.
		 */
		@Override
		public void parser(JSONObject body) throws JSONException {
			statusCode = body.getInt("statusCode");
			ben = new UserBen();
			ben.setHeadImgUrl(body.getString("headImgUrl"));
			ben.setId(body.getInt("id"));
			ben.setNickName(body.getString("nickName"));
			ben.setPhoneNum(body.getString("phoneNum"));
			ben.setScore(body.getInt("score"));
			ben.setPassWord(body.getString("passWord"));
		}

	}

}
