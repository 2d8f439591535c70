/*
 * Unit tests call TicketChangerListTravellerSegmentOptionsCheck.doCheck with hand-built DataMap
 * requests and assert whether it accepts each one and which error it records. Each test builds
 * per-traveller, per-bound segment pricing options and wraps them in a single pricing options
 * entry. buildInputDataMap then joins them with an itinerary, a booked trip, a flow signature and
 * element updates. Nominal cases cover round-trip full and partial changes, a schedule-driven flow
 * and a one-way trip. Failure cases cover repeated traveller/segment pairs, unknown travellers or
 * infants, malformed or unmatched bound and segment IDs, an invalid PTC code and an override on a
 * flown segment.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The tests share only the three fields below. All other data comes from the private builders at
 * the bottom, which create new maps and lists on every call, so no test can alter another test's
 * fixtures.
 */
public class TestTicketChangerListTravellerSegmentOptionsCheck {

	/**
	 * Collects the errors doCheck raises. The failure tests look up the top-level code (4004, or
	 * 10003 for the malformed segment ID) and then compare its sub error number against a
	 * DatacheckErrors constant.
	 */
	private ErrorList m_errorList;

	private SiteContext m_sc;

	/**
	 * The check under test, rebuilt for each test so nothing it holds can carry over between
	 * cases.
	 */
	private TicketChangerListTravellerSegmentOptionsCheck m_inputCheck;

	/**
	 * JUnit runs this before every test, so the error list starts empty each time.
	 * testPtcOverrideForFlownSegment_RTPartialModification relies on that when it asserts exactly
	 * one error.
	 */
	@Before
	public void setUp() {
		m_errorList = new ErrorList();
		m_sc = new MockSiteContext();
		m_inputCheck = new TicketChangerListTravellerSegmentOptionsCheck();
	}

	/**
	 * Round trip where both itinerary elements are changed, with two C element updates. Each
	 * traveller, bound and segment combination appears at most once: adult 1 and infant 1 on bound
	 * 0 segment 0, and infant 1 on bound 1 segments 0 and 2. Adult 1 is also on bound 1 segments 0
	 * and 2, in two separate entries, and adult 2 is on bound 0 with a previous-PTC request.
	 * Segment 0 occurs under both bounds and is still accepted, so the uniqueness these tests
	 * expect includes the bound.
	 */
	@Test
	public void testNominalCase_RTFullModif() {
		// Adult and infant share traveller ID 1 and differ only by IS_INFANT. This matches booked
		// traveller 1, who has HAS_INFANT set in getBookedTrip_2ADT1INF.
		DataMap adultOne = getTravellerDataMap(1, false);
		DataMap infantOne = getTravellerDataMap(1, true);
		DataMap adultTwo = getTravellerDataMap(2, false);

		DataMap boundZero = getBoundDataMap(0, 0);
		// Bound 1 with segments 0 and 2 mirrors the second element of getListItinerary. The two
		// single-segment variants below split the same bound across separate entries.
		DataMap boundOne = getBoundDataMap(1, 0, 2);
		DataMap boundOneSegmentOne = getBoundDataMap(1, 0);
		DataMap boundOneSegmentTwo = getBoundDataMap(1, 2);

		DataList listBoundOne = new DataList();
		listBoundOne.add(boundZero);
		DataList listTravellerOne = new DataList();
		listTravellerOne.add(adultOne);
		listTravellerOne.add(infantOne);

		DataMap optionsOne = buildTravellerSegmentPricingOptionsDataMap(listTravellerOne, listBoundOne,
				getDiscountInfoRequestPtc("ADT"));

		DataList listBoundTwo = new DataList();
		listBoundTwo.add(boundOne);
		DataList listTravellerTwo = new DataList();
		listTravellerTwo.add(infantOne);

		DataMap optionsTwo = buildTravellerSegmentPricingOptionsDataMap(listTravellerTwo, listBoundTwo,
				getDiscountInfoRequestPtc("INF"));

		// listTravellerThree is passed to both optionsThree and optionsFour. Their pairs stay
		// distinct because the bounds differ in segment, 0 in one and 2 in the other.
		DataList listTravellerThree = new DataList();
		listTravellerThree.add(adultOne);
		DataList listBoundThree = new DataList();
		listBoundThree.add(boundOneSegmentOne);

		DataMap optionsThree = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundThree,
				getDiscountInfoRequestPtc("STD"));

		DataList listBoundFour = new DataList();
		listBoundFour.add(boundOneSegmentTwo);

