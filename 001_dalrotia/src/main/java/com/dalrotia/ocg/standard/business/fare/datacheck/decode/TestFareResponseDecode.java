package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;

/**
 * Tests FareResponseDecode and PricingResponseDecode on the site TEST of configuration.xml.
 */
public class TestFareResponseDecode
{
    /** @return a reply whose part under the key has a ticket of the negotiated fare type RN */
    private static DataMap reply(String key)
    {
        DataMap response = new DataMap();
        DataMap ticket = response.putSubDataMap(key).addSubDataMap("LIST_PNR").addSubDataMap("LIST_TRAVELLER_TYPE");
        ticket.putSubDataMap("FARE_TYPE").put("CODE", "RN");
        return response;
    }

    /**
     * The site has no name for the negotiated fare type RN, so the decode of the trip fare fails:
     * the caller's reply gets the message and the failed status, and keeps the trip fare.
     */
    @Test
    public void failedDecodeIsReportedInTheReply() throws Exception
    {
        DataMap response = reply("TRIP_FARE");

        new FareResponseDecode(new DataMap()).decode(response, EmbeddedContainer.site());

        assertEquals("FAIL", response.getString("TX_STATUS"));
        assertEquals(1, response.getDataList("LIST_MSG").size());
        assertNotNull(response.getDataMap("TRIP_FARE"));
    }

    /** The same failure in the decode of the trip pricing is reported in the caller's reply too. */
    @Test
    public void failedPricingDecodeIsReportedInTheReply() throws Exception
    {
        DataMap response = reply("TRIP_PRICING");

        new PricingResponseDecode(new DataMap()).decode(response, EmbeddedContainer.site());

        assertEquals("FAIL", response.getString("TX_STATUS"));
        assertEquals(1, response.getDataList("LIST_MSG").size());
        assertNotNull(response.getDataMap("TRIP_PRICING"));
    }
}
