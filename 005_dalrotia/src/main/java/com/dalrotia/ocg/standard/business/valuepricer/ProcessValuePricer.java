/*
 * Runs one value-pricer request from either of two inputs: a middleware AvailabilityInput object
 * model or a DataMap dictionary. The object-model path returns a middleware response, and the
 * DataMap path returns a DataMap. Both paths build a flow signature and fare context, check the
 * primary traveller's authorization, take a throttle slot, build a TripList and run ValuePricer.
 * On NO_ITINERARY or NO_FARE they record a user message; otherwise they post-process the trips
 * (service fee, decoding, filtering, markup/discount and sort) and build the output. Helpers read
 * inherited state through getFareContext(), so setFareContext must come before authorization,
 * throttling and trip-list creation. Failures become user messages in the returned response and
 * are not rethrown.
 */
package com.dalrotia.ocg.standard.business.valuepricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.TripListConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.TravellerListConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.credit.ProcessCredit;
import com.dalrotia.ocg.standard.business.farecommon.credit.factory.ProcessCreditFactory;
import com.dalrotia.ocg.standard.business.farecommon.decode.MultipleCabinDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerGroupInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.sort.MarkupDiscountWithTaxRecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorListAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.valuepricer.authorization.Authorization;
import com.dalrotia.ocg.standard.business.valuepricer.authorization.AuthorizationFactory;
import com.dalrotia.ocg.standard.business.valuepricer.authorization.AuthorizationMessages;
import com.dalrotia.ocg.standard.business.valuepricer.command.ValuePricer;
import com.dalrotia.ocg.standard.business.valuepricer.context.ValuePricerContextBuilder;
import com.dalrotia.ocg.standard.business.valuepricer.currency.ValuePricerCurrencyConversion;
import com.dalrotia.ocg.standard.business.valuepricer.decode.ValuePricerDecoding;
import com.dalrotia.ocg.standard.business.valuepricer.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.valuepricer.filter.FilterProcessor;
import com.dalrotia.ocg.standard.business.valuepricer.init.TripListValuePricerInitImpl;
import com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel.TripListValuePricerObjectModelInitImpl;
import com.dalrotia.ocg.standard.business.valuepricer.throttle.Throttle;
import com.dalrotia.ocg.standard.business.valuepricer.throttle.ThrottleMessages;
import com.dalrotia.ocg.standard.business.valuepricer.todictionary.TripListValuePricerDataMapBuilder;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Iterator;

/*
 * Process Value Pricer is the orchestrating class for value pricer treatment.
 * Every process creates the appropriate objects (valuePricerContextBuilder,
 * decoding, valuePricer, ...) and orchestrate the process.
 */
public class ProcessValuePricer extends com.dalrotia.ocg.standard.business.farecommon.Process {
   /**
    * One logger shared by every instance and both entry paths.
    */
   private static Logger s_logger = LoggerFactory.getLogger(ProcessValuePricer.class);

    /**
     * convenient method used to get information from availability input
     * @param availabilityInput
     * @return boolean
     */
   protected boolean isValuePricerPremium(AvailabilityInput availabilityInput) {
       // Stays false unless the first pricing option carries a max price, so a request with no
       // pricing option is treated as non-premium.
       boolean ret = false;
        // Only the pricing option at index 0 (the first request) is consulted; later requests do
        // not affect the premium decision.
        PricingOption farePreference = ConversionUtils.getPricingOption(
                                                                        availabilityInput, 0);
        if (farePreference != null) {
            Float maxPrice = farePreference.getMaxPrice();
            if (maxPrice != null) {
                // Premium means no positive price ceiling. For example, a max price of 0.0 or -1.0
                // gives true, 250.0 gives false, and a null max price keeps false.
                ret = maxPrice <= 0;
            }
        }
        return ret;
    }

