/*
 * Unit tests for ProcessPriceAndConfirm's static helpers. They run against fixed pricing proposal
 * sets and hand-built pricing and booking responses. Each test first runs initPropals, which fills
 * the ticket fields and the two proposal sets. Then a helper such as getPricingResponse or
 * getBookingResponse wraps those tickets in response objects. The helper checks each result by
 * reading the same ticket objects back: traveller positions, the confirmed flag and error codes.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.objectmodel.common.response.Response;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingOutput;
import com.dalrotia.ocg.standard.business.fare.pricing.MockPricingInputFactory;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryPricingResponseImpl;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test class for {@link ProcessPriceAndConfirm}.
 */
public class TestProcessPriceAndConfirm {

    /**
     * Travellers occur once per ticket they belong to, so traveller1 in two tickets here makes the
     * helper report several fares per traveller.
     */
    PricingProposalSet m_propalsMultiFare = null;
    /**
     * Every traveller appears in exactly one ticket of this set, so it is the case expected to
     * report a single fare per traveller.
     */
    PricingProposalSet m_propalsOneFare = null;

    /**
     * JUnit 4 builds a new test instance for each test method, so these tickets start empty for
     * every test even though initPropals adds to them.
     */
    Ticket m_ticket1 = new Ticket();
    Ticket m_ticket2 = new Ticket();

    Ticket m_ticketOneFare = new Ticket();
    Ticket m_ticketOneFare2 = new Ticket();

    /**
     * Four distinct codes used only to check that errors pass from the booking response into the
     * pricing response; their values carry no meaning in these tests.
     */
    int error1 = 998;
    int error2 = 999;
    int error3 = 1000;
    int error4 = 1001;

    /**
     * Runs before each test and fills both sets in insertion order (ticket1 then ticket2,
     * ticketOneFare then ticketOneFare2); the build tests depend on that order through index
     * lookups.
     */
    @Before
    public void initPropals() {

        m_propalsMultiFare = new PricingProposalSet();
        m_propalsOneFare = new PricingProposalSet();

        // One traveller object is shared between tickets, so equality and identity checks in the
        // tests refer to the same instance wherever it was added.
        Traveller traveller1 = createBasicTraveller("John", "Watson");
        Traveller traveller2 = createBasicTraveller("Johnny", "Watson");
        Traveller traveller3 = createBasicTraveller("Johnny", "Walker");
        m_ticket1.addTraveller(traveller1);
        m_ticket1.addTraveller(traveller2);

        m_ticket2.addTraveller(traveller1);

        m_ticketOneFare.addTraveller(traveller1);
        m_ticketOneFare.addTraveller(traveller2);

        m_ticketOneFare2.addTraveller(traveller3);

        m_propalsMultiFare.addPricingProposal(m_ticket1);
        m_propalsMultiFare.addPricingProposal(m_ticket2);

        m_propalsOneFare.addPricingProposal(m_ticketOneFare);
        m_propalsOneFare.addPricingProposal(m_ticketOneFare2);

    }

    /**
     * Get a PricingResponseImpl initialized with m_propalsOneFare as proposals and the
     * related input requests.
     * @return BookedItineraryPricingResponseImpl
     */
    public BookedItineraryPricingResponseImpl getPricingResponse() {
        // The output is filled after it is given to the response, and the tests read it back only
        // through that response object.
        BookedItineraryPricingOutput out = new BookedItineraryPricingOutput();
        ErrorList errorList = new ErrorList();
        BookedItineraryPricingResponseImpl response = 
          new BookedItineraryPricingResponseImpl(out, errorList);
        PricingResponse pResp = new PricingResponse();
        // Only the one-fare set is used, so every ticket the process helpers see comes from
        // m_propalsOneFare.
        pResp.addSet(m_propalsOneFare);
        out.addPricingResponse(pResp);

        BookedItineraryPricingInput input = new BookedItineraryPricingInput();
        PricingRequest pReq = new PricingRequest();
        // A single request with id 0 and one command entry with id 2 forms the input side that
        // buildBookPricingInput reads alongside the proposals.
        pReq.setId(0);
        PricingPreference pricingPreference = new PricingPreference();
        PricingCommandAndOption command = new PricingCommandAndOption();
        command.setCommandId(2);
        pricingPreference.addPricingCommandAndOption(command);
        pReq.setPricingPreference(pricingPreference);
        input.addPricingRequest(pReq);

        out.setInput(input);
        return response;
    }

    /**
     * @return A BookPricingResponseImpl initialized for the tests.
     */
    private BookPricingResponseImpl getBookingResponse() {
        // One Response wraps m_ticketOneFare; the nested error list below is attached to that
        // Response object.
        BookPricingOutput out = new BookPricingOutput();

        Response resp1 = new Response();
        resp1.setResponse(m_ticketOneFare);
        out.addResponse(resp1);

        ErrorList errorList = new ErrorList();
        // Top-level errors 998 and 999 go to the response's own list, while 1000 and 1001 sit in a
        // nested list tied to resp1.
        errorList.add(error1);
        errorList.add(error2);

        ErrorList errorListNested = new ErrorList();
        errorListNested.add(error3);
        errorListNested.add(error4);

        BookPricingResponseImpl bookingResponse = 
          new BookPricingResponseImpl(out, errorList);
        bookingResponse.addNestedErrors(resp1, errorListNested);

        return bookingResponse;
    }

    @Test
    public void testAddSeveralFaresWarning() {
        // The one-fare response is used here, so the test only checks that the method adds the
        // 26310 entry with severity "W"; the several-fares case itself is not built.
        BookedItineraryPricingResponseImpl response = getPricingResponse();
        ProcessPriceAndConfirm.addSeveralFaresWarning(response);
        Assert.assertTrue(null != response.getErrorList().getError(
                26310, "W"));
    }

