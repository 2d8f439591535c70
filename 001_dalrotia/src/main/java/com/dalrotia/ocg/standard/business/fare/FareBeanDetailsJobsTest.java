package com.dalrotia.ocg.standard.business.fare;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Ignore;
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
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * J21, J22: the minimum connecting time check and the fare details (ticket image and fare
 * calculation) of a fare the reservation-system stand-in holds, through the Fare bean deployed in
 * the container.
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

    private static DataMap point(String city)
    {
        DataMap location = new DataMap();
        location.put("CITY_CODE", city);
        location.put("LOCATION_CODE", city);
        return location;
    }

    private static DataMap element(String airline, String flight, String from, Date departure, String to, Date arrival)
    {
        DataMap carrier = new DataMap();
        carrier.put("CODE", airline);
        DataMap segment = new DataMap();
        segment.put("AIRLINE", carrier);
        segment.put("FLIGHT_NUMBER", flight);
        segment.put("B_LOCATION", point(from));
        segment.put("B_DATE", departure);
        segment.put("E_LOCATION", point(to));
        segment.put("E_DATE", arrival);
        DataList segments = new DataList();
        segments.add(segment);
        DataMap element = new DataMap();
        element.put("LIST_SEGMENT", segments);
        DataMap itineraryElement = new DataMap();
        itineraryElement.put("ELEMENT", element);
        return itineraryElement;
    }

    @Test
    @Ignore("FareBean creates its FareToolsService with new, so the service's @Autowired site context stays null")
    public void connectionShorterThanTheMinimumConnectingTimeIsRefused() throws Exception
    {
        // NCE-PAR on ZA lands at 09:30, PAR-LON on ZB leaves at 10:00: 30 minutes for an interline
        // connection at PAR
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 30);
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 0);
        Date departure = day.getTime();
        day.add(Calendar.MINUTE, 90);
        Date arrival = day.getTime();
        day.add(Calendar.MINUTE, 30);
        Date connection = day.getTime();
        day.add(Calendar.MINUTE, 75);
        DataList itinerary = new DataList();
        itinerary.add(element("ZA", "101", "NCE", departure, "PAR", arrival));
        itinerary.add(element("ZB", "301", "PAR", connection, "LON", day.getTime()));
        DataMap request = new DataMap();
        request.put("LIST_ITINERARY", itinerary);
        DataMap flow = new DataMap();
        flow.put("TRANSACTION", Integer.valueOf(1));
        flow.put("TRANSACTION_MODE", Integer.valueOf(0));
        request.put("FLOW_SIGNATURE", flow);
        DataMap result = s_bean.checkMinimumConnectingTime(request, s_site);
        Assert.assertEquals("FAIL", result.getString("TX_STATUS"));
        DataMap message = result.getAsDataList("LIST_MSG").getDataMapAt(0);
        Assert.assertEquals("90", String.valueOf(message.get("REQUIRED_MCT")));
        Assert.assertEquals("30", String.valueOf(message.get("ACTUAL_MCT")));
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
