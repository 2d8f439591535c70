package com.dalrotia.ocg.standard.business.fare.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * JUnit test class for the class MarkupDiscountManager with
 * one way and multi destination itineraries.
 */

public class TestFaringMarkupDiscountMultiDest extends ExtendedTestCase {
       
    private SiteContext m_mockSiteContext;
    private FareContext m_fareContext;
    private Settings m_settings;
    
    /**
     * Standard JUnit constructor.
     * @param testname The name of the test
     */
    public TestFaringMarkupDiscountMultiDest(String testname) {
        super(testname);
    }

    /** 
     * Sets up the fixture.
     * This method is called before a test is executed.
     * 
     * @throws Exception if any other error occurs
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();       
        // The fake database must be installed before the manager runs, because the rule lookups go
        // through the DatabaseFacade set here.
        initializeFakeDatabaseData();
        m_mockSiteContext = createMockContextWithGlobalRule();
        m_settings = new Settings();
        // The FareContext is built with only the site context and settings; the other arguments
        // are null or 0.
        m_fareContext = new FareContext(m_mockSiteContext, null, m_settings, 0, null, null); 
    }

    /**
     * Tears down the fixture.
     * This method is called after a test is executed.
     * 
     * @throws Exception if any other error occurs
     */
    @Override
    protected void tearDown() throws Exception {    
        super.tearDown();
        m_mockSiteContext = null;    
    }
    
    /**
     * Initialized the fake database used by the MarkupDiscountManager code.
     */
    void initializeFakeDatabaseData() {
        // A fresh handler per setUp means results registered by an earlier test do not carry over.
        FakeDatabaseHandler mockDataBaseHandler = new FakeDatabaseHandler(null);
        // The facade is set globally, so every later database access in the process uses this fake
        // handler.
        DatabaseFacade.setDatabaseFacade(mockDataBaseHandler);
        
        // Add data for a multi destination rule
        String multiDestParams1[] = {"XDEF", "TEST", "M"
            , "NCE", "FR", "LON", "UK", "AF", "E#Y", "0", "P"
        };
        // The fake returns this row only when the procedure name and every parameter match
        // exactly. These parameters match the first multi-destination itinerary: site XDEF, office
        // TEST, trip type M, start NCE/FR, final arrival LON/UK, airline AF and fare type P. In
        // the returned row, "10" and the trailing "TRUE" become the fee value 10.0 and the hidden
        // flag that testMultiDestinationOpenJaw asserts.
        mockDataBaseHandler.setResult("PSGetSiteMarkupDiscountRules"
                                     , multiDestParams1
                                     , new String[][]{{"R1"
                                                     , "NCE", "PAR", "AF", "E", "10", null, "EUR", "0", "", "P", "TRUE"
                                                      }});
        
        // Add data for a multi destination rule
        String multiDestParams2[] = {"XDEF", "TEST", "M"
            , "NCE", "FR", "MIA", "US", "", "E#Y", "0", "P"
        };
        // The airline parameter is empty here, whereas the three-leg itinerary flies AF, BA and
        // AA. The arrival is MIA/US, the final point of that itinerary. In the returned row, "20"
        // and "FALSE" become the 20.0 value and the non-hidden flag asserted by
        // testMultiDestinationThreeLegs.
        mockDataBaseHandler.setResult("PSGetSiteMarkupDiscountRules"
                                      , multiDestParams2
                                      , new String[][]{{"R2"
                                                      , "NCE", "PAR", "AF", "E", "20", null, "EUR", "0", "", "P", "FALSE"
                                                       }});
    }
    
    /**
     * Create a mocked context with a global markup with the following parameters:
     * Country = GB.
     * Rules of the site: global markup on all network for all type of products. 
     * Percentage = 50%, Amount 25 EUR, hidden markup.
     * @return the site context.
     */
    SiteContext createMockContextWithGlobalRule() {
        // The "XDEF" site code must match the first query parameter registered in
        // initializeFakeDatabaseData.
        MockSiteContext mockSiteContext = new MockSiteContext("XDEF", "GB");  
        mockSiteContext.putParameter("SITE_OFFICE_ID", "TEST");
        // With the site fee enabled, the manager applies this global fee instead of the database
        // rules. testHideUsingGlobalRule expects a 25 EUR amount (type code 0) and a 50 percent
        // value (type code 1), both hidden.
        mockSiteContext.putParameter("SITE_USE_SITE_FEE", Boolean.TRUE);
        mockSiteContext.putParameter("SITE_FEE_TYPE", new Integer(0));
        mockSiteContext.putParameter("SITE_FEE_PERCENTAGE", new Float(50.0f));
        mockSiteContext.putParameter("SITE_FEE_AMOUNT", new Float(25.0f));
        mockSiteContext.putParameter("SITE_FEE_CURRENCY", "EUR");
        mockSiteContext.putParameter("SITE_FEE_HIDDEN", Boolean.TRUE);
        
        mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
        mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00"); 
        mockSiteContext.putParameter("SITE_APPLIC_DISC_ON_FARE", new Integer(0));
        mockSiteContext.putParameter("SITE_ALLOW_SERVICE_FEE", 0);
        mockSiteContext.putParameter("SITE_SERVICE_FEE_MODE", "TEST");
        return mockSiteContext;
    }
    
