/*
 * Checks that creating a BookedItineraryPricing throws IllegalArgumentException.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;

import org.junit.Test;

public class TestBookedItineraryPricing {


	@Test (expected=IllegalArgumentException.class)
    public void testProcessRequestForPriceWithoutPax() throws ApiException, 
    														RemoteException, 
    														CommandException{
   
		// The constructor call is the body's only statement, so the expected exception must come
		// from it.
		BookedItineraryPricing pricingProcess = new BookedItineraryPricing();
		
    }
}
