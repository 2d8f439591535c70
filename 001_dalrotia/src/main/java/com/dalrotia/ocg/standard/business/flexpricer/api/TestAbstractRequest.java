/*
 * Checks how a flex pricer request picks its commercial fare families from the Search and the
 * RequestSpecificOptions it is built with. Both tests use MockAbstractRequest as the concrete
 * request and show that a deduced value on the Search takes precedence over the codes added to the
 * options.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import org.junit.Assert;
import org.junit.Test;

public class TestAbstractRequest {

    @Test
    public void testGetNumberOfCommercialFareFamily() {
        Search search = new Search();
        search.createDestination();

        RequestSpecificOptions requestSpecificOptions = new RequestSpecificOptions();
        AbstractFlexPricerRequestImpl abstractRequest = new MockAbstractRequest(
                new TravellerGroup(), search, new RequestOptions(),
                requestSpecificOptions, null);

        // With no codes added and no deduced value, the count is 0.
        Assert.assertEquals(abstractRequest.getNumberOfCommercialFareFamily(), 0L);

        requestSpecificOptions.addCommercialFareFamily("CFF1");
        requestSpecificOptions.addCommercialFareFamily("CFF2");

        abstractRequest = new MockAbstractRequest(
                new TravellerGroup(), search, new RequestOptions(),
                requestSpecificOptions, null);
        Assert.assertEquals(abstractRequest.getNumberOfCommercialFareFamily(), 2L);

        // Once the Search has a deduced value the count drops to 1, even though the options still
        // hold the two codes added above.
        search.setDeducedCFF("DEDUCEDCFF1");
        abstractRequest = new MockAbstractRequest(
                new TravellerGroup(), search, new RequestOptions(),
                requestSpecificOptions, null);
        Assert.assertEquals(abstractRequest.getNumberOfCommercialFareFamily(), 1L);
    }

    @Test
    public void testGetCommercialFareFamily() {
        String deducedCFF1 = "DEDUCEDCFF1";
        String deducedCFF2 = "DEDUCEDCFF2";

        String code1 = "CODE1";
        String code2 = "CODE2";
        String code3 = "CODE3";

        RequestSpecificOptions requestSpecificOptions = new RequestSpecificOptions();
        requestSpecificOptions.addCommercialFareFamily(code1);
        requestSpecificOptions.addCommercialFareFamily(code2);
        requestSpecificOptions.addCommercialFareFamily(code3);

        Search search = new Search();
        search.createDestination();

        AbstractFlexPricerRequestImpl abstractRequest = new MockAbstractRequest(
                new TravellerGroup(), search, new RequestOptions(),
                requestSpecificOptions, null);

        // The deduced value is set after the request is built and still shows at index 0, and
        // replacing it in the next step changes the result, so the request is expected to read the
        // Search on each call.
        search.setDeducedCFF(deducedCFF1);
        Assert.assertTrue(abstractRequest.getCommercialFareFamily(0).equals(deducedCFF1));

        search.setDeducedCFF(deducedCFF2);
        Assert.assertTrue(abstractRequest.getCommercialFareFamily(0).equals(deducedCFF2));

        // Clearing the deduced value to null makes the lookup fall back to the option codes,
        // returned by index in the order they were added.
        search.setDeducedCFF(null);

        Assert.assertTrue(abstractRequest.getCommercialFareFamily(0).equals(code1));
        Assert.assertTrue(abstractRequest.getCommercialFareFamily(1).equals(code2));
        Assert.assertTrue(abstractRequest.getCommercialFareFamily(2).equals(code3));

    }
}
