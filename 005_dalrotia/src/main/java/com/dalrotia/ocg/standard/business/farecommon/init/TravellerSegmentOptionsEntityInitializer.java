/*
 * Turns the request's traveller-segment-options entries into TravellerSegmentPTCDiscount objects,
 * one for each traveller reference in each entry that carries DISCOUNT_INFO/PTC_INFO. The
 * constructor stores the raw entries and an empty result list. init walks the entries and resolves
 * each traveller id against the traveller group's non-infants, or against a non-infant's infant.
 * It then hands the bound list, PTC info, itinerary and bound-segment mapping to a
 * TravellerSegmentPTCDiscountInitImpl, which fills each new object. Results collect in the list
 * returned by getTravellerSegmentPTCDiscountInfoList, so that getter shows nothing useful until
 * init has run.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as an adapter class for initializing list of
 * TravellerSegmentOptions object.
 * It builds up list of TravellerSegmentOptions from relevant ATC's of request.
 *
 */
public class TravellerSegmentOptionsEntityInitializer {

    /**
     * Raw request entries, each of which may hold DISCOUNT_INFO, LIST_BOUND and LIST_TRAVELLER_ID;
     * init reads them.
     */
    private DataList travellerSegmentOptionsAtcDl;

    /**
     * The output of init; it is created empty here and only appended to, so calling init twice
     * adds every discount again.
     */
    private List<TravellerSegmentPTCDiscount> listTravellerSegmentPTCDiscountInfo;

    public TravellerSegmentOptionsEntityInitializer(DataList listTravellerSegmentOptionsATC) {
        this.travellerSegmentOptionsAtcDl = listTravellerSegmentOptionsATC;
        this.listTravellerSegmentPTCDiscountInfo = new ArrayList<TravellerSegmentPTCDiscount>();
    }

    /**
     * Initialize TravellerSegmentOptions list .
     * @param travellerGroup
     * @param fareContext
     * @param boundSegmentMapping
     * @param dlListItinerary list itinerary
     */
    public void init(TravellerGroup travellerGroup, FareContext fareContext, DataList boundSegmentMapping, DataList dlListItinerary) {

        for (int i = 0; i < travellerSegmentOptionsAtcDl.getElementCount(); i++) {
            DataMap travellerSegmentOptionsATC = travellerSegmentOptionsAtcDl.getDataMapAt(i);
            // Entries without PTC_INFO under DISCOUNT_INFO are skipped entirely and produce no
            // discount object.
            if (travellerSegmentOptionsATC.isThere("DISCOUNT_INFO") && travellerSegmentOptionsATC.getDataMap("DISCOUNT_INFO").isThere("PTC_INFO")) {
                DataList listBound = travellerSegmentOptionsATC.getAsDataList("LIST_BOUND");
                DataList listTravellerId = travellerSegmentOptionsATC.getAsDataList("LIST_TRAVELLER_ID");
                DataMap ptcInfoMap = travellerSegmentOptionsATC.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO");
                // The key set depends only on the method argument, so it comes out the same for
                // every qualifying entry; it is null when the mapping list is null.
                Map<String, String> boundSegmentMap = buildBoundSegmentMapping(boundSegmentMapping);
                for (int j = 0; j < listTravellerId.getElementCount(); j++) {
                    DataMap travellerId = listTravellerId.getDataMapAt(j);
                    int tId = travellerId.getInteger("TRAVELLER_ID");
                    // A traveller reference without IS_INFANT stands for the non-infant itself.
                    boolean isInfant = false; //Default
                    if (travellerId.isThere("IS_INFANT")) {
                        isInfant = travellerId.getBoolean("IS_INFANT");
                    }
                    TravellerSegmentPTCDiscount tSegmentPTCDicount = null;
                    Traveller traveller = null;
                    //Retrieve the traveller object associated with the traveller id in request
                    Iterator travellerIterator = travellerGroup.nonInfantIterator();
                    boolean hasFoundTraveller = false;
                    // The search stops at the first non-infant whose id matches; an id with no
                    // match adds nothing and raises no error.
                    while (travellerIterator.hasNext() && !hasFoundTraveller) {

                        NonInfant nonInfant = (NonInfant) travellerIterator.next();

                        if (nonInfant.getTravellerId() == tId) {
                            // Infants are reached through the non-infant that carries them, so an
                            // infant reference uses the adult's TRAVELLER_ID.
                            if (isInfant) {
                                traveller = nonInfant.getInfant();
                            } else {
                                traveller = nonInfant;
                            }
                            hasFoundTraveller = true;
                        }
                        if (hasFoundTraveller) {
                            // A fresh initializer is made for each traveller: the same bound list
                            // and PTC info fill a new discount object tied to this traveller.
                            TravellerSegmentPTCDiscountInitImpl initImpl = new TravellerSegmentPTCDiscountInitImpl(listBound, ptcInfoMap, dlListItinerary, boundSegmentMapping);
                            tSegmentPTCDicount = new TravellerSegmentPTCDiscount(traveller);
                            initImpl.init(fareContext, tSegmentPTCDicount);
                            if (boundSegmentMap != null) {
                                tSegmentPTCDicount.setBoundSegmentMapping(boundSegmentMap);
                            }
                            listTravellerSegmentPTCDiscountInfo.add(tSegmentPTCDicount);
                            // Runs only after the discount has been added, and updates the same
                            // traveller object that the discount holds.
                            traveller.setPTCDiscountSource(2);
                        }

                    }
                }
            }
        }
    }

    /**
     * Creates map from boundSegmentMapping. 
     * Map entries stored in $1:$2 format $1 is bound id $2 is segment id.
     * @param boundSegmentMapping
     */
    private Map<String, String> buildBoundSegmentMapping(DataList boundSegmentMapping) {

        // A null mapping yields null rather than an empty map, and init then leaves the discount's
        // bound-segment mapping unset.
        if (boundSegmentMapping == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();

        for (int i = 0; i < boundSegmentMapping.getElementCount(); i++) {
            DataMap boundSegmentMap = boundSegmentMapping.getDataMapAt(i);

            String boundId = boundSegmentMap.getInteger("BOUND_ID").toString();
            DataList listSegmentId = boundSegmentMap.getAsDataList("LIST_SEGMENT_ID");

            for (int j = 0; j < listSegmentId.getElementCount(); j++) {
                String segmentId = listSegmentId.getDataMapAt(j).getInteger("SEGMENT_ID").toString();
                StringBuilder sb = new StringBuilder();
                sb.append(boundId).append(":").append(segmentId);
                // Only the keys matter; the values stay null, so the map acts as a set and
                // repeated bound/segment pairs collapse. For example, BOUND_ID 1 with SEGMENT_IDs
                // 0 and 2 gives the keys "1:0" and "1:2".
                map.put(sb.toString(), null);
            }
        }
        return map;
    }

    /**
     * @return the listTravellerSegmentPTCDiscountInfo
     */
    public List<TravellerSegmentPTCDiscount> getTravellerSegmentPTCDiscountInfoList() {
        // Returns the live list, not a copy, so changes made by a caller show up in later reads.
        return this.listTravellerSegmentPTCDiscountInfo;
    }
}
