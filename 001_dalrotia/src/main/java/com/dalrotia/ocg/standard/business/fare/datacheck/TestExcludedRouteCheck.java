/*
 * Unit tests for ExcludedRouteCheck.doCheck, where the asserts read true as "no excluded route
 * hit" and false as "the trip is excluded". setUp builds a mock site context with the site code,
 * the office id and the excluded-route switch, plus a default map of resolved locations and a
 * two-leg NCE/SYD request. Each test may then load one SL_EXCLUDED_ROUTE row into the mock through
 * setupExcludedRoutesGL, chosen by an integer scenario constant. Where a test calls it, it does so
 * first, before any doCheck. Tests then swap in other request lists and location maps, pairing
 * mistyped city names with one or two candidate locations per side, and assert on the boolean
 * returned.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.ExcludedRouteCheck;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test case for the excluded route check.
 * 
 */
public class TestExcludedRouteCheck extends ExtendedTestCase {
    
    // Data members
    
    private ExcludedRouteCheck m_excludedRouteCheck;
    
    /**
     * Mock context handed to every doCheck call; it carries the site parameters from setUp and,
     * once setupExcludedRoutesGL has run, the stored-procedure rows the check reads.
     */
    private MockSiteContext m_siteContext;
    /**
     * Shared by all doCheck calls within one test and never cleared between them, so the asserts
     * depend only on the boolean result and never on what this list collects.
     */
    private ErrorList m_errorList;
    /**
     * Resolved candidates per side, stored under LIST_B_LOCATION and LIST_E_LOCATION; tests
     * overwrite it before each call to pair it with a matching request list.
     */
    private DataMap m_outputDataMap;
    /**
     * Requested legs, each a DataMap with B_LOCATION, E_LOCATION, B_DATE and B_ANY_TIME, passed to
     * doCheck together with m_outputDataMap.
     */
    private DataList m_listDestination;
    
    /**
     * Scenario selectors for setupExcludedRoutesGL; each value maps to one switch case there, and
     * only their distinctness matters.
     */
    private static final int exclusionStart_exclusionEnd = 1;
    private static final int exclusionStart_infinite = 2;
    private static final int infinite_exclusionEnd = 3;
    private static final int infinite_infinite = 4;
    private static final int any_any = 5;
    private static final int any_any_any = 6; // Not handled by the setup, falls back to the default rule
    /**
     * Picks the row that names NCE in the fourth column and leaves the seventh column empty.
     */
    private static final int exclusion_BLocation = 7;
    /**
     * Picks the row that leaves the fourth column empty and names SYD in the seventh column.
     */
    private static final int exclusion_ELocation = 8;
    
    
    // Constructor
    
    /**
     * Initializes the test case.
     * @param testname JUnit test name
     */
    public TestExcludedRouteCheck(String testname) {
        super(testname);
    }
    
    
    // Service methods
    
    
    public void testNoExcludedRoute() {
        // No setupExcludedRoutesGL call here, so the mock holds no SL_EXCLUDED_ROUTE row, and
        // every request/map pairing below is expected to pass.
        boolean result;
        
        // First call uses the setUp defaults: the unambiguous map and the two-leg NCE to SYD and
        // back request.
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);
        
