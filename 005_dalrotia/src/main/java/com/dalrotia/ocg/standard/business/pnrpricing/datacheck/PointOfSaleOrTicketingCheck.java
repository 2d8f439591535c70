package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * PointOfSaleOrTicketingCheck checks that a point of sale or point of ticketing
 * is either "*" or a 3-character code.
 * 
 */
public class PointOfSaleOrTicketingCheck extends DataFieldCheck {

    /**
     * Error POS POT Parameter.
     */
    private Integer m_errorPOSPOTCode = DatacheckErrors.ERROR_INVALID_POS_POT;

    /**
     * @param tag .
     * @param mandatory .
     */
    public PointOfSaleOrTicketingCheck(String tag, boolean mandatory) {
        super(tag, mandatory);
    }

    
    /**
     * @param dataMap the given map to check
     * @param errorList the place to put errors into
     * @param ctx site context
     * @param outputDataMap the output data map
     * @return <code>true</code> if the check was passed, <code>false</code> otherwise.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // Starts as failed; only the three accepted forms below set it to true.
        boolean ret = false;

        String postPot = dataMap.getString(m_tag);

        // An optional field that is null or empty passes; a mandatory one falls through and fails
        // unless it holds a value.
        if (!m_mandatory && (postPot == null || postPot.isEmpty())) {
            ret = true;
        }
        else if ("*".equals(postPot)) {
            ret = true;
        }
        else if (postPot != null && postPot.length() == 3) {
            ret = true;
        }
        else {
            ListMessageHandler.addUserMessage(m_errorPOSPOTCode,
                "PointOfSaleOrTicketingCheck: Invalid Point of Sale or Point of Ticketing.", errorList);
            ret = false;
        }
        return ret;

    }
}
