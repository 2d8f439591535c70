package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationElementData;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.SeatAvailabilityData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock.MockATCShopperFareShopperBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Covers when the last-seat post-processor is switched on, and what it writes into an ATC fare
 * shopper.
 */
public class TestLastSeatAvailabiltyPP extends ExtendedTestCase
{
    private static String PRICING_TYPE_OWD = "O";
    /**
     * The same office id goes into SITE_SITE_OFFICE_ID and into the office column of the rule in
     * setRulesData.
     */
    private static String OFFICE_ID = "FRALH01DE";
    // LastSeatAvailabiltyPP object
    private LastSeatAvailabiltyPP m_lastSeatAvailabilityPP = null;
    // fare shopper
    private MockFareShopper m_fareShopper = null;
    // Flow signature
    private FlowSignature m_flowSignature = null;
    // context
    MockFlexPricerContext m_mockFlexPricerContext = null;
    // Helper class
    private LSATestHelper m_helper = LSATestHelper.getInstance();

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        m_fareShopper = new MockFareShopper();
        m_lastSeatAvailabilityPP = new LastSeatAvailabiltyPP();
        m_mockFlexPricerContext = new MockFlexPricerContext("5AHB5AHB","GB");
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
        m_fareShopper = null;
        m_lastSeatAvailabilityPP = null;
        m_mockFlexPricerContext = null;
        m_flowSignature = null;
    }

    /**
     * In every scenario checked here, filter returns false only when all three LSA indicators are
     * FALSE. Any single TRUE indicator enables it. The fare shopper argument is null, so the
     * decision is made from the context alone.
     */
    public void testFilter()
    {
        // Initialize fairshopper
        m_fareShopper.createUpsellOneDayProposal(PRICING_TYPE_OWD);
        
        // flow   --- Booking
        // FP LS indicator --- FALSE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- TRUE
        setContextForScenario(false, false, true, true, false);
        assertTrue(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- Booking
        // FP LS indicator --- TRUE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- TRUE
        setContextForScenario(true, false, true, true, false);
        assertTrue(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- Shopping 
        // FP LS indicator --- FALSE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- TRUE
        setContextForScenario(false, false, true, false, false);
        assertTrue(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- Shopping 
        // FP LS indicator --- FALSE
        // ATC LS indicator --- TRUE
        // posting level last seat availability    --- TRUE
        setContextForScenario(false, true, true, false, false);
        assertTrue(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- Booking 
        // FP LS indicator --- TRUE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- FALSE
        setContextForScenario(true, false, false, true, false);
        assertTrue(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- Booking 
        // FP LS indicator --- FALSE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- FALSE
        setContextForScenario(false, false, false, true, false);
        assertFalse(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- ATC
        // FP LS indicator --- FALSE
        // ATC LS indicator --- TRUE
        // posting level last seat availability    --- FALSE
        setContextForScenario(false, true, false, false, true);
        // In the ATC flow the ATC indicator alone is enough to enable the post-processor.
        assertTrue(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- ATC
        // FP LS indicator --- FALSE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- FALSE
        setContextForScenario(false, false, false, false, true);
        assertFalse(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));

        // flow   --- Booking
        // FP LS indicator --- FALSE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- FALSE
        setContextForScenario(false, false, false, true, false);
        // This repeats an earlier scenario after other contexts were applied, so a stale decision
        // from a previous call would fail here.
        assertFalse(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));
        
        // flow   --- ATC
        // FP LS indicator --- FALSE
        // ATC LS indicator --- FALSE
        // posting level last seat availability    --- FALSE
        setContextForScenario(false, false, false, false, true);
        assertFalse(m_lastSeatAvailabilityPP.filter(null, m_mockFlexPricerContext));
    }

    /*
     * Test case :  
     * ATC flow with the ATC indicator activated: every flight group
     * gets seat availability data forced to NO_FORCE_NO
     */
    public void testPostProcessFareShopperInATC()
    throws FareBaseException
    {
       // Set context context   
        setContextForScenario(false, true, false, false, true);
        // Set rules data
        setRulesData();
        // Set action elements
        setActionElements(false, false);

        MockATCShopperFareShopperBuilder builder = new MockATCShopperFareShopperBuilder();
        FareShopper shopper = builder.getPreInitializedFareShopper();
        
        // The shopper comes from the ATC builder, and the post-processor fills seat availability
        // data into its flight groups.
        m_lastSeatAvailabilityPP.postProcessFareShopper(shopper, m_mockFlexPricerContext);
        
        // Verify every flight group of every recommendation
        int numOfPanels = shopper.getNumberOfPanels();
        for (int i = 0; i < numOfPanels; i++)
        {
            Panel p = shopper.getPanelAt(i);
            int n_dp = p.getNumberOfDayProposals();
            for (int d = 0; d < n_dp; d++)
            {
                DayProposal dp = p.getDayProposalAt(d);
                DayProposal.RecommendationIterator recoIt = dp.recommendationIterator();
                while (recoIt.hasNext())
                {
                    Recommendation reco = recoIt.next();
                    int n_fg = reco.getNumberOfFlightGroups();
                    for (int f = 0; f < n_fg; f++)
                    {
                        RecommendationFlightGroup rfg = reco.getFlightGroupAt(f);
                        RecommendationElementData red = rfg.getRecommendationElementData();
                        int elementIndex = 0;
                        red = rfg.getRecommendationElementData();
                        //  Verify that we find the Seat availability data forced to NO_FORCE_NO
                        SeatAvailabilityData data = red.getSeatAvailabilityData(f);
                        // With the ATC indicator on, every flight group of every recommendation
                        // must carry the forced NO_FORCE_NO data, read at the flight group's own
                        // index.
                        assertEquals(data.getDisplay(), "NO_FORCE_NO");
                        elementIndex++;
                    }
                }
            }
        }
    }
    
    /**
     * Registers a single rule whose validity runs from 2001-01-01 to 2999-01-01, so it is in force
     * whatever day the test runs. Map keys are column positions in the same layout as the raw rule
     * arrays: 1 is the office, 11 and 12 are the dates, and 14 gets the same "1000" as those
     * arrays.
     */
    private void setRulesData()
    {
        HashMap<Integer, String> ruleValues = new HashMap<Integer, String>();
        ruleValues.put(new Integer(14),"1000");
        ruleValues.put(new Integer(1),OFFICE_ID);
        ruleValues.put(new Integer(11),"2001-01-01");
        ruleValues.put(new Integer(12),"2999-01-01");
        // Set the seat availability table
        Integer ruleId = m_helper.addRule(ruleValues, false);
        // The cast requires the flex pricer context to hold a MockSiteContext, which
        // MockFlexPricerContext supplies.
        MockSiteContext mockSiteContext = (MockSiteContext)m_mockFlexPricerContext.getSiteContext();
        // Only this one rule is returned by the mocked stored procedure.
        mockSiteContext.putStoreProc("LAST_SEAT_AVAILABILITY_DATA",m_helper.getRuleAsDataList(ruleId));
        m_mockFlexPricerContext.setSiteContext(mockSiteContext);
    }

    /**
     * The argument order is LSA indicators first (flex, ATC, posting level), then flow selectors.
     * flexFlow wins over atcFlow, and when both are false the flow signature is null, which stands
     * for shopping.
     */
    protected void setContextForScenario(boolean paramFlexLSAActivated,
    		                             boolean paramATCLSAActivated,
    		                             boolean paramPostingLevelLSAActivated,
    		                             boolean flexFlow, boolean atcFlow)
    {
        if (flexFlow)
        {
            // ==> Booking
            m_flowSignature =
                new FlowSignature(FlowSignature.TRANSACTION_PROCESS_FLEXPRICER,
                        FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING,
                        new DataList());
        }
        else if (atcFlow)
        {
        	// ==> ATC
            m_flowSignature =
                new FlowSignature(FlowSignature.TRANSACTION_PROCESS_FLEXPRICER,
                        FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                        FlowSignature.BOOKING_TYPE_REBOOKING,
                        new DataList());
            // The ticket changer feature on a rebooking signature is what makes this the ATC flow.
            m_flowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        }
        else
        {
        	// ==> Shopping
            m_flowSignature = null;
        }
        // Set the site context 
        MockSiteContext mockSiteContext = new MockSiteContext();
        // Set the settings
        Settings setting = new Settings();  
        // Settings are initialised from the flow signature on a fresh site context. The LSA
        // parameters are then put on the context's own site context, which is fetched back below.
        setting.standardInitWithFlowSignature(m_flowSignature,mockSiteContext); 
        m_mockFlexPricerContext.setSettings(setting); 
        m_mockFlexPricerContext.setFlowSignature(m_flowSignature);
        // set mock context data into mock flex pricer context
        mockSiteContext = (MockSiteContext) m_mockFlexPricerContext.getSiteContext();
        
        mockSiteContext.putParameter("SITE_ALLOW_LSA_INDICATOR",  
        		paramFlexLSAActivated ? "TRUE" : "FALSE");
        
        mockSiteContext.putParameter("SITE_ATC_ALLOW_LSA_INDIC",  
        		paramATCLSAActivated ? "TRUE" : "FALSE");
        
        mockSiteContext.putParameter("SITE_GET_FP_POSTING_LEVEL",  
                paramPostingLevelLSAActivated ? "TRUE" : "FALSE");
        
        mockSiteContext.putParameter("SITE_SITE_OFFICE_ID",  
                                     OFFICE_ID);
        					
        m_mockFlexPricerContext.setSiteContext(mockSiteContext);
    }
    
    /**
     * Initialize the action elements
     */
    private void setActionElements(
        boolean modifyOutbound,
        boolean modifyInbound)
    {
        // initialize trip
        TripList trip = new TripList();
        // Construct action elements
        ElementAction elActionOut = null;
        ElementAction elActionIn = null;
        // List of element action
        List elementAction = new ArrayList();
        // Action
        String action = null;
        // Outbound
        if (modifyOutbound)
        {
        	action = "C";
        }
        else
        {
        	action = "K";
        }
        // Item 0 is the outbound and item 1 the inbound. "C" marks a modified bound and "K" a kept
        // one.
        elActionOut = createElementAction(0, action);
        // Inbound
        if (modifyInbound)
        {
        	action = "C";
        }
        else
        {
        	action = "K";
        }
        elActionIn = createElementAction(1, action);
        // Add both action element in the list
        elementAction.add(elActionOut);
        elementAction.add(elActionIn);
        // Construct the element action grup
        ElementActionGroup group = new ElementActionGroup();
        // Add list of element action in group
        group.setElementActionList(elementAction);
        trip.setElementActionGroup(group);
        // Add trip into the fare shopper
        m_fareShopper.setBookedTrip(trip);
    }
    
    private ElementAction createElementAction(
        int id,
        String actionType
     )
    {
        // Only ids 0 and 1 produce an action. Any other id returns null, which would end up as a
        // null entry in the action list.
        if ((id == 0) || (id == 1))
        {
            // Construct element
            Element element = new Element();
            element.setItemId(id);
            // Construct element action
            ElementAction elAction = new ElementAction();
            elAction.setElement(element);
            elAction.setType(actionType);
            elAction.setItemId(new Integer(id));
            // return
            return elAction;
        }
        // In all other cases
        return null;
    }
}
