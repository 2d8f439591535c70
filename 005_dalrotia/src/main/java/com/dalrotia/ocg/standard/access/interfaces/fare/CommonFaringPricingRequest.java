package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

/**
 * The options shared by the pricing requests built over a price itinerary request: travellers,
 * segments, fare types, discounts, currencies, taxes, fees, fare restrictions and fare families.
 */
public interface CommonFaringPricingRequest extends Request {

    /**
     * Gets the fare basis code given for the whole itinerary.
     *
     * @return the fare basis code, or null
     */
    String getFareBasisCode();

    /**
     * Gets the number of segment discounts, that is of segments that may carry a fare basis.
     *
     * @return the number of segment discounts
     */
    int getNumberOfSegmentDiscounts();

    /**
     * Gets the fare basis code given for one segment.
     *
     * @param segmentIndex
     *            the index of the segment
     * @return the fare basis code of the segment, or null
     */
    String getFareBasisCode(int segmentIndex);

    /**
     * @return the number of different passenger types to price
     */
    int getNumberOfTravellers();

    /**
     * @param paxIndex
     *            the index of the traveller
     * @return the passenger type of the traveller, or null
     */
    String getTravellerType(int paxIndex);

    /**
     * @param paxIndex
     *            the index of the traveller
     * @return the reference (tattoo) of the traveller
     */
    int getTravellerRef(int paxIndex);

    /**
     * @return the number of currencies to convert the fares to
     */
    int getNumberOfConversionCurrencies();

    /**
     * @param currencyIndex
     *            the index of the currency
     * @return the currency to convert the fares to
     */
    String getConversionCurrency(int currencyIndex);

    /**
     * Gets the fare family given for the whole itinerary.
     *
     * @return the name of the fare family, or null
     */
    String getFareFamilyName();
}
