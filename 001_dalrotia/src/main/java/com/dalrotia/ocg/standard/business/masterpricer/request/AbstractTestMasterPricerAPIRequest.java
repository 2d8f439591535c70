/*
 * JUnit base case that holds the availability input and product preference shared by the master
 * pricer request tests. setupMembers builds both from the pieces a subclass prepares, and
 * createMasterPricerAPIRequest wraps them in a standard request on a mock command context whose
 * site context first receives the traveller type table. tearDown clears both fields after each
 * test.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.AvailabilityInputHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public abstract class AbstractTestMasterPricerAPIRequest extends
		ExtendedTestCase {

	/**
	 * the site context key of the traveller type list 
	 */
	public static final String NO_SL_TRAVELLER_TYPE_LIST = "NO_SL_TRAVELLER_TYPE_LIST";

	/**
	 * Set only by setupMembers and cleared in tearDown; stays null until a subclass initializer
	 * runs.
	 */
	protected CoreAvailabilityInput m_coreAvailityInput;
	protected ProductPreference m_productOption;

	public AbstractTestMasterPricerAPIRequest(String testname) {
		super(testname);
	}

	/**
	 * Builds the availability input and product preference used by the tests.
	 */
	protected final void setupMembers(Traveller[] travellers,
			RequestedTransportationElement[] requestedElements,
			GlobalAvailabilityPreference globalAvailabilityPreference,
			RequestedElementSet[] requestedElementSets, int maxNumRecomm,
			PricingOption pricingOption) {

		// Built as a complex itinerary measured in kilometres; the first and fifth arguments are
		// passed as null.
		m_coreAvailityInput = AvailabilityInputHelper.createCoreAvailabilityInput(
				null, travellers, requestedElements,
				TripTypeEnum.COMPLEX_ITINERARY, null,
				DistanceUnitEnum.KILOMETERS);

		// Standard air product; maxNumRecomm is boxed into an Integer, and the boolean flag is
		// always false here.
		m_productOption = ProductPreferenceHelper.createProductPreference(null,
				ProductTypeEnum.STANDARD_AIR,
				null,
				false, new Integer(maxNumRecomm), globalAvailabilityPreference,
				requestedElementSets, null, pricingOption);
	}

	/**
	 * This method is used to create the master pricer API request
	 * 
	 * @param journeyAndTravellerGroup
	 * @param productOption
	 * @return MasterPricerRequest
	 * @throws FareInvalidConfigException 
	 */
	static MasterPricerRequest createMasterPricerAPIRequest(
			CoreAvailabilityInput journeyAndTravellerGroup,
			ProductPreference productOption)
			throws FareInvalidConfigException {
		// The single-argument mock context supplies its own site context; the cast below requires
		// getParameterContext to return a MockSiteContext.
		CommandContext mockCommandContext = new MockFareDrivenCommandContext(
				journeyAndTravellerGroup);

		// to have the REPRESENTATIVE types
		MockSiteContext siteContext = (MockSiteContext) (mockCommandContext.getParameterContext());
		// Registered before the request is constructed so the request sees the traveller type
		// table.
		siteContext.putDoubleStoreProcFromArray(NO_SL_TRAVELLER_TYPE_LIST, buildTravellerTypeList());
		
		return new MasterPricerAPIRequestImpl(journeyAndTravellerGroup,
				productOption, mockCommandContext);
	}

	/**
	 * Helper used to build an equivalent of ArrayList<String[]>
	 */
	public static String[][] buildTravellerTypeList() {

		// the order and data fields of the array are crucial ...
		String[][] travellers = { 
				{ "GVT", "Government", "Y", "GVT", "Y", "N", "ADT" },
				{ "YTH", "Youth", "Y", "ZZ", "Y", "Y", "ADT" },
				{ "CHD", "Child (2-11)", "N", "CH", "Y", "Y", "CHD" },
				{ "ADT", "Adult", "Y", "ADT", "Y", "N", "ADT" },
				{ "INF", "Infant (0-1)", "N", "IN", "Y", "Y", "INF" },
				{ "MIL", "Military", "Y", "MIL", "Y", "N", "ADT" }};

		// A new array is created on every call, so changes by one caller do not reach the next.
		return travellers;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception {
		// Fields are nulled so a later test cannot reuse inputs built for an earlier one.
		super.tearDown();
		m_coreAvailityInput = null;
		m_productOption = null;
	}

	
}
