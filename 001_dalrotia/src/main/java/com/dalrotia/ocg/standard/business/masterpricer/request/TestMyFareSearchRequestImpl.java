package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.easymock.PowerMock;
import org.powermock.api.support.membermodification.MemberMatcher;
import org.powermock.api.support.membermodification.MemberModifier;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * The PowerMock runner and PrepareForTest are needed to stub and suppress methods of
 * MyFareSearchRequestImpl that its constructor calls.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(MyFareSearchRequestImpl.class)
public class TestMyFareSearchRequestImpl {

	@BeforeClass
	public static void setUpBeforeClass() {
	}

	@Before
	public void setUp() {
		// Stubbed before each test so the constructor always sees false from
		// initisPtcListToBeTruncated.
		PowerMock.stub(PowerMock.method(MyFareSearchRequestImpl.class, "initisPtcListToBeTruncated")).toReturn(false);
	}

	@After
	public void tearDown() {
	}

	@AfterClass
	public static void tearDownAfterClass() {
	}
	
	/**
	 * Radius search / CrossBorderConsideration At leg level
	 * -  At itinerary level : The cross Border must be equal to TRUE 
	 */
	@Test     
	public void testRadius_radiusCrossBorderForAll() {  
		//Radius is defined for each leg
		boolean[][][] testData = {{{true,true},{true,true}},{{true,true},{true,true}}};
		// testData is indexed [bound][0 = from, 1 = to][0 = radius, 1 = cross border]; every
		// location has both set, so the result is true.
		CoreAvailabilityInput coreAvailabilityInput = prepareRadiusTests(testData);
		MyFareSearchRequestImpl myFareSearchRequestImpl = initMyFareSearchRequestImpl(coreAvailabilityInput);		
		Assert.assertTrue("The cross border option must be defined at itinerary level.", myFareSearchRequestImpl.hasItineraryCrossBorder());
		
	}

	/**
	 * Radius search / CrossBorderConsideration At leg level
	 * -  At itinerary level : The cross Border must be equal to FALSE
	 */
	@Test
	public void testRadius_radiusForAllCrossBorderForSome() {
		//Radius is defined for each leg
		boolean[][][] testData = {{{true,true},{true,true}},{{true,false},{true,true}}};        
		CoreAvailabilityInput coreAvailabilityInput = prepareRadiusTests(testData);
		MyFareSearchRequestImpl myFareSearchRequestImpl = initMyFareSearchRequestImpl(coreAvailabilityInput);
		// One location has a radius without cross border, which is enough to make the result
		// false.
		Assert.assertFalse("The cross border option must not be defined at itinerary level.", myFareSearchRequestImpl.hasItineraryCrossBorder());
	}

	/**
	 * Radius search / CrossBorderConsideration At leg level
	 * -  At itinerary level : The cross Border must be equal to TRUE 
	 */
	@Test
	public void testRadius_radiusCrossBorderForSome() {
		//Radius is defined for some legs
		boolean[][][] testData = {{{false,false},{true,true}},{{false,false},{false,false}}};
		CoreAvailabilityInput coreAvailabilityInput = prepareRadiusTests(testData);
		MyFareSearchRequestImpl myFareSearchRequestImpl = initMyFareSearchRequestImpl(coreAvailabilityInput);
		// Only one location has a radius and it has cross border; locations without radius do not
		// count, so the result is true.
		Assert.assertTrue("The cross border option must be defined at itinerary level.", myFareSearchRequestImpl.hasItineraryCrossBorder());
	}

