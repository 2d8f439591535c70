package com.dalrotia.ocg.standard.business.farenotes.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareNotesUtils {

    /**
     * Test if the used GDS is mGDS.
     * NO host
     * 
     * @param siteContext
     */
    public static boolean isMgds(SiteContext siteContext) {
        // Calls equals on the returned code, so a null current GDS raises a NullPointerException
        // rather than giving false.
        return GDSTool.getCurrentGDS(siteContext).equals( "XX");
    }

    /**
     * Test if reprice with PNR is set.
     * 
     * @param request
     * @return <code>true</code> if reprice with PNR is set, <code>false</code> otherwise.
     */
    public static boolean isRepriceWithPNR(DataMap request)
    {
        // The request itself must not be null. A request without a FLOW_SIGNATURE map is treated
        // as not a reprice.
        DataMap flowSignatureDM = request.getDataMap("FLOW_SIGNATURE");
        if (flowSignatureDM != null)
        {
            FlowSignature flowSignature = new FlowSignature(flowSignatureDM);
            // Only the rebooking booking type counts. The constant comes first, so a null booking
            // type gives false.
            if (FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Test if the call corresponds to a Ticket Changer call.
     * 
     * @param request
     * @return <code>true</code> if the Ticket Changer feature is used, <code>false</code> otherwise.
     */
    public static boolean isUnusedTicket(DataMap request)
    {
        DataMap flowSignatureDM = request.getDataMap("FLOW_SIGNATURE");
        if (flowSignatureDM != null)
        {
            FlowSignature flowSignature = new FlowSignature(flowSignatureDM);
            // A missing flow signature gives false, as does a signature without the ticket changer
            // feature.
            if (flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Test if we must search for a WebEff on the mGDS
     * 
     * @param input
     * @return <code>true</code> if the web eff should be searched, <code>false</code> otherwise.
     */
    public static boolean isWebEffUsed(DataMap input) {
        boolean isWebEffUsed = false;

        DataList listFareHostCommand = input.getDataList("LIST_FARE_HOST_COMMAND");
        // Only the first command is inspected, and "TIPNRQ" may appear anywhere in it. A missing
        // or empty list, a null first entry or a null command all give false.
        if (listFareHostCommand != null && !listFareHostCommand.isEmpty()) {
            DataMap firstElement = listFareHostCommand.getFirstDataMap();
            if (firstElement != null) {
                String fareHostCommand = firstElement.getString("FARE_HOST_COMMAND");
                if (fareHostCommand != null && (fareHostCommand.indexOf("TIPNRQ") != -1)) {
                    isWebEffUsed = true;
                }
            }
        }
        
        return isWebEffUsed;
    }

}
