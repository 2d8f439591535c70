/*
 * Boots the embedded container once and creates the Fare bean. Before each test it resets the PNR
 * NCE1A0950 held by PnrStandIn, so every test starts from the same booked classes and a single
 * TST. bookedItinerary builds the pricing input for that PNR: two adults and two flights, each
 * carrying the backend id the PNR knows it by, plus one pricing command. tickets adds the
 * travellers' ticket numbers on top of that for repricing and ticket update, and upsell adds a
 * fare family. The tests call pricing, repricing, automatic ticket update and book pricing on the
 * bean, then check the amounts, classes, rebooking marks and TSTs in the replies.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;
import java.util.Iterator;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketDocument;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateResponse;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.ListMessageDataMap;
import com.dalrotia.ocg.standard.business.middleware.response.fare.AutomaticTicketUpdateServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryPricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryRepricingResponse;
import com.dalrotia.ocg.util.api.standin.PnrStandIn;

/**
 * Jobs on a booked itinerary through the Fare bean deployed in the container: the PNR open in the
 * work area of the site's office, held by the reservation-system stand-in, is priced in its booked
 * classes and its fares stored as a TST, at once or by booking a fare of the pricing, or priced at
 * the lower fares of its flights; its tickets are repriced at today's fares, and their TSTs updated
 * to its flights or to the corrected name of their passenger; priced with rebooking, the flight
 * priced in a lower class is rebooked in it; priced with the upsell, at the fares above its booked
 * classes. Each job starts from the PNR as booked and ticketed.
 */
public class FareBeanBookedItineraryJobsTest
{
    /**
     * Context of the embedded container, opened once in boot and closed in close.
     */
    private static Context s_context;

