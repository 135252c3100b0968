/*
 * Runs one HTTP exchange for an HttpThread. A null packet means a GET; otherwise the packet's JSON
 * bytes are POSTed. Either way the response text goes to the parser, and the parser object itself
 * is the task result, so callers check isParserOk before reading from it.
 */
package cn.com.obsanex.protocolbase;

import android.util.Log;

import cn.com.obsanex.protocol.URLInterface;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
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
		String szReturn=mPacket==null?requestByHttpGet(mUrlAction):requestByHttpPost(mUrlAction,mPacket.getPacket());
		
		
		mParser.parserJSon(szReturn);
		Log.v("TAG", "\ufffd\ufffd\ufffd\u0623\ufffd"+szReturn);
		// This check comes after the network call, so a stopped thread still sends the request and
		// parses the reply but returns null instead of the parser.
		if(thread.isStopRuning()) return null;
		return mParser;
	}

	public static String requestByHttpGet(String urladdress) throws Exception{
		HttpGet httpGet=new HttpGet(urladdress);
		
		return request(httpGet);
	}

	public static String requestByHttpPost(String urladdress,byte[] body) throws Exception{
		HttpPost httpPost=new HttpPost(urladdress);
		httpPost.setEntity(new ByteArrayEntity(body,ContentType.APPLICATION_JSON));
		return request(httpPost);
	}

	private static String request(HttpUriRequest httpRequest) throws Exception{
		HttpClient client=new DefaultHttpClient();
		try{
		HttpResponse response=client.execute(httpRequest);
		// Only a 200 status yields the body, decoded as UTF-8; every other status returns null.
		if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
			return EntityUtils.toString(response.getEntity(),"UTF-8");
		}else {
			return null;
		}
		}finally{
			// Sits in finally so each call's client releases its connections even when execute
			// throws; a new client is built for every request.
			client.getConnectionManager().shutdown();
		}
	}
}
