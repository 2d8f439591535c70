/*
 * Checks fare details against the fares numbered by a pricing run in the same test. price sends a
 * two-flight pricing for an adult and a child through processFare, and details builds a
 * FareDetailsInput that names a fare by that number as its backend id. processFareDetails then
 * answers with the ticket image and the fare calculation. The details depend on the bean having
 * priced first, and on which pricing was last, so each test prices before it asks. The container,
 * bean and site are static fields shared by all tests and set once in boot.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetailTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperPricingContextLostException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The fare details (ticket image and fare calculation) of a fare that the last pricing gave a number,
 * answered by the reservation-system stand-in, through the Fare bean deployed in the container; a fare
 * that the pricing did not give needs a pricing first.
 */
public class FareBeanDetailsJobsTest
{
    private static Context s_context;

    private static Fare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** Prices Nice - Paris in Y, then Paris - London in K, for an adult (fare 1) and a child (fare 2). */
    private static void price() throws Exception
    {
        // The segment arguments are passed straight through to FareBeanTest.segment; the pricing
        // reply must succeed before any fare number is used.
        DataMap request = FareBeanTest.request("O", new String[] {"ADT", "CHD"}, EmbeddedContainer.map("ELEMENT",
            EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(FareBeanTest.segment("NCE", "CDG", "ZA", "105", 30, 12, "Y"),
                FareBeanTest.segment("CDG", "LHR", "ZB", "301", 30, 8, "K")))));
        Assert.assertEquals("SUCCESS", s_bean.processFare(request, s_site).getString("TX_STATUS"));
    }

    /** @return the request of the ticket image and fare calculation of the fare of that number, on its two flights */
    private static FareDetailsInput details(String fare)
    {
        ProviderContext provider = new ProviderContext();
        // The backend id carries the fare number from the last pricing: "1" for the adult, "2" for
        // the child.
        provider.setBackendId(fare);
        Ticket proposal = new Ticket();
        proposal.setProviderContext(provider);
        // Two segment infos, one for each priced flight and in the same order; each starts now and
        // is marked fully supported by the provider.
        for (int i = 0; i < 2; i++)
        {
            TransportationSegment flight = new TransportationSegment();
            flight.setStartDate(new Date());
            TicketSegmentInfo segment = new TicketSegmentInfo();
            segment.setSegment(flight);
            segment.setFullyProviderSupported(Boolean.TRUE);
            TicketFareSegmentInfo fareSegment = new TicketFareSegmentInfo();
            fareSegment.setSegmentInfo(segment);
            proposal.addFareSegmentInfo(fareSegment);
        }
        RequestedFareElement element = new RequestedFareElement();
        element.setTargetedFare(proposal);
        // Both detail types are asked of the one targeted fare.
        element.addRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE);
        element.addRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION);
        FareDetailsInput input = new FareDetailsInput();
        input.addRequestedFareDetail(element);
        return input;
    }

    @Test
    public void ticketImageAndFareCalculationOfThePricedFareComeFromTheReservationSystem() throws Exception
    {
        price();

        // Fare "2" is the child's; only the first detail of the output is read.
        FareDetail detail = s_bean.processFareDetails(details("2"), s_site).getFareDetailsOutput().getFareDetailAt(0);

        // the ticket image: the child's fares (187.50 and 112.50) and the taxes of the two flights, in euros;
        // the fare calculation: two components in NUC
        PriceDetail price = detail.getDetailedFare().getPriceDetail();
        // 187.50 and 112.50 make 300.00 of fare, so the two flights' taxes come to 83.70, reported
        // as a single tax entry.
        Assert.assertEquals(new BigDecimal("383.70"), price.getValue());
        Assert.assertEquals(1, price.getTaxesSize());
        Assert.assertEquals(2, detail.getDetailedFare().getFareCalculation().getFareComponentsSize());
        // The rate is compared with no tolerance, so it must match the float exactly.
        Assert.assertEquals(0.925926f, detail.getExchangeRateAt(0).getRate().floatValue(), 0f);
        TransportationSegment second = (TransportationSegment) ((Ticket) detail.getDetailedFare()).getFareSegmentInfoAt(1)
            .getSegmentInfo().getSegment();
        // The second fare segment is the CDG to LHR flight, number 301, so the segments keep the
        // order of the pricing.
        Assert.assertEquals("301", second.getTransportNumber());
        // its Nice - Paris flight is of ZA's fare family FLEX: the fare is for electronic tickets only
        Assert.assertTrue(messages(detail), messages(detail).contains("FARE VALID FOR E TICKET ONLY"));

        // a fare in pounds, of no fare family: the rate of exchange of the pound, any ticket
        DataMap flights = EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(FareBeanTest.segment("LGW", "DUB", "BA", "832",
            20, 10, "Y"), FareBeanTest.segment("DUB", "LGW", "BA", "833", 27, 18, "Y")));
        // After this pricing, fare "1" is read as this trip's adult fare, which is why its rate
        // and messages differ from those above.
        Assert.assertEquals("SUCCESS", s_bean.processFare(FareBeanTest.request("O", new String[] {"ADT"},
            EmbeddedContainer.map("ELEMENT", flights)), s_site).getString("TX_STATUS"));
        detail = s_bean.processFareDetails(details("1"), s_site).getFareDetailsOutput().getFareDetailAt(0);
        Assert.assertEquals(0.796296f, detail.getExchangeRateAt(0).getRate().floatValue(), 0f);
        Assert.assertFalse(messages(detail), messages(detail).contains("FARE VALID FOR E TICKET ONLY"));
    }

    /** @return the messages of the ticket image of the fare details, one a line */
    private static String messages(FareDetail detail)
    {
        // Joins the first description of each additional info of the pricing proposal, one per
        // line, so that contains checks can match whole messages.
        StringBuilder messages = new StringBuilder();
        PricingProposalInfo info = detail.getDetailedFare().getPricingProposalInfo();
        for (int i = 0; i < info.getAdditionalInfosSize(); i++)
        {
            messages.append(info.getAdditionalInfoAt(i).getDescriptionAt(0)).append('\n');
        }
        return messages.toString();
    }

    @Test
    public void detailsOfAFareThatThePricingDidNotGiveNeedItsPricing() throws Exception
    {
        // This pricing numbers only fares 1 and 2, so fare 3 has no pricing context.
        price();
        try
        {
            s_bean.processFareDetails(details("3"), s_site);
            // Assert.fail throws an AssertionError, not a RemoteException, so the catch below does
            // not swallow it.
            Assert.fail("fare 3 has details");
        }
        catch (RemoteException e)
        {
            // The remote call wraps the bean's exception: its cause is read from the detail field
            // and must be FareShopperPricingContextLostException.
            Assert.assertTrue(String.valueOf(e.detail), e.detail instanceof FareShopperPricingContextLostException);
        }
    }
}
