/*
 * Checks how ServiceFeeGroupBuilderHelper.getServiceCoveragePerService groups service coverage
 * taken from a parsed pricing response built from the sample XML file. Each test first calls
 * setUpforMPResponseFBA, which parses the file once into a static field that every test then
 * shares. The test runs the helper and drills into the returned map: an outer key "FBA" or "OC",
 * then an Integer inner key, then an array of ServiceCovInfo. For each entry it compares traveller
 * refs, bound and segment numbers, service ref and qualifier against values fixed by the sample
 * file. Entries are read by array position, so a change in the order the helper emits them makes
 * these tests fail.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIParsingUtil;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests do not depend on run order, because each one triggers the lazy parse itself instead of
 * relying on another test having run first.
 */
public class TestServiceFeeGroupBuilderHelper extends ExtendedTestCase {	

	
	/**
	 * Static so the parsed response outlives the per-method test instances that JUnit creates,
	 * which means the XML is read and parsed only once per class load.
	 */
	private static FareDrivenResponse Fare_MPTBresponse;
	/**
	 * Reassigned by every test from a fresh helper call, so no test reads a result that another
	 * test left in it.
	 */
	private Map actualcoveragesPerService;    
	
	
	/**
	 * @throws Exception
	 */
	public void setUpforMPResponseFBA() throws Exception {

		String sampleXMLResponse = null;
		// The null check limits the read and parse to the first call; later calls return at once
		// with the cached response.
		if (Fare_MPTBresponse == null) {			
			sampleXMLResponse = readContentFromPackageFile("sampleMPResponseFBA.xml");
			// If parsing throws, the field stays null, and the next test that calls this method
			// repeats the read and parse.
			Fare_MPTBresponse = MasterPricerAPIParsingUtil.buildMasterPricerTBAccessResponse(sampleXMLResponse);
		}
		
	}

	
	/**
	 * Verify service coverage with case 1
	 * @throws Exception
	 */
	@Test
	public void testgetServiceCoveragePerService_FBA_Case1() throws Exception  {
		
		setUpforMPResponseFBA();
		 // Called again in each test on the same cached response object; the expected values
		 // assume that repeated calls still see that response in its parsed state.
		 actualcoveragesPerService= ServiceFeeGroupBuilderHelper.getServiceCoveragePerService(Fare_MPTBresponse);
		// Expects four inner keys under "FBA"; the cast assumes the helper stores a Map as the
		// value for each group.
		assertEquals(4,((Map)actualcoveragesPerService.get("FBA")).size());
	      
		Map infoPerServiceCoverage = null;
		
		ServiceCovInfo listServiceCovInfo[] =null;
		ServiceCovInfo singleServiceCovInfo =null;
		Integer listTravellerRef[]=null;
		
		
		CoveragePerFlightInfo listCoveragePerFlightInfo[]=null;
		CoveragePerFlightInfo singleCoveragePerFlightInfo=null;
		Integer listSegementNumbers[]=null;
		
		int boundNumber,serviceRef;
		
		infoPerServiceCoverage=(Map) actualcoveragesPerService.get("FBA");
		// get(1) autoboxes to Integer 1, so the inner map must be keyed by Integer; with any other
		// key type the lookup gives null, and the [0] access below throws NullPointerException
		// rather than failing an assertion.
		listServiceCovInfo =	(ServiceCovInfo[]) infoPerServiceCoverage.get(1);
	
		// Verify Service ref 1 values
		singleServiceCovInfo = listServiceCovInfo[0];
		listCoveragePerFlightInfo=singleServiceCovInfo.getCoveragePerFlightInfo();
		listTravellerRef=singleServiceCovInfo.getTravellerRef();
		
		
		Integer expectedlistTravellerRef[] = {1};
		// assertArrayEquals checks both length and element order, so a second traveller ref on
		// this entry would fail here.
		Assert.assertArrayEquals(expectedlistTravellerRef,listTravellerRef);
		
		
		
		// Coverage entries are read by position: in this sample entry 0 must be bound 1 and entry
		// 1 must be bound 2.
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[0];
		
		int expectedboundNumber =1;
		boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		Integer expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		// Only the first segment number is compared, so extra segments in this array would still
		// pass.
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[1];
		expectedboundNumber =2;
		boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		
		int expectedserviceRef=1;
		serviceRef=singleServiceCovInfo.getServiceRef();
		// Under inner key 1 the service ref is also 1, but the later cases show that the inner key
		// and the service ref need not match.
		assertEquals(expectedserviceRef,serviceRef);
		
		 String expectedserviceQualifier="F";
		String serviceQualifier=singleServiceCovInfo.getServiceQualifier();
		assertEquals(expectedserviceQualifier,serviceQualifier);
		
	}
	
