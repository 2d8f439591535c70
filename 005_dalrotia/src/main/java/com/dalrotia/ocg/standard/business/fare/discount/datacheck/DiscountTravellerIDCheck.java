/*
 * Requires TRAVELLER_ID to be present and made only of digits. It reports distinct messages for an
 * absent value and a non-digit value, both with the fixed ERROR_INVALID_FARE_DISCOUNT code.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * check the travellerID
 * 
 */
public class DiscountTravellerIDCheck extends DataFieldCheck {
    private int m_travellerListSize;
    private Integer             m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;

    public DiscountTravellerIDCheck(boolean mandatory) {
        super("TRAVELLER_ID", mandatory);
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        String travellerId = dataMap.getString(m_tag);

        // A null value fails regardless of the mandatory flag passed to the constructor.
        if (travellerId != null) {
            if (isNumeric(travellerId)) {
                return true;
            } else {
                ListMessageHandler.addUserMessage(m_errorInvalidFareDiscount, "TravellerIDCheck: invalid travellerID.", errorList);
                return false;
            }
        } else {
            ListMessageHandler.addUserMessage(m_errorInvalidFareDiscount, "TravellerIDCheck: no travellerID present.", errorList);
            return false;
        }

    }

    /**
     * Check if a string is numeric or not
     * 
     * @param in
     *        String to check
     * @return true if numeric false otherwise
     */
    private boolean isNumeric(String in) {
        // Each character is ANDed into the result, so "12a" gives false. An empty string gives
        // true because the loop never runs. Character.isDigit also accepts non-ASCII digits.
        boolean isNum = true;
        for (int i = 0; i < in.length(); i++) {
            isNum &= Character.isDigit(in.charAt(i));
        }
        return isNum;
    }
}
