/*
 * Unit tests for PricingPreferenceHelper. The request-type checks use a PricingPreference mock
 * that holds a single command-and-option at index 0 and vary its command id. The tests expect 4 to
 * mean upsell and 5 to mean rebooking, while 5 is not an upsell and 6 is not a rebooking. The TPOS
 * and award switches are read from SiteContext mocks built by getMockSiteContext. The miles and
 * miles-and-cash checks build real PricingRequest object chains whose only setting is the
 * requested pricing type.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * <code>TestPricingPreferenceHelper</code> set of junits for the the class <code>PricingPreferenceHelper</code>
 *
 */
public class TestPricingPreferenceHelper {

	PricingPreference mockPricingPreference;
	PricingCommandAndOption mockPricingCommandAndOption;
	PricingOption mockPricingOption;
	
	@Before	
	public void setUp(){
		mockPricingPreference = Mockito.mock(PricingPreference.class);
		mockPricingCommandAndOption = Mockito.mock(PricingCommandAndOption.class);
		mockPricingOption = Mockito.mock (PricingOption.class);		
	}


	/**
	 * Test for Upsell Pricing request
	 */
	@Test
	public void testIsUpsellPricingRequest(){
		
		// The preference is stubbed to report a list of size 1 and to return the mock at index 0,
		// so the helper sees exactly one command-and-option.
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(4);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionListSize()).thenReturn(1);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionAt(0)).thenReturn(mockPricingCommandAndOption);
		
		Assert.assertTrue(PricingPreferenceHelper.isUpsellPricingRequest(mockPricingPreference));

		
		// Re-stubbing the same calls replaces the earlier answers; only the command id changes,
		// from 4 to 5.
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(5);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionListSize()).thenReturn(1);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionAt(0)).thenReturn(mockPricingCommandAndOption);
		
		Assert.assertFalse(PricingPreferenceHelper.isUpsellPricingRequest(mockPricingPreference));

	}
	

	/**
	 * Builds a mock SiteContext
	 * @return SiteContext.
	 * @throws KeyNotFoundException
	 * @throws RemoteException
	 */
	private SiteContext getMockSiteContext(String parameter, boolean value)throws KeyNotFoundException, RemoteException
	{
		SiteContext siteContext = Mockito.mock(SiteContext.class);
		Mockito.when(siteContext.getBooleanParameter(parameter)).thenReturn(new Boolean(value));

		// Both the one-argument and the default-taking overload of getBooleanParameter are stubbed
		// for the same key, so either form of lookup yields value. With value false, the default
		// argument is false too.
		Mockito.when(siteContext.getBooleanParameter(parameter, value))
		.thenReturn(new Boolean(value));
		
		return siteContext;
	}
	
	/**
	 * This method will test for TPOS.
	 * @throws RemoteException 
	 * @throws KeyNotFoundException 
	 */
	@Test
	public void testIsTposEnabled() throws KeyNotFoundException, RemoteException
	{

		// Nothing is stubbed on this mock, so the helper sees only Mockito's default answers and
		// is expected to report TPOS as off.
		SiteContext siteContext = Mockito.mock(SiteContext.class);
		Assert.assertFalse(PricingPreferenceHelper.isTposEnabled(siteContext));
		
		// The flag key is SITE_TPOS_ENABLED; false must keep TPOS off and true must turn it on.
		Assert.assertFalse(PricingPreferenceHelper.isTposEnabled(getMockSiteContext("SITE_TPOS_ENABLED", false)));
		Assert.assertTrue(PricingPreferenceHelper.isTposEnabled(getMockSiteContext("SITE_TPOS_ENABLED", true)));
	}

	/**
	 * This method will test for Awarding
	 * @throws RemoteException 
	 * @throws KeyNotFoundException 
	 */
	@Test
	public void testIsAwardEnabled() throws KeyNotFoundException, RemoteException{

		// As with TPOS, an unstubbed mock must read as award disabled; the flag key here is
		// SITE_AWD_ENABLED.
		SiteContext siteContext = Mockito.mock(SiteContext.class);
		Assert.assertFalse(PricingPreferenceHelper.isAwardEnabled(siteContext));
		
		Assert.assertFalse(PricingPreferenceHelper.isAwardEnabled(getMockSiteContext("SITE_AWD_ENABLED", false)));
		Assert.assertTrue(PricingPreferenceHelper.isAwardEnabled(getMockSiteContext("SITE_AWD_ENABLED", true)));

	}
	
	/**
	 * This method will test for Miles Only Request.
	 */
	@Test
	public void testAwardRequest() {
		// Real objects are chained from request to preference to command-and-option to option,
		// with no command id set. The only setting made is the MILES requested pricing type, which
		// the test expects to mark an award request.
		PricingRequest pricingRequest = new PricingRequest();
		PricingPreference preference = new PricingPreference();
		PricingOption pricingOption = new PricingOption();
		pricingOption.setRequestedPricingType(RequestedPricingTypeEnum.MILES);
		PricingCommandAndOption commandAndOption = new PricingCommandAndOption();
		commandAndOption.setPricingOption(pricingOption);
		preference.addPricingCommandAndOption(commandAndOption);
		pricingRequest.setPricingPreference(preference);
		Assert.assertTrue(PricingPreferenceHelper.isAwardRequest(pricingRequest));		
	}
	
	/**
	 * This method will test for Miles and Cash Request.
	 */
	@Test
	public void testMilesAndCash() {
		PricingRequest pricingRequest = new PricingRequest();
		PricingPreference preference = new PricingPreference();
		PricingOption pricingOption = new PricingOption();
		// This uses the same chain as testAwardRequest, with MILESANDCASH as the requested pricing
		// type.
		pricingOption.setRequestedPricingType(RequestedPricingTypeEnum.MILESANDCASH);
		PricingCommandAndOption commandAndOption = new PricingCommandAndOption();
		commandAndOption.setPricingOption(pricingOption);
		preference.addPricingCommandAndOption(commandAndOption);
		pricingRequest.setPricingPreference(preference);
		Assert.assertTrue(PricingPreferenceHelper.isMilesAndCash(pricingRequest));		
	}

	/**
	 * This method will test for Rebooking request.
	 */
	@Test
	public void testIsRebookingRequest(){
		
		// Command id 5 is expected to mark a rebooking and 6 not, with the single-entry list
		// stubbed as in testIsUpsellPricingRequest.
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(5);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionListSize()).thenReturn(1);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionAt(0)).thenReturn(mockPricingCommandAndOption);
		
		Assert.assertTrue(PricingPreferenceHelper.isRebookingRequest(mockPricingPreference));

		
		Mockito.when(mockPricingCommandAndOption.getCommandId()).thenReturn(6);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionListSize()).thenReturn(1);
		Mockito.when(mockPricingPreference.getPricingCommandAndOptionAt(0)).thenReturn(mockPricingCommandAndOption);
		
		Assert.assertFalse(PricingPreferenceHelper.isRebookingRequest(mockPricingPreference));

	}

}
