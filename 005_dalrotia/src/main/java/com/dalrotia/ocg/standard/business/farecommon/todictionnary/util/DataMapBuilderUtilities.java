/*
 * Static helpers that turn fare entities into the nested DataMap/DataList dictionaries used by the
 * builders. The cabin helpers collect cabins per segment id, either from an itinerary's input
 * cabins or by merging ticket segment cabins across a trip's PNR tickets. They then attach those
 * cabins as LIST_CABIN to the segments of an itinerary list that was built earlier. The other
 * helpers build the fare class list, traveller discount lists and traveller segment options; most
 * of them route discount data through getDiscountInfo and bound/segment grouping through
 * saveListBoundListSegment or buildListBound. findFirstDataMapByPath walks a nested container path
 * and creates any missing step. No state is shared between calls apart from the logger.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CabinDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Only static members are shown, so callers use the methods directly and never keep an instance.
 */
@SuppressWarnings("unchecked")
public class DataMapBuilderUtilities {

	private static Logger s_logger = LoggerFactory.getLogger(DataMapBuilderUtilities.class);

	public static void addListCabin(DataList listItinerary, Trip trip, DataMapBuilderContext context) {
		s_logger.info("addListCabin(DataList listItinerary, Trip trip, DataMapBuilderContext context)");

		// The map is built from ticket segment data, so each segment gets the cabins and RBDs that
		// the tickets actually use.
		Map<Integer, List<Cabin>> segmentListCabinMap = createListCabinMap(trip);
		addListCabin(listItinerary, segmentListCabinMap, context);
	}

	public static void addListCabin(DataList listItinerary, Itinerary itinerary, DataMapBuilderContext context) {
		s_logger.info("addListCabin(DataList listItinerary, Trip trip, DataMapBuilderContext context)");

		// The map is built from each segment's input cabins rather than from tickets.
		Map<Integer, List<Cabin>> segmentListCabinMap = createListCabinMap(itinerary);
		addListCabin(listItinerary, segmentListCabinMap, context);
	}

	/**
	 * Each item of listItinerary must hold an "ELEMENT" map with a "LIST_SEGMENT" list, and each
	 * segment needs a SEGMENT_ID. A segment with no map entry keeps whatever LIST_CABIN it already
	 * had. A mapped segment with an empty cabin list gets an empty LIST_CABIN.
	 */
	private static void addListCabin(DataList listItinerary, Map<Integer, List<Cabin>> segmentListCabinMap,
			DataMapBuilderContext context) {
		for (int elementIndex = 0; elementIndex < listItinerary.size(); elementIndex++) {
			DataMap elementDataMap = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");
			DataList listSegment = elementDataMap.getDataList("LIST_SEGMENT");

			for (int segmentIndex = 0; segmentIndex < listSegment.size(); segmentIndex++) {
				DataMap segmentDataMap = listSegment.getDataMapAt(segmentIndex);
				Integer segmentId = segmentDataMap.getInteger("SEGMENT_ID");
				List<Cabin> segmentListCabin = segmentListCabinMap.get(segmentId);

				if (segmentListCabin != null) {
					segmentDataMap.put("LIST_CABIN", toListCabinDictionary(segmentListCabin, context));
				}
			}
		}
	}

	/**
	 * Returns an empty map when the itinerary is null or has no element. If two elements share a
	 * segment id, the later put replaces the earlier cabin list.
	 */
	private static Map<Integer, List<Cabin>> createListCabinMap(Itinerary itinerary) {
		HashMap<Integer, List<Cabin>> segmentListCabinMap = new HashMap<Integer, List<Cabin>>();
		if (itinerary != null && itinerary.hasElement()) {
			for (final Iterator<Element> elements = itinerary.getElements().iterator(); elements.hasNext();) {
				Element element = elements.next();
				Segment[] segments = element.getSegments();
				if (segments != null && segments.length > 0) {
					for (int index = 0; index < segments.length; index++) {
						Segment segment = segments[index];
						if (segment != null) {
							int id = segment.getId();
							int numberOfCabin = segment.getNumberOfInputCabin();
							// The capacity is only a hint; null cabins are skipped, so the list
							// can be shorter than numberOfCabin.
							List<Cabin> listCabin = new ArrayList<Cabin>(numberOfCabin);
							for (int indexCabin = 0; indexCabin < numberOfCabin; indexCabin++) {
								Cabin cabin = segment.getInputCabinAt(indexCabin);
								if (cabin != null) {
									listCabin.add(cabin);
								}
							}
							segmentListCabinMap.put(id, listCabin);
						}
					}
				}
			}
		}
		return segmentListCabinMap;
	}

