package com.dalrotia.ocg.standard.action.fare.awardquotation;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used to keep the common part of the previous pricing result accross different awards. It will provide
 * access to specific result for a particular award when it is required. The getInstance method should be used to get
 * the shared AwardPricingContextFacade.
 */
public class AwardPricingContextFacade extends FareShoppingContextFacade implements FareShoppingContextFacade.PricingProposalAndOriginatorPricingOptionRetriever
{
	/**
	 * Default constructor. Registers the award quotation output as an allowed context key.
	 */
	public AwardPricingContextFacade ()
	{
		// Same key getInAndOut reads back from the session, so this facade can only see the award
		// quotation output stored under it.
		this.m_allowedContextKeys.add(Constants.Session.PNR_INFORMATIVE_AWARD_QUOTATION_OUTPUT);
	}

	/**
	 * @return the currently instanciate AwardPricingContextFacade
	 */
	public static AwardPricingContextFacade getInstance()
	{
		return s_instance;
    }

	/**
	 * The unique instance of this singleton.
	 */
	private static AwardPricingContextFacade s_instance = new AwardPricingContextFacade();
	
	/**
	 * This method get an instance of {@link PricingProposalAndOriginatorPricingOption} where
	 * all original propirties travellers and data have been associate to {@link PricingProposal} 
	 * specified by <code>pricingProposalInternalId</code> for the traveller
	 * identified by <code>travellerId</code>. An {@link InconsistentSessionException}
	 * will be thrown if the underlying pricing context does not support such operation.
	 * 
	 * @param pricingProposalInternalId The internal id of the {@link PricingProposal} requested.
	 * @param travellerId The <code>XID</code>of the <code>Traveller</code> requested.
	 * @param context The caller session context.
	 * @return an instance of a {@link PricingProposalAndOriginatorPricingOption} 
	 *         or <code>null</code> if no award quotation result is available.
	 * @throws InconsistentSessionException if such operation is not valid in this context or if <code>context</code>
	 *         is null.
	 * @throws InvalidPricingProposalIdException if such pricing proposal cannot be found.
	 */
	public PricingProposalAndOriginatorPricingOption getFareInAndOut(final int pricingProposalInternalId,
																	 final String travellerId,
																	 final Context context)
																   throws InconsistentSessionException,
																   		   InvalidPricingProposalIdException
	{
		// Wraps the single traveller so the list overload does the work. The result is read back
		// at index 0.
		final List travellerIds = new ArrayList(1);

		travellerIds.add(travellerId);
		
		final List fares = getFareInAndOut(pricingProposalInternalId, travellerIds, getInAndOut(context));
		
		// fares is null when the session holds no award quotation output. Otherwise its first
		// entry belongs to the one requested traveller.
		return null != fares ? (PricingProposalAndOriginatorPricingOption)fares.get(0) : null;
	}

	/**
	 * This method get an instance of {@link PricingProposalAndOriginatorPricingOption} where
	 * all original properties travellers and data have been associate to {@link PricingProposal} 
	 * specified by <code>pricingProposalInternalId</code> for each of the travellers
	 * identified by <code>travellerIds</code>. An {@link InconsistentSessionException}
	 * will be thrown if the underlying pricing context does not support such operation. If the 
	 * travellers cannot be retrieved, a <code>null</code> value will be instead returned.
	 * 
	 * @param pricingProposalInternalId The internal id of the {@link PricingProposal} requested.
	 * @param travellerIds The list of <code>XID</code> of the <code>Traveller</code>s requested, in the 
	 *                     order specified by the earlier pricing request.
	 * @param context The caller session context.
	 * @return a list of {@link PricingProposalAndOriginatorPricingOption} for each traveler specified
	 *         or <code>null</code> if a single Traveller does not exist.
	 * @throws InconsistentSessionException if such operation is not valid in this context or if <code>context</code>
	 *         is null.
	 * @throws InvalidPricingProposalIdException if such pricing proposal cannot be found.
	 */
	public List getFareInAndOut(final int pricingProposalInternalId,
				                final List travellerIds,
				                final Context context)
			   	           throws InconsistentSessionException,
			   	                  InvalidPricingProposalIdException
	{
		return getFareInAndOut(pricingProposalInternalId, travellerIds, getInAndOut(context));
	}

	/**
	 * This method get an instance of {@link PricingProposalAndOriginatorPricingOption} where
	 * all original properties travellers and data have been associate to {@link PricingProposal} 
	 * specified by <code>pricingProposalInternalId</code> for all travellers
	 * identified in the earlier call. An {@link InconsistentSessionException}
	 * will be thrown if the underlying pricing context does not support such operation. If the 
	 * travellers cannot be retrieved, a <code>null</code> value will be instead returned.
	 * 
	 * @param pricingProposalInternalId The internal id of the {@link PricingProposal} requested.
	 * @param context The caller session context.
	 * @return a list of {@link PricingProposalAndOriginatorPricingOption} for each traveler specified
	 *         or <code>null</code> if a single Traveller does not exist.
	 * @throws InconsistentSessionException if such operation is not valid in this context or if <code>context</code>
	 *         is null.
	 * @throws InvalidPricingProposalIdException if such pricing proposal cannot be found.
	 */
	public List getFareInAndOut(final int pricingProposalInternalId,
				                final Context context)
			   	           throws InconsistentSessionException,
			   	                  InvalidPricingProposalIdException
	{
		// A null traveller list stands for all travellers of the earlier pricing request.
		return getFareInAndOut(pricingProposalInternalId, null, getInAndOut(context));
	}