    /**
     * Shared by all tests; the site context is fetched again for each call instead of being kept.
     */
    private static Fare s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        // Must run before the lookup below, which goes through the returned context.
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        // Runs once after all tests.
        s_context.close();
    }

    /** The PNR as booked and ticketed: Nice - Orly in M, Orly - Nice in Y, the one TST of its tickets. */
    @Before
    public void booked()
    {
        // The Pnr returned by open is edited in place, so the changes below reach the PNR that the
        // bean later reads.
        PnrStandIn.Pnr pnr = PnrStandIn.open("NCE1A0950");
        // Element 6 of the first segment goes back to M, undoing any rebooking an earlier test
        // left, such as the command-5 pricing.
        pnr.m_segments.get(0)[6] = "M";
        // The second flight goes back to Y, the class the rebooking and upsell tests expect it
        // booked in.
        pnr.m_segments.get(1)[6] = "Y";
        // Keeps only the first TST, dropping those stored by earlier tests that priced with
        // command 2 or booked a pricing; clearing the subList removes them from the backing list
        // itself.
        pnr.m_tsts.subList(1, pnr.m_tsts.size()).clear();
    }

    /**
     * Wraps a backend id; every traveller and segment sent carries one, which ties it to its
     * element of the PNR.
     */
    private static ProviderContext tattoo(String value)
    {
        ProviderContext context = new ProviderContext();
        context.setBackendId(value);
        return context;
    }

    /**
     * @return the pricing of the two passengers and two flights of the booked PNR (Nice - Orly in
     *         M, Orly - Nice in Y) by the pricing command
     */
    static BookedItineraryPricingInput bookedItinerary(int command) throws Exception
    {
        // A fresh input and request on each call, so repeated calls in one test share no objects.
        return bookedItinerary(new BookedItineraryPricingInput(), new PricingRequest(), command);
    }

    /** @return the input given, filled as {@link #bookedItinerary(int)} with the request given */
    static <T extends BookedItineraryPricingInput> T bookedItinerary(T input, PricingRequest request, int command) throws Exception
    {
        // Two adults: i = 0 gives id 1 with backend id "2", and i = 1 gives id 2 with backend id
        // "3". The same Traveller object is added to both the input and the request.
        for (int i = 0; i < 2; i++)
        {
            Traveller traveller = TravellerObjectHelper.createTraveller("ADT");
            traveller.setId(i + 1);
            traveller.setProviderContext(tattoo(String.valueOf(i + 2)));
            input.addTraveller(traveller);
            request.addTraveller(traveller);
        }
        // in 36 and 43 days, as the stand-in holds them
        String[][] flights = {{"NCE", "ORY", "101", "36", "M"}, {"ORY", "NCE", "102", "43", "Y"}};
        // For each flight, a service segment and a booking record are built on the same
        // TransportationSegment.
        for (int i = 0; i < flights.length; i++)
        {
            TransportationSegment segment = new TransportationSegment();
            segment.setFrom(FareBeanPricingReviewTest.airport(flights[i][0]));
            segment.setTo(FareBeanPricingReviewTest.airport(flights[i][1]));
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, Integer.parseInt(flights[i][3]));
            segment.setStartDate(date.getTime());
            // The end date equals the start date; only the day, flight and airports identify the
            // flight here.
            segment.setEndDate(segment.getStartDate());
            segment.setMarketingSupplier(FareBeanPricingReviewTest.code("ZA"));
            segment.setTransportNumber(flights[i][2]);
            ServiceSegmentInfo info = new ServiceSegmentInfo();
            info.setSegment(segment);
            // The service segment and the booking record of flight i both get backend id i + 1, so
            // they point to the same PNR segment.
            info.setProviderContext(tattoo(String.valueOf(i + 1)));
            input.addSegment(info);
            request.addSegment(info);
            BookingSegmentCustomerInfo booking = new BookingSegmentCustomerInfo();
            booking.setSegment(segment);
            booking.setProviderContext(tattoo(String.valueOf(i + 1)));
            BookingClass rbd = new BookingClass();
            // The booked class goes on the booking record only, taken from the last column of
            // flights.
            rbd.setRbdCode(flights[i][4]);
            booking.setBookingClass(rbd);
            input.addBookingSegmentCustomerInfo(booking);
        }
        // One command with an empty option; tickets and upsell later fill this same option through
        // getPricingCommandAndOptionAt(0), so it must exist before they run.
        PricingCommandAndOption option = new PricingCommandAndOption();
        option.setCommandId(Integer.valueOf(command));
        option.setPricingOption(new PricingOption());
        PricingPreference preference = new PricingPreference();
        preference.setIsPriceNoPax(Boolean.FALSE);
        preference.addPricingCommandAndOption(option);
        request.setPricingPreference(preference);
        // The request is added only once it is complete; the input passed in is filled and
        // returned.
        input.addPricingRequest(request);
        return input;
    }

    private static Ticket firstTicket(BookedItineraryPricingResponse reply)
    {
        // Fails on any reported error before descending into the reply.
        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList().isEmpty());
        // Reads the first proposal of the first set of the first pricing response, which these
        // tests expect to be a Ticket.
        return (Ticket) reply.getBookedItineraryPricingOutput().getPricingResponseAt(0).getSetAt(0).getPricingProposalAt(0);
    }

    /**
     * @return the job on the booked PNR's tickets, the ticket of each traveller in order (null:
     *         none)
     */
    private static <T extends BookedItineraryRepricingInput> T tickets(T input, PricingRequest request, String... tickets)
        throws Exception
    {
        // Builds the booked itinerary with command 0 first, because the customer option is set on
        // the command that call creates.
        bookedItinerary(input, request, 0);
        PricingCustomerOption customer = new PricingCustomerOption();
        for (int i = 0; i < tickets.length; i++)
        {
            // A null entry leaves its traveller out without a document while i still advances, so
            // tickets[i] stays paired with traveller i: (null, "…21") sends only the second
            // traveller's ticket.
            if (tickets[i] == null)
            {
                continue;
            }
            CustomerDocument document = new CustomerDocument();
            // The document is tied to the traveller object already in the request, not to a copy.
            document.addCustomer(request.getTravellerAt(i));
            TicketDocument ticket = new TicketDocument();
            ticket.setDocumentNumber(tickets[i]);
            document.setTicket(ticket);
            customer.addCustomerDocument(document);
        }
        // Attaches every document to the option of the first and only pricing command.
        request.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().setPricingCustomerOption(customer);
        return input;
    }

    /**
     * @return the repricing of the booked PNR's tickets by the pricing type forced (CLASS_CABIN:
     *         in the booked classes, LOWEST_FARE)
     */
    private static BookedItineraryRepricingInput repricing(String pricingType, String... tickets) throws Exception
    {
        PricingRequest request = new PricingRequest();
        // The forced pricing type is set before tickets fills the request; the tests use
        // CLASS_CABIN and LOWEST_FARE.
        request.setForcePricingType(pricingType);
        return tickets(new BookedItineraryRepricingInput(), request, tickets);
    }

    /** @return the automatic update of the booked PNR's tickets, or the update of their names */
    private static AutomaticTicketUpdateInput update(boolean names, String... tickets) throws Exception
    {
        AutomaticTicketUpdateInput input = new AutomaticTicketUpdateInput();
        // With the flag set, the job updates names; without it, the TSTs are updated to the PNR's
        // flights.
        input.setIsNameUpdate(names);
        // An AutomaticTicketUpdateRequest is passed as the request, so tickets fills that subtype.
        return tickets(input, new AutomaticTicketUpdateRequest(), tickets);
    }

    @Test
    public void theTicketsAreRepricedInTheirBookedClassesAtTodaysFares() throws Exception
    {
        // Reprices both travellers' tickets in their booked classes.
        BookedItineraryRepricingResponse reply = s_bean.repriceBookedItinerary(repricing("CLASS_CABIN", "1722400000020", "1722400000021"),
            EmbeddedContainer.site());

        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList().isEmpty());
        Ticket ticket = (Ticket) reply.getBookedItineraryRepricingOutput().getPricingResponseAt(0).getSetAt(0).getPricingProposalAt(0);
        // Both travellers share one proposal.
        Assert.assertEquals(2, ticket.getTravellersSize());
        Assert.assertEquals(427.6f, ticket.getPriceDetailPerTraveller().getValue().floatValue(), 0.001f);
        // The old proposal is the ticketed price of 407.60, against 427.60 today.
        Assert.assertEquals(407.6f, ticket.getRepricingInfoPerTraveller().getOldProposal().getPriceDetail().getValue().floatValue(), 0.001f);
        // the fare rose by 20.00, and the Nice - Paris fare MOWFR that changes costs its change fee, 50.00
        Assert.assertEquals(50f, ticket.getRepricingInfoPerTraveller().getPenalty().getValue().floatValue(), 0.001f);
        // The amount to collect is the fare difference plus the penalty: 427.60 - 407.60 = 20.00,
        // and 20.00 + 50.00 = 70.00.
        Assert.assertEquals(70f, ticket.getRepricingInfoPerTraveller().getAmountToCollect().getValue().floatValue(), 0.001f);
    }

    @Test
    public void repricingAtTheLowestFareRefundsTheDifference() throws Exception
    {
        // Only the first traveller's ticket, repriced at the lowest fare.
        BookedItineraryRepricingResponse reply = s_bean.repriceBookedItinerary(repricing("LOWEST_FARE", "1722400000020"),
            EmbeddedContainer.site());

        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList().isEmpty());
        Ticket ticket = (Ticket) reply.getBookedItineraryRepricingOutput().getPricingResponseAt(0).getSetAt(0).getPricingProposalAt(0);
        Assert.assertEquals(302.6f, ticket.getPriceDetailPerTraveller().getValue().floatValue(), 0.001f);
        // The refund is the old price minus the new one: 407.60 - 302.60 = 105.00.
        Assert.assertEquals(105f, ticket.getRepricingInfoPerTraveller().getRefund().getValue().floatValue(), 0.001f);
    }

    @Test
    public void aTicketThePnrDoesNotHoldIsNotRepriced() throws Exception
    {
        // A ticket number that the PNR does not hold.
        BookedItineraryRepricingResponse reply = s_bean.repriceBookedItinerary(repricing("CLASS_CABIN", "1722400000099"),
            EmbeddedContainer.site());

        // The call still returns: the failure comes back as a server exception in the error list.
        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList().isThere(ListMessageDataMap.SERVER_EXCEPTION));
        // The set is present but holds no proposal.
        Assert.assertEquals(0, reply.getBookedItineraryRepricingOutput().getPricingResponseAt(0).getSetAt(0).getPricingProposalsSize());
    }

    @Test
    public void theTstOfATicketIsUpdatedToTheFlightsOfThePnr() throws Exception
    {
        // The null leaves the first traveller out, so only the second traveller's ticket is
        // updated.
        AutomaticTicketUpdateServiceResponse reply = s_bean.processAutomaticTicketUpdate(update(false, null, "1722400000021"),
            EmbeddedContainer.site());

        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList().isEmpty());
        Ticket ticket = ((AutomaticTicketUpdateOutput) reply.getOutput()).getTicketUpdateResponseAt(0).getTicketingData();
        // That ticket's traveller is the second one, whose backend id is "3" (i = 1 gives i + 2).
        Assert.assertEquals("3", ((Traveller) ticket.getTravellersIterator().next()).getProviderContext().getBackendId());
        // The updated TST covers both flights of the PNR.
        Assert.assertEquals(2, ticket.getFareSegmentInfosSize());
    }

    @Test
    public void aNameUpdateUpdatesTheTicketOfARenamedPassengerOnly() throws Exception
    {
        // Both tickets are sent with the names flag set.
        AutomaticTicketUpdateServiceResponse reply = s_bean.processAutomaticTicketUpdate(update(true, "1722400000020", "1722400000021"),
            EmbeddedContainer.site());

        AutomaticTicketUpdateResponse response = ((AutomaticTicketUpdateOutput) reply.getOutput()).getTicketUpdateResponseAt(0);
        // One mapper comes back per ticket sent, in the same order.
        Assert.assertEquals(2, response.getTicketDocumentMapperSize());
        Assert.assertNotNull(response.getTicketDocumentMapperAt(0).getTicket());
        // The second traveller's ticket is not updated.
        Assert.assertNull(response.getTicketDocumentMapperAt(1).getTicket());
        // The error is expected even though the first ticket was updated.
        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList().isThere(ListMessageDataMap.SERVER_EXCEPTION));
    }

    @Test
    public void withRebookingTheFlightPricedInALowerClassIsRebookedInIt() throws Exception
    {
        // Command 5 prices with rebooking and stores no TST, as the next assertion but one checks.
        BookedItineraryPricingResponse reply = s_bean.priceBookedItinerary(bookedItinerary(5), EmbeddedContainer.site());

        Assert.assertTrue(String.valueOf(reply.getErrorList()), reply.getErrorList().isEmpty());
        Assert.assertTrue(reply.getBookedItineraryPricingOutput().isTstSequenceIDListEmpty());
        // Pricing the same PNR with command 2 now gives 302.60, 125.00 below the 427.60 of the
        // booked classes, so the rebooking stayed in the PNR; the @Before method undoes it for the
        // next test.
        Ticket booked = firstTicket(s_bean.priceBookedItinerary(bookedItinerary(2), EmbeddedContainer.site()));
        Assert.assertEquals(302.6f, booked.getPriceDetailPerTraveller().getValue().floatValue(), 0.001f);
    }

    @Test
    public void theBookedClassesArePricedAndTheFaresStoredAsATst() throws Exception
    {
        // Command 2 prices the booked classes and stores the fares as a TST.
        BookedItineraryPricingResponse reply = s_bean.priceBookedItinerary(bookedItinerary(2), EmbeddedContainer.site());

        Ticket ticket = firstTicket(reply);
        Assert.assertEquals(2, ticket.getTravellersSize());
        Assert.assertEquals(427.6f, ticket.getPriceDetailPerTraveller().getValue().floatValue(), 0.001f);
        // The proposal comes back confirmed.
        Assert.assertEquals(Boolean.TRUE, ticket.getConfirmed());
        // A non-empty TST sequence id list shows that a TST was stored.
        Assert.assertFalse(reply.getBookedItineraryPricingOutput().isTstSequenceIDListEmpty());
    }

    @Test
    public void theLowerFareOfAFlightMarksItForRebooking() throws Exception
    {
        // Command 1 prices at the lower fares without storing a TST.
        BookedItineraryPricingResponse reply = s_bean.priceBookedItinerary(bookedItinerary(1), EmbeddedContainer.site());

        Iterator<TicketFareSegmentInfo> segments = firstTicket(reply).getFareSegmentInfosIterator();
        TicketFareSegmentInfo outbound = segments.next();
        TicketFareSegmentInfo inbound = segments.next();
        // The outbound flight is already booked in M, so it is priced in M and not marked for
        // rebooking.
        Assert.assertEquals("M", ((AirFareSegmentPricingInfo) outbound.getPricingInfo()).getRbdCode());
        Assert.assertFalse(outbound.getSegmentInfo().getRebooking());
        Assert.assertEquals("M", ((AirFareSegmentPricingInfo) inbound.getPricingInfo()).getRbdCode());
        // The inbound flight, booked in Y, is priced in M and so is marked for rebooking.
        Assert.assertTrue(inbound.getSegmentInfo().getRebooking());
        Assert.assertTrue(reply.getBookedItineraryPricingOutput().isTstSequenceIDListEmpty());
    }

    @Test
    public void aFareOfThePricingIsBookedAsATst() throws Exception
    {
        // Command 0 prices without storing a TST, which the last assertion confirms, so any TST
        // must come from bookPricing.
        BookedItineraryPricingResponse priced = s_bean.priceBookedItinerary(bookedItinerary(0), EmbeddedContainer.site());
        // The pricing output gives back its input, and the booking request is built from that.
        BookedItineraryPricingInput pricedInput = priced.getBookedItineraryPricingOutput().getInput();
        BookPricingRequest request = new BookPricingRequest();
        request.setPricingProposal(firstTicket(priced));
        request.setPricingRequest(pricedInput.getPricingRequestAt(0));
        BookPricingInput input = new BookPricingInput();
        input.addRequest(request);
        // Segments and booking records are taken at the same index; bookedItinerary adds them
        // pairwise in one loop, two of each.
        for (int i = 0; i < pricedInput.getSegmentsSize(); i++)
        {
            input.addSegment(pricedInput.getSegmentAt(i));
            input.addBookingSegmentCustomerInfo(pricedInput.getBookingSegmentCustomerInfoAt(i));
        }

        BookPricingResponse reply = s_bean.bookPricing(input, EmbeddedContainer.site());

        // A null nested error list means no error at any level.
        Assert.assertNull(String.valueOf(reply.getAllNestedErrors()), reply.getAllNestedErrors());
        // Booking one proposal of the pricing stores exactly one TST.
        Assert.assertEquals(1, reply.getTstList().size());
        Assert.assertTrue(priced.getBookedItineraryPricingOutput().isTstSequenceIDListEmpty());
    }

    /** @return the upsell pricing of the booked PNR in the fare family given */
    private static Ticket upsell(String familyName) throws Exception
    {
        // Command 4 is the upsell; the fare family goes on the option of that single command.
        BookedItineraryPricingInput input = bookedItinerary(4);
        CodeDescriptor name = new CodeDescriptor();
        name.setCode(familyName);
        FareDivision family = new FareDivision();
        family.setIdentifier(name);
        input.getPricingRequestAt(0).getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption().setFareFamily(family);
        return firstTicket(s_bean.priceBookedItinerary(input, EmbeddedContainer.site()));
    }

    @Test
    public void theUpsellPricesTheFaresAboveTheBookedClasses() throws Exception
    {
        // FLEX books Y, so only the outbound flight, booked in M, moves up.
        Ticket ticket = upsell("FLEX");
        // FLEX books Y: Nice - Orly up from M to Y (250.00), Orly - Nice kept in Y (240.00): no fare above it
        Assert.assertEquals(557.6f, ticket.getPriceDetailPerTraveller().getValue().floatValue(), 0.001f);
        TicketFareSegmentInfo outbound = (TicketFareSegmentInfo) ticket.getFareSegmentInfosIterator().next();
        // The first fare segment is the outbound Nice to Orly flight, now priced in Y; the total
        // rises by 557.60 - 427.60 = 130.00.
        Assert.assertEquals("Y", ((AirFareSegmentPricingInfo) outbound.getPricingInfo()).getRbdCode());
        // LIGHT books M: no fare of the family above the booked classes, both kept
        Assert.assertEquals(427.6f, upsell("LIGHT").getPriceDetailPerTraveller().getValue().floatValue(), 0.001f);
    }
}
