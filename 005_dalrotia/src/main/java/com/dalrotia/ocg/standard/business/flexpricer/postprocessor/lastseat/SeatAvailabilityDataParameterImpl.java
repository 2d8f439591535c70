/*
 * Adapts an Element, its departure and arrival, a fare family name and a ticket to
 * SeatAvailabilityDataParameter. Origin and destination getters read the Departure and Arrival
 * objects, and segment airline, flight and status getters read the element's segments. Class of
 * service instead comes from the ticket segment data shifted by the start index, so both index
 * systems refer to the same segment. toString gathers all of it into one line for logging.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

public class SeatAvailabilityDataParameterImpl implements SeatAvailabilityDataParameter {
    private Arrival     m_Destination;

    private Departure   m_Origin;

    private Element     m_Element;

    private String      m_FareFamily;

    //The Ticket whose segment data gives the class of service
    private Ticket      m_Ticket;

    //Index of the element's first segment in the ticket segment data
    private int m_StartSegmentIndexInTicketSegmentData;

    private String      m_TripType;

    /**
     * Constructor of this class.
     * 
     * @param element - The Element entity to be used in this parameter object construction.
     * @param fareFamily - The fare family short name.
     */
    public SeatAvailabilityDataParameterImpl(final Departure origin, final Arrival destination, final Element element, final String fareFamily, final Ticket ticket,
            final String tripType, final int startSegmentIndex) {
        // Values are stored as given without checks, so a null origin or destination fails only
        // when a getter or toString reads it.
        this.m_Destination = destination;
        this.m_FareFamily = fareFamily;
        this.m_Origin = origin;
        this.m_Ticket = ticket;
        this.m_TripType = tripType;
        this.m_StartSegmentIndexInTicketSegmentData = startSegmentIndex;
        this.m_Element = element;
    }

    public String getDestinationCity() {
        return this.m_Destination.getCity();
    }

    public String getDestinationCountry() {
        return this.m_Destination.getCountry();
    }

    public String getDestinationLocation() {
        return this.m_Destination.getLocation();
    }

    public String getFareFamily() {
        return this.m_FareFamily;
    }

    public String getOriginCity() {
        return this.m_Origin.getCity();
    }

    public String getOriginCountry() {
        return this.m_Origin.getCountry();
    }

    public String getOriginLocation() {
        return this.m_Origin.getLocation();
    }

    public String getSegmentClassOfService(final int indexOfSegment) {
        // Segment positions in the element are shifted by the start index; for example, start
        // index 2 and segment 1 read ticket segment data 3, whose RBD is returned.
        final TicketSegmentData tsd = this.m_Ticket.getTicketSegmentDataAt(this.m_StartSegmentIndexInTicketSegmentData + indexOfSegment);
        return tsd.getRbd();
    }

    public String getSegmentClassOfServiceStatus(final int indexOfSegment, final String classOfService) {
        // Status comes from the element's own segment, unlike the class of service, which comes
        // from the ticket.
        return this.m_Element.getSegment(indexOfSegment).getClassOfServiceStatus(classOfService);
    }

    public String getSegmentMarketingAirline(final int indexOfSegment) {
        return this.m_Element.getSegment(indexOfSegment).getAirline();
    }

    public String getSegmentOperatingAirline(final int indexOfSegment) {
        // The operating airline is the segment's other airline.
        return this.m_Element.getSegment(indexOfSegment).getOtherAirline();
    }

    public String getSegmentFlightNumber(final int indexOfSegment) {
        return this.m_Element.getSegment(indexOfSegment).getFlightNumber();
    }
    
    public String getTripType() {
        return this.m_TripType;
    }

    @Override
    public int getNumberOfSegments() {
        return this.m_Element.getNumberOfSegments();
    }

    public String toString() {
        // Calls every getter, so it needs non-null origin, destination and element.
        final String origin = this.getOriginLocation() + "," + this.getOriginCity() + "," + this.getOriginCountry();
        final String destination = this.getDestinationLocation() + "," + this.getDestinationCity() + "," + this.getDestinationCountry();
        final String airline = convertAirlinesToString();
        StringBuilder sb = new StringBuilder().append("[origin =(").append(origin).append(")").append(", destination = (").append(destination).append(")")
                .append(", trip type = ").append(this.getTripType()).append(", fare family = ").append(this.getFareFamily()).append(" flight = ")
                .append(airline).append("]");
        return sb.toString();
    }

    private String convertAirlinesToString() {
        StringBuffer airlines = new StringBuffer();
        // Each segment renders as marketing airline, space, flight number, slash, operating
        // airline, with commas only between segments; zero segments give an empty string.
        for (int i = 0; i < getNumberOfSegments(); i++) {
            if (i > 0) {
                airlines.append(",");
            }
            airlines.append(getSegmentMarketingAirline(i) + " " + getSegmentFlightNumber(i) + "/" + getSegmentOperatingAirline(i));
        }
        return airlines.toString();
    }

}
