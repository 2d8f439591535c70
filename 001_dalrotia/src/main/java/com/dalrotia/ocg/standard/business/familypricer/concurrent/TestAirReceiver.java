package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for AirReceiver.process.
 */
public class TestAirReceiver {

    /**
     * An availability input without destination list makes the availability fail: the response
     * carries the exception and still tells which request, and so which segment, it answers.
     */
    @Test
    public void testProcessFailedResponseKeepsItsRequest() {
        AirRequest request = new AirRequest("AirReceiver", 2, new DataMap(), null);

        Response response = new AirReceiver().process(request);

        Assert.assertNotNull(((AirResponse) response).getException());
        Assert.assertSame(request, response.getRequest());
    }
}
