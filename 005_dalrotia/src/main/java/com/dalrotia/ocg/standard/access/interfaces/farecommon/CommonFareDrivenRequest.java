package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.Request;

import java.io.Serializable;
import java.util.Set;

/**
 * This interface is used by any element which needs to provide itinerary information to the business layer.
 */
public interface CommonFareDrivenRequest extends Request, Serializable, ConnectionParametersRequestElement,
        FareOptionsRequestElement, RequestedSegmentRequestElement, WitholdTaxSurchargesRequestElement,
        ItineraryRequestElement, PriceSchemeRequestElement, FeeOptionRequestElement, TravellerRequestElement,
        BiasingOptionRequestElement {

    /**
     * Indicates if RT Trace must be display or not.
     * @return boolean
     */
    boolean areTracesOn();

    /**
     * @return the number of priceToBeat
     */
    int getNumberOfPriceToBeat();

    /**
     * @return the pricetoBeat
     */
    String getPricetoBeat();

    /**
     * @return the numberOfRequestedSeats
     */
    int getNumberOfRequestedSeats();

    /**
     * @return the number of type of fares
     */
    int getNumberOfTypeOfFares();

    /**
     * Return the selling point country.
     * @return the selling point country of the company
     */
    String getSellingPointCountry();

    /**
     * Return the selling point locationId.
     * @return the selling point locationId of the company
     */
    String getSellingPointLocationId();

    /**
     * Return the ticketing date.
     * @return the ticketing date of the company
     */
    String getTicketingDate_2();

    /**
     * Return the ticketing point country.
     * @return the ticketing point country of the company
     */
    String getTicketingPointCountry();

    /**
     * Return the ticketing point locationId.
     * @return the ticketing point locationId of the company
     */
    String getTicketingPointLocationId();

    /**
     * @param iNumber the iNumber of the ItineraryElement
     * @return the typeOfFare at index iNumber of this ItineraryElement
     */
    String getTypeOfFare(int iNumber);

    /**
     * Tells if one PricingTicketingInfo is present or not.
     * @return <code>true</code> if the request has an PricingTicketingInfo.
     */
    boolean hasPricingTicketingInfo();

    /**
     * Return the requestId.
     * @return This request's requestId.
     */
    int getRequestId();

    /**
     * Used to retrieve fareSplit
     * @return noSplitoption
     */
    Boolean getNoSplitOption();

    /**
     * Indicates whether the info for ticketability pre-check is requested or not
     * @return whether ticketability pre-check is requested
     */
    Boolean hasTicketabilityPrecheck();

    /**
     * to check if there is a ticketability pre-check information.
     * @return whether ticketability pre-check settings exist
     */
    boolean hasTicketabilityPrecheckSettings();

    /**
     * to check if there is a ticketability pre-check option.
     * @param optionName the option name
     * @return whether the option is set
     */
    boolean hasTicketabilityPrecheckOption(String optionName);

    /**
     * Info for ticketability pre-check.
     * @return the included carriers without BSP check
     */
    Set getIncludedCarriersWithoutBSPCheck();

    /**
     * Info for ticketability pre-check.
     * @return the included carriers with BSP check
     */
    Set getIncludedCarriersWithBSPCheck();

    /**
     * Info for ticketability pre-check.
     * @return the excluded validation carriers
     */
    Set getExcludedValidationCarrier();

    /**
     * return if the specified Traveller is included in paxAC (w/INF/UNNON) instead of MainPaxAC
     * @param iNumber
     * @return booleans
     */
    boolean isTravellerInfant(int iNumber);

    /**
     * Indicates whether slice and dice is inhibited.
     * @return Boolean
     */
    Boolean isSliceAndDiceInhibited();

    /**
     * get the pricing option for the active PNR
     * @return pricing option
     */
    String getPricingOptionForActivePNR();

    /**
     * Returns a true boolean value if the following options has been set to Y: O,C,A and cabin This option, that will
     * function for any pricing type. The following options are considered: O – This option indicates that the Origin is
     * to be treated exactly like the provided query (so that bookable option can be calculated) C – This option will
     * indicate that the destination is to be treated exactly like the provided query (so that bookable option can be
     * calculated). A – This option will indicate that the complete ATIS is to be treated exactly like the provided query
     * (so that bookable option can be calculated). Cabin – This option will indicate that the complete Cabin Sequence is
     * to be treated exactly like the provided query (so that bookable option can be calculated). This addition will also
     * indicate whether a connection point can change or if the first airport from the origin can be different than the
     * first airport of the provided ATIS.
     * @return a boolean
     */
    boolean keepSameAirportCodes();

    /**
     * Returns a true boolean value if the following options has been set to Y: T This option will not only indicate
     * whether a connection point can change, but also that a single connecting point cannot be replaced by many –or the
     * other way around-, so, the number of connecting points must be the same for matching optional solution –to be
     * considered as valid.
     * @return a boolean
     */
    boolean keepSameConnectingPoints();

    /**
     * This option is indicating that a PNR/Best Recommendation is desired.
     * @return a boolean
     */
    boolean isBestPNRRecommendationEnabled();

    /**
     * This option will indicate whether the tatoo as booked option has been chosen.
     * @return boolean value
     */
    boolean hasTatooAsBookedElementId();

    /**
     * @return the number of elements in the tatoo as booked list
     */
    int getNumberOfTatooAsBookedElementIds();

    /**
     * @param iNumber the iNumber of the ReservationControlInformation
     * @return the string at index number in the tatoo as booked list
     */
    String getTatooAsBookedElementIdAt(int iNumber);

    /**
     * @return boolean indicating that if flights that are sold out would be displayed as the Upsell Options
     */
    boolean isAllowDisplaySoldoutFlightsOnUpsell();

    /**
     * @return boolean indicating that if Award classes shall be used or not for flights that are sold out as the Upsell
     *         Options
     */
    boolean useAwardClassesForSoldOutOnUpsell();

    /**
     * @return boolean indicating that if Award classes shall be used or not for flights that are sold out on the
     *         Calendar
     */
    boolean useAwardClassesForSoldOutOnCalendar();

    /**
     * @return boolean indicating that if No Availability Dates shall be displayed or not on the Calendar
     */
    boolean getCalendarDisplayNADates();

    /**
     * @return boolean indicating if an extended calendar is needed or not
     */
    boolean isExtendedCalendar();

    /**
     * @return boolean indicating if the requested is a multi pax type request.
     */
    boolean isMultiPTCRequest();

}
