/*
 * Turns one priced trip into its response data map. It starts from the parent's map built without
 * the itinerary list, then adds fare ids, per-segment info, fare type, item id and price. With air
 * info, it collects a mini-rule key for each ticket segment and fare basis, fetches all the rules
 * in one call, and attaches a matching rule to each itinerary segment. The cabin list for each
 * segment comes from a segment-id map built from the trip. A separate method flags a cabin as
 * waitlisted when the trip's air info marks the same cabin code as waitlisted for that segment.
 */
package com.dalrotia.ocg.standard.business.multiplefares.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AirInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.multiplefares.ProcessMultipleFare;
import com.dalrotia.ocg.standard.business.multiplefares.minirules.MiniRuleSegment;
import com.dalrotia.ocg.standard.util.fare.FareTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A <code>TripMultipleFaresDataMapBuilder</code> builds a <code>Trip</code> at the multiple fares process.<br>
 * 
 */
public class TripMultipleFaresDataMapBuilder extends TripDataMapBuilder {

	/**
	 * The unique instance of this class
	 */
	private static final DataMapBuilderInterface<Trip> m_instance = new TripMultipleFaresDataMapBuilder();

	/**
	 * Map that maps each input segment to a list of cabins.
	 */
	protected Map segmentListCabinMap;

	/**
	 * Default constructor
	 */
	protected TripMultipleFaresDataMapBuilder() {
		super();
		this.segmentListCabinMap = null;
	}

