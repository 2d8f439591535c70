package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/** Unit tests for CommonConfigCheck
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({FareDatabaseHandler.class})
public class TestCommonConfigCheck extends ExtendedTestCase {

	CommonConfigCheck commonConfigCheck = null; 
	
	SiteContext ctx;
	
	FlexPricerContext flexPricerContext;
	
	DataMap	outputDataMap;
	DataMap dataMap;
	ErrorList errorList;

	//Mock component
	FlowSignature fs;
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
	 */
	@Override
	@Before
	public void setUp() throws Exception
	{
        // Only getFlowSignature is stubbed on this mock. Every other call returns a Mockito
        // default.
        flexPricerContext = PowerMockito.mock(FlexPricerContext.class);
        
		// The check receives the mocked context, so the flow signature it reads is the mock fs.
		commonConfigCheck = new CommonConfigCheck(flexPricerContext);
      
        outputDataMap = new DataMap();
        dataMap = new DataMap();
        
        errorList = new ErrorList();

		//Mock FareDatabaseHandler
		PowerMockito.mockStatic(FareDatabaseHandler.class);

		//Mock FlowSignature
		fs = PowerMockito.mock(FlowSignature.class);			

		//Mock SiteContext
        ctx = PowerMockito.mock(SiteContext.class);
        
        // Each test stubs getBooleanParameter by signature alone. Every boolean parameter the
        // check reads, whatever its name, then gets the same value.
        PowerMockito.when(flexPricerContext.getFlowSignature()).thenReturn(fs);
	}
	
	//Initial product is "Award Pricer", feature FEATURE_AWARD_WITH_PUBLISHED_MILES is activated and FLEX_PRICER_PUBLISHED_MILES is activated
	public void testPublishedMilesAndAwardPricer() {
		//Stub the static method that activates FLEX_PRICER_PUBLISHED_MILES
        PowerMockito.stub(PowerMockito.method(FareDatabaseHandler.class, "getBooleanParameter", new Class[]{SiteContext.class, String.class})).toReturn(true);
         
		//Product is Award Pricer
		PowerMockito.when(fs.getInitialProduct()).thenReturn(1);
		//Booking Type is NOT Award Booking
		PowerMockito.when(fs.getBookingType()).thenReturn(0);
		//FEATURE_AWARD_WITH_PUBLISHED_MILES is active
		PowerMockito.when(fs.containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)).thenReturn(true);
		
		//Execute doCheck
		boolean result = commonConfigCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		// With the parameter on, only the award product with the feature active passes.
		assertTrue(result);
	}

	//Initial product is "Regular Pricer", feature FEATURE_AWARD_WITH_PUBLISHED_MILES is deactivated and FLEX_PRICER_PUBLISHED_MILES is activated
	public void testPublishedMilesAndNoAwardPricer() {
		//Stub the static method that activates FLEX_PRICER_PUBLISHED_MILES
        PowerMockito.stub(PowerMockito.method(FareDatabaseHandler.class, "getBooleanParameter", new Class[]{SiteContext.class, String.class})).toReturn(true);

		//Product is Regular Pricer
		PowerMockito.when(fs.getInitialProduct()).thenReturn(0);
		//Booking Type is Award Booking
		PowerMockito.when(fs.getBookingType()).thenReturn(1);
		//FEATURE_AWARD_WITH_PUBLISHED_MILES is not active
		PowerMockito.when(fs.containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)).thenReturn(false);
		
		//Execute doCheck
		boolean result = commonConfigCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
	
		//assert result, should fail
		assertError(errorList, 4004, 2671);
		// With the parameter on, the regular product with the feature off must fail with 4004 and
		// sub-error 2671.
		assertTrue(!result);
	
	}
	
	//Initial product is "Award Pricer", feature FEATURE_AWARD_WITH_PUBLISHED_MILES is activated and FLEX_PRICER_PUBLISHED_MILES is deactivated
	public void testNoPublishedMilesAndAwardPricer() {
		//Stub the static method so that FLEX_PRICER_PUBLISHED_MILES is deactivated
        PowerMockito.stub(PowerMockito.method(FareDatabaseHandler.class, "getBooleanParameter", new Class[]{SiteContext.class, String.class})).toReturn(false);
         
		//Product is Award Pricer
		PowerMockito.when(fs.getInitialProduct()).thenReturn(1);
		//Booking Type is NOT Award Booking
		PowerMockito.when(fs.getBookingType()).thenReturn(0);
		//FEATURE_AWARD_WITH_PUBLISHED_MILES is active
		PowerMockito.when(fs.containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)).thenReturn(true);
		
		//Execute doCheck
		boolean result = commonConfigCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
	
		//assert result, should fail
		assertTrue(!result);
		// With the parameter off, the award product with the feature active fails with the same
		// 4004 and sub-error 2671.
		assertError(errorList, 4004, 2671);
	
	}
	
	//Initial product is "Regular Pricer", feature FEATURE_AWARD_WITH_PUBLISHED_MILES is deactivated and FLEX_PRICER_PUBLISHED_MILES is deactivated
	public void testNoPublishedMilesAndNoAwardPricer() {
		//Stub the static method so that FLEX_PRICER_PUBLISHED_MILES is deactivated
        PowerMockito.stub(PowerMockito.method(FareDatabaseHandler.class, "getBooleanParameter", new Class[]{SiteContext.class, String.class})).toReturn(false);

		//Product is Regular Pricer
		PowerMockito.when(fs.getInitialProduct()).thenReturn(0);
		//Booking Type is Award Booking
		PowerMockito.when(fs.getBookingType()).thenReturn(1);
		//FEATURE_AWARD_WITH_PUBLISHED_MILES is not active
		PowerMockito.when(fs.containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)).thenReturn(false);
		
		//Execute doCheck
		boolean result = commonConfigCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
	
		//assert result, should succeed
		assertTrue(result);
	
	}
	
	// Same lookup as in the cabin test: finds the entry by main code, then compares the main code
	// and the sub-error number.
	private void assertError(ErrorList errorList, int error, int subError) {
		//Get an error from the error list
		com.dalrotia.ocg.framework.error.Error err = errorList.getError(error);
		
		//Assert that it is the right error
		assertTrue(err.getError() == error);
		
		//Assert that it is the right subError
		assertTrue(err.getSubError().getNumber() == subError);
		
	}
}
