/*
 * Disk cache for image bytes that picks its writer once, at construction: the card directory if
 * that is supported, otherwise a local directory, both under the same relative path. Every read,
 * write, exists and single-file delete first maps the caller's key through getFileName, so a
 * loader built with MD5 on stores each URL under the hex form of its MD5 digest.
 */
package cn.com.obsanex.util;

import cn.com.obsanex.base.MySecurity;

public class AsyncImgFileLoader {
//读写SD卡的意图
	private static final String IMG_DIR="fabmall/imgcache";
	private WriteFileToDirAbstract wftd=null;
	private boolean bMD5=false;
	public AsyncImgFileLoader(boolean isMD5) {
		bMD5=isMD5;
		init();
	}
	private void init(){
		
		wftd=new WriteToCardDir(IMG_DIR);
		if(!wftd.isSupport()){//不支持写入SD卡
			wftd=new WriteToLocalDir(IMG_DIR);
		}
	}
	public boolean exists(String fileName){
		if(wftd!=null){
			return wftd.exists(getFileName(fileName));
		}else return false;
	}
	public boolean write(String fileName,byte[] b){
		if(wftd!=null){
			return wftd.write(getFileName(fileName), b);
		}else return false;
	}
	public byte[] read(String fileName){
		if(wftd!=null){
			return wftd.read(getFileName(fileName));
		}else return null;
	}
	public void delFile(long outTimeMillis){
		if(wftd!=null){
			wftd.delFile(outTimeMillis);
		}
	}
	public void delFile(String fileName){
		if(wftd!=null){
			wftd.delFile(getFileName(fileName));
		}
	}
	public void clearDir(){
		if(wftd!=null){
			wftd.clearDir();
		}
	}
	public String getFileName(String fileName){
		String szName=fileName;
		if(bMD5){
			szName=getMD5(fileName);
		}
		return szName;
	}
	private static String getMD5(String url){
		try {
			byte[] b=MySecurity.getMD5Binary(url.getBytes());
			// An empty or null digest, or any exception, gives a null name.
			if(b==null || b.length<=0) return null;
			else return MySecurity.bytes2Hex(b);
		} catch (Exception e) {
			return null;
		}
	}
}
