/*
 * Extends the common element contract with the values that itinerary items share: traveller id,
 * departure and arrival dates, departure and arrival location codes, the begin city name and a GDS
 * code string.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

import java.util.Date;

public interface IAbstractItineraryHelper extends IAbstractElementHelper {
    public Integer getTravellerID();

    public String getBeginCityName();

    public Date getDepartureDate();

    public Date getArrivalDate();

    public String getDepartureLocationCode();

    public String getArrivalLocationCode();

    public String getGDS();
}