	/**
	 * Merges cabins per segment id across every ticket of every PNR. The first ticket cabin seen
	 * for a segment goes into the list as that same object, and RBDs from later tickets with the
	 * same cabin code are added to it, so the ticket's own cabin is modified. Example: two tickets
	 * on segment 3, both cabin "Y", with RBD M then K, give segment 3 one cabin Y holding M and K.
	 */
	public static Map<Integer, List<Cabin>> createListCabinMap(Trip trip) {
		s_logger.info("createListCabinMap(Trip trip)");
		Recommendation.PnrTicketsIterator pnrTicketsIterator = trip
				.pnrTicketsIterator();
		HashMap<Integer, List<Cabin>> segmentListCabinMap = new HashMap<Integer, List<Cabin>>();

		while (pnrTicketsIterator.hasNext()) {
			PnrTickets pnr = pnrTicketsIterator.next();
			for (final PnrTickets.TicketIterator ticketIterator = pnr.ticketIterator(); ticketIterator.hasNext();) {
				Ticket ticket = ticketIterator.next();
				for (final Ticket.TicketSegmentDataIterator ticketSegmentDataIterator = ticket
						.ticketSegmentDataIterator(); ticketSegmentDataIterator.hasNext();) {
					TicketSegmentData ticketSegmentData = ticketSegmentDataIterator.next();
					Segment segment = ticketSegmentData.getSegment();
					Cabin ticketSegmentDataCabin = ticketSegmentData.getCabin();

					// This runs before the merge, so any change it makes to the cabin is what gets
					// stored or merged.
					updateCabinWithWaitList(ticketSegmentDataCabin, trip, segment);

					Integer segmentId = segment.getId();

					if (segmentListCabinMap.containsKey(segmentId)) {
						String ticketSegmentDataCabinCode = ticketSegmentDataCabin.getCode();
						List<Cabin> listCabin = segmentListCabinMap.get(segmentId);
						// A null cabin code makes getCabin return null, so that cabin is appended
						// as a new entry instead of being merged.
						Cabin cabin = getCabin(listCabin, ticketSegmentDataCabinCode);

						if (cabin == null) {
							listCabin.add(ticketSegmentDataCabin);
						} else {
							// Only the first class of service of the ticket cabin is merged; the
							// ticket cabin is assumed to carry at least one.
							ClassOfService ticketSegmentDataRbd = ticketSegmentDataCabin.getClassOfServiceAt(0);
							if (!cabin.hasClassOfService(ticketSegmentDataRbd.getRbdCode())) {
								cabin.addClassOfService(ticketSegmentDataRbd);
							}
						}
					} else {
						List<Cabin> listCabin = new ArrayList<Cabin>();
						listCabin.add(ticketSegmentDataCabin);
						segmentListCabinMap.put(segmentId, listCabin);
					}
				}
			}
		}
		return segmentListCabinMap;
	}

	/**
	 * Linear search that returns the first non-null cabin whose getCabin() value equals cabinCode.
	 * It returns null for a null code, a null list or no match.
	 */
	private static Cabin getCabin(List<Cabin> listCabin, String cabinCode) {
		if (null == cabinCode) {
			return null;
		}

		Cabin cabin = null;

		if (listCabin != null) {
			int numberOfCabins = listCabin.size();

			for (int cabinIndex = 0; cabinIndex < numberOfCabins; cabinIndex++) {
				cabin = listCabin.get(cabinIndex);

				if (cabin != null && cabin.getCabin().equals(cabinCode)) {
					return cabin;
				}
			}
		}

		return null;
	}

	/**
	 * Output order follows the input list: one DataMap per cabin, built by the shared
	 * CabinDataMapBuilder instance with the same context. The list must be non-null.
	 */
	public static DataList toListCabinDictionary(List<Cabin> listCabin, DataMapBuilderContext context) {
		s_logger.info("toListCabinDictionary(List listCabin, DataMapBuilderContext context)");

		DataList listCabinOut = new DataList();
		Cabin cabin = null;
		CabinDataMapBuilder cabinDataMapBuilder = CabinDataMapBuilder.getInstanceOf();

		for (int indexCabin = 0; indexCabin < listCabin.size(); indexCabin++) {
			cabin = listCabin.get(indexCabin);
			listCabinOut.add(cabinDataMapBuilder.build(cabin, context));

		}

		return listCabinOut;
	}

