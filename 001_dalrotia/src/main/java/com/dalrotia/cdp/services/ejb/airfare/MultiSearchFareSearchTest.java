/*
 * Integration tests of the fare searches of the MultiSearch bean: processSearch for public and
 * consolidator fares, and multiFaresSearch for fares converted into another currency and enriched
 * with air features. The static helpers inDays, configuration, oneWay and consolidatorSearch are
 * package-level so that BookingBeanTest can build the same searches. Dates are counted from today,
 * so each search always falls the same number of days ahead.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import java.util.Calendar;
import java.util.HashMap;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.ConsolidatorFares;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration;
import com.dalrotia.cdp.domain.airfare.PaxDetail;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The air fare search of the MultiSearch bean, sent to the TravelShopper bean, whose
 * MasterPricer connector answers the public fares and whose FareConsolidator connector answers the
 * consolidator fares.
 */
public class MultiSearchFareSearchTest {

    /**
     * Booted once before the tests and closed after them. consolidatorSearch takes the context as
     * a parameter, so other test classes pass in their own.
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

    @Test
    public void theRoundTripComesBackCheapestFirst() throws Exception {
        // A round trip from NCE to PAR for one adult in EUR, leaving in 60 days and returning in
        // 67. Only the MP provider is set up, with at most ten recommendations.
        SearchRequest request = new SearchRequest();
        request.setOutboundDepAirport("NCE");
        request.setOutboundArrAirport("PAR");
        request.setInboundDepAirport("PAR");
        request.setInboundArrAirport("NCE");
        request.setDepDate(inDays(60));
        request.setReturnDate(inDays(67));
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
        // ZA, which alone flies back, with its two flights each way in M and in Y
        Assert.assertEquals(8, recommendations.getSize());
        Recommendation cheapest = recommendations.getItem(0);
        Assert.assertEquals("MP", cheapest.getProvider());
        Assert.assertEquals("M", cheapest.getSeatClass());
        Assert.assertEquals(2, cheapest.getFlights().getSize());
        // 120.00 + 115.00, taxes 35.50 + 32.10; in Y 250.00 + 240.00
        Assert.assertEquals(235.0, cheapest.getFare().getTotalFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(67.6, cheapest.getFare().getTotalTaxAmount().doubleValue(), 0.001);
        // The fare basis codes are grouped by traveller type as "ADT: " followed by one code per
        // flight, separated by commas.
        Assert.assertEquals("ADT: MOWFR, MOWFR", cheapest.getFare().getAllFareBasisCodesPerPax());
        Assert.assertEquals(490.0, recommendations.getItem(7).getFare().getTotalFareAmount().doubleValue(), 0.001);
        // the session keeps the handle of the TravelShopper bean for the polling
        Assert.assertTrue(response.getXternalProvidersData().getItem(0).getTSEjbHandle().getValue().length() > 0);
    }

    /** @return the day the days after today, within the dates the site searches */
    static DsDate inDays(int days) {
        // Adds the days to the current day of the month. Calendar rolls the month and year over
        // when needed.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new DsDate(day, true);
    }

    /** @return the MultiSearch configuration with the MasterPricer provider, and the consolidators if asked */
    static MultiSearchConfiguration configuration(boolean consolidators) {
        // MP is available only when consolidators are not asked for. TS is always unavailable, but
        // it carries the consolidator flag, so a consolidator search runs without MasterPricer.
        MultiSearchConfiguration configuration = new MultiSearchConfiguration();
        MultiSearchConfiguration.Providers.Provider mp = configuration.getProviders().getItem(0);
        mp.setCode("MP");
        mp.setAvailable(Boolean.valueOf(!consolidators));
        mp.getGDSLowFareSearchesList().getItem(0).setCode("MP");
        MultiSearchConfiguration.Providers.Provider ts = configuration.getProviders().getItem(1);
        ts.setCode("TS");
        ts.setAvailable(Boolean.FALSE);
        ts.setIsConsolidatorFares(Boolean.valueOf(consolidators));
        // the consolidators answer asynchronously: polled after a second, then every second, for six seconds at most
        ts.setTimer1(Integer.valueOf(1));
        ts.setTimer2(Integer.valueOf(1));
        ts.setMaxConsolidatorFaresTime(Integer.valueOf(6));
        return configuration;
    }

    /** @return a one way search of the adults and children */
    static SearchRequest oneWay(String from, String to, int adults, int children) {
        // The search leaves in 50 days, in every service class, priced in USD. Callers change
        // airports, dates or flags on the returned request as they need.
        SearchRequest request = new SearchRequest();
        request.setOutboundDepAirport(from);
        request.setOutboundArrAirport(to);
        request.setDepDate(inDays(50));
        request.setWantOneWay(Boolean.TRUE);
        request.setNbAdults(Integer.valueOf(adults));
        request.setNbChildren(Integer.valueOf(children));
        request.setServiceClass("All");
        request.setCurrencyCode("USD");
        return request;
    }

    /** @return the consolidator fares from Paris to London for the adults and children, through the container */
    static CommonResponse consolidatorSearch(Context context, int adults, int children) throws Exception {
        // Delegates with a fresh one way search from PAR to LON.
        return consolidatorSearch(context, oneWay("PAR", "LON", adults, children));
    }

