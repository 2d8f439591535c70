/*
 * JUnit 4 tests for the two forms of CabinTypeIdSolver.solve. The search-based form gets a Search
 * holding commercial or light fare families, plus a MockSiteContext whose
 * SITE_COMMERCIAL_FARE_FAMILY_SET or SITE_COMMERCIAL_FARE_FAMILY list the test fills in. The other
 * form takes a cabin letter and three flags and returns an Integer. Each test builds its own
 * context and search, so no state passes between tests. The private helpers only build fare family
 * sets or set-list data and put lists into the context.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.LightFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.util.dictionary.DataList;

import org.junit.Assert;
import org.junit.Test;

public class TestCabinTypeIdSolver {	
		
	@Test
	public void testSolveWithMixedCFFs() throws Exception { 
		MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
		String[] commercialFareFamilyTestData = setupCommercialFareFamilySetNull();
		// An empty set list is registered, so neither CFF1 nor CFF2 is found in it; 100 is the
		// result expected for this pair.
		setupCommercialFareFamilySetGLEmpty(mockSiteContext, commercialFareFamilyTestData);
		Search searchParameters = new Search();
		
		// Add mixed Cff set via search parameters
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		CommercialFareFamily cff1 = new CommercialFareFamily();
		cff1.setCode("CFF1");
		CommercialFareFamily cff2 = new CommercialFareFamily();
		cff2.setCode("CFF2");
		cffSet.addCommercialFareFamily(cff1);
		cffSet.addCommercialFareFamily(cff2);
		searchParameters.addCommercialFareFamilySet(cffSet);
		
		// Solve cabin type ID
        int cabinTypeID = CabinTypeIdSolver.solve(searchParameters, mockSiteContext);
        
        // Assert on results
        Assert.assertEquals((long)cabinTypeID, 100L);	
	}	
	
	/**
	 * Wraps a single fare family in a new set.
	 */
	private CommercialFareFamilySet createCFFSet(  CommercialFareFamily cff1 ){
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		cffSet.addCommercialFareFamily(cff1);
		return cffSet;
	}

	@Test
	public void testSolveWithSingleCFF() throws Exception { 
		Search searchParameters = new Search();
		CommercialFareFamily cff = new CommercialFareFamily();
		cff.setCode("CFF1");
		CommercialFareFamilySet cffSet = createCFFSet(cff);
		searchParameters.addCommercialFareFamilySet(cffSet);
		MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");
			
		DataList cffToCabinTypeIdDL = new DataList();
		
		// Set cabin type ID to solve
		int cabinTypeIDResult = 9;
		
		// Add Cff to fetch via "site cff"
		DataList cffDL = new DataList();
		// Each row holds the cabin type ID as a string followed by the fare family code.
		// testSolveCommercialFareFamilySetInvalid uses the same order.
		cffDL.add(new Integer(cabinTypeIDResult).toString());
		cffDL.add(new String(cff.getCode()));
		
		cffToCabinTypeIdDL.add(cffDL);
		// Registered under SITE_COMMERCIAL_FARE_FAMILY, so CFF1 is expected to resolve to 9
		// through this site list.
		mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY", cffToCabinTypeIdDL);
			
		// Assert on results
		Assert.assertEquals(cabinTypeIDResult, CabinTypeIdSolver.solve(searchParameters, mockSiteContext) );	
	}
	
	/**
	 * A search with a light fare family resolves to no cabin type ID (-1).
	 */
	@Test
	public void testSolveWithLightCFF() throws Exception { 
		Search searchParameters = new Search();
		MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");

		searchParameters.createLightFareFamilies(1);
		searchParameters.addLightFareFamily(new LightFareFamily());
		Assert.assertEquals(-1L, CabinTypeIdSolver.solve(searchParameters, mockSiteContext));
	}
	
	@Test
	public void testSolveFromFareCommandsAndOptionsNonEconomy() throws Exception {
		boolean restricted = true;
		
		// Restricted first class expects 1 and unrestricted expects 0. Business follows the same
		// pattern with 3 and 2, so restricted is one above unrestricted.
		Assert.assertEquals(1L,
				CabinTypeIdSolver.solve("F", restricted, true, true).intValue());		
		restricted = false;
		Assert.assertEquals(0L,
				CabinTypeIdSolver.solve("F", restricted, true, true).intValue());		
		restricted = true;
		Assert.assertEquals(3L,
				CabinTypeIdSolver.solve("B", restricted, true, true).intValue());		
		restricted = false;
		Assert.assertEquals(2L,
				CabinTypeIdSolver.solve("B", restricted, true, true).intValue());		
	}
	
	@Test
	public void testSolveFromFareCommandsAndOptionsEconomy() throws Exception {
		boolean restricted = true;
		boolean restrictedEcoIsAnIndependentCabinClass = true;
		
		// For economy, only restricted with an independent cabin class gives 5; the other three
		// flag combinations all expect 4.
		Assert.assertEquals("Error in solving cabin type id when "
							+" restricted = "+restricted+ ", "
							+"independent = "+restrictedEcoIsAnIndependentCabinClass, 
							5L,
				CabinTypeIdSolver.solve("E", restricted, restrictedEcoIsAnIndependentCabinClass, true).intValue());
		
		restricted = true;
		restrictedEcoIsAnIndependentCabinClass = false;
		Assert.assertEquals("Error in solving cabin type id when "
							+" restricted = "+restricted+ ", "
							+"independent = "+restrictedEcoIsAnIndependentCabinClass,
							4L,
				CabinTypeIdSolver.solve("E", restricted, restrictedEcoIsAnIndependentCabinClass, true).intValue());		
		
		restricted = false;
		restrictedEcoIsAnIndependentCabinClass = false;
		Assert.assertEquals("Error in solving cabin type id when "
							+" restricted = "+restricted+ ", "
							+"independent = "+restrictedEcoIsAnIndependentCabinClass,
							4L,
				CabinTypeIdSolver.solve("E", restricted, restrictedEcoIsAnIndependentCabinClass, true).intValue());		
		
		restricted = false;
		restrictedEcoIsAnIndependentCabinClass = true;
		Assert.assertEquals("Error in solving cabin type id when "
							+" restricted = "+restricted+ ", "
							+"independent = "+restrictedEcoIsAnIndependentCabinClass,
							4L,
				CabinTypeIdSolver.solve("E",restricted, restrictedEcoIsAnIndependentCabinClass, true).intValue());		
	}
	
	@Test
	public void testSolveFromFareCommandsAndOptionsNewEconomy() throws Exception {
		boolean restricted = true;
		
		// N gives 8 when restricted and 7 when not, again one apart.
		Assert.assertEquals(8L,
				CabinTypeIdSolver.solve("N", restricted, true, true).intValue());		
		restricted = false;
		Assert.assertEquals(7L,
				CabinTypeIdSolver.solve("N", restricted, true, true).intValue());		
	}	
	
	@Test
	public void testSolveFromFareCommandsAndOptionsMixedCabin() throws Exception {
		boolean restricted = true;
		boolean mixedCabinUnit = true;
		// Restricted with mixedCabinUnit true gives 6, the same as unrestricted without a mixed
		// cabin unit; only restricted without a mixed cabin unit gives 11.
		Assert.assertEquals(6L,
				CabinTypeIdSolver.solve("M", restricted, true, mixedCabinUnit).intValue());	
		mixedCabinUnit = false;
		
		restricted = true;
		Assert.assertEquals(11L,
				CabinTypeIdSolver.solve("M", restricted, true, mixedCabinUnit).intValue());	
		
		mixedCabinUnit = false;
		restricted = false;
		Assert.assertEquals(6L,
				CabinTypeIdSolver.solve("M", restricted, true, mixedCabinUnit).intValue());	

	}
	
	//=========================================================================================================
	// Test solving cabin type ID using commercial fare family sets
	//=========================================================================================================
	
	private  void setupCommercialFareFamilySetGL(MockSiteContext mockSiteContext, String [][]args){
		
		// Builds a two-level list, one entry per multi-column row, and stores it as the set list.
		DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(args);		
		mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY_SET", gl);		
	}

	/**
	 * Returns an empty array, which testSolveWithMixedCFFs uses to register a set list built from
	 * no entries.
	 */
	private String []  setupCommercialFareFamilySetNull(){
		
		String [] args2 = {};	
		return args2;
	}

	private void setupCommercialFareFamilySetGLEmpty(MockSiteContext mockSiteContext, String[] args){
		
		// Builds a single-level list from the one-dimensional array, unlike the two-level list
		// built for multi-column rows.
		DataList gl = MockSiteContext.createSimpleGlobalListFromStringArray(args);		
		mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY_SET", gl);		
	}
	

	private String[][] setupCommercialFareFamilySetTrue(){
		
		// Both codes carry 103 in the third column, and 103 is the value asserted in
		// testSolveCommercialFareFamilySet.
		String [][] args1 = {
			{ "EBSAR", "1", "103", "TRUE"},
			{ "EBVBR", "1", "103", "TRUE"},
		};		
		return args1;
	}


	@Test
	public void testSolveCommercialFareFamilySet() throws Exception { 
		MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
		String[][] commercialFareFamilyTestData = setupCommercialFareFamilySetTrue();
		setupCommercialFareFamilySetGL(mockSiteContext, commercialFareFamilyTestData);
		
		Search searchParameters = new Search();
		
		// Add Cff set via search parameters
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		CommercialFareFamily cff1 = new CommercialFareFamily();
		cff1.setCode("EBSAR");
		CommercialFareFamily cff2 = new CommercialFareFamily();
		cff2.setCode("EBVBR");
		cffSet.addCommercialFareFamily(cff1);
		cffSet.addCommercialFareFamily(cff2);
		// Both codes go into one set, matching the two rows of the set list.
		searchParameters.addCommercialFareFamilySet(cffSet);
		
		// Solve cabin type ID
        int cabinTypeId = CabinTypeIdSolver.solve(searchParameters, mockSiteContext);
        
        // Assert on results
        Assert.assertEquals(103L, cabinTypeId);	
	}	


	// =================================================================

	
	@Test(expected = FareInvalidConfigException.class)
	public void testSolveCommercialFareFamilySetInvalid() throws Exception { 
		MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
		
		// Add CFFs mapped to different cabin type IDs
		DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(new String[][]{
				{ "103" , "CFFREV"},
				{ "100" , "CFFRED"}
		});		
		// The two codes map to 103 and 100 in the site list.
		mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY", gl);
		
		Search searchParameters = new Search();
		
		// Add mixed Cff 
		CommercialFareFamilySet cffSet1 = new CommercialFareFamilySet();
		CommercialFareFamilySet cffSet2 = new CommercialFareFamilySet();
		CommercialFareFamily cff1 = new CommercialFareFamily();
		cff1.setCode("CFFREV");
		CommercialFareFamily cff2 = new CommercialFareFamily();
		cff2.setCode("CFFRED");
		cffSet1.addCommercialFareFamily(cff1);
		cffSet2.addCommercialFareFamily(cff2);
		searchParameters.addCommercialFareFamilySet(cffSet1);
		// Putting the codes in separate sets makes the search span two different cabin type IDs;
		// the test passes only if solve then throws FareInvalidConfigException.
		searchParameters.addCommercialFareFamilySet(cffSet2);
	
		// Solve cabin type ID, exception should be raised here
        CabinTypeIdSolver.solve(searchParameters, mockSiteContext);
	}
	
}