	/**
	 * This method retrieves on a map the BackendID for each segment specified.
	 * 
	 * @param pricingProposalInternalId The internal id of the {@link PricingProposal} to look into.
	 * @param context The caller session context.
	 * @return a map where Keys are the segments and Values are the associate Backend 
	 *         Id; segments without provider context are left out. <code>null</code> if no
	 *         award quotation result or matching request is available.
	 * @throws InconsistentSessionException if the data in the session prevents the method from executing.
	 * @throws InvalidPricingProposalIdException if the specified  <code>pricingProposalInternalId</code> cannot 
	 *         be found.
	 */
	public final Map getSegmentsBackendId(final int pricingProposalInternalId,
											   final Context context)
										 throws InconsistentSessionException,
										 		InvalidPricingProposalIdException
	{
		return getSegmentsBackendId(pricingProposalInternalId, getInAndOut(context));
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade#getFareShoppingProduct()
	 */
	public int getFareShoppingProduct()
	{
		return 3;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade#getPricingProposalRetriever()
	 */
	public PricingProposalRetriever getPricingProposalRetriever()
	{
		// This facade is its own retriever, so proposal lookups come back to
		// retrievePricingProposal here.
		return this;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade#getPricingProposalAndOriginatorPricingOptionRetriever()
	 */
	public PricingProposalAndOriginatorPricingOptionRetriever getPricingProposalAndOriginatorPricingOptionRetriever()
	{
		// Also its own retriever for proposal and option pairs, which come back to getFareInAndOut
		// here.
		return this;
	}

	/** 
	 * Return the {@link PricingProposal} with the given internal id from the award quotation result.
	 * 
	 * @param internalId The id of the {@link PricingProposal} to retrieve.
	 * @param context The caller session context.
	 * @return an instance of a {@link PricingProposal}.
	 */
	public PricingProposal retrievePricingProposal(final int internalId, final Context context)
										       throws InconsistentSessionException,
										       		  InvalidPricingProposalIdException
    {
		PricingProposal si = null;
		
		// First, ensure the requested internal id is valid.
		if (internalId < 0)
		{
			throw new InvalidPricingProposalIdException();
		}
		
		// Negative ids are rejected above before the context is read. So a null context with a
		// negative id throws InvalidPricingProposalIdException, not InconsistentSessionException.
		final AwardQuotationOutput awardOutput = getInAndOut(context);
		
		// Then search the award quotation output stored in session.
		if (null != awardOutput)
		{
			Iterator itResponses = awardOutput.getAwardQuotResponsesIterator();
			// Both loops stop at the first proposal whose internal id matches. On a mismatch si is
			// reset to null so the search goes on.
			while (itResponses.hasNext() && si == null)
			{
				AwardQuotationResponse awardResponse = (AwardQuotationResponse) itResponses.next();
				
				for (Iterator itAward = awardResponse.getPricingProposalsIterator();
					 itAward.hasNext() && si == null; )
				{
					si = (PricingProposal) itAward.next();
					
					// Null entries in the proposal list are skipped rather than treated as a
					// match.
					if (si != null && si.getInternalId().intValue() != internalId)
					{
						// Not the expected one, continue searching.
						si = null;
					}
				}
			}
			
			// Output exists but no response holds this id.
			if (null == si)
			{
				throw new InvalidPricingProposalIdException();
			}
		}
		else
		{
			// Unlike the list lookups and getSegmentsBackendId, which return null when nothing is
			// stored, this lookup throws.
			throw new InconsistentSessionException("No booked itinerary pricing context available.");
		}
		
		return si;
	}

	// Private methods.

	private static final Map getSegmentsBackendId(final int pricingProposalInternalId, final AwardQuotationOutput awardOutput)
										          throws InvalidPricingProposalIdException
	{
		// No stored output gives null. Output with no matching proposal throws instead.
		if (null != awardOutput)
		{
			for (Iterator itResponses = awardOutput.getAwardQuotResponsesIterator();
				 itResponses.hasNext();)
			{
				final AwardQuotationResponse awardResponse = (AwardQuotationResponse) itResponses.next();
				
				final Integer currentPricingRequestId = awardResponse.getRequestId();
				
				for (Iterator itFares = awardResponse.getPricingProposalsIterator();
				     itFares.hasNext();)
				{
					final PricingProposal fare = (PricingProposal) itFares.next(); 
					
					// The first matching proposal across all responses wins. A proposal with a
					// null internal id would throw NullPointerException here.
					if (pricingProposalInternalId == fare.getInternalId().intValue())
					{
						// The request is matched by the response's request id. A null request id,
						// or no request carrying that id, gives a null map.
						final AwardQuotationRequest awardQuotationRequest = retrieveAwardRequest(currentPricingRequestId, awardOutput);
						
						// Retrieve the associated pricing input matching to this fare.
						if (awardQuotationRequest == null)
						{
							return null;
						}
						else
						{
							// Keys are compared by reference. Callers must look up with the very
							// segment objects held by the request, not equal copies. The size is
							// only an initial capacity.
							final Map segmentsBackendId = new IdentityHashMap(awardQuotationRequest.getSegmentsSize());
							
							for (Iterator itSegments = awardQuotationRequest.getSegmentsIterator();
								 itSegments.hasNext();)
							{
								final ServiceSegmentInfo segment = (ServiceSegmentInfo) itSegments.next();
								
								// Segments without a segment or provider context are left out, so
								// the map can be smaller than the request's segment list, or
								// empty.
								if (segment.getSegment() != null && segment.getProviderContext() != null)
								{
									// If the same segment object appears twice, the later backend
									// id overwrites the earlier one.
									segmentsBackendId.put(segment.getSegment(), segment.getProviderContext().getBackendId());
								}
							}
							
							return segmentsBackendId;
						}
					}
				}
			}
			
			throw new InvalidPricingProposalIdException();
		}

		return null;
	}

	private static List getFareInAndOut(final int pricingProposalInternalId,
						 					  final List travellerIds,
						 					  final AwardQuotationOutput awardOutput)
							              throws InvalidPricingProposalIdException
	{
		if (null != awardOutput)
		{
			for (Iterator itResponses = awardOutput.getAwardQuotResponsesIterator();
				 itResponses.hasNext();)
			{
				final AwardQuotationResponse awardResponse = (AwardQuotationResponse) itResponses.next();
				
				final Integer currentPricingId = awardResponse.getRequestId();
				
				for (Iterator itFares = awardResponse.getPricingProposalsIterator();
				     itFares.hasNext();)
				{
					final PricingProposal fare = (PricingProposal) itFares.next(); 
					
					// The first proposal with this internal id is used. Later duplicates in other
					// responses are never seen.
					if (pricingProposalInternalId == fare.getInternalId().intValue())
					{
						final PricingProposalAndOriginatorPricingOption response = new PricingProposalAndOriginatorPricingOption();
						
						response.setPricingProposal(fare);
						// The pricing option is null when the response has no request id or no
						// request carries that id.
						response.setPricingOption(retrievePricingOption(currentPricingId, awardOutput));
						
						// The result is narrowed to travellerIds, in their given order, and
						// cloned. A null list keeps every traveller.
						return PricingProposalAndOriginatorPricingOption.NarrowingUtils.narrowAndCloneFareInAndOut(response, travellerIds);
					}
				}
			}
			
			throw new InvalidPricingProposalIdException();
		}

		return null;
	}
	
	private static AwardQuotationRequest retrieveAwardRequest(final Integer awardRequestId, final AwardQuotationOutput awardOutput)
	{
		if (null == awardRequestId)
		{
			return null;
		}
		
		// Output without an input gives null, the same as an unknown id.
		if ((null != awardOutput) && (null != awardOutput.getInput()))
		{
			for (Iterator itAwardRequests = awardOutput.getInput().getAwardQuotRequestsIterator();
				 itAwardRequests.hasNext();)
			{
				final AwardQuotationRequest awardQuotationRequest = (AwardQuotationRequest) itAwardRequests.next();
				
				if (awardRequestId.equals(awardQuotationRequest.getId()))
				{
					return awardQuotationRequest;
				}
			}
		}

		return null;
	}

	private static PricingOption retrievePricingOption(Integer pricingRequestId, AwardQuotationOutput awardOutput)
	{
		if (pricingRequestId == null)
		{
			return null;
		}
		
		if ((awardOutput != null) && (awardOutput.getInput() != null))
		{
		    Iterator itPricingRequests = awardOutput.getInput().getAwardQuotRequestsIterator();
		    while (itPricingRequests.hasNext())
		    {
			    AwardQuotationRequest awardQuotRequest = (AwardQuotationRequest)itPricingRequests.next();

			    if (pricingRequestId.equals(awardQuotRequest.getId()))
			    {
				    return awardQuotRequest.getPricingOption() == null ? null : awardQuotRequest.getPricingOption();
			    }
		    }
		}
		
		return null;
	}
	
	private static AwardQuotationOutput getInAndOut(final Context context)
												        throws InconsistentSessionException	
	{
		if (null == context)
		{
			throw new InconsistentSessionException("Underlying session context is null.");
		}
			
		// Whatever is stored under the key is cast. An object of another type stored there would
		// raise ClassCastException.
		return (AwardQuotationOutput) context.retrievePreviousResult(Constants.Session.PNR_INFORMATIVE_AWARD_QUOTATION_OUTPUT);
	}
}
