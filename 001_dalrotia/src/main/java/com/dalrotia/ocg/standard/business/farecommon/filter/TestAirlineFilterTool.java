package com.dalrotia.ocg.standard.business.farecommon.filter;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Testcase class to test all methods of the class
 * <code>AirlineFilterTool</code>.
 */
public class TestAirlineFilterTool extends ExtendedTestCase {

    // CONSTANTS
    /** Airline parameter list. */
    private static final String PARAMETER_AIRLINE_LIST_NAME = "PARAMETER_AIRLINE_LIST";

    // CSTAR PARAM NAMES

    /** Airline parameter list. */
    private static final String PARAMETER_AIRLINE_LIST = "PARAMETER_AIRLINE_LIST";

    /** filter airline parameter list. (excluded airlines list) */
    private static final String PARAMETER_EXCLUDED_AIRLINE_LIST = "SITE_EXCLUDE_AIRLINES_LST";

    /** filter airline parameter list. (restrcited airline list) */
    private static final String PARAMETER_RESTRICTED_AIRLINE_LIST = "SITE_REST_AIRLINES_LST";

    /**
     * parameter WSP/SD airline filter activation indicator. If true Airline
     * Filtering Rules are applied in SD and Fare Mode
     */
    private static final String PARAMETER_SD_AIRLINE_FILTER_ACTIVE = "SITE_SD_AIRL_FILTER_ACTIV";

    /**
     * parameter VP airline filter activation indicator. If true Airline
     * Filtering Rules are applied in VP mode
     */
    private static final String PARAMETER_VP_AIRLINE_FILTER_ACTIVE = "SITE_VP_AIRL_FILTER_ACTIV";

    // DATAMAP TAGS

    /** excluded airline list */
    private static final String TAG = "EXCLUDED_AIRLINES_LIST";

    /**
     * The field holding the instance of the mock site context (so create in the
     * setUp() method)
     */
    private MockSiteContext mockCtx = null;

    /**
     * Constructs a new instance of this class with the given String as name.
     * This constructor calls the super constructor with the same String.
     * 
     * @param name
     *            the name for the new instance
     */
    public TestAirlineFilterTool(String name) {
        super(name);
    }

    /**
     * Each test gets a fresh context with SD filtering on, VP filtering off, empty exclusion and
     * restriction lists, and no airline list parameter.
     */
    protected void setUp() throws Exception {
        // call to super
        super.setUp();
        // create a new MockSiteContext
        mockCtx = new MockSiteContext();
        // site preferences for SD filtering activation
        mockCtx.putParameter(PARAMETER_SD_AIRLINE_FILTER_ACTIVE, new Boolean(
            true));
        mockCtx.putParameter(PARAMETER_VP_AIRLINE_FILTER_ACTIVE, new Boolean(
            false));
        // site preferences for airline restriction/exclusion
        mockCtx.putParameter(PARAMETER_EXCLUDED_AIRLINE_LIST, new String());
        mockCtx.putParameter(PARAMETER_RESTRICTED_AIRLINE_LIST, new String());

    }

    /**
     * Method to initialise the airline list parameter and call the
     * isActive method for SD filtering.
     * 
     * @param paramListAirlines
     *            String airline list to initialize.
     * @return boolean result of isActive.
     */
    private boolean isActive(String paramListAirlines) {
        mockCtx.putParameter(PARAMETER_AIRLINE_LIST, new String(
            paramListAirlines));
        // PARAMETER_AIRLINE_LIST_NAME holds the same key written above, so isActive reads the list
        // just stored.
        return AirlineFilterTool.isActive(mockCtx,
            PARAMETER_SD_AIRLINE_FILTER_ACTIVE, PARAMETER_AIRLINE_LIST_NAME);
    }

    /**
     * test the method loadAirlineSet to retreive the list from the parameter
     * when necessary or when available
     * 
     * @param globalPreferences
     *            DataMap GlobalPreferences
     * @param input
     *            DataMap Input
     * @param dmTag
     *            String DataMap Tag
     * @param listParameterName
     *            String List airline name (Excluded/Restricted)
     * @param listToCompare
     *            Set airline (Excluded/Restricted)
     * @param listAirlineValue
     *            String airline (Excluded/Restricted)
     */
    private void getList(DataMap globalPreferences, DataMap input,
        String dmTag, String listParameterName, Set listToCompare,
        String listAirlineValue) {
        /*
         * 1. No airline list before the parameter is set. 2. Compare airline
         * list returned once the parameter is set. 3. No airline list once
         * the parameter is emptied again.
         */

        Set airlineList = AirlineFilterTool.loadAirlineSet(mockCtx,
            globalPreferences, input, dmTag, listParameterName);
        // Expects null while the list parameter is absent and both maps are null; this relies on
        // being called on a fresh context.
        assertNull(airlineList);

        mockCtx.putParameter(listParameterName, new String(listAirlineValue));
        airlineList = AirlineFilterTool.loadAirlineSet(mockCtx,
            globalPreferences, input, dmTag, listParameterName);
        // Each returned code must be one of the expected ones; order is not checked because a set
        // is returned.
        Iterator iterAirlineList = airlineList.iterator();
        while (iterAirlineList.hasNext()) {
            assertTrue(listToCompare.contains(iterAirlineList.next()));
        }

        // An empty string must count as no list, giving null rather than an empty set.
        mockCtx.putParameter(listParameterName, new String());
        airlineList = AirlineFilterTool.loadAirlineSet(mockCtx,
            globalPreferences, input, dmTag, listParameterName);
        assertNull(airlineList);
    }

