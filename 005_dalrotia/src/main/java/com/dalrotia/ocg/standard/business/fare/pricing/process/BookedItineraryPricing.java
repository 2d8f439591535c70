/*
 * Prices booked itineraries. process validates the whole input against a site-configured
 * validation context and splits it into one sub-request per PricingRequest. Each sub-request runs
 * a pricing command through the verb handlers, and the access response becomes a PricingResponse
 * with one PricingProposalSet of tickets. Access errors are translated through a static code
 * table. After all sub-requests, an optional pricing-without-passengers consolidation may replace
 * the collected responses. The final output then flags priced ticket segments whose RBD differs
 * from the booked one as needing rebooking. _ResponseBuilder accumulates responses across
 * processRequest calls, so the builder passed around must be the one createResponseBuilder
 * returns.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.helper.middleware.SourceSystemPathHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.pricing.command.BookedItineraryPricingCommand;
import com.dalrotia.ocg.standard.business.fare.pricing.command.BookedItineraryPricingHelperFactory;
import com.dalrotia.ocg.standard.business.fare.pricing.service.PricingResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.pricing.service.UpdateHelper;
import com.dalrotia.ocg.standard.business.fare.util.CityCodeValidator;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.fare.validation.BookedItineraryPricingCustomerOptionFeatures;
import com.dalrotia.ocg.standard.business.fare.validation.BookedItineraryPricingInputValidator;
import com.dalrotia.ocg.standard.business.fare.validation.FarePricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.fare.validation.FaringValidationErrors;
import com.dalrotia.ocg.standard.business.fare.validation.FaringValidationFactory;
import com.dalrotia.ocg.standard.business.fare.validation.FaringValidationFeatures;
import com.dalrotia.ocg.standard.business.fare.validation.PricingOptionGenericCurrencyValidator;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.journey.SegmentRetriever;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket.TicketFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.traveller.TravellerRetriever;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryPricingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.util.Triple;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerGroupValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidator;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the hooks that process below calls in a fixed order: createResponseBuilder, update,
 * getRootValidator, initValidationContext, splitIntoSubRequests, processRequest once per
 * sub-request, and finally getDecoder.
 */
public class BookedItineraryPricing extends com.dalrotia.ocg.standard.business.fare.Process
{
	//**************************************************************************
	// STATIC
	//**************************************************************************
	private static Logger s_logger = LoggerFactory.getLogger(BookedItineraryPricing.class);
	
