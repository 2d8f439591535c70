package com.dalrotia.ocg.standard.business.rules.air;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Helper for the Air Rules.
 * 
 */
public interface IAirRulesHelper {

    /**
     * Builds the list of airports for the given country signature.
     * 
     * @param countrySignature
     * @param site
     * @return the airport list
     */
    public DataList buildAirportList(String countrySignature, SiteContext site);
}
