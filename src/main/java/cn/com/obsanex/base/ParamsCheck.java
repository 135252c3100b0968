/*
 * Null-or-empty checks for strings, byte arrays and objects, plus a string equality test.
 */
package cn.com.obsanex.base;

public class ParamsCheck {
	public static boolean isNull(String sz){
		if(sz==null || sz.length()<=0)
			return true;
		return false;
	}
	
	public static boolean isNull(byte[] b){
		if(b==null || b.length<=0)
			return true;
		return false;
	}
	
	public static boolean isNull(Object sz){
		if(sz==null)
			return true;
		return false;
	}
	
	/**
	 * Two nulls count as equal only when bEqualsNull is true, and a single null never equals
	 * anything.
	 */
	public static boolean isEquals(String sz1, String sz2, boolean bEqualsNull)
	{
		if (bEqualsNull && sz1 == null && sz2 == null)
			return true;
		if (sz1 != null && sz2 != null)
		{
			return sz1.equals(sz2);
		}
		return false;
	}
}
