package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.publishedmiles;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.services.award.UserMilesValidationService;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Checks UserMilesValidationService against the sponsor's miles balance; a shortfall's outcome
 * depends on the site parameter SITE_FAR_VALID_REDEM_TYPE.
 */
public class TestAwardPricerUserMilesValidationCheck {
	
	private MockSiteContext m_siteContext;
	private MockFlexPricerContext m_flexPricerContext;

	// Test preparation
	@Before
	public void setUp() throws Exception {
		
		m_siteContext = new MockSiteContext("XDEFXDEF", "GB");
		m_flexPricerContext = new MockFlexPricerContext("Site", "Language");
		m_flexPricerContext.setSiteContext(m_siteContext);
		
		// Define the FlowSignature for the given flowSignature
		FlowSignature flowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING,
				FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
				FlowSignature.BOOKING_TYPE_BOOKING, null);
		// Every test in this class runs under this award-with-published-miles flow, set once on
		// the shared context.
		flowSignature.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);

		m_flexPricerContext.setFlowSignature(flowSignature);
	}
	
	
	
	@Test
	public void testUserMilesValidationOK() throws Exception {
		
		TripList tripList = new TripList();
		tripList.setTravellerGroup(TestAwardPricerUserMilesValidationCheck.createTravellerGroup());

		// Prepare the award account
		AwardAccount awardAccount = new AwardAccount();
		// Balance 20000 against a trip costing 10000 leaves enough miles, so the error list must
		// stay empty.
		awardAccount.setMilesBalance(new Integer(20000));
		// Add the accound to the account pool of the travel sponsor
		TravelSponsorInfo travelSponsor = new TravelSponsorInfo(); 
		travelSponsor.setAwardAccount(awardAccount);

		// Set the travel sponsor to the trip list
		tripList.setTravelSponsorInfo(travelSponsor);
		
		// Add a sample trip costing 10000 miles (OK)
		Trip trip = TestAwardPricerUserMilesValidationCheck.createTrip(10000);
		tripList.addTrip(trip);

		// Validate
		UserMilesValidationService milesValidationService = new UserMilesValidationService();
		milesValidationService.postProcess(m_flexPricerContext, tripList);
		
		// Success is judged by an empty error list on the context, not only by the absence of an
		// exception.
		Assert.assertTrue(!m_flexPricerContext.getErrorList().iterator().hasNext());
		return;
	}

	
	
	@Test
	public void testUserMilesValidationNOKError() throws Exception {
		
		boolean isFareFunctionalExceptionThrown = false;
		
		// Force Error
		m_siteContext.putParameter("SITE_FAR_VALID_REDEM_TYPE", "ERROR");
		
		TripList tripList = new TripList();
		tripList.setTravellerGroup(TestAwardPricerUserMilesValidationCheck.createTravellerGroup());

		// Prepare the award account
		AwardAccount awardAccount = new AwardAccount();
		awardAccount.setMilesBalance(new Integer(10000));
		// Add the accound to the account pool of the travel sponsor
		TravelSponsorInfo travelSponsor = new TravelSponsorInfo(); 
		travelSponsor.setAwardAccount(awardAccount);

		// Set the travel sponsor to the trip list
		tripList.setTravelSponsorInfo(travelSponsor);
		// Add a sample trip costing 20000 miles (not enough miles)
		Trip trip = TestAwardPricerUserMilesValidationCheck.createTrip(20000);
		tripList.addTrip(trip);

		// Validate, expected result:an error is generated (user does not have enough miles)
		UserMilesValidationService milesValidationService = new UserMilesValidationService();
		try {
			milesValidationService.postProcess(m_flexPricerContext, tripList);
		} catch (FareFunctionalException ffe) {
			isFareFunctionalExceptionThrown = true;
		}
		
		// Assert
		Assert.assertTrue("FareFunctionalException correctly thrown", isFareFunctionalExceptionThrown);
		
		return;
	}
	
	
	
	@Test
	public void testUserMilesValidationNOKWarning() throws Exception {
		
		// Force Warning
		m_siteContext. putParameter ("SITE_FAR_VALID_REDEM_TYPE", "WARNING");

		// With WARNING, the same 10000 against 20000 shortfall must not throw, because the call is
		// not guarded here; it is expected as an entry in the context's error list instead.
		TripList tripList = new TripList();
		tripList.setTravellerGroup(TestAwardPricerUserMilesValidationCheck.createTravellerGroup());

		// Prepare the award account
		AwardAccount awardAccount = new AwardAccount();
		awardAccount.setMilesBalance(new Integer(10000));
		// Add the accound to the account pool of the travel sponsor
		TravelSponsorInfo travelSponsor = new TravelSponsorInfo(); 
		travelSponsor.setAwardAccount(awardAccount);

		// Set the travel sponsor to the trip list
		tripList.setTravelSponsorInfo(travelSponsor);
		// Add a sample trip costing 20000 miles (not enough miles)
		Trip trip = TestAwardPricerUserMilesValidationCheck.createTrip(20000);
		tripList.addTrip(trip);

		// Validate (user does not have enough miles)
		UserMilesValidationService milesValidationService = new UserMilesValidationService();
		milesValidationService.postProcess(m_flexPricerContext, tripList);
		
		// Assert
		Assert.assertTrue(m_flexPricerContext.getErrorList().iterator().hasNext());
		
		return;
	}

	
	
	/**
	 * Builds a trip whose amount holds only the miles cost created by MilesHelper.
	 */
	static Trip createTrip(int milesCost) {
		Trip trip = new Trip();
		
		Amount amount = new Amount();
		Miles miles = MilesHelper.create(milesCost);
		amount.setMiles(miles);
		
		trip.setAmount(amount);
		return trip;
	}
	
	
	
	/**
	 * Returns an empty group; the tests only need the trip list to carry a non-null traveller
	 * group.
	 */
	static TravellerGroup createTravellerGroup() {
		return new TravellerGroup();
	}
	
}
