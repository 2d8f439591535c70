package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;

/**
 * Tests PricingResponseDecode on the site TEST of configuration.xml.
 */
public class TestPricingResponseDecode
{
    /**
     * The site has no name for the negotiated fare type RN, so the decode of the trip pricing fails:
     * the caller's reply gets the message and the failed status, and keeps the trip pricing.
     */
    @Test
    public void failedDecodeIsReportedInTheReply() throws Exception
    {
        SiteContext siteContext =
            (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK("TEST", "GB"));
        DataMap response = new DataMap();
        DataMap ticket = response.putSubDataMap("TRIP_PRICING").addSubDataMap("LIST_PNR").addSubDataMap("LIST_TRAVELLER_TYPE");
        ticket.putSubDataMap("FARE_TYPE").put("CODE", "RN");

        new PricingResponseDecode(new DataMap()).decode(response, siteContext);

        assertEquals("FAIL", response.getString("TX_STATUS"));
        assertEquals(1, response.getDataList("LIST_MSG").size());
        assertNotNull(response.getDataMap("TRIP_PRICING"));
    }
}
