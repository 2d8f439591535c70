/*
 * Declares a visitor over the fare entity types, with one overloaded visit method for each type.
 * Java picks the overload at compile time from the argument's static type, so an implementer
 * reacts to each entity kind separately.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public interface VisitorInterface
{
    public void visit(TripList tripList);
    
    public void visit(Trip trip);
    
    public void visit(Itinerary itinerary);
    
    public void visit(Element element);
    
    public void visit(Segment segment);
    
    public void visit(PreferenceElements preferenceElements);
    
    public void visit(Cabin cabin);
    
    public void visit(TravellerGroup travellerGroup);
    
    public void visit(Traveller traveller);
    
    public void visit(TicketSegmentData ticketSegmentData);
    
    public void visit(Ticket ticket);
    
    public void visit(PnrTickets pnrTickets);
}