	/**
	 * Verify service coverage with case 2
	 * @throws Exception
	 */
	@Test
	public void testgetServiceCoveragePerService_FBA_Case2() throws Exception  {
		
		setUpforMPResponseFBA();
		 actualcoveragesPerService= ServiceFeeGroupBuilderHelper.getServiceCoveragePerService(Fare_MPTBresponse);
		assertEquals(4,((Map)actualcoveragesPerService.get("FBA")).size());
	      
		Map infoPerServiceCoverage = null;
		
		ServiceCovInfo listServiceCovInfo[] =null;
		ServiceCovInfo singleServiceCovInfo =null;
		Integer listTravellerRef[]=null;
		
		
		CoveragePerFlightInfo listCoveragePerFlightInfo[]=null;
		CoveragePerFlightInfo singleCoveragePerFlightInfo=null;
		Integer listSegementNumbers[]=null;
		
		int boundNumber,serviceRef;
		int expectedboundNumber;
		Integer expectedSegementNumber;
		int expectedserviceRef;
		String expectedserviceQualifier;
		String serviceQualifier ;
		
		
		infoPerServiceCoverage=(Map) actualcoveragesPerService.get("FBA");
		// Inner key 2 holds service ref 2 with the same layout as key 1: one traveller, bound 1
		// segment 1 and bound 2 segment 1.
		listServiceCovInfo =	(ServiceCovInfo[]) infoPerServiceCoverage.get(2);
	
	    // Verify Service ref 2 values
		singleServiceCovInfo = listServiceCovInfo[0];
		listCoveragePerFlightInfo=singleServiceCovInfo.getCoveragePerFlightInfo();
		listTravellerRef=singleServiceCovInfo.getTravellerRef();
		
		
		Integer expectedlistTravellerRef[] = {1};
		Assert.assertArrayEquals(expectedlistTravellerRef,listTravellerRef);
		
		
		
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[0];
		
		 expectedboundNumber =1;
	    boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		 expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[1];
		expectedboundNumber =2;
		boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		
		expectedserviceRef=2;
		serviceRef=singleServiceCovInfo.getServiceRef();
		assertEquals(expectedserviceRef,serviceRef);
		
		expectedserviceQualifier="F";
		serviceQualifier=singleServiceCovInfo.getServiceQualifier();
		assertEquals(expectedserviceQualifier,serviceQualifier);
			
		
	}
	/**
	 * Verify service coverage with case 3
	 * @throws Exception
	 */
	@Test
	public void testgetServiceCoveragePerService_FBA_Case3() throws Exception  {
		
		setUpforMPResponseFBA();
		 actualcoveragesPerService= ServiceFeeGroupBuilderHelper.getServiceCoveragePerService(Fare_MPTBresponse);
		assertEquals(4,((Map)actualcoveragesPerService.get("FBA")).size());
	      
		Map infoPerServiceCoverage = null;
		
		ServiceCovInfo listServiceCovInfo[] =null;
		ServiceCovInfo singleServiceCovInfo =null;
		Integer listTravellerRef[]=null;
		
		
		CoveragePerFlightInfo listCoveragePerFlightInfo[]=null;
		CoveragePerFlightInfo singleCoveragePerFlightInfo=null;
		Integer listSegementNumbers[]=null;
		
		int boundNumber,serviceRef;
		int expectedboundNumber;
		Integer expectedSegementNumber;
		int expectedserviceRef;
		String expectedserviceQualifier;
		String serviceQualifier ;
		
		
		infoPerServiceCoverage=(Map) actualcoveragesPerService.get("FBA");
		// Key 3 holds two entries: service ref 1 covering bound 2, then service ref 3 covering
		// bound 1. Service ref 1 therefore appears both here and under key 1, each time with
		// different coverage.
		listServiceCovInfo =	(ServiceCovInfo[]) infoPerServiceCoverage.get(3);
	
		// Verify Service ref 1 and 3 values
		singleServiceCovInfo = listServiceCovInfo[0];
		listCoveragePerFlightInfo=singleServiceCovInfo.getCoveragePerFlightInfo();
		listTravellerRef=singleServiceCovInfo.getTravellerRef();
		
		
		Integer expectedlistTravellerRef[] = {1};
		Assert.assertArrayEquals(expectedlistTravellerRef,listTravellerRef);
		
		
		
		// This entry's first coverage is bound 2 rather than bound 1, and only index 0 is checked
		// for it.
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[0];
		
		 expectedboundNumber =2;
	    boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		 expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		
		// The same service ref 1 as under key 1, which shows that one service ref can be spread
		// across several inner keys.
		expectedserviceRef=1;
		serviceRef=singleServiceCovInfo.getServiceRef();
		assertEquals(expectedserviceRef,serviceRef);
		
		expectedserviceQualifier="F";
		serviceQualifier=singleServiceCovInfo.getServiceQualifier();
		assertEquals(expectedserviceQualifier,serviceQualifier);
	
		// The second position belongs to service ref 3, so putting it ahead of service ref 1 would
		// fail the checks that follow.
		singleServiceCovInfo = listServiceCovInfo[1];
		listCoveragePerFlightInfo=singleServiceCovInfo.getCoveragePerFlightInfo();
		listTravellerRef=singleServiceCovInfo.getTravellerRef();
		
		
		Integer expectedlistTravellerRef2[] = {1};
		Assert.assertArrayEquals(expectedlistTravellerRef2,listTravellerRef);
		
		
		
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[0];
		
		 expectedboundNumber =1;
	    boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		 expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		
		// Service ref 3 under key 3 is checked only for its bound-1 coverage, whereas under key 4
		// both bounds are checked.
		expectedserviceRef=3;
		serviceRef=singleServiceCovInfo.getServiceRef();
		assertEquals(expectedserviceRef,serviceRef);
		
		expectedserviceQualifier="F";
		serviceQualifier=singleServiceCovInfo.getServiceQualifier();
		assertEquals(expectedserviceQualifier,serviceQualifier);
		
	
		
	}
	
