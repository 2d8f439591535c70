package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.regex.Pattern;

/**
 * FareClassCheck implements business rules for FareClass datamap validation.
 * 1st character must be alphabetic, followed by up to 9 alphanumeric characters,
 * an optional slash and up to 6 more alphanumeric characters.
 * 
 */
@SuppressWarnings("rawtypes")
public class FareClassCheck extends DataMapCheck {

    /**
     * Fare class format.
     */
    private static final String FARE_CLASS_FORMAT = "[a-zA-Z][a-zA-Z0-9]{0,9}[/]?[a-zA-Z0-9]{0,6}";

           
    /**
     * Error Fare Class Invalid.
     */
    private Integer m_invalidFareClass = DatacheckErrors.ERROR_INVALID_FARE_CLASS;


    /**
     * @return true if no errors were met; false otherwise. Errors are generated in a list passed as a parameter.
     * 
     * @param dataList the raw data list
     * @param position current pos in the list
     * @param errorList Error List to update
     * @param ctx site context
     * @param outputDataMap the output data map
     */
    @Override
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // The base result is kept and this check only adds to it, so errors from both accumulate.
        boolean ret = super.doCheck(dataList, position, errorList, ctx, outputDataMap);

        DataMap dmFareClass = dataList.getDataMapAt(position);        
        // Entries that are not maps or lack FARE_CLASS pass without a format check.
        if (dmFareClass != null && dmFareClass.isThere("FARE_CLASS")) {
            String fareClass = dmFareClass.getString("FARE_CLASS");
            // An empty fare class is accepted without matching.
            if (fareClass.length() > 0) {
                // Pattern: a letter, up to 9 letters or digits, an optional '/', then up to 6
                // more, e.g. "YLOW/CH" passes and "1Y" fails. Without a slash the two parts join,
                // so up to 16 letters or digits pass.
                if(Pattern.matches(FARE_CLASS_FORMAT, fareClass) == false){
                    ListMessageHandler.addUserMessage(m_invalidFareClass,
                        "FareClassCheck: Fare class (" + fareClass + ")format is invalid.", errorList);
                    ret = false;
                }
            }
        }
        return ret;
    }

}
