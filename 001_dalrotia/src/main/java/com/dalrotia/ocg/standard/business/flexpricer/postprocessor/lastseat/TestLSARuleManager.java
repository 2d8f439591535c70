package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.SeatAvailabilityData;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.text.ParseException;
import java.util.BitSet;

/**
 * Tests how LSARuleManager matches last-seat rules against seat availability data. Rules are built
 * through LSATestHelper and handed to the manager as the mocked result of the
 * LAST_SEAT_AVAILABILITY_DATA stored procedure.
 */
public class TestLSARuleManager extends ExtendedTestCase
{
    private MockSiteContext m_mockContext;
    /**
     * The helper comes from getInstance and keeps the rules created through it, so every test
     * shares the same rule store.
     */
    private LSATestHelper m_ruleHelper = LSATestHelper.getInstance();
    
    public TestLSARuleManager()
    {
    }
    
    public void setUp() throws Exception
    {
        super.setUp();
        m_mockContext = new MockSiteContext();
        // Clearing the shared store makes getAllRules return only the rules the current test
        // creates. Without it, rules from earlier tests would leak into later matching.
        m_ruleHelper.clearRules();
        // Every test builds its manager on this context, so the office id is set before any
        // manager exists.
        m_mockContext.putParameter("SITE_SITE_OFFICE_ID","FRALH01DE");
    }
    
    /**
     * Test case : There are three rules :
     * Rule1 (priority 0) marketing and operating carriers : LH-LH
     * -> available seats : 9
     * * Rule2 (priority 1) marketing and operating carriers : 00-00
     * -> available seats : 4
     * * Rule3 (priority 2) marketing and operating carriers : LX-LX 
     * -> available seats : 3
     * The seat availability data uses the carriers LH, LH, LX, LX.
     * Expected matching rules are : Rule1 and Rule3
     */
    public void testDetermineMatchingRules_With_MarketingAndOperatingCarrierWith00_Case1()
        throws FareSystemException, ParseException
    {
        // 1st rule
        String[] dbLine1 = new String[]{
            "0", null, "LH", "LH", null, null, null, null, null, null, null,
            m_ruleHelper.getBeforeThanTodayFormatedDate(),
            m_ruleHelper.getLaterThanTodayFormatedDate(),
            null, "1000", "9", null 
        };
        // In these raw rows, position 0 is the priority and positions 2 and 3 hold the marketing
        // and operating carriers. Positions 11 and 12 are validity dates that bracket today, so
        // the rule is in force for getTodayDate. Position 15 holds the available seats.
        m_ruleHelper.createRawRule(dbLine1);
        // 2nd rule
        String[] dbLine2 = new String[]{
            "1", null, "00", "00", null, null, null, null, null, null, null,
            m_ruleHelper.getBeforeThanTodayFormatedDate(),
            m_ruleHelper.getLaterThanTodayFormatedDate(),
            null, "1000", "4", null 
        };
        m_ruleHelper.createRawRule(dbLine2);
        // 3rd rule
        String[] dbLine3 = new String[]{
            "2", null, "LX", "LX", null, null, null, null, null, null, null,
            m_ruleHelper.getBeforeThanTodayFormatedDate(),
            m_ruleHelper.getLaterThanTodayFormatedDate(),
            null, "1000", "3", null 
        };
        // getAllRules is read only after the last rule is created, so the mocked result holds all
        // three rules.
        m_ruleHelper.createRawRule(dbLine3); 
        // mock SP call
        m_mockContext.putStoreProc("LAST_SEAT_AVAILABILITY_DATA", m_ruleHelper.getAllRules());
        // rule manage creation
        LSARuleManager manager = new LSARuleManager(m_mockContext);
        // Seat availability data parameter
        SeatAvailabilityDataParameter sadp =
            m_ruleHelper.getSeatAvailWithAirlines("LH","LH","LX","LX");
        // Call the method
        BitSet result = manager.determineMatchingRules(sadp, m_ruleHelper.getTodayDate());
        // verification
        assertTrue((result.get(0)) && !(result.get(1)) && (result.get(2)));
    }
    
