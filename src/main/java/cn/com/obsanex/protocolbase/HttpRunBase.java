package cn.com.obsanex.protocolbase;

import android.util.Log;

import cn.com.obsanex.protocol.URLInterface;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRunBase implements HttpThread.HttpRunnable,URLInterface{
	private HttpPacketBase mPacket;
	private HttpParserBase mParser;
	private String mUrlAction;
	
	public HttpRunBase(String urlAction,HttpPacketBase packet,HttpParserBase parser) {
		mPacket=packet;
		mParser=parser;
		mUrlAction=urlAction;
	}
	
	@Override
	public Object onRun(HttpThread thread) throws Exception {
		String szReturn=requestByHttpGet(mUrlAction);
		
		
		mParser.parserJSon(szReturn);
		Log.v("TAG", "\ufffd\ufffd\ufffd\u0623\ufffd"+szReturn);
		if(thread.isStopRuning()) return null;
		return mParser;
	}

	public static String requestByHttpGet(String urladdress) throws Exception{
		HttpGet httpPost=new HttpGet(urladdress);
		
		HttpClient client=new DefaultHttpClient();
		HttpResponse response=client.execute(httpPost);
		if(response.getStatusLine().getStatusCode()==200){
			String szReturn=EntityUtils.toString(response.getEntity(),"UTF-8");
			return szReturn;
		}else {
			return null;
		}
		
	}
}
