/*
 * Prices a booked itinerary and, when the pricing preferences ask for it, books (confirms or
 * rebooks) the resulting fares in the same call. process runs BookedItineraryPricing first. On
 * success, buildBookPricingInput turns the first proposal set of each qualifying pricing response
 * into book-pricing requests, and RetrieveAndBookPricing runs them. Errors from that booking step,
 * including nested ones, are merged into the pricing response. A fully clean booking marks fares
 * confirmed and copies the TST list. Rebooked segment ids are then written onto the ticket
 * segments. Both steps share one VerbHandlerMap, which is released at the end whatever the
 * outcome.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingRequest;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings.PricingPreferenceHelper;
import com.dalrotia.ocg.standard.business.fare.pricing.process.BookedItineraryPricing;
import com.dalrotia.ocg.standard.business.fare.pricing.process.RetrieveAndBookPricing;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryPricingResponse;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process that prices a booked itinerary and, when requested, confirms the
 * resulting fares (post BookedItineraryPricing).
 */
public class ProcessPriceAndConfirm extends com.dalrotia.ocg.standard.business.farecommon.Process {
    /**
     * Logger
     */
    protected static final Logger s_logger = LoggerFactory.getLogger(ProcessPriceAndConfirm.class);

    /**
     * If fare search succeeded and input option are there, then also perform
     * booking
     * 
     * @param input
     * @param siteContext
     */
    public BookedItineraryPricingResponse process(BookedItineraryPricingInput input, SiteContext siteContext) {
        // Stays null until the pricing step returns; every later step reads and updates this same
        // response object, which is what the caller receives.
        BookedItineraryPricingResponse bookedItineraryPricingResponse = null;

        // One handler map is shared by the pricing and the booking processes, so the booking step
        // runs on the same handler session that produced the prices.
        VerbHandlerMap verbHandler = new VerbHandlerMap();
        try {
            BookedItineraryPricing pricingProcess = new BookedItineraryPricing();
            // The generic process result is cast to the itinerary-specific response, whose output
            // holds the parallel lists of pricing requests and pricing responses used below.
            bookedItineraryPricingResponse = (BookedItineraryPricingResponse) pricingProcess.process(input,
                    verbHandler, siteContext);

            if (bookedItineraryPricingResponse.isSuccess()) {
                // The built input has no requests when no response asks for confirmation or
                // rebooking, or when the first qualifying response shows a traveller in several
                // fares.
                BookPricingInput bookPricingInput = (BookPricingInput) buildBookPricingInput(bookedItineraryPricingResponse);

                // With nothing to book, the pricing response is returned unchanged apart from any
                // warning added while building the input.
                if (!bookPricingInput.isRequestsEmpty()) {
                    
                    RetrieveAndBookPricing bookProcess = new RetrieveAndBookPricing(true, true);
                    BookPricingResponse bookPricingResponse = (BookPricingResponse) bookProcess.process(bookPricingInput,
                            verbHandler, siteContext);
                    // Errors are merged before the success test, so a failed confirmation still
                    // reports its reasons in the pricing response.
                    appendConfirmationErrors(bookedItineraryPricingResponse, bookPricingResponse);
                    // Confirmation counts only when the top-level result succeeds and no nested
                    // errors exist. For example, success with one nested error leaves the fares
                    // unmarked and the TST list unset.
                    if (bookPricingResponse.isSuccess()
                            && ((AbstractServiceResponseImpl) bookPricingResponse).getNestedErrorsSize() == 0) {
                        markConfirmedFares(bookedItineraryPricingResponse.getOutput());
                        bookedItineraryPricingResponse.setTstList(bookPricingResponse.getTstList());
                    }
                    // Runs whenever a booking was attempted, even if it failed, so rebooking
                    // responses get backend ids from whatever list the booking response returns.
                    setRebookingSegmentId(bookPricingResponse, bookedItineraryPricingResponse);
                }
            }
        } catch (CloneNotSupportedException e) {
            // Only a clone failure while copying pricing requests or travellers is caught here;
            // other exceptions propagate after the finally block.
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Error in buildBookPricingInput, unable to clone entity", e);
            }
            // Error 9102 is added to the pricing response, so the caller sees the priced output
            // together with the booking-preparation failure.
            com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(9102);
            bookedItineraryPricingResponse.getErrorList().add(error, true);
        } finally {
            // Released in finally so the handler map is freed on success, on the caught clone
            // error and on any uncaught exception.
            verbHandler.release();
        }

