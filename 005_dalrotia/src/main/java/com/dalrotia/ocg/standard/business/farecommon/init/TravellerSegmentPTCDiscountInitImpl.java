/*
 * Fills one TravellerSegmentPTCDiscount from a request fragment. The requested PTC codes, or else
 * a request-previous-PTC flag, go into its PTCDiscountInfo, and each LIST_BOUND entry becomes a
 * Bound of requested segment ids. For every requested segment id, init looks up a matching segment
 * in the bound-segment mapping. It then adds each updated-itinerary segment that
 * TicketChangerItineraryUtility.compareSegments finds equal to that segment. initListBound builds
 * both lookup lists by turning each ELEMENT/LIST_SEGMENT entry into a Bound of Segment objects
 * through SegmentFaringInitImpl.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.SegmentFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerItineraryUtility;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Initializes the TravellerSegmentPTCDiscount bean . A sample travellerSegmentPTCDiscount tag looks like below:
 * <TravellerSegmentPTCDiscount>
			<LIST_BOUND>
				<BOUND>
					<BOUND_ID>1</BOUND_ID>
					<LIST_SEGMENT_ID>
						<SEGMENT>
							<SEGMENT_ID>0</SEGMENT_ID>
						</SEGMENT>
					</LIST_SEGMENT_ID>
				</BOUND>
			</LIST_BOUND>
			<DISCOUNT_INFO>
				<PTC_INFO>
					<LIST_PTC>
						<PTC>
							<CODE>CHD</CODE>
						</PTC>
					</LIST_PTC>
				</PTC_INFO>
			</DISCOUNT_INFO>
		</TravellerSegmentPTCDiscount>
 *
 */
public class TravellerSegmentPTCDiscountInitImpl implements InitInterface<TravellerSegmentPTCDiscount> {
    /**
     * The PTC_INFO map; its LIST_PTC entries, or its REQUEST_PREVIOUS_PTC flag, drive the discount
     * info.
     */
    private DataMap ptcInfo;

    /**
     * Requested bounds, each with BOUND_ID and LIST_SEGMENT_ID, which init turns into Bound
     * objects on the entity.
     */
    private DataList listBound;

    /**
     * The updated itinerary, read by initListBound when isMapping is false.
     */
    private DataList listItinerary;

    /**
     * The bound-segment mapping, read by initListBound when isMapping is true; if it is null, no
     * segments are mapped and no itinerary segments get added.
     */
    private DataList listBoundSegmentMapping;

    private static final Logger s_logger = LoggerFactory.getLogger(TravellerSegmentPTCDiscountInitImpl.class);

    public TravellerSegmentPTCDiscountInitImpl(DataList dlBound, DataMap dmPTCInfo, DataList dlListItinerary, DataList dlBoundSegmentMap) {
        this.listBound = dlBound;
        this.ptcInfo = dmPTCInfo;
        this.listItinerary = dlListItinerary;
        this.listBoundSegmentMapping = dlBoundSegmentMap;
    }

