/*
 * Checks that TravellerSegmentOptionsEntityInitializer turns a list of traveller-segment option
 * maps into discount entries, one per traveller and bound. Before each test, setup builds a new
 * traveller group and a four-entry option list: the group holds an adult, a child and an infant
 * attached to the adult. setup passes the option list to the initializer's constructor. testInit
 * then calls init with the group and reads the results back through
 * getTravellerSegmentPTCDiscountInfoList. The static builders nest DataMap and DataList objects
 * under fixed tag strings, so their key names and nesting are the input format the initializer is
 * expected to read.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.init.TravellerSegmentOptionsEntityInitializer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test class for TravellerSegmentOptionsEntityInitializer
 */
public class TestTravellerSegmentOptionsEntityInitializer {

	private TravellerGroup travellerGroup;
	private DataList listTravellerSegmentOptionsATC;
	/**
	 * Built in setup from the option list, so the option data is supplied before init receives the
	 * travellers in testInit.
	 */
	private TravellerSegmentOptionsEntityInitializer initializer;

	/**
	 * Setup
	 */
	@Before
	public void setup() {
		this.travellerGroup = TestTravellerSegmentOptionsEntityInitializer.setUpTravelerGroup();
		this.listTravellerSegmentOptionsATC = TestTravellerSegmentOptionsEntityInitializer
				.setUpTravellerSegmentOptionsATC();
		this.initializer = new TravellerSegmentOptionsEntityInitializer(this.listTravellerSegmentOptionsATC);
	}

	/**
	 * Test initialization
	 */
	@Test
	public void testInit() {
		// Only the traveller group is passed, and the other three arguments are null, so the
		// expectations below rest only on the group and the option list given to the constructor.
		this.initializer.init(this.travellerGroup, null, null, null);
		final List<TravellerSegmentPTCDiscount> listTravellerSegmentPTCDiscount = this.initializer
				.getTravellerSegmentPTCDiscountInfoList();
		for (final Iterator<TravellerSegmentPTCDiscount> discountIterator = listTravellerSegmentPTCDiscount.iterator(); discountIterator
				.hasNext();) {
			final TravellerSegmentPTCDiscount discount = discountIterator.next();
			final Traveller traveller = discount.getTraveller();
			final PTCDiscountInfo ptcDiscountInfo = discount.getPtcDiscountInfo();
			// Only the first bound of each entry is inspected. Its id shows which option set the
			// entry should come from.
			final Bound bound = discount.getBoundList().get(0);

			if (bound.getBoundId() == 1) {
				if (traveller.getTravellerId() == 1) {
					// Traveller id 1 is held by both the ADT adult and its INF infant, so the type
					// tells them apart. The adult should get the MIL option, and the infant should
					// get the OB option, whose IS_INFANT flag is true.
					if (traveller.getType().equals("ADT")) {
						Assert.assertEquals("MIL", ptcDiscountInfo.getDiscounts().get(0).getType()
								.getCode());
						Assert.assertEquals("Military Discount", ptcDiscountInfo.getDiscounts().get(0).getType()
								.getName());
					} else {
						Assert.assertEquals("OB", ptcDiscountInfo.getDiscounts().get(0).getType()
								.getCode());
						Assert.assertEquals("Senior Citizen", ptcDiscountInfo.getDiscounts().get(0).getType()
								.getName());
					}
				} else {
					// Any other traveller on bound 1 is id 2, the CHD child, which matches the STU
					// option.
					Assert.assertEquals("STU", ptcDiscountInfo.getDiscounts().get(0).getType().getCode());
					Assert.assertEquals("Student Discount", ptcDiscountInfo.getDiscounts().get(0).getType()
							.getName());
				}

				// Ensure that the requestPreviousPTC of discountInfo is
				// correctly initialized for each test case.
				Assert.assertEquals(1, ptcDiscountInfo.getDiscounts().size());
				// The bound-1 options carry LIST_PTC but no REQUEST_PREVIOUS_PTC key, so the flag
				// is expected to be false.
				Assert.assertFalse(ptcDiscountInfo.isRequestPreviouslyUsedPTC());
				// Ensure that is all the segments information are initialized
				// for traveller association in a bound
				Assert.assertEquals(2, bound.getSegmentList().size());
				// Segments are expected in the order 1, 2, as listed under the bound's
				// LIST_SEGMENT_ID.
				Assert.assertEquals(1, bound.getSegmentList().get(0).intValue());
				Assert.assertEquals(2, bound.getSegmentList().get(1).intValue());
			} else {
				// Ensure that the requestPreviousPTC of discountInfo is
				// correctly initialized for each test case.
				Assert.assertTrue(ptcDiscountInfo.isRequestPreviouslyUsedPTC());
				// Bound 2 comes from the fourth option, whose DISCOUNT_INFO holds only
				// REQUEST_PREVIOUS_PTC set to true and no LIST_PTC, so no discount is expected.
				Assert.assertEquals(0, ptcDiscountInfo.getDiscounts().size());
				// Ensure that is all the segments information are initialized
				// for traveller association in a bound
				Assert.assertEquals(3, bound.getSegmentList().size());
				// The fourth option lists all three travellers, infant included, so whichever
				// traveller an entry belongs to, it should see segments 3, 4 and 5 in that order.
				Assert.assertEquals(3, bound.getSegmentList().get(0).intValue());
				Assert.assertEquals(4, bound.getSegmentList().get(1).intValue());
				Assert.assertEquals(5, bound.getSegmentList().get(2).intValue());
			}

			// Ensure that the main PTC of discountInfo is correctly initialized
			// for each test case.
			Assert.assertTrue(traveller.getType().equals(ptcDiscountInfo.getMainPTC()));

			// Ensure that the discountInfo isCumulativeDiscount is correctly
			// initialized for each test case.
			Assert.assertFalse(ptcDiscountInfo.isCumulativeDiscount());
		}
	}

