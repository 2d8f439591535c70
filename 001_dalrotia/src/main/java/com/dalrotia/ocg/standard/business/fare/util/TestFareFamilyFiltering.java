/*
 * Table-driven checks for the static helpers and the validation of FareFamilyFiltering. Each test
 * pairs an input array with an expected-output array by index, and failure messages carry that
 * index. getFareFamilyFiltering and createSetFareBasis turn string arrays into the list and set
 * those methods take.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestFareFamilyFiltering extends ExtendedTestCase {

	public void testCheckColumn(){
		// Expected: one leading star gives 1, no star gives 0, and two or more stars, an empty
		// string or null give -1.
		String [] input = {"*", "**", "*NOT*GOOD*", "*BAD*", "*GOOD", "*K", "GOOD", "", null };
		int [] expectedOutput = {1, -1, -1, -1, 1, 1, 0, -1, -1 };// convention: 1 -> start with a '*', 0 -> no star, -1 -> invalid
		for(int i=0;i<input.length;i++) {
			assertEquals("Test" + i + ": ", expectedOutput[i], FareFamilyFiltering.checkColumn(input[i]));
		}
	}
	
	public void testCountStars(){
		// Every star counts wherever it sits; null and empty both count as zero.
		String [] input = {"*", "**", ".*", "*.", "*.*", "*.*.*", "ab", "", null};
		int [] expectedOutput = {1, 2, 1, 1, 2, 3, 0, 0, 0};
		for(int i=0;i<input.length;i++) {
			assertEquals("Test" + i + ": ", expectedOutput[i], FareFamilyFiltering.countStars(input[i]));
		}
	}
	
	public void testUtilityPatternSuffix() {
		// Each star becomes ".*" on its own, so two adjacent stars give ".*.*"; strings without
		// stars come back unchanged, and null stays null.
		String [] input = {"*", "AA*", "AA*BBB", "AA**B", "AB", null};
		String [] expectedOutput = {".*", "AA.*", "AA.*BBB", "AA.*.*B", "AB", null};
		for(int i=0;i<input.length;i++) {
			assertEquals("Test" + i + ": ", expectedOutput[i], FareFamilyFiltering.utilityPatternSuffix(input[i]));
		}
	}
	
	/**
	 * test method to cover FareFamilyFiltering.isValid method
	 */
	public void testIsValid() {
		
		// Each row is one four-column definition, and only the row with star-led first and second
		// columns and star-free third and fourth columns is expected valid. Null input, an empty
		// or null column, or a star in the third column makes it invalid.
		String [][] inputs = {null,
				{"", "*F", "ZMMKXFLYS", "ZMMKXPRON"}, 
				{"*D", null, "ZMMKXFLYS", "ZMMKXPRON"}, 
				{"*D", "*F", "ZMMKXFLYS", "ZMMKXPRON"},
				{"*D", "*F", "ZMMKX*", "ZMMKXPRON"},
				{"*D", "*F*", "ZMMKX*", "ZMMKXPRON"}
				
		};
		boolean [] expectedOutput = {false, false, false, true, false, false};
		int numberOfTestPassed = 0;
		for(int j=0;j<inputs.length;j++){
			FareFamilyFiltering fareFamilyFiltering = TestFareFamilyFiltering.getFareFamilyFiltering(inputs[j]);
			assertTrue("Test"+j+": valid data.",
					expectedOutput[j] == fareFamilyFiltering.isValid());
			numberOfTestPassed++;
		}
		assertTrue(numberOfTestPassed == expectedOutput.length);
	}
	/**
	* Gets the FareFamilyFiltering.
	* 
	* @param inputs the String[] inputs
	 * @return the FareFamilyFiltering
	 */
	public static final FareFamilyFiltering getFareFamilyFiltering(String[] inputs) {
		// Both a null and a zero-length array leave the list null, so the constructor never gets
		// an empty list from here.
		List fareFamilyFilteringList = null;
		if(inputs!=null && inputs.length>0){
			fareFamilyFilteringList = new ArrayList();
			for(int i=0;i<inputs.length;i++){
				fareFamilyFilteringList.add(inputs[i]);
			}
		}
		return new FareFamilyFiltering(fareFamilyFilteringList);
	}
	
	/**
	 * test method to cover FareFamilyFiltering.checkFareBasis method
	 */
	public void testCheckFareBasis(){
		// A null set with a null column passes, and an empty set with an empty column fails; YECO
		// matches Y.*, while neither member matches .*D.
		String [][] inputsFareBasis = {null, new String[0] , {"XECO", "YECO"}, {"XECO", "YECO"}};
		String [] inputsColumnFareBasis = {null, "" , "Y.*", ".*D"};
		boolean [] expectedOutput = {true, false, true, false};
		int numberOfTestPassed = 0;
		Set fareBasisSet;
		String fareBasisColumn;
		for(int j=0;j<inputsFareBasis.length;j++){
			fareBasisSet = createSetFareBasis(inputsFareBasis[j]); 
			fareBasisColumn = inputsColumnFareBasis[j];
			assertTrue("Test " + (j + 1), 
					expectedOutput[j] == FareFamilyFiltering.checkFareBasis(fareBasisSet, fareBasisColumn));
			numberOfTestPassed++;
		}
		assertTrue(numberOfTestPassed == expectedOutput.length);
	}
	
	/**
	 * create fare Basis set from table.
	 * @param fareBasis table.
	 * @return fareBasisSet set with fare basis.
	 */
	public static Set createSetFareBasis(String[] fareBasis){
		// Null input returns null rather than an empty set; duplicate entries collapse into one.
		Set fareBasisSet = null;
		if(fareBasis!=null){
			fareBasisSet = new HashSet();
			for(int i=0;i<fareBasis.length;i++){
				fareBasisSet.add(fareBasis[i]);
			}
		}
		return fareBasisSet;
	}
	
	/**
	 * test method to cover FareFamilyFiltering.doesColumnMatch method
	 */
	public void testDoesColumnMatch(){
		String [] inputsRegExp = {null, "", "AA.*", "AA.*", ".*AA", ".*AA"};
		// The expectations show whole-string matching: AA.* accepts AAB but not ABA, and .*AA
		// accepts BAA but not BAAB; a null pattern with a null string matches, and an empty
		// pattern rejects A.
		String [] inputsStr = {null, "A", "AAB", "ABA", "BAA", "BAAB"};
		boolean [] expectedOutput = {true, false, true, false, true, false};
		int numberOfTestPassed = 0;
		for(int i=0;i<inputsRegExp.length;i++){
			assertTrue("Test " + (i + 1),
					expectedOutput[i] == FareFamilyFiltering.doesColumnMatch(inputsRegExp[i], inputsStr[i]));
			numberOfTestPassed++;
		}
		assertTrue(numberOfTestPassed == expectedOutput.length);
	}
	
}
