package com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay;

import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;

import java.util.Date;

/**
 * This informations is for a flight search. The Arrival field indicates information about the arrival city and the
 * arrival date. The city may be represented by its city code or /and as one or more location codes. The location
 * codes are used to identify a particular point of interest. A point of interest can be an airport which serves the
 * city or a train station, etc. The Date field gives the arrival date.
 */
public class Arrival extends com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.Arrival {
    /**
     * Constructor.
     */
    public Arrival() {
        super();
    }

    /**
     * Constructor.
     *
     * @param p_szCityCode
     *            The city code. This field is case insensitive.
     */
    public Arrival(String p_szCityCode) {
        // City code handling, including upper-casing, is inherited from the search-side Arrival.
        super(p_szCityCode);
    }

    /**
     * Set the arrival date.
     *
     * @param p_date
     *            Arrival date.
     */
    public void setDate(Date p_date) {
        if (p_date != null) {
            // This is the only addition to the search-side Arrival. The date text comes from
            // FDateTool.simpleDateFormat, and null keeps any earlier Date.
            m_query.put("Date", FDateTool.simpleDateFormat.format(p_date));
        }
    }

}