		DataMap optionsFour = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundFour,
				getDiscountInfoRequestPtc("STD"));

		DataList listTravellerFive = new DataList();
		listTravellerFive.add(adultTwo);

		// listBoundOne is reused here, so adult 2 gets bound 0 segment 0 with REQUEST_PREVIOUS_PTC
		// rather than an explicit code. Adult 2 has no entry for bound 1, and the request is still
		// expected to pass.
		DataMap optionsFive = buildTravellerSegmentPricingOptionsDataMap(listTravellerFive, listBoundOne,
				getDiscountInfoRequestPreviousPtc(true));

		DataList listTravellerSegmentPricingOptionsATC = new DataList();

		listTravellerSegmentPricingOptionsATC.add(optionsOne);
		listTravellerSegmentPricingOptionsATC.add(optionsTwo);
		listTravellerSegmentPricingOptionsATC.add(optionsThree);
		listTravellerSegmentPricingOptionsATC.add(optionsFour);
		listTravellerSegmentPricingOptionsATC.add(optionsFive);

		DataList listPricingOptions = getListPricingOptions(listTravellerSegmentPricingOptionsATC);
		// One element update per itinerary element, here two for the two-element itinerary.
		DataList listElementUpdate = getListElementUpdate("C", "C");

		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);

		// Nominal cases check only the returned boolean; the error list is not inspected.
		Assert.assertTrue(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
	}

	/**
	 * Same traveller layout as the full-change case, but no bound carries BOUND_ID. The itinerary
	 * uses segment IDs 0, 1 and 2 with no repeats, so each requested segment can be placed by its
	 * ID alone. The flow signature marks a rebooking of a schedule initial product.
	 */
	@Test
	public void testNominalCase_RTFullModif_ScheduleDriven() {
		DataMap adultOne = getTravellerDataMap(1, false);
		DataMap infantOne = getTravellerDataMap(1, true);
		DataMap adultTwo = getTravellerDataMap(2, false);

		// A null bound ID leaves the BOUND_ID key out of the map altogether instead of storing a
		// null value.
		DataMap boundZero = getBoundDataMap(null, 0);
		// Segments 1 and 2 match the second element of getListItinerary_UniqueSegmentIds. Segment
		// 0, used by boundZero, belongs only to the first element.
		DataMap boundOne = getBoundDataMap(null, 1, 2);
		DataMap boundOneSegmentOne = getBoundDataMap(null, 1);
		DataMap boundOneSegmentTwo = getBoundDataMap(null, 2);

		DataList listBoundOne = new DataList();
		listBoundOne.add(boundZero);
		DataList listTravellerOne = new DataList();
		listTravellerOne.add(adultOne);
		listTravellerOne.add(infantOne);

		DataMap optionsOne = buildTravellerSegmentPricingOptionsDataMap(listTravellerOne, listBoundOne,
				getDiscountInfoRequestPtc("ADT"));

		DataList listBoundTwo = new DataList();
		listBoundTwo.add(boundOne);
		DataList listTravellerTwo = new DataList();
		listTravellerTwo.add(infantOne);

		DataMap optionsTwo = buildTravellerSegmentPricingOptionsDataMap(listTravellerTwo, listBoundTwo,
				getDiscountInfoRequestPtc("INF"));

		DataList listTravellerThree = new DataList();
		listTravellerThree.add(adultOne);
		DataList listBoundThree = new DataList();
		listBoundThree.add(boundOneSegmentOne);

		DataMap optionsThree = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundThree,
				getDiscountInfoRequestPtc("STD"));

		DataList listBoundFour = new DataList();
		listBoundFour.add(boundOneSegmentTwo);

		DataMap optionsFour = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundFour,
				getDiscountInfoRequestPtc("STD"));

		DataList listTravellerFive = new DataList();
		listTravellerFive.add(adultTwo);

		DataMap optionsFive = buildTravellerSegmentPricingOptionsDataMap(listTravellerFive, listBoundOne,
				getDiscountInfoRequestPreviousPtc(true));

		DataList listTravellerSegmentPricingOptionsATC = new DataList();

		listTravellerSegmentPricingOptionsATC.add(optionsOne);
		listTravellerSegmentPricingOptionsATC.add(optionsTwo);
		listTravellerSegmentPricingOptionsATC.add(optionsThree);
		listTravellerSegmentPricingOptionsATC.add(optionsFour);
		listTravellerSegmentPricingOptionsATC.add(optionsFive);

		DataList listPricingOptions = getListPricingOptions(listTravellerSegmentPricingOptionsATC);
		DataList listElementUpdate = getListElementUpdate("C", "C");

		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary_UniqueSegmentIds(),
				getBookedTrip_2ADT1INF(), getFlowSignatureScheduleDriven(), listElementUpdate);

		Assert.assertTrue(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
	}

	/**
	 * Only bound 1 is priced: the element updates are K then C, and every options entry targets
	 * bound 1. Infant 1 covers segments 0 and 2 in one entry, and adult 1 covers each segment in
	 * its own entry. Bound 0 gets no options at all, and the check is still expected to accept the
	 * request.
	 */
	@Test
	public void testNominalCase_RTPartialModif() {
		DataMap adultOne = getTravellerDataMap(1, false);
		DataMap infantOne = getTravellerDataMap(1, true);

		DataMap boundOne = getBoundDataMap(1, 0, 2);
		DataMap boundOneSegmentOne = getBoundDataMap(1, 0);
		DataMap boundOneSegmentTwo = getBoundDataMap(1, 2);

		DataList listBoundTwo = new DataList();
		listBoundTwo.add(boundOne);
		DataList listTravellerTwo = new DataList();
		listTravellerTwo.add(infantOne);

		DataMap optionsTwo = buildTravellerSegmentPricingOptionsDataMap(listTravellerTwo, listBoundTwo,
				getDiscountInfoRequestPtc("INF"));

		DataList listTravellerThree = new DataList();
		listTravellerThree.add(adultOne);
		DataList listBoundThree = new DataList();
		listBoundThree.add(boundOneSegmentOne);

		DataMap optionsThree = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundThree,
				getDiscountInfoRequestPtc("STD"));

		DataList listBoundFour = new DataList();
		listBoundFour.add(boundOneSegmentTwo);

		DataMap optionsFour = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundFour,
				getDiscountInfoRequestPtc("STD"));

		DataList listTravellerSegmentPricingOptionsATC = new DataList();

		listTravellerSegmentPricingOptionsATC.add(optionsTwo);
		listTravellerSegmentPricingOptionsATC.add(optionsThree);
		listTravellerSegmentPricingOptionsATC.add(optionsFour);

		DataList listPricingOptions = getListPricingOptions(listTravellerSegmentPricingOptionsATC);
		DataList listElementUpdate = getListElementUpdate("K", "C");

		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);

		Assert.assertTrue(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
	}

	/**
	 * One-way trip with a single itinerary element holding segments 0 and 2, and a single C
	 * element update. The bounds carry no BOUND_ID, so their segments are matched against the one
	 * element.
	 */
	@Test
	public void testNominalCase_OW() {
		DataMap adultOne = getTravellerDataMap(1, false);
		DataMap infantOne = getTravellerDataMap(1, true);

		DataMap boundOne = getBoundDataMap(null, 0, 2);
		DataMap boundOneSegmentOne = getBoundDataMap(null, 0);
		DataMap boundOneSegmentTwo = getBoundDataMap(null, 2);

		DataList listBoundTwo = new DataList();
		listBoundTwo.add(boundOne);
		DataList listTravellerTwo = new DataList();
		listTravellerTwo.add(infantOne);

		DataMap optionsTwo = buildTravellerSegmentPricingOptionsDataMap(listTravellerTwo, listBoundTwo,
				getDiscountInfoRequestPtc("INF"));

		DataList listTravellerThree = new DataList();
		listTravellerThree.add(adultOne);
		DataList listBoundThree = new DataList();
		listBoundThree.add(boundOneSegmentOne);

		DataMap optionsThree = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundThree,
				getDiscountInfoRequestPtc("STD"));

		DataList listBoundFour = new DataList();
		listBoundFour.add(boundOneSegmentTwo);

		DataMap optionsFour = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundFour,
				getDiscountInfoRequestPtc("STD"));

		DataList listTravellerSegmentPricingOptionsATC = new DataList();

		listTravellerSegmentPricingOptionsATC.add(optionsTwo);
		listTravellerSegmentPricingOptionsATC.add(optionsThree);
		listTravellerSegmentPricingOptionsATC.add(optionsFour);

		DataList listPricingOptions = getListPricingOptions(listTravellerSegmentPricingOptionsATC);
		DataList listElementUpdate = getListElementUpdate("C");

		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary_OW(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);

		Assert.assertTrue(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
	}

	/**
	 * The same options entry is added twice, the original plus a clone, so traveller 1 gets bound
	 * 0 segment 0 twice across entries. The test expects top-level error 4004 with the
	 * more-than-one-PTC-per-passenger-and-per-segment sub error.
	 */
	@Test
	public void testMoreThanOnePtcInfoPerPaxAndPerSegment() {
		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(0, 0));

		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));

		DataMap discountInfo = getDiscountInfoRequestPreviousPtc(true);

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, discountInfo);

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);
		// clone returns a plain object, hence the cast back to DataMap before adding it.
		list.add((DataMap) travellerSegmentPricingOptionsATC.clone());

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_MonoPax(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 14303 should be raised",
				DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());
	}

	/**
	 * Here the repetition sits inside one entry: LIST_TRAVELLER_ID names traveller 1 twice for the
	 * same bound and segment. It is expected to give the same sub error as the repetition across
	 * entries.
	 */
	@Test
	public void testSameTravelerTwiceInListTravSegmentOptions() {
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));
		listTravellerID.add(getTravellerDataMap(1, false));

		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(0, 0));

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_MonoPax(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 14303 should be raised",
				DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());
	}

	/**
	 * Traveller 3 is requested, but the mono-pax booked trip only knows traveller 1. The test
	 * expects the invalid-traveller-ID sub error under 4004.
	 */
	@Test
	public void testPaxNotFoundInBookedTrip() {
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(3, false));

		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(0, 0));

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_MonoPax(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 9305 should be raised",
				DatacheckErrors.ERROR_INVALID_TRAVELLER_ID_REQUESTED.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());
	}

	/**
	 * Traveller 2 exists in getBookedTrip_2ADT1INF but has no HAS_INFANT flag. A request for
	 * traveller 2's infant is therefore expected to fail with the invalid-traveller-ID sub error,
	 * the same as an unknown traveller.
	 */
	@Test
	public void testInfantNotFoundInBookedTrip() {
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(2, true));

		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(0, 0));

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);
		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 9305 should be raised",
				DatacheckErrors.ERROR_INVALID_TRAVELLER_ID_REQUESTED.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());

	}

	/**
	 * BOUND_ID is set by hand to a String instead of an Integer, a shape getBoundDataMap cannot
	 * produce. The check is expected to reject it under 4004 with the invalid-bound-ID sub error.
	 */
	@Test
	public void testEmptyBoundId() {
		// Traveller
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));

		// Bound
		DataList listBound = new DataList();

		DataMap boundDataMap = new DataMap();
		boundDataMap.put("BOUND_ID", "");

		// List SegmentId
		DataList listSegmentID = getListSegmentID(1);

		boundDataMap.put("LIST_SEGMENT_ID", listSegmentID);
		listBound.add(boundDataMap);

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");

		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_MonoPax(),
				new DataMap(), listElementUpdate);
		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 8302 should be raised", DatacheckErrors.ERROR_INVALID_BOUND_ID.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());
	}

	/**
	 * SEGMENT_ID is set by hand to a String instead of an Integer. Unlike every other failure case
	 * here, this one is expected under top-level error 10003 rather than 4004.
	 */
	@Test
	public void testEmptySegmentId() {
		// TravellerID
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));

		// Bound
		DataList listBound = new DataList();

		DataMap boundDataMap = new DataMap();
		boundDataMap.put("BOUND_ID", Integer.valueOf(1));

		// SegmentID
		DataList listSegmentID = new DataList();

		DataMap segmentID = new DataMap();
		segmentID.put("SEGMENT_ID", "");

		listSegmentID.add(segmentID);
		boundDataMap.put("LIST_SEGMENT_ID", listSegmentID);
		listBound.add(boundDataMap);

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_MonoPax(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(10003));
		Assert.assertEquals("Error 8301 should be raised", DatacheckErrors.ERROR_INVALID_SEGMENT_ID.intValue(),
				m_errorList.getError(10003).getSubError().getNumber());
	}

	/**
	 * LIST_BOUND holds bound 0 segment 0 twice for the same traveller. The test expects this to
	 * count as a second PTC request for that passenger and segment, not as a segment ID error.
	 */
	@Test
	public void testDuplicateSegmentId() {
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));

		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(0, 0));
		listBound.add(getBoundDataMap(0, 0));

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 14303 should be raised",
				DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());
	}

	/**
	 * Bound IDs 0 and 1 pass elsewhere against the two-element getListItinerary. Bound 2 has no
	 * matching element and is expected to raise the invalid-bound-ID sub error.
	 */
	@Test
	public void testBoundIdNotZeroOrOne() {
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));

		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(2, 0));

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 8302 should be raised", DatacheckErrors.ERROR_INVALID_BOUND_ID.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());

	}

	/**
	 * Segment 3 is in neither itinerary element. The test expects it to be reported with the
	 * invalid-bound-ID sub error, not the invalid-segment-ID one that the malformed segment ID
	 * case gets.
	 */
	@Test
	public void testSegmentNotFoundInListItinerary() {
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));

		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(0, 3));

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPreviousPtc(true));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 8302 should be raised", DatacheckErrors.ERROR_INVALID_BOUND_ID.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());
	}

	/**
	 * The single LIST_PTC entry has an empty code. The test expects it to be rejected under 4004
	 * with the PTC-requested-invalid sub error.
	 */
	@Test
	public void testInvalidPtcOverrideRequested() {
		DataList listTravellerID = new DataList();
		listTravellerID.add(getTravellerDataMap(1, false));

		DataList listBound = new DataList();
		listBound.add(getBoundDataMap(0, 0));

		DataMap travellerSegmentPricingOptionsATC = buildTravellerSegmentPricingOptionsDataMap(listTravellerID,
				listBound, getDiscountInfoRequestPtc(""));

		DataList list = new DataList();
		list.add(travellerSegmentPricingOptionsATC);

		DataList listPricingOptions = getListPricingOptions(list);
		DataList listElementUpdate = getListElementUpdate("C", "C");
		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(), getBookedTrip_2ADT1INF(),
				new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 9305 should be raised", DatacheckErrors.ERROR_PTC_REQUESTED_INVALID.intValue(),
				m_errorList.getError(4004).getSubError().getNumber());
	}

	/**
	 * The request is the same as in testNominalCase_RTPartialModif. The booked trip, however,
	 * flags the first segment of its first itinerary element as flown. No option targets bound 0,
	 * so that flag does not come into play and the request still passes.
	 */
	@Test
	public void testPtcOverrideForFlownSegmentNominalCase_RTPartialModification() {
		DataMap adultOne = getTravellerDataMap(1, false);
		DataMap infantOne = getTravellerDataMap(1, true);

		DataMap boundOne = getBoundDataMap(1, 0, 2);
		DataMap boundOneSegmentOne = getBoundDataMap(1, 0);
		DataMap boundOneSegmentTwo = getBoundDataMap(1, 2);

		DataList listBoundTwo = new DataList();
		listBoundTwo.add(boundOne);
		DataList listTravellerTwo = new DataList();
		listTravellerTwo.add(infantOne);

		DataMap optionsTwo = buildTravellerSegmentPricingOptionsDataMap(listTravellerTwo, listBoundTwo,
				getDiscountInfoRequestPtc("INF"));

		DataList listTravellerThree = new DataList();
		listTravellerThree.add(adultOne);
		DataList listBoundThree = new DataList();
		listBoundThree.add(boundOneSegmentOne);

		DataMap optionsThree = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundThree,
				getDiscountInfoRequestPtc("STD"));

		DataList listBoundFour = new DataList();
		listBoundFour.add(boundOneSegmentTwo);

		DataMap optionsFour = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundFour,
				getDiscountInfoRequestPtc("STD"));

		DataList listTravellerSegmentPricingOptionsATC = new DataList();
		listTravellerSegmentPricingOptionsATC.add(optionsTwo);
		listTravellerSegmentPricingOptionsATC.add(optionsThree);
		listTravellerSegmentPricingOptionsATC.add(optionsFour);

		DataList listPricingOptions = getListPricingOptions(listTravellerSegmentPricingOptionsATC);
		DataList listElementUpdate = getListElementUpdate("K", "C");

		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(),
				getBookedTripWithFlownItinerary_2ADT1INF(), new DataMap(), listElementUpdate);

		Assert.assertTrue(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
	}

	/**
	 * An explicit STD code is requested for bound 0 segment 0, the segment flagged as flown, while
	 * the first element update is K. The test expects exactly one error, 4004 with sub error 9305.
	 * Reading it through iterator().next() is valid only because the list holds that single error.
	 */
	@Test
	public void testPtcOverrideForFlownSegment_RTPartialModification() {
		DataMap adultOne = getTravellerDataMap(1, false);

		DataMap boundOneSegmentOne = getBoundDataMap(0, 0);

		DataList listTravellerThree = new DataList();
		listTravellerThree.add(adultOne);
		DataList listBoundThree = new DataList();
		listBoundThree.add(boundOneSegmentOne);

		DataMap optionsThree = buildTravellerSegmentPricingOptionsDataMap(listTravellerThree, listBoundThree,
				getDiscountInfoRequestPtc("STD"));

		DataList listTravellerSegmentPricingOptionsATC = new DataList();
		listTravellerSegmentPricingOptionsATC.add(optionsThree);

		DataList listPricingOptions = getListPricingOptions(listTravellerSegmentPricingOptionsATC);
		DataList listElementUpdate = getListElementUpdate("K", "C");

		DataMap inputDataMap = buildInputDataMap(listPricingOptions, getListItinerary(),
				getBookedTripWithFlownItinerary_2ADT1INF(), new DataMap(), listElementUpdate);

		Assert.assertFalse(m_inputCheck.doCheck(inputDataMap, m_errorList, m_sc, new DataMap()));
		Assert.assertEquals(1, m_errorList.getElementCount());
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals(9305,
				((com.dalrotia.ocg.framework.error.Error) m_errorList.iterator().next()).getSubError().getNumber());
	}

	/********************************* BUILDERS *********************************************/

	private DataList getListSegmentID(int... ids) {
		// Builds one map per argument, in order, each with an Integer SEGMENT_ID. Calling it with
		// no arguments yields an empty list, and repeated IDs are kept as given.
		DataList listSegmentID = new DataList();
		for (int id : ids) {
			DataMap segmentID = new DataMap();
			segmentID.put("SEGMENT_ID", Integer.valueOf(id));
			listSegmentID.add(segmentID);
		}
		return listSegmentID;
	}

	/**
	 * Returns a bound map whose LIST_SEGMENT_ID comes from the given segment IDs; for example, (1,
	 * 0, 2) gives BOUND_ID 1 with segments 0 and 2. A null bound ID omits the key, which the
	 * schedule-driven and one-way tests depend on.
	 */
	private DataMap getBoundDataMap(Integer boundID, int... segmentIDs) {
		DataMap boundDataMap = new DataMap();
		if (boundID != null) {
			boundDataMap.put("BOUND_ID", Integer.valueOf(boundID.intValue()));
		}

		DataList listSegmentID = getListSegmentID(segmentIDs);
		boundDataMap.put("LIST_SEGMENT_ID", listSegmentID);
		return boundDataMap;
	}

	/**
	 * A traveller reference as it appears in an options entry. The ID plus IS_INFANT lets an adult
	 * and the infant travelling with them share one ID.
	 */
	private DataMap getTravellerDataMap(final int id, final boolean isInfant) {
		DataMap travellerDM = new DataMap();
		travellerDM.put("TRAVELLER_ID", Integer.valueOf(id));
		travellerDM.put("IS_INFANT", isInfant);
		return travellerDM;
	}

	/**
	 * Discount info that asks for the previous PTC instead of naming one; it has no LIST_PTC.
	 */
	private DataMap getDiscountInfoRequestPreviousPtc(final boolean requestPreviousPtc) {
		DataMap discountInfo = new DataMap();
		DataMap ptcInfo = new DataMap();
		ptcInfo.put("REQUEST_PREVIOUS_PTC", requestPreviousPtc);

		discountInfo.put("PTC_INFO", ptcInfo);
		return discountInfo;
	}

	/**
	 * Discount info naming exactly one PTC code in a one-entry LIST_PTC. The code is stored as
	 * given, so testInvalidPtcOverrideRequested can pass an empty one.
	 */
	private DataMap getDiscountInfoRequestPtc(String ptcCode) {
		DataMap discountInfo = new DataMap();
		DataMap ptcInfo = new DataMap();
		DataList listPtc = new DataList();
		DataMap ptc = new DataMap();
		ptc.put("CODE", ptcCode);
		listPtc.add(ptc);

		ptcInfo.put("LIST_PTC", listPtc);
		discountInfo.put("PTC_INFO", ptcInfo);
		return discountInfo;
	}

	/**
	 * Assembles the top-level request that doCheck reads. Every test supplies all five parts, and
	 * an empty DataMap stands in whenever no particular flow signature is needed.
	 */
	private DataMap buildInputDataMap(final DataList listPricingOptions, final DataList listItinerary,
			final DataMap bookedTrip, final DataMap flowSignature, final DataList listElementUpdate) {
		DataMap inputDataMap = new DataMap();
		inputDataMap.put("LIST_PRICING_OPTIONS", listPricingOptions);
		inputDataMap.put("LIST_ITINERARY", listItinerary);
		inputDataMap.put("BOOKED_TRIP", bookedTrip);
		inputDataMap.put("FLOW_SIGNATURE", flowSignature);
		inputDataMap.put("LIST_ELEMENT_UPDATE", listElementUpdate);

		return inputDataMap;
	}

	/**
	 * One options entry: the travellers, the bounds with their segments, and the discount info for
	 * every traveller/segment pair they form. For example, two travellers and one bound with two
	 * segments give four pairs, each of which must not recur anywhere else in the request.
	 */
	private DataMap buildTravellerSegmentPricingOptionsDataMap(DataList listTravellerID, DataList listBoundID,
			DataMap discountInfo) {
		DataMap travellerSegmentPricingOptionsATC = new DataMap();
		travellerSegmentPricingOptionsATC.put("LIST_TRAVELLER_ID", listTravellerID);
		travellerSegmentPricingOptionsATC.put("LIST_BOUND", listBoundID);
		travellerSegmentPricingOptionsATC.put("DISCOUNT_INFO", discountInfo);

		return travellerSegmentPricingOptionsATC;
	}

	/**
	 * Wraps the given entries in a single pricing options map with IS_PRICE_BY_INPUT false and
	 * TYPE_OF_FARE -2. Every test goes through this one wrapper, so only the ATC options list
	 * differs between cases.
	 */
	private DataList getListPricingOptions(final DataList listTravellerSegmentPricingOptionsATC) {
		DataList listPricingOptions = new DataList(1);
		DataMap pricingOptions = new DataMap();
		pricingOptions.put("IS_PRICE_BY_INPUT", false);
		pricingOptions.put("TYPE_OF_FARE", Integer.valueOf(-2));
		pricingOptions.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentPricingOptionsATC);
		listPricingOptions.add(pricingOptions);
		return listPricingOptions;
	}

	/**
	 * Two-element round-trip itinerary. The first element, which bound 0 refers to in these tests,
	 * has segment 0; the second, for bound 1, has segments 0 and 2. Segment 0 occurs in both, so
	 * here a segment is identified only together with its bound.
	 */
	private DataList getListItinerary() {
		DataList listItinerary = new DataList(2);
		DataMap itineraryOne = new DataMap();
		DataMap elementOne = new DataMap();
		elementOne.put("ITEM_ID", Integer.valueOf(1));
		DataList listSegmentOne = new DataList(1);
		DataMap segmentIDOne = new DataMap();
		segmentIDOne.put("SEGMENT_ID", Integer.valueOf(0));
		listSegmentOne.add(segmentIDOne);
		elementOne.put("LIST_SEGMENT", listSegmentOne);
		itineraryOne.put("ELEMENT", elementOne);
		listItinerary.add(itineraryOne);

		DataMap itineraryTwo = new DataMap();
		DataMap elementTwo = new DataMap();
		elementTwo.put("ITEM_ID", Integer.valueOf(2));
		DataList listSegmentTwo = new DataList(2);
		DataMap segmentIDTwo = new DataMap();
		DataMap segmentIDThree = new DataMap();
		segmentIDTwo.put("SEGMENT_ID", Integer.valueOf(0));
		segmentIDThree.put("SEGMENT_ID", Integer.valueOf(2));
		listSegmentTwo.add(segmentIDTwo);
		listSegmentTwo.add(segmentIDThree);
		elementTwo.put("LIST_SEGMENT", listSegmentTwo);
		itineraryTwo.put("ELEMENT", elementTwo);
		listItinerary.add(itineraryTwo);

		return listItinerary;

	}

	/**
	 * Same two-element shape, but without ITEM_ID and with segment 0 in the first element and
	 * segments 1 and 2 in the second. No ID repeats across elements, which suits bounds that carry
	 * no BOUND_ID.
	 */
	private DataList getListItinerary_UniqueSegmentIds() {
		DataList listItinerary = new DataList(2);
		DataMap itineraryOne = new DataMap();
		DataMap elementOne = new DataMap();
		DataList listSegmentOne = new DataList(1);
		DataMap segmentIDOne = new DataMap();
		segmentIDOne.put("SEGMENT_ID", Integer.valueOf(0));
		listSegmentOne.add(segmentIDOne);
		elementOne.put("LIST_SEGMENT", listSegmentOne);
		itineraryOne.put("ELEMENT", elementOne);
		listItinerary.add(itineraryOne);

		DataMap itineraryTwo = new DataMap();
		DataMap elementTwo = new DataMap();
		DataList listSegmentTwo = new DataList(2);
		DataMap segmentIDTwo = new DataMap();
		DataMap segmentIDThree = new DataMap();
		segmentIDTwo.put("SEGMENT_ID", Integer.valueOf(1));
		segmentIDThree.put("SEGMENT_ID", Integer.valueOf(2));
		listSegmentTwo.add(segmentIDTwo);
		listSegmentTwo.add(segmentIDThree);
		elementTwo.put("LIST_SEGMENT", listSegmentTwo);
		itineraryTwo.put("ELEMENT", elementTwo);
		listItinerary.add(itineraryTwo);

		return listItinerary;

	}

	/**
	 * Single-element itinerary with segments 0 and 2, matched by the one-way test's bounds without
	 * BOUND_ID.
	 */
	private DataList getListItinerary_OW() {
		DataList listItinerary = new DataList(1);

		DataMap itineraryTwo = new DataMap();
		DataMap elementTwo = new DataMap();
		DataList listSegmentTwo = new DataList(2);
		DataMap segmentIDTwo = new DataMap();
		DataMap segmentIDThree = new DataMap();
		segmentIDTwo.put("SEGMENT_ID", Integer.valueOf(0));
		segmentIDThree.put("SEGMENT_ID", Integer.valueOf(2));
		listSegmentTwo.add(segmentIDTwo);
		listSegmentTwo.add(segmentIDThree);
		elementTwo.put("LIST_SEGMENT", listSegmentTwo);
		itineraryTwo.put("ELEMENT", elementTwo);
		listItinerary.add(itineraryTwo);

		return listItinerary;

	}

	/**
	 * Booked trip with traveller 1 only and no infant; a request naming any other traveller ID is
	 * expected to fail.
	 */
	private DataMap getBookedTrip_MonoPax() {

		// BookedTripDM
		DataMap bookedTripDM = new DataMap();

		// BookedTripDM.listTraveller
		DataList listTravellerDl = new DataList(1);

		// BookedTripDM.listTraveller.travellerDm
		DataMap travellerInfoDm = new DataMap();
		travellerInfoDm.put("TRAVELLER_ID", Integer.valueOf(1));

		listTravellerDl.add(travellerInfoDm);
		bookedTripDM.put("LIST_TRAVELLER", listTravellerDl);

		return bookedTripDM;
	}

	/**
	 * Booked trip with traveller 1 carrying an infant (HAS_INFANT true) and traveller 2 without
	 * one. testInfantNotFoundInBookedTrip shows that a requested infant must belong to a traveller
	 * with this flag.
	 */
	private DataMap getBookedTrip_2ADT1INF() {

		// BookedTripDM
		DataMap bookedTripDM = new DataMap();

		// BookedTripDM.listTraveller
		DataList listTravellerDl = new DataList(2);

		// BookedTripDM.listTraveller.ADTandInfant
		DataMap travellerInfoDm_ADTandINF = new DataMap();
		travellerInfoDm_ADTandINF.put("TRAVELLER_ID", Integer.valueOf(1));
		travellerInfoDm_ADTandINF.put("HAS_INFANT", true);
		listTravellerDl.add(travellerInfoDm_ADTandINF);

		// BookedTripDM.listTraveller.ADT
		DataMap travellerInfoDm_ADT = new DataMap();
		travellerInfoDm_ADT.put("TRAVELLER_ID", Integer.valueOf(2));

		listTravellerDl.add(travellerInfoDm_ADT);
		bookedTripDM.put("LIST_TRAVELLER", listTravellerDl);

		return bookedTripDM;
	}

	/**
	 * Same travellers as getBookedTrip_2ADT1INF, plus a LIST_ITINERARY of the booked trip's own
	 * whose first element's first segment, segment 0, is marked flown.
	 */
	private DataMap getBookedTripWithFlownItinerary_2ADT1INF() {
		DataMap bookedTripDm = getBookedTrip_2ADT1INF();

		// BookedTripDM.LIST_ITINERARY, first segment flown
		DataList listItineraryDl = getListItinerary();

		// getListItinerary builds new maps on each call, so this flag lands only on the booked
		// trip's itinerary. The request-level LIST_ITINERARY, built by a separate call in the
		// test, stays unflagged.
		listItineraryDl.getDataMapAt(0).getDataMap("ELEMENT").getDataList("LIST_SEGMENT").getFirstDataMap()
				.put("FLOWN_INDICATOR", Boolean.TRUE);

		bookedTripDm.put("LIST_ITINERARY", listItineraryDl);

		return bookedTripDm;
	}

	private DataMap getFlowSignaturePartialRefund() {
		DataMap flowSignature = new DataMap();
		flowSignature.put("BOOKING_TYPE", FlowSignature.BOOKING_TYPE_REBOOKING);
		flowSignature.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);

		DataList listFeature = new DataList();
		DataMap feature = new DataMap();
		feature.put("CODE", FlowSignature.FEATURE_PARTIAL_REFUND);
		listFeature.add(feature);

		flowSignature.put("LIST_FEATURE", listFeature);
		return flowSignature;
	}

	/**
	 * Rebooking of a schedule initial product with no LIST_FEATURE. Only the schedule-driven
	 * nominal test uses it; the others pass an empty DataMap.
	 */
	private DataMap getFlowSignatureScheduleDriven() {
		DataMap flowSignature = new DataMap();
		flowSignature.put("BOOKING_TYPE", FlowSignature.BOOKING_TYPE_REBOOKING);
		flowSignature.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		return flowSignature;
	}

	/**
	 * Creates one element update map per TYPE, in argument order. Tests pass as many types as the
	 * itinerary has elements, for example ("K", "C") for the two-element round trip and ("C") for
	 * the one-way trip.
	 */
	private DataList getListElementUpdate(String... types) {

		DataList listElementUpdate = new DataList(types.length);

		for (String type : types) {
			DataMap elementUpdate = new DataMap();
			elementUpdate.put("TYPE", type);

			listElementUpdate.add(elementUpdate);
		}

		return listElementUpdate;
	}
}
