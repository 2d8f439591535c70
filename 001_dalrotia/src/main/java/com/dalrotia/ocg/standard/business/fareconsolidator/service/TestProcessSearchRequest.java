package com.dalrotia.ocg.standard.business.fareconsolidator.service;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.fareconsolidator.ejb.FareConsolidatorBeanTest;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

/**
 * The consolidator's fare search of ProcessSearchRequest, answered by the consolidator service
 * stand-in.
 */
public class TestProcessSearchRequest
{
    /**
     * The login error of the first of two target systems is nested under its output only, not
     * under the output of the second, whose search finds no fare from Madrid to Rome.
     */
    @Test
    public void testErrorOfATargetSystemStaysWithItsOutput() throws Exception
    {
        MockSiteContext site = new MockSiteContext("TEST", "GB")
        {
            private int m_reads;

            // the first login finds no service at the address that it reads
            public String getStringParameter(String key) throws KeyNotFoundException, RemoteException
            {
                return "SITE_PATHEO_SERVER_URL".equals(key) && m_reads++ == 0 ? "no address" : super.getStringParameter(key);
            }
        };
        site.putParameter("SITE_PATHEO_SERVER_URL", "https://consolidator.test/OTAService.asmx");
        site.putParameter("SITE_PATHEO_CNX_TIMEOUT", "60000");
        site.putParameter("SITE_PATHEO_LOGIN", "agent7");
        site.putParameter("SITE_PATHEO_PASSWORD", "secret7");
        AvailabilityInput request = FareConsolidatorBeanTest.search("MAD", "ROM");
        TargetSystemPath system = new TargetSystemPath();
        system.addSystem("ConsolidatorShopperOTA");
        ((ProductPreference) request.getRequestsIterator().next()).addTargetSystem(system);

        MiddlewareAvailabilityResponse response = new ProcessSearchRequest().processSearchRequest(request, site);
        Assert.assertEquals(1, response.getNestedErrors(response.getAvailabilityOutput().getResponseAt(0)).getElementCount());
        Assert.assertTrue(response.getNestedErrors(response.getAvailabilityOutput().getResponseAt(1)).isEmpty());
    }
}