    /**
     * Create a mocked context where the markup are set to use site as follows.
     * Country = GB.
     * No fixed rules.
     * Settings as above.
     * @return the site context.
     */
    SiteContext createMockContextUseSiteRules() {
        MockSiteContext mockSiteContext = new MockSiteContext("XDEF", "GB");  
        mockSiteContext.putParameter("SITE_OFFICE_ID", "TEST");
        // With the site fee disabled, the fee comes from the rules in the fake database, which is
        // why the multi-destination tests get R1 or R2.
        mockSiteContext.putParameter("SITE_USE_SITE_FEE", Boolean.FALSE);
              
        mockSiteContext.putParameter("SITE_ALLOW_MKP_DISCNT", Boolean.TRUE);
        mockSiteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00"); 
        mockSiteContext.putParameter("SITE_APPLIC_DISC_ON_FARE", new Integer(0));
        mockSiteContext.putParameter("SITE_ALLOW_SERVICE_FEE", 0);
        mockSiteContext.putParameter("SITE_SERVICE_FEE_MODE", "TEST");
        return mockSiteContext;
    }
    
    /**
     * One way trip, elements list of Nice, Nice, France, Charles de Gaulle, Paris, France, Air France
     * @return the Elements list
     */
    private List getOneWayElements1() {
        ArrayList elementsList = new ArrayList ();
        Element element1;
        Segment segment1;
        // Segment1: NCE -> CDG, AF
        element1 = new Element ();
               
        // Unlike the multi-destination helpers, the element's departure and arrival are not set
        // here. This element is only used with the global rule.
        segment1 = createSegment ("NCE", "NCE", "FR", "CDG", "PAR", "FR", "AF");
        element1.addSegment(segment1);
        elementsList.add(element1);
        
        return elementsList;
    }
    
    /**
     * Multi destination trip, elements list of Nice <-> Nice, France, Charles de Gaulle, Paris, France, Air France
     * CDG <-> Heathrow, London, United Kingdom, Air France
     * @return the Elements list
     */
    private List getMultiDestinationElements1() {
        ArrayList elementsList = new ArrayList ();
        Element element1;
        Segment segment1;
        Element element2;
        Segment segment2;
        // Segment1: NCE -> CDG, AF
        element1 = new Element ();              
        segment1 = createSegment ("NCE", "NCE", "FR", "CDG", "PAR", "FR", "AF");
        element1.addSegment(segment1);
        // The element's endpoints are copied from its segment so the rule lookup can see where
        // each leg starts and ends.
        element1.setArrival(segment1.getArrival());
        element1.setDeparture(segment1.getDeparture());
        elementsList.add(element1);
        
        // Segement2: CDG -> LHR, AF
        element2 = new Element ();
        segment2 = createSegment ("CDG", "PAR", "FR", "LHR", "LON", "UK", "AF");
        element2.addSegment(segment2);
        element2.setArrival(segment2.getArrival());
        element2.setDeparture(segment2.getDeparture());
        elementsList.add(element2);
            
        return elementsList;
    }
    