    @Test
    public void testAppendConfirmationErrors() {
        BookedItineraryPricingResponseImpl response = getPricingResponse();
        BookPricingResponseImpl bookingResponse = getBookingResponse();
        ProcessPriceAndConfirm.appendConfirmationErrors(response,
                bookingResponse);
        // Asserting 1000 shows that errors nested under a single Response are expected in the
        // pricing response's list as well as the top-level ones; 1001 is added but not asserted.
        Assert.assertTrue(null != response.getErrorList().getError(error1));
        Assert.assertTrue(null != response.getErrorList().getError(error2));
        Assert.assertTrue(null != response.getErrorList().getError(error3));
    }

    /** @throws CloneNotSupportedException if error occurs */
    @Test
    public void testBuildBookPricingInput()
        throws CloneNotSupportedException {
        // Expects one booking request per proposal, in set order: request 0 holds
        // m_ticketOneFare's travellers (index 1 is the second one added) and request 1 holds
        // m_ticketOneFare2.
        BookedItineraryPricingResponseImpl response = getPricingResponse();
        BookPricingInput input = ProcessPriceAndConfirm.buildBookPricingInput(response);
        Assert.assertTrue(input.getRequestAt(0).getPricingRequest().
             getTravellerAt(1).equals(m_ticketOneFare.getTravellerAt(1)));
        Assert.assertTrue(input.getRequestAt(1).getPricingRequest().
            getTravellerAt(0).equals(m_ticketOneFare2.getTravellerAt(0)));
        Assert.assertTrue(input.getRequestAt(1).getPricingRequest().
            getTravellerAt(0).equals(m_ticketOneFare2.getTravellerAt(0)));
        // The proposal carried by request 1 must equal the second ticket of the set, tying each
        // request to its source ticket.
        Assert.assertTrue(input.getRequestAt(1).getPricingProposal().
            equals(m_ticketOneFare2));
    }

    /** @throws CloneNotSupportedException if error occurs */
    @Test
    public void testBuildBookPricingInputForFXR() throws CloneNotSupportedException {
        // Builds the same output and input as getPricingResponse inline, with the same request id,
        // command id and proposal set, and then makes the same assertions.
        BookedItineraryPricingOutput out = new BookedItineraryPricingOutput();
        ErrorList errorList = new ErrorList();
        BookedItineraryPricingResponseImpl response = 
          new BookedItineraryPricingResponseImpl(out, errorList);
        PricingResponse pResp = new PricingResponse();
        pResp.addSet(m_propalsOneFare);
        out.addPricingResponse(pResp);

        BookedItineraryPricingInput input = new BookedItineraryPricingInput();
        PricingRequest pReq = new PricingRequest();
        pReq.setId(0);
        PricingPreference pricingPreference = new PricingPreference();
        PricingCommandAndOption command = new PricingCommandAndOption();
        command.setCommandId(2);
        pricingPreference.addPricingCommandAndOption(command);
        pReq.setPricingPreference(pricingPreference);
        input.addPricingRequest(pReq);

        out.setInput(input);

        BookPricingInput bookPricingInput = 
          ProcessPriceAndConfirm.buildBookPricingInput(response);
        Assert.assertTrue(
          bookPricingInput.getRequestAt(0).getPricingRequest().
          getTravellerAt(1).equals(m_ticketOneFare.getTravellerAt(1)));
        Assert.assertTrue(
          bookPricingInput.getRequestAt(1).getPricingRequest().
          getTravellerAt(0).equals(m_ticketOneFare2.getTravellerAt(0)));
        Assert.assertTrue(
          bookPricingInput.getRequestAt(1).getPricingRequest().
          getTravellerAt(0).equals(m_ticketOneFare2.getTravellerAt(0)));
        Assert.assertTrue(
          bookPricingInput.getRequestAt(1).getPricingProposal(). 
          equals(m_ticketOneFare2));
    }

    @Test
    public void testIsSeveralFarePerTraveler() {
        // The multi-fare set has traveller1 in both ticket1 and ticket2, giving true; the one-fare
        // set spreads three travellers over two tickets without overlap, giving false.
        Assert.assertTrue(ProcessPriceAndConfirm
                .isSeveralFaresPerTraveler(m_propalsMultiFare));
        Assert.assertFalse(ProcessPriceAndConfirm
                .isSeveralFaresPerTraveler(m_propalsOneFare));
    }

    @Test
    public void testMarkConfirmedFares() {
        BookedItineraryPricingResponseImpl response = getPricingResponse();

        // The method receives only the output, and the test then checks the original ticket
        // objects, so the flag must be set on the tickets held in the set.
        ProcessPriceAndConfirm.markConfirmedFares(
                response.getBookedItineraryPricingOutput());

        // Boolean.TRUE.equals is used so that a null confirmed value fails the assertion instead
        // of throwing on unboxing.
        Assert.assertTrue(Boolean.TRUE.equals(m_ticketOneFare.getConfirmed()));
        Assert.assertTrue(Boolean.TRUE.equals(m_ticketOneFare2.getConfirmed()));
    }

    /**
     * Builds a traveller through MockPricingInputFactory with only the forename and name set;
     * every other argument is null except a false flag, so equality between travellers here rests
     * on these name values and the shared instances.
     */
    private Traveller createBasicTraveller(String forname, String name) {
        PersonName nameTraveller = MockPricingInputFactory.createPersonName(
                forname, name, null, null, null, null);
        PersonIdentity identityTraveller = MockPricingInputFactory
                .createPersonIdentity(null, null, null, nameTraveller, null);
        return MockPricingInputFactory.createTraveller(null,
                null, null, null, identityTraveller, false, null, null, null,
                null, null);
    }

}
