/*
 * Intent action strings for the exit and ask broadcasts.
 */
package cn.com.obsanex.component;

public interface BroadcastAction {

	public static final String ACTION_EXIT = "com.pf110.exit";
	public static final String ACTION_ASK = "com.pf110.ask";
	

}
