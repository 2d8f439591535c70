/*
 * Pairs the reply with the request purely by position. The request's segments are flattened across
 * elements in order, and the reply's itineraryInfo entries are walked in the same order: the n-th
 * entry stands for the n-th segment sent. Sent segments beyond the reply's count appear in neither
 * list, and reply entries beyond the request's count are ignored. hasErrors then answers by
 * membership in the failed list.
 */
package com.dalrotia.ocg.standard.access.powered.air.rebook;

import java.util.ArrayList;
import java.util.List;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairelement.AirElement;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.AirSegment;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentRequest;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.RebookAirSegmentResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.standard.access.powered.TagsAPI;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The reply of the rebooking (PoweredAir_RebookAirSegmentReply): one itinerary information for
 * each segment of the request, in its order, with the error of a segment that could not be
 * rebooked.
 */
public class RebookAirSegmentResponseImpl extends PoweredResponse implements RebookAirSegmentResponse {

	/** The segments of the request the reply answers. */
	private final List<AirSegment> m_rebooked = new ArrayList<AirSegment>();

	/** The segments of the request the reply gives an error for. */
	private final List<AirSegment> m_failed = new ArrayList<AirSegment>();

	/**
	 * @param request the rebooking sent
	 * @param dataMap the reply
	 * @throws FunctionalException if the reply holds an error of the whole message
	 */
	public RebookAirSegmentResponseImpl(RebookAirSegmentRequest request, DataMap dataMap) throws FunctionalException {
		super(TagsAPI.PoweredAir_RebookAirSegmentReply, dataMap);
		// Flattened across elements: elements with 2 and 1 segments give indexes 0 and 1 for the
		// first element and 2 for the second.
		List<AirSegment> sent = new ArrayList<AirSegment>();
		for (AirElement element : request.getListAirELement()) {
			sent.addAll(element.getListAirSegments());
		}
		DataList details = getDataMap().getAsDataList("originDestinationDetails");
		// index runs over the flattened list and is not reset per element, so the pairing ignores
		// how the reply groups its entries.
		int index = 0;
		for (int i = 0; details != null && i < details.size(); i++) {
			DataList segments = details.getDataMapAt(i).getAsDataList("itineraryInfo");
			// Stops once every sent segment has a match; with 3 segments sent and 4 reply entries,
			// the fourth entry is skipped.
			for (int j = 0; segments != null && j < segments.size() && index < sent.size(); j++, index++) {
				m_rebooked.add(sent.get(index));
				// A segment with segmentErrorInfo is added to m_failed but also stays in
				// m_rebooked.
				if (segments.getDataMapAt(j).isThere(TagsAPI.segmentErrorInfo)) {
					m_failed.add(sent.get(index));
				}
			}
		}
	}

	/** {@inheritDoc} */
	public List<AirSegment> getListRebookedAirSegment() {
		// The internal list itself is returned, not a copy.
		return m_rebooked;
	}

	/** {@inheritDoc} */
	public boolean hasErrors(AirSegment segment) {
		// contains compares with equals, so the argument must equal one of the segment objects
		// taken from the request.
		return m_failed.contains(segment);
	}
}
