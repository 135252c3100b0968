/*
 * Pins down how ParamsCheck treats empty values and nulls.
 */
package cn.com.obsanex.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParamsCheckTest {
	@Test
	public void emptyCountsAsNull() {
		// Empty text and an empty byte array count as null, while one character or a single zero
		// byte do not.
		assertTrue(ParamsCheck.isNull(""));
		assertTrue(ParamsCheck.isNull(new byte[0]));
		assertTrue(ParamsCheck.isNull((Object) null));
		assertFalse(ParamsCheck.isNull("a"));
		assertFalse(ParamsCheck.isNull(new byte[1]));
	}

	@Test
	public void twoNullsAreEqualOnlyWithEqualsNull() {
		// The third argument decides whether two nulls match; a single null never matches a value,
		// and equal values match either way.
		assertTrue(ParamsCheck.isEquals(null, null, true));
		assertFalse(ParamsCheck.isEquals(null, null, false));
		assertFalse(ParamsCheck.isEquals("a", null, true));
		assertTrue(ParamsCheck.isEquals("a", "a", false));
		assertFalse(ParamsCheck.isEquals("a", "b", true));
	}
}
