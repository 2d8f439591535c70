package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * J63: the air fare search of the MultiSearch bean, sent to the TravelShopper bean, whose
 * MasterPricer connector answers the public fares.
 */
public class MultiSearchFareSearchTest {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    @Test
    public void theRoundTripComesBackCheapestFirst() throws Exception {
        SearchRequest request = new SearchRequest();
        request.setOutboundDepAirport("NCE");
        request.setOutboundArrAirport("PAR");
        request.setInboundDepAirport("PAR");
        request.setInboundArrAirport("NCE");
        request.setDepDate(new DsDate("15062030"));
        request.setReturnDate(new DsDate("22062030"));
        request.setWantOneWay(Boolean.FALSE);
        request.setNbAdults(Integer.valueOf(1));
        request.setServiceClass("All");
        request.setWantPublicFares(Boolean.TRUE);
        request.setCurrencyCode("EUR");
        MultiSearchConfiguration configuration = new MultiSearchConfiguration();
        MultiSearchConfiguration.Providers.Provider mp = configuration.getProviders().getItem(0);
        mp.setCode("MP");
        mp.setAvailable(Boolean.TRUE);
        mp.setMaxRecommendations(Integer.valueOf(10));
        mp.getGDSLowFareSearchesList().getItem(0).setCode("MP");
        CSConnectorContext connector = new CSConnectorContext();
        connector.setOfficeId("NCE1A0955");
        connector.setDistChannelId("");
        connector.setLanguageCode("GB");
        MultiSearch bean = EmbeddedContainer.home(s_context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create();
        CommonResponse response = bean.processSearch(request, configuration, connector);
        Assert.assertEquals(0, response.getErrorList().getList().getSize());
        // one recommendation for each combination of the flights of an airline, cheapest first
        CommonResponse.Recommendations recommendations = response.getRecommendations();
        Assert.assertEquals(9, recommendations.getSize());
        Recommendation cheapest = recommendations.getItem(0);
        Assert.assertEquals("MP", cheapest.getProvider());
        Assert.assertEquals("K", cheapest.getSeatClass());
        Assert.assertEquals(2, cheapest.getFlights().getSize());
        Assert.assertEquals(145.0, cheapest.getFare().getTotalFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(39.6, cheapest.getFare().getTotalTaxAmount().doubleValue(), 0.001);
        Assert.assertEquals("ADT: KSAVERFR, KSAVERFR", cheapest.getFare().getAllFareBasisCodesPerPax());
        Assert.assertEquals(420.0, recommendations.getItem(8).getFare().getTotalFareAmount().doubleValue(), 0.001);
        // the session keeps the handle of the TravelShopper bean for the polling
        Assert.assertTrue(response.getXternalProvidersData().getItem(0).getTSEjbHandle().getValue().length() > 0);
    }
}
