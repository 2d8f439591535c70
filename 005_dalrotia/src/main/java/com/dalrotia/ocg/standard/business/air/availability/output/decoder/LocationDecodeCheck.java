/*
 * Replaces the begin and end location codes of a segment map with the location maps built by the
 * shared LocationDecoder. The check always returns true.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.decoder;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Replaces the departure and arrival location codes of a segment (B_LOCATION, E_LOCATION) by the
 * decoded locations (LOCATION_CODE, LOCATION_NAME, CITY_CODE...).
 */
public class LocationDecodeCheck extends DataFieldCheck
{
    /**
     * This decoder is shared with the caller, so its lookups serve every check built on it.
     */
    private LocationDecoder m_decoder;

    /**
     * @param decoder the decoder, whose cache is shared by every check using it
     */
    public LocationDecodeCheck(LocationDecoder decoder)
    {
        m_decoder = decoder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        decode(dataMap, "B_LOCATION", ctx);
        decode(dataMap, "E_LOCATION", ctx);
        return true;
    }

    private void decode(DataMap dataMap, String tag, SiteContext ctx)
    {
        // Only a String is decoded; anything else, null included, stays as found.
        Object code = dataMap.get(tag);
        // A map is already decoded.
        if (code instanceof String) {
            DataMap location = m_decoder.decodeLocation((String) code, ctx);
            // When the decoder gives nothing, the raw code stays under the tag instead of being
            // replaced by null.
            if (location != null) {
                dataMap.put(tag, location);
            }
        }
    }
}
