/*
 * Reprices a booking and reports one response per TST created from the pricing. Only the first
 * BookPricingRequest is used as a sub-request, and BookRepricingCommand runs it through the
 * inherited verb handler. Each TST becomes a Response that holds a Ticket carrying travellers,
 * with infant types, and backend ids. Each response also gets a matching ErrorList in a parallel
 * list. When the response is built, each Ticket is matched to a request by traveller count,
 * backend ids and infant type. On a match its payload is replaced by the TST provider context and
 * the request id is set, and any non-empty per-response error list is attached as nested errors.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Response;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingRequest;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingResponse;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.pricing.command.BookRepricingCommand;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.util.Triple;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookRepricing
    extends com.dalrotia.ocg.standard.business.fare.Process
{
    @Override
    protected void processRequest(Object request, ResponseBuilder responseBuilder, CommandContext commandCtx) throws ApiException,
                                                                                                              RemoteException,
                                                                                                              CommandException
    {
        // The request comes from splitIntoSubRequests, which adds only the PricingRequest of a
        // BookPricingRequest.
        PricingRequest pricingRequest = (PricingRequest) request;

        BookRepricingCommand command = new BookRepricingCommand(pricingRequest, commandCtx);
        // getVerbHandler is inherited and chooses the handler for this command; the result is
        // expected to expose TST and passenger data.
        ICreateTstFromPricingResponse accessResponse = (ICreateTstFromPricingResponse) command.execute(getVerbHandler(command,commandCtx));

        Response response;
        // A null access response adds nothing to the builder: no response and no errors.
        if (accessResponse != null)
        {
            // One Response is produced per TST, each holding a Ticket as its payload.
            for (int tstIndex = 0; tstIndex < accessResponse.getNumberOfTSTs(); tstIndex++)
            {
                response = new Response();
                Ticket travellerPricingSolution = new Ticket();
                response.setResponse(travellerPricingSolution);
                for (int paxIndex = 0; paxIndex < accessResponse.getNumberOfPassengerReferences(tstIndex); paxIndex++)
                {
                    Traveller traveller = new Traveller();
                    travellerPricingSolution.addTraveller(traveller);
                    // The access layer's "PI" passenger type is the only one mapped to a type,
                    // INF; all other passengers stay untyped, and addPricingRequestIdToResponses
                    // relies on this when it checks infant consistency.
                    if ("PI".equals(accessResponse.getPassengerType(tstIndex, paxIndex)))
                    {
                        traveller.setType(CommonObjectHelper.createCodeDescriptor("INF"));
                    }

                    ProviderContext travellerProviderContext = new ProviderContext();
                    traveller.setProviderContext(travellerProviderContext);

                    // This backend id is what buildResponse compares, ignoring case, with the
                    // request travellers' backend ids.
                    travellerProviderContext.setBackendId(accessResponse.getPassengerProviderID(tstIndex, paxIndex));
                }

                ProviderContext tstProviderContext = new ProviderContext();
                travellerPricingSolution.setProviderContext(tstProviderContext);
                response.setResponse(travellerPricingSolution);
                // The TST reference is kept in the Ticket's provider context; after a successful
                // match this context replaces the Ticket as the response payload.
                tstProviderContext.setBackendId(accessResponse.getTSTReferenceID(tstIndex));
                ((_ResponseBuilder)responseBuilder).m_responses.add(response);
                ((_ResponseBuilder)responseBuilder).m_errorLists.add(new ErrorList());

                // The error list is rebuilt on every TST pass, and addErrorsForAll adds it to
                // every error list present at that point, including those of earlier TSTs.
                ErrorList err = ErrorBuilder.buildErrorList(accessResponse, s_errorMapping, new ErrorBuilder.DefaultGenericErrorsProvider(), null);

                if (err != null)
                {
                    ((_ResponseBuilder)responseBuilder).addErrorsForAll(err);
                }
            }
            // With no TST at all, a payload-less response keyed by the request id is created, but
            // only if the access response produced errors.
            if (accessResponse.getNumberOfTSTs() == 0)
            {
                ErrorList err = ErrorBuilder.buildErrorList(accessResponse, s_errorMapping, new ErrorBuilder.DefaultGenericErrorsProvider(), null);

                if (err != null)
                {
                    response = new Response();
                    // The request id is set here so addErrors can find this response in the list.
                    response.setRequestId(pricingRequest.getId());
                    ((_ResponseBuilder)responseBuilder).m_responses.add(response);
                    ((_ResponseBuilder)responseBuilder).m_errorLists.add(new ErrorList());

                    ((_ResponseBuilder)responseBuilder).addErrors(pricingRequest.getId(), err);
                }
            }
        }
    }

    @Override
    protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder, SiteContext siteContext)
    {
        // A dedicated builder keeps the per-TST responses and their error lists.
        return new _ResponseBuilder(input, errors, decoder);
    }

    private class _ResponseBuilder
            extends ResponseBuilder
    {
        /**
         * m_responses and m_errorLists are index-aligned: every add to one is paired with an add
         * to the other, and buildResponse and addErrors step through both together.
         */
        private List m_responses = new LinkedList();
        private List m_errorLists = new LinkedList();

        private _ResponseBuilder(Input input, ErrorList errors, DecodeCache decoder)
        {
            super(input, errors, decoder);
        }

        @Override
        public ServiceResponse buildResponse()
        {
            BookPricingOutput output = new BookPricingOutput();
            // The output echoes the original BookPricingInput.
            output.setInput((BookPricingInput) m_globalInput);

            // Matching runs before responses are added to the output, so the output receives the
            // updated payloads and request ids.
            addPricingRequestIdToResponses();

            for (Iterator it = m_responses.iterator(); it.hasNext(); )
            {
                output.addResponse((Response)it.next());
            }

            // Global errors go to the top-level response; per-response errors are attached below.
            BookPricingResponseImpl response = new BookPricingResponseImpl(output, m_errors);

            // Only itResp is checked, which is sound because both lists always have the same
            // length.
            for (Iterator itErr = m_errorLists.iterator(), itResp = m_responses.iterator(); itResp.hasNext(); )
            {
                ErrorList err = (ErrorList)itErr.next();
                Response resp = (Response)itResp.next();
                // Empty error lists are skipped, so only responses that actually have errors get
                // nested errors.
                if (err.getElementCount() > 0)
                {
                    response.addNestedErrors(resp, err);
                }
            }

            return response;
        }

        private void addPricingRequestIdToResponses()
        {
            // Each response is tried against the requests; processing stops at the first response
            // without a payload, such as the error-only one added when no TST is returned.
            for (Iterator itResponse = m_responses.iterator(); itResponse.hasNext(); )
            {
                Response response = (Response)itResponse.next();
                if (response.getResponse() == null)
                {
                    break;
                }
                Ticket travellerPricingSolution = (Ticket)response.getResponse();
                // Only requests with exactly this many travellers are candidates; for example, a
                // TST with 2 travellers is never matched to a request with 3.
                int nbTravellersTicket = travellerPricingSolution.getTravellersSize();
                for (Iterator itRequest = ((BookPricingInput) m_globalInput).getRequestsIterator(); itRequest.hasNext(); )
                {
                    BookPricingRequest request = (BookPricingRequest)itRequest.next();

                    // The following check should NEVER fail. Just do not break in such a case
                    if (request.getPricingRequest() == null)
                    {
                        // Requests without a pricing request are skipped rather than aborting the
                        // match.
                        continue;
                    }
                    if (request.getPricingRequest().getTravellersSize() == nbTravellersTicket)
                    {
                        /*
                         * We check whether the traveller is correct.
                         * Cases:
                         * - PTC is ADT or CHD and TST has correct ADT and CHD
                         * - PTC is INF and TST has INF
                         */
                        boolean missingTravellers = false;
                        // Every traveller in the TST must find a counterpart in the request; the
                        // loop stops at the first one that does not.
                        for (Iterator itTravellerResponse = travellerPricingSolution.getTravellersIterator();
                             itTravellerResponse.hasNext() && !missingTravellers;)
                        {
                            Traveller responseTraveller = (Traveller)itTravellerResponse.next();
                            ProviderContext responseProviderContext = responseTraveller.getProviderContext();
                            boolean foundTraveller = false;

                            // The inner search ends once a counterpart is found; after a type
                            // mismatch it continues with the remaining request travellers.
                            for (Iterator itTravellerRequest = request.getPricingRequest().getTravellersIterator();
                                 itTravellerRequest.hasNext() && !foundTraveller;)
                            {
                                Traveller requestTraveller = (Traveller)itTravellerRequest.next();
                                ProviderContext requestProviderContext = requestTraveller.getProviderContext();
                                // The flag is reset for each request traveller, so only the last
                                // comparison decides the outcome.
                                foundTraveller = false;

                                // Backend ids are compared ignoring case; request travellers
                                // without a provider context or backend id never match.
                                if (requestProviderContext != null && requestProviderContext.getBackendId() != null && requestProviderContext.getBackendId().equalsIgnoreCase(responseProviderContext.getBackendId()))
                                {
                                    foundTraveller = true;
                                    // Infant status must agree on both sides: for example, request
                                    // traveller "2" typed INF matches response traveller "2" only
                                    // if that traveller came from a "PI" passenger.
                                    if(requestTraveller.getType() != null && "INF".equalsIgnoreCase(requestTraveller.getType().getCode()))
                                    {
                                        if (responseTraveller.getType() != null && "INF".equalsIgnoreCase(responseTraveller.getType().getCode()))
                                        {
                                            // all is ok
                                            continue;
                                        }
                                        else
                                        {
                                            // INF expected and response has no INF
                                            foundTraveller = false;
                                            // The mismatch clears the flag and the search
                                            // continues, in case another request traveller with
                                            // the same id fits.
                                            continue;
                                        }
                                    }
                                    else
                                    {
                                        // An untyped or non-infant request traveller cannot match
                                        // an infant in the TST.
                                        if (responseTraveller.getType() != null && "INF".equalsIgnoreCase(responseTraveller.getType().getCode()))
                                        {
                                            // response has INF but not expected
                                            foundTraveller = false;
                                        }
                                    }
                                }
                            }
                            // A TST traveller with no acceptable counterpart rejects this request
                            // as a match.
                            missingTravellers = !foundTraveller;
                        }

                        if (!missingTravellers)
                        {
                            // On a match, the Ticket payload is replaced by the TST provider
                            // context and the request id is recorded; the first matching request
                            // wins.
                            response.setResponse(travellerPricingSolution.getProviderContext());
                            response.setRequestId(request.getPricingRequest().getId());
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Adds errors to the error list of the first response whose request id equals requestID.
         */
        private void addErrors(Integer requestID, ErrorList errorsToAdd)
        {
            for (Iterator itResp = m_responses.iterator(), itErr = m_errorLists.iterator(); itResp.hasNext(); )
            {
                Response response = (Response)itResp.next();
                ErrorList errors = (ErrorList)itErr.next();

                if (response.getRequestId().equals(requestID))
                {
                    // The second argument is passed as true to ErrorList.add for every merge done
                    // in this builder.
                    errors.add(errorsToAdd, true);
                    break;
                }
            }
        }

        /**
         * Adds the same errors to every error list currently held, whatever response it belongs
         * to.
         */
        private void addErrorsForAll(ErrorList errorsToAdd)
        {
            for (Iterator itErr = m_errorLists.iterator(); itErr.hasNext(); )
            {
                ErrorList errors = (ErrorList)itErr.next();
                errors.add(errorsToAdd, true);
            }
        }
    }

    /**
     * Numeric error codes used as the first element of the triples in s_errorMapping.
     */
    private interface Errors
    {
        int SYSTEM_ERROR = 9102;
        int SEGMENT_OVERLAP = 17910;
        int FARE_NO_LONGER_AVAILABLE = 26117;
    }

    /**
     * Maps access-layer error values to Triple entries for ErrorBuilder; only the TST segment
     * overlap error has an entry.
     */
    private static Map s_errorMapping = new HashMap();
    static
    {
        s_errorMapping.put(AccessGenericFareError.TST_SEGMENT_OVERLAP, new Triple(Errors.SEGMENT_OVERLAP, "E", null));
    }

    @Override
    protected DecodingInterface getDecoder(DecodeCache decodeCache)
    {
        // No decoder is supplied for this process.
        return null;
    }

    @Override
    protected EntityValidatorInterface getRootValidator()
    {
        // No root validator is returned, and initValidationContext pushes no context.
        return null;
    }

    @Override
    protected void initValidationContext(ValidationContext context, SiteContext siteContext)
    {
    }

    @Override
    protected Input update(Input input, SiteContext siteContext)
    {
        // No request-specific change is made to the input.
        return input;
    }

    @Override
    protected List splitIntoSubRequests(Input input, SiteContext siteContext)
    {
        // The list is sized for all requests, but only the first request's PricingRequest is ever
        // added; an empty input yields an empty list.
        BookPricingInput bookRepricingInput = (BookPricingInput)input;
        List list = new ArrayList(bookRepricingInput.getRequestsSize());

        if (bookRepricingInput.getRequestsSize() > 0)
        {
            for (Iterator it = bookRepricingInput.getRequestsIterator(); it.hasNext(); )
            {
                BookPricingRequest singleBookPricingRequest = (BookPricingRequest)it.next();
                PricingRequest dstPricingRq = singleBookPricingRequest.getPricingRequest();
                list.add(dstPricingRq);
                // Leaving after the first element means any further BookPricingRequest is never
                // priced.
                break; // We consider only the 1rst book pricing request
            }
        }

        return list;
    }
}