	/**
	 * Prepare isTravellerSegmentOptionsATCList
	 * 
	 * @return isTravellerSegmentOptionsATCList
	 */
	private static DataList setUpTravellerSegmentOptionsATC() {
		// Builds four option maps. The first three are for bound 1, each with one traveller and
		// one discount; the last is for bound 2, covers every traveller and asks for the
		// previously used PTC.
		final DataList travellerSegmentOptionsATCList = new DataList();
		DataMap travellerSegmentOptions1 = null;
		DataMap travellerSegmentOptions2 = null;
		DataMap travellerSegmentOptions3 = null;

		// One bound holding segments 1 and 2, shared by the first three options
		final DataList listBound1 = new DataList();
		final DataMap boundId1 = TestTravellerSegmentOptionsEntityInitializer.buildDataMap("BOUND_ID", 1);
		final DataList listSegmentId1 = new DataList();
		listSegmentId1.add(TestTravellerSegmentOptionsEntityInitializer
				.buildDataMap("SEGMENT_ID", Integer.valueOf(1)));
		listSegmentId1.add(TestTravellerSegmentOptionsEntityInitializer
				.buildDataMap("SEGMENT_ID", Integer.valueOf(2)));
		// The segment list is nested inside the bound map under LIST_SEGMENT_ID. The bound map
		// then goes into the LIST_BOUND list that each option holds.
		boundId1.put("LIST_SEGMENT_ID", listSegmentId1);
		listBound1.add(boundId1);

		travellerSegmentOptions1 = TestTravellerSegmentOptionsEntityInitializer.buildTravellerSegmentOptionsATC(1,
				false, "MIL", "Military Discount", listBound1);
		travellerSegmentOptions2 = TestTravellerSegmentOptionsEntityInitializer.buildTravellerSegmentOptionsATC(2,
				false, "STU", "Student Discount", listBound1);
		// Traveller id 1 is reused here with the infant flag set, so this option targets the
		// infant and not the adult.
		travellerSegmentOptions3 = TestTravellerSegmentOptionsEntityInitializer.buildTravellerSegmentOptionsATC(1,
				true, "OB", "Senior Citizen", listBound1);

		travellerSegmentOptionsATCList.add(travellerSegmentOptions1);
		travellerSegmentOptionsATCList.add(travellerSegmentOptions2);
		travellerSegmentOptionsATCList.add(travellerSegmentOptions3);

		// Put TRAVELLER_SEGMENT_OPTION into travellerSegmentOptionsATCList.
		travellerSegmentOptions1 = null;
		// This option is assembled by hand, since buildTravellerSegmentOptionsATC takes a single
		// traveller id and always builds a LIST_PTC.
		final DataList listBoundId2 = new DataList();
		final DataMap boundId = TestTravellerSegmentOptionsEntityInitializer.buildDataMap("BOUND_ID", 2);
		final DataList listSegmentId = new DataList();
		listSegmentId.add(TestTravellerSegmentOptionsEntityInitializer
				.buildDataMap("SEGMENT_ID", Integer.valueOf(3)));
		listSegmentId.add(TestTravellerSegmentOptionsEntityInitializer
				.buildDataMap("SEGMENT_ID", Integer.valueOf(4)));
		listSegmentId.add(TestTravellerSegmentOptionsEntityInitializer
				.buildDataMap("SEGMENT_ID", Integer.valueOf(5)));

		boundId.put("LIST_SEGMENT_ID", listSegmentId);
		listBoundId2.add(boundId);
		travellerSegmentOptions1 = TestTravellerSegmentOptionsEntityInitializer
				.buildDataMap("LIST_BOUND", listBoundId2);
		final DataList listTravellerId2 = TestTravellerSegmentOptionsEntityInitializer.buildListTravellerId();
		travellerSegmentOptions1.put("LIST_TRAVELLER_ID", listTravellerId2);
		// The nesting runs DISCOUNT_INFO, then PTC_INFO, then REQUEST_PREVIOUS_PTC: the same two
		// outer levels that the other options wrap around LIST_PTC.
		final DataMap reqPrvsPTCMap = TestTravellerSegmentOptionsEntityInitializer.buildDataMap(
				"REQUEST_PREVIOUS_PTC", true);
		final DataMap ptcInfo2 = TestTravellerSegmentOptionsEntityInitializer.buildDataMap("PTC_INFO",
				reqPrvsPTCMap);
		travellerSegmentOptions1.put("DISCOUNT_INFO", ptcInfo2);

		// Appended last, so the list holds the bound-1 options at indexes 0 to 2 and this one at
		// index 3.
		travellerSegmentOptionsATCList.add(travellerSegmentOptions1);
		return travellerSegmentOptionsATCList;
	}

