package com.dalrotia.ocg.standard.iovalidation;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test for Violation class.
 */
public class ViolationTest {

	/**
	 * Unit test for toString().
	 */
	@Test
	public void testToString() {
		final String testStr = "test"; //$NON-NLS-1$
		final Violation violation = new Violation(testStr);
		// toString must return exactly the text given to the constructor.
		Assert.assertEquals(testStr, violation.toString());
	}

}
