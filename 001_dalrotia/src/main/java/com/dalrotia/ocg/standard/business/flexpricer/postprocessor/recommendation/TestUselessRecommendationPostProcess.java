/*
 * Tests a recommendation post-processor by building small fare-shopper fixtures, running
 * postProcessFareShopper on them and then inspecting what is left. setUp wires a mock flex-pricer
 * context with site parameters, settings and a FlowSignature that the tests can still change
 * before the call. Each test builds its own FareShopper through createFareShopper: one panel
 * holding one day proposal, filled with recommendations. Each recommendation has an outbound and
 * an inbound flight group parsed from comma-separated id strings, plus fare families. After
 * processing, the tests walk the family panels, day proposals and recommendations to check which
 * ids remain and what getNumberOfExcludedItineraries reports.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.recommendation;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestUselessRecommendationPostProcess extends ExtendedTestCase {
    
    /**
     * Pricing-type codes handed to createFareShopper, which compares them case-insensitively
     * against the literals "I" and "O". Any other value yields a day proposal with no
     * recommendations.
     */
    private static String PRICING_TYPE_ITINERARY   = "I";
    private static String PRICING_TYPE_OWD  = "O";
    /**
     * Recreated in setUp before every test, so no processor state carries over between tests.
     */
    private UselessRecommendationPostProcess m_uselessRecommendationPostProcess = null;
    /**
     * Assigned inside each test from createFareShopper and then mutated in place by the
     * post-processor, so assertions read the processed object.
     */
    private FareShopper m_fareShopper = null;
    /**
     * The same instance is handed to the mock context in setUp, so features a test adds here are
     * seen by the post-processor through the context.
     */
    private FlowSignature   m_flowSignature = null;

    /**
     * Package-private and rebuilt in setUp. It carries the settings and the flow signature that
     * postProcessFareShopper receives.
     */
    MockFlexPricerContext m_mockFlexPricerContext = null;
    
    /**
     * The test name goes to ExtendedTestCase, which is how the JUnit 3 style runner picks the
     * method to run.
     */
    public TestUselessRecommendationPostProcess(String p_testname) {
        super(p_testname);
    }
    
    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        // The base class setup runs first so the fixture below is built on an initialised test
        // case.
        super.setUp();
        m_flowSignature = new FlowSignature();
        MockSiteContext mockSiteContext = new MockSiteContext();
        // Both parameters must be put before standardInitWithFlowSignature reads the site context
        // on the next lines. Setting them afterwards would leave the Settings without them.
        mockSiteContext.putParameter("SITE_FP_ERT_ACTIVATED", "TRUE");
        mockSiteContext.putParameter("SITE_FP_TRACE_RECO_ACTIV", "TRUE");
        Settings setting = new Settings();
        setting.standardInitWithFlowSignature(null, mockSiteContext);
        // The constructor arguments are passed exactly as given. Settings and flow signature are
        // attached afterwards, so the context is complete only once the next two lines have run.
        m_mockFlexPricerContext = new MockFlexPricerContext("5AHB5AHB","GB");
        m_mockFlexPricerContext.setSettings(setting);
        m_mockFlexPricerContext.setFlowSignature(m_flowSignature);
        // A fresh processor per test, created after the context so every test starts from the same
        // setup order.
        m_uselessRecommendationPostProcess = new UselessRecommendationPostProcess();
        
    }
    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        // Base teardown runs first, then the fields are dropped; setUp rebuilds each of them
        // before the next test.
        super.tearDown();
        m_fareShopper = null;
        m_uselessRecommendationPostProcess = null;
        m_mockFlexPricerContext = null;
        m_flowSignature = null;
        
    }
    /**
     * Checks the local helper createSetFlightCombination. With outbound ids 0,1,2 and inbound ids
     * 7,8 it expects all 3 x 2 = 6 pairs, for example [0,7] and [2,8]. It checks only that these
     * are contained, not the set size.
     */
    public void testGetSetFlightCombination(){
        
       
        List listFGOutbound = new ArrayList();
        Element flight =new Element();
        flight.setId(0);
        listFGOutbound.add(flight);
        flight =new Element();
        flight.setId(1);
        listFGOutbound.add(flight);
        flight =new Element();
        flight.setId(2);
        listFGOutbound.add(flight);
        
        List listFGInbound = new ArrayList();
        
        flight =new Element();
        flight.setId(7);
        listFGInbound.add(flight);
        flight =new Element();
        flight.setId(8);
        listFGInbound.add(flight);
        
        Set setResult = createSetFlightCombination(listFGOutbound, listFGInbound);
        
        for (int i = 0; i < listFGOutbound.size(); i++) {
            for (int j = 0; j < listFGInbound.size(); j++) {
                // A newly built list matches the set entry because List equality and hash codes
                // depend only on the elements in order, so [0,7] equals the stored [0,7].
                List p_couple = new ArrayList();
                p_couple.add(new Integer(((Element)listFGOutbound.get(i)).getId()));
                p_couple.add(new Integer(((Element)listFGInbound.get(j)).getId()));
                assertTrue(setResult.contains(p_couple));
            }
        }
       
     
    }
 
    /**
     * Builds the Cartesian product of flight ids as two-element lists [outboundId, inboundId]. A
     * null or empty list on either side gives an empty set, and duplicate pairs collapse because
     * the result is a HashSet.
     */
    private Set createSetFlightCombination(List p_flightGroupOutBound,
            List p_flightGroupInBound) {
        
        Set setFlightCombination = new HashSet();
        // Guarding null here keeps the loops below from dereferencing a missing list; an empty
        // list needs no guard since its loop runs zero times.
        if (p_flightGroupOutBound == null || p_flightGroupInBound == null) {
            return setFlightCombination;
        }

        for (int i = 0; i < p_flightGroupOutBound.size(); i++) {
            for (int j = 0; j < p_flightGroupInBound.size(); j++) {
                List p_couple = new ArrayList();
                p_couple.add(new Integer(((Element)p_flightGroupOutBound.get(i)).getId()));
                p_couple.add(new Integer(((Element)p_flightGroupInBound.get(j)).getId()));
                setFlightCombination.add(p_couple);
            }
        }
        return setFlightCombination;
    }
    
    /**
     * Expects postProcessFareShopper to throw FareFunctionalException once the
     * award-with-published-miles feature is on. Any other FareBaseException leaves thrown false,
     * and so does no exception at all; in both cases the final assertion fails.
     */
    public void testInvalideSiteConfigFareFunctionalException(){
        
        m_fareShopper = createFareShopper(PRICING_TYPE_ITINERARY);
        boolean thrown = false;

        // Must happen before the call because the processor reads this signature through the
        // context that shares the instance.
        m_flowSignature.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
         
         try {
            m_uselessRecommendationPostProcess.postProcessFareShopper(m_fareShopper, m_mockFlexPricerContext);
        } catch (FareBaseException e) {
                 
                 // Only the functional subtype counts. Other FareBaseException subclasses are
                 // caught but do not set the flag.
                 if (e instanceof FareFunctionalException){
                         thrown = true;
                 }
        }
         assertTrue(thrown);
    }
    
   
    /**
     * Runs the itinerary fixture and expects recommendations 7, 1 and 3 each to report two
     * excluded itineraries. Recommendation 7, for example, starts with 3 outbound by 2 inbound
     * flights, which is six combinations. Only non-empty family panels with day proposals are
     * inspected.
     */
    public void testPostProcessPriceTypeItinerary(){
        
       
        try {
                m_fareShopper = createFareShopper(PRICING_TYPE_ITINERARY);
                m_uselessRecommendationPostProcess.postProcessFareShopper(m_fareShopper, m_mockFlexPricerContext);
                // Iterates family panels only; the fixture sets panel type 1 on its single panel.
                PanelIteratorFactory.PanelIterator familyPanelIterator = PanelIteratorFactory.getFamilyPanelIterator(m_fareShopper);
                while (familyPanelIterator.hasNext()) {
                        Panel panel = familyPanelIterator.next();
                        if (!panel.isEmpty() && panel.hasDayProposal()) {
                                Panel.DayProposalIterator itDayProposal = panel.dayProposalIterator();
                                while (itDayProposal.hasNext()) {
                                        DayProposal dayProposal = itDayProposal.next();
                                        DayProposal.RecommendationIterator itRecommendation = dayProposal.recommendationIterator();
                                        boolean notFound = false ;
                                        while (itRecommendation.hasNext()) {
                                                Recommendation recommendation = itRecommendation.next();
                                                // Ids are checked one by one, so the order the
                                                // iterator returns recommendations in does not
                                                // affect these assertions.
                                                if (recommendation.getId() == 7){
                                                        assertTrue(recommendation.getNumberOfExcludedItineraries()==2);
                                                }
                                                notFound = recommendation.getId() == 10;
                                                
                                                if (recommendation.getId() == 1){
                                                        assertTrue(recommendation.getNumberOfExcludedItineraries()==2);
                                                }
                                                if (recommendation.getId() == 3){
                                                        assertTrue(recommendation.getNumberOfExcludedItineraries()==2);
                                                }
                                                
                                        }
                                        assertTrue(!notFound);
                                                        
                                }
                        }
                }

               
        } catch (FareBaseException exception) {
                // Any FareBaseException from processing or iteration makes the test fail here.
                assertFalse(true);
                exception.printStackTrace();
        }
        
        
        
        
    }
    /**
     * Runs the one-way-per-bound fixture. It expects recommendation 1 to be gone and
     * recommendations 2, 3 and 4 to report 6, 2 and 0 excluded itineraries. Before processing, 1
     * has 3 x 2 = 6 combinations and 2 has 3 x 3 = 9.
     */
    public void testPostProcessPriceTypeOWD(){
        
       
        try {
                m_fareShopper = createFareShopper(PRICING_TYPE_OWD);
                m_uselessRecommendationPostProcess.postProcessFareShopper(m_fareShopper, m_mockFlexPricerContext);
                //check if id 1  is excluded
                PanelIteratorFactory.PanelIterator familyPanelIterator = PanelIteratorFactory.getFamilyPanelIterator(m_fareShopper);
                while (familyPanelIterator.hasNext()) {
                        Panel panel = familyPanelIterator.next();
                        if (!panel.isEmpty() && panel.hasDayProposal()) {
                                Panel.DayProposalIterator itDayProposal = panel.dayProposalIterator();
                                while (itDayProposal.hasNext()) {
                                        DayProposal dayProposal = itDayProposal.next();
                                        DayProposal.RecommendationIterator itRecommendation = dayProposal.recommendationIterator();
                                        while (itRecommendation.hasNext()) {
                                                Recommendation recommendation = itRecommendation.next();
                                                
                                               // Checked on every remaining recommendation, so id 1
                                               // must be absent from every inspected day proposal.
                                               assertTrue(recommendation.getId()!=1);
                                               if ( recommendation.getId()==2){
                                                       assertTrue(recommendation.getNumberOfExcludedItineraries()==6);
                                               }
                                               if ( recommendation.getId()==3){
                                                       assertTrue(recommendation.getNumberOfExcludedItineraries()==2);
                                               }
                                               if ( recommendation.getId()==4){
                                                       assertTrue(recommendation.getNumberOfExcludedItineraries()==0);
                                               }
                                                
                                        }
                                                        
                                }
                        }
                }

               
        } catch (FareBaseException exception) {
                // Any FareBaseException fails the test at this point.
                assertFalse(true);
                exception.printStackTrace();
        }
        
        
        
        
    }
    
    /**
     * Builds one type-1 panel whose search has the given pricing type and trip type "R", with one
     * day proposal. The proposal is filled according to the pricing type, then added to the panel
     * and the panel to a new FareShopper. Population happens before addDayProposal and addPanel,
     * so recommendations are already in place when the proposal is attached.
     */
    FareShopper createFareShopper(String p_pricingType) {
       
        FareShopper fareShopper = new FareShopper();
        fareShopper.createListPanel();
        Panel panel = new Panel();
        panel.createDayProposals();
        panel.setType(1);
        Search search = new Search();
        search.setPricingType(p_pricingType);
        search.setTripType("R");
        panel.setSearchInfo(search);
        panel.createDayProposals();
        DayProposal tab = new DayProposal();
        tab.createRecommendationsList();
     
        // Itinerary fixture with twelve recommendations, added in the order
        // 7,8,9,10,11,12,1,3,5,2,4,6 rather than by id. They are spread over four fare families
        // whose hierarchical orders are 15, 13, 12 and 10. Each uses taxes 0, swap true and no
        // per-bound fare families.
        if ("I".equalsIgnoreCase(p_pricingType))
        {
        
            String shortNameFF1 ="FF1";
            
            // Outbound and inbound ids are comma-separated strings.
            // getListRecommendationFlightGroup turns them into two flight groups in that order, so
            // "1,2,3" becomes elements with ids 1, 2 and 3.
            String strOutBountFlightID = "1,2,3" ; 
            String strInBountFlightID = "2,3" ;
            List listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            // A new FareFamilyCS object is created per recommendation here. Recommendations in the
            // same family share only the hierarchy value and short name, not the instance.
            tab.addRecommendation(createRecommendation(7, 100.0, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(15,shortNameFF1 ), null));
            
            strOutBountFlightID = "1,3" ; 
            strInBountFlightID = "2" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(8, 50.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(15,shortNameFF1 ), null));
            
            strOutBountFlightID = "4,5" ; 
            strInBountFlightID = "3" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(9, 800.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(15,shortNameFF1 ), null));
         
            String shortNameFF2 = "FF2";
            strOutBountFlightID = "4,5" ; 
            strInBountFlightID = "4" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(10, 855.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(13,shortNameFF2 ), null));
            
            strOutBountFlightID = "4,6,5" ; 
            strInBountFlightID = "1,4" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(11, 850.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(13,shortNameFF2 ), null));
            // Flight id 0 appears for the first time in this branch on this inbound group; ids are
            // not required to be contiguous or ordered within a group.
            strOutBountFlightID = "7,1" ; 
            strInBountFlightID = "0,1" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(12, 870.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(13,shortNameFF2 ), null));
            
             String shortNameFF3 = "FF3" ;
            strOutBountFlightID = "5,1" ; 
            strInBountFlightID = "0,2" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(1, 900.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(12,shortNameFF3 ), null));
            
            strOutBountFlightID = "0,1" ; 
            strInBountFlightID = "2,4" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(3,910.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(12,shortNameFF3 ), null));
            
            strOutBountFlightID = "0,5,6" ; 
            strInBountFlightID = "0,2,4" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(5, 900.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(12,shortNameFF3 ), null));
            
            String shortNameFF4 ="FF4";
            
            strOutBountFlightID = "2,5" ; 
            strInBountFlightID = "1" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(2, 970.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(10,shortNameFF4), null));
            strOutBountFlightID = "1,6" ; 
            strInBountFlightID = "1" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(4, 980.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(10,shortNameFF4), null));
            strOutBountFlightID = "7,4" ; 
            strInBountFlightID = "4" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            tab.addRecommendation(createRecommendation(6, 990.0D, 0.0D, true, 
                    listRecommendationFlighGroup, 
                    createFareFamilyCS(10,shortNameFF4), null));
         
         }
        else if("O".equalsIgnoreCase(p_pricingType))
        {
            String shortNameFF1 = "FF1";
            String shortNameFF2 = "FF2";
            String shortNameFF3 = "FF3";
            // These instances are reused across recommendations, so all of them refer to the same
            // three objects.
            FareFamilyCS fareFamilyCS1 = createFareFamilyCS(15, shortNameFF1);
            FareFamilyCS fareFamilyCS2 = createFareFamilyCS(12, shortNameFF2);
            FareFamilyCS fareFamilyCS3 = createFareFamilyCS(10, shortNameFF3);
         
            // same fare family on both bounds
            String strOutBountFlightID = "0,1,4" ; 
            String strInBountFlightID = "2,4" ;
            // Recommendation 1 has outbound 0,1,4 and inbound 2,4 with FF1 on both bounds. The OWD
            // test expects it to be absent after processing.
            List listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            List listFareFamily = new ArrayList();
            listFareFamily.add(fareFamilyCS1);
            listFareFamily.add(fareFamilyCS1);
            // The amount is 500 and the second Amount argument is 100. Recommendation 4 further
            // down reverses the weight with 100 and 300.
            tab.addRecommendation(createRecommendation(1, 500.0D, 100.0D, false, 
                    listRecommendationFlighGroup, 
                    fareFamilyCS1, listFareFamily));
            
            strOutBountFlightID = "0,1,4" ; 
            strInBountFlightID = "1,2,4" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            listFareFamily = new ArrayList();
            listFareFamily.add(fareFamilyCS1);
            listFareFamily.add(fareFamilyCS2);
            // Same outbound as recommendation 1 but a wider inbound 1,2,4 and FF2 on the inbound
            // bound. The test expects six excluded itineraries for it.
            tab.addRecommendation(createRecommendation(2, 400.0D, 100.0D, false,
                    listRecommendationFlighGroup, 
                    fareFamilyCS1, listFareFamily));
            
            strOutBountFlightID = "0,1,6" ; 
            strInBountFlightID = "1,3,4" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            listFareFamily = new ArrayList();
            listFareFamily.add(fareFamilyCS1);
            listFareFamily.add(fareFamilyCS3);
            tab.addRecommendation(createRecommendation(3, 310.0D, 100.0D, false,
                    listRecommendationFlighGroup, 
                    fareFamilyCS1, listFareFamily));
          
            strOutBountFlightID = "6,3,4" ; 
            strInBountFlightID = "1,2,3" ;
            listRecommendationFlighGroup =getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID,",");
            listFareFamily = new ArrayList();
            listFareFamily.add(fareFamilyCS1);
            listFareFamily.add(fareFamilyCS3);
            tab.addRecommendation(createRecommendation(4, 100.0D, 300.0D, false, 
                    listRecommendationFlighGroup, 
                    fareFamilyCS1, listFareFamily));
            
        }
        
        // The panel gets its single day proposal only here, after every recommendation for the
        // chosen pricing type has been added.
        panel.addDayProposal(tab);
        fareShopper.addPanel(panel);
        return fareShopper;
    }

    /**
     * Returns a two-element list holding the outbound group then the inbound group.
     * createRecommendation adds groups in list order, so this order fixes which bound each group
     * represents.
     */
    List getListRecommendationFlightGroup(String p_strFlightIdOutBound, String p_strFlightIdInBound, String p_delimitor) {

            List listRecommendationFlighGroup = new ArrayList();

            // The delimiter goes to String.split, which treats it as a regular expression; "," is
            // matched literally.
            RecommendationFlightGroup recommendationFlightGroupBound = buildRecommendatonFlighGroup(p_strFlightIdOutBound, p_delimitor);
            listRecommendationFlighGroup.add(recommendationFlightGroupBound);

            recommendationFlightGroupBound = buildRecommendatonFlighGroup(p_strFlightIdInBound, p_delimitor);
            listRecommendationFlighGroup.add(recommendationFlightGroupBound);

            return listRecommendationFlighGroup;
    }
    
    /**
     * Each token becomes an Element whose id is the parsed integer. A non-numeric or empty token,
     * including an empty input string, which split returns as one empty token, makes
     * Integer.parseInt throw NumberFormatException.
     */
    private RecommendationFlightGroup buildRecommendatonFlighGroup(String p_strFlightID, String p_delimitor) {

            List listFGroudBound = new ArrayList();
            String[] flightIDs = p_strFlightID.split(p_delimitor);
            
            for (int i = 0; i < flightIDs.length ; i++) {
                    Element flight =new Element();
                    flight.setId( Integer.parseInt(flightIDs[i]) );
                    listFGroudBound.add(flight);
            }

            return createRecommendationFlightGroup(listFGroudBound);
    }

    /**
     * Builds one recommendation from an id, the three Amount constructor arguments passed through
     * unchanged, a main fare family, flight groups and optional per-bound fare families. Null
     * lists are skipped by the loop guards, leaving the recommendation with empty flight groups or
     * no bound families.
     */
    Recommendation createRecommendation(int p_iD,
                                        double p_amount,
                                        double p_taxes,
                                        boolean p_swap,
                                        List p_listRecommendationFlightGroup,
                                        FareFamilyCS p_fareFamilyCS, 
                                        List p_boundFarefamily){
        
        Recommendation recommendation = new Recommendation();
         recommendation.setAmount(new Amount(p_amount, p_taxes, p_swap));
         recommendation.setFareFamily(p_fareFamilyCS);
         recommendation.setId(p_iD);
         
         // The flight-group list is created before the loop adds to it, so a null or empty input
         // still leaves an initialised, empty list.
         recommendation.createFlightGroups();
         for (int i = 0; p_listRecommendationFlightGroup != null && i < p_listRecommendationFlightGroup.size(); i++)
         {
             recommendation.addFlightGroup((RecommendationFlightGroup)p_listRecommendationFlightGroup.get(i));
         }
         
         // Bound fare families are appended in list order, one per bound, matching the
         // outbound-then-inbound order of the flight groups.
         for (int i = 0; p_boundFarefamily != null && i < p_boundFarefamily.size(); i++)
         {
             FareFamilyCS fareFamily  = (FareFamilyCS)p_boundFarefamily.get(i);
             recommendation.addBoundFareFamily(fareFamily);
         }

         return recommendation;
     }
    
    /**
     * Wraps the given elements in a new flight group in list order. A null list gives an empty
     * group because createFlightList runs before the guarded loop.
     */
    RecommendationFlightGroup createRecommendationFlightGroup(List p_listElement) {
        
        RecommendationFlightGroup recommendationFlightGroup = new RecommendationFlightGroup();
        
        recommendationFlightGroup.createFlightList();
        for (int i = 0; p_listElement != null && i < p_listElement.size(); i++)
        {
            recommendationFlightGroup.addFlight((Element) p_listElement.get(i));
        }
        
        return recommendationFlightGroup;
    }
    
    /**
     * Both values are set on a new FareFamilyCS; the fixtures use the hierarchy number together
     * with the FF short names.
     */
    FareFamilyCS createFareFamilyCS(int p_hierarchy, String p_shortName) {
        FareFamilyCS fareFamilyCS = new FareFamilyCS();
        fareFamilyCS.setHierarchicalOrder(p_hierarchy);
        fareFamilyCS.setShortName(p_shortName);
        return fareFamilyCS;
    }
    
    /**
     * Returns the panel's search pricing type, or null when the panel or its search info is null.
     */
    String getPricingType(Panel panel) {
        String pricingType = null;
        if ( panel != null && panel.getSearchInfo() != null) {
            pricingType = panel.getSearchInfo().getPricingType();
        }
        return pricingType;
    }
    
    /**
     * Returns the panel's search trip type, or null under the same conditions as getPricingType.
     * The fixtures always set it to "R".
     */
    String getTripType(Panel panel) {
        String tripType = null;
        if ( panel != null && panel.getSearchInfo() != null) {
            tripType = panel.getSearchInfo().getTripType();
        }
        return tripType;
    }
    
}
