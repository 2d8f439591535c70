package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;

/**
 * Departure.
 */
public class Departure extends RequestDataMap {
    /**
     * Constructor.
     */
    public Departure() {
        super("Departure");
    }

    /**
     * Constructor.
     *
     * @param p_szCityCode
     *            City code.
     * @param p_szDate
     *            String represent date.
     */
    public Departure(String p_szCityCode, String p_szDate) {
        super("Departure");

        setCityCode(p_szCityCode);
        // The date is taken as text and stored unchanged. Use setDate(Date) to get FDateTool
        // formatting.
        setDate(p_szDate);
    }

    /**
     * Set the city code.
     *
     * @param p_szCityCode
     *            City code.
     */
    public void setCityCode(String p_szCityCode) {
        if (p_szCityCode != null) {
            m_query.put("CityCode", p_szCityCode.toUpperCase());
        }
    }

    /**
     * Departure location.
     *
     * @param p_locations
     *            Fill the Location code representing a point of interest like an airport,
     *            train station, bus station, etc.
     */
    public void setLocations(DataList p_locations) {
        if (p_locations != null) {
            // Writes the same CityCode key that setCityCode writes.
            m_query.put("CityCode", p_locations);
        }
    }

    /**
     * The departure date.
     *
     * @param p_szDate
     *            The departure date.
     */
    public void setDate(String p_szDate) {
        if (p_szDate != null) {
            // Both setDate overloads write the Date key. The String form skips formatting, so its
            // text must already be in the form the request needs.
            m_query.put("Date", p_szDate);
        }
    }

    /**
     * The departure date.
     *
     * @param p_date
     *            The departure date.
     */
    public void setDate(Date p_date) {
        if (p_date != null) {
            m_query.put("Date", FDateTool.simpleDateFormat.format(p_date));
        }
    }

}
