package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The aim of this datacheck is to make sure that no fare discount is present on the BOOKED_TRIP when a PTC override
 * is requested.
 * 
 * Pricing requests must pass through NO_FD_AND_PTC_OVERRIDE if the following is true:
 * <ul>
 * <li>The BOOKED_TRIP contains a LIST_DISCOUNT_CREDENTIALS.</li>
 * </ul>
 * 
 */
public class TicketChangerOptionsFDCheck extends DataMapCheck {

    /**
     * Main method of the data checking.
     * Return true if dataMap respects the constraints written above, else returns false and triggers errors.
     * 
     * @param dataMap
     * @param errorList
     * @param ctx
     * @param outputDataMap
     * @return
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {

        /*
         * Extracting the BOOKED_TRIP dataMap and then the LIST_DISCOUNT_CREDENTIALS.
         * If the discount list is present, it means that a fare discount has been used to price the PNR on which the
         * exchange request is done.
         * In such conditions, PTC override should not be used, and the error
         * NO_FD_AND_PTC_OVERRIDE is added.
         */
        DataMap bookedTripDM = dataMap.getDataMap("BOOKED_TRIP");
        // The presence of the key alone fails the check, whatever the list holds, even when it is
        // empty. A missing BOOKED_TRIP passes. No PTC field is read here, so any request with
        // discount credentials on BOOKED_TRIP is rejected.
        if (bookedTripDM != null && bookedTripDM.isThere("LIST_DISCOUNT_CREDENTIALS")) {
            ListMessageHandler.addUserMessage(FlexPricerMessages.NO_FD_AND_PTC_OVERRIDE,
                                              "A Fare discount has been found on the PNR and PTC override has been "
                                                      + "requested. These pricing options are incompatible.",
                                              errorList);
            return false;
        }

        return true;
    }

}