	/**
	 * Prepare listTravellerId
	 * 
	 * @return listTravellerId
	 */
	private static DataList buildListTravellerId() {
		// List Traveller Id
		// Consist of 2 non-infants and 1 INF with
		// - 1 non-infant travellerId = 1
		// - 1 non-infant travellerId = 2
		// - 1 INF travellerId = 1
		final DataList listTravellerId = new DataList();
		listTravellerId.add(TestTravellerSegmentOptionsEntityInitializer.buildDataMap("TRAVELLER_ID",
				Integer.valueOf(1)));
		listTravellerId.add(TestTravellerSegmentOptionsEntityInitializer.buildDataMap("TRAVELLER_ID",
				Integer.valueOf(2)));
		final DataMap infant = TestTravellerSegmentOptionsEntityInitializer.buildDataMap("TRAVELLER_ID", 1);
		// Only IS_INFANT tells the infant apart from the adult with the same id, since the
		// non-infant entries leave the key out.
		infant.put("IS_INFANT", true);
		listTravellerId.add(infant);
		return listTravellerId;
	}

	/**
	 * 
	 * @param travellerId
	 * @param isInfant
	 * @param ptcCode
	 * @param ptcName
	 * @param listBoundId
	 * @return a travellerSegmentOption
	 */
	private static DataMap buildTravellerSegmentOptionsATC(final int travellerId, final boolean isInfant,
			final String ptcCode, final String ptcName, final DataList listBoundId) {
		final DataMap result = new DataMap();
		result.put("LIST_BOUND", listBoundId);
		final DataList travellerList = new DataList();
		final DataMap trMap = TestTravellerSegmentOptionsEntityInitializer.buildDataMap("TRAVELLER_ID",
				travellerId);
		// IS_INFANT is added only when true, so non-infant options have no such key at all, not a
		// false value.
		if (isInfant) {
			trMap.put("IS_INFANT", isInfant);
		}
		travellerList.add(trMap);
		result.put("LIST_TRAVELLER_ID", travellerList);
		result.put("DISCOUNT_INFO", TestTravellerSegmentOptionsEntityInitializer.buildDiscountInfo(ptcCode,
				ptcName));
		return result;
	}

	/**
	 * 
	 * @param ptcCode
	 * @param ptcName
	 * @return discountInfo
	 */
	private static DataMap buildDiscountInfo(final String ptcCode, final String ptcName) {
		// Set PTC with specified ptcCode and ptcName
		final DataMap ptc = TestTravellerSegmentOptionsEntityInitializer.buildDataMap("CODE", ptcCode);
		ptc.put("NAME", ptcName);
		final DataList listPTC = new DataList();
		listPTC.add(ptc);
		// Set List PTC
		final DataMap ptcInfo = new DataMap();
		ptcInfo.put("LIST_PTC", listPTC);
		// The result is a map whose PTC_INFO entry holds LIST_PTC, a one-item list of a CODE and
		// NAME map. For example, ("MIL", "Military Discount") gives one such item, and the caller
		// stores the result under DISCOUNT_INFO.
		return TestTravellerSegmentOptionsEntityInitializer.buildDataMap("PTC_INFO", ptcInfo);
	}

	/**
	 * 
	 * @param tag
	 * @param value
	 * @return a DataMap with tag and value
	 */
	private static DataMap buildDataMap(final String tag, final Object value) {
		// Makes a one-entry map. Callers add more keys with put when a map needs more than one.
		final DataMap result = new DataMap();
		result.put(tag, value);
		return result;
	}

	/**
	 * 
	 * @return a travellerGroup
	 */
	private static TravellerGroup setUpTravelerGroup() {
		final TravellerGroup group = new TravellerGroup();
		final Traveller tr1 = new NonInfant();
		tr1.setType("ADT");
		tr1.setTravellerId(1);
		group.add(tr1);
		final Traveller tr2 = new NonInfant();
		tr2.setType("CHD");
		tr2.setTravellerId(2);
		group.add(tr2);
		// The infant is built from the adult and given the same traveller id 1, and the adult is
		// then linked back to it, so the link exists in both directions.
		final Infant infant = new Infant((NonInfant) tr1);
		final Traveller tr3 = infant;
		tr3.setType("INF");
		tr3.setTravellerId(1);
		((NonInfant) tr1).setInfant(infant);
		group.add(tr3);
		// Set to 2, counting the ADT and CHD travellers but not the infant.
		group.setNumberOfNonInfants(2);
		return group;
	}
}