	// Currently does nothing.
	private static void updateCabinWithWaitList(Cabin cabin, Trip trip, Segment segment) {
	}

	// Each path row holds a key and the expected container type (DataMap or DataList);
	// missing containers are created on the way down.
	public static final DataMapBuilderContainer findFirstDataMapByPath(DataMap rootDataMap, DataList parentDataList,
			Object[][] path, int beginIndex, final int endIndex) {
		// Recursion stops and returns the current map when the path is used up, a key is null, or
		// the indexes are out of range.
		if (rootDataMap != null && path != null && beginIndex < endIndex && endIndex <= path.length
				&& path[beginIndex][0] != null) {
			// A null type in a path row is treated as DataMap.
			if (path[beginIndex][1] == null || DataMap.class.isAssignableFrom((Class) path[beginIndex][1])) {
				DataMap dmCurrent = rootDataMap.getDataMap((String) path[beginIndex][0]);
				if (dmCurrent == null) {
					dmCurrent = new DataMap();
					rootDataMap.put((String) path[beginIndex][0], dmCurrent);
				}

				// For a DataMap step the parent list is reset to null, so the returned container
				// only names a list when the last step walked into one.
				beginIndex++;
				return findFirstDataMapByPath(dmCurrent, null, path, beginIndex, endIndex);
			}
			if (DataList.class.isAssignableFrom((Class) path[beginIndex][1])) {
				DataList dlCurrent = rootDataMap.getAsDataList((String) path[beginIndex][0]);
				// An absent or empty list is replaced by a new list holding one empty map. Only
				// element 0 is followed, which is why this method finds the first map. Example:
				// path {{"A", DataMap}, {"B", DataList}} on an empty root creates A, then B
				// holding one map, and returns that map with B as its parent.
				if (dlCurrent == null || dlCurrent.size() == 0) {
					dlCurrent = new DataList();
					dlCurrent.add(new DataMap());
					rootDataMap.put((String) path[beginIndex][0], dlCurrent);
				}
				return findFirstDataMapByPath(dlCurrent.getDataMapAt(0), dlCurrent, path, ++beginIndex, endIndex);
			}
		}
		// This is also reached when a row's type is neither a DataMap nor a DataList type; the
		// walk then stops at the current map.
		return new DataMapBuilderContainer(rootDataMap, parentDataList);
	}

	/**
	 * The iterator is used up by this call. With a null itinerary every segment is kept; otherwise
	 * only segments the itinerary contains are kept. settings must be non-null whenever a segment
	 * is kept.
	 */
	@SuppressWarnings("boxing")
	public static DataList createFareClassList(final Ticket.TicketSegmentDataIterator segmentIterator,
			Itinerary itinerary, Settings settings) {
		DataList listFareClassDataList = new DataList();
		while (segmentIterator.hasNext()) {
			TicketSegmentData ticketSegmentData = segmentIterator.next();
			final int segmentId = ticketSegmentData.getSegment().getId();
			final int elementId = ticketSegmentData.getElementID();

			if (itinerary == null || itinerary.containsSegment(segmentId)) {

				DataMap segmentFareDataMap = new DataMap();
				segmentFareDataMap.put("SEGMENT_ID", segmentId);
				segmentFareDataMap.put("ITEM_ID", elementId);
				segmentFareDataMap.put("FARE_CLASS", ticketSegmentData.getFareBasis());

				// In the PSB flow each segment also lists its travellers, one {TRAVELLER_ID} map
				// each, in the order given by the ticket data.
				if (settings.isPSBFlow()) {
					for (int k = 0; k < ticketSegmentData.getListTravellerIds().size(); k++) {
						DataMap travId = new DataMap();
						travId.put("TRAVELLER_ID", ticketSegmentData.getListTravellerIds().get(k));
						segmentFareDataMap.add("LIST_TRAVELLER_ID", travId);
					}
				}

				// A missing fare break point is written as false, so the key is always present.
				segmentFareDataMap.put("FARE_BREAK_POINT",
						(ticketSegmentData.hasFareBreakPoint() && ticketSegmentData.getFareBreakPoint().booleanValue()));

				if(settings.isDateOptionAtPricingByFareClass()){
					segmentFareDataMap.put("B_DATE",ticketSegmentData.getSegment().getDepartureDate());
				}
				listFareClassDataList.add(segmentFareDataMap);
			}

		}

		return listFareClassDataList;
	}