    /**
     * Multi destination trip, elements list of
     * Nice <-> Nice, France, Charles de Gaulle, Paris, France
     * CDG <-> Heathrow, London, United Kingdom, Air France
     * LHR <-> JFK <-> Miami
     * @return the Elements list
     */
    private List getMultiDestinationElements2() {
        ArrayList elementsList = new ArrayList ();
        Element element1;
        Segment segment1;
        Element element2;
        Segment segment2;
        Element element3;
        Segment segment31, segment32;
        // Segment1: NCE -> CDG, AF
        element1 = new Element ();              
        segment1 = createSegment ("NCE", "NCE", "FR", "CDG", "PAR", "FR", "AF");
        element1.addSegment(segment1);
        element1.setArrival(segment1.getArrival());
        element1.setDeparture(segment1.getDeparture());
        elementsList.add(element1);
        
        // Segement2: CDG -> LHR, AF
        element2 = new Element ();
        segment2 = createSegment ("CDG", "PAR", "FR", "LHR", "LON", "UK", "AF");
        element2.addSegment(segment2);
        element2.setArrival(segment2.getArrival());
        element2.setDeparture(segment2.getDeparture());
        elementsList.add(element2);
        
        // Segement3: LHR -> JFK, BA; JFK -> MIA, AA
        element3 = new Element ();
        segment31 = createSegment ("LHR", "LON", "UK", "JFK", "NYC", "US", "BA");
        element3.addSegment(segment31);
        segment32 = createSegment ("JFK", "NYC", "US", "MIA", "MIA", "US", "AA");
        element3.addSegment(segment32);
        // The element spans both segments, departing from LHR on the first and arriving at MIA on
        // the second.
        element3.setArrival(segment32.getArrival());
        element3.setDeparture(segment31.getDeparture());
        elementsList.add(element3);

        return elementsList;
    }
    /**
     * Create a new segment.
     * @param depLocation departure location (ex LHR)
     * @param depCity departure city (ex LON)
     * @param depCountry departure country (ex UK)
     * @param arrLocation arrival  location (ex CDG)
     * @param arrCity arrival city (ex PAR)
     * @param arrCountry arrival country (ex FR)
     * @param airline airline (ex AF)
     * @return the segment initialized
     */
    private Segment createSegment (String depLocation
                                 , String depCity
                                 , String depCountry
                                 , String arrLocation
                                 , String arrCity
                                 , String arrCountry
                                 , String airline) {
        Segment segment;
        Departure departure;
        Location dLocation;
        Arrival arrival;
        Location aLocation;
        
        segment = new Segment();
        departure = new Departure();
        dLocation = new Location();
        // An empty Location is attached; the location, city and country codes are set separately
        // through the setters.
        departure.setFullLocation(dLocation);
        departure.setLocation(depLocation);
        departure.setCity(depCity);
        departure.setCountry(depCountry);
        segment.setDeparture(departure);
        arrival = new Arrival();
        aLocation = new Location();
        arrival.setFullLocation(aLocation);
        arrival.setLocation(arrLocation);
        arrival.setCity(arrCity);
        arrival.setCountry(arrCountry);
        segment.setArrival(arrival);
        segment.setAirline(airline);
        return segment;
    }
    
    /**
     * Test affecting a markup using the global rule (no multi destination).
     */
    public void testHideUsingGlobalRule() {
        m_mockSiteContext = createMockContextWithGlobalRule();
        m_settings = new Settings();
        // This rebuilds the same global-rule context as setUp, so the test does not depend on the
        // order of earlier tests.
        m_fareContext = new FareContext(m_mockSiteContext, null, m_settings, 0, null, null); 
        MarkupDiscountManager manager = new MarkupDiscountManager(m_fareContext);
        ApplicableFee applicableFee;
        TripList mockTripList;
        
        
        mockTripList = createMockTripList("RP", "O", "E", getOneWayElements1());
        try {
            manager.process(mockTripList, null, m_fareContext, null, null);
            applicableFee = mockTripList.getApplicableFeeAt(0);
            assertNotNull(applicableFee);
            // A fee from the global site rule carries no additional information, unlike the
            // rule-based fees checked in the other tests.
            assertEquals(applicableFee.hasAdditionalInformation(), false);  
            assertEquals(applicableFee.getTypeCode(), 0);  
            assertNotNull(applicableFee.feeToBeHidden());
            assertEquals(applicableFee.feeToBeHidden().booleanValue(), true);
            boolean amountFound = false;
            boolean percentageFound = false;
            for (Iterator valueIterator = applicableFee.valueIterator()
                ; valueIterator.hasNext()
                ;) {
                ValueDescriptor value = (ValueDescriptor) valueIterator.next();
                // Type code 0: amount
                if (value.getTypeCode() == 0) {
                    amountFound = true;
                    // The check compares the string form of a float, so 25f must print as "25.0".
                    // Changing the value type or formatting breaks the comparison.
                    assertEquals("" + value.getFloatValue(), "25.0");
                    assertEquals(value.getCurrency(), "EUR");
                }
                // Type code 1: percentage
                if (value.getTypeCode() == 1) {
                    percentageFound = true;
                    assertEquals("" + value.getFloatValue(), "50.0");
                }
            }
            if (!amountFound) {
                fail ("No Amount found in the applicable fee");
            }
            if (!percentageFound) {
                fail ("No Percentage found in the applicable fee");
            }
        } catch (Exception e) {
            // Any exception thrown by process or by the casts fails the test without reporting its
            // cause.
            fail("Exception caught");
        }
      
    }
    
