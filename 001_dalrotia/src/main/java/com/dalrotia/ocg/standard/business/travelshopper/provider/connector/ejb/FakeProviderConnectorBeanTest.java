/*
 * Boots the embedded container and creates the fake provider connector bean under its fully
 * qualified JNDI name. It sends one availability input holding two requests, with two and three
 * empty target paths. The test expects as many responses as there are target paths in all
 * requests.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

/**
 * The fake provider, deployed in the container, answers one provider output per target
 * system of each request.
 */
public class FakeProviderConnectorBeanTest
{
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Only the count of target paths matters here: each added path is empty, and nothing else on
     * the preference is set.
     */
    private static ProductPreference request(int targetSystems)
    {
        ProductPreference request = new ProductPreference();
        for (int i = 0; i < targetSystems; i++)
        {
            request.addTargetSystem(new TargetSystemPath());
        }
        return request;
    }

    @Test
    public void oneOutputPerTargetSystemOfEveryRequest() throws Exception
    {
        FakeProviderConnector bean = EmbeddedContainer.home(s_context,
            "com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb.FakeProviderConnector",
            FakeProviderConnectorHome.class).create();
        AvailabilityInput input = new AvailabilityInput();
        input.addRequest(request(2));
        input.addRequest(request(3));
        // Worked number: two requests with 2 and 3 paths give 2 + 3 = 5 responses. The second
        // argument is passed as null.
        Assert.assertEquals(5, bean.processAvailability(input, null).getAvailabilityOutput().getResponsesSize());
    }
}
