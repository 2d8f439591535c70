package com.dalrotia.ocg.standard.access.interfaces.fare;

/**
 * Repricing of the tickets of a booked itinerary.
 */
public interface RepriceItineraryRequestInterface extends CommonTicketInfoRequestInterface {

    public Boolean getRTFOptionWithPassengerTattoo(Integer passengerTattoo);

    public boolean isRVDoption();

    public boolean isNoSplitRequested();
}
