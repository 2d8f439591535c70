/*
 * Exercises ApplicableRuleManager through a private subclass that only forwards the site context,
 * feeding it DataList fixtures from ApplicableRuleGlobalListTests built by MockSiteContext. Tests
 * push state in through setters (rules, custom region, region set, region map, product type), then
 * call the manager's steps in the order it needs. getFilteredApplicableRules fills the region set
 * and the filtered rules, getFilteredCustomRegion turns the custom region into a region-code map
 * limited to that set, and retrieveApplicableRule or the check methods read the result. Fixture
 * rows are edited in place by swapping one column for a nested DataList before the manager reads
 * them.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * 
 * Test methods of ApplicableRuleManager
 * 
 */
public class TestApplicableRuleManager extends AbstractAirShopperTestCase {
    /**
     * Language handed to MockSiteContext in setUp; nothing else in these tests reads it.
     */
    private static final String LANGUAGE = "GB";
    /**
     * Site code handed to MockSiteContext in setUp, used as given.
     */
    private static final String SITECODE = "5HUI5HUI";

    /**
     * Kept as a field so the manager and any later assertion share the same context object.
     */
    private MockSiteContext m_mockSiteContext;
    /**
     * The instance every test drives; all manager state set by one scenario stays on it until
     * restartVariables or a setter changes it.
     */
    private ApplicableRuleManagerForTest m_applicableRuleManagerForTest;

