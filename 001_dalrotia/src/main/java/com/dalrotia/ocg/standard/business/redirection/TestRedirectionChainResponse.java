/*
 * Checks that a redirection chain response hands back the service and feature strings given to its
 * constructor. setUp builds a fresh response from the two constants before each test. Each test
 * then compares one getter against its constant.
 */
package com.dalrotia.ocg.standard.business.redirection;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestRedirectionChainResponse {

    private final static String s_service =
        "action.flexpricer.availability.FlexPricerAvailabilityDispatcherService";
    private final static String s_feature = "UPSELL";

    private RedirectionChainResponse m_response;

    /**
     * Init test environment
     */
    @Before
    public void setUp() {
        // Arguments go in the order service, then feature; swapping them would make both
        // assertions fail.
        m_response =
            new RedirectionChainResponse(
                s_service, s_feature);
    }

    /**
     * Test with the {@link RedirectionChainResponse#getService()} method.
     */
    @Test
    public void testGetService() {
        String result = m_response.getService();
        Assert.assertEquals(s_service, result);
    }

    /**
     * Test with the {@link RedirectionChainResponse#getFeature()} method.
     */
    @Test
    public void testGetFeature() {
        String result = m_response.getFeature();
        Assert.assertEquals(s_feature, result);
    }
}
