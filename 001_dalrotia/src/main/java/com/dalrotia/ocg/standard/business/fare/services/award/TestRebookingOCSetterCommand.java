/*
 * Tests RebookingOCSetterCommand by replacing the miles facade that the command creates. The inner
 * subclass overrides facade creation to record the id of every element the command hands over, and
 * returns a mock facade whose getTripMiles yields the test's own catalog. Each test builds a trip
 * list, calls beforeVisit, and checks that the catalog reached the list's Search and which bound
 * ids were passed. The cases cover a full itinerary and partial rebookings of the outbound or the
 * inbound bound. setUp gives every test a fresh catalog, context and trip list with an empty
 * Search.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;

public class TestRebookingOCSetterCommand extends ExtendedTestCase {

    /**
     * The mock facade returns this exact instance, so assertSame proves that the command stored
     * the facade's result rather than some other catalog.
     */
    private MilesCostCatalog m_MilesCostCatalog;
    private MockFareContext m_Ctx;
    private TripList m_TripList;

    @Override
    public void setUp() throws Exception {
        super.setUp();

        m_MilesCostCatalog = new MilesCostCatalog();
        m_Ctx = new MockFareContext();

        m_TripList = new TripList();
        // The Search is set up front because every test reads the result back through
        // getSearch().getMilesCostCatalog().
        m_TripList.setSearch(new Search());
    }

    /**
     * Tests {@link RebookingOCSetterCommand#RebookingOCSetterCommand(FareContext, boolean, Date)}
     * @throws Exception
     */
    public void testConstructor() throws Exception {
        Date date = new Date();
        RebookingOCSetterCommand cmd = new RebookingOCSetterCommand(new MockFareContext(), true, date);
        // The date given to the constructor must come back as the PNR creation date; the second
        // construction with partial set to false only checks that it does not throw.
        assertEquals(cmd.getPnrCreationDate(), date);
        new RebookingOCSetterCommand(new MockFareContext(), false, date);
    }

    /**
     * Non-partial case: the single trip's itinerary holds bounds 0 and 1, and the command is
     * expected to hand both to the facade in itinerary order.
     */
    public void testRetrieveMilesCostBothBoundsModification() throws Exception {
        RebookingOCSetterCommandForTest cmd = new RebookingOCSetterCommandForTest(m_Ctx, false, new Date());

        // Total trip
        Trip globalTrip = new Trip();
        Itinerary inItinerary = new Itinerary();
        globalTrip.setItinerary(inItinerary);

        Element outBound = createBound("AKL", "SYD", 0);
        inItinerary.addElement(outBound);
        
        Element inBound = createBound("SYD", "AKL", 1);
        inItinerary.addElement(inBound);

        m_TripList.addTrip(globalTrip);
        cmd.beforeVisit(m_TripList);

        assertSame(m_MilesCostCatalog, m_TripList.getSearch().getMilesCostCatalog());
        assertEquals(0, cmd.getBoundIds()[0]);
        assertEquals(1, cmd.getBoundIds()[1]);
    }
    /**
     * Partial case, outbound changed: the trip at index 0 carries the new outbound (id 1), and the
     * one at index 1 carries the old outbound 10 and inbound 11. The first recorded id must be 1,
     * showing that the new outbound replaced 10; the second id is not checked.
     */
    public void testRetrieveMilesCostOutboundModification() throws Exception {
        RebookingOCSetterCommandForTest cmd = new RebookingOCSetterCommandForTest(m_Ctx, true, new Date());
        
        int newOutboundID = 1;
        int oldOutboundID = 10;
        int inboundID = 11;

        // Modified trip
        Trip modifiedTrip = new Trip();
        Itinerary modifiedItinerary = new Itinerary();
        Element modifiedBound = createBound("AKL", "SYD", newOutboundID);
        modifiedItinerary.addElement(modifiedBound);
        modifiedTrip.setItinerary(modifiedItinerary);

        // Non-Modified trip
        Trip inboundPartialTrip = new Trip();
        Itinerary inItinerary = new Itinerary();
        inboundPartialTrip.setItinerary(inItinerary);

        Element outBound = createBound("AKL", "SYD", oldOutboundID);
        inItinerary.addElement(outBound);
        
        Element inBound = createBound("SYD", "AKL", inboundID);
        inItinerary.addElement(inBound);

        // Setup
        // TripList->requestedItinerary->ID0 = newOutbound
        // TripList->requestedItinerary->ID1 = oldInbound
        //
        // => Request for outbound modification
        Itinerary reqItinerary = new Itinerary();
        // Two empty elements give the requested itinerary two bound positions, matching the two
        // trip elements added at indexes 0 and 1.
        reqItinerary.addElement(new Element());
        reqItinerary.addElement(new Element());
        
        m_TripList.setRequestedItinerary(reqItinerary);
        m_TripList.addTripElement(0, modifiedTrip);
        m_TripList.addTripElement(1, inboundPartialTrip);
        // The modified itinerary is also the itinerary to update, which marks the outbound as the
        // bound being changed.
        m_TripList.setItineraryToUpdate(modifiedItinerary);

        // Execute
        cmd.beforeVisit(m_TripList);

        // Verify
        assertSame(m_MilesCostCatalog, m_TripList.getSearch().getMilesCostCatalog());
        assertEquals(newOutboundID, cmd.getBoundIds()[0]);        
    }
    
    /**
     * Mirror of the outbound case: the outbound 12 comes from the unmodified trip at index 0 and
     * the new inbound 2 from the trip at index 1, so the expected ids are 12 then 2, with old
     * inbound 1 dropped.
     */
    public void testRetrieveMilesCostInboundModification() throws Exception {
        RebookingOCSetterCommandForTest cmd = new RebookingOCSetterCommandForTest(m_Ctx, true, new Date());
        
        int outboundID = 12;
        int oldInboundID = 1;
        int newInboundID = 2;
        
        // Modified trip
        Trip modifiedTrip = new Trip();
        Itinerary modifiedItinerary = new Itinerary();
        Element modifiedBound = createBound("SYD", "AKL", newInboundID);
        modifiedItinerary.addElement(modifiedBound);
        modifiedTrip.setItinerary(modifiedItinerary);

        // Non-Modified trip
        Trip outboundPartialTrip = new Trip();
        Itinerary inItinerary = new Itinerary();
        outboundPartialTrip.setItinerary(inItinerary);

        Element outBound = createBound("AKL", "SYD", outboundID);
        inItinerary.addElement(outBound);
        
        Element inBound = createBound("SYD", "AKL", oldInboundID);
        inItinerary.addElement(inBound);
        
        // Setup
        // TripList->requestedItinerary->ID0 = outbound
        // TripList->requestedItinerary->ID1 = newInbound
        //
        // => Request for inbound modification
        Itinerary reqItinerary = new Itinerary();
        reqItinerary.addElement(new Element());
        reqItinerary.addElement(new Element());
        
        m_TripList.setRequestedItinerary(reqItinerary);
        m_TripList.addTripElement(0, outboundPartialTrip);
        m_TripList.addTripElement(1, modifiedTrip);
        m_TripList.setItineraryToUpdate(modifiedItinerary);

        // Execute
        cmd.beforeVisit(m_TripList);

        // Verify
        assertSame(m_MilesCostCatalog, m_TripList.getSearch().getMilesCostCatalog());
        assertEquals(outboundID, cmd.getBoundIds()[0]);        
        assertEquals(newInboundID, cmd.getBoundIds()[1]);        
    }

    /**
     * Builds a bound with the given cities and id; both ends also get an empty Location as their
     * full location.
     */
    private Element createBound(String departure, String arrival, int id) {
        Element modifiedBound = new Element();
        modifiedBound.setDeparture(createDeparture(departure));
        modifiedBound.setArrival(createArrival(arrival));
        modifiedBound.setId(id);
        return modifiedBound;
    }

    private Arrival createArrival(String city) {
        Arrival arrival = new Arrival();
        arrival.setFullLocation(new Location());
        arrival.setCity(city);
        return arrival;
    }

    private Departure createDeparture(String city) {
        Departure departure = new Departure();
        departure.setFullLocation(new Location());
        departure.setLocation(city);
        return departure;
    }

    /**
     * Command subclass that lets the tests see which elements beforeVisit chose, without touching
     * the external miles system.
     */
    private class RebookingOCSetterCommandForTest extends RebookingOCSetterCommand {

        /**
         * Ids are appended on every facade creation and never cleared, so getBoundIds returns all
         * ids recorded over this command's life.
         */
        private ArrayList m_BoundIds = new ArrayList();

        public RebookingOCSetterCommandForTest(FareContext fareContext, boolean partial, Date creationDate) {
            super(fareContext, partial, creationDate);
        }

        public int[] getBoundIds() {
            // The cast to Integer[] holds because only Integer values are ever added to the list.
            Integer[] boundIntegers = (Integer[])m_BoundIds.toArray(new Integer[0]);
            int[] result = new int[boundIntegers.length];
            for (int i = 0; i < boundIntegers.length; i++) {
                result[i] = boundIntegers[i].intValue();            
            }
            return result;
        }
        @Override
        protected RebookingFareMilesExternalSystemFacade createRebookingFareOCMilesFacade(TripList tripList)
                throws FareBaseException {
            // The elements are recorded before the mock facade is built, so the recorded order is
            // the order the command supplies them in.
            Element[] elements = getElements();
            for(int i = 0; i < elements.length; i++) {
                m_BoundIds.add(new Integer(elements[i].getId()));
            }
            return new MockRebookingFareMilesExternalSystemFacade(elements, ocSiteParams(), tripList, obtainOfficeID(),
                    externalIds());
        }
    }
    /**
     * Facade that keeps the parent constructor but answers getTripMiles with the test's catalog,
     * so the command's result can be compared by identity.
     */
    private class MockRebookingFareMilesExternalSystemFacade extends RebookingFareMilesExternalSystemFacade {

        public MockRebookingFareMilesExternalSystemFacade(Element[] elements, DataMap siteParameters, TripList tripList,
                String officeID, String[] externalIds) throws FareBaseException {
            super(elements, siteParameters, tripList, officeID, externalIds);
        }

        @Override
        public MilesCostCatalog getTripMiles() throws FareBaseException {
            // Reads the field of the enclosing test instance, which holds the catalog created by
            // setUp for the test that is running.
            return TestRebookingOCSetterCommand.this.m_MilesCostCatalog;
        }

    }

}