    @Override
    @Before
    protected void setUp() throws Exception {

        // Runs the base test case set-up first so its state is ready before the mock context and
        // manager are built on top of it.
        super.setUp();

        m_mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);
        // A fresh manager bound to the mock context before each test, so state from one test
        // method does not carry into the next.
        m_applicableRuleManagerForTest = new ApplicableRuleManagerForTest(m_mockSiteContext);
    }

    // Subclass used to reach the manager's non-public methods
    private class ApplicableRuleManagerForTest extends ApplicableRuleManager {
        /**
         * Adds no behaviour, so every assertion reflects the manager's own logic while the
         * subclass gives the test access to its non-public members.
         */
        public ApplicableRuleManagerForTest(SiteContext siteContext) {
            super(siteContext);
        }
    }

    /**
     * Nulls the six values the tests set, so the next scenario starts from empty state instead of
     * leftover rules, regions or product type. testRetrieveApplicableRule depends on this between
     * its scenarios on the same instance.
     */
    private void restartVariables() {
        m_applicableRuleManagerForTest.setSetRegion(null);
        m_applicableRuleManagerForTest.setCustomRegion(null);
        m_applicableRuleManagerForTest.setRegionCode2elementCode(null);
        m_applicableRuleManagerForTest.setApplicableRules(null);
        m_applicableRuleManagerForTest.setApplicableRulesFiltered(null);
        m_applicableRuleManagerForTest.setProductType(null);
    }

    /**
     * Builds the region-code map by hand, bypassing getFilteredCustomRegion, so checkRegion and
     * checkLocation can be tested on their own against a known map.
     */
    public void createMapRegionCode2DataList() {

        Map<String, DataList> regioneCode2Datalist = new HashMap<String, DataList>();

        // Uses the double (nested) list builder, the same one used for the customRegion and
        // applicableRule fixtures.
        DataList regionElement1 = MockSiteContext
                .createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.regionElement1);
        regioneCode2Datalist.put("REDISES001", regionElement1);

        DataList regionElement2 = MockSiteContext
                .createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.regionElement2);
        regioneCode2Datalist.put("REDISES002", regionElement2);

        // Installs the map that checkRegion and checkLocation look region codes up in.
        m_applicableRuleManagerForTest.setRegionCode2elementCode(regioneCode2Datalist);
    }

    /**
     * Test getAnyIfNull
     */
    @Test
    public void testGetAnyIfNull() {

        // Both empty-string assertions show that "" is turned into "*" rather than returned as is.
        assertEquals(false, m_applicableRuleManagerForTest.getAnyIfNull("").equals(""));
        assertEquals(true, m_applicableRuleManagerForTest.getAnyIfNull("").equals("*"));
        // Null is treated like the empty string and also becomes "*", so callers get a non-null
        // value.
        assertEquals(true, m_applicableRuleManagerForTest.getAnyIfNull(null).equals("*"));
        // Any other value passes through unchanged.
        assertEquals(true, m_applicableRuleManagerForTest.getAnyIfNull("TEST1").equals("TEST1"));
    }

    /**
     * Unit test for buildListFromDataList
     */
    @Test
    public void testBuildListFromDataList() {
        // Set to null first so each case below assigns fresh values and none depends on the
        // previous one.
        List<String> setFromDataList = null;
        List<String> setExpected = null;
        DataList gl = null;

        // airline with data
        gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.airline);
        // List.equals is order-sensitive, so this also checks that buildListFromDataList keeps the
        // fixture's order: BA, U2, AF.
        setExpected = Arrays.asList("BA", "U2", "AF");
        setFromDataList = m_applicableRuleManagerForTest.buildListFromDataList(gl);
        assertEquals(true, setFromDataList.size() == 3);
        assertEquals(true, setFromDataList.equals(setExpected));

        // airline is null
        gl = null;
        setExpected = new ArrayList<String>();
        // A null DataList must give an empty list rather than null, or the size() call below would
        // throw.
        setFromDataList = m_applicableRuleManagerForTest.buildListFromDataList(gl);
        assertEquals(true, setFromDataList.size() == 0);
        assertEquals(true, setFromDataList.isEmpty());

        // airline is an empty datalist
        gl = new DataList();
        setExpected = new ArrayList<String>();
        setFromDataList = m_applicableRuleManagerForTest.buildListFromDataList(gl);
        assertEquals(true, setFromDataList.size() == 0);
        assertEquals(true, setFromDataList.isEmpty());
    }

    /**
     * test the createMarkupDiscountRule method
     */
    @Test
    public void testCreateMarkupDiscountRule() {
        DataList gl = null;
        // The base fixture leaves airline and trip type open, so the created rule has null
        // provider and trip-type lists, meaning no restriction.
        gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.matchingRuleAnyAirlineAnyRoute);

        DataList airline = null;
        DataList routeType = null;

        // test matching rule, DataList any
        MarkupDiscountRule matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);
        // Each later assertion dereferences matchingRule, so a null here would surface as a clear
        // failure rather than a NullPointerException.
        assertEquals(false, matchingRule == null);
        assertEquals(true, matchingRule.getProviderList() == null);
        assertEquals(true, matchingRule.getTripTypeList() == null);
        assertEquals(true, matchingRule.getRuleName().equals("R0"));
        // Comparing floats with == is exact here because 2.5 is exactly representable in binary; a
        // value such as 2.1 would not be.
        assertEquals(true, matchingRule.getAmount().floatValue() == 2.5F);
        assertEquals(true, matchingRule.getDeparture().equals("NCE"));
        assertEquals(true, matchingRule.getArrival().equals("UK"));

        // test matching rule, DataList is a specific airline
        gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.matchingRuleAnyAirlineAnyRoute);
        airline = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.airline);

        routeType = null;
        // Remove then add at index 7 replaces that column without shifting the others. The
        // provider-list assertion below shows column 7 is where the rule's airlines come from.
        gl.remove(7);
        gl.add(7, airline);

        // Name, amount, departure and arrival must stay the same as in the first case: swapping
        // column 7 affects only the provider list.
        matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);
        assertEquals(false, matchingRule == null);
        assertEquals(false, matchingRule.getProviderList().isEmpty());
        assertEquals(true, matchingRule.getTripTypeList() == null);
        assertEquals(true, matchingRule.getRuleName().equals("R0"));
        assertEquals(true, matchingRule.getAmount().floatValue() == 2.5F);
        assertEquals(true, matchingRule.getDeparture().equals("NCE"));
        assertEquals(true, matchingRule.getArrival().equals("UK"));

        // test matching rule, DataList is a specific route type
        gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.matchingRuleAnyAirlineAnyRoute);
        airline = null;

        routeType = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.tripType);
        // The same replace-in-place at index 1; the trip-type assertion below shows column 1 feeds
        // the rule's trip-type list while the provider list stays null.
        gl.remove(1);
        gl.add(1, routeType);

        matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);

        assertEquals(false, matchingRule == null);
        assertEquals(true, matchingRule.getProviderList() == null);
        assertEquals(false, matchingRule.getTripTypeList().isEmpty());
        assertEquals(true, matchingRule.getRuleName().equals("R0"));
        assertEquals(true, matchingRule.getAmount().floatValue() == 2.5F);
        assertEquals(true, matchingRule.getDeparture().equals("NCE"));
        assertEquals(true, matchingRule.getArrival().equals("UK"));

        // test matching rule, DataList are specific route type and airline
        gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.matchingRuleAnyAirlineAnyRoute);
        airline = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.airline);
        routeType = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.tripType);
        // Each swap removes and adds at the same index, so replacing column 7 first does not move
        // column 1.
        gl.remove(7);
        gl.add(7, airline);
        gl.remove(1);
        gl.add(1, routeType);
        matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);

        assertEquals(false, matchingRule == null);
        assertEquals(false, matchingRule.getProviderList().isEmpty());
        assertEquals(false, matchingRule.getTripTypeList().isEmpty());
        assertEquals(true, matchingRule.getRuleName().equals("R0"));
        assertEquals(true, matchingRule.getAmount().floatValue() == 2.5F);
        assertEquals(true, matchingRule.getDeparture().equals("NCE"));
        assertEquals(true, matchingRule.getArrival().equals("UK"));
        
        //Test generic rule with Specific FlightNumber
        gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithFlightNumber);
        // Column 7 gets the shared airlineDL list; the flight number "123" comes from the fixture
        // row itself.
        gl.remove(7);
        gl.add(7, ApplicableRuleGlobalListTests.airlineDL);	
        matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);
        
        assertFalse(matchingRule == null);
        assertTrue(matchingRule.getFlightNumber().equals("123"));
        
        //Test generic rule with Specific Cabin
		gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithCabin);
		// Column 20 holds the partition list; with cabinDL there, the rule reports partition type
		// "0" and keeps the list it was given.
		gl.remove(20);
		gl.add(20, ApplicableRuleGlobalListTests.cabinDL);	
		matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);
        assertFalse(matchingRule == null);
        assertTrue(matchingRule.getPartitionTypeId().equals("0"));
        assertTrue(matchingRule.getPartitionList().equals(ApplicableRuleGlobalListTests.cabinDL));

		//Test generic rule with Specific RBDs
		gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithRBDs);
		// With rbdDL in column 20 the partition type becomes "2", so the type id follows the
		// fixture row the list is placed in.
		gl.remove(20);
		gl.add(20, ApplicableRuleGlobalListTests.rbdDL);	
		matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);
        assertFalse(matchingRule == null);
        assertTrue(matchingRule.getPartitionTypeId().equals("2"));
        assertTrue(matchingRule.getPartitionList().equals(ApplicableRuleGlobalListTests.rbdDL));

	
		//Test generic rule with Specific Fare type
		gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithFareType);
		matchingRule = m_applicableRuleManagerForTest.createMarkupDiscountRule(gl);
        assertFalse(matchingRule == null);
        assertTrue(matchingRule.getFareType().equals("P"));
    }

    /**
     * check-airlines
     */
    @Test
    public void testCheckAirlines() {
        DataList airline = null;

        // Airline list is BA, U2, AF, so U2 is found and LH is not.
        airline = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.airline);
        boolean checkAirline = m_applicableRuleManagerForTest.checkAirlines(airline, "U2");
        assertTrue(checkAirline);

        checkAirline = m_applicableRuleManagerForTest.checkAirlines(airline, "LH");
        assertFalse(checkAirline);

        // A null list means no airline restriction, so any airline passes.
        checkAirline = m_applicableRuleManagerForTest.checkAirlines(null, "LH");
        assertTrue(checkAirline);

        // A null airline in the request also passes against a non-empty list.
        checkAirline = m_applicableRuleManagerForTest.checkAirlines(airline, null);
        assertTrue(checkAirline);

        // "ANY" passes even though it is not in the list, so it works as a wildcard on the request
        // side.
        checkAirline = m_applicableRuleManagerForTest.checkAirlines(airline, "ANY");
        assertTrue(checkAirline);
    }

    /**
     * Check region, the map is set manually
     */
    @Test
    public void testCheckRegion() {
        // Must run before checkRegion, which reads the region-code map and has no other source for
        // it in this test.
        createMapRegionCode2DataList();

        // region included in the data
        boolean checkRegion = m_applicableRuleManagerForTest.checkRegion(
        		"REDISES001", "NCE", "FR", null);
        assertTrue(checkRegion);

        // region not included in the data
        checkRegion = m_applicableRuleManagerForTest.checkRegion("REDISES001",
        		"LON", "UK", "SSS");
        assertFalse(checkRegion);
        checkRegion = m_applicableRuleManagerForTest.checkRegion("REDISES001",
        		"LON", "UK", null);
        assertFalse(checkRegion);

        // region not included in the data
        checkRegion = m_applicableRuleManagerForTest.checkRegion("REDISES002", "LON",
        		"UK", "SSS");
        assertFalse(checkRegion);

        // restore values
        restartVariables();
    }

    /**
     * Test retrieve regionCode -> airports
     */
    @Test
    public void testGetFilteredCustomRegion() {
        // Only codes in this set are kept from the custom region, as the empty-set case below
        // shows.
        Set<String> regionRule = new HashSet<String>();
        regionRule.add("REDISES001");
        regionRule.add("REDISES002");
        m_applicableRuleManagerForTest.setSetRegion(regionRule);

        DataList customRegion = MockSiteContext.createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.customRegion);
        m_applicableRuleManagerForTest.setCustomRegion(customRegion);

        // Builds the region-code map from the custom region and the region set; both codes are
        // present, giving two entries.
        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        // check result
        assertTrue(m_applicableRuleManagerForTest.getRegionCode2elementCode().size() == 2);
        assertTrue(m_applicableRuleManagerForTest.getRegionCode2elementCode().containsKey("REDISES001"));

        // test region rule no region
        m_applicableRuleManagerForTest.setSetRegion(new HashSet<String>());
        m_applicableRuleManagerForTest.setCustomRegion(null);

        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        // check result
        assertTrue(m_applicableRuleManagerForTest.getRegionCode2elementCode().size() == 0);
        assertFalse(m_applicableRuleManagerForTest.getRegionCode2elementCode().containsKey("REDISES001"));

        // test custom region empty
        m_applicableRuleManagerForTest.setSetRegion(new HashSet<String>());
        // An empty custom region gives the same empty map.
        m_applicableRuleManagerForTest.setCustomRegion(new DataList());

        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        // check result
        assertTrue(m_applicableRuleManagerForTest.getRegionCode2elementCode().size() == 0);
        assertFalse(m_applicableRuleManagerForTest.getRegionCode2elementCode().containsKey("REDISES001"));

        // test region empty
        m_applicableRuleManagerForTest.setSetRegion(new HashSet<String>());
        // With the full custom region but an empty region set the map is still empty, which shows
        // entries are limited to codes in the set.
        m_applicableRuleManagerForTest.setCustomRegion(customRegion);

        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        // check result
        assertTrue(m_applicableRuleManagerForTest.getRegionCode2elementCode().size() == 0);
        assertFalse(m_applicableRuleManagerForTest.getRegionCode2elementCode().containsKey("REDISES001"));

        // restore values
        restartVariables();
    }

    /**
     * Check region, the map is built from the custom region
     */
    @Test
    public void testCheckRegionAfterInizializationMap() {
        // Same checks as testCheckRegion, but the map comes from getFilteredCustomRegion, so both
        // ways of building it must give the same answers.
        Set<String> regionRule = new HashSet<String>();
        regionRule.add("REDISES001");
        regionRule.add("REDISES002");

        m_applicableRuleManagerForTest.setSetRegion(regionRule);
        DataList customRegion = MockSiteContext.createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.customRegion);
        m_applicableRuleManagerForTest.setCustomRegion(customRegion);

        // Must run after the region set and custom region are set, because it builds the map from
        // both.
        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        // region included in the data
        boolean checkRegion = m_applicableRuleManagerForTest.checkRegion(
        		"REDISES001", "NCE", "FR", null);
        assertTrue(checkRegion);

        // region not included in the data
        checkRegion = m_applicableRuleManagerForTest.checkRegion("REDISES001",
        		"LON", "UK", "SSS");
        assertFalse(checkRegion);
        checkRegion = m_applicableRuleManagerForTest.checkRegion("REDISES001",
        		"LON", "UK", null);
        assertFalse(checkRegion);

        // region not included in the data
        checkRegion = m_applicableRuleManagerForTest.checkRegion("REDISES002", "LON",
        		"UK", "SSS");
        assertFalse(checkRegion);

        // restore values
        restartVariables();
    }

    /**
     * getFilteredApplicableRules
     */
    @Test
    public void testGetFilteredApplicableRules() {
        // Rows 0 and 3 get the airline list in column 7, row 1 a round-trip list and row 2 a
        // one-way or multi list in column 1.
        DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.applicableRule);

        DataList row0 = (DataList) gl.getAt(0);
        DataList airline = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.airline);
        row0.remove(7);
        row0.add(7, airline);

        DataList row1 = (DataList) gl.getAt(1);
        DataList routeType = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.tripTypeRoundTrip);
        row1.remove(1);
        row1.add(1, routeType);

        DataList row2 = (DataList) gl.getAt(2);
        routeType = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.tripTypeOneWayMulti);
        row2.remove(1);
        row2.add(1, routeType);

        // Row 3 reuses the same airline DataList instance as row 0; that is harmless here because
        // the list is not changed afterward.
        DataList row3 = (DataList) gl.getAt(3);
        row3.remove(7);
        row3.add(7, airline);

        m_applicableRuleManagerForTest.setApplicableRules(gl);
        // With trip type "C" the region set gets SOUTHFRANCE but not NORTHUK, and four of the rows
        // survive the filter.
        m_applicableRuleManagerForTest.getFilteredApplicableRules("C");

        // check result
        // variable setRegion
        assertEquals(false, m_applicableRuleManagerForTest.getSetRegion().isEmpty());
        assertEquals(true, m_applicableRuleManagerForTest.getSetRegion().contains("SOUTHFRANCE"));
        assertEquals(false, m_applicableRuleManagerForTest.getSetRegion().contains("NORTHUK"));

        // check applicableRulesFiltered
        assertEquals(true, m_applicableRuleManagerForTest.getApplicableRulesFiltered().size() == 4);

        // test without trip type
        m_applicableRuleManagerForTest.getFilteredApplicableRules(null);

        // check result
        // variable setRegion
        assertEquals(false, m_applicableRuleManagerForTest.getSetRegion().isEmpty());
        assertEquals(true, m_applicableRuleManagerForTest.getSetRegion().contains("SOUTHFRANCE"));
        assertEquals(true, m_applicableRuleManagerForTest.getSetRegion().contains("NORTHUK"));

        // check applicableRulesFiltered
        assertEquals(true, m_applicableRuleManagerForTest.getApplicableRulesFiltered().size() == 5);

        // restore values
        restartVariables();
    }

    /**
     * test check location
     */
    @Test
    public void testCheckLocation() {

        // Needed for the "CR" cases, which look REDISES001 up in the region-code map.
        createMapRegionCode2DataList();

        // match location CITY,COUNTRY and REGION are not defined in the rule
        assertTrue(m_applicableRuleManagerForTest.checkLocation("CA", "NCE", "NCE",
                "FR", null));
        assertFalse(m_applicableRuleManagerForTest.checkLocation("CA", "NCE", "LON",
                "UK", "XXX"));
        // Null location values give false rather than an exception.
        assertFalse(m_applicableRuleManagerForTest.checkLocation("CA", "NCE", null, null, null));

        // match location CITY and REGION are not defined in the rule
        assertTrue(m_applicableRuleManagerForTest.checkLocation("CO", "FR", "NCE",
                "FR", null));

        // match location REGION  are not defined in the rule
        assertTrue(m_applicableRuleManagerForTest.checkLocation("CR", "REDISES001", "ACE",
                "CA", null));
        assertFalse(m_applicableRuleManagerForTest.checkLocation("CR", "REDISES001", "LON",
                "UK", null));
    }
    
    /**
     * Unit test for checkFareType
     */
    @Test
    public void testCheckFareType(){		

		// An empty first argument matches anything, including an empty second one.
		assertTrue(m_applicableRuleManagerForTest.checkFareType("", ""));
		// A non-empty first argument needs an equal second one; an empty second argument fails, as
		// does "C" against "P".
		assertFalse(m_applicableRuleManagerForTest.checkFareType("P", ""));
		
		assertTrue(m_applicableRuleManagerForTest.checkFareType("", "P"));
		assertTrue(m_applicableRuleManagerForTest.checkFareType("P", "P"));
		assertFalse(m_applicableRuleManagerForTest.checkFareType("P", "C"));
	}
		
		
	/**
	 * Unit test for checkPartition
	 */
	@Test
	public void testCheckPartition(){
		
		// Lists used as the rule side: three booking-class letters, and a one-entry cabin list.
		DataList rbdList = new DataList();
		rbdList.add("A");
		rbdList.add("B");
		rbdList.add("C");
		
		DataList cabin = new DataList();
		cabin.add("F");

		//no data in the rule -> return true
		assertTrue(m_applicableRuleManagerForTest.checkPartition("", null, "", ""));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("", rbdList, "", ""));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("0", null, "", ""));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("2", null, "", ""));		
		
		
		//data not compatible with the rule -> return false
		assertFalse(m_applicableRuleManagerForTest.checkPartition("0", rbdList, "", ""));
		assertFalse(m_applicableRuleManagerForTest.checkPartition("2", cabin, "", ""));
		
		//only rbd in RQ 
		assertTrue(m_applicableRuleManagerForTest.checkPartition("", null, "", "A"));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("", rbdList, "", "A"));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("0", null, "", "A"));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("2", null, "", "A"));
		
		
		//only cabin in RQ
		assertTrue(m_applicableRuleManagerForTest.checkPartition("", null, "F", ""));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("", rbdList, "F", ""));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("0", null, "F", ""));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("2", null, "F", ""));
		
		//rbd+cabin in RQ
		assertTrue(m_applicableRuleManagerForTest.checkPartition("2", rbdList, "", "A"));
		assertTrue(m_applicableRuleManagerForTest.checkPartition("0", cabin, "F", ""));
		
		
		//inconsistent data: RBD or Cabin not in the Rule
		assertFalse(m_applicableRuleManagerForTest.checkPartition("2", rbdList, "", "Z"));
		assertFalse(m_applicableRuleManagerForTest.checkPartition("0", cabin, "B", ""));
		
	}

    @Test
    public void testRetrieveApplicableRule() {
    	// product is PNR
        MarkupCriteriaData criterion = new MarkupCriteriaData();
        // A PNR request; the manager's product type is set to match before filtering.
        criterion.setProductType("PNR");

        DataList gl = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.matchingRulePNR);

        // Wraps the single row in an outer list, because the manager reads applicable rules as a
        // list of rows, like the double-list fixtures.
        DataList global = new DataList();
        global.add(gl);
        m_applicableRuleManagerForTest.setApplicableRules(global);
        DataList customRegion = MockSiteContext.createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.customRegion);
        m_applicableRuleManagerForTest.setCustomRegion(customRegion);
        m_applicableRuleManagerForTest.setProductType("PNR");
        // Runs before getFilteredCustomRegion because that step builds the region map only for
        // codes in the region set this call fills.
        m_applicableRuleManagerForTest.getFilteredApplicableRules(null);
        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        MarkupDiscountRule rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);

        assertEquals(true, rule.getProviderList() == null);		// any
        // The PNR row matches with amount 50 and no airline restriction.
        assertEquals(true, rule.getAmount().floatValue() == 50F);

        // restore values
        restartVariables();

        // product is AIR, one way trip
        gl = MockSiteContext.createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.applicableRule);
        // Rows 0, 2 and 4 share one round-trip list in column 1, which the "O" filter below uses
        // to exclude them.
        DataList row0 = (DataList) gl.getAt(0);
        DataList routeType = MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.tripTypeRoundTrip); // route
        row0.remove(1);
        row0.add(1, routeType);

        DataList row2 = (DataList) gl.getAt(2);
        row2.remove(1);
        row2.add(1, routeType);

        DataList row4 = (DataList) gl.getAt(4);
        row4.remove(1);
        row4.add(1, routeType);

        m_applicableRuleManagerForTest.setApplicableRules(gl);

        customRegion = MockSiteContext.createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.customRegion);
        m_applicableRuleManagerForTest.setCustomRegion(customRegion);
        m_applicableRuleManagerForTest.setProductType("AIR");
        // Filters to trip type "O" for product AIR, then builds the region map from what survives.
        m_applicableRuleManagerForTest.getFilteredApplicableRules("O");
        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        criterion.setProductType("AIR");
        criterion.setDeparture("NCE");
        criterion.setDepartureCountry("FR");
        criterion.setArrival("LON");
        criterion.setArrivalCountry("UK");
        // NCE/FR to LON/UK matches R3 with amount 5.0, which is exactly representable, so the
        // float comparison is safe.
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);

        assertEquals(true, rule.getAmount().floatValue() == 5.0F);
        assertEquals(true, rule.getRuleName().equals("R3"));

        // restore values
        restartVariables();

        // no applicable rules
        m_applicableRuleManagerForTest.setApplicableRules(null);
        m_applicableRuleManagerForTest.setCustomRegion(null);
        m_applicableRuleManagerForTest.setProductType("AIR");
        m_applicableRuleManagerForTest.getFilteredApplicableRules("O");
        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);

        assertEquals(true, rule == null);

        // restore values
        restartVariables();

        // test rules without region
        gl = MockSiteContext.createDoubleGlobalListFromStringArray(ApplicableRuleGlobalListTests.applicableRuleNoRegion);
        row2 = (DataList) gl.getAt(2);
        row2.remove(1);
        row2.add(1, routeType);

        m_applicableRuleManagerForTest.setApplicableRules(gl);
        m_applicableRuleManagerForTest.setCustomRegion(null);
        m_applicableRuleManagerForTest.setProductType("AIR");
        m_applicableRuleManagerForTest.getFilteredApplicableRules("O");
        m_applicableRuleManagerForTest.getFilteredCustomRegion();

        // Only the arrival changes; product AIR and departure NCE/FR carry over from the criterion
        // set earlier.
        criterion.setArrival("ROM");
        criterion.setArrivalCountry("IT");
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);

        // NCE to ROM/IT matches R1 with amount 8.0.
        assertEquals(true, rule.getAmount().floatValue() == 8.0F);
        assertEquals(true, rule.getRuleName().equals("R1"));

        criterion.setArrival("PAR");
        criterion.setArrivalCountry("FR");
        // NCE to PAR/FR matches no remaining rule, so the result is null.
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);

        assertEquals(true, rule == null);

        // restore values
        restartVariables();
        
        
        //test partition
        
        DataList genericRule =  MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRule);
        DataList genericRuleWithFlightNumber =  MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithFlightNumber);
    	DataList genericRuleWithCabin =  MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithCabin);
    	DataList genericRuleWithRBDs =  MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithRBDs);
    	DataList genericRuleNoRBD =  MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleNoRBD);
    	DataList genericRuleNoCabin =  MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleNoCabin);
    	DataList genericRuleWithFareType =  MockSiteContext.createSimpleGlobalListFromStringArray(ApplicableRuleGlobalListTests.genericRuleWithFareType);
    	
    	//generic rule RBDS
    	genericRuleWithRBDs.remove(20);
    	genericRuleWithRBDs.add(20, ApplicableRuleGlobalListTests.rbdDL);
    	
    	//generic rule cabin
    	genericRuleWithCabin.remove(20);
    	genericRuleWithCabin.add(20, ApplicableRuleGlobalListTests.cabinDL);
    	
    	//generic rule FlightNumber
    	genericRuleWithFlightNumber.remove(7);
    	genericRuleWithFlightNumber.add(7, ApplicableRuleGlobalListTests.airlineDL);	

    	
    	//Test Generic Rule with Airline as criteria 
    	criterion = new MarkupCriteriaData();
    	criterion.setAirline("AF");
    	
        // Calls this class's one-argument helper, which installs the single row and refilters.
        setApplicableRules(genericRule);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));
        
        setApplicableRules(genericRuleWithFlightNumber);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));
        
        setApplicableRules(genericRuleWithFlightNumber);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertNotNull(rule);

        
    	//Test Generic Rule with Cabin as criteria 
    	criterion = new MarkupCriteriaData();
    	criterion.setCabin("F");
    	
        setApplicableRules(genericRule);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));
        
        // Cabin F is in cabinDL, so the cabin-restricted rule matches.
        setApplicableRules(genericRuleWithCabin);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));
        
        // Cabin B is not in cabinDL, so no rule applies.
        criterion.setCabin("B");
        setApplicableRules(genericRuleWithCabin);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertNull(rule);
        
        // A rule without a cabin list accepts B, giving R0.
        setApplicableRules(genericRuleNoCabin);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));    	
        
    	
        //Test Generic Rule with RBD as criteria 
    	criterion = new MarkupCriteriaData();
    	criterion.setRBD("A");
    	
        setApplicableRules(genericRule);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));
        
        // RBD A is in rbdDL, so the rule matches.
        setApplicableRules(genericRuleWithRBDs);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));
        
        // RBD Z is not in rbdDL, so no rule applies; the rule without an RBD list still accepts Z.
        criterion.setRBD("Z");
        setApplicableRules(genericRuleWithRBDs);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertNull(rule);
        
        setApplicableRules(genericRuleNoRBD);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));
        
        //Test Generic Rule with Fare Type as criteria 
        criterion = new MarkupCriteriaData();
        criterion.setFareType("P");
        
        // A rule with no fare type accepts the "P" request.
        setApplicableRules(genericRule);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));       	
        
        setApplicableRules(genericRuleWithFareType);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertTrue(rule.getRuleName().equals("R0"));      
            	
        // "U" differs from the rule's "P", so no rule is returned.
        criterion.setFareType("U");
        setApplicableRules(genericRuleWithFareType);
        rule = m_applicableRuleManagerForTest.retrieveApplicableRule(criterion);
        assertNull(rule);
    }
    
    /**
     * Wraps one row as the whole rule set, clears the custom region, sets product AIR, and
     * refilters with no trip type, so retrieveApplicableRule sees only that row.
     */
    private void setApplicableRules(DataList rule){
        DataList gl = new DataList();
        gl.add(rule);
        m_applicableRuleManagerForTest.setApplicableRules(gl);
        m_applicableRuleManagerForTest.setCustomRegion(null);
        m_applicableRuleManagerForTest.setProductType("AIR");
        m_applicableRuleManagerForTest.getFilteredApplicableRules(null);
    }
}
