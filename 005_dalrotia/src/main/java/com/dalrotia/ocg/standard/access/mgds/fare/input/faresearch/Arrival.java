package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * An arrival city.
 */
public class Arrival extends RequestDataMap {
    /**
     * Constructor.
     */
    public Arrival() {
        super("Arrival");
    }

    /**
     * Constructor.
     *
     * @param p_szCityCode
     *            The code of a city.
     */
    public Arrival(String p_szCityCode) {
        super("Arrival");

        setCityCode(p_szCityCode);
    }

    /**
     * Set the city code.
     *
     * @param p_szCityCode
     *            The code of a city
     */
    public void setCityCode(String p_szCityCode) {
        if (p_szCityCode != null) {
            // Upper-cased with the default locale. Null leaves an earlier value.
            m_query.put("CityCode", p_szCityCode.toUpperCase());
        }
    }

    /**
     * Set the location of arrival.
     *
     * @param p_locations
     *            Location code representing a point of interest like an airport
     */
    public void setLocations(DataList p_locations) {
        if (p_locations != null) {
            // Writes the same CityCode key that setCityCode writes.
            m_query.put("CityCode", p_locations);
        }
    }

}
