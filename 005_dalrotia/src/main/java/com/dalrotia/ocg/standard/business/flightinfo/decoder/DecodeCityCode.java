package com.dalrotia.ocg.standard.business.flightinfo.decoder;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.flightinfo.util.LocationDecoder;
import com.dalrotia.ocg.standard.business.flightinfo.util.Parameters;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Used to decode city code.
 *
 */
public class DecodeCityCode extends DataFieldCheck {

    /**
     * Supplied by the caller and possibly shared with other checks built by the same response
     * decoder.
     */
    private LocationDecoder m_locationDecoder;
    
    /**
     * Constructor.
     * 
     * @param tag the field to check.
     * @param locationDecoder the location decoder to use.
     */
    public DecodeCityCode(String tag, LocationDecoder locationDecoder) {
        // Built as optional, so a missing location block or code returns true.
        super(tag, false);
        m_locationDecoder = locationDecoder;
    }

    /**
     * Decoding the location code.
     * 
     * @param dataMap the map that should contain the location code.
     * @param errorList the error list to be filled in case of error.
     * @param ctx the site context.
     * @param outputDataMap not used.
     * 
     * @return true if location code was found and decoded.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        DataMap dmLocation = dataMap.getDataMap(getTag());
        if (dmLocation != null && dmLocation.isThere("LOCATION_CODE")) {
            String strLocationCode = dmLocation.getString("LOCATION_CODE");
            
            // Decode city from database
            DataMap dmDecodedLocation = null;
            try {
                // Any exception from the lookup fails this check without adding anything to
                // errorList.
                dmDecodedLocation = decodeFromDatabase(strLocationCode, errorList, ctx);
            } catch( Exception e) {
                Log.warning(this, "Error accessing in database", e);
                return false;
            }
            
            if (dmDecodedLocation != null) {
                // The block under this tag is replaced by the decoded map, not merged into it.
                dataMap.put(getTag(), dmDecodedLocation);
            } else {
                Log.warning(this, "City code not found in database");
                return false;
            }
        } else {
            if (isMandatory()) {
                if (Log.getLogLevel() <= 30000) {
                    Log.warning(this, "Location code mandatory and not in response : " + dataMap);
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Decodes code using the location decoder.
     * 
     * @param strCityCode the code to decode.
     * @param errorList the error list to be filled in case of error.
     * @param ctx the site context.
     * 
     * @return a datamap with the location informations.
     * 
     * @throws Exception Generic exception thrown.
     */
    private DataMap decodeFromDatabase(String strCityCode, ErrorList errorList, SiteContext ctx) throws Exception {
        
        String allAirports = null;
        try {
            // If the resource cannot be read, decoding goes on with a null allAirports value
            // instead of failing.
            allAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
        } catch (Exception e) {
            Log.warning(this, "Unable to get resource for description of all airports string " + Parameters.ALL_AIRPORTS.intValue(), e);
        }
        
        DataList decodedLocations = m_locationDecoder.decodeLocationName(strCityCode, ctx.getLanguageId(), allAirports);

        // Only a single match counts. Zero or several results give null, which doCheck treats as
        // not found.
        if (decodedLocations != null && decodedLocations.getElementCount() == 1) {
            return decodedLocations.getDataMapAt(0);
        } else {
            return null;
        }
    }
}
