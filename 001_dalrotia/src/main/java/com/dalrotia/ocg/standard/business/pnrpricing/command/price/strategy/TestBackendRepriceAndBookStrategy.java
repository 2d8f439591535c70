/*
 * Checks that the backend reprice-and-book strategy creates a backend repricing requester as its
 * air pricing request. The JUnit 4 @Before method builds a new strategy before each test.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.ocg.standard.business.fare.backendrepricingprocess.BackendRepricingRequester;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestBackendRepriceAndBookStrategy 
{
    
    //Object under test
    BackendRepriceAndBookStrategy strategy;
    
    @Before
    public void setUp() throws Exception 
    {
        strategy = new BackendRepriceAndBookStrategy();
    }
    @Test
    public void testCreateAirPricingRequester()
    {
        // Both arguments are null, so this test checks only the type of the returned requester.
        CommonPricingRequest backendPriceRequest = strategy.createAirPricingRequester(null, null);
        Assert.assertTrue(backendPriceRequest instanceof BackendRepricingRequester);
    }

}