    /** @return the consolidator fares of the search, through the container */
    static CommonResponse consolidatorSearch(Context context, SearchRequest request) throws Exception {
        // This helper changes the request it is given: it turns on consolidator fares, sets the
        // credentials of the first consolidator, and searches with configuration(true) from the
        // LON office.
        request.setWantConsolidatorFares(Boolean.TRUE);
        ConsolidatorFares.Consolidators.Consolidator consolidator = request.getConsolidatorFares().getConsolidators().getItem(0);
        consolidator.setUserId("agent");
        consolidator.setPassword("secret");
        CSConnectorContext connector = new CSConnectorContext();
        connector.setOfficeId("LON1A0100");
        connector.setDistChannelId("");
        connector.setLanguageCode("GB");
        MultiSearch bean = EmbeddedContainer.home(context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create();
        return bean.processSearch(request, configuration(true), connector);
    }

    @Test
    public void consolidatorFaresComeWithThePriceOfEachTravellerType() throws Exception {
        // Two adults and one child give two recommendations from provider PT. The total is 3 ×
        // 212.0 = 636.0, with one pax detail per traveller and the child third, as CHD.
        CommonResponse response = consolidatorSearch(s_context, 2, 1);
        Assert.assertEquals(0, response.getErrorList().getList().getSize());
        Assert.assertEquals(2, response.getRecommendations().getSize());
        Recommendation first = response.getRecommendations().getItem(0);
        Assert.assertEquals("PT", first.getProvider());
        // the itinerary for the three travellers, one pax detail each
        Assert.assertEquals(3 * 212.0, first.getFare().getTotalFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(3, first.getFare().getPaxDetails().getSize());
        PaxDetail child = first.getFare().getPaxDetails().getItem(2);
        Assert.assertEquals("CHD", child.getPTC());
        Assert.assertEquals(212.0, child.getFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(38.5, child.getTaxesAmount().doubleValue(), 0.001);
        Assert.assertEquals("ADT", first.getFare().getPaxDetails().getItem(1).getPTC());
    }

    @Test
    public void multipleFaresComeInTheOfficeCurrencyWithTheChildFareAndTheAirFeatures() throws Exception {
        // One adult and one child from NCE to PAR, with air features asked for in GB.
        SearchRequest request = oneWay("NCE", "PAR", 1, 1);
        request.setWantPublicFares(Boolean.TRUE);
        request.setWantAirFeatures(Boolean.TRUE);
        request.setLanguageCode("GB");
        CSConnectorContext connector = new CSConnectorContext();
        connector.setOfficeId("LON1A0100");
        connector.setDistChannelId("");
        connector.setLanguageCode("GB");
        HashMap<String, CSConnectorContext> contexts = new HashMap<String, CSConnectorContext>();
        // The connector contexts are keyed by provider code, and only MP has one.
        contexts.put("MP", connector);
        MultiSearch bean = EmbeddedContainer.home(s_context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create();
        // The results are asked for in GBP. The string "NOFEE", the empty map and the flag false
        // are passed as they stand, with the MP-only configuration.
        CommonResponse response = bean.multiFaresSearch(request, contexts, false, "NOFEE", new HashMap<String, Object>(),
            configuration(false), "GBP");
        Assert.assertEquals(0, response.getErrorList().getList().getSize());
        // ZA in K on Nice - Charles de Gaulle first, then in M on Nice - Orly: 120.00 EUR, tax 35.50 EUR, at 0.86 GBP for
        // one euro; the child pays three quarters (90.00 EUR)
        Recommendation za = response.getRecommendations().getItem(1);
        Assert.assertEquals("GBP", za.getFare().getProviderFareCurrency());
        // At 0.86 GBP per euro, the adult fare is 120.00 × 0.86 = 103.2. The child fare is three
        // quarters of 120.00, so 90.00 × 0.86 = 77.4, and the tax is 35.50 × 0.86 = 30.53.
        Assert.assertEquals(103.2, za.getFare().getPaxDetails().getItem(0).getFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(77.4, za.getFare().getPaxDetails().getItem(1).getFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(30.53, za.getFare().getPaxDetails().getItem(1).getTaxesAmount().doubleValue(), 0.001);
        Leg leg = za.getFlights().getItem(0).getLegs().getItem(0);
        // The ZA leg carries a single air feature, the lounge, with its label, media URL and text.
        Assert.assertEquals("ZA", leg.getMktCarrier());
        Assert.assertEquals(1, leg.getAirFeaturesList().getSize());
        Assert.assertEquals("Lounge", leg.getAirFeaturesList().getItem(0).getLabel());
        Assert.assertEquals("media/ZA/lounge.gif", leg.getAirFeaturesList().getItem(0).getMediaURL());
        Assert.assertEquals("Lounge access before every flight", leg.getAirFeaturesList().getItem(0).getTextArray().getItem(0).getText());
        // no advertisement for ZB (in Y, after ZA's K and M)
        Assert.assertEquals("ZB", response.getRecommendations().getItem(3).getFlights().getItem(0).getLegs().getItem(0).getMktCarrier());
        // ZB at index 3 sorts after ZA's K and M fares, and its leg has an empty feature list, not
        // a missing one.
        Assert.assertEquals(0, response.getRecommendations().getItem(3).getFlights().getItem(0).getLegs().getItem(0).getAirFeaturesList().getSize());
    }
}
