/*
 * BaseAdapter base whose pause, resume and shutdown hooks do nothing unless overridden.
 */
package cn.com.obsanex.pay.adapter;

import android.widget.BaseAdapter;

public abstract class MyAbsAdapterBase extends BaseAdapter {
	
	public void resumeImgThread(){}
	
	public void pauseImgThread(){}
	
	public void shutdownNow(){}

}
