/*
 * Registers a user: RegisterPacket writes the phone number and password into the request JSON, and
 * RegisterParser reads statusCode and reason from the reply. Unlike the other Run classes here,
 * the constructor takes its packet and parser from the caller and fixes only the URL.
 */
package cn.com.obsanex.protocol;

import cn.com.obsanex.protocolbase.HttpPacketBase;
import cn.com.obsanex.protocolbase.HttpParserBase;
import cn.com.obsanex.protocolbase.HttpRunBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册请求
 */
public class RegisterRun extends HttpRunBase implements URLInterface {

    /**
     * 构造请求
     */
    public RegisterRun( String urlAction, HttpPacketBase packet, HttpParserBase parser) {
        // The nested RegisterPacket and RegisterParser match the packet and parser parameter
        // types, and both are passed straight to the base class.
        super(URLInterface.REGISTER_URL, packet, parser);
    }


    /**
     * 注册请求封包
     */
    public static class RegisterPacket extends HttpPacketBase {

        // -----------------------注册用户信息参数---------------------------------------------------

        // 电话
        private String phoneNum = "";
        // 密码
        private String passWord = "";

        // -----------------------注册用户信息参数---------------------------------------------------

        public RegisterPacket(String phoneNum, String passWord) {
            this.phoneNum = phoneNum;
            this.passWord = passWord;
        }


        @Override
        public void addToPacket(JSONObject bodyinfo) throws JSONException {
            bodyinfo.put("phoneNum", phoneNum);
            bodyinfo.put("passWord", passWord);
        }

    }


    public static class RegisterParser extends HttpParserBase {
        /**
         * 状态码
         */
        private int statusCode = 0;
        /**
         * 失败原因
         */
        private String reason = "";

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Both keys are read on every reply, whatever the status. A reply without reason therefore
         * throws JSONException after statusCode is already stored. The setters let a caller
         * overwrite either value between parses.
         */
        @Override
        public void parser(JSONObject body) throws JSONException {
            statusCode = body.getInt("statusCode");
            reason = body.getString("reason");
        }

    }

}