        // From here each block pairs a one-way request with a mistyped begin city, end city or
        // both, against maps that list two candidates for the end, the begin or both sides.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBLocation();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBLocation();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);
    }
    
    
    /**
     * Row names NCE at the begin position only. The expected results here follow one pattern:
     * false when each mistyped side of the request has a single candidate in the map, and true
     * once any mistyped side has two candidates. A request with exact codes is always expected
     * false.
     */
    public void testCityToAnyCityExclusionRule() {
        // Loading the row first matters, since every doCheck below reads it from the same mock
        // context.
        setupExcludedRoutesGL(m_siteContext, exclusion_BLocation);
        boolean result;
        
        // "Nizza" is mistyped but the begin side has one candidate, NCE, so the trip is expected
        // to be caught.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        // "Sydnei" is mistyped and the end side lists SYD and SYY, so the exclusion is expected
        // not to apply.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        // Exact codes NCE and SYD on both legs give no mistyped side, so the ambiguity in the map
        // does not prevent the expected exclusion.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestination();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        // Mistyped begin city with two begin candidates (NCE and NCA): expected to pass.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBLocation();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        // Mistyped end city, but the end side has a single candidate here, so the result is
        // expected false even though the row names only the begin city.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBLocation();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestination();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
        
        // With two candidates on both sides, every mistyped request below is expected to pass,
        // while the exact-code request is still expected false.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestination();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        // Unambiguous map: one candidate per side, so each request below, mistyped or not, is
        // expected to be excluded.
        m_outputDataMap = buildOutputDataMap();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        m_outputDataMap = buildOutputDataMap();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        m_outputDataMap = buildOutputDataMap();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        m_outputDataMap = buildOutputDataMap();
        m_listDestination = buildListDestination();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
    /**
     * Row names SYD at the end position only. The expectations below mirror the city-to-any-city
     * test case by case: false unless a mistyped side of the request has two candidates in the
     * map.
     */
    public void testAnyCityToCityExclusionRule() {
        // Row loaded before any doCheck so that each call below sees it.
        setupExcludedRoutesGL(m_siteContext, exclusion_ELocation);
        boolean result;
        
        // Mistyped begin city against a single begin candidate: expected false, even though this
        // row constrains only the end city.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestination();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        // Mistyped begin city with NCE and NCA as candidates: expected true.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBLocation();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        // Mistyped end city against a single end candidate SYD: expected false.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBLocation();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnELocation();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        // Exact codes give no mistyped side, so both-side ambiguity does not avoid the expected
        // exclusion.
        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestination();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorBLocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorELocationOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        m_outputDataMap = buildOutputDataMapOneWayWithAmbiguityOnBothLocations();
        m_listDestination = buildListDestinationWithTypingErrorBothLocationsOneWay();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(result);

        // Unambiguous map with the exact two-leg request: expected false.
        m_outputDataMap = buildOutputDataMap();
        m_listDestination = buildListDestination();
        result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
    /**
     * The six single-rule tests below use the setUp defaults unchanged, so they differ only in the
     * row loaded; each expects the default NCE/SYD round trip to be excluded.
     */
    public void testExcludedRouteFound_exclusionStartExclusionEndRule() {
        setupExcludedRoutesGL(m_siteContext, exclusionStart_exclusionEnd);
        
        // Row has both date columns filled.
        boolean result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
    /**
     * Row has the first date filled and the second date column empty.
     */
    public void testExcludedRouteFound_exclusionStartInfiniteRule() {
        setupExcludedRoutesGL(m_siteContext, exclusionStart_infinite);
        
        boolean result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
    /**
     * Row has the first date column empty and the second date filled.
     */
    public void testExcludedRouteFound_infiniteExclusionEndRule() {
        setupExcludedRoutesGL(m_siteContext, infinite_exclusionEnd);
        
        boolean result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
    /**
     * Row has both date columns empty; it still names NCE and SYD.
     */
    public void testExcludedRouteFound_infiniteInfiniteRule() {
        setupExcludedRoutesGL(m_siteContext, infinite_infinite);
        
        boolean result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
    /**
     * Row leaves both the city columns and the date columns empty, and the default trip is still
     * expected to be excluded.
     */
    public void testExcludedRouteFound_anyAnyRule() {
        setupExcludedRoutesGL(m_siteContext, any_any);
        
        boolean result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
    /**
     * Scenario any_any_any has no switch case, so this test loads the same row as the
     * exclusionStart_exclusionEnd test and expects the same result.
     */
    public void testExcludedRouteFound_anyAnyAnyRule() {
        setupExcludedRoutesGL(m_siteContext, any_any_any);
        
        boolean result = m_excludedRouteCheck.doCheck(m_listDestination, 0, m_errorList, m_siteContext, m_outputDataMap);
        assertTrue(!result);
    }
    
    
        // Preparation methods

    /**
     * Create the simulation environment.
     */
    @Override
    public void setUp() {
        // "QFD" here matches the first column of every rule row in setupExcludedRoutesGL.
        m_siteContext = new MockSiteContext("QFD", "GB");
        // Excluded-route switch for the site, set to true for every test.
        m_siteContext.putParameter("SITE_ALLOW_EXCLUDED_ROUTE", new Boolean(true));
        // Office id equal to the third column of every rule row.
        m_siteContext.putParameter("SITE_OFFICE_ID", "SYDQF08AA");
        // JUnit calls setUp before each test method, so the error list, the check and the default
        // inputs below start fresh for every test.
        m_errorList = new ErrorList();
        m_excludedRouteCheck = new ExcludedRouteCheck();
        
        // Build input information stored in output data map containing only one solution
        m_outputDataMap = buildOutputDataMap();
        // Default request of two legs, NCE to SYD and SYD to NCE, written as codes rather than
        // city names.
        m_listDestination = buildListDestination();
    }
    
    
    /**
     * Build data map containing output information corresponding to locations without ambiguity.
     * @return dataMap built data map
     */
    private DataMap buildOutputDataMap() {
        // One candidate on each side: SYD for the end, NCE for the begin, so no side is ambiguous.
        DataMap outputDataMap = new DataMap();
        DataList eLocationDataList = new DataList();
            // End candidate keyed by CITY_CODE, LOCATION_CODE, COUNTRY_CODE and STATE_CODE plus
            // display names; begin candidates below carry no state fields.
            DataMap eLocationDataMap = new DataMap();
            eLocationDataMap.put("STATE_NAME", "New South Wales");
            eLocationDataMap.put("COUNTRY_NAME", "Australia");
            eLocationDataMap.put("CITY_CODE", "SYD");
            eLocationDataMap.put("COUNTRY_CODE", "AU");
            eLocationDataMap.put("LOCATION_CODE", "SYD");
            eLocationDataMap.put("STATE_CODE", "NS");
            eLocationDataMap.put("CITY_NAME", "Sydney");
            eLocationDataMap.put("LOCATION_NAME", "Kingsford Smith");
            eLocationDataList.add(eLocationDataMap);
        DataList bLocationDataList = new DataList();
            DataMap bLocationDataMap = new DataMap();
            bLocationDataMap.put("COUNTRY_NAME", "France");
            bLocationDataMap.put("CITY_CODE", "NCE");
            bLocationDataMap.put("COUNTRY_CODE", "FR");
            bLocationDataMap.put("LOCATION_CODE", "NCE");
            bLocationDataMap.put("CITY_NAME", "Nice");
            bLocationDataMap.put("LOCATION_NAME", "Cote D&apos;Azur");
            bLocationDataList.add(bLocationDataMap);
        // Both lists go under the keys that the ambiguity builders also use, so tests can swap
        // these maps freely.
        outputDataMap.put("LIST_E_LOCATION", eLocationDataList);
        outputDataMap.put("LIST_B_LOCATION", bLocationDataList);
        return outputDataMap;
    }
    
    
    /**
     * Build data map containing output information with an ambiguity on the end location.
     * @return dataMap built data map
     */
    private DataMap buildOutputDataMapOneWayWithAmbiguityOnELocation() {
        // Two end candidates and one begin candidate, so only the end side is ambiguous.
        DataMap outputDataMap = new DataMap();
        DataList eLocationDataList = new DataList();
            DataMap eLocationDataMap = new DataMap();
            eLocationDataMap.put("STATE_NAME", "New South Wales");
            eLocationDataMap.put("COUNTRY_NAME", "Australia");
            eLocationDataMap.put("CITY_CODE", "SYD");
            eLocationDataMap.put("COUNTRY_CODE", "AU");
            eLocationDataMap.put("LOCATION_CODE", "SYD");
            eLocationDataMap.put("STATE_CODE", "NS");
            eLocationDataMap.put("CITY_NAME", "Sydney");
            eLocationDataMap.put("LOCATION_NAME", "Kingsford Smith");
            eLocationDataList.add(eLocationDataMap);
            // Second end candidate shares CITY_NAME "Sydney" with the first but has different
            // codes (SYY, NO), which makes the typed city name ambiguous.
            DataMap eLocationDataMap2 = new DataMap();
            eLocationDataMap2.put("STATE_NAME", "Tromso");
            eLocationDataMap2.put("COUNTRY_NAME", "Norway");
            eLocationDataMap2.put("CITY_CODE", "SYY");
            eLocationDataMap2.put("COUNTRY_CODE", "NO");
            eLocationDataMap2.put("LOCATION_CODE", "SYY");
            eLocationDataMap2.put("STATE_CODE", "TR");
            eLocationDataMap2.put("CITY_NAME", "Sydney");
            eLocationDataMap2.put("LOCATION_NAME", "Northern Sydney");
            eLocationDataList.add(eLocationDataMap2);
        // Begin side keeps the single NCE candidate, matching buildOutputDataMap.
        DataList bLocationDataList = new DataList();
            DataMap bLocationDataMap = new DataMap();
            bLocationDataMap.put("COUNTRY_NAME", "France");
            bLocationDataMap.put("CITY_CODE", "NCE");
            bLocationDataMap.put("COUNTRY_CODE", "FR");
            bLocationDataMap.put("LOCATION_CODE", "NCE");
            bLocationDataMap.put("CITY_NAME", "Nice");
            bLocationDataMap.put("LOCATION_NAME", "Cote D&apos;Azur");
            bLocationDataList.add(bLocationDataMap);
        outputDataMap.put("LIST_E_LOCATION", eLocationDataList);
        outputDataMap.put("LIST_B_LOCATION", bLocationDataList);
        return outputDataMap;
    }
    
    
    /**
     * Build data map containing output information with an ambiguity on both the begin and the end location.
     * @return dataMap built data map
     */
    private DataMap buildOutputDataMapOneWayWithAmbiguityOnBothLocations() {
        // Two candidates on each side: SYD and SYY for the end, NCE and NCA for the begin.
        DataMap outputDataMap = new DataMap();
        DataList eLocationDataList = new DataList();
            DataMap eLocationDataMap = new DataMap();
            eLocationDataMap.put("STATE_NAME", "New South Wales");
            eLocationDataMap.put("COUNTRY_NAME", "Australia");
            eLocationDataMap.put("CITY_CODE", "SYD");
            eLocationDataMap.put("COUNTRY_CODE", "AU");
            eLocationDataMap.put("LOCATION_CODE", "SYD");
            eLocationDataMap.put("STATE_CODE", "NS");
            eLocationDataMap.put("CITY_NAME", "Sydney");
            eLocationDataMap.put("LOCATION_NAME", "Kingsford Smith");
            eLocationDataList.add(eLocationDataMap);
            DataMap eLocationDataMap2 = new DataMap();
            eLocationDataMap2.put("STATE_NAME", "Tromso");
            eLocationDataMap2.put("COUNTRY_NAME", "Norway");
            eLocationDataMap2.put("CITY_CODE", "SYY");
            eLocationDataMap2.put("COUNTRY_CODE", "NO");
            eLocationDataMap2.put("LOCATION_CODE", "SYY");
            eLocationDataMap2.put("STATE_CODE", "TR");
            eLocationDataMap2.put("CITY_NAME", "Sydney");
            eLocationDataMap2.put("LOCATION_NAME", "Northern Sydney");
            eLocationDataList.add(eLocationDataMap2);
        DataList bLocationDataList = new DataList();
            DataMap bLocationDataMap = new DataMap();
            bLocationDataMap.put("COUNTRY_NAME", "France");
            bLocationDataMap.put("CITY_CODE", "NCE");
            bLocationDataMap.put("COUNTRY_CODE", "FR");
            bLocationDataMap.put("LOCATION_CODE", "NCE");
            bLocationDataMap.put("CITY_NAME", "Nice");
            bLocationDataMap.put("LOCATION_NAME", "Cote D&apos;Azur");
            bLocationDataList.add(bLocationDataMap);
            // Second begin candidate shares CITY_NAME "Nice" with NCE but has different codes, so
            // the begin side is ambiguous too.
            DataMap bLocationDataMap2 = new DataMap();
            bLocationDataMap2.put("COUNTRY_NAME", "Somalia");
            bLocationDataMap2.put("CITY_CODE", "NCA");
            bLocationDataMap2.put("COUNTRY_CODE", "SO");
            bLocationDataMap2.put("LOCATION_CODE", "NCA");
            bLocationDataMap2.put("CITY_NAME", "Nice");
            bLocationDataMap2.put("LOCATION_NAME", "Tututu");
            bLocationDataList.add(bLocationDataMap2);
        outputDataMap.put("LIST_E_LOCATION", eLocationDataList);
        outputDataMap.put("LIST_B_LOCATION", bLocationDataList);
        return outputDataMap;
    }
    
    
    /**
     * Build data map containing output information with an ambiguity on the begin location.
     * @return dataMap built data map
     */
    private DataMap buildOutputDataMapOneWayWithAmbiguityOnBLocation() {
        // Single end candidate SYD and two begin candidates, NCE and NCA, the reverse of the
        // end-ambiguity map.
        DataMap outputDataMap = new DataMap();
        DataList eLocationDataList = new DataList();
            DataMap eLocationDataMap = new DataMap();
            eLocationDataMap.put("STATE_NAME", "New South Wales");
            eLocationDataMap.put("COUNTRY_NAME", "Australia");
            eLocationDataMap.put("CITY_CODE", "SYD");
            eLocationDataMap.put("COUNTRY_CODE", "AU");
            eLocationDataMap.put("LOCATION_CODE", "SYD");
            eLocationDataMap.put("STATE_CODE", "NS");
            eLocationDataMap.put("CITY_NAME", "Sydney");
            eLocationDataMap.put("LOCATION_NAME", "Kingsford Smith");
            eLocationDataList.add(eLocationDataMap);
        DataList bLocationDataList = new DataList();
            DataMap bLocationDataMap = new DataMap();
            bLocationDataMap.put("COUNTRY_NAME", "France");
            bLocationDataMap.put("CITY_CODE", "NCE");
            bLocationDataMap.put("COUNTRY_CODE", "FR");
            bLocationDataMap.put("LOCATION_CODE", "NCE");
            bLocationDataMap.put("CITY_NAME", "Nice");
            bLocationDataMap.put("LOCATION_NAME", "Cote D&apos;Azur");
            bLocationDataList.add(bLocationDataMap);
            // Same second begin candidate as in the both-sides map, so the begin lists of these
            // two builders are equal.
            DataMap bLocationDataMap2 = new DataMap();
            bLocationDataMap2.put("COUNTRY_NAME", "Somalia");
            bLocationDataMap2.put("CITY_CODE", "NCA");
            bLocationDataMap2.put("COUNTRY_CODE", "SO");
            bLocationDataMap2.put("LOCATION_CODE", "NCA");
            bLocationDataMap2.put("CITY_NAME", "Nice");
            bLocationDataMap2.put("LOCATION_NAME", "Tututu");
            bLocationDataList.add(bLocationDataMap2);
        outputDataMap.put("LIST_E_LOCATION", eLocationDataList);
        outputDataMap.put("LIST_B_LOCATION", bLocationDataList);
        return outputDataMap;
    }
    
    
    /**
     * Round trip with exact codes; setUp uses it as the default and several tests rebuild it after
     * swapping the map.
     */
    private DataList buildListDestination() {
        DataList listDestination = new DataList();

        // Outbound leg from NCE to SYD, with B_ANY_TIME set to the string "true", not a Boolean.
        DataMap outbound = new DataMap();
        outbound.put("B_DATE", "201306130000");
        outbound.put("E_LOCATION", "SYD");
        outbound.put("B_LOCATION", "NCE");
        outbound.put("B_ANY_TIME", "true");
        
        // Return leg swaps the two codes and carries a later B_DATE, in the same digit format as
        // the outbound leg.
        DataMap inbound = new DataMap();
        inbound.put("B_DATE", "201306200000");
        inbound.put("E_LOCATION", "NCE");
        inbound.put("B_LOCATION", "SYD");
        inbound.put("B_ANY_TIME", "true");
        
        // Outbound is added before inbound, giving leg order 0 then 1.
        listDestination.add(outbound);
        listDestination.add(inbound);
        
        return listDestination;
    }
    
    
    /**
     * One leg: begin "Nice" matches a candidate CITY_NAME exactly, while "Sydnei" matches no
     * candidate's name or code.
     */
    private DataList buildListDestinationWithTypingErrorELocationOneWay() {
        DataList listDestination = new DataList();

        DataMap outbound = new DataMap();
        outbound.put("B_DATE", "201306130000");
        outbound.put("E_LOCATION", "Sydnei");
        outbound.put("B_LOCATION", "Nice");
        outbound.put("B_ANY_TIME", "true");
        
        listDestination.add(outbound);
        
        return listDestination;
    }
    
    
    /**
     * One leg: "Sydney" matches the end candidates' CITY_NAME, while "Nizza" matches neither begin
     * candidate's name nor code.
     */
    private DataList buildListDestinationWithTypingErrorBLocationOneWay() {
        DataList listDestination = new DataList();

        DataMap outbound = new DataMap();
        outbound.put("B_DATE", "201306130000");
        outbound.put("E_LOCATION", "Sydney");
        outbound.put("B_LOCATION", "Nizza");
        outbound.put("B_ANY_TIME", "true");
        
        listDestination.add(outbound);
        
        return listDestination;
    }
    
    
    /**
     * One leg with both cities mistyped, combining the two single-typo requests above.
     */
    private DataList buildListDestinationWithTypingErrorBothLocationsOneWay() {
        DataList listDestination = new DataList();

        DataMap outbound = new DataMap();
        outbound.put("B_DATE", "201306130000");
        outbound.put("E_LOCATION", "Sydnei");
        outbound.put("B_LOCATION", "Nizza");
        outbound.put("B_ANY_TIME", "true");
        
        listDestination.add(outbound);
        
        return listDestination;
    }
    
    
    /**
     * Add SL_EXCLUDED_ROUTE row in GL for the pricing office, chosen by scenario.
     */
    private static void setupExcludedRoutesGL(MockSiteContext mockSiteContext, int scenario) {
        // Excluded route for one route
        
        String[][] exclusionStart_exclusionEnd_rule = {{"QFD", "0", "SYDQF08AA", "NCE", "", "",
                "SYD", "", "", "2006-01-01", "2018-01-01", "100"}};
        
        // Every row has twelve columns; all seven share the first three values and the last one,
        // and they differ only in the fourth and seventh city columns and the tenth and eleventh
        // date columns.
        String[][] exclusionStart_infinite_rule = {{"QFD", "0", "SYDQF08AA", "NCE", "", "",
                "SYD", "", "", "2006-01-01", "", "100"}};
        
        // Same cities as the first row, but the tenth column is empty.
        String[][] infinite_exclusionEnd_rule = {{"QFD", "0", "SYDQF08AA", "NCE", "", "",
                "SYD", "", "", "", "2018-01-01", "100"}};
        
        // Same cities with both date columns empty.
        String[][] infinite_infinite_rule = {{"QFD", "0", "SYDQF08AA", "NCE", "", "",
                "SYD", "", "", "", "", "100"}};
        
        // All city and date columns are empty; only the shared first three columns and the last
        // one are set.
        String[][] any_any_rule = {{"QFD", "0", "SYDQF08AA", "", "", "",
                "", "", "", "", "", "100"}};
        
        // Fourth column NCE, seventh column empty.
        String[][] city_anycity_rule = {{"QFD", "0", "SYDQF08AA", "NCE", "", "",
                "", "", "", "2006-01-01", "2018-01-01", "100"}}; // = exclusion if from "NCE" to any city
        
        // Fourth column empty, seventh column SYD.
        String[][] anycity_city_rule = {{"QFD", "0", "SYDQF08AA", "", "", "",
                "SYD", "", "", "2006-01-01", "2018-01-01", "100"}}; // = exclusion if from any city to "SYD"

        
        
        String[][] selectedExcludedRouteRule;
        // Maps each scenario constant to exactly one row array.
        switch (scenario) {
            case exclusionStart_exclusionEnd:
                selectedExcludedRouteRule = exclusionStart_exclusionEnd_rule;
                break;
                
            case exclusionStart_infinite:
                selectedExcludedRouteRule = exclusionStart_infinite_rule;
                break;
                
            case infinite_exclusionEnd:
                selectedExcludedRouteRule = infinite_exclusionEnd_rule;
                break;
                
            case infinite_infinite:
                selectedExcludedRouteRule = infinite_infinite_rule;
                break;
                
            case any_any:
                selectedExcludedRouteRule = any_any_rule;
                break;
                
            case exclusion_BLocation:
                selectedExcludedRouteRule = city_anycity_rule;
                break;
                
            case exclusion_ELocation:
                selectedExcludedRouteRule = anycity_city_rule;
                break;
                
            // Any value without a case, such as any_any_any, falls back to the first rule.
            default: 
                selectedExcludedRouteRule = exclusionStart_exclusionEnd_rule;
        }

        // Registers the chosen single-row table under the SL_EXCLUDED_ROUTE name in the mock, so
        // the row is visible to every doCheck call that follows in the test.
        mockSiteContext.putDoubleStoreProcFromArray("SL_EXCLUDED_ROUTE", selectedExcludedRouteRule);
    }
}
