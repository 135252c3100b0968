/*
 * Turns bytes into an MD5 digest and into lower-case hex text; chained, they give a 32-character
 * string, since a 16-byte digest prints as two hex digits per byte.
 */
package cn.com.obsanex.base;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MySecurity {
	/** the MD5 digest of b */
	public static byte[] getMD5Binary(byte[] b) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("MD5").digest(b);
	}

	/** b as lower-case hex text */
	public static String bytes2Hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte item : b) {
			// The & 0xff stops a negative byte from sign-extending, so -1 prints as ff; an empty
			// array gives empty text.
			sb.append(String.format("%02x", item & 0xff));
		}
		return sb.toString();
	}
}
