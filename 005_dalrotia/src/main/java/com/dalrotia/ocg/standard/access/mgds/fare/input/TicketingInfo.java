package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * This infomations is for a MDS query. With this informaitons we define specific ticketing conditions which must be used
 * by the fare search engine.These conditions must be also used to guarantee the validity of all prices returned in the
 * response.User preferences can be taken into account,but they are only used during the fare search operation to
 * influence the order of the fares displayed at the end.
 * Ticketing locations can be specified with a precision of commercial agreement (CA). Generally,localization is
 * given by a City Code and a Country Code.
 */
public class TicketingInfo extends RequestDataMap {

     /**
     * Constructor.
     */
    public TicketingInfo() {
        // Root tag of this block. FareSearchRQ.setTicketingInfo merges this block's getRQDataMap()
        // form.
        super("TicketingInfo");
    }

    /**
     * Constructor.
     *
     * @param p_szCityCode
     *            The code which identifies the location on Earth.
     * @param p_szCountryCode
     *            The code which identifies a country.
     */
    public TicketingInfo(String p_szCityCode, String p_szCountryCode) {
        // Either code may be null. Each setter skips null, so only the codes given are written.
        super("TicketingInfo");

        setCityCode(p_szCityCode);
        setCountryCode(p_szCountryCode);
    }

    /**
     * Set the city code.
     *
     * @param p_szCityCode
     *            The code which identifies the location on Earth.
     */
    public void setCityCode(String p_szCityCode) {
        // Null leaves any earlier CityCode in place rather than clearing it. The value is
        // upper-cased with the default locale, so "abc" is sent as "ABC".
        if (p_szCityCode != null) {
            m_query.put("CityCode", p_szCityCode.toUpperCase());
        }
    }

    /**
     * Set the country code.
     *
     * @param p_szCountryCode
     *            The code which identifies the country.
     */
    public void setCountryCode(String p_szCountryCode) {
        // Same rule for the country code: null is ignored and other values are upper-cased.
        if (p_szCountryCode != null) {
            m_query.put("CountryCode", p_szCountryCode.toUpperCase());
        }
    }

}