	/**
	 * @return the unique instance of this class
	 */
	public static DataMapBuilderInterface<Trip> getInstanceOf() {
		return m_instance;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripDataMapBuilder#build(com.dalrotia.ocg.standard.business.farecommon.entity.Trip, com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext)
	 */
	@Override
	public DataMap build(Trip trip, DataMapBuilderContext dataMapBuilderContext) {

		DataMap tripOutput = super.buildWithoutListItinerary(trip, dataMapBuilderContext);

		// FARE_ID
		int fareId = trip.getFareId();
		// -1 means no fare id, and the key is then left out. Otherwise the value is stored as a
		// string, e.g. 12 becomes "12".
		if (fareId != -1) {
			tripOutput.put("FARE_ID", Integer.toString(fareId));
		}

		// PASS_CORPORATE_ID
		int passCorporateId = trip.getPassCorporateId();
		if (passCorporateId != -1) {
			tripOutput.put("PASS_CORPORATE_ID", Integer.toString(passCorporateId));
		}

		AirInfo airInfo = trip.getAirInfo();
		// AIR_RULE_ID
		if (null != airInfo) {
			// AIR_RULE_ID is written only when the trip has air info, and it is stored as a
			// string.
			tripOutput.put("AIR_RULE_ID", Integer.toString(airInfo.getAirRuleId()));
		}

		Set segmentSet = new HashSet();
		// List_SegmentInfo
		DataList listSegmentInfo = new DataList();
		// Stays null when there is no air info or the lookup fails. In that case no segment gets a
		// LIST_FARE_RULE.
		HashMap miniRuleMap = null;
		if (null != airInfo) {
			// One mini-rule key per segment and fare basis of every ticket.
			Recommendation.PnrTicketsIterator iterPnrTickets = trip.pnrTicketsIterator();
			while (iterPnrTickets.hasNext()) {
				PnrTickets.TicketIterator iterTicket = iterPnrTickets.next().ticketIterator();
				while (iterTicket.hasNext()) {
					Ticket.TicketSegmentDataIterator iterTicketSegmentData = iterTicket.next().ticketSegmentDataIterator();
					while (iterTicketSegmentData.hasNext()) {
						TicketSegmentData ticketSegmentData = iterTicketSegmentData.next();
						// The HashSet drops duplicate keys according to MiniRuleSegment's equals
						// and hashCode, so repeated segment and fare basis pairs across tickets
						// are requested once.
						segmentSet.add(new MiniRuleSegment(ticketSegmentData.getSegment(), ticketSegmentData.getFareBasis()));
					}
				}
			}
			// A failed lookup, including a result that is not a HashMap, is logged and not
			// rethrown. The trip is still built, only without fare rules.
			try {
				miniRuleMap = (HashMap) ProcessMultipleFare.getMiniRuleList(segmentSet, trip.getCommunity(),
						trip.getLanguage());
			} catch (Exception e) {
				Log.error(this, "Impossible to get mini-rule for the current Trip", e);
			}
		}
		// Create for output a segmentId -> list of cabins map, that is used to create the LIST_CABIN in SegmentInfo.
		Map segmentListCabinMap = DataMapBuilderUtilities.createListCabinMap(trip);

		Itinerary itinerary = trip.getItinerary();

		// Segments are visited element by element in itinerary order, giving one LIST_SEGMENT_INFO
		// entry per segment.
		for (int elementIndex = 0; elementIndex < itinerary.size(); elementIndex++) {
			Element element = itinerary.getElement(elementIndex);
			for (int segIndex = 0; segIndex < element.size(); segIndex++) {
				Segment segment = element.getSegment(segIndex);
				DataMap aSegmentInfoData = new DataMap();
				Integer segmentId = segment.getId();
				aSegmentInfoData.put("SEGMENT_ID", segmentId);

				// LIST_CABIN:
				ArrayList segmentListCabin = (ArrayList) segmentListCabinMap.get(segmentId);
				// The cabin list is looked up by segment id. A segment with no entry passes null
				// to the conversion utility.
				aSegmentInfoData.put("LIST_CABIN",
						DataMapBuilderUtilities.toListCabinDictionary(segmentListCabin, dataMapBuilderContext));
				// LIST_FARE_RULE
				if (null != miniRuleMap && !miniRuleMap.isEmpty()) {
					Iterator miniRuleIterator = miniRuleMap.entrySet().iterator();

					// Search well segment to add rules ...
					while (miniRuleIterator.hasNext()) {
						Map.Entry e = (Map.Entry) miniRuleIterator.next();
						MiniRuleSegment miniRuleSegment = (MiniRuleSegment) e.getKey();
						// if well segment add rules
						if (miniRuleSegment.getSegment().getId() == segmentId.intValue()) {
							DataList listFareRule = new DataList();
							DataMap fareRule = new DataMap();
							// Each mini-rule value is read by position: index 0 is the code, 1 is
							// the name and 2 is the community.
							ArrayList miniRuleInfo = (ArrayList) e.getValue();

							// Set Code
							fareRule.put("CODE", miniRuleInfo.get(0));
							// Set Name
							fareRule.put("NAME", miniRuleInfo.get(1));
							// Set Community !
							fareRule.put("RULE_COMMUNITY", miniRuleInfo.get(2));

							// add rule to list
							listFareRule.add(fareRule);
							aSegmentInfoData.put("LIST_FARE_RULE", listFareRule);
							// Stops scanning the remaining mini-rules once a rule has been
							// attached to this segment.
							break;
						}
					}
				}

				// add aSegmentInfoData to listSegmentInfo
				listSegmentInfo.add(aSegmentInfoData);
			}
		}

		// add dataList listSegmentInfo to response
		tripOutput.put("LIST_SEGMENT_INFO", listSegmentInfo);

		// TYPE_OF_FARE_AIR
		int typeOfFare = trip.getTypeOfFare();
		// -2: type of fare still to be computed from the ticket fare type
		if (typeOfFare == -2) {
			// Decode Fare Type
			String fareType = trip.getPnrTicketsAt(0).getTicketAt(0).getFareType();
			// The fare type comes only from the first ticket of the first PNR tickets entry. If
			// that ticket has no fare type, TYPE_OF_FARE_AIR is omitted.
			if (null != fareType) {
				Integer typeOfFareResult = FareTools.getTypeOfFareFromFareType(fareType);
				tripOutput.put("TYPE_OF_FARE_AIR", typeOfFareResult);
			}
		} else {
			// Any value other than -2 is written as it is, including -1.
			tripOutput.put("TYPE_OF_FARE_AIR", Integer.valueOf(typeOfFare));
		}

		int itemId = trip.getItemId();
		// -1 means no item id. Unlike FARE_ID, ITEM_ID is stored as an Integer and not as a
		// string.
		if (itemId != -1) {
			tripOutput.put("ITEM_ID", Integer.valueOf(itemId));
		}

		// LIST_TRIP_PRICE
		DataList listTripPrice = new DataList();
		DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
		// LIST_TRIP_PRICE always holds exactly one entry, the map built from the trip's amount.
		listTripPrice.add(amountDataMapBuilder.build(trip.getAmount(), dataMapBuilderContext));
		tripOutput.put("LIST_TRIP_PRICE", listTripPrice);

		return tripOutput;
	}

	/**
	 * @param cabin
	 *            the cabin with waitlist infos
	 * @param trip
	 *            the input trip with the AirInfo
	 * @param segment
	 *            the input segment
	 */
	public void updateCabinWithWaitList(Cabin cabin, Trip trip, Segment segment) {

		// Without air info, the cabin is left unchanged.
		AirInfo airInfo = trip.getAirInfo();
		if (null != airInfo) {

			int segmentId = segment.getId();
			// The segment id is used directly as the index passed to the air info's segment info
			// lookup.
			Iterator segmentInputCabinIterator = airInfo.getSegmentInfoAt(segmentId).cabinIterator();
			while (segmentInputCabinIterator.hasNext()) {
				Cabin inputCabin = (Cabin) segmentInputCabinIterator.next();
				String inputCabinCode = inputCabin.getCabin();
				// Codes are compared ignoring case. The flag is only ever set to true, so a cabin
				// that is already waitlisted stays waitlisted.
				if (inputCabinCode.equalsIgnoreCase(cabin.getCabin()) && inputCabin.isWaitListed()) {
					cabin.setWaitListed(true);
				}
			}
		}
	}
}
