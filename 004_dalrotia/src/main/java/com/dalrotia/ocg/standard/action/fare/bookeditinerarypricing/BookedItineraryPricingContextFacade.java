/*
 * Looks up pricing proposals by internal id in the booked-itinerary pricing outputs that the
 * session context holds under the PNR_INFORMATIVE_PRICING_OUTPUT key. The lookups walk each
 * output's responses, then each response's proposal sets, then each set's proposals, and stop at
 * the first proposal whose internal id matches. After a match, the response's request id links
 * back to the request or requests in that output's input, which supply the originating pricing
 * command and option or the segment-to-backend-id map. Public methods take a Context and pass the
 * stored list to private static helpers. An unknown id raises InvalidPricingProposalIdException,
 * and a null context raises InconsistentSessionException.
 */
package com.dalrotia.ocg.standard.action.fare.bookeditinerarypricing;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;
import com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fare dedicated context facade for the booked itinerary repricing service.
 */
public class BookedItineraryPricingContextFacade
	extends FareShoppingContextFacade
	implements FareShoppingContextFacade.PricingProposalAndOriginatorPricingOptionRetriever {
		
    /** Returns the shared instance. */ 		    
    public static BookedItineraryPricingContextFacade getInstance() {
        // Returns the instance built eagerly when the class is initialised; the constructor is
        // public, so other instances can still be created.
        return s_instance;
    }
    
    /**
     * Constructor.
     */
    public BookedItineraryPricingContextFacade() {
        super();
        
        // Adds the session key read by getInAndOut to the allowed-key collection inherited from
        // the parent facade.
        m_allowedContextKeys.add(Constants.Session.PNR_INFORMATIVE_PRICING_OUTPUT);
    }
    
    /** Instance. */
    private static BookedItineraryPricingContextFacade s_instance = new BookedItineraryPricingContextFacade();
    
    /** {@inheritDoc} */
    public PricingProposalAndOriginatorPricingOption getFareInAndOut(final int pricingProposalId, final String travellerId, final Context context)
        throws InconsistentSessionException, InvalidPricingProposalIdException {
        
        // The single traveller is wrapped in a one-element list so the list-based helper can
        // narrow the result to that traveller.
        List travellerIds = new ArrayList(1);
        travellerIds.add(travellerId);
        
        // This is null only when the context holds no output list; when the list is present but
        // the id is unknown, the helper throws instead.
        final List fares = getFareInAndOut(pricingProposalId, travellerIds,  getInAndOut(context));
        
        // The one-traveller case takes the first element of the helper's list as its result.
        return ((fares != null) ? (PricingProposalAndOriginatorPricingOption)fares.get(0) : null);
    }
    
    /** {@inheritDoc} */
    public List getFareInAndOut(final int pricingProposalId, final List travellerIds, final Context context)
    throws InconsistentSessionException, InvalidPricingProposalIdException {
	    // Passes the traveller ids through unchanged; they only affect the final narrowing step.
	    return getFareInAndOut(pricingProposalId, travellerIds,  getInAndOut(context));
	}

    /** {@inheritDoc} */
    public List getFareInAndOut(final int pricingProposalId, final Context context)
        throws InconsistentSessionException, InvalidPricingProposalIdException {
	    // A null traveller list is handed as-is to the narrowing utility.
	    return getFareInAndOut(pricingProposalId, null,  getInAndOut(context));
	}
    
    /** {@inheritDoc} */
    public final Map getSegmentsBackendId(final int pricingProposalId, final Context context) throws InconsistentSessionException, InvalidPricingProposalIdException {
        // A null context throws before any search; a null output list makes the helper return null
        // rather than throw.
        return getSegmentsBackendId(pricingProposalId, getInAndOut(context));
    } 
    
    /** {@inheritDoc} */
    public int getFareShoppingProduct() {
    	return 2;
    }	


    // -------------------------------------------------------------
    // PRIVATE.
    private static final Map getSegmentsBackendId(final int pricingProposalId, final List pricingOutputs) throws InvalidPricingProposalIdException {
	    
        // Returns null in two cases without throwing: when the output list is null, and when the
        // proposal is found but no request matches its response's request id. When the list is
        // non-null (even empty) and no proposal matches, it throws. The map is keyed by identity,
        // so lookups need the very segment instances held by the requests, not equal copies.
        boolean isValidProposal = false;
	    Map segmentsBackendId = null;
	        
        if (null != pricingOutputs) {
            
            Iterator itOutputs = pricingOutputs.iterator();
	    
            // loop through outputs and corresponding pricing requests and responses   
            outerLoop:
            while (itOutputs.hasNext()) 
            {
                
                BookedItineraryPricingOutput pricingOutput = (BookedItineraryPricingOutput) itOutputs.next();
                
                Iterator itResponses = pricingOutput.getPricingResponsesIterator();
                
                while (itResponses.hasNext()) 
                {
                    PricingResponse pricingReponse = (PricingResponse) itResponses.next();
                    
                    // This request id links the response to its request or requests in the
                    // output's input; all proposals in this response share it.
                    Integer currentPricingRequestId = pricingReponse.getRequestId();
                    
                    Iterator itSets = pricingReponse.getSetsIterator();
                    
                    while (itSets.hasNext()) 
                    {
                        PricingProposalSet pricingProposalSet = (PricingProposalSet) itSets.next();
                        
                        Iterator itFares = pricingProposalSet.getPricingProposalsIterator();
                        
                        while (itFares.hasNext()) 
                        {
                            final PricingProposal fare = (PricingProposal) itFares.next();
                            if (pricingProposalId == fare.getInternalId().intValue()) {
                                isValidProposal = true;
                                // Several requests may share one id, so segments from all of them
                                // are merged into one map. A null request id makes this null, and
                                // the map then stays null.
                                List pricingRequests = retrievePricingRequests(currentPricingRequestId, pricingOutput);
                                
                                if (pricingRequests != null && pricingRequests.size() > 0) {
                                    // Keys are compared by reference, so two equal but distinct
                                    // segment objects get separate entries.
                                    segmentsBackendId = new IdentityHashMap();
                                    for (Object element : pricingRequests) {
										PricingRequest pricingRequest = (PricingRequest) element;
										Iterator itSegments = pricingRequest.getSegmentsIterator();
										while (itSegments.hasNext()) {
                                            ServiceSegmentInfo segment = (ServiceSegmentInfo) itSegments.next();
                                        
                                            // Segments that lack a segment object or a provider
                                            // context are skipped, so the map can end up empty
                                            // while the proposal still counts as valid.
                                            if ((segment.getSegment() != null) && (segment.getProviderContext() != null)) {
                                                segmentsBackendId.put(segment.getSegment(),
                                                        segment.getProviderContext().getBackendId());
                                            }
                                        }
                                    }
                                }
                                // Leaving all four loops at once means only the first matching
                                // proposal counts; a later proposal with the same id in another
                                // output is never read.
                                break outerLoop;
                            }
                        }
                    }
                }
            }
        
            // This check runs only when the list exists, so an empty list throws, while a null
            // list returns null.
            if (!isValidProposal) {
                throw new InvalidPricingProposalIdException();
            }
        }    
        
        return segmentsBackendId;
	}
		
    /**
     * Look for the corresponding fare and related data in the provided list of pricing outputs.
     * @param pricingProposalId
     * @param pricingOutputs
     * @return
     * @throws InvalidPricingProposalIdException
     */
    private static List getFareInAndOut(final int pricingProposalId, final List travellerIds, final List pricingOutputs)
        throws InvalidPricingProposalIdException  
    {
        // A null list returns null; a non-null list with no match (including an empty one) throws.
        // The search order is outputs, responses, sets, then proposals, and the first match wins.
        if (null != pricingOutputs) {
			for (Object element : pricingOutputs) {
				BookedItineraryPricingOutput pricingOutput = (BookedItineraryPricingOutput) element;
						
				Iterator itResponses = pricingOutput.getPricingResponsesIterator();
						
				while (itResponses.hasNext()) 
				{
					PricingResponse pricingReponse = (PricingResponse) itResponses.next();
					// Together with the set's pricing id below, this id selects the originating
					// pricing option for a matched proposal.
					Integer currentPricingRequestId = pricingReponse.getRequestId();
							
					Iterator itSets = pricingReponse.getSetsIterator();
							
					while (itSets.hasNext()) 
					{
						PricingProposalSet pricingProposalSet = (PricingProposalSet) itSets.next();
						// The set's pricing id tells options apart when the originating request
						// carries more than one.
						Integer currentPricingId = pricingProposalSet.getPricingId();
								
						Iterator itFares = pricingProposalSet.getPricingProposalsIterator();
								
						while (itFares.hasNext()) 
						{
							final PricingProposal fare = (PricingProposal) itFares.next();
							if (pricingProposalId == fare.getInternalId().intValue()) {
								PricingProposalAndOriginatorPricingOption response = 
									new PricingProposalAndOriginatorPricingOption();

								response.setPricingProposal(fare);								
								// When no option can be resolved, the result carries only the
								// proposal, and its pricing option and command id stay unset.
								PricingCommandAndOption pricingCommandAndOption = retrievePricingOption(currentPricingRequestId, currentPricingId, pricingOutput);
								if (pricingCommandAndOption != null) {
									response.setPricingOption(pricingCommandAndOption.getPricingOption());
									// set pricing command id for facade users interested in getting it
									response.setPricingCommandId(pricingCommandAndOption.getCommandId());
								}
										
								// The list returned by the narrowing utility, built from this
								// response and the traveller ids, is what every getFareInAndOut
								// overload ends up returning.
								return PricingProposalAndOriginatorPricingOption.NarrowingUtils.narrowAndCloneFareInAndOut(response, travellerIds);
							}
						}
					}
				}
			}	
            
            throw new InvalidPricingProposalIdException();
        }
        
        return null;
    }    
    
    /**
     * Get the pricing request object with the specified identifier
     * @param pricingRequestId
     * @param pricingOutput
     * @return
     */
    private static PricingRequest retrievePricingRequest(Integer pricingRequestId, BookedItineraryPricingOutput pricingOutput) 
    {       
        // Returns the first request whose id equals the given one. It returns null when the id is
        // null, when the output or its input is null, or when nothing matches.
        if (null == pricingRequestId) {
            return null;
        }
        
        if (null != pricingOutput && null != pricingOutput.getInput()) 
        {            
            Iterator itPricingRequests = pricingOutput.getInput().getPricingRequestsIterator();
            
            while (itPricingRequests.hasNext()) 
            {
                PricingRequest pricingRequest = (PricingRequest) itPricingRequests.next();
                if (pricingRequestId.equals(pricingRequest.getId())) {
                    return pricingRequest;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Get all pricing request objects with the specified identifier, or null if there are none
     * @param pricingRequestId
     * @param pricingOutput
     * @return
     */
    private static List retrievePricingRequests(Integer pricingRequestId, BookedItineraryPricingOutput pricingOutput) 
    {       
        // Unlike the single-request lookup, this one collects every request carrying the id, in
        // input order.
        if (null == pricingRequestId) {
            return null;
        }
        
        List priceReqs = new ArrayList();
        
        if (null != pricingOutput && null != pricingOutput.getInput()) 
        {            
            Iterator itPricingRequests = pricingOutput.getInput().getPricingRequestsIterator();
            
            while (itPricingRequests.hasNext()) 
            {
                PricingRequest pricingRequest = (PricingRequest) itPricingRequests.next();
                if (pricingRequestId.equals(pricingRequest.getId())) {

                	priceReqs.add(pricingRequest);

                }
            }
        }
        
        // An empty result is reported as null, so callers only need a null check.
        if (priceReqs.size() <= 0) {
        	return null;
        }

        return priceReqs;
    }
    
    /**
     * Get the pricing option with the specified pricing request and pricing identifier
     * @param pricingRequestId
     * @param pricingId
     * @param pricingOutput
     * @return
     */
    private static PricingCommandAndOption retrievePricingOption(Integer pricingRequestId, Integer pricingId, BookedItineraryPricingOutput pricingOutput) 
    {
        // Requests are matched by id in input order. If a matching request has no preference, or
        // none of its options matches, the scan moves on to later requests with the same id.
        if (null == pricingRequestId) {
            return null;
        }
        
        if (null != pricingOutput && null != pricingOutput.getInput()) 
        {            
            Iterator itPricingRequests = pricingOutput.getInput().getPricingRequestsIterator();
            
            while (itPricingRequests.hasNext()) 
            {
                PricingRequest pricingRequest = (PricingRequest) itPricingRequests.next();
                if (pricingRequestId.equals(pricingRequest.getId())) 
                {
                    if (pricingRequest.getPricingPreference() != null) 
                    {
                        // if the pricing request had only one pricing option
                        // we consider that this is the relevant one because there 
                        // is no pricing id automatically set in the result
                        if (pricingRequest.getPricingPreference().getPricingCommandAndOptionListSize() == 1) 
                        {
                             return pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0);
                        }
                            
                        // With several options, a null set pricing id cannot select one, so the
                        // method returns null at once rather than trying later requests.
                        if (null == pricingId) {
                            return null;
                        }
                        
                        // loop through pricing options
                        Iterator itOptions = pricingRequest.getPricingPreference().getPricingCommandAndOptionListIterator();
                        // For example, if a request has options with pricing ids 1 and 2 and the
                        // set's pricing id is 2, the second option is returned.
                        while (itOptions.hasNext()) 
                        {
                            PricingCommandAndOption pricingCommandAndOption = (PricingCommandAndOption) itOptions.next();
                            if (pricingId.equals(pricingCommandAndOption.getPricingId())) {
   	                            return pricingCommandAndOption;
                            }
                        }
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * Gets the {@link BookedItineraryPricingOutput} held into current context.
     * @param context Underlying context.
     * @return Returns the {@link BookedItineraryPricingOutput} list into given context if available, null otherwise.
     * @throws InconsistentSessionException if the given context is null.
     */
    private static List getInAndOut(final Context context)
        throws InconsistentSessionException {
        
        // A null context is treated as a broken session. Otherwise the stored value is cast to
        // List and returned, and a null value passes through to callers as no pricing context.
        if (null != context) {
	            
	        return (List)context.retrievePreviousResult(Constants.Session.PNR_INFORMATIVE_PRICING_OUTPUT);
	        
	    } else {
	   
		    throw new InconsistentSessionException("Underlying session context is null.");
	        
	    }
    
    } 
    
    /**
     * Typed access to the same stored list, converted without a check from the raw List that
     * getInAndOut returns.
     */
    public static List<BookedItineraryPricingOutput> getBookedItineraryPricingOutput(final Context context)  
			throws InconsistentSessionException {
		return getInAndOut(context);
    } 
    
    
    /**
     * Find and retrieve the {@link BookedItineraryPricingOutput} for corresponding fare id in the pricing outputs held by the context.
     * @param fareInternalId    pricing proposal identifier
     * @param context          underlying context; if it holds no pricing outputs, InconsistentSessionException is thrown.
     * @return                    corresponding {@link BookedItineraryPricingOutput}
     * @throws InconsistentSessionException
     * @throws InvalidPricingProposalIdException
     */
    public BookedItineraryPricingOutput retrievePricingOutput(final int fareInternalId, final Context context) throws InconsistentSessionException,
																                                       InvalidPricingProposalIdException {	
	    final List<BookedItineraryPricingOutput> pricingOutputs = getInAndOut(context);
	    // A negative id skips the search and, like a missing list, ends in
	    // InconsistentSessionException with the no-context message rather than
	    // InvalidPricingProposalIdException.
	    if (pricingOutputs != null && fareInternalId >= 0) {
	        final BookedItineraryPricingOutput result = searchCorrespondingOutput(pricingOutputs, fareInternalId);
	        if (result != null) {
	            return result;
	        }
		    throw new InvalidPricingProposalIdException();
		    
        }
	    throw new InconsistentSessionException(Constants.Errors.NO_ITINERARY_PRICING_CONTEXT_AVAIL);

	}

    /**
     * @param pricingOutputs list to search into.
     * @param fareInternalId fare identifier to search.
     * @return corresponding {@link BookedItineraryPricingOutput} or null
     */
    private BookedItineraryPricingOutput searchCorrespondingOutput(final List<BookedItineraryPricingOutput> pricingOutputs, 
                                                                   final int fareInternalId) {
        // Returns the whole output that contains the first proposal with the id. Null proposals
        // are skipped, and an unmatched id yields null for the caller to turn into an exception.
        Iterator itResponses;
        Iterator itSets;
        Iterator itFares;
        for (BookedItineraryPricingOutput pricingOutput : pricingOutputs) 
        {    
            itResponses = pricingOutput.getPricingResponsesIterator();

            while (itResponses.hasNext()) 
            {
                final PricingResponse pricingReponse = (PricingResponse) itResponses.next();

                itSets = pricingReponse.getSetsIterator();

                while (itSets.hasNext()) 
                {
                    final PricingProposalSet pricingProposalSet = (PricingProposalSet) itSets.next();

                    itFares = pricingProposalSet.getPricingProposalsIterator();
                    while (itFares.hasNext()) 
                    {
                        final PricingProposal fare = (PricingProposal) itFares.next();
                        if (fare != null && fareInternalId == fare.getInternalId().intValue()) {
                            return pricingOutput;
                        }
                    }
                }
            }
        }
        return null;
    }

	/** {@inheritDoc} */
	public PricingProposalRetriever getPricingProposalRetriever() {
		// The facade acts as its own proposal retriever, so the parent's lookups run against this
		// class's search.
		return this;
		
	}

	/** {@inheritDoc} */
	public PricingProposalAndOriginatorPricingOptionRetriever getPricingProposalAndOriginatorPricingOptionRetriever() {
		// Returns itself for the same reason, since the class implements this retriever interface.
		return this;
	}

	/** {@inheritDoc} */
	public PricingProposal retrievePricingProposal(final int pricingProposalId, final Context context) 
		throws InconsistentSessionException, InvalidPricingProposalIdException 
	{
		// The id is checked before the context is read, so a negative id with a null context still
		// gives InvalidPricingProposalIdException, not InconsistentSessionException.
		if (pricingProposalId < 0) {
	        throw new InvalidPricingProposalIdException();
	    }
		
		PricingResponse pricingReponse;
		Iterator itResponses;
		Iterator itSets;
		Iterator itFares;
		
		final List<BookedItineraryPricingOutput> pricingOutputs = getInAndOut(context);
		
        // Unlike getFareInAndOut, a missing list here throws InconsistentSessionException instead
        // of returning null, while a present list without the id throws
        // InvalidPricingProposalIdException.
        if (null != pricingOutputs) {
			for (BookedItineraryPricingOutput pricingOutput : pricingOutputs) 
			{    
				itResponses = pricingOutput.getPricingResponsesIterator();
				
				while (itResponses.hasNext()) 
				{
					pricingReponse = (PricingResponse) itResponses.next();
					
					itSets = pricingReponse.getSetsIterator();
					
					while (itSets.hasNext()) 
					{
						final PricingProposalSet pricingProposalSet = (PricingProposalSet) itSets.next();
						
						itFares = pricingProposalSet.getPricingProposalsIterator();
						while (itFares.hasNext()) 
						{
							final PricingProposal fare = (PricingProposal) itFares.next();
							
							// Null proposals are skipped, and the first proposal whose internal id
							// equals the requested one is returned as stored, with no narrowing.
							if (fare != null && pricingProposalId == fare.getInternalId().intValue()) {
								return fare;
							}
						}
					}
				}
            }
			
	        throw new InvalidPricingProposalIdException();
		}
        
	    throw new InconsistentSessionException(Constants.Errors.NO_ITINERARY_PRICING_CONTEXT_AVAIL);			
	}

}
