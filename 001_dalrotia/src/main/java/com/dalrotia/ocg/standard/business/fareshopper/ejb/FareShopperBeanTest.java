/*
 * Sends fare requests through the FareShopper bean, which passes them to a connector, and checks
 * what comes back. trip builds the bounds through a list of cities, each 30 days after the one
 * before, with the given number of adults; air wraps a preference into a standard air request. The
 * quotation helper returns a ticket whose provider context names the source system. The fare
 * details and fare rules tests send that context back inside a new fare, so the bean can route
 * them to the same connector. Two tests check that pre-processing refuses a display past the
 * site's dates or with bounds out of order.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import static com.dalrotia.ocg.standard.EmbeddedContainer.city;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirFareGroup;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteText;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetailTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalList;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.fareshopper.request.FareDetailsInput;
import com.dalrotia.ocg.objectmodel.fareshopper.request.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.fareshopper.request.FareNotesInput;
import com.dalrotia.ocg.objectmodel.fareshopper.request.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.AirFareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesCategoryPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * A fare display, an itinerary informative quotation, the fare details and the fare
 * rules through the FareShopper bean deployed in the container, which sends them to the connector
 * configured for the product (or named by the source of the priced fare), whose business
 * components are the AirFareDisplay and AirItineraryInformativeQuotation beans and the Fare bean,
 * answered by the reservation-system stand-in.
 */
public class FareShopperBeanTest
{
    private static Context s_context;

    /**
     * Created once in boot and shared by every test.
     */
    private static FareShopper s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // The home is looked up under the name FareShopper.
        s_bean = EmbeddedContainer.home(s_context, "FareShopper", FareShopperHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the trip through the cities, a bound every 30 days, for the number of adults */
    private static ShopperCoreTripInput trip(int adults, String... cities)
    {
        // Each city after the first adds one bound, so n cities give n - 1 bounds and a single
        // city gives none.
        ShopperCoreTripInput trip = new ShopperCoreTripInput();
        Calendar departure = Calendar.getInstance();
        for (int i = 1; i < cities.length; i++)
        {
            RequestedTransportationElement element = new RequestedTransportationElement();
            element.setFrom(city(cities[i - 1]));
            element.setTo(city(cities[i]));
            // The calendar is shared across the loop, so dates add up: with three cities the
            // bounds are 30 and 60 days from now.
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
            // Travellers are numbered from 0 up to adults - 1.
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
        // Every request from this class is for standard air.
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
        // One grouping per product request; the carrier groups sit inside it.
        Assert.assertEquals(1, output.getPricingProposalGroupingsSize());
        ProductPricingProposalGrouping air = (ProductPricingProposalGrouping) output.getPricingProposalGroupingAt(0);
        Assert.assertEquals(ProductTypeEnum.STANDARD_AIR, air.getProduct());
        // ZA's Y, M and K fares
        AirFareGroup group = (AirFareGroup) air.getPricingProposalGroupingAt(0);
        Assert.assertEquals(3, group.getPricingProposalsSize());
        PricingProposal first = group.getPricingProposalAt(0);
        Assert.assertEquals("EUR", first.getPrice().getAmount().getCurrency().getCode());
        Assert.assertEquals(250.00, first.getPrice().getAmount().getBaseAmount().doubleValue(), 0.001);
        // The provider context names the connector system; the details and rules tests depend on
        // this to address the quoted fare.
        Assert.assertEquals("AIR_FARE_SHOPPER", first.getProviderContext().getSource().getSystemAt(0));
    }

    /** The connector's pre-processor refuses a fare display beyond the dates the site displays fares for. */
    @Test
    public void aFareDisplayBeyondTheSiteDatesIsRefusedByTheConnector() throws Exception
    {
        FareDisplayInput input = new FareDisplayInput();
        input.setCoreTripInput(trip(1, "NCE", "PAR"));
        Calendar late = Calendar.getInstance();
        late.add(Calendar.DAY_OF_MONTH, 400);
        ((RequestedTransportationElement) input.getCoreTripInput().getRequestedElementAt(0)).getDate().getDateInfo()
            .setDate(late.getTime());
        input.addRequest(air(new GlobalPreference()));
        FareDisplayResponse response = s_bean.processFareDisplay(input, s_site);
        // A refused display returns no output at all, only the error list.
        Assert.assertNull(response.getFareDisplayOutput());
        // The error list's text is the message, so a failure shows all errors present.
        Assert.assertTrue(response.getErrorList().toString(), response.getErrorList().isThere(10032));
    }

    /** @return the ticket of the informative quotation of the trip through the cities, in the booking class */
    private static Ticket quote(String bookingClass, int adults, String... cities) throws Exception
    {
        GlobalTransportationAvailabilityPreference availability = new GlobalTransportationAvailabilityPreference();
        BookingClass rbd = new BookingClass();
        rbd.setRbdCode(bookingClass);
        // Limits availability to the one booking class given.
        availability.addClassOfService(rbd);
        GlobalPreference preference = new GlobalPreference();
        preference.setAvailabilityPreference(availability);
        // An empty pricing option is set alongside the class preference.
        preference.setPricingOption(new PricingOption());
        ItineraryInformativeQuotationInput input = new ItineraryInformativeQuotationInput();
        input.setCoreTripInput(trip(adults, cities));
        input.addRequest(air(preference));
        ItineraryInformativeQuotationOutput output = s_bean.processItineraryInformativeQuotation(input, s_site)
            .getItineraryInformativeQuotationOutput();
        // Exactly one grouping and one proposal are required before the cast to Ticket.
        Assert.assertEquals(1, output.getPricingProposalGroupingsSize());
        ProductPricingProposalList air = (ProductPricingProposalList) output.getPricingProposalGroupingAt(0);
        Assert.assertEquals(ProductTypeEnum.STANDARD_AIR, air.getProduct());
        Assert.assertEquals(1, air.getPricingProposalsSize());
        return (Ticket) air.getPricingProposalAt(0);
    }

    @Test
    public void itineraryIsQuotedThroughTheConnector() throws Exception
    {
        // Two adults on two bounds: Nice to Paris, then Paris to London.
        Ticket ticket = quote("Y", 2, "NCE", "PAR", "LON");
        Assert.assertEquals(2, ticket.getTravellersSize());
        // 520.00 is the base price for each traveller, not for the party.
        Assert.assertEquals(520.00, ticket.getPricePerTraveller().getAmount().getBaseAmount().doubleValue(), 0.001);
        Assert.assertEquals("AIR_FARE_SHOPPER", ticket.getProviderContext().getSource().getSystemAt(0));
    }

    @Test
    public void detailsOfThePricedFareComeBackThroughTheConnector() throws Exception
    {
        Ticket proposal = new Ticket();
        // Only the provider context is taken from the quote; it is what points the details request
        // at the quoted fare.
        proposal.setProviderContext(quote("Y", 1, "NCE", "PAR", "LON").getProviderContext());
        // One fare segment per bound of the quoted trip, two in all, each starting now and marked
        // as supported by the provider.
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
        // Asks for both the ticket image and the fare calculation.
        element.addRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE);
        element.addRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION);
        FareDetailsInput input = new FareDetailsInput();
        input.addRequestedFareDetail(element);
        FareDetail detail = s_bean.processFareDetails(input, s_site).getFareDetailsOutput().getFareDetailAt(0);
        // the quoted fares of Nice - Paris and Paris - London in Y (520.00) and their taxes (68.00)
        Assert.assertEquals(new BigDecimal("588.00"), detail.getDetailedFare().getPriceDetail().getValue());
        // One fare component per bound.
        Assert.assertEquals(2, detail.getDetailedFare().getFareCalculation().getFareComponentsSize());
    }