    /**
     * Check the isActive method when the VP filter is not active
     */
    public void testVPNotActive() {
        // With the VP flag false, isActive must be false; no airline list parameter is set here.
        mockCtx.putParameter(PARAMETER_VP_AIRLINE_FILTER_ACTIVE, new Boolean(
            false));
        assertTrue(!AirlineFilterTool.isActive(mockCtx,
            PARAMETER_VP_AIRLINE_FILTER_ACTIVE, PARAMETER_AIRLINE_LIST_NAME));
    }

    /**
     * Check airline in list parameter
     */
    public void testIsActive_ListAirlineNotNull() {
        // With SD filtering on, a non-empty airline list makes the filter active.
        assertTrue(isActive("ABCDEF"));
    }

    /**
     * Check airline in list parameter
     */
    public void testIsActive_ListAirlineNull() {
        // An empty airline list keeps the filter inactive even though the SD flag is true.
        assertTrue(!isActive(""));
    }

    /**
     * Retrieve string containing airline codes without separator
     */
    public void testLoadAirlineSet_SemiColon() {
        DataMap globalPreferences = null;
        DataMap input = null;
        Set toCompare = new HashSet();
        toCompare.add("AB");
        toCompare.add("CD");
        toCompare.add("EF");
        // "ABCDEF" without separators must yield only AB, CD and EF, so it is read as consecutive
        // two-letter codes.
        getList(globalPreferences, input, TAG, PARAMETER_AIRLINE_LIST, toCompare, "ABCDEF");
    }

    /**
     * Retrieve string containing airline codes separated by ";"
     */
    public void testLoadAirlineSet_NoSemiColon() {
        DataMap globalPreferences = null;
        DataMap input = null;
        Set toCompare = new HashSet();
        toCompare.add("AB");
        toCompare.add("CD");
        toCompare.add("EF");
        // "AB;CD;EF" must yield the same codes as the unseparated form.
        getList(globalPreferences, input, TAG, PARAMETER_AIRLINE_LIST, toCompare, "AB;CD;EF");
    }

    /**
     * Check priority of airline list from global preferences
     */
    public void testGlobalPreferences() {
        String[] airlines = new String[3];
        airlines[0] = "AB";
        airlines[1] = "CD";
        airlines[2] = "EF";

        DataMap globalPreferences = initDM(airlines);
        DataMap input = initDM(null);
        Set toCompare = new HashSet();
        toCompare.add("AB");
        toCompare.add("CD");
        toCompare.add("EF");

        // additionally feed the parameter
        mockCtx.putParameter(PARAMETER_AIRLINE_LIST, new String("GH;IJ;KL"));
        // The parameter holds GH;IJ;KL, yet only AB, CD and EF may come back, so the global
        // preferences list takes precedence over the parameter.
        Set airlineList = AirlineFilterTool.loadAirlineSet(mockCtx,
            globalPreferences, input, TAG, PARAMETER_AIRLINE_LIST);

        Iterator iterAirlineList = airlineList.iterator();
        while (iterAirlineList.hasNext()) {
            assertTrue(toCompare.contains(iterAirlineList.next()));
        }
    }

    /**
     * Check priority of airline list from input
     */
    public void testInput() {
        String[] airlines = new String[3];
        airlines[0] = "AB";
        airlines[1] = "CD";
        airlines[2] = "EF";

        DataMap globalPreferences = initDM(null);
        DataMap input = initDM(airlines);
        Set toCompare = new HashSet();
        toCompare.add("AB");
        toCompare.add("CD");
        toCompare.add("EF");

        // additionally feed the parameter
        mockCtx.putParameter(PARAMETER_AIRLINE_LIST, new String("GH;IJ;KL"));
        // The same check with the list in the input map instead: input also takes precedence over
        // the parameter.
        Set airlineList = AirlineFilterTool.loadAirlineSet(mockCtx,
            globalPreferences, input, TAG, PARAMETER_AIRLINE_LIST);

        Iterator iterAirlineList = airlineList.iterator();
        while (iterAirlineList.hasNext()) {
            assertTrue(toCompare.contains(iterAirlineList.next()));
        }
    }

    /**
     * Method for initialising new
     * <code>DataMap</code> objects with airline code details.
     * 
     * @param airlines
     *            array of airline codes.
     * @return a data map, or null if no airlines are given.
     */
    private DataMap initDM(String[] airlines) {
        // Returns null for a null or empty array, so initDM(null) stands for an absent source;
        // otherwise the codes are stored as a DataList under TAG.
        DataMap dmResult = null;

        if (airlines != null && airlines.length > 0) {
            dmResult = new DataMap();
            DataList dlResult = new DataList();
            for (int i = 0; i < airlines.length; i++) {
                dlResult.add(airlines[i]);
            }

            dmResult.put(TAG, dlResult);
        }

        return dmResult;
    }
}
