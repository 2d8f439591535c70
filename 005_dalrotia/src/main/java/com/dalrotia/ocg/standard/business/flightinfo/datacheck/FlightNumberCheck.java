package com.dalrotia.ocg.standard.business.flightinfo.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks the flight number. Basically checks that it isn't null or empty.
 *
 */
public class FlightNumberCheck extends DataFieldCheck {
    
    /**
     * Constructor.
     * @param tag the field to check.
     */
    public FlightNumberCheck(String tag) {
        super(tag);
    }

    /**
     * Applies the check method.
     * @return true if the check is successful.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        String value = dataMap.getString(getTag());
        // Null and empty values both fail, with error 10301 raised for this tag. No other format
        // rule is applied to the flight number.
        if (value == null || value.length() == 0) {
            errorList.add(10301, getTag());
            return false;
        }
        return true;
    }
}
