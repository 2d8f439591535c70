package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * JUnit for {@link TicketChangerOptionsPTCDiscountsCheck}.
 */
public class TestTicketChangerOptionsPTCDiscountsCheck {
	private ErrorList m_errorList;
	private SiteContext m_sc;
	private DataMap m_inputDataMap;
	private DataMap m_bookedTrip;
	private TicketChangerOptionsPTCDiscountsCheck m_inputCheck;
	private TicketChangerOptionsPTCDiscountsCheck m_inputCheckPartialRefund;
	private TicketChangerOptionsPTCDiscountsCheck m_inputCheckRedemption;

	/**
	 * Method that is run before each test method
	 */
	@Before
	public void setUp() {
		// A new list is built for each test, which keeps the error counts from leaking between
		// tests.
		m_errorList = new ErrorList();
		m_sc = new MockSiteContext();
		m_bookedTrip = getBookedTrip();
		// A null flow signature gives the plain checker used by the first tests, with neither
		// partial refund nor redemption features.
		m_inputCheck = new TicketChangerOptionsPTCDiscountsCheck(m_bookedTrip, null);
		// Both flow checkers share one booked trip DataMap with the plain checker. A test that
		// changes it would affect the other checkers within that test.
		m_inputCheckPartialRefund = new TicketChangerOptionsPTCDiscountsCheck(m_bookedTrip, createPartialRefundFlowSignature());
		m_inputCheckRedemption = new TicketChangerOptionsPTCDiscountsCheck(m_bookedTrip, createRedemptionFlowSignature());
		m_inputDataMap = new DataMap();
	}

	/**
	 * Method that is run after each test method
	 */
	@After
	public void tearDown() {
		m_errorList = null;
		m_sc = null;
		m_inputCheck = null;
		m_inputCheckPartialRefund = null;
		m_inputDataMap =	null;
	}


	/**
	 * Check Conditions:
	 * 1-Previous PTC requested (Update Traveller on PNR) 2-PTC override requested.
	 * Tests that the check returns false.
	 */
	@Test
	public void testIfPreviousPTCRequestedAndPtcOverride() {

		DataList travellerPricingOptionsDl;
		DataMap travellerPricingOptionsDm;
		travellerPricingOptionsDl= new DataList();
		travellerPricingOptionsDm = new DataMap();
		DataList listTravellerIdDl=new DataList();
		DataMap travellerIdDm=new DataMap();
		// Traveller 0 is also marked as an infant in the entry that asks for the previous PTC.
		travellerIdDm.put("TRAVELLER_ID", String.valueOf(0));
		travellerIdDm.put("IS_INFANT", true);
		listTravellerIdDl.add(travellerIdDm);
		DataMap ptcInfoDm=new DataMap();

		DataMap lstPtcDm=new DataMap();
		lstPtcDm.put("REQUEST_PREVIOUS_PTC", true);
		ptcInfoDm.put("PTC_INFO", lstPtcDm);
		travellerPricingOptionsDm.put("DISCOUNT_INFO", ptcInfoDm);
		travellerPricingOptionsDm.put("LIST_TRAVELLER_ID", listTravellerIdDl);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm);


		DataMap travellerPricingOptionsDm1;
		travellerPricingOptionsDm1= new DataMap();