	//**************************************************************************
	// HOOKS
	//**************************************************************************	
	protected void initValidationContext(ValidationContext context,
		SiteContext siteContext)
	{
		
		// Supplies traveller validators and pricing-settings validators; it is pushed together
		// with the features and errors onto the context at the end of this method, so validators
		// run later through that context use these overrides.
		FaringValidationFactory	factory =
			new FaringValidationFactory()
		{
			
			// A new factory object is built on every call, so nothing is shared between
			// validations through it.
			public TravellerValidationFactory getTravellerFactory()
			{
				return new TravellerValidationFactoryImpl()
				{
					public EntityValidatorInterface getTravellerValidator()
					{
						// Each single traveller is judged only by validateTravellerIdentity; the
						// anonymous validator adds no checks of its own.
						return new TravellerValidator()
						{
							public boolean validate(Entity entity,
								ValidationContext validationContext)
							{
								return validateTravellerIdentity((Traveller)
									entity, validationContext);
							}	
						};
					}
					
					public EntityGroupValidatorInterface getTravellerGroupValidator()
					{
						return new TravellerGroupValidator()
						{
							// Walks the travellers in iterator order and gives each one an entity
							// path of the group tag plus its index (0, 1, 2, ...), so any error it
							// raises is attributed to that position.
							public boolean validate(Iterator travellerIter,
								int nbTravellers, String travellerGroupTag,
								ValidationContext validationContext)
							{
								boolean success	= true;
								int			counter = 0;
								
								while (travellerIter.hasNext())
								{
									Traveller	traveller = (Traveller) travellerIter.next();
									
									validationContext.appendToEntityPath(
										travellerGroupTag, counter++);
									// The non-short-circuit &= keeps validating after a failure,
									// so every traveller's errors are collected; for example, if
									// traveller 0 fails and traveller 1 passes, both are checked
									// and the group result is false.
									success &= getFactory(validationContext).getTravellerValidator()
										.validate(traveller, validationContext);
									// Must be paired with the appendToEntityPath above; skipping
									// it would leave the path nested one level deeper for every
									// following traveller.
									validationContext.backToParentEntityPath();
								}
								return success;
							}	
						};
					}
				};
			}

			public PricingSettingsValidationFactory getPricingSettingsFactory()
			{
				return new PricingSettingsValidationFactoryImpl()
				{
					public PricingCustomerOptionFactory getPricingCustomerOptionFactory()
					{
						// Pricing customer options are validated with the fare-specific factory
						// singleton rather than the default one.
						return FarePricingCustomerOptionFactory.getFareInstance();
					}

					public EntityValidatorInterface getPricingOptionValidator()
					{
						// Pricing options are checked by the generic currency validator singleton.
						return PricingOptionGenericCurrencyValidator.getInstance();
					}
				};
			}
		};
		
		// Site-dependent rules used by the validators; its lazily built members are cached per
		// features instance, which is created once per initValidationContext call.
		FaringValidationFeatures	features =
			new FaringValidationFeatures(null, siteContext)
		{
			// Created on the first location check and reused for later checks on this features
			// instance.
			CityCodeValidator	m_cityCodeValidator;
		
			public PricingCustomerOptionFeatures getPricingCustomerOptionFeatures()
			{
				return new BookedItineraryPricingCustomerOptionFeatures(m_siteContext);
			}
		
			public boolean isValidLocationCode(String locationCode,
				LocationTypeEnum locationType)
			{
				if (m_cityCodeValidator == null) 
					m_cityCodeValidator = new CityCodeValidator(m_siteContext);
				
				// Accepted location types are the requested one (CITY when none is given) plus
				// AIRPORT; for example, a null type checks {CITY, AIRPORT} and AIRPORT checks
				// {AIRPORT, AIRPORT}.
				LocationTypeEnum[]	locationTypes	=
					{
						locationType != null ?
							locationType : LocationTypeEnum.CITY,
						LocationTypeEnum.AIRPORT
					};
				
				return m_cityCodeValidator.validate(locationCode, locationTypes);
			}
			
			public FareSelectionValidationFeatures getFareSelectionValidationFeatures()
			{
				return new FareSelectionValidationFeaturesImpl(m_siteContext)
				{
					// null means "not loaded yet"; it stays null when the site has no global
					// direction indicators or the override parameter is empty, so in those cases
					// loading is attempted again on every check.
					Set			m_allowedGlobalDirectionIndicatorOverride	= null;
				
					public boolean isGlobalDirectionIndicatorOverrideAllowed(
						GlobalDirectionIndicatorEnum globalDirectionIndicatorOverride)
					{
						// Loading happens on the first check rather than at construction, so no
						// database parameters are read unless an override is actually validated.
						if (m_allowedGlobalDirectionIndicatorOverride == null)
							initAllowedGlobalDirectionIndicatorOverride();
						
						// Nothing configured means no override is allowed
						return m_allowedGlobalDirectionIndicatorOverride != null
							&& m_allowedGlobalDirectionIndicatorOverride
							.contains(globalDirectionIndicatorOverride);
					}
					
					// Builds the allowed-override set from the semicolon-separated
					// SITE_ITP_GDI_OVERRIDE codes. Codes that EnumsBinding cannot convert are
					// dropped, and only indicators also present in the site's own list are kept.
					// Example: codes "A;B;X" where X does not convert give {A, B}, and with site
					// indicators {A} the result is {A}.
					private void initAllowedGlobalDirectionIndicatorOverride()
					{
						Set	allowedGlobalDirectionIndicators	=
							FareDatabaseHandler.getGlobalDirectionIndicators(m_siteContext);
						
						if (allowedGlobalDirectionIndicators != null &&
							allowedGlobalDirectionIndicators.size() > 0)
						{
							String	rawAllowedGlobalDirectionIndicatorOverride	=
								FareDatabaseHandler.getStringParameter(m_siteContext,
									"SITE_ITP_GDI_OVERRIDE");
				
							if (rawAllowedGlobalDirectionIndicatorOverride != null &&
								rawAllowedGlobalDirectionIndicatorOverride.length() > 0)
							{
								// The 2 is only the initial capacity; the set grows with the
								// number of codes.
								m_allowedGlobalDirectionIndicatorOverride	= new HashSet(2);
					
								String[]								allowedGlobalDirectionIndicatorOverrideCodes	=
									rawAllowedGlobalDirectionIndicatorOverride.split(";");
								GlobalDirectionIndicatorEnum		globalDirectionIndicator						= null;
		
								for (int i = 0; 
									i < allowedGlobalDirectionIndicatorOverrideCodes.length;
									i++)
								{
									globalDirectionIndicator	=
										EnumsBinding.toGlobalDirectionIndicatorEnum(
											allowedGlobalDirectionIndicatorOverrideCodes[i]);
									if (globalDirectionIndicator != null)
										m_allowedGlobalDirectionIndicatorOverride
											.add(globalDirectionIndicator);
								}
								// Intersection with the site's indicators: an override code is
								// only allowed if the site itself supports that indicator.
								m_allowedGlobalDirectionIndicatorOverride.retainAll(
									allowedGlobalDirectionIndicators);
							}
							// An empty result becomes the shared immutable empty set, which is
							// non-null, so later checks skip reloading and contains() simply
							// returns false.
							if (m_allowedGlobalDirectionIndicatorOverride != null &&
								m_allowedGlobalDirectionIndicatorOverride.size() == 0)
								m_allowedGlobalDirectionIndicatorOverride = Collections.EMPTY_SET;
						}
					}
				};
			}
			
			// Returns the current date shifted by the span configured in SITE_ITI_PRIC_TKT_DT_MAX,
			// or null when that parameter is absent; the span syntax is whatever
			// DateTimeUtils.adjustDateWithDateSpan accepts.
			public Date getTicketingDateMaxTimeSpan(Date currentDate)
			{
				Date		maxDateSpan	= null;
				String	dateFormat	=
					FareDatabaseHandler.getStringParameter(m_siteContext,
						"SITE_ITI_PRIC_TKT_DT_MAX");
					
				if (dateFormat != null)
					maxDateSpan	= DateTimeUtils.adjustDateWithDateSpan(
						currentDate, dateFormat);
					
				return maxDateSpan;
			} 
			
			// Same as the maximum above but driven by SITE_ITI_PRIC_TKT_DT_MIN; returns null when
			// the parameter is absent.
			public Date getTicketingDateMinTimeSpan(Date currentDate)
			{ 
				Date		minDateSpan	= null;
				String	dateFormat	=
					FareDatabaseHandler.getStringParameter(m_siteContext,
						"SITE_ITI_PRIC_TKT_DT_MIN");
					
				if (dateFormat != null)
					minDateSpan	= DateTimeUtils.adjustDateWithDateSpan(
						currentDate, dateFormat);
					
				return minDateSpan;
			} 
		};
		
		FaringValidationErrors 	errors	= FaringValidationErrors.getFaringInstance();
		
		// All three objects are pushed together, so validators reached through this context see
		// this factory, these features and the faring error set.
		context.pushContext(factory,features, errors);
	}

