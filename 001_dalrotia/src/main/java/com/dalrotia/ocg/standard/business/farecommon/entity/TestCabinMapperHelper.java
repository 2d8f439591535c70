/*
 * Exercises CabinMapperHelper, which maps each cabin code to one or more target codes through a
 * put(...).mapTo(...) chain. A single-code lookup returns that code's targets in the order they
 * were given. A combination lookup returns the Cartesian product of each code's targets, one
 * column per input code, with the first code's target changing slowest. A second test checks the
 * preset retail mapping built by the static factory.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Arrays;

/**
 * Junit test case for {@link CabinMapperHelper}
 */
public class TestCabinMapperHelper extends ExtendedTestCase {
	
	// Cabin code constants
	private static final String J_CABIN = "J";
	private static final String E_CABIN = "E";
	private static final String N_CABIN = "N";
	private static final String C_CABIN = "C";
	private static final String W_CABIN = "W";
	private static final String M_CABIN = "M";
	private static final String F_CABIN = "F";
	private static final String B_CABIN = "B";
	private static final String Y_CABIN = "Y";	

	/**
	 * Test {@link CabinMapperHelper#get(String)} method
	 */
	public void testGet() {
		
		CabinMapperHelper helper = new CabinMapperHelper();
		
		// mapTo is called with an array here and with one or more plain codes below; each form
		// sets the ordered targets for the key passed to put.
		helper.put(Y_CABIN).mapTo(new String[]{M_CABIN, W_CABIN});
		helper.put(B_CABIN).mapTo(C_CABIN);
		helper.put(F_CABIN).mapTo(F_CABIN);
		
		// Verify if the simple cabin mapping works
		assertTrue("Simple mapping does not work", Arrays.equals(new String[]{M_CABIN, W_CABIN}, helper.get(Y_CABIN)));
		
		// Y gives {M, W} and B gives {C}, so the product has 2 × 1 = 2 rows: {M, C} then {W, C}.
		String[][] mapped = helper.get(new String[]{Y_CABIN, B_CABIN});

		assertEquals(2, mapped.length);
		
		assertTrue(
			Arrays.equals(new String[]{M_CABIN, C_CABIN}, mapped[0])
			&& 
			Arrays.equals(new String[]{W_CABIN, C_CABIN}, mapped[1]));
		
		/*
		 * Initialize the helper with a complex mapping
		 */
		helper = new CabinMapperHelper();

		// A fresh helper keeps the earlier entries from carrying over; Y and B now each map to two
		// codes.
		helper.put(Y_CABIN).mapTo(M_CABIN, N_CABIN);
		helper.put(B_CABIN).mapTo(C_CABIN, J_CABIN);
		helper.put(F_CABIN).mapTo(F_CABIN);

		// Verify if the cartesian product cabin mapping for Y and B works
		String[][] mappedYB = helper.get(new String[]{Y_CABIN, B_CABIN});
		// 2 targets for Y times 2 for B gives 4 rows, with Y's target changing slowest.
		assertEquals("The number of mapped cabins is not correct", 4, mappedYB.length);
		
		assertTrue("The cartesian product cabin mapping for two cabin combination does not work correctly", 
				    Arrays.equals(new String[]{M_CABIN, C_CABIN}, mappedYB[0])
				 && Arrays.equals(new String[]{M_CABIN, J_CABIN}, mappedYB[1])
				 && Arrays.equals(new String[]{N_CABIN, C_CABIN}, mappedYB[2])
				 && Arrays.equals(new String[]{N_CABIN, J_CABIN}, mappedYB[3]));

		// Verify if the cartesian product cabin mapping for Y, B and F works
		String[][] mappedYBF = helper.get(new String[]{Y_CABIN, B_CABIN, F_CABIN});
		// F maps only to itself, so adding it multiplies by 1: still 4 rows, each with F as the
		// third column.
		assertEquals("The number of mapped cabins is not correct", 4, mappedYBF.length);
		
		assertTrue("The cartesian product cabin mapping for three cabin combination does not work correctly", 
				    Arrays.equals(new String[]{M_CABIN, C_CABIN, F_CABIN}, mappedYBF[0])
				 && Arrays.equals(new String[]{M_CABIN, J_CABIN, F_CABIN}, mappedYBF[1])
				 && Arrays.equals(new String[]{N_CABIN, C_CABIN, F_CABIN}, mappedYBF[2])
				 && Arrays.equals(new String[]{N_CABIN, J_CABIN, F_CABIN}, mappedYBF[3]));
	}
	
	/**
	 * Test {@link CabinMapperHelper#createDefaultRetailMapper} method
	 */
	public void testCreateDefaultRetailMapper() {
		// These asserts fix the factory's table at E to {M, W}, N to {W}, B to {C} and F to {F},
		// so editing that table breaks this test.
		CabinMapperHelper helper = CabinMapperHelper.createDefaultRetailMapper();
		assertTrue("Error for E cabin mapping", Arrays.equals(new String[]{M_CABIN, W_CABIN}, helper.get(E_CABIN)));
		assertTrue("Error for N cabin mapping", Arrays.equals(new String[]{W_CABIN}, helper.get(N_CABIN)));
		assertTrue("Error for B cabin mapping", Arrays.equals(new String[]{C_CABIN}, helper.get(B_CABIN)));
		assertTrue("Error for F cabin mapping", Arrays.equals(new String[]{F_CABIN}, helper.get(F_CABIN)));
	}
}
