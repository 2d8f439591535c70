/*
 * Adds repricing options to the indexed ticket documents it inherits. The RTF option is answered
 * per passenger tattoo and, being a Boolean, may be null; the other options are plain flags.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

/**
 * Repricing of the tickets of a booked itinerary.
 */
public interface RepriceItineraryRequestInterface extends CommonTicketInfoRequestInterface {

    public Boolean getRTFOptionWithPassengerTattoo(Integer passengerTattoo);

    public boolean isRVDoption();

    public boolean isNoSplitRequested();

    /** @return true for an award (miles) repricing */
    public boolean isAward();

    /** @return true for an upgrade repricing */
    public boolean isUpgrade();

    /** @return true for an award paid with miles and cash */
    public boolean isMilesAndCash();
}