	/**
	 * Only travellers whose discount info list is non-empty are output. getDiscountInfo is called
	 * with isATC false, so the REQUEST_PREVIOUS_PTC case never applies here.
	 */
	public static DataList buildTravellerInfoDataList(FareOptions fareOptions) {
		DataList listTravellerInfo = new DataList();

		if (fareOptions != null) {
			List<TravellerDiscountInfo> travellerDiscountInfoList = fareOptions.getTravellerDiscountInfos();
			if (travellerDiscountInfoList != null && !travellerDiscountInfoList.isEmpty()) {

				for (final Iterator<TravellerDiscountInfo> travellerDiscountIterator = travellerDiscountInfoList
						.iterator(); travellerDiscountIterator.hasNext();) {

					TravellerDiscountInfo travellerDiscountInfo = travellerDiscountIterator.next();
					Traveller traveller = travellerDiscountInfo.getTraveller();

					if (traveller != null) {
						DataMap travellerInfoDM = new DataMap();
						travellerInfoDM.put("TRAVELLER_ID",
								traveller.getTravellerId());
						// Infant status comes only from the runtime type of the traveller.
						travellerInfoDM.put("IS_INFANT", Boolean.valueOf(traveller instanceof Infant));

						List<DiscountInfo> discountInfoList = travellerDiscountInfo.getDiscountInfoList();
						if (discountInfoList != null && !discountInfoList.isEmpty()) {
							DataMap discountInfoDM = getDiscountInfo(discountInfoList, false, true, false);

							if (discountInfoDM != null) {
								travellerInfoDM.put("DISCOUNT_INFO", discountInfoDM);
								listTravellerInfo.add(travellerInfoDM);
							}
						}
					}
				}
			}
		}

		return listTravellerInfo;

	}

	/**
	 * Same filtering as buildTravellerInfoDataList, but each entry wraps its traveller in a
	 * one-item LIST_TRAVELLER_ID, and isATC is passed on to getDiscountInfo.
	 */
	public static DataList buildListTravellerPricingOptions(List<TravellerDiscountInfo> travellerDiscountInfoList,
			boolean isATC) {

		DataList listTravellerInfo = new DataList();

		if (travellerDiscountInfoList != null && !travellerDiscountInfoList.isEmpty()) {

			for (final Iterator<TravellerDiscountInfo> travellerDiscountIterator = travellerDiscountInfoList
					.iterator(); travellerDiscountIterator.hasNext();) {

				TravellerDiscountInfo travellerDiscountInfo = travellerDiscountIterator.next();

				Traveller traveller = travellerDiscountInfo.getTraveller();
				DataList listTraveller = new DataList();
				if (traveller != null) {
					DataMap travellerInfoDM = new DataMap();
					DataMap travellerDM = new DataMap();
					travellerDM.put("TRAVELLER_ID",
							traveller.getTravellerId());
					travellerDM.put("IS_INFANT", Boolean.valueOf(traveller instanceof Infant));
					listTraveller.add(travellerDM);

					List<DiscountInfo> discountInfoList = travellerDiscountInfo.getDiscountInfoList();
					if (discountInfoList != null && !discountInfoList.isEmpty()) {
						DataMap discountInfoDM = getDiscountInfo(discountInfoList, isATC, true, false);
						if (discountInfoDM != null) {
							travellerInfoDM.put("DISCOUNT_INFO", discountInfoDM);
							travellerInfoDM.put("LIST_TRAVELLER_ID",
									listTraveller);
							listTravellerInfo.add(travellerInfoDM);
						}
					}
				}

			}
		}

		return listTravellerInfo;

	}

