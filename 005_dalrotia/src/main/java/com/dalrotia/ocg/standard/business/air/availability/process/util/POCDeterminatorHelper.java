/*
 * Computes point-of-commencement updates for availability requests and cleans up the related
 * request data. When the site enables the feature, each request is converted to an
 * AvailabilityInput and passed to the determinator. Each POCUpdate it returns is written as a
 * POINT_OF_COMMENCEMENT entry, either into the global preferences when given or into the request
 * itself. Whatever the outcome, informative segments and the POC override, link-segment and
 * booked-element tags are then removed from the request and the result. The result is false only
 * when the determinator throws.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.air.availability.converter.AirToSemInputConverterImpl;
import com.dalrotia.ocg.standard.business.poc.AvailabilityPreferenceUpdate;
import com.dalrotia.ocg.standard.business.poc.IPOCDeterminatorFacade;
import com.dalrotia.ocg.standard.business.poc.POCDeterminatorException;
import com.dalrotia.ocg.standard.business.poc.POCDeterminatorFacade;
import com.dalrotia.ocg.standard.business.poc.POCUpdate;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class POCDeterminatorHelper {

    private static final Logger s_logger = LoggerFactory.getLogger(POCDeterminatorHelper.class);

    public static boolean callPOCDeterminationService(final DataList dlRequest, final SiteContext ctx,
            DataMap resultDataMap) {
        boolean success = true;

        for (int i = 0; i < dlRequest.size(); i++) {
            DataMap request = dlRequest.getDataMapAt(i);
            // Request i is paired with entry i of the result's LIST_REQUEST, so both lists must
            // have the same order and length.
            DataList listDesRes = resultDataMap.getAsDataList("LIST_REQUEST").getDataMapAt(i)
                    .getAsDataList("LIST_DESTINATION");
            // The call sits on the right of &=, so it runs for every request even after a failure,
            // and any single failure makes the overall result false.
            success &= callPOCServiceForSingleRequest(request, null, ctx, resultDataMap, listDesRes);
        }
        return success;
    }

    /**
     * Incremental availability
     *
     * @param request
     * @param ctx
     * @param resultDataMap
     *
     */

    public static boolean callPOCDeterminationService(final DataMap request, final SiteContext ctx,
            DataMap resultDataMap) {
        return callPOCDeterminationService(request, null, ctx, resultDataMap);
    }

    public static boolean callPOCDeterminationService(final DataMap request, final DataMap globalPreferences,
            final SiteContext ctx, DataMap resultDataMap) {
        // Uses the result's top-level destination list so that removed informative segments stay
        // aligned with the request's.
        DataList listDesRes = resultDataMap.getAsDataList("LIST_DESTINATION");
        return callPOCServiceForSingleRequest(request, globalPreferences, ctx, resultDataMap, listDesRes);
    }

    private static boolean callPOCServiceForSingleRequest(final DataMap request, final DataMap globalPreferences,
            final SiteContext ctx, DataMap resultDataMap, DataList listDesRes) {
        boolean success = true;

        List<AvailabilityPreferenceUpdate> pocs = new ArrayList<AvailabilityPreferenceUpdate>();

        boolean isPOCEnabled = new POCDeterminatorFacade().getPOCEnabled(ctx);
        // When the feature is disabled, nothing is computed and success stays true, but the tag
        // cleanup below still runs.
        if (isPOCEnabled) {
            final IPOCDeterminatorFacade pocDeterminator = ObjectFactoryService
                    .instance(IPOCDeterminatorFacade.class);
            final AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
            final AvailabilityInput input = (AvailabilityInput) airToSemInputConverterImpl.convert(request);
            airToSemInputConverterImpl.updatePOCOverrideSource(input, request);

            try {
                pocs = pocDeterminator.computePOC(input, ctx);
            } catch (POCDeterminatorException e) {
                // if the POC override throw exception then it is irrelevant for further processing
                success = false;
                if (s_logger.isInfoEnabled()) {
                    s_logger.info("Invalid POC Override."); //NOI18N
                }
            }

            if (success) {
                // Updates go into the global preferences when they are supplied, otherwise into
                // the request itself.
                if (globalPreferences != null) {
                    applyPOCUpdates(globalPreferences, pocs);
                } else {
                    applyPOCUpdates(request, pocs);
                }
            }
        }

        // This step runs whether POC is enabled, succeeded or failed, so the request and result
        // never keep these tags.
        removePOCRelatedTags(request, resultDataMap, listDesRes);

        return success;
    }

    public static void removePOCRelatedTags(final DataMap request, DataMap resultDataMap, DataList listDesRes) {

        final DataList listDest = request.getAsDataList("LIST_DESTINATION");

        // The loop runs backwards so removing index i does not shift indices still to be visited.
        // For example, informative segments at 0 and 2 out of 3 are removed as 2 and then 0,
        // leaving only the original segment 1 in both lists.
        for (int i = listDest.size() - 1; i >= 0; i--) {
            final DataMap segment = listDest.getDataMapAt(i);
            if (segment.getBool("INFORMATIVE")) {
                listDest.remove(i);
                if (listDesRes != null) {
                    listDesRes.remove(i);
                }
            }
        }

        request.remove("POC_OVERRIDE");
        request.remove("LIST_LINK_SEGMENT");
        request.remove("LIST_BOOKED_ELEMENT");

        // The result map is optional, and only the request is cleaned when it is null.
        if (resultDataMap != null) {
            resultDataMap.remove("POC_OVERRIDE");
            resultDataMap.remove("LIST_LINK_SEGMENT");
            resultDataMap.remove("LIST_BOOKED_ELEMENT");
        }
    }

    private static void applyPOCUpdates(final DataMap globalPreferences, final List<AvailabilityPreferenceUpdate> pocs) {
        for (AvailabilityPreferenceUpdate availUpdate : pocs) {
            if (availUpdate instanceof POCUpdate) {
                POCUpdate pocupdate = (POCUpdate) availUpdate;

                final String pocLocation = pocupdate.getPocPref().getLocation().getLocation().getCode();
                // The date is written as six digits: day, month and two-digit year. A new
                // formatter is made for each update, so no instance is shared between calls.
                final SimpleDateFormat simpleFormat = new SimpleDateFormat("ddMMyy");
                final String pocDate = simpleFormat.format(pocupdate.getPocPref().getDate());

                final DataMap pocdm = new DataMap();
                pocdm.put("LOCATION_CODE", pocLocation);
                pocdm.put("B_DATE", pocDate);

                globalPreferences.add("POINT_OF_COMMENCEMENT", pocdm);
            } else {
                // Updates of any other type are only logged and skipped, and success is not
                // affected.
                s_logger.error("AvailabilityPreferenceUpdate should be POCUpdate type!");
            }
        }
    }

}