    /**
     * Test case : There are three rules :
     * Rule1 (priority 0) marketing and operating carriers : LH-LH
     * -> available seats : 9
     * * Rule2 (priority 1) marketing and operating carriers : 00-00
     * -> available seats : 4
     * * Rule3 (priority 2) all marketing and operating carriers : * -> * 
     * -> available seats : 3
     * The seat availability data uses the carriers:
     * 1st data : LH, LH, LH, LX
     * 2nd data : LH, LH, LH, LH
     * 3rd data : LH, LX, LX, LX
     * Expected matching rules are : 
     * Rule1 and Rule2 and Rule3 on the first data,
     * Rule1 and Rule3 on the second data
     * Rule2 and Rule3 on the third data
     */
    public void testDetermineMatchingRules_With_MarketingAndOperatingCarrierWith00_Case2()
        throws FareSystemException, ParseException
    {
        // 1st rule
        String[] dbLine1 = new String[]{
            "0", null, "LH", "LH", null, null, null, null, null, null, null,
            m_ruleHelper.getBeforeThanTodayFormatedDate(),
            m_ruleHelper.getLaterThanTodayFormatedDate(),
            null, "1000", "9", null 
        };
        // One manager is reused for three calls below. Each result must depend only on that call's
        // arguments, not on earlier calls.
        m_ruleHelper.createRawRule(dbLine1);
        // 2nd rule
        String[] dbLine2 = new String[]{
            "1", null, "00", "00", null, null, null, null, null, null, null,
            m_ruleHelper.getBeforeThanTodayFormatedDate(),
            m_ruleHelper.getLaterThanTodayFormatedDate(),
            null, "1000", "4", null 
        };
        m_ruleHelper.createRawRule(dbLine2);
        // 3rd rule
        String[] dbLine3 = new String[]{
            "2", null, null, null, null, null, null, null, null, null, null,
            m_ruleHelper.getBeforeThanTodayFormatedDate(),
            m_ruleHelper.getLaterThanTodayFormatedDate(),
            null, "700", "3", null 
        };
        // Null carriers make this the catch-all rule of the javadoc, and every assertion below
        // expects bit 2 to be set.
        m_ruleHelper.createRawRule(dbLine3); 
        // mock SP call
        m_mockContext.putStoreProc("LAST_SEAT_AVAILABILITY_DATA", m_ruleHelper.getAllRules());
        // rule manage creation
        LSARuleManager manager = new LSARuleManager(m_mockContext);
        // Seat availability data parameter
        SeatAvailabilityDataParameter sadp =
            m_ruleHelper.getSeatAvailWithAirlines("LH","LH","LH","LX");
        // Call the method
        BitSet result = manager.determineMatchingRules(sadp, m_ruleHelper.getTodayDate());
        // verification
        assertTrue((result.get(0)) && (result.get(1)) && (result.get(2)));
        
        // Seat availability data parameter
        sadp = m_ruleHelper.getSeatAvailWithAirlines("LH","LH","LH","LH");
        // Call the method
        result = manager.determineMatchingRules(sadp, m_ruleHelper.getTodayDate());
        // verification
        assertTrue((result.get(0)) && !(result.get(1)) && (result.get(2)));
        
        // Seat availability data parameter
        sadp = m_ruleHelper.getSeatAvailWithAirlines("LH","LX","LX","LX");
        // Call the method
        result = manager.determineMatchingRules(sadp, m_ruleHelper.getTodayDate());
        // verification
        assertTrue(!(result.get(0)) && (result.get(1)) && (result.get(2)));
    }
    
    /**
     * No rules are created, because setUp cleared the store. The forced NO_FORCE_NO data must
     * still be available with an empty rule set.
     */
    public void testGetDataForcedToNoForceNo()
        throws FareSystemException
    {
        // mock SP call
        m_mockContext.putStoreProc("LAST_SEAT_AVAILABILITY_DATA", m_ruleHelper.getAllRules());
        // rule manage creation
        LSARuleManager manager = new LSARuleManager(m_mockContext);
        // Get the ad hoc data
        SeatAvailabilityData sad = manager.getDataForcedToNoForceNo();
        // Verification
        assertEquals(sad.getDisplay(), "NO_FORCE_NO");
    }

}