	/**
	 * One option is produced per distinct tier level name. The order of the options follows
	 * HashMap key order, which is not defined. Every option repeats the full traveller list and
	 * has a LIST_BOUND built from the award accounts of that tier.
	 */
	public static DataList buildListTravellerSegmentOptionsATC(List<PnrAwardAccount> listPnrAwardAccount,
			Itinerary newItinerary, List<Traveller> listTraveller) {

		DataList listTravellerSegmentOptions = new DataList();

		Map<String, List<PnrAwardAccount>> groupedPnrAwardAccountsPerTierLevel = groupPnrAwardAccountsPerTierLevel(listPnrAwardAccount);
		for (final Iterator<String> tierLevels = groupedPnrAwardAccountsPerTierLevel.keySet().iterator(); tierLevels
				.hasNext();) {
			DataMap travellerSegmentOption = new DataMap();

			// The traveller list is rebuilt for each tier, so options never share the same
			// DataList object.
			Iterator<Traveller> travellerIter = listTraveller.iterator();
			DataList listTravellerDL = new DataList();
			while (travellerIter.hasNext()) {
				Traveller traveller = travellerIter.next();
				DataMap travellerDM = new DataMap();
				travellerDM.put("TRAVELLER_ID", traveller.getTravellerId());
				travellerDM.put("IS_INFANT", traveller instanceof Infant);
				listTravellerDL.add(travellerDM);

			}
			travellerSegmentOption.put("LIST_TRAVELLER_ID", listTravellerDL);

			// The tier key is read here, after the traveller list is built; next() is still called
			// once per loop turn.
			String tierLevelVal = tierLevels.next();
			DataMap tierLevel = new DataMap();
			tierLevel.put("TIER_LEVEL", tierLevelVal);

			travellerSegmentOption.put("FREQUENT_FLYER_PRICING_OPTIONS",
					tierLevel);

			DataList listBound = new DataList();
			travellerSegmentOption.put("LIST_BOUND", listBound);

			for (final Iterator<PnrAwardAccount> iteratorPnrAwardAccountWithTierLevel = groupedPnrAwardAccountsPerTierLevel
					.get(tierLevelVal).iterator(); iteratorPnrAwardAccountWithTierLevel.hasNext();) {
				PnrAwardAccount pnrAwardAccount = iteratorPnrAwardAccountWithTierLevel.next();
				String tattooNumber = pnrAwardAccount.getSegment().getTattooNumber();

				// Each award account's segment tattoo number is matched against every element of
				// the new itinerary. Within one element, the first matching segment is recorded
				// under the element's item id as BOUND_ID.
				Iterator<Element> iterEl = newItinerary.elementIterator();

				while (iterEl.hasNext()) {
					Element element = iterEl.next();

					Segment[] segArray = element.getSegments();

					boolean hasFound = false;
					// hasFound stops the scan after the first match in this element only; later
					// elements are still checked.
					for (int i = 0; !hasFound && i < segArray.length; i++) {
						String segTattoo = segArray[i].getTattooNumber();
						if (tattooNumber.equals(segTattoo)) {
							hasFound = true;
							saveListBoundListSegment(listBound, element.getItemId(), segArray[i].getId());
						}

					}
				}

			}
			listTravellerSegmentOptions.add(travellerSegmentOption);
		}

		return listTravellerSegmentOptions;
	}

	/**
	 * Adds segmentID under the bound with this id and creates the bound if it is missing.
	 * Duplicates are ignored, and insertion order is kept. Example: on an empty list, (1,10),
	 * (1,11), (1,10), (2,20) give [{1:[10,11]}, {2:[20]}].
	 */
	public static void saveListBoundListSegment(DataList listBound, int boundID, int segmentID) {
		boolean found = false;
		// The found flag ends the scan at the first bound with a matching BOUND_ID.
		for (int i = 0; i < listBound.getElementCount() && !found; i++) {

			DataMap bound = listBound.getDataMapAt(i);
			Integer existingBoundId = bound.getInteger("BOUND_ID");

			if (existingBoundId == boundID) {
				found = true;

				// A matched bound with no LIST_SEGMENT_ID gets a new one-item list instead of a
				// duplicate bound.
				if (bound.isThere("LIST_SEGMENT_ID")) {
					DataList listSegment = bound.getDataList("LIST_SEGMENT_ID");

					boolean hasSegmentID = false;

					for (int j = 0; !hasSegmentID && j < listSegment.getElementCount(); j++) {

						DataMap oldSegment = listSegment.getDataMapAt(j);
						Integer oldSegmentID = oldSegment.getInteger("SEGMENT_ID");

						if (oldSegmentID == segmentID) {
							hasSegmentID = true;
						}
					}

					if (!hasSegmentID) {

						DataMap segment = new DataMap();
						segment.put("SEGMENT_ID", segmentID);
						listSegment.add(segment);

					}
				} else {
					DataList listSegment = new DataList();
					DataMap segment = new DataMap();
					segment.put("SEGMENT_ID", segmentID);
					listSegment.add(segment);
					bound.put("LIST_SEGMENT_ID", listSegment);
				}

			}
		}
		if (!found) {
			DataMap bound = new DataMap();
			bound.put("BOUND_ID", boundID);

			DataList listSegment = new DataList();
			DataMap segment = new DataMap();
			segment.put("SEGMENT_ID", segmentID);
			listSegment.add(segment);
			bound.put("LIST_SEGMENT_ID", listSegment);
			listBound.add(bound);
		}
	}