   /**
    * Process Availability method
    * @param request
    * @param siteContext
    * @return MiddlewareAvailabilityResponse
    * @throws Exception
    */
    public com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse processAvailability(
                                                                                                                                  AvailabilityInput request, SiteContext siteContext)
                                                                                                                                           throws Exception {
        // Entry point for the object-model path; its structure mirrors the DataMap process method
        // further down.
        s_logger.info("processAvailability");
        // The site context is stored first so that inherited helpers can read it even if later
        // steps fail.
        setSiteContext(siteContext);
        // Set to true on each no-itinerary, no-fare or exception path.
        boolean exceptionOccurs = false;
        TripList theTripList = null;
        ErrorList errorList = null;
        // The throttle instance is fetched before the try block so that the release after the try
        // block can still reach it.
        Throttle throttle = Throttle.getInstanceOf();
        // Becomes true only after getThrottle succeeds, so a refused or failed throttle check is
        // never followed by endOfCall.
        boolean throttleTaken = false;
        MiddlewareAvailabilityResponse response = null;
        AvailabilityOutput output = null;
        // This is the middleware error-list type, distinct from the framework ErrorList above.
        // Every branch of the try and each catch fills it, and the response is built from it.
        com.dalrotia.ocg.standard.business.middleware.error.ErrorList semErrorList = null;
        String decimalFormatPattern = null;
        CurrencyFormat decimalFormat = null;
        AdapterContext adapterContext = null;
        // The non-premium no-result branches clear this flag. In the DataMap path the same flag
        // decides whether TX_STATUS is forced to FAIL.
        boolean setStatusToFailedOnException = true;
        try {
            // Processes Init
            FlowSignature flowSignature = getFlowSignature(null);
            // Marks this flow as the travel-shopper variant; the DataMap path does not add this
            // feature.
            flowSignature.addFeature(FlowSignature.FEATURE_TRAVELSHOPPER);

            TravellerGroup theTravellers = null;
            ContextBuilderInterface valuePricerContextBuilder = new ValuePricerContextBuilder(
                                                                                              siteContext,
                                                                                              flowSignature);
            // The context builder creates the fare context from the site and flow signature.
            // Storing it with setFareContext is what lets getFareContext() calls in the helpers
            // below return it.
            FareContext fareContext = valuePricerContextBuilder.createFareContext();
            setFareContext(fareContext);
            // The currency display pattern comes from the site parameter
            // SITE_CURRENCY_FORMAT_JAVA. The CurrencyFormat built from it is handed to the adapter
            // context for output conversion.
            decimalFormatPattern = FareDatabaseHandler.getStringParameter(
                                                                          fareContext.getSiteContext(),
                                                                          "SITE_CURRENCY_FORMAT_JAVA");

            decimalFormat = new CurrencyFormat(decimalFormatPattern);
            // The adapter context pairs the fare context's decode cache with a fresh DecodeCache
            // created for this call, plus the currency format.
            adapterContext = new AdapterContext(fareContext.getSiteContext(),
                                                fareContext.getDecodeCache(), new DecodeCache(), decimalFormat);
            // We need output segment creation for Value Pricer
            adapterContext.setNeedOutputSegmentCreation(true);
            // Both the size check and the null check are needed before reading the first request.
            // An empty request list leaves the product preference id unset.
            if (request.getRequestsSize() > 0
                && request.getRequestAt(0) != null) {
                adapterContext.setProductPreferenceId(request.getRequestAt(0)
                                                             .getId());
            }

            // Check if Value Pricer is allowed
            // If exception is throw id not allowed
            String primaryTravellerId = this.getTravelerId(request);
            // Authorization is checked before the throttle, so a traveller who is refused never
            // takes a throttle slot. A refusal throws FareFunctionalException, which the first
            // catch turns into a user message.
            this.checkValuePricerAuthorization(primaryTravellerId);
            // Throws when no slot is available. throttleTaken stays false in that case, so nothing
            // is released.
            this.getThrottle(throttle, siteContext);
            // Set immediately after acquisition, so any failure from here on still leads to
            // releaseThrottle after the try block.
            throttleTaken = true;
            // If we can continue
            // We init the Trip List
            theTripList = this.createTripListFromSEM(request, adapterContext);
            // The record is saved after the trip list is built and before pricing, and its id is
            // kept in the inherited m_recordId field.
            m_recordId = saveRecord(this.getFareContext());
            // Value Pricer business entry point
            ValuePricer valuePricer = new ValuePricer();
            // The returned status selects one of three branches: NO_ITINERARY, NO_FARE, or
            // anything else, which is treated as success.
            CommandStatus status = valuePricer.process(this.getFareContext(),
                                                       theTripList);
            // No itinerary: premium requests get a specific message, and non-premium requests get
            // a softer "alternate fares not found" message.
            if (status.isSameStatus(CommandStatus.NO_ITINERARY)) {
                s_logger.info("No itinerary found for the requested itinerary");
                // The premium check reads the first pricing option's max price (see
                // isValuePricerPremium above).
                if (this.isValuePricerPremium(request)) {
                    boolean wasDirectSearch = false;
                    // A null max-connections value counts as a non-direct search. For example, 0
                    // gives NO_DIRECT_FLIGHT_FOUND, and 1 or null gives NO_ITINERARY_FOUND.
                    if (ConversionUtils.getMaxConnections(request, 0) != null) {
                        wasDirectSearch = ConversionUtils.getMaxConnections(request,
                                                                            0) == 0;
                    }
                    // if the search was for direct flights
                    if (wasDirectSearch) {
                        // The message is added to the fare context's error list, which is
                        // converted into semErrorList below.
                        ListMessageHandler.addUserMessage(
                                                          ValuePricerMessages.NO_DIRECT_FLIGHT_FOUND,
                                                          "NO DIRECT FLIGHT FOUND",
                                                          getFareContext().getErrorList());
                    } else {
                        ListMessageHandler.addUserMessage(
                                                          ValuePricerMessages.NO_ITINERARY_FOUND,
                                                          "NO ITINERARY",
                                                          getFareContext().getErrorList());
                    }
                } else {
                    // For a non-premium request, finding nothing is reported as a lack of
                    // alternative fares.
                    ListMessageHandler.addUserMessage(
                                                      ValuePricerMessages.ALTERNATE_FARES_NOT_FOUND,
                                                      "NO ALT FARE FOUND",
                                                      getFareContext().getErrorList());
                    // Marks this outcome as informational rather than failed.
                    setStatusToFailedOnException = false;
                }
                // output stays null on this path, so the response carries only these messages.
                semErrorList = ErrorListAdaptor.convertFromStandardErrorList(getFareContext().getErrorList());
                exceptionOccurs = true;
            } else if (status.isSameStatus(CommandStatus.NO_FARE)) {
                // The no-fare case has no direct-flight distinction; only premium versus
                // non-premium matters.
                s_logger.info("No fare found for the requested itinerary");
                if (this.isValuePricerPremium(request)) {
                    ListMessageHandler.addUserMessage(
                                                      ValuePricerMessages.NO_FARE_FOUND,
                                                      "NO FARE FOUND",
                                                      getFareContext().getErrorList());
                } else {
                    ListMessageHandler.addUserMessage(
                                                      ValuePricerMessages.ALTERNATE_FARES_NOT_FOUND,
                                                      "NO ALT FARE FOUND",
                                                      getFareContext().getErrorList());
                    // As in the no-itinerary branch, a non-premium no-fare outcome is not flagged
                    // as failed.
                    setStatusToFailedOnException = false;
                }
                semErrorList = ErrorListAdaptor.convertFromStandardErrorList(getFareContext().getErrorList());
                exceptionOccurs = true;
            } else {
                // No error created from post process
                this.postProcessVPResponse(theTripList, siteContext);
                // The conversion happens after post-processing, so anything post-processing adds
                // to the fare context's error list is included alongside the output.
                semErrorList = ErrorListAdaptor.convertFromStandardErrorList(getFareContext().getErrorList());
                // The output is built from the post-processed trip list using the same adapter
                // context that holds the currency format and decode caches.
                output = this.createOutputSEM(theTripList,
                                              this.getFareContext(), adapterContext);

            }
        } catch (FareFunctionalException fareFunctionalException) {
            // Functional exceptions, such as authorization or throttle refusals, are logged
            // through the functional logger with the flow signature rather than as errors.
            FareFunctionalLogger.logFromException(this, getFlowSignature(),
                                                  fareFunctionalException);
            // A new ErrorList is used here, so messages collected earlier in the fare context are
            // not part of this response.
            errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList,
                                                           fareFunctionalException);
            semErrorList = ErrorListAdaptor.convertFromStandardErrorList(errorList);
            exceptionOccurs = true;
        } catch (FareBaseException fareBaseException) {
            // Other fare exceptions are logged as errors, and the exception's own message still
            // reaches the user list.
            s_logger.error("FareBaseException in process method",
                           fareBaseException);
            errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList,
                                                           fareBaseException);
            semErrorList = ErrorListAdaptor.convertFromStandardErrorList(errorList);
            exceptionOccurs = true;
        } catch (Exception exception) {
            // Any other exception produces only the generic BUSINESS_ERROR message; its details
            // appear only in the log.
            s_logger.error("Runtime exception in process method", exception);
            errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                                              "Runtime exception in process method", errorList);
            semErrorList = ErrorListAdaptor.convertFromStandardErrorList(errorList);
            exceptionOccurs = true;
        } finally {
            // The fare context may be null when the failure happens before setFareContext, for
            // example inside the context builder.
            if (this.getFareContext() != null) {
                // Because it sits in finally, the verb handler is released on every exit from the
                // try block.
                this.getFareContext().releaseVerbHandler();
            }

        }
        // The throttle is released after the try block and its finally, only when a slot was
        // actually taken.
        if (throttleTaken) {
            this.releaseThrottle(throttle);
        }
        // Success yields both output and messages, while the other paths yield a null output with
        // their messages.
        response = new MiddlewareAvailabilityResponseImpl(output,
                                                          semErrorList);
        return response;
    }

   /**
    * Called by external process
    * @param valuePricerRequest
    * @param siteContext
    * @return valuePricerResponse
    */
    public DataMap process(DataMap valuePricerRequest, SiteContext siteContext) {
        // Entry point for the DataMap path, which external callers use.
        s_logger.info("process");
        setSiteContext(siteContext);
        // The whole input map is logged before any validation.
        logDataMapInput(valuePricerRequest);
        DataMap valuePricerResponse = null;
        boolean exceptionOccurs = false;
        TripList theTripList = null;
        Throttle throttle = Throttle.getInstanceOf();
        boolean throttleTaken = false;
        // Collects data-check errors; the catch blocks replace it with a new list.
        ErrorList errorList = new ErrorList();
        // Receives the validation results, including a decoded LIST_DESTINATION. addIsCity reads
        // it, and failure responses copy its destination list.
        DataMap dataCheckResponse = new DataMap();
        // Contains the conversion fields used to return the fare host command
        DataMapBuilderContext dataMapBuilderContext = null;
        // When this stays true, every non-success response gets TX_STATUS FAIL; the non-premium
        // no-result branches set it to false.
        boolean setStatusToFailedOnException = true;

        try {
            // Data Map check
            s_logger.debug("Check datamap input");
            // When validation fails, the method returns early, before any fare context or throttle
            // exists. The return still runs the finally block, but throttleTaken is false, so no
            // release is needed.
            if (!DataCheckHandler.checkInput(valuePricerRequest, siteContext,
                                             errorList, dataCheckResponse, 1)) {
                // Check the errorlist
                if (s_logger.isWarnEnabled()) {
                    // The warn-level check avoids building the log call when warnings are
                    // disabled.
                    s_logger.warn("Wrong datamap input");
                }
                // Create the error list returned by the engine and return
                // it in the dataMap
                errorList.map(dataCheckResponse, siteContext);
                // The error list has already been mapped into dataCheckResponse, and that same map
                // becomes the response with a FAIL status.
                dataCheckResponse.put("TX_STATUS", "FAIL");
                return dataCheckResponse;
            }
            // We add the constraint info to destination mapping
            addIsCity(valuePricerRequest, dataCheckResponse);
            // Processes Init
            FlowSignature flowSignature = getFlowSignature(valuePricerRequest.getDataMap("FLOW_SIGNATURE"));
            // The builder also creates the DataMapBuilderContext. Since it is assigned inside the
            // try, it stays null if anything fails before this line.
            ContextBuilderInterface valuePricerContextBuilder = new ValuePricerContextBuilder(
                                                                                              siteContext,
                                                                                              flowSignature);
            FareContext fareContext = valuePricerContextBuilder.createFareContext();
            dataMapBuilderContext = valuePricerContextBuilder.createDataMapBuilderContext();
            // Must come before the authorization, throttle and trip-list steps, all of which read
            // getFareContext().
            setFareContext(fareContext);
            // Check if Value Pricer is allowed
            // If exception is throw id not allowed
            String primaryTravellerId = this.getTravelerId(valuePricerRequest);
            // In this path the id passed to authorization is the primary traveller's login,
            // whereas the object-model path passes a type code.
            this.checkValuePricerAuthorization(primaryTravellerId);
            // Same throttle acquisition as the object-model path; a refusal throws before
            // throttleTaken is set.
            this.getThrottle(throttle, siteContext);
            throttleTaken = true;
            // Runs before the trip list is built from the same request map, so any change it makes
            // to LIST_TRAVELLER is visible when the traveller group is initialised.
            this.updateDMTravellerList(valuePricerRequest);
            // If we can continue
            // We init the Trip List
            theTripList = this.createTripListFromDM(valuePricerRequest);
            // As in the other path, the record is saved after the trip list exists and before
            // pricing.
            m_recordId = saveRecord(this.getFareContext());
            // Value Pricer business entry point
            ValuePricer valuePricer = new ValuePricer();
            // The same three-way status branch as processAvailability.
            CommandStatus status = valuePricer.process(this.getFareContext(),
                                                       theTripList);
            if (status.isSameStatus(CommandStatus.NO_ITINERARY)) {
                s_logger.info("No itinerary found for the requested itinerary");
                // Here premium is decided by PRICE_TO_BEAT in the map rather than by a pricing
                // option.
                if (this.isValuePricerPremium(valuePricerRequest)) {
                    boolean wasDirectSearch = false;
                    // The test is an exact string comparison. For example, "0" counts as direct,
                    // while "1", "00" or a missing value does not.
                    if (valuePricerRequest.getString("MAX_CONNECTIONS") != null) {
                        wasDirectSearch = valuePricerRequest.getString(
                                                                       "MAX_CONNECTIONS").equals("0");
                    }
                    // if the search was for direct flights
                    if (wasDirectSearch) {
                        ListMessageHandler.addUserMessage(
                                                          ValuePricerMessages.NO_DIRECT_FLIGHT_FOUND,
                                                          "NO DIRECT FLIGHT FOUND",
                                                          getFareContext().getErrorList());
                    } else {
                        ListMessageHandler.addUserMessage(
                                                          ValuePricerMessages.NO_ITINERARY_FOUND,
                                                          "NO ITINERARY",
                                                          getFareContext().getErrorList());
                    }
                } else {
                    ListMessageHandler.addUserMessage(
                                                      ValuePricerMessages.ALTERNATE_FARES_NOT_FOUND,
                                                      "NO ALT FARE FOUND",
                                                      getFareContext().getErrorList());
                    // Prevents the FAIL status from being forced in the post-try block.
                    setStatusToFailedOnException = false;
                }
                // Builds the response map from the fare context's error list, with the status
                // computed by ListMessageHandler.
                valuePricerResponse = ListMessageHandler.computeListMessageWithStatus(getFareContext().getErrorList(),
                                                                                      getFareContext().getSiteContext());
                // This flag makes the post-try block copy the decoded destinations into the
                // response.
                exceptionOccurs = true;
            } else if (status.isSameStatus(CommandStatus.NO_FARE)) {
                s_logger.info("No fare found for the requested itinerary");
                if (this.isValuePricerPremium(valuePricerRequest)) {
                    ListMessageHandler.addUserMessage(
                                                      ValuePricerMessages.NO_FARE_FOUND,
                                                      "NO FARE FOUND",
                                                      getFareContext().getErrorList());
                } else {
                    ListMessageHandler.addUserMessage(
                                                      ValuePricerMessages.ALTERNATE_FARES_NOT_FOUND,
                                                      "NO ALT FARE FOUND",
                                                      getFareContext().getErrorList());
                    // As in the no-itinerary case, a non-premium no-fare outcome is not marked as
                    // failed.
                    setStatusToFailedOnException = false;
                }
                valuePricerResponse = ListMessageHandler.computeListMessageWithStatus(getFareContext().getErrorList(),
                                                                                      getFareContext().getSiteContext());
                exceptionOccurs = true;
            } else {
                // No error created from post process
                this.postProcessVPResponse(theTripList, siteContext);
                // On success the response starts as the message map, and the trip output is merged
                // into it below.
                valuePricerResponse = ListMessageHandler.computeListMessageWithStatus(getFareContext().getErrorList(),
                                                                                      getFareContext().getSiteContext());
                // Merges the builder's map into the response with putAll, so any key it shares
                // with the message map takes the builder's value.
                this.crateOutputDataMap(theTripList, valuePricerResponse,
                                        dataMapBuilderContext);
                // Apply the corresponding currency
                ValuePricerCurrencyConversion conversionService = ValuePricerCurrencyConversion.getInstance();
                DataMap newValuePricerResponse = conversionService.process(
                                                                           valuePricerRequest, valuePricerResponse, siteContext);
                // A null result keeps the unconverted response.
                if (newValuePricerResponse != null) {
                    valuePricerResponse = newValuePricerResponse;
                }
                // Get credits information from response
                if (ProcessCredit.isAllowBluebizCredits(siteContext)) {
                    // Credits are read from the final, possibly converted, response, and only when
                    // the site allows them.
                    ProcessCredit creditProcess = new ProcessCreditFactory().newProcessBluebizCredit();
                    creditProcess.retrieveCreditsFromFare(valuePricerResponse,
                                                          siteContext);
                }
            }
        } catch (FareFunctionalException fareFunctionalException) {
            // Functional exceptions are logged through the functional logger, as in
            // processAvailability.
            FareFunctionalLogger.logFromException(this, getFlowSignature(),
                                                  fareFunctionalException);
            errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList,
                                                           fareFunctionalException);
            // Uses the inherited m_siteContext rather than the fare context, because the fare
            // context may not exist when the failure occurs.
            valuePricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList,
                                                                                  m_siteContext);
            exceptionOccurs = true;
        } catch (FareBaseException fareBaseException) {
            s_logger.error("FareBaseException in process method",
                           fareBaseException);
            errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList,
                                                           fareBaseException);
            // Same response construction as the functional case, from a new error list holding
            // this exception's message.
            valuePricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList,
                                                                                  m_siteContext);
            exceptionOccurs = true;
        } catch (Exception exception) {
            s_logger.error("Runtime exception in process method", exception);
            errorList = new ErrorList();
            // Only the generic business error reaches the caller; the exception details stay in
            // the log.
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                                              "Runtime exception in process method", errorList);
            valuePricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList,
                                                                                  m_siteContext);
            exceptionOccurs = true;
        } finally {
            // The null check covers failures that happen before setFareContext.
            if (this.getFareContext() != null) {
                this.getFareContext().releaseVerbHandler();
            }
        }
        // Every no-result and exception path lands here. The decoded LIST_DESTINATION from the
        // data check is copied in; it may be null if validation never produced one.
        if (exceptionOccurs) {
            valuePricerResponse.put("LIST_DESTINATION",
                                    dataCheckResponse.getDataList("LIST_DESTINATION"));
            // For example, a premium NO_FARE outcome or any caught exception gets TX_STATUS FAIL.
            // A non-premium NO_FARE outcome keeps whatever status computeListMessageWithStatus
            // produced.
            if (setStatusToFailedOnException) {
                valuePricerResponse.put("TX_STATUS", "FAIL");
            }

        }
        // Runs on success and failure alike with whatever trip list and builder context were
        // reached; either may still be null if the failure came early.
        TripListDataMapBuilder.addListFareHostCommandInDataMapAtPath(valuePricerResponse,
                                                                     (Object[][]) null, theTripList, dataMapBuilderContext);
        // The throttle is released only if getThrottle succeeded, including when a later step
        // threw.
        if (throttleTaken) {
            this.releaseThrottle(throttle);
        }
        // The final map is logged after all additions, including fare host commands and currency
        // conversion.
        this.logDataMapOutput(valuePricerResponse);
        return valuePricerResponse;
    }

   /**
    * method used to managed Decoding
    */
    protected void decode() {
        // Decoding writes into the fare context's decode cache, so it needs the fare context to be
        // set. postProcessVPResponse calls it between the service fee and filtering.
        DecodingInterface valuePricerDecoding = new ValuePricerDecoding(
                                                                        this.getFareContext().getDecodeCache());
        valuePricerDecoding.decode(this.getSiteContext());
    }

   /**
    * method used to get information from data map
    * @param valuePricerRequest
    * @return boolean
    */
    protected boolean isValuePricerPremium(DataMap valuePricerRequest) {
        // The premium rule for DataMap requests.
        boolean result = false;
        // For example, a PRICE_TO_BEAT of 0 makes the request premium, while 320.5 does not.
        result = FareUtil.getDoubleFromDataMap(valuePricerRequest,
                                               "PRICE_TO_BEAT") <= 0;
        return result;
    }

   /**
    * Method used to manage Destination information (is city)
    * @param valuePricerRequest
    * @param dataCheckResponse
    */
    protected void addIsCity(DataMap valuePricerRequest,
                             DataMap dataCheckResponse)

    {
        // Nothing is added when the data check produced no decoded destinations.
        DataList listDecodedDestination = dataCheckResponse.getDataList("LIST_DESTINATION");
        if (listDecodedDestination != null) {
            // The code assumes the request carries LIST_DESTINATION whenever a decoded list
            // exists, because size() is called on it directly.
            DataList listDestination = valuePricerRequest.getDataList("LIST_DESTINATION");
            int listDestinationSize = listDestination.size();
            // Request destinations at an index beyond this size receive no IS_CITY tags.
            int listDecodedDestinationSize = listDecodedDestination.size();
            // Each requested destination is paired with the decoded destination at the same index,
            // and each is processed twice: once for E_LOCATION and once for B_LOCATION.
            for (int destinationIndex = 0; destinationIndex < listDestinationSize; destinationIndex++) {
                // Get the destination data map
                DataMap destination = listDestination.getDataMapAt(destinationIndex);
                // Compare the information between input destination and
                // decoded one
                for (int locationIndex = 0; locationIndex < 2; locationIndex++) {
                    // Both E_LOCATION and B_LOCATION must be present strings, because each is
                    // upper-cased without a null check.
                    String tagLocation;
                    // Pass 0 handles E_LOCATION and pass 1 handles B_LOCATION; the written key
                    // follows the same tag, such as E_LOCATION_IS_CITY.
                    if (locationIndex == 0) {
                        // First pass
                        tagLocation = "E_LOCATION";
                    } else {
                        // Second pass
                        tagLocation = "B_LOCATION";
                    }
                    // Get the info
                    String location = destination.getString(tagLocation).toUpperCase();
                    // Be sure we have the same number of destination
                    if (destinationIndex < listDecodedDestinationSize) {
                        // We take the destination map from the list of
                        // destination in the same order
                        DataMap decodedDestinationMap = listDecodedDestination.getDataMapAt(destinationIndex);
                        // Check if this is the right destination list (there
                        // is only one destination on the request)
                        String tagLocationSearch = tagLocation;
                        // If the decoded destination at this index has no list for the tag, the
                        // search falls back to the first decoded destination and uses the opposite
                        // tag.
                        if (!decodedDestinationMap.isThere("LIST_"
                                                           + tagLocation)) {
                            // We will loop on the first decoded destination
                            decodedDestinationMap = listDecodedDestination.getDataMapAt(0);
                            // The swap is intentional. For example, if decoded entry 1 lacks
                            // LIST_E_LOCATION, the E_LOCATION value is searched for in decoded
                            // entry 0's LIST_B_LOCATION, and B_LOCATION is searched for in its
                            // LIST_E_LOCATION.
                            if (locationIndex == 0) {
                                // First pass
                                tagLocationSearch = "B_LOCATION";
                            } else {
                                // Second pass
                                tagLocationSearch = "E_LOCATION";
                            }
                        }
                        // Look at the location inside the destination map
                        // with the corresponding tag
                        DataList decodedDestinationList = decodedDestinationMap.getDataList("LIST_"
                                                                                            + tagLocationSearch);
                        // Be sure we have a list of destination
                        if (decodedDestinationList != null) {
                            // Each decoded candidate is checked with no early exit, so if several
                            // codes match, the last one's value wins.
                            for (int i = 0; i < decodedDestinationList.size(); i++) {
                                // Each candidate needs a LOCATION_CODE string, because it is
                                // upper-cased directly.
                                DataMap decodedDestination = decodedDestinationList.getDataMapAt(i);
                                // Comparison
                                String decodedLocation = decodedDestination.getString("LOCATION_CODE").toUpperCase();
                                // Both sides are upper-cased, so the match ignores case. For
                                // example, "par" in the request matches a decoded code "PAR".
                                if (location.equals(decodedLocation)) {
                                    // An explicit IS_CITY value is copied; when the decoded entry
                                    // has no IS_CITY, the tag is written as FALSE. If no candidate
                                    // matches, no tag is written.
                                    if (decodedDestination.isThere("IS_CITY")) {
                                        // Add the information to the
                                        // destination with the following tag
                                        // (E_LOCATION_IS_CITY or
                                        // B_LOCATION_IS_CITY)
                                        destination.put(
                                                        tagLocation + "_"
                                                                + "IS_CITY",
                                                        new Boolean(
                                                                    decodedDestination.getBool("IS_CITY")));
                                    } else {
                                        // Add the information to the
                                        // destination with the following tag
                                        // (E_LOCATION_IS_CITY or
                                        // B_LOCATION_IS_CITY)
                                        // The constraint was not set, we set
                                        // it to false
                                        destination.put(
                                                        tagLocation + "_"
                                                                + "IS_CITY",
                                                        Boolean.FALSE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

   /**
    * Method used to managed Flow Signature
    * @param flowSignatureDM
    * @return flowSignature
    */
   private FlowSignature getFlowSignature(DataMap flowSignatureDM) {
       // Used by both entry paths. processAvailability always passes null, and process passes the
       // request's FLOW_SIGNATURE map.
       FlowSignature flowSignature = null;

       // A supplied map is turned directly into a FlowSignature; otherwise a default is built.
       if (flowSignatureDM != null) {
           flowSignature = new FlowSignature(flowSignatureDM);
       } else {
           // The default describes an availability transaction whose initial product is the value
           // pricer, with booking type "booking" and a null final argument.
           flowSignature = new FlowSignature(
                                             FlowSignature.TRANSACTION_AVAILABILITY,
                                             FlowSignature.INITIAL_PRODUCT_VALUEPRICER,
                                             FlowSignature.BOOKING_TYPE_BOOKING, null);
       }
       return flowSignature;
   }

    /**
     * Subsequent availability is not supported: an empty response is returned.
     */
    public MiddlewareAvailabilityResponse processSubsequentAvailability(
                                                                        SubsequentAvailabilityInput request, SiteContext siteContext)
                                                                                 throws Exception {
        // Returns at once with an empty output and an empty middleware error list. No context is
        // created and no throttle is taken.
        return new MiddlewareAvailabilityResponseImpl(
                                                      new AvailabilityOutput(),
                                                      new com.dalrotia.ocg.standard.business.middleware.error.ErrorList());
    }

   /**
    * Method used to get the type code of the primary traveler
    * @param availabilityInput
    * @return
    */
   private String getTravelerId(AvailabilityInput availabilityInput) {
       // Returns null for a null input or an empty traveller list, and also when no traveller is
       // marked primary.
       String travelerId = null;

       // The code assumes getCommon() is non-null whenever the input itself is non-null.
       if (availabilityInput != null
           && (!availabilityInput.getCommon().isTravellersEmpty())) {
           // Scans every traveller without stopping early, so if several are marked primary, the
           // last one's type code is kept.
           Iterator i = availabilityInput.getCommon().getTravellersIterator();
           while (i.hasNext()) {
               Traveller traveller = (Traveller) i.next();
               if (traveller.getIsPrimary() == true) {
                   // The value returned is the traveller type code, which is passed to
                   // authorization as the traveller id.
                   travelerId = traveller.getType().getCode();
               }
           }
       }
       // The result may be null; checkValuePricerAuthorization passes it on unchanged.
       return travelerId;
   }

   /**
    * Method used to get the login of the primary traveler
    * @param dataMap
    * @return
    */
    private String getTravelerId(DataMap dataMap) {
        // Debug tracing is guarded to avoid building the message when debug is off.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("getTravelerId()");
        }
        String travellerId = null;
        // The index is declared outside the loop because the loop condition also tests
        // foundPrimaryTraveller.
        int travellerIndex;

        // A missing LIST_TRAVELLER yields a null id.
        DataList listTraveller = dataMap.getDataList("LIST_TRAVELLER");
        if (listTraveller != null) {
            boolean foundPrimaryTraveller = false;
            // Unlike the object-model overload, this stops at the first traveller marked primary.
            for (travellerIndex = 0; !foundPrimaryTraveller
                                     && travellerIndex < listTraveller.getElementCount(); travellerIndex++) {
                DataMap traveller = listTraveller.getDataMapAt(travellerIndex);
                // Each traveller map must carry IS_PRIMARY_TRAVELLER, because getBool is read for
                // every element until a primary is found.
                if (traveller.getBool("IS_PRIMARY_TRAVELLER")) {
                    foundPrimaryTraveller = true;
                    // Returns the login of the primary traveller, not a type code.
                    travellerId = traveller.getString("TRAVELLER_LOGIN");
                }
            }
        }
        // Null when no traveller is flagged primary.
        return travellerId;
    }

   /**
    * method used to check if the current traveler has the permission to acces
    * to Value pricer
    * @param primaryTraveller
    * @throws KeyNotFoundException
    * @throws RemoteException
    * @throws FareFunctionalException
    * @throws FareBaseException
    */
    private void checkValuePricerAuthorization(String primaryTraveller)
                                                                       throws KeyNotFoundException,
                                                                       RemoteException,
                                                                       FareFunctionalException,
                                                                       FareBaseException {
        // If we can't get the authorization, this is not allowed and exception
        // is thrown
        Authorization authorization = AuthorizationFactory.createAuthorization(
                                                                               primaryTraveller, getFareContext());
        // A false result from the authorization object is turned into a functional exception,
        // which the entry methods catch and report as a user message.
        if (!authorization.process()) {
            // The message code VALUE_PRICER_NOT_ALLOWED is what the caller sees; the event item
            // labels the log entry "VP AUTHORIZATION".
            throw new FareFunctionalException(
                                              AuthorizationMessages.VALUE_PRICER_NOT_ALLOWED,
                                              "Authorization : Value Pricer not allowed",
                                              new EventLogItem(12, "VP AUTHORIZATION"));
        }
    }

   /**
    * Method used to check that the throttle authorizes the call
    * @param throttle
    * @param siteContext
    * @throws FareBaseException
    */
    private void getThrottle(Throttle throttle, SiteContext siteContext)
                                                                        throws FareBaseException {
        // Needs the fare context to be set, because its error list is handed to isCallAuthorized.
        // A null throttle is treated the same as a refusal.
        if (throttle == null
            || !throttle.isCallAuthorized(siteContext,
                                          this.getFareContext().getErrorList())) {
            // Shares its text with the authorization refusal but carries its own code,
            // VALUE_PRICER_MAX_CONNEXION, and the event label "VP THROTTLE".
            throw new FareFunctionalException(
                                              ThrottleMessages.VALUE_PRICER_MAX_CONNEXION,
                                              "Authorization : Value Pricer not allowed",
                                              new EventLogItem(12, "VP THROTTLE"));
        }
    }

   /**
    * method used to release the Throttle
    * @param throttle
    */
    private void releaseThrottle(Throttle throttle) {
        // The null guard matches getThrottle's tolerance of a null throttle; the callers invoke
        // this method only after a successful acquisition.
        if (throttle != null) {
            // endOfCall ends the call that isCallAuthorized admitted.
            throttle.endOfCall();
        }
    }

   /**
    * method used to update traveler list
    * @param valuePricerRequest
    */
    private void updateDMTravellerList(DataMap valuePricerRequest) {
        // Modification of the traveler list
        DataList travellerList = valuePricerRequest.getDataList("LIST_TRAVELLER");
        // The list may be null if the request has no LIST_TRAVELLER; it is passed as is to the
        // inherited updateInputTravellerList.
        this.updateInputTravellerList(travellerList);
    }

   /**
    * method used to create the bouding using data map information
    * @param valuePricerRequest
    * @return
    * @throws FareBaseException
    */
    private TripList createTripListFromDM(DataMap valuePricerRequest)
                                                                     throws FareBaseException {
        // Traveller Group
        TravellerGroup theTravellers = new TravellerGroup();
        // Init of the traveller group
        TravellerGroupInitImpl travellerGroupInitImpl = new TravellerGroupInitImpl(
                                                                                   valuePricerRequest);
        // Travellers construction
        theTravellers.init(travellerGroupInitImpl, this.getFareContext());

        // Bounding Construction
        TripList theTripList = new TripList();
        // The traveller group, already initialised from the request map, is attached before the
        // trip list's own initialisation runs.
        theTripList.setTravellerGroup(theTravellers);
        // Implementation of the initialization specific to Value Pricer
        InitInterface tripListInitImpl = new TripListValuePricerInitImpl(
                                                                         valuePricerRequest);
        // Trip List finalization
        theTripList.init(tripListInitImpl, this.getFareContext());
        // The returned trip list is what ValuePricer.process prices and what the output builder
        // later reads.
        return theTripList;
    }

   /**
    * method used to construct a bounding using SEM information
    * @param availabilityInput
    * @param adapterContext
    * @return
    * @throws FareBaseException
    */
   private TripList createTripListFromSEM(AvailabilityInput availabilityInput,
                                          AdapterContext adapterContext) throws FareBaseException {
       // Bounding Construction
       TripList tripList = new TripList();
       // Traveller Group Construction
       CoreAvailabilityInput coreAvail = availabilityInput.getCommon();
       // Travellers come from the common part of the input, and the adapter context converts them
       // into a TravellerGroup.
       Iterator travellerListIterator = coreAvail.getTravellersIterator();
       TravellerGroup travellerGroup = TravellerListConverter.createTravellerGroup(
                                                                                   travellerListIterator, adapterContext);
       // Sets the group's family-fare request from the first product preference before the group
       // is attached.
       this.addTravellerGroupDiscounts(availabilityInput, travellerGroup,
                                       adapterContext);
       // As in the DataMap path, the group is attached before tripList.init runs.
       tripList.setTravellerGroup(travellerGroup);
       // Bounding construction
       // Implementation of the Trip List initialization
       InitInterface tripListInitImpl = new TripListValuePricerObjectModelInitImpl(
                                                                                   availabilityInput);
       // Bounding finalization
       tripList.init(tripListInitImpl, this.getFareContext());
       // The caller uses this trip list for pricing, post-processing and output building.
       return tripList;

   }

   /**
    * method used to add Travel Group discoutants
    * @param availabilityInput
    * @param travellerGroup
    * @param adapterContext
    */
   private void addTravellerGroupDiscounts(
                                           AvailabilityInput availabilityInput,
                                           TravellerGroup travellerGroup,
                                           AdapterContext adapterContext) {

       // Set also the family fare treatement
       travellerGroup.setFamilyFareRequest(ConversionUtils.hasFamilyFare(ConversionUtils.getProductPreference(
                                                                                                               availabilityInput, 0)));

   }

   /**
    * method used to create data map output
    * @param theTripList
    * @param valuePricerResponse
    * @param dataMapBuilderContext
    */
    private void crateOutputDataMap(TripList theTripList,
                                    DataMap valuePricerResponse,
                                    DataMapBuilderContext dataMapBuilderContext) {
        // datamap builder
        DataMapBuilderInterface dataMapBuilder = TripListValuePricerDataMapBuilder.getInstanceOf();
        // Data Map construction
        valuePricerResponse.putAll(dataMapBuilder.build(theTripList,
                                                        dataMapBuilderContext));
    }

   /**
    * this is where we use the adpator in order to create a SEM response
    * @param theTripList
    * @param fareContext
    * @param adapterContext
    * @return
    */
   private AvailabilityOutput createOutputSEM(TripList theTripList,
                                              FareContext fareContext, AdapterContext adapterContext) {
       // The output holds one provider response containing one DETAILED panel, and that panel
       // holds a single day proposal built from the whole trip list.
       AvailabilityOutput output = new AvailabilityOutput();
       ProviderAvailabilityOutput providerOutput = new ProviderAvailabilityOutput();
       Panel newPanel = new Panel();
       newPanel.setType(PanelTypeEnum.DETAILED);
       // The day proposal is built through the same adapter context that carries the currency
       // format and decode caches.
       DayProposal newDayProposal = TripListConverter.createValuePricerDayProposal(
                                                                                   theTripList, adapterContext);
       // Cabin decoding
       MultipleCabinDecoder cabinDecoder = new MultipleCabinDecoder(
                                                                    fareContext.getSiteContext());
       // Decodes the product classes at index 0 of the adapter's middleware decode cache, after
       // the day proposal has been built from that same adapter context.
       cabinDecoder.decode(adapterContext.getMiddlewareDecodeCache().getProductClasses(0));

       newPanel.addTab(newDayProposal);
       providerOutput.addPanel(newPanel);
       // The panel and provider output are linked together before the currency step, so the output
       // is complete even when there are no trips.
       output.addResponse(providerOutput);

       // The global currency is set only when a trip exists, and it is taken from the first trip's
       // amount; with no trips it stays unset.
       if (theTripList.hasTrip()) {
           String currency = theTripList.getTripAt(0).getAmount().getCurrency();
           // The currency code is looked up in the fare context's decode cache and converted into
           // an object-model code descriptor.
           output.setGlobalCurrency(ConversionUtils.convertToObjectModelCodeDescriptor(fareContext.getDecodeCache().getCurrency(
                                                                                                                                 currency)));
       }

       // On the object-model path, this output is used only when pricing returned neither
       // NO_ITINERARY nor NO_FARE.
       return output;
   }

   /**
    * Sequence of action done on the VP REsponse
    * @param theTripList
    * @param siteContext
    * @throws FareFunctionalException
    */
   private void postProcessVPResponse(TripList theTripList,
                                      SiteContext siteContext)
                                                              throws FareFunctionalException {
       // The service fee will be applied at the trips
       this.processServiceFee(theTripList);
       // Decoding
       decode();
       // Filtering is done on the response
       FilterProcessor.filterResponse(theTripList, siteContext);

       // Markup/discount and sorting depend on the requested itinerary's trip type. When they are
       // not allowed, the trips keep the order they had after filtering.
       if (this.isMarkupDiscountAllowed(theTripList.getRequestedItinerary().getTripType())) {

           // Fee management and markup/discount application
           MarkupDiscountManager feeManager = new MarkupDiscountManager(
                                                                        this.getFareContext());
           // The fee manager uses the fare context and updates the trip list in place.
           feeManager.process(theTripList);
           // Recommendation sort
           RecommendationSort recommendationSort = new RecommendationSort();
           // Only one sort criterion is registered: markup/discount with tax, using a new
           // RecommendationHelper.
           recommendationSort.addSort(new MarkupDiscountWithTaxRecommendationSort(
                                                                                  new RecommendationHelper()));
           // Sorting runs after markup/discount processing of the same trip list, so it orders the
           // trips by their adjusted amounts.
           recommendationSort.sort(theTripList);
       }

   }

}
