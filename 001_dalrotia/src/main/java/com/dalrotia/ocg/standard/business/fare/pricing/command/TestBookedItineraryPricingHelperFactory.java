/*
 * Checks which BookedItineraryPricingCommand subclass
 * BookedItineraryPricingHelperFactory.getInstanceOfBookedItineraryPricingCommand returns for a
 * given PricingRequest. getPricingRequest builds a request holding one PricingCommandAndOption
 * whose command id, segment option, global fare basis and response type vary per case. setUp
 * supplies a Mockito CommandContext whose getSiteContext returns a mocked SiteContext. Each test
 * calls the factory with that context and asserts the concrete command type with instanceof, while
 * testAwardPricingRequest swaps in its own SiteContext mock before building a miles request by
 * hand.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestBookedItineraryPricingHelperFactory extends ExtendedTestCase {

	/**
	 * Mocks rebuilt before each test; getSiteContext on the command context returns siteContext
	 * unless a test restubs it, as testAwardPricingRequest does.
	 */
	private CommandContext mockCommandContext=null;
	private SiteContext siteContext=null;
	
	/**
	 * Nulls for the segment option, fare basis or response type are passed straight to
	 * addPricingSegmentOption and to the option's setters, as in the all-null case of
	 * testIsItineraryPricingForBookingClassCommand.
	 */
	private PricingRequest getPricingRequest(int commandId,PricingSegmentOption pricingSegmentOption,String farebasis,
			PricingResponseTypeEnum pricingResponseType){
		PricingRequest pricingRequest =new PricingRequest();
		PricingPreference preference =new PricingPreference();
		PricingOption pricingOption = new PricingOption();
		pricingOption.addPricingSegmentOption(pricingSegmentOption);
		pricingOption.setGlobalFareBasis(farebasis);
		pricingOption.setPricingResponseType(pricingResponseType);
		
		PricingCommandAndOption commandAndOption=new PricingCommandAndOption();
		commandAndOption.setCommandId(commandId);
		commandAndOption.setPricingOption(pricingOption);
		
		preference.addPricingCommandAndOption(commandAndOption);
		pricingRequest.setPricingPreference(preference);
		
		return pricingRequest;
		
	}
	
    
	@Override
	@Before
    public void setUp()
    {
    	// Unstubbed boolean methods on these Mockito mocks return false, so any boolean parameter
    	// asked of the mocked site context comes back false unless a test stubs it.
    	mockCommandContext=Mockito.mock(CommandContext.class);
    	siteContext =Mockito.mock(SiteContext.class);
    	Mockito.when(mockCommandContext.getSiteContext()).thenReturn(siteContext);
    	
    }
	
    @Test
    public void testIsLowerFaresCommand(){
    	 // Command ids 1 and 3 with LOWEST_AVAILABLE_FARE, and with no segment option or fare
    	 // basis, are both expected to give the lower-fares command.
    	 PricingRequest pricingPreference =getPricingRequest(1, null,null,PricingResponseTypeEnum.LOWEST_AVAILABLE_FARE);
    	 BookedItineraryPricingCommand bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
    			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
    	 assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithLowerFaresCommand);
    	
    	 pricingPreference =getPricingRequest(3, null,null,PricingResponseTypeEnum.LOWEST_AVAILABLE_FARE);
    	 bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
    			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
    	 assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithLowerFaresCommand);
    }
    
    @Test
    public void testIsItineraryPricingForBookingClassCommand() throws KeyNotFoundException, RemoteException{
    	// PricingSegmentAirOption serves as the concrete PricingSegmentOption. With it, command id
    	// 0 with LIST_OF_FARE and command id 2 with LOWEST_AVAILABLE_FARE both map to the
    	// booking-class command.
    	PricingSegmentOption pricingSegmentOption=new PricingSegmentAirOption();
    	PricingRequest pricingPreference =getPricingRequest(0, pricingSegmentOption,null,PricingResponseTypeEnum.LIST_OF_FARE);
   	 	BookedItineraryPricingCommand bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
   			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
   	 	assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithBookingClassCommand);
   	 	
   	 	pricingPreference =getPricingRequest(2, pricingSegmentOption,null,PricingResponseTypeEnum.LOWEST_AVAILABLE_FARE);
   	 	bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
  			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
  	 	assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithBookingClassCommand);
  	 
  	 	// A request with no segment option, no fare basis and no response type still yields the
  	 	// booking-class command.
  	 	pricingPreference =getPricingRequest(0, null,null,null);
	 	bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
	 	assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithBookingClassCommand);
	 	
	 	// The same fare-basis request is checked after a Mockito.when for SITE_AUTO_FARE_BASIS_EN
	 	// with false, and again after one with true; the booking-class command is expected both
	 	// times.
	 	Mockito.when(FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_AUTO_FARE_BASIS_EN"))
		.thenReturn(false);
	 	
	 	pricingPreference =getPricingRequest(0, null,"ZAAABB",PricingResponseTypeEnum.LIST_OF_FARE);
	 	bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
	 	assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithBookingClassCommand);
	 	
	 	Mockito.when(FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_AUTO_FARE_BASIS_EN"))
		.thenReturn(true);
    
	 	pricingPreference =getPricingRequest(0, null,"ZAAABB",PricingResponseTypeEnum.LIST_OF_FARE);
	 	bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
	 	assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithBookingClassCommand);
    }
    
    @Test
    public void testIsUpsellPricingCommand(){
    	 // Command id 4 with UPSELL_FARE is expected to give the upsell command.
    	 PricingRequest pricingPreference =getPricingRequest(4, null,null,PricingResponseTypeEnum.UPSELL_FARE);
    	 BookedItineraryPricingCommand bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
    			 getInstanceOfBookedItineraryPricingCommand(pricingPreference,mockCommandContext);
    	 assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithUpsellCommand);

    	
    }

    @Test
    public void testAwardPricingRequest() throws KeyNotFoundException, RemoteException{
    	 // This local mock shadows the field. SITE_TPOS_ENABLED and SITE_AWD_ENABLED are stubbed
    	 // true for both the one- and two-argument getBooleanParameter forms, so the answer is the
    	 // same whichever form the factory calls.
    	 SiteContext siteContext=Mockito.mock(SiteContext.class);
    	 
    	 Mockito.when(siteContext.getBooleanParameter("SITE_TPOS_ENABLED")).thenReturn(new Boolean(true));
    	 Mockito.when(siteContext.getBooleanParameter("SITE_TPOS_ENABLED", true)).thenReturn(new Boolean(true));
    	 Mockito.when(siteContext.getBooleanParameter("SITE_AWD_ENABLED")).thenReturn(new Boolean(true));
    	 Mockito.when(siteContext.getBooleanParameter("SITE_AWD_ENABLED", true)).thenReturn(new Boolean(true));
    	 
    	 // Restubbing replaces the answer set in setUp, so for this test getSiteContext returns
    	 // the local mock.
    	 Mockito.when(mockCommandContext.getSiteContext()).thenReturn(siteContext);
    	 
	     // Built by hand rather than with getPricingRequest, so no command id, segment option,
	     // fare basis or response type is set. Only MILES is requested, and the booking-class
	     // command is expected.
	     PricingRequest pricingRequest =new PricingRequest();
	     PricingPreference preference =new PricingPreference();
	     PricingOption pricingOption = new PricingOption();
	     pricingOption.setRequestedPricingType(RequestedPricingTypeEnum.MILES);
	     
	     PricingCommandAndOption commandAndOption=new PricingCommandAndOption();
	     commandAndOption.setPricingOption(pricingOption);
	     preference.addPricingCommandAndOption(commandAndOption);
	     pricingRequest.setPricingPreference(preference);
	     
	     BookedItineraryPricingCommand bookedItineraryPricingCommand=BookedItineraryPricingHelperFactory.
	    			 getInstanceOfBookedItineraryPricingCommand(pricingRequest,mockCommandContext);
	     
	     assertTrue(bookedItineraryPricingCommand instanceof BookedItineraryPricingWithBookingClassCommand);
    
    
    }
}
