package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.TripCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.AllowedCabinCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * perform some data checks for the TripDestinationMapping service.
 * 
 * 
 */
public class ExternalAirCheck {

    /**
     * perform the input data checks.
     * 
     * @param dataMap avail input datamap
     * @param ctx site context
     * @return object of ExternalAirCheckResponse.
     */
    public ExternalAirCheckResponse doCheck(final DataMap dataMap, final SiteContext ctx) {
        ErrorList errorList = new ErrorList();
        DataMap dmOut = new DataMap();
        String strTripType = dataMap.getString("TRIP_TYPE");
        // Only "R" in any case means round trip; a missing TRIP_TYPE or any other value means not
        // round trip.
        boolean bRoundTrip = strTripType != null && strTripType.equalsIgnoreCase("R");
        
        DataMapCheck dataCheck = new TripCheck(dataMap, bRoundTrip, true);
        boolean bResult = dataCheck.doCheck(dataMap, errorList, ctx, dmOut);

        AllowedCabinCheck cabinCheck = new AllowedCabinCheck();
        // The cabin check always runs, even after a failed trip check, so errors from both land in
        // one list. The &= keeps the result false once either check fails.
        bResult &= cabinCheck.doCheck(dataMap, errorList, ctx, dmOut);
        
        // The destinations are read from the output the checks wrote, not from the input map.
        final DataList dlDestinations = dmOut.getAsDataList("LIST_DESTINATION");
        
        // make error list null if there is not error
        if (errorList.getElementCount() == 0) {
            // Callers get null, not an empty list, when no error was recorded.
            errorList = null;
        }
        return buildResponse(bResult, errorList, dlDestinations);
    }
    
    /**
     * generate the response.
     * 
     * @param bSuccess
     *        success status.
     * @param errorList
     *        error list.
     * @param dlDestinations
     *        list of destinations.
     * @return
     *        full response to be returned
     */
    private ExternalAirCheckResponse buildResponse(final boolean bSuccess, final ErrorList errorList,
            final DataList dlDestinations) {
        return new ExternalAirCheckResponse() {

            public DataList getDestinationList() {
                return dlDestinations;
            }

            public ErrorList getErrorList() {
                return errorList;
            }

            public boolean isCheckSuccessful() {
                return bSuccess;
            }
            
        };
    }
}
