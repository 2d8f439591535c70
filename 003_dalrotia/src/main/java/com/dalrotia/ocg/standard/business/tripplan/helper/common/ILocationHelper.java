/*
 * Describes a place at four levels: location, city, state and country, each with a name and a
 * code. It can be exported as a DataMap, and only the city code is settable.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface ILocationHelper {

    public String getLocationName();

    public String getLocationCode();

    public String getCityName();

    public String getCityCode();

    public String getStateName();

    public String getStateCode();

    public String getCountryName();

    public String getCountryCode();

    public DataMap getDataMap();

    void setCityCode(String departureLocationCode);
}
