/*
 * Builds a one-way pricing request for one adult from the object model rather than from data maps,
 * sends it to the Fare bean's pricing review, and checks the amounts of the first pricing
 * solution. The container and the bean are started once for the class and shared by its single
 * test, and the naming context stored by boot is the one close releases afterwards. The flight,
 * booking class and expected amounts are the same as in the data-map pricing test of FareBeanTest,
 * so both entry points are expected to give 180 plus 26.4 in GBP.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;

/**
 * The pricing review of the TravelShopper middleware, a journey priced through the Fare bean
 * deployed in the container, by informative pricing answered by the reservation-system stand-in.
 */
public class FareBeanPricingReviewTest
{
    /**
     * Naming context returned when the container boots; kept so that close can release it after
     * the last test.
     */
    private static Context s_context;

    /**
     * Fare bean created once before the tests and reused by every call in the class.
     */
    private static Fare s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        // Runs once before any test, so each test finds the container up and the bean already
        // created.
        s_context = EmbeddedContainer.boot();
        // Looks up the home under the bean's name in the context just booted and creates the bean
        // from it.
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Wraps a bare code in a CodeDescriptor; used for the airports, the carrier and the cabin
     * below.
     */
    static CodeDescriptor code(String value)
    {
        CodeDescriptor code = new CodeDescriptor();
        code.setCode(value);
        return code;
    }

    /**
     * Nests the code in a Location inside a TerminalLocation, the shape that segment endpoints
     * take.
     */
    static TerminalLocation airport(String value)
    {
        Location location = new Location();
        location.setLocation(code(value));
        TerminalLocation terminal = new TerminalLocation();
        terminal.setLocation(location);
        return terminal;
    }

    @Test
    public void theJourneyIsPricedForItsTravellers() throws Exception
    {
        // Thirty days after the run day; the start and end of the segment are then set to the same
        // instant.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 30);
        TransportationSegment segment = new TransportationSegment();
        segment.setFrom(airport("LGW"));
        segment.setTo(airport("DUB"));
        segment.setStartDate(date.getTime());
        segment.setEndDate(date.getTime());
        segment.setMarketingSupplier(code("BA"));
        segment.setTransportNumber("8080");
        segment.setETicketEligible(Boolean.TRUE);
        Element element = new Element();
        element.addSegment(segment);
        element.setDuration(Integer.valueOf(80));
        Journey journey = new Journey();
        journey.addElement(element);

        // Booking class Y with its posting level, offered in cabin E; the segment info below
        // targets this cabin.
        ClassOfService rbd = new ClassOfService();
        rbd.setRbdCode("Y");
        rbd.setPostingLevel((byte) 9);
        AirProductClass cabin = new AirProductClass();
        cabin.setCabin(code("E"));
        cabin.addClassOfService(rbd);
        RequestedPNRTicketGroupSegmentInfo segmentInfo = new RequestedPNRTicketGroupSegmentInfo();
        // Reuses the same segment object the journey holds, so the ticket group targets that very
        // flight.
        segmentInfo.setSegment(segment);
        segmentInfo.addTargetedProductClass(cabin);
        // One adult with id 1; the same Traveller object is added to the ticket, to the group and
        // to the request.
        Traveller traveller = TravellerObjectHelper.createTraveller("ADT");
        traveller.setId(1);
        RequestedTicket ticket = new RequestedTicket();
        ticket.addTraveller(traveller);
        RequestedPNRTicketGroup group = new RequestedPNRTicketGroup();
        group.addSegmentOption(segmentInfo);
        group.addTicket(ticket);
        group.addTraveller(traveller);

        PricingRequest request = new PricingRequest();
        request.setId(Integer.valueOf(1));
        request.setTripType(TripTypeEnum.ONE_WAY);
        request.setJourney(journey);
        request.addTraveller(traveller);
        request.addRequestedPNRTicketGroup(group);
        PricingInput input = new PricingInput();
        input.addRequest(request);

        // The site context comes from the container, as for every call to the bean in these tests.
        MiddlewarePricingResponse reply = s_bean.processPricingReview(input, EmbeddedContainer.site());

        // Accepts either a null or an empty error list; on failure the message shows the list's
        // contents.
        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList() == null || reply.getErrorList().isEmpty());
        // First solution of the first response, matching the single request with id 1 that the
        // input carries.
        PricingSolution solution = reply.getPricingOutput().getResponseAt(0).getPricingSolutionAt(0);
        PriceAmount amount = solution.getPrice().getAmount();
        // The amounts are compared as floats, hence the tolerance of 0.001.
        Assert.assertEquals(180f, amount.getBaseAmount().floatValue(), 0.001f);
        Assert.assertEquals(26.4f, amount.getTotalTaxes().floatValue(), 0.001f);
        Assert.assertEquals("GBP", amount.getCurrency().getCode());
    }
}
