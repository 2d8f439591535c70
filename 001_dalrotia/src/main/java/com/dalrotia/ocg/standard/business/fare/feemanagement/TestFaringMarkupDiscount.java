package com.dalrotia.ocg.standard.business.fare.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * JUnit test class for the class MarkupDiscountManager.
 */

public class TestFaringMarkupDiscount extends ExtendedTestCase {
       
    private SiteContext m_mockSiteContext;
        
    /**
     * Standard JUnit constructor.
     * @param testname The name of the test
     */
    public TestFaringMarkupDiscount(String testname) {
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
     * Test for the method getFareType.
     */
    public void testGetFareType() {   
        TripList mockTripList;
        String fareType;
               
        // Ticket level
        mockTripList = createMockTripList("RP");
        // A single public ticket (RP) gives fare type P.
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "P");

        mockTripList = createMockTripList("RN");
        // A single RN ticket gives fare type U.
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "U");   
             
                
        // Pnr Tickets  
        mockTripList = createMockTripList ("RP", "RP");
        // Two tickets in one PnrTickets with the same public fare keep P.
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "P"); 
                    
        mockTripList = createMockTripList ("RN", "RV");
        // RN and RV both map to U, so mixing them still gives U rather than the mixed marker.
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "U");  
                
        mockTripList = createMockTripList ("RP", "RN");
        // Mixing a P-type and a U-type ticket gives the mixed marker "*".
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "*"); 

                
        // Trip
        mockTripList = createMockTripList ("RP", "RP", "RP");
        // The third ticket sits in a second PnrTickets, so a fare type from every PnrTickets of
        // the trip is taken into account.
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "P");
        
        mockTripList = createMockTripList ("RN", "RV", "RA");
        // RN, RV and RA all map to U, so the result stays U across both PnrTickets.
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "U");  
                        
        mockTripList = createMockTripList ("RP", "RP", "RN");
        // A single differing ticket in the second PnrTickets is enough to make the result "*".
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "*"); 
                   
        mockTripList = createMockTripList ("RP", "RU", "RP");
        // RU placed between two RP tickets also gives "*".
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "*"); 
        
        mockTripList = createMockTripList ("RP", "RU", "RN");
        // Three different codes across both PnrTickets give "*".
        fareType = MarkupDiscountManager.getFareType(mockTripList); 
        assertEquals(fareType, "*");   
    }     
       
    /**
     * Return a trip list with only one Trip and one PnrTickets.
     * @param fareType Type of fare for the unique ticket
     * @return the TripList
     */
    TripList createMockTripList (String fareType) {
        Trip trip;
        PnrTickets pnrTicket;
        Ticket ticket;
        
        // The structure is always one Trip holding one PnrTickets, because the one-argument test
        // cases rely on exactly one ticket.
        TripList tripList = new TripList();              
        trip = new Trip();
        tripList.addTrip(trip);          
        pnrTicket = new PnrTickets();
        trip.addPnrTickets(pnrTicket);         
        ticket = new Ticket();
        pnrTicket.addTicket(ticket);
        ticket.setFareType(fareType); 
        return tripList;
    }
    
    /**
     * Return a trip list with only one Trip and one PnrTickets holding two tickets.
     * @param fareType1 The fareType for the first ticket
     * @param fareType2 The fareType for the second ticket
     * @return the TripList
     */
    TripList createMockTripList (String fareType1, String fareType2) {
        Trip trip;
        PnrTickets pnrTicket;
        Ticket ticket;
        
        // Both tickets go into the same PnrTickets, unlike the three-argument variant.
        TripList tripList = new TripList();              
        trip = new Trip();
        tripList.addTrip(trip);          
        pnrTicket = new PnrTickets();
        trip.addPnrTickets(pnrTicket);         
        ticket = new Ticket();
        pnrTicket.addTicket(ticket);
        ticket.setFareType(fareType1);
        ticket = new Ticket();
        pnrTicket.addTicket(ticket);
        ticket.setFareType(fareType2);       
        return tripList;
    }
    
    /**
     * Return a trip list with only one Trip and two PnrTickets, the first one
     * holding two tickets and the second one holding one ticket.
     * @param fareType1 The fareType for the first ticket of the first PnrTickets
     * @param fareType2 The fareType for the second ticket of the first PnrTickets
     * @param fareType3 The fareType for the ticket of the second PnrTickets
     * @return the TripList
     */
    TripList createMockTripList (String fareType1
                               , String fareType2
                               , String fareType3) {
        Trip trip;
        PnrTickets pnrTicket;
        Ticket ticket;
        
        TripList tripList = new TripList();
        // Create the Trip and the first PnrTickets
        trip = new Trip();
        tripList.addTrip(trip);          
        pnrTicket = new PnrTickets();
        trip.addPnrTickets(pnrTicket);         
        ticket = new Ticket();
        pnrTicket.addTicket(ticket);
        ticket.setFareType(fareType1);
        ticket = new Ticket();
        pnrTicket.addTicket(ticket);
        ticket.setFareType(fareType2);
        // Second PnrTickets
        pnrTicket = new PnrTickets();
        // A second PnrTickets is added to the same Trip, so the trip's tickets span two
        // PnrTickets.
        trip.addPnrTickets(pnrTicket);         
        ticket = new Ticket();
        pnrTicket.addTicket(ticket);
        ticket.setFareType(fareType3);       
        return tripList;
    }
}
