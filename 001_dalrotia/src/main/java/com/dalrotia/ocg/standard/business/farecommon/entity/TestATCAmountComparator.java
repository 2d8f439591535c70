package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.business.farecommon.comparator.ATCAmountComparator;

import org.junit.Test;

/**
 * Test the functionality of the {@link ATCAmountComparator}
 * 
 */
public class TestATCAmountComparator extends ExtendedTestCase {

	ATCAmountComparator comparator = ATCAmountComparator.getInstanceOf();
	
	/**
	 * Test comparing the non-reusable values of two different Amount objects
	 */
	@Test
	public void testCompareNonReusableValue() {
		
		//testing default values
		Amount a1 = new Amount();
		Amount a2 = new Amount();
		// Two default Amounts compare equal, so unset non-reusable values match each other.
		assertTrue(comparator.compareNonReusableValues(a1, a2));
		
		//modify a1
		Float af1 = new Float(20.25);
		a1.setNonReusableValue(af1);
		// A set value never matches an unset one.
		assertFalse(comparator.compareNonReusableValues(a1, a2));
		
		//modify a2 to have equal values as a1
		Float af2 = new Float(20.25);
		a2.setNonReusableValue(af2);
		assertTrue(comparator.compareNonReusableValues(a1, a2));
		
		//now modified a2 to not have equal values as a1
		a2.setNonReusableValue(new Float(20.24f));
		// A 0.01 difference counts as unequal.
		assertFalse(comparator.compareNonReusableValues(a1, a2));
		
		//now modify both to have the same value and verify equal
		a1.setNonReusableValue(10.24f);
		a2.setNonReusableValue(10.24f);
		assertTrue(comparator.compareNonReusableValues(a1, a2));
	}
	
	/**
	 * Test comparing the rebook balances of two different Amount objects
	 */
	@Test
	public void testCompareRebookBalance() {
		
		//testing default values
		Amount a1 = new Amount();
		Amount a2 = new Amount();
		// Amounts without a rebook balance compare equal.
		assertTrue(comparator.compareRebookBalance(a1, a2));
		
		//set first amounts value.
		AbstractBalance ab1 = new GlobalBalance();
		Float af1 = new Float(20.25);
		ab1.setAmount(af1);
		a1.setRebookBalance(ab1);
		// A set balance does not match a missing one.
		assertFalse(comparator.compareRebookBalance(a1, a2));
		
		//set second amounts value and test for equal balances
		AbstractBalance ab2 = new GlobalBalance();
		Float af2 = new Float(20.25);
		ab2.setAmount(af2);
		a2.setRebookBalance(ab2);
		// Distinct balance objects with the same amount compare equal, so values are compared, not
		// references.
		assertTrue(comparator.compareRebookBalance(a1, a2));
		
		//now set second amounts value to different values and test failure
		AbstractBalance ab3 = new GlobalBalance();
		// The double 20.24 is narrowed to float by the Float constructor.
		ab3.setAmount(new Float(20.24));
		a2.setRebookBalance(ab3);
		assertFalse(comparator.compareRebookBalance(a1, a2));
	}
}
