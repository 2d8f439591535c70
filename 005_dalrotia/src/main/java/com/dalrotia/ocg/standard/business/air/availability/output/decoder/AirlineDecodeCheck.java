/*
 * Gives the airline map found under the configured tag of a segment a NAME, looked up by its CODE
 * in the fare database. The cache passed in is written to, so checks built with the same map look
 * each code up once between them. The check always returns true and never stops the chain.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.decoder;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * Adds the airline NAME to the airline map (holding its CODE) found under the tag of a segment.
 * Names are looked up once per code and kept in the cache given by the caller.
 */
public class AirlineDecodeCheck extends DataFieldCheck
{
    /**
     * Maps a code to a DataMap holding CODE and NAME; only the NAME is copied out.
     */
    private Map<String, DataMap> m_airlineCache;

    /**
     * @param tag the tag of the airline map, for example AIRLINE or OTHER_AIRLINE
     * @param airlineCache the decoded airlines by code, shared between checks
     */
    public AirlineDecodeCheck(String tag, Map<String, DataMap> airlineCache)
    {
        super(tag);
        m_airlineCache = airlineCache;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataMap airline = dataMap.getDataMap(m_tag);
        // A missing airline map is left alone, and so is one that already has a name.
        if (airline == null || airline.getString("NAME") != null) {
            return true;
        }
        String code = airline.getString("CODE");
        if (code == null) {
            return true;
        }
        DataMap decoded = m_airlineCache.get(code);
        // On a miss the entry is built and stored even when the looked-up name is null, so a later
        // hit copies that null NAME without a new lookup.
        if (decoded == null) {
            decoded = new DataMap();
            decoded.put("CODE", code);
            decoded.put("NAME", FareDatabaseHandler.getAirlineName(code));
            m_airlineCache.put(code, decoded);
        }
        airline.put("NAME", decoded.getString("NAME"));
        return true;
    }
}
