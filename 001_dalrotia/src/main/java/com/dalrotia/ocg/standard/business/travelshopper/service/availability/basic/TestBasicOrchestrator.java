/*
 * Unit tests for static helpers of BasicOrchestrator that handle a cached set of carrier codes.
 * getExcludedAirLinesSet reads carriers out of an availability output, updateAirlinesSetInTLACache
 * merges a new set into a cached one, and writeInLccTLACache stores a set under an office id.
 * Outputs come from SEMTestingUtility and are marked by a visitor built from a map of carrier
 * codes, and the keys of that map form the expected result. setUp builds a mock site context with
 * the TLA flag on, and its office id feeds the cache write test.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.standard.business.farecommon.util.SEMTestingUtility;
import com.dalrotia.ocg.standard.business.farecommon.util.TestAvailabilityElementInfoVisitor;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.cache.CacheMap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.easymock.MockControl;

public class TestBasicOrchestrator extends ExtendedTestCase 
{
	/**
	 * Rebuilt for each test in setUp and dropped in tearDown.
	 */
	private SiteContext mockSiteContext;
    
	protected void setUp() throws Exception 
	{
    	super.setUp();
    	mockSiteContext = createMockContext(Boolean.TRUE);
    }
 
	/**
	 * With one code in the visitor map, the excluded set must hold exactly that code; the names in
	 * the map values play no part in the expected result.
	 */
	public void testGetExcludedAirLinesSetWithOneLcc()
	throws FileNotFoundException,
			IOException
	{
		AvailabilityOutput availabilityOutput = SEMTestingUtility
				.createAvailabilityOutput(ProductTypeEnum.STANDARD_AIR);
		Map lccCarriersMapU2Case = new HashMap();
		lccCarriersMapU2Case.put("U2", "EasyJet");
		Visitor visitor = new TestAvailabilityElementInfoVisitor(lccCarriersMapU2Case);
		SEMTestingUtility.visit(availabilityOutput, visitor);
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		Set actualAirlinesSet = BasicOrchestrator
				.getExcludedAirLinesSet(availabilityOutput);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	/**
	 * Both codes in the map must come back, in any order, since the sets are compared with equals.
	 */
	public void testGetExcludedAirLinesSetWithTwoLcc()
	throws FileNotFoundException,
			IOException
	{
		AvailabilityOutput availabilityOutput = SEMTestingUtility
				.createAvailabilityOutput(ProductTypeEnum.STANDARD_AIR);

		Map tlaCarriersMapU2FRCase = new HashMap();
		tlaCarriersMapU2FRCase.put("U2", "EasyJet");
		tlaCarriersMapU2FRCase.put("FR", "Ryanair");
		Visitor visitor = new TestAvailabilityElementInfoVisitor(tlaCarriersMapU2FRCase);
		SEMTestingUtility.visit(availabilityOutput, visitor);
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		expectedAirLinesSet.add("FR");
		Set actualAirlinesSet = new HashSet();
		actualAirlinesSet = BasicOrchestrator
				.getExcludedAirLinesSet(availabilityOutput);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	/**
	 * An empty map marks no carriers, so an empty set is expected. assertEquals against an empty
	 * HashSet fails if the method returns null.
	 */
	public void testGetExcludedAirLinesSetWithNoLcc()
	throws FileNotFoundException,
		IOException
	{
		AvailabilityOutput availabilityOutput = SEMTestingUtility
				.createAvailabilityOutput(ProductTypeEnum.STANDARD_AIR);

		Map tlaCarriersMapEmptyCase = new HashMap();
		Visitor visitor = new TestAvailabilityElementInfoVisitor(tlaCarriersMapEmptyCase);
		SEMTestingUtility.visit(availabilityOutput, visitor);
		Set expectedAirLinesSet = new HashSet();
		Set actualAirlinesSet = BasicOrchestrator
				.getExcludedAirLinesSet(availabilityOutput);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	/**
	 * The update tests check that the result equals the union of the two sets. Both empty gives
	 * empty, and a code in both sets appears once (U2 in both gives {U2}). {U2} cached with {GF,
	 * FR} to add gives {U2, GF, FR}.
	 */
	public void testUpdateAirlinesSetInTLACacheWithNoDataInCache1()
	throws Exception
	{
		Set airlineSetInLccTlaCache = new HashSet();
		Set lccAirlinesSetToAddInCache = new HashSet();
		Set expectedAirLinesSet = new HashSet();
		// The set to add comes first in the argument list, then the set already cached.
		Set actualAirlinesSet = BasicOrchestrator.updateAirlinesSetInTLACache(
				lccAirlinesSetToAddInCache, airlineSetInLccTlaCache);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	public void testUpdateAirlinesSetInTLACacheWithNoDataInCache2() throws Exception {
		Set airlineSetInLccTlaCache = new HashSet();
		Set lccAirlinesSetToAddInCache = new HashSet();
		lccAirlinesSetToAddInCache.add("U2");
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		Set actualAirlinesSet = BasicOrchestrator.updateAirlinesSetInTLACache(
				lccAirlinesSetToAddInCache, airlineSetInLccTlaCache);
		assertEquals(expectedAirLinesSet,actualAirlinesSet);
	}

	public void testUpdateAirlinesSetInTLACacheWithDataInCache1() throws Exception {
		Set airlineSetInLccTlaCache = new HashSet();
		airlineSetInLccTlaCache.add("U2");
		Set lccAirlinesSetToAddInCache = new HashSet();
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		Set actualAirlinesSet = BasicOrchestrator.updateAirlinesSetInTLACache(
				lccAirlinesSetToAddInCache, airlineSetInLccTlaCache);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	public void testUpdateAirlinesSetInTLACacheWithDataInCache2() throws Exception {
		Set airlineSetInLccTlaCache = new HashSet();
		airlineSetInLccTlaCache.add("U2");
		Set lccAirlinesSetToAddInCache = new HashSet();
		lccAirlinesSetToAddInCache.add("U2");
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		Set actualAirlinesSet = BasicOrchestrator.updateAirlinesSetInTLACache(
				lccAirlinesSetToAddInCache, airlineSetInLccTlaCache);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	public void testUpdateAirlinesSetInTLACacheWithDataInCache3() throws Exception {
		Set airlineSetInLccTlaCache = new HashSet();
		airlineSetInLccTlaCache.add("U2");
		Set lccAirlinesSetToAddInCache = new HashSet();
		lccAirlinesSetToAddInCache.add("FR");
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		expectedAirLinesSet.add("FR");
		Set actualAirlinesSet = BasicOrchestrator.updateAirlinesSetInTLACache(
				lccAirlinesSetToAddInCache, airlineSetInLccTlaCache);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	public void testUpdateAirlinesSetInTLACacheWithDataInCache4() throws Exception {
		Set airlineSetInLccTlaCache = new HashSet();
		airlineSetInLccTlaCache.add("U2");
		Set lccAirlinesSetToAddInCache = new HashSet();
		lccAirlinesSetToAddInCache.add("U2");
		lccAirlinesSetToAddInCache.add("FR");
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		expectedAirLinesSet.add("FR");
		Set actualAirlinesSet = BasicOrchestrator.updateAirlinesSetInTLACache(
				lccAirlinesSetToAddInCache, airlineSetInLccTlaCache);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	public void testUpdateAirlinesSetInTLACacheWithDataInCache5() throws Exception {
		Set airlineSetInLccTlaCache = new HashSet();
		airlineSetInLccTlaCache.add("U2");
		Set lccAirlinesSetToAddInCache = new HashSet();
		lccAirlinesSetToAddInCache.add("GF");
		lccAirlinesSetToAddInCache.add("FR");
		Set expectedAirLinesSet = new HashSet();
		expectedAirLinesSet.add("U2");
		expectedAirLinesSet.add("GF");
		expectedAirLinesSet.add("FR");
		Set actualAirlinesSet = BasicOrchestrator.updateAirlinesSetInTLACache(
				lccAirlinesSetToAddInCache, airlineSetInLccTlaCache);
		assertEquals(expectedAirLinesSet, actualAirlinesSet);
	}

	public void testWriteInLccTLACache() throws Exception {
		Set airlineSet = new HashSet();
		airlineSet.add("U2");
		// Read back from the mock context, so it is the value createMockContext stored under
		// SITE_OFFICE_ID.
		String officeId = mockSiteContext.getStringParameter("SITE_OFFICE_ID");   

		// Uses EasyMock's record, replay and verify cycle: calls made on the mock before replay()
		// are recorded as expectations.
		MockControl cacheMapControl = MockControl.createControl(CacheMap.class);
        CacheMap cacheMapMock = (CacheMap)cacheMapControl.getMock();
        cacheMapMock.put(officeId, airlineSet); 
        // EQUALS_MATCHER compares arguments with equals, so a different Set instance holding the
        // same codes still matches.
        cacheMapControl.setMatcher(MockControl.EQUALS_MATCHER); 
        cacheMapControl.setReturnValue(MockControl.ONE); 
        cacheMapControl.replay();
        
		BasicOrchestrator.writeInLccTLACache(cacheMapMock, officeId,
				airlineSet);

		// verify fails the test if writeInLccTLACache did not make the recorded put call with
		// equal arguments.
		cacheMapControl.verify();
	}

	public void testManageLccTLACache()
	throws Exception 
	{
	}

	protected void tearDown() throws Exception 
	{
		// Parent teardown runs first, and then the context is cleared.
		super.tearDown();
		mockSiteContext = null;
	}
	
	/**
	 * The flag is stored in its string form, so Boolean.TRUE becomes "true". The office id
	 * parameter and both constructor arguments are fixed values.
	 */
	SiteContext createMockContext(Boolean NoWebFaresWithTla)
	{
		String noWebFaresWithTLAParam = "SITE_NO_WEBFARES_WITH_TLA";
		String officeIDParam = "SITE_OFFICE_ID";
		MockSiteContext mockSiteContext = new MockSiteContext("0BFF", "GB");
		mockSiteContext.putParameter(officeIDParam, "LONOP3TLA");
		mockSiteContext.putParameter(noWebFaresWithTLAParam, NoWebFaresWithTla
				.toString());
		return mockSiteContext;
	}
}