	/**
	 * Groups accounts by tier level name, keeping input order inside each group. The tier level
	 * chain must be non-null for every account.
	 */
	public static Map<String, List<PnrAwardAccount>> groupPnrAwardAccountsPerTierLevel(
			List<PnrAwardAccount> listPnrAwardAccount) {
		Map<String, List<PnrAwardAccount>> groupedPnrAwardAccount = new HashMap<String, List<PnrAwardAccount>>();

		Iterator<PnrAwardAccount> listPnrAwardAccountIter = listPnrAwardAccount.iterator();

		while (listPnrAwardAccountIter.hasNext()) {
			PnrAwardAccount pnrAwardAccount = listPnrAwardAccountIter.next();
			String tierLevelCode = pnrAwardAccount.getAwardAccount().getTierLevel().getName();
			List<PnrAwardAccount> pnrAwardAccountsWithTierLevel = groupedPnrAwardAccount.get(tierLevelCode);

			if (pnrAwardAccountsWithTierLevel == null) {
				pnrAwardAccountsWithTierLevel = new ArrayList<PnrAwardAccount>();
			}
			pnrAwardAccountsWithTierLevel.add(pnrAwardAccount);
			groupedPnrAwardAccount.put(tierLevelCode, pnrAwardAccountsWithTierLevel);
		}
		return groupedPnrAwardAccount;
	}

	/**
	 * One option per input entry, with no merging across travellers. Each entry's traveller must
	 * be non-null. Its single PTC discount info is passed with includeCumulativeTag false and
	 * isListPpcAMap true, so LIST_PTC becomes one map instead of a list.
	 */
	public static DataList buildListTravellerSegmentOptionsATC(List<TravellerSegmentPTCDiscount>

	travellerSegmentPTCDiscountList, boolean isATC) {

		DataList listTravellerSegmentOptions = new DataList();

		if (travellerSegmentPTCDiscountList != null && !travellerSegmentPTCDiscountList.isEmpty()) {

			for (final Iterator<TravellerSegmentPTCDiscount> iterator = travellerSegmentPTCDiscountList.iterator(); iterator
					.hasNext();) {
				TravellerSegmentPTCDiscount trSegPtcDiscount = iterator.next();
				DataMap travellerSegmentOptionsInfo = new DataMap();
				DataList listBound = new DataList();
				List<Bound> boundList = trSegPtcDiscount.getBoundList();
				// A null or empty bound list gives an empty LIST_BOUND rather than a missing key.
				if (boundList != null && !boundList.isEmpty()) {
					for (final Iterator<Bound> boundIterator = boundList.iterator(); boundIterator.hasNext();) {
						Bound bound = boundIterator.next();
						listBound.add(buildListBound(bound, trSegPtcDiscount));
					}
				}
				Traveller traveller = trSegPtcDiscount.getTraveller();
				DataList listTraveller = new DataList();
				DataMap travellerMap = new DataMap();
				travellerMap.put("TRAVELLER_ID", traveller.getTravellerId());
				travellerMap.put("IS_INFANT", traveller instanceof Infant);
				listTraveller.add(travellerMap);

				List<DiscountInfo> discountInfoList = new ArrayList<DiscountInfo>();
				discountInfoList.add(trSegPtcDiscount.getPtcDiscountInfo());

				DataMap discountInfoMap = getDiscountInfo(discountInfoList, isATC, false, true);

				travellerSegmentOptionsInfo.put("LIST_BOUND", listBound);
				travellerSegmentOptionsInfo.put("LIST_TRAVELLER_ID", listTraveller);
				travellerSegmentOptionsInfo.put("DISCOUNT_INFO", discountInfoMap);
				listTravellerSegmentOptions.add(travellerSegmentOptionsInfo);
			}

		}
		return listTravellerSegmentOptions;

	}