    /**
     * Initialize traveller segment PTC discount object.
     * @param fareContext
     * @param entity
     */
    @Override
    public void init(FareContext fareContext, TravellerSegmentPTCDiscount entity) {
        PTCDiscountInfo ptcDis = entity.getPtcDiscountInfo();
        // REQUEST_PREVIOUS_PTC is read only when LIST_PTC is missing or empty, so an explicit code
        // list takes precedence over the flag.
        DataList listPtcInfo = this.ptcInfo.getAsDataList("LIST_PTC");

        // List of ptcs needed for discount
        if (listPtcInfo != null && listPtcInfo.size() > 0) {
            Iterator<DataMap> iterPTCDiscount = listPtcInfo.iterator();
            while (iterPTCDiscount.hasNext()) {
                DataMap ptcDM = iterPTCDiscount.next();
                String ptcCode = null;
                // Entries without CODE add nothing; each entry with CODE adds one Discount whose
                // descriptor also carries NAME.
                if (ptcDM != null && ptcDM.isThere("CODE")) {
                    ptcCode = ptcDM.getString("CODE");
                    String ptcName = ptcDM.getString("NAME");
                    CodeDescriptor ptcType = new CodeDescriptor(ptcCode);
                    ptcType.setName(ptcName);
                    Discount discount = new Discount(ptcType);
                    ptcDis.addDiscount(discount);
                }
            }
        } else { // Flag in case of request previous PTC
            if (ptcInfo.isThere("REQUEST_PREVIOUS_PTC")) {
                ptcDis.setRequestPreviouslyUsedPTC(ptcInfo.getBoolean("REQUEST_PREVIOUS_PTC"));
            }
        }
        /**
         * updatedItineraryBoundList will be used to get the list of segments that are part of updated itinerary. All the
         * updated segments will be part of this list. mappedBoundList will be used to get the list of all mapped
         * segments.
         */
        List<Bound> updatedItineraryBoundList = this.initListBound(fareContext, false);
        // Both lists are built once, before the bound loop, and in both the bound id is the
        // element's position.
        List<Bound> mappedBoundList = this.initListBound(fareContext, true);

        // Associating the PTCDiscountInfo to the TravellerSegmentPTCDiscount object
        for (int i = 0; i < listBound.getElementCount(); i++) {
            DataMap boundMap = listBound.getDataMapAt(i);
            // Without BOUND_ID, the bound gets id 0.
            int boundId = 0;
            if (boundMap != null && boundMap.isThere("BOUND_ID")) {
                boundId = boundMap.getInteger("BOUND_ID");
                // The flag lives on the entity and is not reset in this method. Once any bound has
                // BOUND_ID, lookups for all later bounds filter by bound id, including bounds that
                // lack one and so use 0.
                entity.setIsThereBoundId(true);
            }
            Bound bound = new Bound(boundId);
            // Bound contains segments along the trip. The segment is used
            // in case of multiple leg trip to capture for which leg( or
            // sector ) the ptc needed
            if (boundMap != null && boundMap.isThere("LIST_SEGMENT_ID")) {
                DataList listSegmentId = boundMap.getAsDataList("LIST_SEGMENT_ID");
                for (int j = 0; j < listSegmentId.getElementCount(); j++) {
                    DataMap segmentIdMap = listSegmentId.getDataMapAt(j);
                    int segmentId = segmentIdMap.getInteger("SEGMENT_ID");
                    // The requested id is kept whether or not a matching segment is found below.
                    bound.addSegment(Integer.valueOf(segmentId));
                    Segment inputSegment = null;
                    // The break leaves only the segment loop, so when several permitted mapped
                    // bounds hold the id, the last one wins. Filtering compares BOUND_ID with the
                    // mapped bound's position; for example, BOUND_ID 1 matches the second mapping
                    // element.
                    for (Bound mappedBound : mappedBoundList) {
                        if ((entity.isThereBoundId() && mappedBound.getBoundId() == boundId) || !entity.isThereBoundId()) {
                            for (Segment possibleInputSegment : mappedBound.getListSegment()) {
                                if (possibleInputSegment.getId() == segmentId) {
                                    inputSegment = possibleInputSegment;
                                    break;
                                }
                            }

                        }
                    }
                    // When the mapping has no match, no updated segments are added for this id.
                    if (inputSegment != null) {
                        for (Bound updatedBound : updatedItineraryBoundList) {
                            if ((entity.isThereBoundId() && updatedBound.getBoundId() == boundId) || !entity.isThereBoundId()) {
                                for (Segment updatedSegment : updatedBound.getListSegment()) {
                                    // Every equal segment in every permitted updated bound is
                                    // added, so one requested id can bring in several segments.
                                    if (TicketChangerItineraryUtility.compareSegments(inputSegment, updatedSegment)) {
                                        bound.addSegment(updatedSegment);
                                    }
                                }
                            }
                        }
                    }

                }
                // Bounds lacking LIST_SEGMENT_ID are never added to the entity.
                bound.sortSegments();
                entity.addBound(bound);
            }
        }
    }

    /**
     * Initializes List of bounds for itinerary.
     * @param fareContext
     * @param isMapping if true map details are required.
     * @return the bounds that contain at least one segment
     */
    private List<Bound> initListBound(FareContext fareContext, boolean isMapping) {
        List<Bound> boundList = new ArrayList<Bound>();
        DataList dl = null;
        // A null list gives an empty result, because the loop condition checks dl.
        if (isMapping) {
            dl = listBoundSegmentMapping;
        } else {
            dl = listItinerary;
        }

        for (int elementIndex = 0; dl != null && elementIndex < dl.getElementCount(); elementIndex++) {

            DataMap elementDm = dl.getDataMapAt(elementIndex).getDataMap("ELEMENT");
            DataList listSegmentDl = elementDm.getDataList("LIST_SEGMENT");
            // The bound id is the 0-based element position, not any id found in the data.
            Bound bound = new Bound(elementIndex);
            for (int segmentIndex = 0; segmentIndex < listSegmentDl.getElementCount(); segmentIndex++) {
                DataMap dmSegment = listSegmentDl.getDataMapAt(segmentIndex);
                // Segments without SEGMENT_ID are ignored.
                if (dmSegment.isThere("SEGMENT_ID")) {
                    SegmentFaringInitImpl segmentInitImpl = new SegmentFaringInitImpl(dmSegment);
                    Segment segmentImpl = new Segment();
                    try {
                        segmentInitImpl.init(fareContext, segmentImpl);
                        bound.addSegment(segmentImpl);
                    } catch (FareBaseException fareBaseException) {
                        if (s_logger.isErrorEnabled()) {
                            s_logger.error("Error occurred while segment initialization", fareBaseException);
                        }
                    }
                }

            }
            // Bounds left with no segments are omitted; later bounds keep their position ids, so
            // ids in the result can have gaps.
            if (!bound.getListSegment().isEmpty()) {
                boundList.add(bound);
            }
        }
        return boundList;
    }

}
