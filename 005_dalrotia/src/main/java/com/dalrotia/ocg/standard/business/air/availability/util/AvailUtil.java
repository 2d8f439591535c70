package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.CityCheck;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * This class contains utility function which can be used by the all availability strategies and service.
 * 
 * 
 */
public class AvailUtil {

    private static Logger s_logger = LoggerFactory.getLogger(AvailUtil.class);

    /**
     * Avoid instantiation
     */
    private AvailUtil() {
    }

    /**
     * Check is Amadeus is requested in the contexts.
     * 
     * @param ctx
     *            the context
     * @return true if the <code>SITE_AVAIL_GDS</code> is set and not empty
     */
    public static boolean isAmadeusRequested(SiteContext ctx) {
        // Only a non-empty SITE_AVAIL_GDS counts. A failed lookup gives null and therefore false.
        String gds = null;
        gds = getAvailGDS(ctx);
        return gds != null && !"".equals(gds);
    }

    /**
     * Find the avail GDS control parameter getting from the site context.
     * 
     * @param ctx
     *            the site context
     * @return the value of site parameter <code>SITE_AVAIL_GDS</code> or null
     */
    public static String getAvailGDS(SiteContext ctx) {
        String gds = null;
        try {
            // Lookup failures are logged at warn level and swallowed, and the method then returns
            // null. No default value is filled in here, so callers must handle null.
            gds = ctx.getStringParameter("SITE_AVAIL_GDS");
        } catch (KeyNotFoundException keyNotFoundException) {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("Unable to get the current GDS from site context! Use default AMADEUS",
                        keyNotFoundException);
            }
        } catch (RemoteException remoteException) {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("Unable to get the current GDS from site context! Use default AMADEUS",
                        remoteException);
            }
        }
        return gds;
    }

    /**
     * Extracts the office id value from the passed parameters and adds flow messages if necessary.
     * 
     * @param input
     *            the input datamap
     * @param errorList
     *            the nls error list
     * @param ctx
     *            site context
     * @return the office id or null if not set
     */
    public static String getOfficeId(DataMap input, ErrorList errorList, SiteContext ctx) {
        // get the amadeus office id
        String officeId = Services.getString(input, null, "OFFICE_ID", ctx,
                "SITE_OFFICE_ID", null);
        // An office id is accepted only at exactly 9 characters. A missing id or any other length
        // clears it to null and adds error 4705.
        if (officeId != null && officeId.length() == 9) {

            String availGDS = AvailUtil.getAvailGDS(ctx);

            // if amadeus is the current gds, prefer the amadeus - 1A office id
            if ("1A".equalsIgnoreCase(availGDS)) {

                // For GDS "1A" in any case, the AMADEUS_OFFICE_ID input or the
                // SITE_AMADEUS_OFFICE_ID site value replaces the first id when present. The length
                // check below runs again, so a replacement of the wrong length also gives null and
                // 4705.
                String amadeusOfficeID = Services.getString(input, null,
                        "AMADEUS_OFFICE_ID", ctx,
                        "SITE_AMADEUS_OFFICE_ID", null);
                if (amadeusOfficeID != null) {
                    officeId = amadeusOfficeID;
                }
            }

            // check the amadeus office id again because it may not exist in particular deployments
            if (officeId == null || officeId.length() != 9) {
                officeId = null;
                errorList.add(4705, "");
            }
        } else {
            officeId = null;
            errorList.add(4705, "");
        }
        return officeId;
    }

    /**
     * Tells if we have to skip availability checks from an input point of view.
     * 
     * @param input
     *            the input datamap
     * @return check is needed
     */
    public static boolean skipValidation(DataMap input) {
        // True means the checks are to be skipped, despite the javadoc wording.
        return input.getBool("NO_VALIDATION");
    }

    /**
     * Adds the decoded locations (cities) to the output for each destination.
     * 
     * @param request
     *            the request containing location codes
     * @param errorList
     *            an error list to add messages to
     * @param ctx
     *            the site context
     * @param response
     *            the response container containing location names
     */
    public static void addDecodedCitiesToOutput(DataMap request, ErrorList errorList, SiteContext ctx,
            DataMap response) {
        // get list destination, if not available return
        DataList listDestination = request.getDataList("LIST_DESTINATION");
        // Null request entries are skipped. Output positions therefore shift against request
        // positions when any entry is null, so REQUESTED_BOUND_REF is copied to keep the link.
        if (listDestination != null) {
            for (int i = 0; i < listDestination.size(); i++) {
                DataMap destination = listDestination.getDataMapAt(i);
                if (destination != null) {
                    // Create list destination if not exists yet
                    DataList listDest = response.getDataList("LIST_DESTINATION");
                    // The output list is created lazily. A request without non-null destinations
                    // leaves LIST_DESTINATION absent from the response.
                    if (listDest == null) {
                        listDest = new DataList();
                        response.put("LIST_DESTINATION", listDest);
                    }

                    // Create temporary datamap to place destination from request and decoded destination
                    DataMap decodedDest = new DataMap();
                    // The entry is appended before it is filled; the CityCheck calls below write
                    // into it in place.
                    listDest.add(decodedDest);

                    Integer boundReference = destination.getInteger("REQUESTED_BOUND_REF");
                    if (boundReference != null) {
                        decodedDest.put("REQUESTED_BOUND_REF", boundReference);
                    }

                    // When the request already carries LIST_E_LOCATION, that object is put as is.
                    // Otherwise E_LOCATION is decoded by CityCheck, which may add errors to
                    // errorList.
                    if (destination.containsKey("LIST_E_LOCATION")) {
                        // If destination information in request, we can simply copy it
                        decodedDest.put("LIST_E_LOCATION", destination.get("LIST_E_LOCATION"));
                    } else {
                        // Destination information not in request, we need to decode it (city name)
                        CityCheck toCityCheck = new CityCheck("E_LOCATION", true, -1, -1, -1, -1, null);
                        toCityCheck.doCheck(destination, errorList, ctx, decodedDest);
                    }

                    // Same rule for the boarding side, using B_LOCATION.
                    if (destination.containsKey("LIST_B_LOCATION")) {
                        // If boarding information in request, we can simply copy it
                        decodedDest.put("LIST_B_LOCATION", destination.get("LIST_B_LOCATION"));
                    } else {
                        //Boarding information not in request, we need to decode it (city name)
                        CityCheck fromCityCheck = new CityCheck("B_LOCATION", true, -1, -1, -1, -1, null);
                        fromCityCheck.doCheck(destination, errorList, ctx, decodedDest);
                    }                    
                }
            }
        }
    }

    /**
     * Check if the current avail request is inferior to the minimum
     * <code>SITE_PARAL_REQ_THRESHOLD</code> value set at site level.
     * 
     * @param numberOfRequests
     *            nb of request to send to GDS
     * @param ctx
     *            site context
     * @return true if the nb of request to send is less than the minimum calculated.
     */
    public static boolean isSequentialAvailabilityRequestsToSend(int numberOfRequests, SiteContext ctx) {
        // get the minimum from the database
        Integer parallelThresholdFromDatabase = FareDatabaseHandler.getIntegerParameter(ctx,
                "SITE_PARAL_REQ_THRESHOLD");
        // if the value is null put a default value
        int parallelThreshold = parallelThresholdFromDatabase != null ? parallelThresholdFromDatabase.intValue()
                : 2;

        // The check is strictly less than. With the default of 2, one request runs sequentially
        // and two or more run in parallel.
        return parallelThreshold > numberOfRequests;
    }

    /**
     * Check if the Request Setting is TimeTable. If yes, Response should be a TimeTable Search Response, else a General Search Response.
     * 
     * @param productPreference
     * search type to be checked
     * 
     * @return boolean
     * true if search type is timetable else false
     */
    public static boolean isTimeTableRequested(ProductPreference productPreference) {
        //Function execution begin
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("at com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil.isTimeTableRequested(AvailUtil.java:237)");
        }
        // A null preference or a null search type means no timetable.
        return productPreference != null && SearchTypeEnum.TIMETABLE.equals(productPreference.getSearchType()); 
    }

    /**
     * Choose string array names from defaultNames namesArray based on certain contained boolean conditions array. This
     * function can be applied even if null is passed.
     * 
     * @param conditions
     * an array of boolean conditions
     * @param desirableNames
     * sting array of desirable names
     * @param defaultNames
     * string array of default names
     * @return String[]
     * String array containing chosen names
     */
    public static String[] chooseParameterNames(boolean[] conditions, String[] desirableNames, String[] defaultNames) {
        //Function execution begin
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("at com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil.chooseParameterNames(AvailUtil.java:244)");
        }
        
        int idx = 0;
        //make default the chosenNames, and make it null only if both desirable and default are null
        String[] chosenNames = null;
        // With both conditions and desirableNames given, the result has conditions.length entries.
        // Each entry takes the desirable name when its condition holds and that index exists,
        // otherwise the default at that index, otherwise null. For example, {true,false,true} with
        // {"a","b"} and {"x","y","z"} gives {"a","y","z"}.
        if ((conditions != null) && (desirableNames != null)) {
            //if conditions and desirableNames are not null, set chosenNames refer to "conditions"
            chosenNames = new String[conditions.length];

            for (idx = 0; idx < conditions.length; idx++) {
                if ((conditions[idx]) && (idx < desirableNames.length)) {
                    chosenNames[idx] = desirableNames[idx];
                } else {
                    if ((defaultNames != null) && (idx < defaultNames.length)) {
                        chosenNames[idx] = defaultNames[idx];
                    }
                }
            }
        } else {
            // The defaultNames array itself is returned, and it may be null.
            chosenNames = defaultNames;
        }

        return chosenNames;
    }

    /**
     * IS Biasing Point Of Sale a Valid Air Line Code.
     * 
     * @param tposCode
     *            String
     * @param tposAirLineCode
     *            String
     * @param exclusiveCondition
     *            boolean
     * @return boolean
     */
    public static boolean isBiasingPointOfSaleValid(String tposCode, String tposAirLineCode, boolean exclusiveCondition) {
        //Function execution begin
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("at com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil.isBiasingPointOfSaleValid(AvailUtil.java:280)");
        }
        // The point of sale is valid only when exclusiveCondition is false and both codes are
        // non-null and non-empty.
        return((!exclusiveCondition) && (tposCode != null) && (tposCode.length() > 0) && (tposAirLineCode != null)
                && (tposAirLineCode.length() > 0));
    }
}
