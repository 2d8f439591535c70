/*
 * Data check that replaces the B_LOCATION and E_LOCATION entries of the checked map with location
 * details looked up through a LocationDecoder. It skips any side that already carries a decoded
 * name. It never reports a failure; decoding problems are only logged.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class is a <code>SimpleDataCheck</code> that translates location to a set of information.
 * This information can be the location name, the city name, the city code...
 */
public class LocationDecodeCheck implements SimpleDataChecking {

    protected DataMap m_input;
    protected LocationDecoder m_decoder;

    /**
     * Constructor
     * 
     * @param input
     */
    private LocationDecodeCheck(DataMap input) {
        m_input = input;
        m_decoder = new LocationDecoder();
    }

    public LocationDecodeCheck(DataMap input, LocationDecoder decoder) {
        m_input = input;
        m_decoder = decoder;
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        
        boolean ret1 = doCheckTag("B_LOCATION", "/B_LOCATION/LOCATION_CODE", "/B_LOCATION/LOCATION_NAME", dataMap, errorList, ctx, outputDataMap);
        boolean ret2 = doCheckTag("E_LOCATION", "/E_LOCATION/LOCATION_CODE", "/E_LOCATION/LOCATION_NAME", dataMap, errorList, ctx, outputDataMap);

        return ret1 && ret2;
    }

    protected boolean doCheckTag(String tag, String locationCodeTag, String locationNameTag, DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        try {
            String locationCode = null;
            // Three cases. If a code and a name are both found at the path keys, the entry is
            // already decoded and is left as is. If a code is found without a name, that code is
            // decoded. If no code is found at the path, the tag's own value is read as a plain
            // code string.
            if (dataMap.get(locationCodeTag) != null) {
                if (dataMap.get(locationNameTag) != null) {
                    return true;
                }
                locationCode = dataMap.getString(locationCodeTag);
            } else {
                locationCode = dataMap.getString(tag);
            }

            if (locationCode != null) {
                // The decoded map overwrites the entry under tag. When no code was found, nothing
                // changes.
                DataMap decodedLocationMap = m_decoder.decodeLocation(locationCode, ctx);
                dataMap.put(tag, decodedLocationMap);
            }
        } catch (Exception e) {
            Log.error(this, "Unable to decode location.", e);
        }

        return true;
    }

    @Override
    public void startCheck() {
        // no special action before doing check
    }

    @Override
    public void endCheck() {
        // no special action after doing check
    }
}
