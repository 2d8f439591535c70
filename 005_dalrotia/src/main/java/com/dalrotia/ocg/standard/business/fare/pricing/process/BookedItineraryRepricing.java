/*
 * Reprices a booked itinerary by plugging hooks into the inherited fare Process: validation setup,
 * a root validator, splitting the input into sub-requests, processing each one, and building the
 * final response. Each PricingRequest is mapped to a ticket-changer DataMap, tagged with a
 * rebooking flow signature and an optional forced pricing type, and priced by a PNR pricing
 * process chosen from that signature. The resulting trip list is turned into Ticket proposals by
 * fill, which resolves backend segment and traveller IDs against the request. Every
 * PricingResponse is appended to the instance field m_responses, and the builder from
 * createResponseBuilder reads that same list, so responses come out in processing order.
 * s_errorMapping pairs access-layer fare errors with the pricing codes in Errors.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Loyality;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.middleware.SourceSystemPathHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingOutput;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.pricing.command.BookedItineraryRepricingCommand;
import com.dalrotia.ocg.standard.business.fare.pricing.service.PricingResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.pricing.service.UpdateHelper;
import com.dalrotia.ocg.standard.business.fare.util.CityCodeValidator;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.fare.validation.BookedItineraryPricingCustomerOptionFeatures;
import com.dalrotia.ocg.standard.business.fare.validation.BookedItineraryRepricingInputValidator;
import com.dalrotia.ocg.standard.business.fare.validation.CorporateRateValidationRepricingFeaturesImpl;
import com.dalrotia.ocg.standard.business.fare.validation.FarePricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.fare.validation.FaringValidationErrors;
import com.dalrotia.ocg.standard.business.fare.validation.FaringValidationFactory;
import com.dalrotia.ocg.standard.business.fare.validation.FaringValidationFeatures;
import com.dalrotia.ocg.standard.business.fare.validation.PricingOptionGenericCurrencyValidator;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.journey.SegmentRetriever;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket.TicketFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.traveller.TravellerRetriever;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorListAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryRepricingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.util.Triple;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.CorporateRateValidationFeatures;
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
import com.dalrotia.ocg.standard.business.pnrpricing.ProcessPnrPricingInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.factory.ProcessPnrPricingFactory;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.adaptor.TicketChangerSEMtoDM;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookedItineraryRepricing extends com.dalrotia.ocg.standard.business.fare.Process {

	/**
	 * Pricing error codes; eight of them are the first element of the Triple values in
	 * s_errorMapping.
	 */
	private interface Errors {
		int GENERIC_ITINERARY_PRICING_ERROR = 26207;
		int CONFLICTING_FARE_RESTRICTIONS = 26102;
		int NO_FARE_MATCHING_FARE_RESTRICTION = 26104;
		int INVALID_DISCOUNT_COMBINATION = 26106;
		int NO_FARE_MATCHING_RBD_CARRIER_PAX = 26107;
		int INVALID_CORPORATE_CODE = 26108;
		int NO_FARE_FOUND = 26200;
		int FAILED_MARRIED_SEGMENT_CONTROL = 26410;
		int INVALID_PAX_SELECT_PNR_OVERLAP = 26406;
		int INVALID_PTC_OR_DISCOUNT = 26069;
	}
	
	/**
	 * List of pricing responses
	 */
	private List<PricingResponse> m_responses = new LinkedList<PricingResponse>();
	
	/**
	 * overriden to set more validation features and parameters
	 */
	@Override
	protected void initValidationContext(ValidationContext context,	SiteContext siteContext) {
		// Anonymous factory that replaces the traveller validators and swaps in fare-specific
		// pricing option factories; it is pushed onto the context together with the features and
		// errors below.
		FaringValidationFactory factory = new FaringValidationFactory() {
				@Override
				public TravellerValidationFactory getTravellerFactory() {
					return new  TravellerValidationFactoryImpl() {
						@Override
						public EntityValidatorInterface getTravellerValidator() {
							// Per-traveller check delegates entirely to validateTravellerIdentity,
							// so only identity rules from that method apply to each traveller.
							return new TravellerValidator() {

								@Override
								public boolean validate(Entity entity,
										ValidationContext validationContext) {
									return validateTravellerIdentity((Traveller) entity, validationContext);
								}};
						}
						@Override
						public EntityGroupValidatorInterface getTravellerGroupValidator() {
							// Group validator that first enforces the maximum traveller count from
							// the features, then validates each traveller under its own entity
							// path.
							return new TravellerGroupValidator() {

								@Override
								public boolean validate(Iterator travellerIter, int nbTravellers, String travellerGroupTag, 
										ValidationContext validationContext) {
									List outOfBoundTravellerErrorFields = null;
								    // Example: with 3 travellers and a maximum of 9, the
								    // travellers are validated under paths travellerGroupTag 0, 1
								    // and 2; with 10 travellers none is validated and one error is
								    // raised.
								    if (nbTravellers<=getFeatures(validationContext).getMaxNumberOfTravellers()) {
								        boolean success = true;
								        Traveller traveller = null;
								        int counter = 0;
								        while (travellerIter.hasNext()) {
								            traveller = (Traveller) travellerIter.next();
								            // Each appendToEntityPath is paired with
								            // backToParentEntityPath after validation, so errors
								            // are recorded against the right traveller and the
								            // path is restored for the next one.
								            validationContext.appendToEntityPath(travellerGroupTag, counter++);
								            // Uses &= rather than a short-circuit, so every
								            // traveller is still validated after a failure and all
								            // errors are collected in one pass.
								            success &= getFactory(validationContext).
								                    getTravellerValidator().validate(traveller, validationContext);
								            validationContext.backToParentEntityPath();
								        }
								        return success;
								    } else {
								        // Over the limit, a single too-many-travellers error is
								        // attached to the group's own path.
								        outOfBoundTravellerErrorFields = new ArrayList<String>(2);
								        outOfBoundTravellerErrorFields.add(validationContext.getEntityPath());
								        validationContext.addError(
								            getErrors(validationContext).getTooManyTravellers(), 
								            outOfBoundTravellerErrorFields);
								    }
									// Reached only on the over-limit branch, after the error is
									// recorded.
									return false;
								}};
						}
					};
				}

				@Override
				public PricingSettingsValidationFactory getPricingSettingsFactory() {
					// Pricing settings use the fare customer option factory and the generic
					// currency option validator in place of the default ones.
					return new PricingSettingsValidationFactoryImpl() {

						@Override
						public PricingCustomerOptionFactory getPricingCustomerOptionFactory() {
							return FarePricingCustomerOptionFactory.getFareInstance();
						}

						@Override
						public EntityValidatorInterface getPricingOptionValidator() {
							return PricingOptionGenericCurrencyValidator.getInstance();
						}};
				}

				
			};
		// Features subclass built with a null first argument and the site context; the overrides
		// below read site-level parameters through m_siteContext.
		FaringValidationFeatures features = new FaringValidationFeatures(null, siteContext) {
			// Created lazily on the first isValidLocationCode call and then reused for later calls
			// on this features instance.
			private CityCodeValidator cityCodeValidator;
			
			public PricingCustomerOptionFeatures getPricingCustomerOptionFeatures() {
				return new BookedItineraryPricingCustomerOptionFeatures(m_siteContext);
			}

			/**
			 * Validate location code.
			 * @param locationCode
			 * @param locationType
			 * @return true if valid otherwise false
			 */
			public boolean isValidLocationCode(String locationCode, LocationTypeEnum locationType) {
				if (cityCodeValidator == null) {
					cityCodeValidator = new CityCodeValidator(m_siteContext);
				}
				
				// Accepted types are the given type, or CITY when it is null, always followed by
				// AIRPORT; for example null gives {CITY, AIRPORT} and AIRPORT gives {AIRPORT,
				// AIRPORT}.
				LocationTypeEnum[] locationTypes = {((locationType != null) ? locationType : LocationTypeEnum.CITY), LocationTypeEnum.AIRPORT}; 

				return cityCodeValidator.validate(locationCode, locationTypes);
			}
			
			// A new instance is returned on each call, with only the corporate rate features
			// replaced by the repricing variant.
			public FareSelectionValidationFeatures getFareSelectionValidationFeatures() {
				
				return new FareSelectionValidationFeaturesImpl(m_siteContext) {
					public CorporateRateValidationFeatures getCorporateRateValidationFeatures(){
						return new CorporateRateValidationRepricingFeaturesImpl(m_siteContext);
					}					
				};
			}

        // Upper ticketing-date bound: the site parameter's span is applied to currentDate by
        // DateTimeUtils; null when the parameter is not set.
        public Date getTicketingDateMaxTimeSpan(Date currentDate) {
            Date maxDateSpan = null;
            String dateFormat = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_ITI_PRIC_TKT_DT_MAX");
            if(dateFormat!=null) {
                maxDateSpan = DateTimeUtils.adjustDateWithDateSpan(currentDate, dateFormat);
            }
            return maxDateSpan;
        }
        
        // Lower ticketing-date bound, built the same way from its own site parameter; null when
        // the parameter is not set.
        public Date getTicketingDateMinTimeSpan(Date currentDate) {
            Date minDateSpan = null;
            String dateFormat = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_ITI_PRIC_TKT_DT_MIN");
            if(dateFormat!=null) {
                minDateSpan = DateTimeUtils.adjustDateWithDateSpan(currentDate, dateFormat);
            }
            return minDateSpan;
        }
		};
		FaringValidationErrors errors = FaringValidationErrors.getFaringInstance();
		// Factory, features and errors are pushed as one context entry, so validators fetched
		// through this context see all three together.
		context.pushContext(factory, features, errors);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.fare.Process#getRootValidator()
	 */
	protected EntityValidatorInterface getRootValidator(){
		// A fresh validator is returned on each call; it validates the whole repricing input.
		return new BookedItineraryRepricingInputValidator();
	}

		
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.fare.Process#splitIntoSubRequests(com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	protected List<Object> splitIntoSubRequests(Input input, SiteContext siteContext) {
		BookedItineraryRepricingInput in = (BookedItineraryRepricingInput) input;
		// One sub-request per PricingRequest, in input order, with capacity presized to the
		// request count; an input with no requests yields an empty list.
		List<Object> requests = new ArrayList<Object>(in.getPricingRequestsSize());
		Iterator<PricingRequest> it = in.getPricingRequestsIterator();

		while(it.hasNext()) {
			requests.add(it.next());
		}
		return requests;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.fare.Process#processRequest(java.lang.Object, com.dalrotia.ocg.standard.business.fare.ResponseBuilder, com.dalrotia.ocg.standard.business.farecommon.context.CommandContext)
	 */
	protected void processRequest(Object request, ResponseBuilder responseBuilder, CommandContext commandCtx) throws ApiException,
			RemoteException, CommandException {

		// Each sub-request is one PricingRequest produced by splitIntoSubRequests.
		PricingRequest req = (PricingRequest) request;

		// Ticket Changer
		TicketChangerSEMtoDM tcsm = new TicketChangerSEMtoDM((BookedItineraryRepricingInput) responseBuilder.getGlobalInput(), false);
		// Use the mapping to build Ticket Changer DM input
		DataMap dmInput = tcsm.map(req);
		
		// Add Flow_Signature Data
		addTicketChangerFlowSignature(dmInput);
		
		// Check if force pricing command is present
		forceTypeOfPricingIfRequested(dmInput, req);

		// The pricing process implementation is chosen from the site context and the rebooking
		// flow signature added above.
		ProcessPnrPricingInterface pnrPricingprocess = ProcessPnrPricingFactory.createProcessPnrPricing(commandCtx.getSiteContext(), 
				dmInput.getDataMap("FLOW_SIGNATURE"));
		// The verb handler wraps a command built from this request and the command context; the
		// pricing process performs its backend calls through it.
		VerbHandler vh = this.getVerbHandler(new BookedItineraryRepricingCommand(req, commandCtx), commandCtx);
		// The pricing process gets the handler, the mapped input and the site context, with null
		// as its third argument.
		TripListBusinessResponseInterface tripListBusinessResponse = pnrPricingprocess.process(vh, dmInput, null, commandCtx.getSiteContext());

		PricingResponse businessResponse = new PricingResponse();
		// Copying the request ID lets each response in the final output be matched back to its
		// request.
		businessResponse.setRequestId(req.getId());
		// Each request gets exactly one proposal set; it stays empty when the pricing result has
		// no trips or no tickets.
		PricingProposalSet propals = new PricingProposalSet();
		businessResponse.addSet(propals);
		fill(propals, tripListBusinessResponse.getTripList(), req, commandCtx);
		// Appended to the shared list that the response builder reads, so responses appear in the
		// order requests are processed.
		m_responses.add(businessResponse);
		// Errors from the pricing process are converted to the middleware error format and added
		// to the builder, not to the individual PricingResponse.
		responseBuilder.addErrors(ErrorListAdaptor.convertFromStandardErrorList(tripListBusinessResponse.getErrorList()));
	}

	/**
	 * If a forced pricing type is requested then set FORCE_PRICING_TYPE in the pricing options
	 * @param dmInput
	 * @param PricReq
	 */
	private void forceTypeOfPricingIfRequested(DataMap dmInput, PricingRequest PricReq){
		// A request without a forced type leaves dmInput unchanged; otherwise a new map holding
		// only FORCE_PRICING_TYPE is put under PRICING_OPTIONS.
		if(PricReq.getForcePricingType() != null){
			DataMap dmPricingOptions = new DataMap();
			dmPricingOptions.put("FORCE_PRICING_TYPE", PricReq.getForcePricingType());
			dmInput.put("PRICING_OPTIONS", dmPricingOptions);
		}
	}
	
	/**
	 * Static map filled once at class load, keyed by AccessGenericFareError constants; each value
	 * is a Triple of a code from Errors, the marker "E" and null.
	 */
	private static Map s_errorMapping = new HashMap();

	static {
		// Map generic fare validation error onto generic pricing error
		s_errorMapping.put(AccessGenericFareError.FAILED_MARRIED_SEGMENT_CONTROL, new Triple(Errors.FAILED_MARRIED_SEGMENT_CONTROL, "E", null));
		// All eight entries share the same "E" marker and null third element and differ only in
		// the key and the target code.
		s_errorMapping.put(AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS, new Triple(Errors.CONFLICTING_FARE_RESTRICTIONS, "E", null));
		s_errorMapping.put(AccessGenericFareError.NO_FARE_ON_MARKET, new Triple(Errors.NO_FARE_FOUND, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_CORPORATE_CODE, new Triple(Errors.INVALID_CORPORATE_CODE, "E", null));
		s_errorMapping.put(AccessGenericFareError.NO_FARE_RBD_CARRIER_PAX, new Triple(Errors.NO_FARE_MATCHING_RBD_CARRIER_PAX, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_DISCOUNT_COMBINATION, new Triple(Errors.INVALID_DISCOUNT_COMBINATION, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_PTC_OR_DISCOUNT_CODE, new Triple(Errors.INVALID_PTC_OR_DISCOUNT, "E", null));
		s_errorMapping.put(AccessGenericFareError.INVALID_PAX_SELECT_PNR_OVERLAP, new Triple(Errors.INVALID_PAX_SELECT_PNR_OVERLAP, "E", null));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.fare.Process#createResponseBuilder(com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.standard.business.middleware.error.ErrorList, com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache, com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder, SiteContext siteContext) {
		// Anonymous builder that reads the enclosing instance's m_responses directly, so it sees
		// every response that processRequest adds.
		return new PricingResponseBuilder(input, errors, decoder, siteContext) {
			
			public List<PricingResponse> getPricingResponses() {
				return BookedItineraryRepricing.this.m_responses;
			}
			
			public ServiceResponse createFinalResponse() {
				
				// Wraps the global input and every collected response, in list order, together
				// with the errors accumulated in the builder.
				BookedItineraryRepricingOutput output = new BookedItineraryRepricingOutput();
				output.setInput((BookedItineraryRepricingInput) m_globalInput);
				Iterator it = BookedItineraryRepricing.this.m_responses.iterator();

				while (it.hasNext()) {
					output.addPricingResponse((PricingResponse) it.next());
				}
				return new BookedItineraryRepricingResponseImpl(output, m_errors);		
			}
			
		};
	}

	/**
	 * Fills the PricingProposalSet with one ticket per ticket of the first PNR tickets of the first trip
	 */
	static void fill(PricingProposalSet set, TripList resp, final PricingRequest req, CommandContext cmdCtx) {
		
	       // Fixed two-element source system path passed to the FillContext that drives ticket
	       // filling.
	       SourceSystemPath sourceSystemPath = 
	           SourceSystemPathHelper.createSourceSystemPath(new String[] {"AIR_FARE_SHOPPER", "1A"});
	        // FillContext whose retrievers resolve backend IDs from the pricing result against the
	        // segments and travellers of this request.
	        FillContext ctx = new FillContext(cmdCtx.getDecodeCache(), 
	            sourceSystemPath, cmdCtx.getSiteContext()) {
				
				public SegmentRetriever getSegmentRetriever() {
					return new SegmentRetriever() {
						// Returns the first request segment whose provider backend ID equals
						// backendID, or null when none matches.
						public Segment getSegment(String backendID) {
						    Segment segment = null;
							Iterator it = req.getSegmentsIterator();
							while (it.hasNext()) {
								ServiceSegmentInfo seg = (ServiceSegmentInfo) it.next();
								// For a transportation segment, the decoded values are written
								// back into the request's own segment object, so anything that
								// reads req later sees the decoded descriptors.
								if (seg.getProviderContext().getBackendId().equals(backendID)) {
									segment = seg.getSegment();                                       
									if(segment instanceof TransportationSegment){
								              TransportationSegment transportationSegment = (TransportationSegment) segment;
								            DecodeCache decoder = getDecoder();
								            // Without a decoder, the matched segment is returned
								            // unchanged.
								            if(decoder !=null){
							                    if(transportationSegment.getEquipment()!=null){
							                        CodeDescriptor cd = transportationSegment.getEquipment();
							                        // Equipment and both suppliers are each replaced by
							                        // a descriptor the decoder builds from the existing
							                        // code and name; absent ones are skipped.
							                        transportationSegment.setEquipment(decoder.getEquipment(cd.getCode(), cd.getName(),0));
							                        }
							                    if(transportationSegment.getMarketingSupplier()!=null){
							                        CodeDescriptor cd = transportationSegment.getMarketingSupplier();
							                        transportationSegment.setMarketingSupplier(decoder.getSupplier(cd.getCode(), cd.getName(),0));
							                    }
							                    if(transportationSegment.getOperatingSupplier()!=null){
							                        CodeDescriptor cd = transportationSegment.getOperatingSupplier();
							                        transportationSegment.setOperatingSupplier(decoder.getSupplier(cd.getCode(), cd.getName(),0));
							                    }
							                    TerminalLocation from = transportationSegment.getFrom();
							                    if(from != null){
							                        Location fromLocation = from.getLocation();
							                        if(fromLocation != null){
							                            CodeDescriptor location = (fromLocation==null)?null:fromLocation.getLocation();
							                            if(location != null){
							                                // A location with no code type is decoded with
							                                // "UNKNOWN_LOCATION_CODE" as its type.
							                                String locationCodeType = fromLocation.getCodeType() != null ? 
							                                        fromLocation.getCodeType() : "UNKNOWN_LOCATION_CODE";
								                            // The terminal's Location is replaced by the decoded
								                            // one, looked up from the code and code type.
								                            from.setLocation(decoder.getLocation(location.getCode(), 
								                                    locationCodeType, 0));
							                                
							                            }
							                        }
							                    }
							                    TerminalLocation to = transportationSegment.getTo();
							                    if(to != null){
							                        Location toLocation = to.getLocation();
							                        if(toLocation != null){
							                            CodeDescriptor location = (toLocation==null)?null:toLocation.getLocation();
							                            if(location != null){
							                                String locationCodeType = toLocation.getCodeType() != null ? 
							                                        toLocation.getCodeType() : "UNKNOWN_LOCATION_CODE";
							                                to.setLocation(decoder.getLocation(location.getCode(), 
							                                        locationCodeType, 0));
							                                
							                            }
							                            
							                        }
							                    }
											}
									}
									// Stops at the first backend ID match, whether or not it is a
									// transportation segment.
									break;
								}
							}
							return segment;
						}
						
						
						public Boolean getFullyProviderSupported(String backendID) {
							// Delegates to FareUtil with this request and backend ID.
							return FareUtil.getFullyProviderSupported(req, backendID);
						}
					};
				}
				
				public TravellerRetriever getTravellerRetriever() {		
					return new TravellerRetriever() {
						// Scans request travellers for one with this backend ID whose infant
						// status matches the passenger type code, or returns null when none does.
						public Traveller getTraveller(String backendID, String PTC) {
							Iterator it = req.getTravellersIterator();
							while (it.hasNext()) {
								Traveller t = (Traveller) it.next();
								if (t.getProviderContext().getBackendId().equals(backendID)) {
									CodeDescriptor travellerTypeCd = t.getType(); 
									String travellerType = travellerTypeCd.getCode();
									
									// The award account is read only from the first pricing
									// command's option, and only when that option is an upgrade or
									// award and its first award account option holds an
									// AirAwardAccount.
									if (req.getPricingPreference() != null
												&& req.getPricingPreference().getPricingCommandAndOptionListSize()> 0
												&& req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption() != null
												&& (req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
														.getIsUpgrade() || req.getPricingPreference().getPricingCommandAndOptionAt(0)
														.getPricingOption().getIsAward())
												&& req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
														.getPricingCustomerSegmentOptions() != null
												&& req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
														.getPricingCustomerSegmentOptions().getAwardAccountOptionAt(0) != null
												&& req.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
														.getPricingCustomerSegmentOptions().getAwardAccountOptionAt(0).getAwardAccount() instanceof AirAwardAccount) {
										AirAwardAccount aac = (AirAwardAccount) req
												.getPricingPreference().getPricingCommandAndOptionAt(0).getPricingOption()
												.getPricingCustomerSegmentOptions().getAwardAccountOptionAt(0)
												.getAwardAccount();
										// A new Loyality is added to every traveller scanned with
										// a matching backend ID, even one later rejected by the
										// infant check, and again on each call that reaches it.
										Loyality loyality = new Loyality();
										loyality.setAccountNumber(aac.getAccountNumber());
										loyality.setCompany(aac.getCompany());
										t.addLoyality(loyality);
									}
									// An "INF" code matches only travellers typed INF; any other
									// code matches any non-INF traveller. For example, "ADT"
									// matches a "CHD" traveller, while "INF" skips an "ADT"
									// traveller and the scan continues.
									if ((PTC.equals("INF") && travellerType.equals("INF"))
											|| (!PTC.equals("INF") && !travellerType.equals("INF"))) {
										// The traveller's type is replaced in place with the
										// decoded descriptor before it is returned.
										t.setType(getDecoder().getTravellerType(travellerType, travellerTypeCd.getName()));
										return t;
									}
								}
							}
							return null;
						}
					};
				}};
		
		// Only the first trip is used; with no trips the proposal set is left empty.
		if (resp.getNumberOfTrips() > 0) {
			
			Trip firstTrip = resp.getFirstTrip();
			// The booked trip list supplies the previous tickets that each new ticket is filled
			// against.
			TripList oldTripList = resp.getBookedTripList();
			Trip firstOldTrip = null;
			if (oldTripList != null && oldTripList.getNumberOfTrips() > 0) {
				firstOldTrip = oldTripList.getFirstTrip();
			}
			// Only the first PnrTickets of each trip are used; either side is null when its trip
			// has none.
			PnrTickets firstPnrTickets = firstTrip.getNumberOfPnrTickets() > 0
											? firstTrip.getPnrTicketsAt(0) 
											: null;
			PnrTickets firstOldPnrTickets = (firstOldTrip != null && firstOldTrip.getNumberOfPnrTickets() > 0) 
												? firstOldTrip.getPnrTicketsAt(0)
												: null;
			if (firstPnrTickets != null) {
				// One Ticket per new ticket, paired with the booked ticket at the same index; for
				// example, 3 new and 2 booked tickets give the third new ticket a null old ticket.
				for (int i = 0; i < firstPnrTickets.getNumberOfTickets(); i++) {
					Ticket ticket = new Ticket();
					// The ticket is added to the set before it is filled; the set holds this same
					// object, so the filled data ends up in it.
					set.addPricingProposal(ticket);
					//This ticket can be null
					com.dalrotia.ocg.standard.business.farecommon.entity.Ticket oldTicket = 
						(firstOldPnrTickets != null && firstOldPnrTickets.getNumberOfTickets() > i) ? firstOldPnrTickets.getTicketAt(i) : null;
					TicketFiller.fill(ticket, firstPnrTickets.getTicketAt(i), oldTicket, ctx);
				}
			}
		}

	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.fare.Process#getDecoder(com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache)
	 */
	protected DecodingInterface getDecoder(DecodeCache decodeCache) {
		// A new DefaultPricingDecoder is built over the given decode cache on each call.
		return new DefaultPricingDecoder(decodeCache);
	}
	
		/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.fare.Process#update(com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	protected Input update(Input inputInit, SiteContext siteContext) {
		// Adds pricing request IDs through UpdateHelper and returns the same input object it
		// received.
		BookedItineraryRepricingInput input = (BookedItineraryRepricingInput) inputInit;
		UpdateHelper.addPricingrequestID(input);
		return input;
	}

	private static void addTicketChangerFlowSignature(DataMap dmInput){
		// Signature for a committed rebooking from a schedule product, listing the one-way display
		// and ticket changer features; addTicketChangerFlowSignature stores it under
		// FLOW_SIGNATURE.
		DataMap dmFlowSignature = new DataMap();
		dmFlowSignature.put("BOOKING_TYPE", FlowSignature.BOOKING_TYPE_REBOOKING);
		dmFlowSignature.put("INITIAL_PRODUCT", FlowSignature.INITIAL_PRODUCT_SCHEDULE);
		// Add list feature (one way display and ticket changer)
		DataList listFeature = new DataList();
		DataMap dmCode = new DataMap();
		dmFlowSignature.put("LIST_FEATURE", listFeature);
		dmCode.put("CODE", FlowSignature.FEATURE_ONE_WAY_DISPLAY);
		listFeature.add(dmCode);
		// Each feature code gets its own map, so the two list entries are distinct objects with
		// one CODE each.
		dmCode = new DataMap();
		dmCode.put("CODE", FlowSignature.FEATURE_TICKET_CHANGER);
		listFeature.add(dmCode);
		// TRANSACTION is set to commit after the feature list is built, completing the signature
		// before it is put into dmInput.
		dmFlowSignature.put("TRANSACTION", FlowSignature.TRANSACTION_COMMIT);
		dmInput.put("FLOW_SIGNATURE", dmFlowSignature);

	}
	
}
