/*
 * Exercises the FareConsolidator bean inside an embedded container, covering a fare search, a
 * purchase-conditions request and a booking. The container is booted once per class. The bean is
 * created from its home, and the site context is read; all three sit in static fields that every
 * test shares, and the naming context is closed after the last test. Each test that needs search
 * results runs its own Paris to London search through parisToLondon, so no test depends on
 * another's order. The purchase-conditions request is built from that search output's context data
 * and from the second fare's source and backend id.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.ejb;

import static com.dalrotia.ocg.standard.EmbeddedContainer.city;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRS;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTraveler;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.location.Airport;
import com.dalrotia.ocg.otamodel.common.payment.Fulfillment;
import com.dalrotia.ocg.otamodel.common.person.PersonName;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;

/**
 * The consolidator's fare search, purchase conditions and booking through the
 * FareConsolidator bean deployed in the container, answered by the consolidator service stand-in.
 */
public class FareConsolidatorBeanTest
{
    /**
     * Naming context returned by the container boot; it is kept so close() can release it after
     * all tests.
     */
    private static Context s_context;

    /**
     * One bean instance, created in boot() and reused by every test.
     */
    private static FareConsolidator s_bean;

    private static SiteContext s_site;

    /**
     * Runs once before any test; s_context must be set first because the home lookup goes through
     * it.
     */
    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // Looks up the home under the bean's full interface name, then calls create() to get the
        // remote bean.
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fareconsolidator.ejb.FareConsolidator",
            FareConsolidatorHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        // Closes the naming context opened in boot() once every test has run.
        s_context.close();
    }

    /** @return a one-way search for an adult, 30 days ahead, sent to the consolidator */
    public static AvailabilityInput search(String from, String to)
    {
        // Also used by TestProcessSearchRequest, which is why it is public and takes the city
        // codes as arguments.
        RequestedTransportationElement element = new RequestedTransportationElement();
        element.setFrom(city(from));
        element.setTo(city(to));
        // The date is counted from the current clock, so it moves with each run: started on the
        // 10th of a 31-day month, 10 + 30 = 40 gives the 9th of the next month.
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_MONTH, 30);
        RequestedDateInfo dateInfo = new RequestedDateInfo();
        dateInfo.setDate(departure.getTime());
        RequestedDate date = new RequestedDate();
        date.setDateInfo(dateInfo);
        element.setDate(date);
        CoreAvailabilityInput common = new CoreAvailabilityInput();
        common.setTripType(TripTypeEnum.ONE_WAY);
        common.addElement(element);
        // The search has exactly one traveller, with id 0 and the adult type code.
        Traveller traveller = new Traveller();
        traveller.setId(0);
        CodeDescriptor adult = new CodeDescriptor();
        adult.setCode(Traveller.TYPE_CODE_ADULT);
        traveller.setType(adult);
        common.addTraveller(traveller);
        // Naming ConsolidatorShopperOTA as the only target system sends the search to the
        // consolidator.
        TargetSystemPath system = new TargetSystemPath();
        system.addSystem("ConsolidatorShopperOTA");
        ProductPreference product = new ProductPreference();
        product.addTargetSystem(system);
        AvailabilityInput availability = new AvailabilityInput();
        availability.setCommon(common);
        availability.addRequest(product);
        return availability;
    }

    /** @return the pricings of the fares found from Paris to London, in the consolidator's order */
    private static ProviderAvailabilityOutput parisToLondon() throws Exception
    {
        MiddlewareAvailabilityResponse response = s_bean.processAvailability(search("PAR", "LON"), s_site);
        // The global currency is checked on every call, before the first provider output is handed
        // back.
        Assert.assertEquals("USD", response.getAvailabilityOutput().getGlobalCurrency().getCode());
        return response.getAvailabilityOutput().getResponseAt(0);
    }

    /**
     * Takes the first pricing of the given proposal in the first tab of the first panel. The casts
     * throw ClassCastException if the proposal is not fare-driven or the pricing is not a
     * PricingSolution.
     */
    private static PricingSolution pricing(ProviderAvailabilityOutput output, int proposal)
    {
        DayProposal tab = output.getPanelAt(0).getTabAt(0);
        return (PricingSolution) ((FareDrivenAvailabilityProposal) tab.getProposalAt(proposal)).getPricingAt(0);
    }

    @Test
    public void faresOfTheConsolidatorComeBack() throws Exception
    {
        ProviderAvailabilityOutput output = parisToLondon();
        // Index 0 has base amount 212.00 and index 1 has 189.00, so the proposals are not in
        // ascending order of base amount.
        Assert.assertEquals(2, output.getPanelAt(0).getTabAt(0).getProposalsSize());
        PriceAmount first = pricing(output, 0).getPrice().getAmount();
        // The amounts are compared as doubles within 0.001 to allow for rounding.
        Assert.assertEquals(212.00, first.getBaseAmount().doubleValue(), 0.001);
        Assert.assertEquals(38.50, first.getTotalTaxes().doubleValue(), 0.001);
        Assert.assertEquals(189.00, pricing(output, 1).getPrice().getAmount().getBaseAmount().doubleValue(), 0.001);
        Assert.assertEquals("Test Consolidator", PricingSolutionHelper.getSource(pricing(output, 1)).getSubsystem().getName());
    }

    @Test
    public void purchaseConditionsOfAFareComeBack() throws Exception
    {
        // The search is repeated here because the context data and backend id below must come from
        // a live search output.
        ProviderAvailabilityOutput output = parisToLondon();
        PurchaseConditionInputElement element = new PurchaseConditionInputElement();
        // The source path lists FareConsolidator and then ConsolidatorShopperOTA, and is narrowed
        // to the subsystem of the second fare's pricing.
        TargetSystemPath source = new TargetSystemPath();
        source.addSystem("FareConsolidator");
        source.addSystem("ConsolidatorShopperOTA");
        SubsystemBranching consolidators = new SubsystemBranching();
        consolidators.addSystem(PricingSolutionHelper.getSource(pricing(output, 1)).getSubsystem());
        source.setSubsystems(consolidators);
        element.setSource(source);
        // The backend transaction data of the search is passed on, so the request refers to that
        // search.
        element.setContextInfo(output.getBackendTransactionContextualData());
        element.setRecoGroupBackendId(PricingSolutionHelper.getBackendId(pricing(output, 1)));
        PurchaseConditionInput input = new PurchaseConditionInput();
        input.addElement(element);
        MiddlewarePurchaseConditionResponse response = s_bean.processPurchaseCondition(input, s_site);
        ItineraryPC conditions = response.getPurchaseConditionsOutput().getItineraryAt(0);
        // The conditions come back as two categories, the first with subcategory CAB and a base
        // price of 150 for its first traveller. Payment is by CC, with two supported cards.
        Assert.assertEquals(2, conditions.getConditionCategoriesSize());
        Assert.assertEquals("CAB", conditions.getConditionCategoryAt(0).getSubCategory().getCode());
        Assert.assertEquals(150f, conditions.getConditionCategoryAt(0).getTravellerInfoAt(0).getPrice()
            .getBaseAmount().floatValue(), 0.001f);
        Assert.assertEquals("CC", conditions.getPaymentOptions().getPaymentTypeAt(0).getCode());
        Assert.assertEquals(2, conditions.getPaymentOptions().getSupportedCreditCardsSize());
    }

    /**
     * Sets only the location code of the airport.
     */
    private static Airport airport(String code)
    {
        Airport airport = new Airport();
        airport.setLocationCode(code);
        return airport;
    }

    @Test
    public void bookingIsConfirmedWithAReference() throws Exception
    {
        PayloadAttributes payload = new PayloadAttributes();
        payload.setTransactionIdentifier("S-default_user");
        OTA_AirBookRQ request = new OTA_AirBookRQ();
        request.setPayload(payload);
        OriginDestinationOption option = new OriginDestinationOption();
        FlightSegment flight = option.addFlightSegment();
        flight.setFlightNumber("1680");
        // The departure date is 30 days ahead. The quoted part of the pattern fixes the time at
        // 07:15:00 whatever the current clock says.
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_MONTH, 30);
        flight.setDepartureDateTime(new SimpleDateFormat("yyyy-MM-dd'T'07:15:00").format(departure.getTime()));
        flight.setDepartureAirport(airport("CDG"));
        flight.setArrivalAirport(airport("LHR"));
        AirItinerary itinerary = new AirItinerary();
        itinerary.addOriginDestinationOptions(option);
        request.setAirItinerary(itinerary);
        // The same PersonName object is shared by the traveller and the fulfillment, and later by
        // the added travellers.
        PersonName name = new PersonName();
        name.setGivenName("Ann");
        name.setSurname("Smith");
        TravelerInfo travellers = new TravelerInfo();
        AirTraveler traveller = travellers.addAirTraveler();
        traveller.setPersonName(name);
        request.setTravelerInfo(travellers);
        Fulfillment fulfillment = new Fulfillment();
        fulfillment.setName(name);
        request.setFulfillment(fulfillment);
        // asked through the remote interface, as a client of the program: the reply travels back whole
        OTA_AirBookRS response = s_bean.processBooking(request, s_site);
        // With one traveller, the booking succeeds, returns a booking reference id and echoes
        // flight 1680.
        Assert.assertTrue(response.isSuccess());
        Assert.assertNotNull(response.getAirReservationAt(0).getBookingReferenceIdAt(0).getId());
        Assert.assertEquals("1680", response.getAirReservationAt(0).getAirItinerary().getOriginDestinationOptionsAt(0)
            .getFlightSegmentAt(0).getFlightNumber());
        // three of the flight's four seats are left that day: a party of four is refused, taking none
        for (int more = 0; more < 3; more++)
        {
            // Travellers are added to the same TravelerInfo that the request already holds, so the
            // request now carries four.
            travellers.addAirTraveler().setPersonName(name);
        }
        // The same request object is sent again; the refusal is expected as error code 322.
        response = s_bean.processBooking(request, s_site);
        Assert.assertFalse(response.isSuccess());
        Assert.assertEquals("322", response.getErrorAt(0).getErrorCode());
    }
}