	protected EntityValidatorInterface getRootValidator()
	{
		// A new validator instance is returned per call; process calls this once per request.
		return new BookedItineraryPricingInputValidator();		
	}

	/**
	 * Produces one sub-request per PricingRequest, in input order, with no merging or filtering;
	 * an input without pricing requests yields an empty list, so processRequest is never called.
	 */
	protected List<Object> splitIntoSubRequests(Input input, SiteContext siteContext)
	{
		BookedItineraryPricingInput in = (BookedItineraryPricingInput)input;
		List<Object> requests = new ArrayList<Object>(in.getPricingRequestsSize());
        Iterator<PricingRequest> it = in.getPricingRequestsIterator();
        while (it.hasNext()) {
        	requests.add(it.next());
        }
		return requests;				
	}
	
	protected void processRequest(Object request, ResponseBuilder responseBuilder,
		CommandContext commandCtx) throws ApiException, RemoteException, CommandException
	{
		PricingRequest req = (PricingRequest)request;
		BookedItineraryPricingCommand command = null;
		Response accessResponse = null;
		// The pricing preference and its boxed flag must be non-null here; otherwise the
		// NullPointerException reaches the catch in process, which returns a system failure
		// response.
		boolean isPriceNoPax = req.getPricingPreference()
		        .getIsPriceNoPax().booleanValue();
		boolean siteParam = false;
		boolean isFareFailyProcessing = false;

		try
		{
			// A missing key is only logged, and siteParam keeps its false default.
			siteParam = commandCtx.getSiteContext()
			        .getBooleanParameter("SITE_PRICE_NO_PAX_ENABLED");
		}
		catch(KeyNotFoundException e)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error(" processRequest failed:"
				        + "Accesing site parameter failed ", e);
			}
		}
		isFareFailyProcessing = FareDatabaseHandler.getBooleanParameter(
		        commandCtx.getSiteContext(),"SITE_ACTIVATE_FARE_FAMILY");
		
		// With fare families active, a mapping for NO_FARE_FOUND_FF is added to the shared static
		// table with severity "W", whereas every entry from the static block uses "E"; 26226 is
		// the same value as Errors.NO_FARE_FOUND_FF.
		if(isFareFailyProcessing){
			s_errorMapping.put(AccessGenericFareError.NO_FARE_FOUND_FF, new Triple(26226, "W", null));
		}
		// The factory may return no command; then nothing is executed, accessResponse stays null
		// and fill adds no tickets, but a PricingResponse with an empty proposal set is still
		// added.
		command
                = BookedItineraryPricingHelperFactory
                .getInstanceOfBookedItineraryPricingCommand(req,
                        commandCtx);
		
		if(null != command)
		{
			accessResponse = command.execute(getVerbHandler(command,
			    commandCtx));
		}
		
        // Each sub-request produces exactly one PricingResponse carrying the request's id and
        // exactly one proposal set, so responses can be matched back to requests by id.
        PricingResponse businessResponse = new PricingResponse();
        businessResponse.setRequestId(req.getId());
        PricingProposalSet propals = new PricingProposalSet();
        businessResponse.addSet(propals);

        // This cast holds only for builders made by createResponseBuilder; any other
        // ResponseBuilder would fail here with a ClassCastException.
        _ResponseBuilder builder = (_ResponseBuilder)responseBuilder;
        builder.fill(
            propals,
            (PriceBookedItineraryResponse)accessResponse,
            req,
            commandCtx.getDecodeCache());
 
        ((_ResponseBuilder)responseBuilder).addResponse(businessResponse);
        // Access errors are turned into business errors using s_errorMapping, the generic
        // itinerary pricing code with the PROVIDER_MESSAGE key, and a problem-field finder built
        // from this request.
        responseBuilder.addErrors(ErrorBuilder.buildErrorList(accessResponse,
        		s_errorMapping,
        		new ErrorBuilder.DefaultGenericErrorsProvider()
        		{
	        		public int getGenericErrorCode()
	        		{
	        			return Errors.GENERIC_ITINERARY_PRICING_ERROR;
	        		}
	        		
	        		public String getErrorMessageKey()
	        		{
	        			return "PROVIDER_MESSAGE";
	        		}
        		},
        		new BookedItineraryPricingProblemFieldFinder(req)));		
	}

	/**
	 * Maps an access-layer error to a Triple of business error code, severity letter and a null
	 * third element. It is static, so the table is shared by all instances and requests.
	 */
	private static Map s_errorMapping = new HashMap();
    
	/**
	 * Entries filled at class load; all carry severity "E". NO_FARE_ON_MARKET is reported as
	 * NO_FARE_FOUND, and several access errors map to a business code of the same name.
	 */
	static 
	{
		s_errorMapping.put(AccessGenericFareError.FAILED_MARRIED_SEGMENT_CONTROL,
			new Triple(Errors.FAILED_MARRIED_SEGMENT_CONTROL, "E", null));
		s_errorMapping.put(AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS,
			new Triple(Errors.CONFLICTING_FARE_RESTRICTIONS, "E", null));
		s_errorMapping.put(AccessGenericFareError.NO_FARE_ON_MARKET,
			new Triple(Errors.NO_FARE_FOUND, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_CORPORATE_CODE,
			new Triple(Errors.INVALID_CORPORATE_CODE, "E", null));
		s_errorMapping.put(AccessGenericFareError.NO_FARE_RBD_CARRIER_PAX,
			new Triple(Errors.NO_FARE_MATCHING_RBD_CARRIER_PAX, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_DISCOUNT_COMBINATION,
			new Triple(Errors.INVALID_DISCOUNT_COMBINATION, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_PTC_OR_DISCOUNT_CODE,
			new Triple(Errors.INVALID_PTC_OR_DISCOUNT, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_PAX_SELECT_PNR_OVERLAP,
			new Triple(Errors.INVALID_PAX_SELECT_PNR_OVERLAP, "E", null));
		s_errorMapping.put(AccessGenericFareError.PARTIAL_PRICING_FAILURE,
			new Triple(Errors.PARTIAL_PRICING_FAILURE, "E", null));
		s_errorMapping.put(AccessGenericFareError.MIXED_FARE_CLASS_PRICING_FAILURE,
			new Triple(Errors.MIXED_FARE_CLASS_PRICING_FAILURE, "E", null));
	}
	
	/**
	 * Collects one PricingResponse per processed sub-request. At the end it builds the
	 * BookedItineraryPricingOutput together with the shared error list and marks segments that
	 * need rebooking.
	 */
	static class _ResponseBuilder extends PricingResponseBuilder
    {
        /**
         * Kept in the order processRequest added them, which is the input order of the pricing
         * requests; setPricingResponses can replace the whole list.
         */
        private List<PricingResponse> m_responses
            = new LinkedList<PricingResponse>();
	    
	    public _ResponseBuilder(Input globalInput, ErrorList errors,
            DecodeCache decoder, SiteContext siteContext) 
        {
	        super(globalInput, errors, decoder, siteContext);
	    }
        
        /**
         * Assembles the output from the global input and all collected responses. Rebooking flags
         * are set on the assembled output before it is wrapped with the errors.
         */
        public ServiceResponse createFinalResponse()
        {
            BookedItineraryPricingOutput output = new BookedItineraryPricingOutput();
			output.setInput((BookedItineraryPricingInput)m_globalInput);
        	Iterator it = m_responses.iterator();
        	while (it.hasNext()) {
        		output.addPricingResponse((PricingResponse)it.next());
        	}
			markRebookingNeededStatus(output);
        	return new BookedItineraryPricingResponseImpl(output,m_errors);
        }
        
        /**
         * Returns the live list, not a copy, so changes made by the caller show up in the final
         * output.
         */
        public List<PricingResponse> getPricingResponses() 
        {
            return m_responses;
        }
	    
	    void addResponse(PricingResponse pricingResponse)
        {
	        m_responses.add(pricingResponse);
	    }


        /**
         * Replaces the list reference; any later addResponse appends to the list passed in here.
         */
        public void setPricingResponses(List<PricingResponse> responses) 
		{
			m_responses =  responses;
		}

		/**
		 * Gathers every proposal from every response and every set into one collection, so the
		 * booked RBDs are compared against all tickets at once.
		 */
		private void markRebookingNeededStatus(Output output)
		{
			BookedItineraryPricingInput 			in 		= (BookedItineraryPricingInput) m_globalInput;
			BookedItineraryPricingOutput 			out 	= (BookedItineraryPricingOutput) output;
			Collection<PricingProposal>				allPricingProposals			= new LinkedList<PricingProposal>();
			
			for (Iterator<PricingResponse> itPricingResponses = out.getPricingResponsesIterator(); itPricingResponses.hasNext(); )
			{
				PricingResponse pricingResponse = itPricingResponses.next();
				for (Iterator<PricingProposalSet> itPricingProposalSets = pricingResponse.getSetsIterator(); itPricingProposalSets.hasNext(); )
				{
					PricingProposalSet pricingProposalSet = itPricingProposalSets.next();
					for (Iterator<PricingProposal> itPricingProposals = pricingProposalSet.getPricingProposalsIterator(); itPricingProposals.hasNext(); )
					{
						allPricingProposals.add(itPricingProposals.next());
					}
				}			
			}
			markRebookingNeededStatus(in.getBookingSegmentCustomerInfosIterator(), allPricingProposals.iterator());
		}

		/**
		 * Works in two passes. The first maps each booking info's backend id to its booked RBD,
		 * and only when its booking class is a BookingClass; a repeated backend id keeps the last
		 * RBD. The second pass looks at each Ticket's fare segments: when the segment's backend id
		 * has a booked RBD that differs, ignoring case, from the priced RBD, the segment is
		 * flagged for rebooking. Example: booked "Y" and priced "B" gives a flag, while priced "y"
		 * does not. Flags are only ever set to true, never cleared.
		 */
		static void markRebookingNeededStatus(Iterator<BookingSegmentCustomerInfo> itBookingSegmentCustomerInfos, Iterator<? extends PricingProposal> itPricingProposals){
		
			Map<String, String>						rbdBySegmentMap				= new HashMap<String, String> ();
			for (; itBookingSegmentCustomerInfos.hasNext();) 
			{
				BookingSegmentCustomerInfo infos = itBookingSegmentCustomerInfos.next();
				if (infos.getBookingClass() instanceof BookingClass)
				{
					// map the booked RBD code to the segment backend id
					rbdBySegmentMap.put(infos.getProviderContext().getBackendId(),((BookingClass)infos.getBookingClass()).getRbdCode());
				}
			}
			for (; itPricingProposals.hasNext();) 
			{
				PricingProposal pricingProposal = itPricingProposals.next();
				// only tickets are checked
				if (pricingProposal instanceof Ticket) {
					Ticket tkt = (Ticket)pricingProposal;
					Iterator<TicketFareSegmentInfo> 			itSegInfo				= tkt.getFareSegmentInfosIterator();
					for (; itSegInfo.hasNext(); ) {
						TicketFareSegmentInfo segInfo  = itSegInfo.next();
						// check whether the priced segment keeps the booked RBD
						String rbd = rbdBySegmentMap.get(segInfo.getSegmentInfo().getProviderContext().getBackendId());
						// if not, mark the segment info for rebooking
						if (rbd!=null && !rbd.equalsIgnoreCase(((AirFareSegmentPricingInfo)segInfo.getPricingInfo()).getRbdCode())){
							segInfo.getSegmentInfo().setRebooking(true);
						}
					}
				}
			}
		}
	    
        /**
         * Converts an access response into tickets. A FillContext is built whose retrievers
         * resolve backend ids against this request's travellers and segments; then a Ticket is
         * created and filled for each ticket in the response. A null response leaves the set
         * empty.
         */
        static void fill(PricingProposalSet set,
            PriceBookedItineraryResponse resp,
    	    final PricingRequest req,
    	    DecodeCache decoder)
    	{
			// The source system path uses fixed components and does not depend on the request or
			// the response.
			SourceSystemPath sourceSystemPath = SourceSystemPathHelper.createSourceSystemPath(new String[] {"AIR_FARE_SHOPPER","1A"});
	    	FillContext ctx = new FillContext(decoder, sourceSystemPath) {
	    		public TravellerRetriever getTravellerRetriever()
	    		{
	    			return new TravellerRetriever()
	    			{
	    				// Returns the first request traveller that matches the backend id and is
	    				// infant-compatible, or null. PTC "INF" matches only travellers of type
	    				// INF, and any other PTC, for example "ADT", matches only non-INF
	    				// travellers. On a match, the traveller's type in the request is replaced
	    				// by its decoded form.
	    				public Traveller getTraveller(String backendID, String PTC)
	    				{
	    					for (Iterator it = req.getTravellersIterator(); it.hasNext();) 
	    					{
	    						Traveller t = (Traveller)it.next();
	    						// Auto-unboxing here requires the flag to be non-null, as in
	    						// processRequest.
	    						boolean isPriceNoPax = req.getPricingPreference().getIsPriceNoPax();
	    						// match by provider context id, or by traveller id when pricing without passengers
	    						if (   (t.getProviderContext() !=null && t.getProviderContext().getBackendId().equals(backendID))
	    						    || (isPriceNoPax && t.getId().toString().equals(backendID))
	    								) 
	    						{
	    							// infant PTCs only match infant travellers
	    							String travellerType = t.getType().getCode();
	    							if (PTC.equals("INF") && travellerType.equals("INF")  ||
	    								!PTC.equals("INF") && !travellerType.equals("INF")
	    							) {
		    							// This changes the traveller object held by the request
		    							// itself, so later lookups see the decoded type.
		    							t.setType(getDecoder().getTravellerType(travellerType));
		    							return t;
	    							}
	    							
	    						}
	    							
	    					}
	    					return null;
	    				}
	    			};
	    		}
	    		public SegmentRetriever getSegmentRetriever()
	    		{
	    			return new SegmentRetriever()
	    			{
	    				// Returns the segment of the first segment info whose backend id matches,
	    				// or null. For a TransportationSegment, when a decoder is available, the
	    				// equipment, marketing and operating suppliers, and from/to locations are
	    				// replaced in place by decoded versions. Other segment kinds are returned
	    				// untouched.
	    				public Segment getSegment(String backendID)
	    				{
	    					for (Iterator it = req.getSegmentsIterator(); it.hasNext();) 
	    					{
	    						ServiceSegmentInfo seg = (ServiceSegmentInfo)it.next();
	    						if (seg.getProviderContext().getBackendId().equals(backendID)) {
	    							Segment segment = seg.getSegment();
	    							if (segment instanceof TransportationSegment)
	    							{
	    								TransportationSegment transportationSegment = (TransportationSegment) segment;
	    								DecodeCache decoder = getDecoder();
	    								if (decoder != null)
	    								{
	    								    if(transportationSegment.getEquipment() != null)
	    									{
	    										transportationSegment.setEquipment(decoder.getEquipment(transportationSegment.getEquipment().getCode(), 0));
	    									}
	    									
	    									if(transportationSegment.getMarketingSupplier() != null)
	    									{
	    										transportationSegment.setMarketingSupplier(decoder.getSupplier(transportationSegment.getMarketingSupplier().getCode(), 0));
	    									}
	    									
	    									if(transportationSegment.getOperatingSupplier() != null)
	    									{
	    										transportationSegment.setOperatingSupplier(decoder.getSupplier(transportationSegment.getOperatingSupplier().getCode(), 0));
	    									}
	    									
	    									TerminalLocation from = transportationSegment.getFrom();
	    									if (from != null)
	    									{
	    										Location fromLocation = from.getLocation();
	    										if (fromLocation != null)
	    										{    
	    										    CodeDescriptor location = fromLocation.getLocation();
	    										    
	    										    if(location != null)
	    										    {
	    										    	// A missing code type falls back to
	    										    	// "UNKNOWN_LOCATION_CODE" so the decoder always
	    										    	// receives a type.
	    										    	from.setLocation(decoder.getLocation(location.getCode(), 
	    										    	        fromLocation.getCodeType() != null 
	    										    	                ? fromLocation.getCodeType() : "UNKNOWN_LOCATION_CODE", 0));	
	    										    }
	    										}
	    									}
	    									
	    									TerminalLocation to = transportationSegment.getTo();
	    									
	    									if (to != null)
	    									{
	    										Location toLocation = to.getLocation();
	    										
	    										if (toLocation != null)
	    										{    
	    										    CodeDescriptor location = toLocation.getLocation();
	    										    
	    										    if(location != null)
	    										    {
	    										    	to.setLocation(decoder.getLocation(location.getCode(), 
	    										    	        toLocation.getCodeType() != null 
	    										    	                ? toLocation.getCodeType() : "UNKNOWN_LOCATION_CODE", 0));
	    										    }
	    										}
	    									}
	    								}
	    							}
	    						
	    							return segment;
	    						}
	    					}
	    					return null;
	    				}

	    				// Delegates to FareUtil using the same request, so "fully provider
	    				// supported" is judged for this request's segment with that backend id.
	    				public Boolean getFullyProviderSupported(String backendID){
	    					return FareUtil.getFullyProviderSupported(req, backendID);
	    				}
	    			};
	    		}
	    	};
	    	if (resp != null)
	    	{
	    		// Tickets are numbered from 0, so with three tickets in the response the internal
	    		// ids are 0, 1 and 2.
	    		for (int i=0;i<resp.getNumberOfTickets();i++) {
	    			Ticket ticket = new Ticket();
	    			// the internal id is the ticket index
	    			ticket.setInternalId(i);
	    			// The ticket is added to the set before TicketFiller fills it, so the set
	    			// holds it even while it is still being populated.
	    			set.addPricingProposal(ticket);
	    			TicketFiller.fill(ticket, resp.getTicket(i), ctx);
	    		}
	    	}
    	}

    }

	/**
	 * Business error codes reported to callers. Most are targets of s_errorMapping, and
	 * GENERIC_ITINERARY_PRICING_ERROR is what processRequest hands to ErrorBuilder as the generic
	 * code.
	 */
	private interface Errors
    {
        static final int GENERIC_ITINERARY_PRICING_ERROR = 26207;
		static final int CONFLICTING_FARE_RESTRICTIONS = 26102; 
		static final int NO_FARE_MATCHING_FARE_RESTRICTION = 26104;
		static final int INVALID_DISCOUNT_COMBINATION = 26106;
		static final int NO_FARE_MATCHING_RBD_CARRIER_PAX = 26107;
		static final int INVALID_CORPORATE_CODE = 26108;
		static final int NO_FARE_FOUND = 26200;
		static final int FAILED_MARRIED_SEGMENT_CONTROL = 26410;
		static final int INVALID_PAX_SELECT_PNR_OVERLAP = 26406;
		static final int INVALID_PTC_OR_DISCOUNT = 26069;
		static final int PARTIAL_PRICING_FAILURE = 7270;
	    static final int MIXED_FARE_CLASS_PRICING_FAILURE = 7271;
	    static final int NO_FARE_FOUND_FF = 26226;
    }

	protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder,
	        SiteContext siteContext)
	{
		// Must stay a _ResponseBuilder, because processRequest and process both cast the builder
		// to that type.
		return new _ResponseBuilder(input, errors, decoder, siteContext);
	}   
	
	protected DecodingInterface getDecoder(DecodeCache decodeCache)
	{
		// The decoder built here runs over the same cache at the very end of process, after the
		// response has been built.
		return new DefaultPricingDecoder(decodeCache);
	}
	/**
	 * Adds a pricing request ID to each request before processing.
	 */
	protected Input update(Input inputInit, SiteContext siteContext)
	{
	
	    BookedItineraryPricingInput input = (BookedItineraryPricingInput)inputInit;
	    
	    // The input is changed in place by UpdateHelper, and the same object is returned.
	    UpdateHelper.addPricingrequestID(input);
	    return input;
	}
	
	
	// Overridden to add input and output logging
	public ServiceResponse process(Input input,
		VerbHandlerMap verbHandlers, SiteContext siteContext)
	{
		// A fresh error list and decode cache are made per call and shared by the builder,
		// validation and command execution, so every error and decoded value of this request lands
		// in one place.
		ErrorList errors = new ErrorList();
		DecodeCache decodeCache = new DecodeCache();
		// Without caller-supplied verb handlers a private map is created, and the finally block
		// below releases it; handlers supplied by the caller are never released here.
		VerbHandlerMap vh = verbHandlers != null 
			? verbHandlers
			: new VerbHandlerMap();
		CommandContext commandCtx = new CommandContext(siteContext, vh, decodeCache);
		ResponseBuilder responseBuilder = createResponseBuilder(input, errors,
				decodeCache, siteContext);
		
		// Logged as received, before update has run.
		if (s_logger.isDebugEnabled()) s_logger.debug(EntityToXML.toXML(input,"INPUT"));
		
		// update runs before validation, so the validators see the updated input.
		input = update(input, siteContext);
		
		EntityValidatorInterface validator = getRootValidator();
		
		if (validator != null) {
			ValidationContext ctx = new ValidationContext(errors);
			initValidationContext(ctx, siteContext);
			// On a validation failure the response is built from the validation errors alone, and
			// no sub-request is processed.
			if (!validator.validate(input, ctx)) {
				return responseBuilder.buildResponse();
			}
		}
		
		List<Object> requests = splitIntoSubRequests(input, siteContext);
		// An exception from any sub-request stops the remaining ones and turns the whole call into
		// a system failure response.
		try {
			Iterator itReq = requests.iterator();
			while (itReq.hasNext()) 
				processRequest(itReq.next(), responseBuilder, commandCtx);
		}
		catch (Exception e) {
			if (s_logger.isErrorEnabled())
				s_logger.error(getProcessName() + " failed", e);
			return responseBuilder.buildSystemFailureResponse();
		}
		finally {
			// Runs on the system failure return as well, so the private verb handler map is always
			// released.
			if (verbHandlers == null) commandCtx.getVerbHandlers().release();
		}
		// The flag is read again here; a missing key or remote failure is only logged and leaves
		// it false, which skips the consolidation below.
		boolean siteParam = false;
		try
		{
			siteParam = siteContext.getBooleanParameter("SITE_PRICE_NO_PAX_ENABLED");
		}
		catch(KeyNotFoundException e1)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error(" process failed:"
				        + "Accesing site parameter failed  ", e1);
			}
		}
		catch(RemoteException e1)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error(" process failed:"
				        + "Remote request failed", e1);
			}
		}
		if(siteParam)
		{
			// The consolidation starts from the live list of collected responses. It replaces that
			// list only when it reports that consolidation is required and returns a non-null
			// result.
			List<PricingResponse> resps = ((_ResponseBuilder)responseBuilder).getPricingResponses();
	        PricingWithoutPaxResponseBuilder paxResBuilder = 
	        	new PricingWithoutPaxResponseBuilder(resps);
	        if(paxResBuilder != null 
	        		&& paxResBuilder.checkResponseIntRequired())
	        {
	        	resps = paxResBuilder.buildConsolidatedResponse();
	        	if(resps !=null)
	        	{
	        		((_ResponseBuilder)responseBuilder).setPricingResponses(resps);
	        	}
	        }
        }

		// Built after the optional consolidation, so any replacement list is already in place.
		ServiceResponse response = responseBuilder.buildResponse();
		
		if (s_logger.isDebugEnabled()) s_logger.debug(EntityToXML.toXML(response.getOutput(),"OUTPUT"));

		// Decoding runs after the response is built and logged, over the same decode cache the
		// commands and fillers used.
		DecodingInterface decoder = getDecoder(decodeCache);
		if (decoder != null) decoder.decode(siteContext);
		return response;
	}	 

}
