/*
 * Validates the AVAIL_CONNECTION_TYPE markers of each itinerary in LIST_ITINERARY. For each
 * itinerary it collects a sorted map from segment id to marker. When any marker is present, it
 * runs three tests in order: allowed values, a marker on every segment, and segment sequence. Each
 * test delegates to SliceAndDiceInfoCheckUtilities and adds its own message on failure, and the
 * wrappers are protected so they can be overridden.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.TreeMap;

public class SliceAndDiceInfoCheck extends DataMapCheck {

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean res = true;

        DataList listItinerary = dataMap.getAsDataList("LIST_ITINERARY");

        int numberOfItinerary = listItinerary.getElementCount();

        for (int indexItinerary = 0; indexItinerary < numberOfItinerary; indexItinerary++) {
            // A fresh map is made per itinerary; as a TreeMap with Integer keys it iterates in
            // ascending segment id, which the sequence test relies on.
            TreeMap sliceAndDiceInfo = new TreeMap();

            DataList listSegment = listItinerary.getDataMapAt(indexItinerary).getDataMap("ELEMENT")
                    .getDataList("LIST_SEGMENT");
            int numberOfSegment = listSegment.getElementCount();

            for (int indexSegment = 0; indexSegment < numberOfSegment; indexSegment++) {
                Integer segmentId = listSegment.getDataMapAt(indexSegment).getInteger("SEGMENT_ID");
                String availConnectionType = listSegment.getDataMapAt(indexSegment).getString("AVAIL_CONNECTION_TYPE");
                // Segments lacking either value are left out, so the completeness test later sees
                // fewer entries than segments.
                if ((availConnectionType != null) && (segmentId != null)) {
                    sliceAndDiceInfo.put(segmentId, availConnectionType);
                }
            }

            // An itinerary with no markers at all is accepted without any test.
            if (!sliceAndDiceInfo.isEmpty()) {

                boolean validValues = checkSliceAndDiceValues(sliceAndDiceInfo, errorList);
                if (!validValues) {
                    res = false;
                }

                // res spans all itineraries, so once one itinerary fails, later ones get only the
                // value test and skip completeness and sequence.
                if (res) {
                    boolean completeSliceAndDiceInfo = checkSliceAndDiceInfoIsComplete(sliceAndDiceInfo,
                            numberOfSegment, errorList);
                    if (!completeSliceAndDiceInfo) {
                        res = false;
                    }
                }

                if (res) {
                    boolean validSequence = checkSliceAndDiceInfoSequence(sliceAndDiceInfo, errorList);
                    if (!validSequence) {
                        res = false;
                    }
                }
            }
        }
        // False when any itinerary failed; the messages already in errorList show which test
        // failed.
        return res;
    }

    protected boolean checkSliceAndDiceValues(TreeMap sliceAndDiceInfo, ErrorList errorList) {

        boolean validValues = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceValues(sliceAndDiceInfo);

        if (!validValues) {
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_SLICE_AND_DICE_WRONG_FORMAT,
                    "Slice and dice details are invalid : invalid value", errorList);
        }

        return validValues;
    }

    /**
     * Example: three segments where only ids 1 and 2 carry markers give a map of size 2 and fail
     * here.
     */
    protected boolean checkSliceAndDiceInfoIsComplete(TreeMap sliceAndDiceInfo, int numberOfSegment, ErrorList errorList) {

        boolean completeSliceAndDiceInfo = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoIsComplete(sliceAndDiceInfo, numberOfSegment);

        if (!completeSliceAndDiceInfo) {
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_PARTIAL_SLICE_AND_DICE_INFORMATION,
                    "Slice and dice details are invalid : partial information", errorList);
        }

        return completeSliceAndDiceInfo;
    }

    protected boolean checkSliceAndDiceInfoSequence(TreeMap sliceAndDiceInfo, ErrorList errorList) {

        boolean validSequence = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence(sliceAndDiceInfo);

        if (!validSequence) {
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_SLICE_AND_DICE_INVALID_SEQUENCE,
                    "Slice and dice details are invalid : invalid sequence", errorList);
        }

        return validSequence;
    }

}
