package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * JUnit Test Class for Ticket Changer OptionsFDCheck
 */
public class TestTicketChangerOptionsFDCheck {

    /** Error List used. */
    private ErrorList m_errorList;

    /** Mock SiteContext used. */
    private SiteContext m_sc;

    /** Mock input datamap. */
    private DataMap m_inputDataMap;

    /** Options Check to test. */
    private TicketChangerOptionsFDCheck m_inputCheck;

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
        m_inputCheck = new TicketChangerOptionsFDCheck();

        // Each test starts from an empty input map and adds its own BOOKED_TRIP.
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

    /**
     * Tests the doCheck method obtaining an error with sub-error 9300 in the
     * ErrorList.
     */
    @Test
    public void testDoCheckWithFareDiscount() {

        
        // PNR_INFO and TRIP_FARE are the same in both tests. Only LIST_DISCOUNT_CREDENTIALS
        // differs between them.
        DataMap bookedTripDM = new DataMap();
        bookedTripDM.put("PNR_INFO", "");
        bookedTripDM.put("TRIP_FARE", "");
        
        DataMap discountCredentialsDm = new DataMap();
        discountCredentialsDm.put("DISCOUNT_NAME", "Discount Name");
        discountCredentialsDm.put("DISCOUNT", "Discount Code");
                
        // One discount credential entry is added through add, not put. Its presence is expected to
        // make the check fail with sub-error 9300 under 4004.
        bookedTripDM.add("LIST_DISCOUNT_CREDENTIALS", discountCredentialsDm);
        
        m_inputDataMap.put("BOOKED_TRIP", bookedTripDM);
        
        // No site parameters are set on m_sc, so the outcome here comes from the input map alone.
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        Assert.assertFalse(result);
        Assert.assertEquals(1, m_errorList.getElementCount());
        Assert.assertTrue(m_errorList.isThere(4004));

        Assert.assertEquals(9300,
            ((com.dalrotia.ocg.framework.error.Error) m_errorList.iterator().next()).getSubError().getNumber());

    }

    /**
     * Tests the doCheck method obtaining NO error ErrorList.
     */
    @Test
    public void testDoCheckWithoutFareDiscount() {

        // The same booked trip without any discount credentials passes and leaves the error list
        // empty.
        DataMap bookedTripDM = new DataMap();
        bookedTripDM.put("PNR_INFO", "");
        bookedTripDM.put("TRIP_FARE", "");

        m_inputDataMap.put("BOOKED_TRIP", bookedTripDM);
        
        boolean result = m_inputCheck.doCheck(m_inputDataMap, m_errorList, m_sc, null);

        Assert.assertTrue(result);
        Assert.assertEquals(0, m_errorList.getElementCount());

    }

}
