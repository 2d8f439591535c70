package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * JUnit Test Class for Ticket Changer OptionsCheck
 */
public class TestTicketChangerOptionsCheck {

    /** Error List used. */
    private ErrorList m_errorList;

    /** Mock SiteContext used. */
    private MockSiteContext m_sc;
    
    /** Mock input datamap. */
    private DataMap m_inputDataMap;

    /** Options Check to test. */
    private TicketChangerOptionsCheck m_inputCheck;

    /**
     * Setup method called before each test Creates objects used during the
     * test.
     */
    @Before
    public void setUp() {
        // Create error list
        m_errorList = new ErrorList();

        // Create Mock SiteContext
        m_sc = new MockSiteContext();
        
        // Create checks
        m_inputCheck = new TicketChangerOptionsCheck();
        
        // Each test gets a new empty input map. Tests that put no PRICING_TYPE or LIST_DESTINATION
        // run the check against this empty map.
        m_inputDataMap = new DataMap();
    }

    /**
     * Tear down method called after each test to clean up all used objects.
     */
    @After
    public void tearDown() {
        m_errorList = null;
        m_sc = null;
        m_inputCheck = null;
        m_inputDataMap = null;
    }

    // ----------------------------------------------
    // Tests for Discount Code option
    // ----------------------------------------------

    /**
     * Tests the doCheck method obtaining an error with sub-error 9302 in the
     * ErrorList.
     */
    @Test
    public void testDoCheckWithDW() {
        
        // Setup parameters
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        // The ADT PTC is set to a non-empty value so its own check passes. That leaves the DW
        // filter flag as the only source of an error.
        m_sc.putParameter("SITE_ATC_ALLOW_DW_FILTER", Boolean.TRUE);
        
        // Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        // Assertions for errors checking
        Assert.assertFalse(result);
        // Exactly one entry is expected, which is what lets iterator().next() below read the
        // sub-error of the rejected option.
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertTrue(m_errorList.isThere(4004));

        // The top-level code is 4004 for every rejected option. The sub-error tells which one it
        // was: 9302 for the DW filter.
        Assert.assertEquals(9302,
            ((com.dalrotia.ocg.framework.error.Error) m_errorList.iterator().next()).getSubError().getNumber());
    }

    
    /**
     * Tests the doCheck method obtaining NO error ErrorList.
     */
    @Test
    public void testDoCheckWithoutDW() {
        
        // Setup parameters
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        // With the DW filter disallowed, the same input passes with no error.
        m_sc.putParameter("SITE_ATC_ALLOW_DW_FILTER", Boolean.FALSE);
        
        // Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        // Assertions for errors checking
        Assert.assertTrue(result);
        Assert.assertEquals(0, m_errorList.getElementCount());

    }
    
    
    // ----------------------------------------------
    // Tests for Service Fee option
    // ----------------------------------------------

    /**
     * Tests the doCheck method obtaining an error with sub-error 9303 in the ErrorList.
     */
    @Test
    public void testDoCheckWithServiceFee() {
        
        // Setup parameters
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        // Enabling the service fee with the string "1" is expected to give sub-error 9303 under
        // 4004.
        m_sc.putParameter("SITE_ALLOW_SERVICE_FEE", "1");
        
        // Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        // Assertions for errors checking
        Assert.assertFalse(result);
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertTrue(m_errorList.isThere(4004));

        Assert.assertEquals(9303,
            ((com.dalrotia.ocg.framework.error.Error) m_errorList.iterator().next()).getSubError().getNumber());
    }

    
    /**
     * Tests the doCheck method obtaining NO error ErrorList.
     */
    @Test
    public void testDoCheckWithoutServiceFee() {
        
        // Setup parameters
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        // This value is Boolean.FALSE rather than a string like the "1" above. With it, the check
        // passes with no error.
        m_sc.putParameter("SITE_ALLOW_SERVICE_FEE", Boolean.FALSE);
        
        // Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        // Assertions for errors checking
        Assert.assertTrue(result);
        Assert.assertEquals(0, m_errorList.getElementCount());

    }


    // ----------------------------------------------
    // Tests for SITE_ATC_REQUEST_ADT_PTC option
    // Site Concur parameter error 
    // ----------------------------------------------
    
    /**
     * Tests the webFare (adtPtcParameter) null obtains a error in the ErrorList.
     */
    @Test
    public void testDoCheckParameterPtcAdtNull(){
        //Setup parameters
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", null);
        
        //Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        //Asserts for errors checking
        Assert.assertFalse(result);
        // A null ADT PTC is rejected with sub-error 9307 under 4004.
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertTrue(m_errorList.isThere(4004));
        Assert.assertEquals(9307,
            ((com.dalrotia.ocg.framework.error.Error) m_errorList.iterator().next()).getSubError().getNumber());
    }
    
    
    /**
     * Tests the webFare (adtPtcParameter) empty obtains a error in the ErrorList.
     */
    @Test
    public void testDoCheckParameterPtcAdtEmpty(){
        //Setup parameters
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "");
        
