/*
 * Translates error IDs reported by the travel pass access layer into fare business message codes.
 * The constructor fills a lookup table once per instance, keyed by each TravelPassErrors ID and
 * valued with a FareMessages constant. getBusinessError then does a single lookup. Each instance
 * builds its own table, nothing here is static or shared between mappers, and the table is not
 * changed after construction.
 */
package com.dalrotia.ocg.standard.business.fare.travelpass;

import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassErrors;
import com.dalrotia.ocg.standard.business.fare.FareMessages;

import java.util.HashMap;

public class TravelPassFaringBusinessErrorMapper {

    /**
     * Keys are access-layer error IDs boxed to Integer, and values are FareMessages codes.
     * HashMap.put overwrites, so if two TravelPassErrors entries shared an ID, the later put would
     * silently win.
     */
    private HashMap<Integer, Integer> accessToBusinessErrorMapping = new HashMap<Integer, Integer>();

    public TravelPassFaringBusinessErrorMapper() {
        // Every entry except the last pairs an access error with the FareMessages constant of the
        // same suffix. A new access error needs a line here, or it maps to nothing.
        accessToBusinessErrorMapping.put(TravelPassErrors.FAILED_RETRIEVING_TPC_FARES.getErrorID(),
                FareMessages.TRAVEL_PASS_FAILED_RETRIEVING_TPC_FARES);
        accessToBusinessErrorMapping.put(TravelPassErrors.CHANGE_ALLOWED_NO.getErrorID(),
                FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_NO);
        accessToBusinessErrorMapping.put(TravelPassErrors.CHANGE_ALLOWED_SAME_CLASS.getErrorID(),
                FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_SAME_CLASS);
        accessToBusinessErrorMapping.put(TravelPassErrors.CHANGE_ALLOWED_SAME_PRODUCT.getErrorID(),
                FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_SAME_PRODUCT);
        accessToBusinessErrorMapping.put(TravelPassErrors.CHANGE_ALLOWED_SPECIFIED_CLASSES.getErrorID(),
                FareMessages.TRAVEL_PASS_CHANGE_ALLOWED_SPECIFIED_CLASSES);
        accessToBusinessErrorMapping.put(TravelPassErrors.DUPLICATED_SEGMENT_FOUND.getErrorID(),
                FareMessages.TRAVEL_PASS_DUPLICATED_SEGMENT_FOUND);
        accessToBusinessErrorMapping.put(TravelPassErrors.EXHANGED_CARD.getErrorID(),
                FareMessages.TRAVEL_PASS_EXHANGED_CARD);
        accessToBusinessErrorMapping.put(TravelPassErrors.INACTIVE_CARD.getErrorID(),
                FareMessages.TRAVEL_PASS_INACTIVE_CARD);
        accessToBusinessErrorMapping.put(TravelPassErrors.INSUFFICIENT_CLIPS.getErrorID(),
                FareMessages.TRAVEL_PASS_INSUFFICIENT_CLIPS);
        accessToBusinessErrorMapping.put(TravelPassErrors.INTERNAL_ERROR.getErrorID(),
                FareMessages.TRAVEL_PASS_INTERNAL_ERROR);
        accessToBusinessErrorMapping.put(TravelPassErrors.LEGAL_ROUTING_NOT_FOUND.getErrorID(),
                FareMessages.TRAVEL_PASS_LEGAL_ROUTING_NOT_FOUND);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_BOOKING_CLASS.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_BOOKING_CLASS);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_CLIPCARDS.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_CLIPCARDS);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_CONTRACT_VALIDITY.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_CONTRACT_VALIDITY);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_PREPAID_VALIDITY.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_PREPAID_VALIDITY);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_PRODUCTGEO.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_PRODUCTGEO);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_SALES_PERIOD.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_SALES_PERIOD);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_SERVICE_CLASS.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_SERVICE_CLASS);
        accessToBusinessErrorMapping.put(TravelPassErrors.LIMITATION_USAGE_PERIOD.getErrorID(),
                FareMessages.TRAVEL_PASS_LIMITATION_USAGE_PERIOD);
        accessToBusinessErrorMapping.put(TravelPassErrors.NO_LEGAL_PRODUCT_COMBINATION.getErrorID(),
                FareMessages.TRAVEL_PASS_NO_LEGAL_PRODUCT_COMBINATION);
        accessToBusinessErrorMapping.put(TravelPassErrors.NUMBER_AND_NAME_MISMATCHES.getErrorID(),
                FareMessages.TRAVEL_PASS_NUMBER_AND_NAME_MISMATCHES);
        accessToBusinessErrorMapping.put(TravelPassErrors.NUMBER_NOT_FOUND.getErrorID(),
                FareMessages.TRAVEL_PASS_NUMBER_NOT_FOUND);
        accessToBusinessErrorMapping.put(TravelPassErrors.PRODUCT_NOT_FOUND.getErrorID(),
                FareMessages.TRAVEL_PASS_PRODUCT_NOT_FOUND);
        accessToBusinessErrorMapping.put(TravelPassErrors.SEGMENT_NOT_FOUND.getErrorID(),
                FareMessages.TRAVEL_PASS_SEGMENT_NOT_FOUND);
        accessToBusinessErrorMapping.put(TravelPassErrors.STATUS_NOT_OK.getErrorID(),
                FareMessages.TRAVEL_PASS_STATUS_NOT_OK);
        accessToBusinessErrorMapping.put(TravelPassErrors.UNKNOWN_EXCEPTION.getErrorID(),
                FareMessages.TRAVEL_PASS_UNKNOWN_EXCEPTION);
        // Two access errors converge here: PRODUCT_LIMIT_REACHED and INSUFFICIENT_CLIPS both map
        // to TRAVEL_PASS_INSUFFICIENT_CLIPS. Callers cannot tell them apart from the business code
        // alone.
        accessToBusinessErrorMapping.put(TravelPassErrors.PRODUCT_LIMIT_REACHED.getErrorID(),
                FareMessages.TRAVEL_PASS_INSUFFICIENT_CLIPS);
    }

    /**
     * Returns the mapped FareMessages code, or null when the ID was never registered, so callers
     * must null-check before unboxing. For example, INSUFFICIENT_CLIPS.getErrorID() yields
     * FareMessages.TRAVEL_PASS_INSUFFICIENT_CLIPS, while any unlisted ID yields null.
     */
    public Integer getBusinessError(int accessErrorId) {
        return accessToBusinessErrorMapping.get(accessErrorId);
    }
}