    /**
     * Test creating a newfee using  the markup rule (use_site with multi destinations).
     */
    public void testMultiDestinationOpenJaw() {
        m_mockSiteContext = createMockContextUseSiteRules();
        m_settings = new Settings();
        m_fareContext = new FareContext(m_mockSiteContext, null, m_settings, 0, null, null); 
        MarkupDiscountManager manager = new MarkupDiscountManager(m_fareContext);
        ApplicableFee applicableFee;
        TripList mockTripList;
        ApplicableFeeAdditionalInfo additionalInfo;
        
        
        // Trip type M and cabin E, combined with the elements going from NCE to LON on AF, are
        // what select rule R1.
        mockTripList = createMockTripList("RP", "M", "E", getMultiDestinationElements1());
        try {
            manager.process(mockTripList, null, m_fareContext, null, null);
            applicableFee = mockTripList.getApplicableFeeAt(0);
            assertNotNull(applicableFee);
            additionalInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);
            assertNotNull(additionalInfo);
            // The rule name proves the fee came from the database row and not from a site-wide
            // setting.
            assertEquals(additionalInfo.getRuleName(), "R1");
            assertEquals(applicableFee.getTypeCode(), 0); 
            assertEquals("" + applicableFee.getFirstValue().getFloatValue(), "10.0");      
            assertNotNull(applicableFee.feeToBeHidden());
            assertEquals(applicableFee.feeToBeHidden().booleanValue(), true);
        } catch (Exception e) {
            fail("Exception caught");
            e.printStackTrace();
        }
      
    }
    /**
     * Test creating a newfee using  the markup rule (use_site with multi destination
     * with three legs).
     */
    public void testMultiDestinationThreeLegs() {
        m_mockSiteContext = createMockContextUseSiteRules();
        m_settings = new Settings();
        m_fareContext = new FareContext(m_mockSiteContext, null, m_settings, 0, null, null); 
        MarkupDiscountManager manager = new MarkupDiscountManager(m_fareContext);
        ApplicableFee applicableFee;
        TripList mockTripList;
        ApplicableFeeAdditionalInfo additionalInfo;

        
        // The three-leg itinerary ends at MIA/US and mixes airlines, so only the R2 parameters
        // match.
        mockTripList = createMockTripList("RP", "M", "E", getMultiDestinationElements2());
        try {
            manager.process(mockTripList, null, m_fareContext, null, null);
            applicableFee = mockTripList.getApplicableFeeAt(0);
            assertNotNull(applicableFee);
            additionalInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);
            assertNotNull(additionalInfo);
            assertEquals(additionalInfo.getRuleName(), "R2");
            assertEquals(applicableFee.getTypeCode(), 0); 
            assertEquals("" + applicableFee.getFirstValue().getFloatValue(), "20.0");      
            assertNotNull(applicableFee.feeToBeHidden());
            assertEquals(applicableFee.feeToBeHidden().booleanValue(), false);
            
        } catch (Exception e) {
            fail("Exception caught");
            e.printStackTrace();
        }
      
    }
    /**
     * Return a mock TripList, with the specified fareType, tripType, cabin and elements.
     * @param fareType the requested fare type for all ticket (example RP for Public)
     * @param tripType the trip type (example: M for multi destination)
     * @param cabin the requested cabin (example: E)
     * @param elements the list of element 
     * @return the TripList
     */
    TripList createMockTripList (String fareType, String tripType, String cabin, List elements) {
        // The helper always builds one Trip, one PnrTickets and one ticket. The requested
        // itinerary on the TripList carries the trip type and cabin used in the rule lookup.
        Trip trip;
        PnrTickets pnrTicket;
        Ticket ticket;
        Itinerary requestedItinerary;
        
        TripList tripList = new TripList();       
        
        trip = new Trip();
        tripList.addTrip(trip);          
        pnrTicket = new PnrTickets();
        trip.addPnrTickets(pnrTicket);         
        ticket = new Ticket();
        pnrTicket.addTicket(ticket);
        ticket.setFareType(fareType);
        requestedItinerary = new Itinerary();
        tripList.setRequestedItinerary(requestedItinerary);
        requestedItinerary.setTripType(tripType);
        requestedItinerary.setSoldCabin(cabin);
        // Elements are added in list order, so the first element holds the trip's origin and the
        // last holds its final arrival.
        for (Iterator it = elements.iterator(); it.hasNext();) {
            Element elem = (Element) it.next();
            requestedItinerary.addElement(elem);
        }
        return tripList;
    }
}
