package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test cases for FarePartition
 */
public class TestFarePartition extends ExtendedTestCase {

	
	/**
	 * Only the first two codes are used, for the single and paired equality checks.
	 */
	private static final String[] allowedCabinTypes =  {"E","R","N","B","F"};
	
	

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
	}



	public void testInstantiation() {
		
		//	Try to instantiate a fare partition with an invalid code at creation - should fail 
		boolean illegalCode = true;
		try {
			final String errorCabin = null;
			// A null cabin must be rejected with IllegalArgumentException.
			new FarePartition(errorCabin);
		} catch (final IllegalArgumentException e) {
			illegalCode = false;
		}
		assertFalse(
				"The creation of a fare partition with an illegal cabin should not succeed",
				illegalCode);
		
		// Try to instantiate an E-N fare partition	
		try {
			new FarePartition("E","N");
		} catch (final Exception e) {
			illegalCode = false;
		}
		assertFalse(
				"The creation of a fare partition with combination E-N should not succeed",
				illegalCode);
		// Try to instantiate an N-E fare partition
		try {
			new FarePartition("N","E");
		} catch (final Exception e) {
			illegalCode = false;
		}
		assertFalse(
				"The creation of a fare partition with combination N-E should not succeed",
				illegalCode);
		// Try to instantiate an N-N fare partition
		try {
			new FarePartition("N","N");
		} catch (final Exception e) {
			illegalCode = false;
		}
		assertFalse(
				"The creation of a fare partition with combination same cabins should not succeed",
				illegalCode);
	}
	
	
	
	public void testEqualsHashCode() {
		// Partitions built from the same cabin code must be equal and have equal hash codes, as
		// the equals/hashCode contract requires. This holds for one cabin and for a pair.
		FarePartition fp1 = new FarePartition(allowedCabinTypes[0]);
		FarePartition fp2 = new FarePartition(allowedCabinTypes[0]);
		
		assertEquals(fp1,fp2);
		assertEquals(fp1.hashCode(),fp2.hashCode());
		
		fp1 = new FarePartition(allowedCabinTypes[0],allowedCabinTypes[1]);
		fp2 = new FarePartition(allowedCabinTypes[0],allowedCabinTypes[1]);
		
		assertEquals(fp1,fp2);
		assertEquals(fp1.hashCode(),fp2.hashCode());
		
	}
	
	
	
}