	/**
	 * Verify service coverages with case 4
	 * @throws Exception
	 */
	@Test
	public void testgetServiceCoveragePerService_FBA_Case4() throws Exception  {
		
		setUpforMPResponseFBA();
		 actualcoveragesPerService= ServiceFeeGroupBuilderHelper.getServiceCoveragePerService(Fare_MPTBresponse);
		assertEquals(4,((Map)actualcoveragesPerService.get("FBA")).size());
	      
		Map infoPerServiceCoverage = null;
		
		ServiceCovInfo listServiceCovInfo[] =null;
		ServiceCovInfo singleServiceCovInfo =null;
		Integer listTravellerRef[]=null;
		
		
		CoveragePerFlightInfo listCoveragePerFlightInfo[]=null;
		CoveragePerFlightInfo singleCoveragePerFlightInfo=null;
		Integer listSegementNumbers[]=null;
		
		int boundNumber,serviceRef;
		int expectedboundNumber;
		Integer expectedSegementNumber;
		int expectedserviceRef;
		String expectedserviceQualifier;
		String serviceQualifier ;
		
		
		
		
		
		infoPerServiceCoverage=(Map) actualcoveragesPerService.get("FBA");
		// Key 4 again holds service ref 3, this time as its only checked entry, with coverage on
		// bound 1 and bound 2.
		listServiceCovInfo =	(ServiceCovInfo[]) infoPerServiceCoverage.get(4);
	
		// Test Service ref 3 values
		singleServiceCovInfo = listServiceCovInfo[0];
		listCoveragePerFlightInfo=singleServiceCovInfo.getCoveragePerFlightInfo();
		listTravellerRef=singleServiceCovInfo.getTravellerRef();
		
		
		Integer expectedlistTravellerRef[] = {1};
		Assert.assertArrayEquals(expectedlistTravellerRef,listTravellerRef);
		
		
		
		// Index 0 must be bound 1 and index 1 bound 2; a missing second coverage entry would throw
		// ArrayIndexOutOfBoundsException below instead of failing an assertion.
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[0];
		
		 expectedboundNumber =1;
	    boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		 expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[1];
		expectedboundNumber =2;
		boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		
		expectedserviceRef=3;
		serviceRef=singleServiceCovInfo.getServiceRef();
		assertEquals(expectedserviceRef,serviceRef);
		
		expectedserviceQualifier="F";
		serviceQualifier=singleServiceCovInfo.getServiceQualifier();
		assertEquals(expectedserviceQualifier,serviceQualifier);
		
			
	}
	
