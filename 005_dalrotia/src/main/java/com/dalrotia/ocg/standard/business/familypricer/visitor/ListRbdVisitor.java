/*
 * Walks a trip structure as a visitor and collects, for each itinerary visited, the flight numbers
 * of its segments and the booking class codes of a cabin into one availability map.
 * visit(Itinerary) opens a new map and makes it current, and later segment and cabin visits write
 * into that current map, so an itinerary must be visited before its segments and cabins. All maps
 * live in one list held under LIST_AVAILABILITY in the input map returned by
 * getItineraryPricerInputDataMap. The other visit methods do nothing.
 */
package com.dalrotia.ocg.standard.business.familypricer.visitor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PreferenceElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Available API Visitor
 * This class implements the VisitorInterface; only a subset of its methods
 * that are relevant to the Available API do any work.
 * The dictionary of parameters is built in this class   
 */
public class ListRbdVisitor  implements VisitorInterface {

    /** List of AVAILABILITY data maps, one per itinerary */
    protected DataList m_listAvailability;
    /** a pointer to current availability DataMap */
    private DataMap m_availability = null;
    /**
     * Shared by all visits for the life of this visitor, so visiting a second trip list keeps
     * appending to the same lists.
     */
    protected DataMap m_inputDataMap = new DataMap();
    {
        // The instance initializer runs before the constructor body, so the list is registered
        // under LIST_AVAILABILITY once. Itinerary maps added to it later show up in the input map
        // without being put again.
        m_listAvailability = new DataList();
        m_inputDataMap.put("LIST_AVAILABILITY", m_listAvailability);
    }
    
    /**
     * Constructor
     */
    public ListRbdVisitor() {
        super();
    }

    /**
     * Get Input Data Map
     */
    public   DataMap getItineraryPricerInputDataMap(){
        // Returns the live map, not a copy, so read it after the traversal has finished.
        return m_inputDataMap;
    }
    
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void visit(TripList tripList) {
       ;
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.Trip)
     */
    @Override
    public void visit(Trip trip) {
       ;
    }

    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary)
     */
    @Override
    public void visit(Itinerary itinerary) {
        // Each itinerary gets its own map, appended in visit order, and that map stays current
        // until the next itinerary is visited.
        DataMap availability = new DataMap();
        m_listAvailability.add(availability);
        m_availability = availability;
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.Element)
     */
    @Override
    public void visit(Element element) {
       ;
    }


    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.Segment)
     */
    @Override
    public void visit(Segment segment) {

        // Throws NullPointerException if no itinerary has been visited yet, since m_availability
        // starts as null.
        DataList listFlightNumber = m_availability.getDataList("LIST_FLIGHT_NUMBER");

        // The flight list is created on the first segment of the current itinerary and reused for
        // its following segments.
        if (listFlightNumber == null) {
            listFlightNumber = new DataList();
            m_availability.put("LIST_FLIGHT_NUMBER",listFlightNumber);
        }

        
        String flightNumber = segment.getFlightNumber();
        String airline      = segment.getAirline();
        
        // Airline code and flight number are joined with no separator, e.g. airline XY and flight
        // 123 give XY123.
        listFlightNumber.add(airline + flightNumber);
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.PreferenceElements)
     */
    @Override
    public void visit(PreferenceElements preferenceElements) {
       ;
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.Cabin)
     */
    @Override
    public void visit(Cabin cabin) {
        // Only the first cabin of an itinerary fills LIST_RBD; once the list exists, later cabins
        // of the same itinerary are ignored.
        DataList listRbd = m_availability.getDataList("LIST_RBD");
        if (listRbd == null) {
            listRbd = new DataList();
            m_availability.put("LIST_RBD",listRbd);

            int numberOfRbds = cabin.getNumberOfClassOfService();
            // RBD codes are added in the cabin's own class-of-service order. A cabin with zero
            // classes leaves an empty list, which still blocks later cabins.
            for (int rbdIndex = 0; rbdIndex < numberOfRbds; rbdIndex++) {
                ClassOfService classOfService = cabin.getClassOfServiceAt(rbdIndex);
                String rbd = classOfService.getRbdCode();
                listRbd.add(rbd);
            }
        }
    }

    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup)
     */
    @Override
    public void visit(TravellerGroup travellerGroup) {
       ;
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller)
     */
    @Override
    public void visit(Traveller traveller) {
       ;
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData)
     */
    @Override
    public void visit(TicketSegmentData ticketSegmentData) {
       ;
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.Ticket)
     */
    @Override
    public void visit(Ticket ticket) {
       ;
    }
    
    /**
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.VisitorInterface#visit(com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets)
     */
    @Override
    public void visit(PnrTickets pnrTickets) {
       ;
    }


}
