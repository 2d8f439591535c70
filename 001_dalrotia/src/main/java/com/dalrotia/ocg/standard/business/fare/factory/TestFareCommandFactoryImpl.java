/*
 * Checks that FareCommandFactoryImpl picks the informative pricing command class from its second
 * boolean argument, using a mocked request that reports version "12.4".
 */
package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.InformativeBestPricingCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.InformativePricingCommandImpl;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Unit test class. Test the creation of the InformativePricingCommand.
 */
public class TestFareCommandFactoryImpl {
	/**
	 * Test the creation of InformativePricingCommand depending on the configuration.
	 */
	@Test
	public void testNewInformativePricingCommand() {
		FareCommandFactoryImpl factory = new FareCommandFactoryImpl();
		MockFareContext fareContext = new MockFareContext();
		// The cast holds only while MockFareContext hands back a MockSiteContext; any other site
		// context type throws ClassCastException here.
		MockSiteContext context = (MockSiteContext) fareContext.getSiteContext();
		InformativePricingRequestCommonInterface refPriceRequest = Mockito.mock(InformativePricingRequestCommonInterface.class);
		// Both flag values are stubbed so the factory sees "12.4" whichever flag it passes; an
		// unstubbed String call on a Mockito mock returns null.
		Mockito.when(refPriceRequest.getInformativePricingVersion(false)).thenReturn("12.4");
		Mockito.when(refPriceRequest.getInformativePricingVersion(true)).thenReturn("12.4");
		// Second argument false is expected to yield the best-pricing command.
		Assert.assertTrue(factory.newInformativePricingCommand(false, false, refPriceRequest)instanceof InformativeBestPricingCommandImpl); 
		// Flipping only the second argument to true must switch to the plain pricing command.
		Assert.assertTrue(factory.newInformativePricingCommand(false, true, refPriceRequest)instanceof InformativePricingCommandImpl); 
	}
}
