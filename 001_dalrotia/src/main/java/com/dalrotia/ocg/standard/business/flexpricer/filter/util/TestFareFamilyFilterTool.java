package com.dalrotia.ocg.standard.business.flexpricer.filter.util;

import com.dalrotia.ocg.standard.business.fare.util.FareFamilyFiltering;
import com.dalrotia.ocg.standard.business.fare.util.TestFareFamilyFiltering;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestFareFamilyFilterTool {

	/**
	 * This method tests if fare families masters exists
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void testIsMasterPresent() {
		
		// variables will be used to test isMasterPresent method
		String[][] columns = new String[][] { null, new String[]{}, new String[]{
				 "KKPROM", "KOFLYS", "*D", "*F", 
				 "KKVRA", "KOFLOU", "*B", "*K",
				 "KKVRA", "KOPLUI", "*", "*"
				 }, new String[]{
				 "KKPROM", "KOFLYS", "*D", "*F"} };

		String[][] fareBasis = { null, new String[]{},
				new String[]{ "ECOC", "ECOB",}, 
				new String[]{ "ECOF", "ECOC", } };
		
		String[] fareFamily = { null, "",
				"KKVRA", "KKPROM"};
		
		boolean[] expectedOutput = new boolean[] { false, false,
				true, false };
		
		int[] expectedNumberOfMaster = new int[] { 0, 0,
				2, 0 };
		
		int i;
		int numberOfTestPassed = 0;
		// Each index i is one independent case across the parallel arrays, so all arrays must keep
		// the same length.
		for(i = 0; i < expectedOutput.length; i++){
			// Every 4 strings in columns make one record. Case 3 has 3 records, and 2 of them
			// start with KKVRA, so 2 are expected.
			List listDB = createListOfListMasterAndToFilter(columns[i]);
			FareFamilyFilterTool fareFamilyFilterTool = new FareFamilyFilterTool(listDB);
			FareFamilyCS fareFamilyCs = new FareFamilyCS();
			fareFamilyCs.setShortName(fareFamily[i]);
			List listFareFamilyFiltering = fareFamilyFilterTool.isMasterPresent(fareFamilyCs, TestFareFamilyFiltering.createSetFareBasis(fareBasis[i]));
			if( expectedOutput[i] ){
				Assert.assertNotNull("Test " + (i+1), listFareFamilyFiltering);
				Assert.assertEquals("Test " + (i+1), expectedNumberOfMaster[i], listFareFamilyFiltering.size());
			}else{
				Assert.assertEquals("Test " + (i+1), 0 , listFareFamilyFiltering.size());
			}			
			// This is reached only when no assertion above failed.
			numberOfTestPassed++;
		}		
		Assert.assertTrue(numberOfTestPassed == expectedOutput.length);
	}
	
	/**
	 * This method test if a fare family to filter present some masters
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void testIsToFilter() {
		
		// variables will be used to test isToFilter method
		String[][] columns = new String[][] { null, new String[]{}, new String[]{
				 "KKPROM", "KOFLYS", "*D", "*F", 
				 "KKVRA", "KOFLOU", "*B", "*K"},
				 new String[]{
				 "KKPROM", "KOFLYS", "*D", "*F"}
				 };
		
		int masterIndex[] = new int[] { 0, 0,
				2, 1 };

		String[][] fareBasis = { null, new String[]{},
				new String[]{ "ECOC", "ECOK",}, 
				new String[]{ "ECOB", "ECOC", } };
		
		String[] fareFamily = { null, "",
				"KOFLOU", "KOFLYS"};
		
		boolean[] expectedOutput = new boolean[] { true, false,
				true, false };
		
		int i;
		int numberOfTestPassed = 0;
		for(i = 0; i < expectedOutput.length; i++){
			List listDB = createListOfListMasterAndToFilter(columns[i]);
			FareFamilyFilterTool fareFamilyFilterTool = new FareFamilyFilterTool(listDB);

			FareFamilyCS fareFamilyCs = new FareFamilyCS();
			fareFamilyCs.setShortName(fareFamily[i]);
			// (masterIndex - 1) * 4 is the start of the chosen record. For example 2 gives 4,
			// which is the KKVRA/KOFLOU record. 0 gives -4, which builds a filtering from a null
			// list.
			Assert.assertTrue("Test " + (i+1), expectedOutput[i] == fareFamilyFilterTool.isToFilter(createFareFamilyFiltering(columns[i], ((masterIndex[i] - 1)* 4)), fareFamilyCs, TestFareFamilyFiltering.createSetFareBasis(fareBasis[i])));
			numberOfTestPassed++;
		}		
		Assert.assertTrue(numberOfTestPassed == expectedOutput.length);
	}
	
	/**
	 * This method creates a list of list of master and to filter.
	 * It will be used to initialise FareFamilyFilterTool.
	 * @param columns
	 * @return null if columns is null
	 * 		   empty list if columns has no data
	 *         else a list of Fare family master and to filter
	 */
	public static List createListOfListMasterAndToFilter(String[] columns){
		List list = null;
		// A null columns array returns null rather than an empty list.
		if(columns != null){
			list = new ArrayList();
			// The length must be a multiple of 4, otherwise the last record reads past the end of
			// the array.
			for(int i = 0; i < columns.length; i = i + 4){
				FareFamilyFiltering fareFamilyFiltering = createFareFamilyFiltering(columns, i);
				list.add(fareFamilyFiltering);
			}
		}
		return list;
	}
	
	/**
	 * This method creates a fareFamilyFiltering object.
	 * It will be used to initialise FareFamilyFilterTool.
	 * @param columns
	 * @param index
	 * @return a Fare family master and to filter, built from a null list
	 * 		   if columns is null or index < 0
	 */
	@SuppressWarnings("unchecked")
	public static FareFamilyFiltering createFareFamilyFiltering(String[] columns, int index){
		List listFareFamilyFactory = null;
		// A negative index skips the copy and passes null to the constructor. index + 3 must be
		// within columns.
		if(columns != null && index >= 0){
			listFareFamilyFactory = new ArrayList();
			for(int j = index; j < index + 4; j++)
				listFareFamilyFactory.add(columns[j]);
				
		}
		return new FareFamilyFiltering(listFareFamilyFactory);
	}
	
}