	/**
	 * Verify service coverages for OC with case1
	 * @throws Exception
	 */
	@Test
	public void testgetServiceCoveragePerService_OC() throws Exception  {
		
		setUpforMPResponseFBA();
		 actualcoveragesPerService= ServiceFeeGroupBuilderHelper.getServiceCoveragePerService(Fare_MPTBresponse);
		// The "OC" group comes from the same cached response as "FBA" but has a single inner key
		// instead of four.
		assertEquals(1,((Map)actualcoveragesPerService.get("OC")).size());
	      
		Map infoPerServiceCoverage = null;
		
		ServiceCovInfo listServiceCovInfo[] =null;
		ServiceCovInfo singleServiceCovInfo =null;
		Integer listTravellerRef[]=null;
		
		
		CoveragePerFlightInfo listCoveragePerFlightInfo[]=null;
		CoveragePerFlightInfo singleCoveragePerFlightInfo=null;
		Integer listSegementNumbers[]=null;
		
		int boundNumber,serviceRef;
		int expectedboundNumber;
		Integer expectedSegementNumber;
		int expectedserviceRef;
		String expectedserviceQualifier;
		String serviceQualifier ;
		
		
		
		
		
		infoPerServiceCoverage=(Map) actualcoveragesPerService.get("OC");
		// Key 1 under "OC" is separate from key 1 under "FBA": here it holds service refs 2 and 3,
		// both with qualifier C instead of F.
		listServiceCovInfo =	(ServiceCovInfo[]) infoPerServiceCoverage.get(1);
	
		// Test Service ref 2 values,Service Qualifer is C,travellerref=1,bound1.seg1,bound2,seg1
		singleServiceCovInfo = listServiceCovInfo[0];
		listCoveragePerFlightInfo=singleServiceCovInfo.getCoveragePerFlightInfo();
		listTravellerRef=singleServiceCovInfo.getTravellerRef();
		
		
		Integer expectedlistTravellerRef[] = {1};
		Assert.assertArrayEquals(expectedlistTravellerRef,listTravellerRef);
		
		
		
		// Same bound-1 then bound-2 ordering as the "FBA" entries, checked for service ref 2.
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[0];
		
		 expectedboundNumber =1;
	    boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		 expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[1];
		expectedboundNumber =2;
		boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		
		// Service ref 2 also sits under "FBA" key 2 with qualifier F, so one ref can appear in
		// both groups with different qualifiers.
		expectedserviceRef=2;
		serviceRef=singleServiceCovInfo.getServiceRef();
		assertEquals(expectedserviceRef,serviceRef);
		
		// The qualifier separates the two groups in this sample: C for every "OC" entry checked, F
		// for every "FBA" entry checked.
		expectedserviceQualifier="C";
		serviceQualifier=singleServiceCovInfo.getServiceQualifier();
		assertEquals(expectedserviceQualifier,serviceQualifier);
		
	
		// Test Service ref 3 values.Service Qualifier C,travellerref=1,bound1.seg1,bound2,seg1,seg2
		singleServiceCovInfo = listServiceCovInfo[1];
		// The second "OC" entry is read by position and must be service ref 3.
		listCoveragePerFlightInfo=singleServiceCovInfo.getCoveragePerFlightInfo();
		listTravellerRef=singleServiceCovInfo.getTravellerRef();
		
		
		Integer expectedlistTravellerRef2[] = {1};
		Assert.assertArrayEquals(expectedlistTravellerRef2,listTravellerRef);
		
		
		
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[0];
		
		 expectedboundNumber =1;
	    boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		 expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		
		
		// Bound 2 of service ref 3 is the only coverage in these tests expected to carry two
		// segment numbers.
		singleCoveragePerFlightInfo =listCoveragePerFlightInfo[1];
		 
		expectedboundNumber =2;
	    boundNumber=singleCoveragePerFlightInfo.getBoundNumber();
		assertEquals(expectedboundNumber,boundNumber);
		
		
		 expectedSegementNumber =1;
		listSegementNumbers=singleCoveragePerFlightInfo.getListOfSegmentNumber();
		assertEquals(expectedSegementNumber,listSegementNumbers[0]);
		 // The only check that reads past the first segment number, so it is also the only one
		 // that depends on segment order within a bound.
		 expectedSegementNumber =2;
		assertEquals(expectedSegementNumber,listSegementNumbers[1]);
	
		
		
		// Service ref 3 shows up under "FBA" keys 3 and 4 as well as here.
		expectedserviceRef=3;
		serviceRef=singleServiceCovInfo.getServiceRef();
		assertEquals(expectedserviceRef,serviceRef);
		
		expectedserviceQualifier="C";
		serviceQualifier=singleServiceCovInfo.getServiceQualifier();
		assertEquals(expectedserviceQualifier,serviceQualifier);
		
	
	
	}



	
}
