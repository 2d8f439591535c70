/*
 * Fills in the airline name for a response entry. It reads the nested map under the tag, takes its
 * CODE, and scans the context list NO_SL_AIRLINE_DESCRIPTION for a row whose first column matches.
 * It then writes that row's second column into the nested map as NAME. Every failure here is
 * logged only; nothing is added to errorList.
 */
package com.dalrotia.ocg.standard.business.flightinfo.decoder;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Used to decode airline code.
 *
 */
public class DecodeAirlineCode extends DataFieldCheck {

    /**
     * Constructor.
     * @param tag the field to check.
     */
    public DecodeAirlineCode(String tag) {
        // Passes true as the mandatory flag that isMandatory() tests below.
        super(tag, true);
    }

    /**
     * Decodes airline code.
     * @return true if the check is successful.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        if (!dataMap.isThere(getTag())) {
            if (isMandatory()) {
                // The message, which dumps the whole map, is built only when the log level is at
                // or below 30000.
                if (Log.getLogLevel() <= 30000) {
                    Log.warning(this, "Airline code is mandatory but is not in response : " + dataMap);
                }
                return false;
            }
            return true;
        }
        
        DataMap dmAirline = dataMap.getDataMap(getTag());
        if (!dmAirline.isThere("CODE") && isMandatory()) {
            if (Log.getLogLevel() <= 30000) {
                Log.warning(this, "No airline code in response : " + dmAirline);
            }
            return false;
        }
        
        String strAirlineCode = dmAirline.getString("CODE");

        DataList dlCompanies = null;
        try {
            dlCompanies = ctx.getList("NO_SL_AIRLINE_DESCRIPTION");
        } 
        catch (Exception e) {
            Log.warning(this, "Couldn't retrieve Airline Description global list", e);
            // A failure to fetch the list fails the check without recording an error.
            return false;
        }
        
        // Linear scan in which the first matching row wins and case is ignored, so the code "ab"
        // matches a row holding "AB".
        for (int i = 0; i < dlCompanies.getElementCount(); i++) {
            if (dlCompanies.getDataListAt(i).getStringAt(0).equalsIgnoreCase(strAirlineCode)) {
                dmAirline.put("NAME", dlCompanies.getDataListAt(i).getStringAt(1));
                return true;
            }
        }
        // No row matched, so NAME stays unset and the check fails.
        Log.warning(this, "Couldn't find \"" + strAirlineCode + "\"company code in global list");
        return false;
    }

}
