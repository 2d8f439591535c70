/*
 * Tests of the deployed AirItineraryInformativeQuotation bean. The class boots the container once
 * and shares the bean and site context across tests. quote turns a list of cities into consecutive
 * requested legs 30 days apart, adds two adult travellers and a single booking-class preference,
 * and calls processItineraryInformativeQuotation. One test checks the ticket and price of a
 * two-leg itinerary; the other checks the errors returned for a market with no fares.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import static com.dalrotia.ocg.standard.EmbeddedContainer.city;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalList;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.Constants;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;

/**
 * An itinerary informative quotation through the AirItineraryInformativeQuotation bean deployed
 * in the container, answered by the reservation-system stand-in.
 */
public class ItineraryInformativeQuotationBeanTest
{
    private static Context s_context;

    private static ItineraryInformativeQuotation s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // The bean is looked up under the JNDI name AirItineraryInformativeQuotation, not under
        // its interface's class name.
        s_bean = EmbeddedContainer.home(s_context, "AirItineraryInformativeQuotation", ItineraryInformativeQuotationHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the quotation of the itinerary through the cities, for two adults, in the booking class */
    private static ItineraryInformativeQuotationResponse quote(String bookingClass, String... cities) throws Exception
    {
        // Builds a trip of one leg per pair of adjacent cities, with each leg departing 30 days
        // after the previous one.
        ShopperCoreTripInput trip = new ShopperCoreTripInput();
        Calendar departure = Calendar.getInstance();
        // The loop starts at 1, so n cities give n - 1 legs, and fewer than two cities give a trip
        // without legs.
        for (int i = 1; i < cities.length; i++)
        {
            RequestedTransportationElement element = new RequestedTransportationElement();
            element.setFrom(city(cities[i - 1]));
            element.setTo(city(cities[i]));
            // One Calendar is shared across all legs and moved forward each time, so the dates add
            // up: NCE, PAR, LON gives NCE-PAR 30 days ahead and PAR-LON 60 days ahead.
            departure.add(Calendar.DAY_OF_MONTH, 30);
            RequestedDateInfo dateInfo = new RequestedDateInfo();
            dateInfo.setDate(departure.getTime());
            RequestedDate date = new RequestedDate();
            date.setDateInfo(dateInfo);
            element.setDate(date);
            trip.addRequestedElement(element);
        }
        // Two adult travellers with ids 0 and 1; the ticket assertion below expects both on one
        // ticket.
        for (int i = 0; i < 2; i++)
        {
            Traveller traveller = new Traveller();
            traveller.setId(i);
            CodeDescriptor adult = new CodeDescriptor();
            adult.setCode(Traveller.TYPE_CODE_ADULT);
            traveller.setType(adult);
            trip.addTraveller(traveller);
        }
        // The only availability preference is the single booking class passed in, so every leg is
        // asked in that class.
        GlobalTransportationAvailabilityPreference availability = new GlobalTransportationAvailabilityPreference();
        BookingClass rbd = new BookingClass();
        rbd.setRbdCode(bookingClass);
        availability.addClassOfService(rbd);
        GlobalPreference preference = new GlobalPreference();
        preference.setAvailabilityPreference(availability);
        // A PricingOption with no settings is attached to the preference.
        preference.setPricingOption(new PricingOption());
        ShopperDistinctRequest request = new ShopperDistinctRequest();
        request.setPreference(preference);
        // The input carries one request, so the output is expected to hold at most one grouping.
        ItineraryInformativeQuotationInput input = new ItineraryInformativeQuotationInput();
        input.setCoreTripInput(trip);
        input.addRequest(request);
        return s_bean.processItineraryInformativeQuotation(input, s_site);
    }

    @Test
    public void itineraryIsPricedSegmentBySegment() throws Exception
    {
        // NCE, PAR, LON makes two legs; both are expected on a single ticket within a single
        // grouping.
        ItineraryInformativeQuotationOutput output = quote("Y", "NCE", "PAR", "LON").getItineraryInformativeQuotationOutput();
        Assert.assertEquals(1, output.getPricingProposalGroupingsSize());
        PricingProposalList tickets = (PricingProposalList) output.getPricingProposalGroupingAt(0);
        Assert.assertEquals(1, tickets.getPricingProposalsSize());
        Ticket ticket = (Ticket) tickets.getPricingProposalAt(0);
        Assert.assertEquals(2, ticket.getTravellersSize());
        // The amounts are per traveller: base 520.00 and taxes 68.00 cover both segments for one
        // adult.
        PriceAmount price = ticket.getPricePerTraveller().getAmount();
        Assert.assertEquals(520.00, price.getBaseAmount().doubleValue(), 0.001);
        Assert.assertEquals(68.00, price.getTotalTaxes().doubleValue(), 0.001);
        Assert.assertEquals(2, ticket.getFareSegmentInfosSize());
        // The second fare segment info, that of the PAR-LON leg, carries fare basis YOWGB.
        Assert.assertEquals("YOWGB", ((AirFareGlobalPricingInfo) ticket.getFareSegmentInfoAt(1)
            .getPricingInfo()).getFareBasis());
    }

    @Test
    public void marketWithoutFaresIsReportedAsNoFareFound() throws Exception
    {
        // A direct NCE-LON leg has no fare: no grouping comes back, and the error list holds both
        // no-fare errors.
        ItineraryInformativeQuotationResponse response = quote("Y", "NCE", "LON");
        Assert.assertEquals(0, response.getItineraryInformativeQuotationOutput().getPricingProposalGroupingsSize());
        Assert.assertTrue(response.getErrorList().isThere(Constants.Errors.NO_FARE_FOUND));
        Assert.assertTrue(response.getErrorList().isThere(Constants.Errors.NO_FARE_ON_MARKET));
    }
}
