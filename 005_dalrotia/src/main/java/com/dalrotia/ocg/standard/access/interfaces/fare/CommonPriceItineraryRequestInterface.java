/*
 * Declares read-only accessors of a pricing request. Lists such as selected segments, discounts
 * and fare restrictions are read as a count, plus a getter that takes an index below that count.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.Request;

/**
 * Options shared by the pricing and repricing requests of an itinerary: selected segments,
 * fare types, corporate numbers, restrictions, point of sale and point of ticketing.
 */
public interface CommonPriceItineraryRequestInterface extends Request {

    public int getNumberOfSelectedSegments();

    /**
     * Returns the segment number kept at that position, not the position itself.
     */
    public int getSelectedSegmentNumberAt(int index);

    public int getNumberOfDiscounts();

    public String getDiscountAt(int index);

    public boolean isPublishedFares();

    public boolean isNegotiatedFares();

    public boolean isUnifare();

    public boolean isMileageAccrual();

    public int getTypeOfCorporateFare();

    public String getCorporateNumber(int index);

    public int getNumberOfFareRestrictions();

    public RateRestrictionEnum getFareRestriction(int restrictionIndex);

    public boolean priceOnlyPassengerTypeCode();

    public String getCurrencyConversionCode();

    public String getPOS();

    public String getPOT();
}