	/**
	 * BOUND_ID is written only when the discount entry says a bound id is set. LIST_SEGMENT_ID is
	 * always written, empty when the bound has no segments.
	 */
	public static DataMap buildListBound(Bound bound, TravellerSegmentPTCDiscount trSegPtcDiscount) {
		DataMap boundMap = new DataMap();
		if (trSegPtcDiscount.isThereBoundId()) {
			boundMap.put("BOUND_ID", bound.getBoundId());
		}

		DataList listSegmentId = new DataList();

		List<Segment> listSegment = bound.getListSegment();

		if (listSegment != null && !listSegment.isEmpty()) {

			for (final Iterator<Segment> segmentIterator = listSegment.iterator(); segmentIterator.hasNext();) {
				Segment segment = segmentIterator.next();
				DataMap segmentIdMap = new DataMap();
				segmentIdMap.put("SEGMENT_ID", segment.getId());
				listSegmentId.add(segmentIdMap);
			}
		}
		boundMap.put("LIST_SEGMENT_ID", listSegmentId);
		return boundMap;
	}

	/**
	 * Returns a new map that is never null; it stays empty when no PTC entry qualifies. Only
	 * PTCDiscountInfo entries are read. Each one rewrites PTC_INFO, so the last qualifying entry
	 * wins.
	 */
	public static DataMap getDiscountInfo(List<DiscountInfo> discountInfoList, boolean isATC,
			boolean includeCumulativeTag, boolean isListPpcAMap) {
		DataMap discountInfoDM = null;
		discountInfoDM = new DataMap();

		for (final Iterator<DiscountInfo> discountInfoIterator = discountInfoList.iterator(); discountInfoIterator
				.hasNext();) {
			DiscountInfo discountInfo = discountInfoIterator.next();

			if (discountInfo instanceof PTCDiscountInfo) {
				DataMap ptcDiscountInfoDM = new DataMap();
				boolean hasPTC = false;

				DataList ptcListDL = new DataList();
				DataMap listPtcMap = new DataMap();
				List<Discount> discounts = discountInfo.getDiscounts();
				if (discounts != null && !discounts.isEmpty()) {
					for (final Iterator<Discount> discountsIterator = discounts.iterator(); discountsIterator.hasNext();) {
						Discount discount = discountsIterator.next();

						CodeDescriptor discountType = discount.getType();
						// Discount types with no code are skipped entirely, including their name.
						if (discountType != null && discountType.getCode() != null) {
							DataMap ptcDiscountDM = new DataMap();
							ptcDiscountDM.put("CODE", discountType.getCode());
							// In map mode listPtcMap is overwritten by each qualifying type, so it
							// ends up holding the CODE written last. In list mode every qualifying
							// type gets its own item in order.
							if (isListPpcAMap) {
								listPtcMap.put("CODE", discountType.getCode());
								if (discountType.getName() != null) {
									listPtcMap.put("NAME", discountType.getName());
								}
							}
							if (discountType.getName() != null) {
								ptcDiscountDM.put("NAME", discountType.getName());
							}
							ptcListDL.add(ptcDiscountDM);
						}
					}
					// The cumulative flag is set when there are discounts, but it only reaches the
					// output if at least one type had a code (see hasPTC below).
					if (includeCumulativeTag) {
						ptcDiscountInfoDM.put("IS_CUMULATIVE_DISCOUNT",
								((PTCDiscountInfo) discountInfo).isCumulativeDiscount());
					}

				} else if (isATC) {
					ptcDiscountInfoDM.put("REQUEST_PREVIOUS_PTC",
							((PTCDiscountInfo) discountInfo).isRequestPreviouslyUsedPTC());
					hasPTC = true;
				}
				// hasPTC becomes true only for a non-empty code list or for the ATC case with no
				// discounts.
				if (!ptcListDL.isEmpty()) {
					if (!isListPpcAMap) {
						ptcDiscountInfoDM.put("LIST_PTC", ptcListDL);
					} else {
						ptcDiscountInfoDM.put("LIST_PTC", listPtcMap);
					}

					hasPTC = true;

				}

				if (hasPTC) {
					discountInfoDM.put("PTC_INFO", ptcDiscountInfoDM);

				}
			}
		}
		return discountInfoDM;
	}
}