    @Test
    public void rulesOfThePricedFareComeBackThroughTheConnector() throws Exception
    {
        AirFare priced = new AirFare();
        // Quotes in K this time; the rules read below are those of the K fare.
        priced.setProviderContext(quote("K", 1, "NCE", "PAR", "LON").getProviderContext());
        FareNotesTargetPricingProposal target = new FareNotesTargetPricingProposal();
        target.setPricingProposal(priced);
        AirFareNotesPreference preference = new AirFareNotesPreference();
        // All categories of notes are requested.
        preference.setCategoryPreference(FareNotesCategoryPreferenceEnum.ALL_CATEGORY);
        FareNotesRequestElement element = new FareNotesRequestElement();
        element.setPreference(preference);
        element.addTargetedFare(target);
        FareNotesInput input = new FareNotesInput();
        input.addElement(element);
        AirFare fare = (AirFare) s_bean.processFareRules(input, s_site).getFareNotesOutput().getFareAt(0);
        // Index 1 is the second component, the Paris to London bound.
        FareComponent second = fare.getFareCalculation().getFareComponentAt(1);
        // The second note of that component must be the penalties note.
        AirStandardizedFareNote penalties = (AirStandardizedFareNote) second.getFareNoteAt(1);
        Assert.assertEquals(AirFareNoteCategoryEnum.PENALTIES, penalties.getCategory());
        // The expected text is on the second line of the note.
        Assert.assertEquals("NOT PERMITTED.", ((ComplexFareNoteText) penalties.getContent().getText()).getLineAt(1)
            .getFreeText());
    }

    @Test
    public void boundsOutOfOrderAreRefusedWhenTheFareDisplayIsPreprocessed() throws Exception
    {
        // Nice to Paris and back, the outbound at 30 days and the inbound at 60.
        ShopperCoreTripInput trip = trip(1, "NCE", "PAR", "NCE");
        RequestedTransportationElement outbound = (RequestedTransportationElement) trip.getRequestedElementAt(0);
        RequestedTransportationElement inbound = (RequestedTransportationElement) trip.getRequestedElementAt(1);
        RequestedDate later = inbound.getDate();
        // Swaps the two bounds' dates, so the outbound now leaves 30 days after the inbound.
        inbound.setDate(outbound.getDate());
        outbound.setDate(later);
        FareDisplayInput input = new FareDisplayInput();
        input.setCoreTripInput(trip);
        input.addRequest(air(new GlobalPreference()));
        // preprocessFareDisplay returns its errors in a public field; the expected number must be
        // among them.
        Assert.assertTrue(s_bean.preprocessFareDisplay(input, s_site).errors.isThere(10000));

        // The same input with a new trip in date order must give no error, so the error above
        // comes from the order alone.
        input.setCoreTripInput(trip(1, "NCE", "PAR", "NCE"));
        Assert.assertEquals(0, s_bean.preprocessFareDisplay(input, s_site).errors.getElementCount());
    }
}