	/**
	 * Radius search / CrossBorderConsideration At leg level
	 * -  At itinerary level : The cross Border must be equal to FALSE
	 */
	@Test
	public void testRadius_radiusForNoneAndCrossBorderForNone() {
		//Radius is defined for no leg
		boolean[][][] testData = {{{false,false},{false,false}},{{false,false},{false,false}}};
		CoreAvailabilityInput coreAvailabilityInput = prepareRadiusTests(testData);
		MyFareSearchRequestImpl myFareSearchRequestImpl = initMyFareSearchRequestImpl(coreAvailabilityInput);
		// With no radius anywhere, the result is false even though no cross border is missing.
		Assert.assertFalse("The cross border option must not be defined at itinerary level.", myFareSearchRequestImpl.hasItineraryCrossBorder());
	}

	/**
	 * Radius search / CrossBorderConsideration At leg level
	 * -  At itinerary level : The cross Border must be equal to FALSE
	 */
	@Test
	public void testRadius_radiusForSomeAndCrossBoderWithNoRadiusForSomeOthers() {
		//Radius is defined for some legs
		boolean[][][] testData = {{{false,false},{false,true}},{{false,true},{true,false}}};
		CoreAvailabilityInput coreAvailabilityInput = prepareRadiusTests(testData);
		MyFareSearchRequestImpl myFareSearchRequestImpl = initMyFareSearchRequestImpl(coreAvailabilityInput);
		// Cross border set only where there is no radius does not count, and one radius location
		// lacks it, so the result is false.
		Assert.assertFalse("The cross border option must not be defined at itinerary level.", myFareSearchRequestImpl.hasItineraryCrossBorder());
	}

	/**
	 * Suppression is set before construction so these constructor steps are skipped and only the
	 * radius and cross border inputs take effect.
	 */
	private CoreAvailabilityInput prepareRadiusTests(boolean[][][] testData) {
		// suppress methods internally called during the constructor that are not under test
		MemberModifier.suppress(MemberMatcher.methods(MyFareSearchRequestImpl.class, "initListOfTravelers",
				"getNumberOfNonInfant", "initializeAvailabilityPreferences",
				"initCarrierSetsForITAPrecheck", "initializePricingOptions",
				"getWithholdTaxSurcharge", "initIsExcludesLowCostCarrier", "initializeFareSelectionWithFareFamilies"));

		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		
		// One requested element is added per bound, each with its own from and to locations.
		for (int boundIndex = 0; boundIndex < testData.length; boundIndex++) {
			RequestedTransportationElement requestedTransportationElement = new RequestedTransportationElement();
			coreAvailabilityInput.addElement(requestedTransportationElement);

			RequestedLocation from = new RequestedLocation();
			requestedTransportationElement.setFrom(from);
			RequestedLocation to = new RequestedLocation();
			requestedTransportationElement.setTo(to);
			// FROM RADIUS
			if (testData[boundIndex][0][0])
				from.setRadius(75);
			// FROM CROSS BORDER
			if (testData[boundIndex][0][1])
				from.setCrossBorder(Boolean.TRUE);
			// TO RADIUS
			if (testData[boundIndex][1][0])
				to.setRadius(75);
			// TO CROSS BORDER
			if (testData[boundIndex][1][1])
				to.setCrossBorder(Boolean.TRUE);
		}
		return coreAvailabilityInput;
	}

	
	private MyFareSearchRequestImpl initMyFareSearchRequestImpl(CoreAvailabilityInput coreAvailabilityInput) {
		
		// An anonymous subclass replaces the database parameter lookup; the third constructor
		// argument is passed as null.
		return new MyFareSearchRequestImpl(
				coreAvailabilityInput, Mockito.mock(ProductPreference.class), null, Mockito.mock(CommandContext.class)) {
			
			// fare family parameters are disabled, all other parameters are enabled
			@Override
			protected Boolean getBooleanParameterFromDB(CommandContext commandContext, String parameter) {
				// Only these two fare family switches read false; any other parameter reads true.
				if (parameter.equals("SITE_FD_ACTIVATE_FF_DESC") || parameter.equals("SITE_ACTIVATE_FARE_FAMILY")) {
					return false;
				}
				return true;
			}
			
		};
		
	}
	
}
