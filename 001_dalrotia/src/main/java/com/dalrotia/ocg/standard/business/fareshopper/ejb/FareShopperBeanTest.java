package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareGroup;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalList;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.fareshopper.request.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.fareshopper.request.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * J36 and J37: a fare display and an itinerary informative quotation through the FareShopper bean
 * deployed in the container, which sends them to the connector configured for the product, whose
 * business components are the AirFareDisplay and AirItineraryInformativeQuotation beans, answered
 * by the reservation-system stand-in.
 */
public class FareShopperBeanTest
{
    private static Context s_context;

    private static FareShopper s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "FareShopper", FareShopperHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    private static RequestedLocation city(String code)
    {
        CodeDescriptor city = new CodeDescriptor();
        city.setCode(code);
        Location location = new Location();
        location.setLocation(city);
        location.setCity(city);
        RequestedLocation requested = new RequestedLocation();
        requested.addLocation(location);
        return requested;
    }

    /** @return the trip through the cities, a bound every 30 days, for the number of adults */
    private static ShopperCoreTripInput trip(int adults, String... cities)
    {
        ShopperCoreTripInput trip = new ShopperCoreTripInput();
        Calendar departure = Calendar.getInstance();
        for (int i = 1; i < cities.length; i++)
        {
            RequestedTransportationElement element = new RequestedTransportationElement();
            element.setFrom(city(cities[i - 1]));
            element.setTo(city(cities[i]));
            departure.add(Calendar.DAY_OF_MONTH, 30);
            RequestedDateInfo dateInfo = new RequestedDateInfo();
            dateInfo.setDate(departure.getTime());
            RequestedDate date = new RequestedDate();
            date.setDateInfo(dateInfo);
            element.setDate(date);
            trip.addRequestedElement(element);
        }
        for (int i = 0; i < adults; i++)
        {
            Traveller traveller = new Traveller();
            traveller.setId(i);
            CodeDescriptor adult = new CodeDescriptor();
            adult.setCode(Traveller.TYPE_CODE_ADULT);
            traveller.setType(adult);
            trip.addTraveller(traveller);
        }
        return trip;
    }

    /** @return a request for air, with the preference */
    private static ShopperDistinctRequest air(GlobalPreference preference)
    {
        ShopperDistinctRequest request = new ShopperDistinctRequest();
        request.setProductType(ProductTypeEnum.STANDARD_AIR);
        request.setPreference(preference);
        return request;
    }

    @Test
    public void faresOfTheCityPairComeBackThroughTheConnector() throws Exception
    {
        FareDisplayInput input = new FareDisplayInput();
        input.setCoreTripInput(trip(1, "NCE", "PAR"));
        input.addRequest(air(new GlobalPreference()));
        FareDisplayOutput output = s_bean.processFareDisplay(input, s_site).getFareDisplayOutput();
        Assert.assertEquals(1, output.getPricingProposalGroupingsSize());
        ProductPricingProposalGrouping air = (ProductPricingProposalGrouping) output.getPricingProposalGroupingAt(0);
        Assert.assertEquals(ProductTypeEnum.STANDARD_AIR, air.getProduct());
        AirFareGroup group = (AirFareGroup) air.getPricingProposalGroupingAt(0);
        Assert.assertEquals(2, group.getPricingProposalsSize());
        PricingProposal first = group.getPricingProposalAt(0);
        Assert.assertEquals("EUR", first.getPrice().getAmount().getCurrency().getCode());
        Assert.assertEquals(214.50, first.getPrice().getAmount().getBaseAmount().doubleValue(), 0.001);
        Assert.assertEquals("AIR_FARE_SHOPPER", first.getProviderContext().getSource().getSystemAt(0));
    }

    @Test
    public void itineraryIsQuotedThroughTheConnector() throws Exception
    {
        GlobalTransportationAvailabilityPreference availability = new GlobalTransportationAvailabilityPreference();
        BookingClass rbd = new BookingClass();
        rbd.setRbdCode("Y");
        availability.addClassOfService(rbd);
        GlobalPreference preference = new GlobalPreference();
        preference.setAvailabilityPreference(availability);
        preference.setPricingOption(new PricingOption());
        ItineraryInformativeQuotationInput input = new ItineraryInformativeQuotationInput();
        input.setCoreTripInput(trip(2, "NCE", "PAR", "LON"));
        input.addRequest(air(preference));
        ItineraryInformativeQuotationOutput output = s_bean.processItineraryInformativeQuotation(input, s_site)
            .getItineraryInformativeQuotationOutput();
        Assert.assertEquals(1, output.getPricingProposalGroupingsSize());
        ProductPricingProposalList air = (ProductPricingProposalList) output.getPricingProposalGroupingAt(0);
        Assert.assertEquals(ProductTypeEnum.STANDARD_AIR, air.getProduct());
        Assert.assertEquals(1, air.getPricingProposalsSize());
        Ticket ticket = (Ticket) air.getPricingProposalAt(0);
        Assert.assertEquals(2, ticket.getTravellersSize());
        Assert.assertEquals(560.00, ticket.getPricePerTraveller().getAmount().getBaseAmount().doubleValue(), 0.001);
        Assert.assertEquals("AIR_FARE_SHOPPER", ticket.getProviderContext().getSource().getSystemAt(0));
    }
}