		DataList listTravellerIdDl1=new DataList();
		DataMap travellerIdDm1=new DataMap();
		// Traveller 0 shows up in two pricing options: the first asks for the previous PTC and
		// this one overrides it with "BB". Traveller 2 gets the same pairing with "DD" further
		// down.
		travellerIdDm1.put("TRAVELLER_ID", String.valueOf(0));
		listTravellerIdDl1.add(travellerIdDm1);
		DataMap ptcInfoDm1=new DataMap();
		DataList lstPtcDl1 =new DataList();
		DataMap lstPtcDm1=new DataMap();
		DataMap codeDm=new DataMap();
		codeDm.add("CODE", "BB");
		lstPtcDl1.add(codeDm);
		lstPtcDm1.put("LIST_PTC", lstPtcDl1);
		ptcInfoDm1.put("PTC_INFO", lstPtcDm1);
		travellerPricingOptionsDm1.put("DISCOUNT_INFO", ptcInfoDm1);
		travellerPricingOptionsDm1.put("LIST_TRAVELLER_ID", listTravellerIdDl1);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm1);


		DataMap travellerPricingOptionsDm2;
		travellerPricingOptionsDm2= new DataMap();
		DataList listTravellerIdDl2=new DataList();
		DataMap travellerIdDm2=new DataMap();
		travellerIdDm2.put("TRAVELLER_ID", String.valueOf(2));
		listTravellerIdDl2.add(travellerIdDm2);
		DataMap ptcInfoDm2=new DataMap();
		DataMap lstPtcDm2=new DataMap();
		lstPtcDm2.put("REQUEST_PREVIOUS_PTC", true);
		ptcInfoDm2.put("PTC_INFO", lstPtcDm2);
		travellerPricingOptionsDm2.put("DISCOUNT_INFO", ptcInfoDm2);
		travellerPricingOptionsDm2.put("LIST_TRAVELLER_ID", listTravellerIdDl2);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm2);


		DataMap travellerPricingOptionsDm3;
		travellerPricingOptionsDm3= new DataMap();
		DataList listTravellerIdDl3=new DataList();
		DataMap travellerIdDm3=new DataMap();
		travellerIdDm3.put("TRAVELLER_ID", String.valueOf(2));
		// This entry is built from travellerIdDm2, the map that already holds ID "2", so
		// travellerIdDm3 is never added to any list.
		listTravellerIdDl3.add(travellerIdDm2);
		DataMap ptcInfoDm3=new DataMap();
		DataList lstPtcDl3 =new DataList();
		DataMap lstPtcDm3=new DataMap();
		DataMap codeDm3=new DataMap();
		codeDm3.add("CODE", "DD");
		lstPtcDl3.add(codeDm3);
		lstPtcDm3.put("LIST_PTC", lstPtcDl3);
		ptcInfoDm3.put("PTC_INFO", lstPtcDm3);
		travellerPricingOptionsDm3.put("DISCOUNT_INFO", ptcInfoDm3);
		travellerPricingOptionsDm3.put("LIST_TRAVELLER_ID", listTravellerIdDl3);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm3);


		DataMap travellerPricingOptionsDm4;
		travellerPricingOptionsDm4= new DataMap();
		DataList listTravellerIdDl4=new DataList();
		DataMap travellerIdDm4=new DataMap();
		// Traveller 1 only asks for the previous PTC and has no override alongside it.
		travellerIdDm4.put("TRAVELLER_ID", String.valueOf(1));
		listTravellerIdDl4.add(travellerIdDm4);
		DataMap ptcInfoDm4=new DataMap();
		DataMap lstPtcDm4=new DataMap();
		lstPtcDm4.put("REQUEST_PREVIOUS_PTC", true);
		ptcInfoDm4.put("PTC_INFO", lstPtcDm4);
		travellerPricingOptionsDm4.put("DISCOUNT_INFO", ptcInfoDm4);
		travellerPricingOptionsDm4.put("LIST_TRAVELLER_ID", listTravellerIdDl4);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm4);

		DataMap pricingOptionsDm=new DataMap();
		pricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", travellerPricingOptionsDl);
		pricingOptionsDm.put("FORCE_PTC",  Boolean.TRUE);

		m_inputDataMap 	= pricingOptionsDm;
		// The fourth argument of doCheck is passed as null in every test.
		Assert.assertFalse(m_inputCheck.doCheck(m_inputDataMap, m_errorList,  m_sc, null));
	}

	/**
	 * Check Conditions:
	 * 1-Previous PTC requested (Update Traveller on PNR) 2-PTC override requested, both in the same PTC info.
	 * Tests that the check returns false.
	 */
	@Test
	public void testIfPreviousPTCRequestedAndPtcOverride_bothInPtcInfo() {

		DataList travellerPricingOptionsDl;
		DataMap travellerPricingOptionsDm;
		travellerPricingOptionsDl= new DataList();
		travellerPricingOptionsDm = new DataMap();
		DataList listTravellerIdDl=new DataList();
		DataMap travellerIdDm=new DataMap();
		travellerIdDm.put("TRAVELLER_ID", String.valueOf(0));
		listTravellerIdDl.add(travellerIdDm);
		DataMap ptcInfoDm=new DataMap();
		DataList lstPtcDl =new DataList();
		DataMap lstPtcDm=new DataMap();
		DataMap codeDm=new DataMap();
		codeDm.add("CODE", "BB");
		lstPtcDl.add(codeDm);
		lstPtcDm.put("LIST_PTC", lstPtcDl);
		// Here the override list and the previous PTC request sit in one PTC_INFO map rather than
		// in separate pricing options.
		lstPtcDm.put("REQUEST_PREVIOUS_PTC", true);
		ptcInfoDm.put("PTC_INFO", lstPtcDm);
		travellerPricingOptionsDm.put("DISCOUNT_INFO", ptcInfoDm);
		travellerPricingOptionsDm.put("LIST_TRAVELLER_ID", listTravellerIdDl);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm);
		DataMap pricingOptionsDm=new DataMap();
		pricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", travellerPricingOptionsDl);
		pricingOptionsDm.put("FORCE_PTC",  Boolean.TRUE);

		m_inputDataMap 	= pricingOptionsDm;
		Assert.assertFalse(m_inputCheck.doCheck(m_inputDataMap, m_errorList,  m_sc, null));
	}



	/**
	 * Check Conditions:
	 * 1-Not existing pax type, 2-Empty PTC code.
	 * Tests that the check returns false.
	 */
	@Test
	public void testInvalidPTCRequested() {

		DataList travellerPricingOptionsDl;
		DataMap travellerPricingOptionsDm;
		travellerPricingOptionsDl= new DataList();
		travellerPricingOptionsDm = new DataMap();
		DataList listTravellerIdDl=new DataList();
		// A single pricing option can cover several travellers. IDs "0" and "1" share the "AA"
		// code here.
		for (int i = 0; i < 2; i++) {
			DataMap travellerIdDm=new DataMap();
			travellerIdDm.put("TRAVELLER_ID", String.valueOf(i));
			listTravellerIdDl.add(travellerIdDm);
		}
		DataMap ptcInfoDm=new DataMap();

		DataList lstPtcDl =new DataList();
		DataMap lstPtcDm=new DataMap();
		DataMap codeDm=new DataMap();
		codeDm.add("CODE", "AA");
		lstPtcDl.add(codeDm);
		lstPtcDm.put("LIST_PTC", lstPtcDl);
		ptcInfoDm.put("PTC_INFO", lstPtcDm);
		travellerPricingOptionsDm.put("DISCOUNT_INFO", ptcInfoDm);
		travellerPricingOptionsDm.put("LIST_TRAVELLER_ID", listTravellerIdDl);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm);

		DataMap travellerPricingOptionsDm2;
		travellerPricingOptionsDm2= new DataMap();
		DataList listTravellerIdDl2=new DataList();
		DataMap travellerIdDm2=new DataMap();
		travellerIdDm2.put("TRAVELLER_ID", String.valueOf(2));
		listTravellerIdDl2.add(travellerIdDm2);
		DataMap ptcInfoDm2=new DataMap();
		DataList lstPtcDl2 =new DataList();
		DataMap lstPtcDm2=new DataMap();
		DataMap codeDm2=new DataMap();
		// Traveller 2 gets an empty PTC code, which is the second invalid case named in the method
		// doc.
		codeDm2.add("CODE", "");
		lstPtcDl2.add(codeDm2);
		lstPtcDm2.put("LIST_PTC", lstPtcDl2);
		ptcInfoDm2.put("PTC_INFO", lstPtcDm2);
		travellerPricingOptionsDm2.put("DISCOUNT_INFO", ptcInfoDm2);
		travellerPricingOptionsDm2.put("LIST_TRAVELLER_ID", listTravellerIdDl2);
		travellerPricingOptionsDl.add(travellerPricingOptionsDm2);

		DataMap pricingOptionsDm=new DataMap();
		pricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", travellerPricingOptionsDl);
		// FORCE_PTC is off here, while the override tests above turn it on.
		pricingOptionsDm.put("FORCE_PTC",  Boolean.FALSE);

		m_inputDataMap 	= pricingOptionsDm;

		Assert.assertFalse(m_inputCheck.doCheck(m_inputDataMap, m_errorList,  m_sc, null));
	}

	/**
	 * Check Conditions:
	 * Passenger ID references a not existing passenger.
	 * Tests that the check returns false.
	 */
	@Test
	public void testInvalidPassengerIDwithPTtcOverride() {
		m_inputDataMap.put("BOOKED_TRIP", m_bookedTrip);

		DataList listTravellerPRicingOptionsDl;
		DataMap travellerPricingOptionsDm;

		travellerPricingOptionsDm =new DataMap();

		DataList listTravellerIdDl =new DataList();
		DataMap travellerInfoDm2 = new DataMap();
		// ID 4 lies outside the 0 to 2 range of travellers in the booked trip, so this entry
		// points at a passenger who does not exist.
		travellerInfoDm2.put("TRAVELLER_ID", Integer.valueOf(4));
		listTravellerIdDl.add(travellerInfoDm2);

		DataMap ptcInfoDm=new DataMap();
		DataList lstPtcDl =new DataList();
		DataMap lstPtcDm=new DataMap();
		DataMap codeDm =new DataMap();
		codeDm.add("CODE", "AA");
		lstPtcDl.add(codeDm);
		lstPtcDm.put("LIST_PTC", lstPtcDl);
		ptcInfoDm.put("PTC_INFO", lstPtcDm);
		travellerPricingOptionsDm.put("DISCOUNT_INFO", ptcInfoDm);
		travellerPricingOptionsDm.put("LIST_TRAVELLER_ID", listTravellerIdDl);

		listTravellerPRicingOptionsDl =new DataList();
		listTravellerPRicingOptionsDl.add(travellerPricingOptionsDm);

		DataMap pricingOptionsDm=new DataMap();
		pricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPRicingOptionsDl);
		pricingOptionsDm.put("FORCE_PTC",  Boolean.TRUE);
		m_inputDataMap 	= pricingOptionsDm;

		Assert.assertFalse(m_inputCheck.doCheck(m_inputDataMap, m_errorList,  m_sc, null));

	}

	/**
	 * Check that PTC override in partial refund results in error 4004 with sub error
	 * {@link DatacheckErrors#ERROR_PTC_REQUESTED_IN_PARTIAL_REFUND}
	 */
	@Test
	public void testPtcOverrideRequestedInPartialRefund()   {
		m_inputDataMap = prepareTravellerPricingOptionsDataMap(false);
		Assert.assertFalse(m_inputCheckPartialRefund.doCheck(m_inputDataMap, m_errorList,  m_sc, null));
		// The error list is recreated in setUp, so exactly one entry means this single check
		// raised one error and nothing else.
		Assert.assertTrue(m_errorList.getElementCount()==1);
		Assert.assertTrue(m_errorList.isThere(4004));
		// The 4004 error must carry a sub error, otherwise getSubError() would leave nothing to
		// read the number from.
		Assert.assertEquals("Error 14311 should be raised",
				DatacheckErrors.ERROR_PTC_REQUESTED_IN_PARTIAL_REFUND.intValue(),
				m_errorList.getError(4004).
				getSubError().getNumber());
	}

	/**
	 * Check that Request Previous PTC in partial refund results in no error
	 */
	@Test
	public void testRequestPreviousPtcInPartialRefund()   {
		m_inputDataMap = prepareTravellerPricingOptionsDataMap(true);
		Assert.assertTrue(m_inputCheckPartialRefund.doCheck(m_inputDataMap, m_errorList,  m_sc, null));
	}

	/**
	 * Simulates DataMap containing list of travellerPricingOptions objects as it is received from the service output
	 * @param requestPreviousPTC flag indicating whether previousPTC information should be provided in
	 * the pricing options. If set to <code>true</code> request for previous PTC is sent in pricing options,
	 * otherwise PTC override is set to "ADT".
	 * @return pricing options DataMap for traveller 1
	 */
	private DataMap prepareTravellerPricingOptionsDataMap(boolean requestPreviousPTC) {
		DataMap travellerPricingOptionsDm = new DataMap();
		DataList listTravellerIdDl=new DataList();
		DataMap travellerInfoDm2 = new DataMap();
		// Traveller 1 exists in the booked trip, so the two callers in the partial refund and
		// redemption tests are not exercising an unknown traveller.
		travellerInfoDm2.put("TRAVELLER_ID", Integer.valueOf(1));
		listTravellerIdDl.add(travellerInfoDm2);

		DataMap ptcInfoDm=new DataMap();
		// true produces only a previous PTC request. false produces only an "ADT" override. Either
		// way FORCE_PTC stays off.
		if (requestPreviousPTC) {
			DataMap ptcInfoDM = new DataMap();
			ptcInfoDM.put("REQUEST_PREVIOUS_PTC", true);
			ptcInfoDm.put("PTC_INFO", ptcInfoDM);
		} else {
			DataList lstPtcDl =new DataList();
			DataMap lstPtcDm=new DataMap();
			DataMap codeDm =new DataMap();
			codeDm.add("CODE", "ADT");
			lstPtcDl.add(codeDm);
			lstPtcDm.put("LIST_PTC", lstPtcDl);
			ptcInfoDm.put("PTC_INFO", lstPtcDm);
		}
		travellerPricingOptionsDm.put("DISCOUNT_INFO", ptcInfoDm);
		travellerPricingOptionsDm.put("LIST_TRAVELLER_ID", listTravellerIdDl);

		DataList listTravellerPRicingOptionsDl =new DataList();
		listTravellerPRicingOptionsDl.add(travellerPricingOptionsDm);

		DataMap pricingOptionsDm=new DataMap();
		pricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPRicingOptionsDl);
		pricingOptionsDm.put("FORCE_PTC",  Boolean.FALSE);
		return pricingOptionsDm;
	}

	/**
	 * Check that PTC override in redemption results in error 4004 with sub error
	 * {@link DatacheckErrors#ERROR_PTC_REQUESTED_IN_PARTIAL_REFUND}
	 */
	@Test
	public void testPtcOverrideRequestedInRedemption()   {
		m_inputDataMap = prepareTravellerPricingOptionsDataMap(false);
		// Redemption is expected to give the same sub error number as partial refund.
		Assert.assertFalse(m_inputCheckRedemption.doCheck(m_inputDataMap, m_errorList,  m_sc, null));
		Assert.assertTrue(m_errorList.getElementCount()==1);
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals("Error 14311 should be raised",
				DatacheckErrors.ERROR_PTC_REQUESTED_IN_PARTIAL_REFUND.intValue(),
				m_errorList.getError(4004).
				getSubError().getNumber());
	}

	/**
	 * Check that Request Previous PTC in redemption results in no error
	 */
	@Test
	public void testRequestPreviousPtcInRedemption()   {
		m_inputDataMap = prepareTravellerPricingOptionsDataMap(true);
		Assert.assertTrue(m_inputCheckRedemption.doCheck(m_inputDataMap, m_errorList,  m_sc, null));
	}


	/**
	 * Creates new FlowSignature for Partial Refund booking from the schedule change.
	 * I.e.{@link FlowSignature#FEATURE_PARTIAL_REFUND} is added as a feature, the initial product
	 * is set to Schedule and Booking Type is set to Rebooking
	 * @return flow signature for partial refund
	 */
	private FlowSignature createPartialRefundFlowSignature() {
		FlowSignature fs = new FlowSignature();
		// The two signatures differ only in the feature they add. Initial product and booking type
		// are the same.
		fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
		fs.addFeature(FlowSignature.FEATURE_PARTIAL_REFUND);
		return fs;
	}

	/**
	 * Creates new FlowSignature for redemption booking from the schedule change.
	 * I.e.{@link FlowSignature#FEATURE_AWARD_WITH_PUBLISHED_MILES} is added as a feature, the initial product
	 * is set to Schedule and Booking Type is set to Rebooking
	 * @return flow signature for redemption
	 */
	private FlowSignature createRedemptionFlowSignature() {
		FlowSignature fs = new FlowSignature();
		fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
		fs.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
		return fs;
	}

	/**
	 * Just creates a booked trip DataMap with three travellers in the list of travellers, where
	 * the travellerId uses values from 0 to 2.
	 * @return booked trip DataMap
	 */
	private DataMap getBookedTrip() {
		// creating bookedTrip DM with 3 travellers giving access to passengers [0..2]
		DataMap bookedTripDM = new DataMap();
		// Traveller IDs run 0, 1, 2 and are stored as Integer, while several tests pass their
		// traveller IDs as String through String.valueOf.
		DataList listTravellerDl = new DataList(3);
		for (int i = 0; i < 3; i++) {
			DataMap travellerInfoDm = new DataMap();
			travellerInfoDm.put("TRAVELLER_ID", Integer.valueOf(i));
			listTravellerDl.add(travellerInfoDm);
		}
		bookedTripDM.put("LIST_TRAVELLER", listTravellerDl);
		return bookedTripDM;
	}
}
