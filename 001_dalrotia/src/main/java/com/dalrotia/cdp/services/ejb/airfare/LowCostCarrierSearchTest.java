/*
 * Integration tests of lowCostCarrierSearch on the MultiSearch bean. The search helper always asks
 * for two seats out of NCE on one fixed day, with only the airline and destination changing. The
 * tests read the recommendation list, or the error list when no flight is found.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.LCCRecommendation;
import com.dalrotia.cdp.domain.airfare.LCCRecommendations;
import com.dalrotia.cdp.domain.airfare.LCCSearchRequest;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The low cost carrier search of the MultiSearch bean, one recommendation for each fare of
 * each direct flight or connection.
 */
public class LowCostCarrierSearchTest {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    /**
     * Every search requests two seats, so a fare offering two available seats is expected to be
     * bookable.
     */
    private static LCCRecommendations search(String airline, String to) throws Exception {
        LCCSearchRequest request = new LCCSearchRequest();
        request.setAirlineCode(airline);
        request.setDepartureAirport("NCE");
        request.setArrivalAirport(to);
        request.setDepDate(new DsDate("15062030"));
        request.setNbSeatsRequested(Integer.valueOf(2));
        MultiSearch bean = EmbeddedContainer.home(s_context, MultiSearchHome.JNDI_NAME, MultiSearchHome.class).create();
        return bean.lowCostCarrierSearch(request, new CSConnectorContext());
    }

    @Test
    public void aConnectionIsOneRecommendationOfTwoLegsForEachFare() throws Exception {
        LCCRecommendations.RecommendationsList list = search("6X", "LGW").getRecommendationsList();
        // Four recommendations for 6X to LGW. Item 1 is not bookable. Item 2 is a connection whose
        // second leg is flight 205 from terminal 2F, at 65.5 with two seats left, which is enough
        // for the two requested, so it is bookable.
        Assert.assertEquals(4, list.getSize());
        Assert.assertFalse(list.getItem(1).getLCCFare().getIsBookable().booleanValue());
        LCCRecommendation connection = list.getItem(2);
        Assert.assertEquals(2, connection.getFlight().getLegs().getSize());
        Assert.assertEquals("205", connection.getFlight().getLegs().getItem(1).getFlightNo());
        Assert.assertEquals("2F", connection.getFlight().getLegs().getItem(1).getDeparture().getTerminal());
        Assert.assertEquals(65.5, connection.getLCCFare().getFareAmount().doubleValue(), 0.001);
        Assert.assertEquals(Integer.valueOf(2), connection.getLCCFare().getNbAvlSeats());
        Assert.assertTrue(connection.getLCCFare().getIsBookable().booleanValue());
    }

    @Test
    public void noFlightGivesError020WithTheProviderCode() throws Exception {
        // 7Y has no flight to CDG. The search returns error 020, and the provider code 931 is kept
        // in the provider data.
        com.dalrotia.cdp.domain.errors.Error error = search("7Y", "CDG").getErrorList().getList().getItem(0);
        Assert.assertEquals("020", error.getCode());
        Assert.assertEquals("931", error.getProviderData().getCode());
    }
}
