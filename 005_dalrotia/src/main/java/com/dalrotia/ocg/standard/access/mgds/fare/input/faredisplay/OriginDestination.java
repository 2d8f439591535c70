package com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay;

import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

import java.util.Date;

/**
 * Origin and destination of the fare search.
 */
public class OriginDestination extends RequestDataMap {
    /**
     * Constructor.
     */
    public OriginDestination() {
        super("OriginDestination");
    }

    /**
     * The departure date.
     *
     * @param p_date
     *            The departure date.
     */
    public void setDepartureDate(Date p_date) {
        if (p_date != null) {
            // The date text comes from FDateTool.simpleDateFormat, and null leaves any earlier
            // DepartureDate. ReturnDate follows the same rule.
            m_query.put("DepartureDate", FDateTool.simpleDateFormat.format(p_date));
        }
    }

    /**
     * Set the departure city code.
     *
     * @param p_szDepartureCityCode
     *            The City code associated to either the orgin or the destination.
     */
    public void setDepartureCityCode(String p_szDepartureCityCode) {
        if (p_szDepartureCityCode != null) {
            // City codes here are stored as given, whereas the Arrival and Departure classes
            // upper-case them. Callers must supply the final case.
            m_query.put("DepartureCityCode", p_szDepartureCityCode);
        }
    }

    /**
     * The return date.
     *
     * @param p_returnDate
     *            The return date.
     */
    public void setReturnDate(Date p_returnDate) {
        if (p_returnDate != null) {
            m_query.put("ReturnDate", FDateTool.simpleDateFormat.format(p_returnDate));
        }
    }

    /**
     * Set the arrival city  code.
     *
     * @param p_szArrivalCityCode
     *          The City code associated to either the orgin or the destination.
     */
    public void setArrivalCityCode(String p_szArrivalCityCode) {
        if (p_szArrivalCityCode != null) {
            m_query.put("ArrivalCityCode", p_szArrivalCityCode);
        }
    }

    /**
     * Set the global indicator.
     *
     * @param p_szGlobalIndicator
     *            The global indicator is an alpha value which represents a basic fare rule which indicates the
     *            area where the fare will be valid and the fare route.
     */
    public void setGlobalIndicator(String p_szGlobalIndicator) {
        if (p_szGlobalIndicator != null) {
            // The global indicator and fare type are also sent as given. Null leaves an earlier
            // value.
            m_query.put("GlobalIndicator", p_szGlobalIndicator);
        }
    }

    /**
     * Set the fare type.
     *
     * @param p_szFareType
     *            The Fare Type allows a priority search where the fares are ordered by fare type
     *            instead of ordering by amount or departure day.
     */
    public void setFareType(String p_szFareType) {
        if (p_szFareType != null) {
            m_query.put("FareType", p_szFareType);
        }
    }

    /**
     * Trip type.
     *
     * @param p_szTripType
     *            Trip type.
     *            If 'OO' Then both origin and destinaton city are compulsory.
     *            Then all fares will be searched from and to these cities.
     *            If 'OW', only origin city is compulsory. Then the cheapest fares from origin city
     *            to the whole world will be searched.
     */
    public void setTripType(String p_szTripType) {
        if (p_szTripType != null) {
            // The trip type is not upper-cased either, so the trip types named above must be
            // passed exactly as "OO" or "OW".
            m_query.put("TripType", p_szTripType);
        }
    }

}