        //Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        //Asserts for errors checking
        Assert.assertFalse(result);
        // An empty value is rejected the same way as null, with the same 9307 sub-error.
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertTrue(m_errorList.isThere(4004));
        Assert.assertEquals(9307,
            ((com.dalrotia.ocg.framework.error.Error) m_errorList.iterator().next()).getSubError().getNumber());
        
    }
    
    
    /**
     * Tests the webFare complete(adtPtcParameter).
     */
    @Test
    public void testDoCheckParameterPtcAdtNotEmpty(){
        //Setup parameters
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        
        //Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        //Asserts for errors checking
        Assert.assertTrue(result);
        // No other parameter is set and the input map is empty, so a non-empty ADT PTC alone lets
        // the check pass.
        Assert.assertEquals(0, m_errorList.getElementCount());
        
    }
    
    
    
    // ---------------------------------------------
    // Tests for round trip check
    // depending on SITE_FP_ATC_FORCE_OWC.
    // ---------------------------------------------
    
    /**
     * Tests a round trip with only the first bound changed.
     * Fp atc forceowc set to false
     * SITE_ATC_REQUEST_ADT_PTC parameter is not null
     */
    @Test
    public void testDoCheckParameterFpAtcForceOWC_False_RT_Trip(){
        // Setup
        m_inputDataMap.put("PRICING_TYPE", "C");
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        // With FORCE_OWC false, changing only the first bound of a round trip is expected to be
        // rejected with sub-error 9308.
        m_sc.putParameter("SITE_FP_ATC_FORCE_OWC", false);
        
        DataList destionationList = new DataList();
        // The second bound returns to the first bound's origin, which makes this a round trip. The
        // outbound bound is added to the list first.
        DataMap map0 = createRequestDataMap("GMP", "CJU", true);
        DataMap map1 = createRequestDataMap("CJU", "GMP", false);
        destionationList.add(map0);
        destionationList.add(map1);
        m_inputDataMap.put("LIST_DESTINATION", destionationList);
        
        // Execute
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);
        
        // Checks
        Assert.assertFalse(result);
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertTrue(m_errorList.isThere(4004));
        Assert.assertEquals(9308,
            ((com.dalrotia.ocg.framework.error.Error) m_errorList.iterator().next()).getSubError().getNumber());
    }
    
    
    /**
     * Tests a round trip.
     * Trip with both bounds changed
     * Fp atc forceowc set to false
     * SITE_ATC_REQUEST_ADT_PTC parameter is not null
     */
    @Test
    public void testDoCheckParameterFpAtcForceOWC_False_RT_Trip_BothBoundsCh(){
        // Setup
        m_inputDataMap.put("PRICING_TYPE", "C");
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        // With FORCE_OWC still false, changing both bounds of the same round trip passes.
        m_sc.putParameter("SITE_FP_ATC_FORCE_OWC", false);
        
        DataList destionationList = new DataList();
        DataMap map0 = createRequestDataMap("GMP", "CJU", true);
        DataMap map1 = createRequestDataMap("CJU", "GMP", true);
        destionationList.add(map0);
        destionationList.add(map1);
        m_inputDataMap.put("LIST_DESTINATION", destionationList);
        
        // Execute        
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);
        
        // Checks
        Assert.assertTrue(result);
    }
    
    /**
     * Tests a round trip.
     * Trip with both bounds changed, and
     * Fp atc forceowc set to true
     * SITE_ATC_REQUEST_ADT_PTC parameter is not null
     */
    
    @Test
    public void testDoCheckParameterFpAtcForceOWC_True_RT_Trip_BothBoundsCh(){
        // Setup
        m_inputDataMap.put("PRICING_TYPE", "C");
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        // With FORCE_OWC true and both bounds changed, the check passes and leaves the error list
        // empty.
        m_sc.putParameter("SITE_FP_ATC_FORCE_OWC", true);
        
        DataList destionationList = new DataList();
        DataMap map0 = createRequestDataMap("GMP", "CJU", true);
        DataMap map1 = createRequestDataMap("CJU", "GMP", true);
        destionationList.add(map0);
        destionationList.add(map1);
        m_inputDataMap.put("LIST_DESTINATION", destionationList);
        
        // Execute        
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);
        
        // Checks
        Assert.assertTrue(result);
        Assert.assertEquals(0, m_errorList.getElementCount());
    }
    
    /**
     * Tests a one-way trip.
     * The single bound is changed, and
     * Fp atc forceowc set to false
     * SITE_ATC_REQUEST_ADT_PTC parameter is not null
     */
    @Test
    public void testDoCheckParameterFpAtcForceOWC_False_OW_Trip(){
        // Setup
        m_inputDataMap.put("PRICING_TYPE", "C");
        m_sc.putParameter("SITE_ATC_REQUEST_ADT_PTC", "AX");
        m_sc.putParameter("SITE_FP_ATC_FORCE_OWC", false);
        
        DataList destionationList = new DataList();
        // A single changed bound is a one-way trip, and it passes even with FORCE_OWC false.
        DataMap map0 = createRequestDataMap("GMP", "CJU", true);
        destionationList.add(map0);
        m_inputDataMap.put("LIST_DESTINATION", destionationList);
        
        // Execute        
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);
        
        // Checks
        Assert.assertTrue(result);
        Assert.assertEquals(0, m_errorList.getElementCount());
    }
    
    
    /**
     * Create destination DataMap with departure city, arrival city
     * and whether the bound is to be modified.
     * */
    private DataMap createRequestDataMap(String cityDeparture, String cityArrival, boolean boundToModify) {
        // This builds one LIST_DESTINATION entry. BOUND_TO_MODIFY is stored as a boolean, not a
        // string.
        DataMap destinationDM = new DataMap();
        destinationDM.put("B_LOCATION", cityDeparture);
        destinationDM.put("E_LOCATION", cityArrival);
        destinationDM.put("BOUND_TO_MODIFY", boundToModify);
        
        return destinationDM;
    }
    
    
    @Test
    public void testDCXOR() {
        boolean firstBound = false;
        boolean secondBound = false;
        
        if ( firstBound || secondBound ){
            Assert.fail("");
        }
            
    }
    
}
