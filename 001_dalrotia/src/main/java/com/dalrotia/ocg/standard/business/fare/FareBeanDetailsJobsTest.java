package com.dalrotia.ocg.standard.business.fare;

import java.math.BigDecimal;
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
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The fare details (ticket image and fare calculation) of a fare the reservation-system
 * stand-in holds, through the Fare bean deployed in the container.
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

    @Test
    public void ticketImageAndFareCalculationOfTheFareNumberComeFromTheReservationSystem() throws Exception
    {
        ProviderContext provider = new ProviderContext();
        provider.setBackendId("2");
        Ticket proposal = new Ticket();
        proposal.setProviderContext(provider);
        for (int i = 0; i < 2; i++)
        {
            // the two flights that fare 2 prices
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
        element.addRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE);
        element.addRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION);
        FareDetailsInput input = new FareDetailsInput();
        input.addRequestedFareDetail(element);
        FareDetail detail = s_bean.processFareDetails(input, s_site).getFareDetailsOutput().getFareDetailAt(0);
        // the ticket image: fare, taxes and total in euros; the fare calculation: two components in NUC
        PriceDetail price = detail.getDetailedFare().getPriceDetail();
        Assert.assertEquals(new BigDecimal("303.00"), price.getValue());
        Assert.assertEquals(2, price.getTaxesSize());
        Assert.assertEquals(2, detail.getDetailedFare().getFareCalculation().getFareComponentsSize());
        Assert.assertEquals(0.911234f, detail.getExchangeRateAt(0).getRate().floatValue(), 0f);
    }
}
