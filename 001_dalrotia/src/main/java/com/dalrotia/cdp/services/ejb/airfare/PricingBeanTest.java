/*
 * Prices recommendations through the Pricing bean in the embedded container and checks the amounts
 * against hand-worked sums. Two tests use the hand-built two-flight web fare recommendation from
 * request(): one checks the total with the default card fee, the other the fee of one named card
 * type. The third test first runs a MultiSearch round-trip search and takes its second
 * recommendation together with the search's provider data. It prices that recommendation again and
 * expects the same amounts the search reported. Each test creates its own bean from the shared
 * naming context.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.airfare.TSPricingRequest;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The pricing of a web fare recommendation of the Webfare service's stand-in, and the fee of each
 * card type it can be paid with, and the pricing of a MasterPricer recommendation found by the
 * MultiSearch bean, through the Pricing bean deployed in the container.
 */
public class PricingBeanTest {

    /**
     * Naming context of the booted container, shared by all tests and closed once after them.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    /** @return the pricing request of the round trip of the late outbound and the inbound web fares */
    private static TSPricingRequest request() {
        // The recommendation names only its external flight ids and a single adult fare line; the
        // search supplies the two adults whom the price covers.
        Recommendation recommendation = new Recommendation();
        recommendation.setProvider("TS");
        recommendation.getFlights(true).getItem(0, true).setXternalFlightId("2");
        recommendation.getFlights().getItem(1, true).setXternalFlightId("4");
        recommendation.getFare(true).getPaxDetails(true).getItem(0, true).setPTC("ADT");
        SearchRequest search = new SearchRequest();
        search.setNbAdults(Integer.valueOf(2));
        search.setCurrencyCode("EUR");
        search.setCountryCode("GB");
        return new TSPricingRequest("TS", recommendation, "EUR", search, "", Boolean.FALSE);
    }

    /**
     * Office LON1A0100 with language GB; the MasterPricer test also blanks the distribution
     * channel on its own copy.
     */
    private static CSConnectorContext connector() {
        CSConnectorContext connector = new CSConnectorContext();
        connector.setOfficeId("LON1A0100");
        connector.setLanguageCode("GB");
        return connector;
    }

    @Test
    public void theRecommendationIsPricedWithTheFeeOfTheCard() throws Exception {
        Pricing bean = EmbeddedContainer.home(s_context, PricingHome.JNDI_NAME, PricingHome.class).create();
        Recommendation priced = bean.priceRecommendation(new ConnectorContext(), connector(), request());
        // The error list is checked first, so a refused pricing fails here and not as a wrong
        // amount.
        Assert.assertEquals(0, priced.getErrorList().getList().getSize());
        // two adults at 89.99 + 45.99, and the fee of the Visa card that pays when none is given
        Assert.assertEquals(274.46, priced.getFare().getTotalFareAmount().doubleValue(), 0.01);
        // Each adult pays 89.99 + 45.99 = 135.98, and the adult line holds both adults, 271.96.
        // The total is 2.50 higher, and that difference is the Visa fee.
        Assert.assertEquals(271.96, priced.getFare().getPaxDetails().getItem(0).getFareAmount().doubleValue(), 0.01);
    }

    @Test
    public void theMasterPricerRecommendationIsPricedForAdultsAndChild() throws Exception {
        // The one-way search of the other test becomes a round trip here: it gains the inbound
        // leg, a return date 67 days ahead and wantOneWay set to FALSE.
        SearchRequest search = MultiSearchFareSearchTest.oneWay("NCE", "PAR", 2, 1);
        search.setInboundDepAirport("PAR");
        search.setInboundArrAirport("NCE");
        search.setReturnDate(MultiSearchFareSearchTest.inDays(67));
        search.setWantOneWay(Boolean.FALSE);
        search.setWantPublicFares(Boolean.TRUE);
        search.setCurrencyCode("EUR");
        CSConnectorContext connector = connector();
        // The blank distribution channel applies to this connector only, and the same connector
        // serves both the search and the pricing.
        connector.setDistChannelId("");
        CommonResponse found = EmbeddedContainer.home(s_context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create()
            .processSearch(search, MultiSearchFareSearchTest.configuration(false), connector);
        // The second recommendation's fare, taxes and child amount are read before pricing, so
        // they can be compared with the priced values afterwards.
        Recommendation recommendation = found.getRecommendations().getItem(1);
        double searched = recommendation.getFare().getTotalFareAmount().doubleValue();
        double searchedTaxes = recommendation.getFare().getTotalTaxAmount().doubleValue();
        double searchedChild = recommendation.getFare().getPaxDetails().getItem(2).getFareAmount().doubleValue();
        // Provider "MP" and the first external provider data of the search are passed along with
        // the recommendation, with TRUE where the web fare request passes FALSE.
        TSPricingRequest request = new TSPricingRequest("MP", recommendation, "EUR", search, "", Boolean.TRUE, false,
            found.getXternalProvidersData().getItem(0));
        Pricing bean = EmbeddedContainer.home(s_context, PricingHome.JNDI_NAME, PricingHome.class).create();
        Recommendation priced = bean.priceRecommendation(new ConnectorContext(), connector, request);
        Assert.assertEquals(0, priced.getErrorList().getList().getSize());
        // the M fares of the round trip, 120.00 + 115.00, the child at three quarters: the amounts the search found
        Assert.assertEquals(646.25, priced.getFare().getTotalFareAmount().doubleValue(), 0.01);
        Assert.assertEquals(202.80, priced.getFare().getTotalTaxAmount().doubleValue(), 0.01);
        // Per adult, 120.00 + 115.00 = 235.00, and two adults make 470.00. The child at three
        // quarters pays 176.25, and 470.00 + 176.25 = 646.25.
        Assert.assertEquals(176.25, priced.getFare().getPaxDetails().getItem(2).getFareAmount().doubleValue(), 0.01);
        // The tight tolerance requires the pricing to return exactly what the search showed, not
        // just amounts near the worked sums above.
        Assert.assertEquals(searched, priced.getFare().getTotalFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(searchedTaxes, priced.getFare().getTotalTaxAmount().doubleValue(), 0.001);
        Assert.assertEquals(searchedChild, priced.getFare().getPaxDetails().getItem(2).getFareAmount().doubleValue(), 0.001);
    }

    @Test
    public void theCardTypeHasItsFee() throws Exception {
        Pricing bean = EmbeddedContainer.home(s_context, PricingHome.JNDI_NAME, PricingHome.class).create();
        // The same unchanged request() is used, and card type AX costs 6.50.
        Assert.assertEquals(6.50, bean.getCreditCardFee(new ConnectorContext(), connector(), "AX", request()).getFee().doubleValue(), 0.001);
    }
}