        return bookedItineraryPricingResponse;
    }

    /**
     * Sets rebooking segment ID.
     * 
     * @param bookPricingResponse
     *            book pricing response
     * @param bookedItineraryPricingResponse
    *     booked itinerary pricing response
     */
    protected static void setRebookingSegmentId(BookPricingResponse bookPricingResponse,
            BookedItineraryPricingResponse bookedItineraryPricingResponse) {
        
        // Entries are read by pricing-response index, so entry i is used for response i whenever
        // that response is a rebooking.
        List<Integer> rebookSegmentId = bookPricingResponse.getRebookedSegmentlistId();
        BookedItineraryPricingOutput itineraryPricingOutput = (BookedItineraryPricingOutput) bookedItineraryPricingResponse
                .getOutput();
        /* Parse all pricing responses */
        for (int indexResp = 0; indexResp < itineraryPricingOutput.getPricingResponsesSize(); indexResp++) { 
            // Requests and responses are paired by position: the request at index i decides
            // whether response i is a rebooking.
            PricingPreference preference = itineraryPricingOutput.getInput().getPricingRequestAt(indexResp)
                    .getPricingPreference();
            if (PricingPreferenceHelper.isRebookingRequest(preference)) {
                PricingResponse pricingResponse = itineraryPricingOutput.getPricingResponseAt(indexResp);
                // only the first set is considered
                Iterator pricingResponseSets = pricingResponse.getSetsIterator();
                // Only the first proposal set is used. A null or exhausted iterator gives null,
                // and that response is left untouched.
                PricingProposalSet firstSet = (pricingResponseSets != null && pricingResponseSets.hasNext()) ? (PricingProposalSet) pricingResponseSets
                        .next()
                        : null;
                if (firstSet != null) {

                    Iterator pricingProposals = firstSet.getPricingProposalsIterator();
                    while (pricingProposals.hasNext()) {

                        PricingProposal pricingProposal = (PricingProposal) pricingProposals.next();
                        // Proposals that are not tickets are skipped; only ticket segments carry
                        // the provider context updated here.
                        if (pricingProposal instanceof Ticket) {
                            Ticket ticket = (Ticket) pricingProposal;

                            Iterator fareSegmentInfosIterator = ticket.getFareSegmentInfosIterator();
                            Iterator itFareSegmentInfos = fareSegmentInfosIterator;
                            while (itFareSegmentInfos.hasNext()) {
                                TicketFareSegmentInfo fareSegmentInfos = (TicketFareSegmentInfo) itFareSegmentInfos
                                        .next();
                                TicketSegmentInfo segmentInfo = fareSegmentInfos.getSegmentInfo();
                                ProviderContext providerContext = segmentInfo.getProviderContext();
                                // Every segment of every ticket in the set gets the same backend
                                // id, turned into a string. For example, with list [4, 7], a
                                // rebooking response at index 1 sets "7".
                                providerContext.setBackendId(rebookSegmentId.get(indexResp)+"");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * checks if a traveler appears in several fares
     * 
     * @param propals
     *            body of info
     */
    protected static boolean isSeveralFaresPerTraveler(PricingProposalSet propals) {
        // Duplicate detection relies on Traveller's equals and hashCode as used by HashSet.
        Set<Traveller> travellerGlobalList = new HashSet<Traveller>();
        // browse all the proposal
        Iterator<PricingProposal> it = propals.getPricingProposalsIterator();
        while (it.hasNext()) {
            // Every proposal is cast to Ticket, so the set is expected to hold tickets only.
            Ticket prop = (Ticket) it.next();
            Iterator<Traveller> itTraveller = prop.getTravellersIterator();
            // check if the traveler is already in the list
            // if yes, signal it.
            while (itTraveller.hasNext()) {
                // add returns false for a traveller already seen. Ticket A with T1 and T2 followed
                // by ticket B with T2 returns true at T2 without scanning further.
                if (travellerGlobalList.add(itTraveller.next()) == false) {
                    return true;
                }
            }
        }
        // Reached only when every traveller appears once; an empty set also gives false.
        return false;
    }

    /**
     * Add the severalFaresWarning
     * 
     * @param bookedItineraryPricingResponse
     *            the response for the pricing
     */
    protected static void addSeveralFaresWarning(BookedItineraryPricingResponse bookedItineraryPricingResponse) {
        // Added with severity "W" under code 26310.
        bookedItineraryPricingResponse.getErrorList().add(Errors.PRICING_RETURNS_SEVERAL_FARES, "W");
    }

    /**
     * Method to build the input object for the booking process
     * 
     * @param bookedItineraryPricingResponse
     *            the response received from the process
     * @throws CloneNotSupportedException
     */
    @SuppressWarnings("unchecked")
    protected static Input buildBookPricingInput(BookedItineraryPricingResponse bookedItineraryPricingResponse)
            throws CloneNotSupportedException {
        
        // Stays without requests when no response qualifies, which process treats as nothing to
        // book.
        BookPricingInput bookPricingInput = new BookPricingInput();
        BookedItineraryPricingOutput itineraryPricingOutput = (BookedItineraryPricingOutput) bookedItineraryPricingResponse
                .getOutput();
        /* Parse all pricing responses */
        for (int indexResp = 0; indexResp < itineraryPricingOutput.getPricingResponsesSize(); indexResp++) {

            // only the first set is considered
            PricingProposalSet propals = itineraryPricingOutput.getPricingResponseAt(indexResp).getSetAt(0);
            // Only the first set of each response is looked at; responses whose first set has no
            // proposals are skipped.
            if (propals.isPricingProposalsEmpty() == false) {
                PricingPreference preference = itineraryPricingOutput.getInput().getPricingRequestAt(indexResp)
                        .getPricingPreference();
                // Only responses whose matching request preference asks for confirmation or
                // rebooking produce booking requests.
                if (PricingPreferenceHelper.isConfirmationRequest(preference)
                        || PricingPreferenceHelper.isRebookingRequest(preference)) {
                    // A traveller on several tickets stops the build at once: the warning is added
                    // and the input built so far is returned without later responses.
                    if (isSeveralFaresPerTraveler(propals) == true) {
                        addSeveralFaresWarning(bookedItineraryPricingResponse);
                        return bookPricingInput;
                    }
                    // Booking segment customer infos, travellers and segments are copied from the
                    // pricing input each time a response qualifies.
                    Iterator itSegInfo = itineraryPricingOutput.getInput().getBookingSegmentCustomerInfosIterator();
                    while (itSegInfo.hasNext()) {
                        bookPricingInput.addBookingSegmentCustomerInfo((BookingSegmentCustomerInfo) itSegInfo.next());
                    }
                    Iterator itTrav = itineraryPricingOutput.getInput().getTravellersIterator();
                    while (itTrav.hasNext()) {
                        bookPricingInput.addTraveller((Traveller) itTrav.next());
                    }
                    Iterator itSeg = itineraryPricingOutput.getInput().getSegmentsIterator();
                    while (itSeg.hasNext()) {
                        bookPricingInput.addSegment((ServiceSegmentInfo) itSeg.next());
                    }

                    // Every pricing request of the input, not only the one at indexResp, is paired
                    // with every proposal of this set.
                    Iterator itReq = itineraryPricingOutput.getInput().getPricingRequestsIterator();

                    while (itReq.hasNext()) {
                        // Cloned so that stripping travellers does not change the request kept in
                        // the pricing output.
                        PricingRequest pricingRequest = (PricingRequest) ((PricingRequest) itReq.next()).clone();
                        int tSize = pricingRequest.getTravellersSize();
                        // Always removes index 0 because the list shifts after each removal; after
                        // tSize removals the traveller list is empty.
                        for (int tIndex = 0; tIndex < tSize; tIndex++) {
                            pricingRequest.removeTravellerAt(0);
                        }

                        // Ids restart at 0 for each pricing request. For example, two requests and
                        // three proposals give six booking requests with ids 0, 1, 2, 0, 1, 2.
                        int idReq = 0;
                        Iterator itProp = propals.getPricingProposalsIterator();
                        while (itProp.hasNext()) {
                            BookPricingRequest request = new BookPricingRequest();
                            // A fresh clone per proposal gives each booking request its own
                            // traveller list.
                            PricingRequest pricingRequestForBooking = (PricingRequest) pricingRequest.clone();
                            pricingRequestForBooking.setId(idReq);
                            idReq++;
                            PricingProposal prop = (PricingProposal) itProp.next();
                            request.setPricingProposal(prop);
                            // The request's travellers become clones of the ticket's travellers,
                            // so each booking request covers exactly the travellers priced on that
                            // ticket.
                            Iterator itTicket = ((Ticket) prop).getTravellersIterator();
                            while (itTicket.hasNext()) {
                                pricingRequestForBooking
                                        .addTraveller((Traveller) ((Traveller) itTicket.next()).clone());
                            }
                            request.setPricingRequest(pricingRequestForBooking);
                            bookPricingInput.addRequest(request);
                        }
                    }
                }
            }
        }
        // May hold requests from several qualifying responses, added in response order.
        return bookPricingInput;
    }

    /**
     * Method to append the confirmation errors to the pricing response
     * 
     * @param bookedItineraryPricingResponse
     *            the pricing output
     * @param bookPricingResponse
     *            the confirmation output
     */
    protected static void appendConfirmationErrors(BookedItineraryPricingResponse bookedItineraryPricingResponse,
            BookPricingResponse bookPricingResponse) {
        
        // add the errors of the confirmation response
        if (bookPricingResponse.getErrorList() != null && bookPricingResponse.getErrorList().getElementCount() > 0
                && bookedItineraryPricingResponse.getErrorList() != null) {
            // The whole top-level error list is merged only when it is non-empty and the target
            // list exists.
            bookedItineraryPricingResponse.getErrorList().add(bookPricingResponse.getErrorList(), false);
        }

        // add the error coming from nested confirmation pricings
        Map nestedErrors = bookPricingResponse.getAllNestedErrors();
        // Nested errors are optional. The map keys are ignored, and each value is treated as an
        // ErrorList.
        if (nestedErrors != null) {
            Set entrySet = nestedErrors.entrySet();
            if (entrySet != null) {
                Iterator entriesIt = entrySet.iterator();
                while (entriesIt.hasNext()) {
                    Map.Entry nestedErrorsEntry = (Map.Entry) entriesIt.next();
                    ErrorList errorList = (ErrorList) nestedErrorsEntry.getValue();
                    // Null lists inside the map are skipped.
                    if (errorList != null) {
                        Iterator itErrors = errorList.getErrorIterator();
                        while (itErrors.hasNext()) {
                            com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) itErrors.next();
                            // Each nested error is added one at a time with flag true, unlike the
                            // top-level list, which is added as a block with flag false.
                            bookedItineraryPricingResponse.getErrorList().add(error, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Method to mark the confirmed fares
     * 
     * @param output
     *            the output to modify
     */
    protected static void markConfirmedFares(Output output) {

        BookedItineraryPricingOutput itineraryPricingOutput = (BookedItineraryPricingOutput) output;
        for (int i = 0; i < itineraryPricingOutput.getPricingResponsesSize(); i++) {
            // Only the first proposal set of each response is marked, matching what
            // buildBookPricingInput sent for booking.
            PricingProposalSet propals = itineraryPricingOutput.getPricingResponseAt(i).getSetAt(0);
            Iterator<PricingProposal> itProp = propals.getPricingProposalsIterator();
            // The request at index 0 is read for every response, so the first request's preference
            // decides rebooking for all responses.
            PricingRequest priceRequest = itineraryPricingOutput.getInput().getPricingRequestAt(0);
            // Defaults to false, so a missing first request leads to every ticket being marked
            // confirmed.
            boolean isRebookingRequest=false;
            if(priceRequest!=null) {
                PricingPreference preference = priceRequest.getPricingPreference();
                isRebookingRequest = PricingPreferenceHelper.isRebookingRequest(preference);
            }
            while (itProp.hasNext()) {
                Ticket prop = (Ticket) itProp.next();
                // this is a rebooking confirmation so no need to set confirmation
                // flag
                if(isRebookingRequest==false) {
                    // Rebooking leaves the confirmed flag as it was; otherwise every ticket in the
                    // set is set to TRUE.
                    prop.setConfirmed(Boolean.TRUE);
                }
            }
        }

    }

    /**
     * Error Codes
     */
    protected interface Errors {
        /** Pricing returns several ticket for a traveler */
        int PRICING_RETURNS_SEVERAL_FARES = 26310;
    }

}
