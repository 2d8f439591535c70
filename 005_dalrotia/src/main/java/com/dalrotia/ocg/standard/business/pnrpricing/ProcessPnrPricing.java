/*
 * Prices the passengers and itinerary of a booking record, with two entry points: one prices a
 * TripList and returns a business response, the other prices a request DataMap and returns a
 * response DataMap. Both log the request, store the site context, write a commit-flagged flow
 * signature back into the request, and build a context builder from the CREATION_MODE value. The
 * fare context it creates must be stored before the trip list is built, since every later step
 * reads it through getFareContext(). The trip list is then filled from the request, priced, given
 * fees and post-processing, and decoded. Failures are caught and turned into user messages rather
 * than thrown.
 */
package com.dalrotia.ocg.standard.business.pnrpricing;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.check.SoldCabinException;
import com.dalrotia.ocg.standard.business.fare.command.discount.CheckSaturneFareDiscountApplication;
import com.dalrotia.ocg.standard.business.fare.command.price.PnrPrice;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.fare.services.BuildTripElementService;
import com.dalrotia.ocg.standard.business.fare.services.FareProgramOutputUpdatingService;
import com.dalrotia.ocg.standard.business.fare.services.InfantNotPricingService;
import com.dalrotia.ocg.standard.business.fare.services.NullifyInfantPriceService;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.currency.BookingConfirmationConverter;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.currency.CurrencyConverterInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerGroupInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.FareFamilyDescriptionPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.RefundableService;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.UpdateFEMHelper;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.context.PnrPricingContextBuilder;
import com.dalrotia.ocg.standard.business.pnrpricing.currency.PnrPricingCurrencyConversion;
import com.dalrotia.ocg.standard.business.pnrpricing.decode.PnrPricingDecoding;
import com.dalrotia.ocg.standard.business.pnrpricing.init.ItineraryPnrPricingInitImpl;
import com.dalrotia.ocg.standard.business.pnrpricing.init.TravellerGroupPnrPricingInitImpl;
import com.dalrotia.ocg.standard.business.pnrpricing.init.TripListPnrPricingInitImpl;
import com.dalrotia.ocg.standard.business.pnrpricing.todictionary.TripListPnrPricingDataMapBuilder;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Per-call state (site context, fare context, data map builder context, registered post-processing
 * services) is kept through inherited setters and getters, so each step below reads what earlier
 * steps stored.
 */
public class ProcessPnrPricing extends com.dalrotia.ocg.standard.business.farecommon.Process implements
        ProcessPnrPricingInterface {

    /**
     * One logger for the class; info and error calls are guarded so message building is skipped
     * when the level is off.
     */
    private final static Logger s_logger = LoggerFactory.getLogger(ProcessPnrPricing.class);

    
    // ===============================================================================================
    /**
     * Pricing by passing a TripList
     */
    @Override
    public TripListBusinessResponseInterface process(VerbHandler verbHandler, DataMap pricingRequest, TripList tripList, SiteContext siteContext) {
        // A null trip list is replaced so initialization and the returned response always work on
        // a real object; the caller's reference is not updated, only the returned response holds
        // the new one.
        if (tripList == null) {
            tripList = new TripList();
        }

        if (s_logger.isInfoEnabled())
            s_logger.info("process");

        // Runs first because the context builder and the post-processing steps read the site
        // context it stores.
        initialSetup(pricingRequest, siteContext);

        // Besides returning the signature, this writes it into the request under FLOW_SIGNATURE,
        // so later readers of the request see it.
        FlowSignature flowSignature = initializeFlowSignature(pricingRequest);

        // Defaults to 0 when the request has no CREATION_MODE; a request with CREATION_MODE 2
        // passes 2 to the builder.
        int creationMode = 0;
        Integer mode = pricingRequest.getInteger("CREATION_MODE");
        if (mode != null) {
            creationMode = mode.intValue();
        }
        // Built outside the try, so anything thrown while creating the builder reaches the caller
        // instead of becoming a message.
        ContextBuilderInterface pnrPricingContextBuilder = createContextBuilder(siteContext, creationMode,flowSignature);
        // Holds the messages when a failure happens before any fare context is set.
        ErrorList fallbackErrorList = new ErrorList();

        try {
            FareContext fareContext = pnrPricingContextBuilder.createFareContext(verbHandler);
            // Must precede initializeTripList, which reads the fare context through
            // getFareContext() rather than its parameter alone.
            setFareContext(fareContext);

            initializeTripList(pricingRequest, tripList, getFareContext());
            // The factory, modified bound and fee manager are passed as null; the processCommands
            // body shown does not read them.
            processCommands(pricingRequest, tripList, null, null, null);
            // Runs after pricing so fees are worked out on a priced trip list.
            processServiceFee(tripList);

            // Fare class data is written only when fare options exist and ask for faring by fare
            // class; a missing options object skips the step.
            if (tripList.getFareOptions() != null && tripList.getFareOptions().isFaringByFareClassNeeded()) {
                UpdateFEMHelper.updateTripListWithFareClass(tripList);
            }

            // Fees are applied only when the trip list reports at least one applicable fee; no
            // markup rule processing happens on this path.
            if (tripList.hasApplicableFee()) {
                MarkupDiscountManager feeManager = new MarkupDiscountManager(getFareContext());
                feeManager.applyFee(tripList);
            }
            
            // Post-processing comes after fees so the services see final amounts.
            applyPostProcessingServices(tripList);

            decode();

        }
        catch (FareFunctionalException fareFunctionalException) {
            // Functional failures go to the functional logger with the flow signature instead of
            // the error log, then become a user message.
            FareFunctionalLogger.logFromException(this, getFlowSignature(),fareFunctionalException);
            ListMessageHandler.addUserMessageFromException(getErrorList(fallbackErrorList), fareFunctionalException);
        }
        catch (FareBaseException fareBaseException) {           
            if (s_logger.isErrorEnabled())
                s_logger.error("FareBaseException in process method", fareBaseException);
            // The exception's message goes to the context error list, or to the fallback list if
            // the failure came before the context was stored.
            ListMessageHandler.addUserMessageFromException(getErrorList(fallbackErrorList), fareBaseException);
        }
        catch (Exception exception) {
            if (s_logger.isErrorEnabled())
                s_logger.error("Runtime exception in process method", exception);
            // Any other failure is reported as a generic business error; the exception detail goes
            // to the log only.
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,"Runtime exception in process method", getErrorList(fallbackErrorList));
        }

        // Built on every path, so a failed call still returns the trip list as far as it got plus
        // the collected messages.
        return new TripListBusinessResponse(tripList, getErrorList(fallbackErrorList));
    }

    /**
     * @param fallbackErrorList the list for the messages of a failure before any fare context is set
     * @return the error list of the fare context, or the fallback list while no fare context is set
     */
    protected ErrorList getErrorList(ErrorList fallbackErrorList) {
        // Example: if createFareContext throws, getFareContext() is still null here and the
        // fallback list is returned; once the context is stored, its list is used and the fallback
        // stays unused.
        return getFareContext() != null ? getFareContext().getErrorList() : fallbackErrorList;
    }

    // ===============================================================================================
    /**
     * Pricing from DataMap
     */
    @Override
    public DataMap process(VerbHandler verbHandler, DataMap pricingRequest, SiteContext siteContext) {
        // Stays null until the check-failure branch, the pricing branch or a catch block assigns
        // it.
        DataMap pricingResponse = null;
        
        if (s_logger.isInfoEnabled())
            s_logger.info("process");

        initialSetup(pricingRequest, siteContext);
        // Remains null if input checks fail or an exception occurs before it is created; the debug
        // step at the end then receives null.
        TripList theTripList = null;

        FlowSignature flowSignature = initializeFlowSignature(pricingRequest);
        try {
            // Done before trip list initialization so initializeTripList can find CO2_UNIT in the
            // request.
            updatePricingRequestWithCO2unit(pricingRequest);
            if (verbHandler == null) {
                // This early return skips the debug info and output logging that follow the try
                // block.
                return getBusinessErrorMessageAndStatusAsDataMap(siteContext, "VerbHandler is null");
            }
            int creationMode = 0;
            Integer mode = pricingRequest.getInteger("CREATION_MODE");
            // Same default as the TripList entry point: absent CREATION_MODE means 0.
            if (null != mode) {
                creationMode = mode.intValue();
            }
            ContextBuilderInterface pnrPricingContextBuilder = createContextBuilder(siteContext, creationMode, flowSignature);

            FareContext fareContext = pnrPricingContextBuilder.createFareContext(verbHandler);
            // The data map builder context comes from the same builder and is later updated from
            // the trip list and used to build the response.
            setDataMapBuilderContext(pnrPricingContextBuilder.createDataMapBuilderContext());            
            setFareContext(fareContext);

			// A failed check yields only the messages and status; no trip list is built, so no
			// pricing happens.
			if (!checkInput(fareContext, pricingRequest)) {
				pricingResponse = ListMessageHandler.computeListMessageWithStatus(fareContext.getErrorList(), m_siteContext);
			} else {              
                updateHybridCarrierInformation(pricingRequest, siteContext);
                
                // Add BusinessPostProcessingService(s)
                InfantNotPricingService infantNoPrice = addPostProcessServices(pricingRequest);
                // Added on every request that passes the input check.
                addFareFamilyDescriptionPostProcessingService(siteContext);
                
                // remove infants' price if needed
                theTripList = new TripList();
                // The trip list must be initialized before infant pre-processing, which reads its
                // commands implementation.
                initializeTripList(pricingRequest, theTripList, getFareContext());
                NullifyInfantPriceService nullifyInfants = null;
                // Domestic price-only mode takes precedence: when it applies, only
                // NullifyInfantPriceService pre-processes, even if the infant service was
                // registered above.
                if (theTripList.getFareCommandsImplementation().isPriceOnlyPaxOnDomesticItinerary()) {
                    nullifyInfants = new NullifyInfantPriceService();
                    nullifyInfants.preProcess(getFareContext(), theTripList);   
                } else if (infantNoPrice != null){
                    infantNoPrice.preProcess(getFareContext(), theTripList);
                }

                // Pricing runs after infant pre-processing so it sees whatever that step changed.
                processCommands(pricingRequest, theTripList, null, null, null);
                

                // Local currency conversion happens right after pricing and before the infant
                // post-processing and fees.
                if (siteContext.getBooleanParameter("SITE_SHOW_LOCAL_CURRENCY")) {
                    final CurrencyConverterInterface currencyConverter = BookingConfirmationConverter.getInstance();
                    currencyConverter.process(pricingRequest, theTripList, getFareContext().getSiteContext());
                }

                // Post-processing runs only when the matching pre-processing ran above.
                if (nullifyInfants != null) {
                    nullifyInfants.postProcess(getFareContext(), theTripList);
                }

                // Service fees depend on FareTools' decision here, unlike the TripList entry
                // point, which always calls processServiceFee.
                boolean applyServiceFees = FareTools.canApplyServiceFees(getFareContext(), theTripList);
                if (applyServiceFees){
                    processServiceFee(theTripList);
                }

                if (theTripList.getFareOptions() != null && theTripList.getFareOptions().isFaringByFareClassNeeded()) {
                    UpdateFEMHelper.updateTripListWithFareClass(theTripList);
                }

                boolean isAgentMarkupEnabled = false;
                
             	// A SITE_ALLOW_SERVICE_FEE value of 0 disables agent markup; any other value also
             	// needs the AIR_MARKUP_RULE service fee mode to be allowed.
             	boolean serviceFeeAllowed = FareDatabaseHandler.getIntegerParameter(m_siteContext , 
            			"SITE_ALLOW_SERVICE_FEE").intValue() != 0;
             	
             	if (serviceFeeAllowed && AbstractMarkupAndDiscountManager.allowServiceFeeMode("AIR_MARKUP_RULE", m_siteContext)) {
             		isAgentMarkupEnabled = true;
             	}

                // Without agent markup, fees already on the trip list are applied as they are.
                if (!isAgentMarkupEnabled) {

                    if (theTripList.hasApplicableFee()) {
                        MarkupDiscountManager feeManager = new MarkupDiscountManager(getFareContext());
                        feeManager.applyFee(theTripList);
                    }
                }
                else {

                    // With agent markup, existing fees are removed first so that only fees
                    // produced by the manager's process call are applied; for example two fees
                    // present before are dropped, then whatever process adds is applied.
                    if (theTripList.hasApplicableFee()) {
                        for (Iterator it = theTripList.applicableFeeIterator(); it.hasNext();) {
                            it.next();
                            it.remove();
                        }
                    }
                    MarkupDiscountManager feeManager = new MarkupDiscountManager(getFareContext());
                    feeManager.process(theTripList, pricingRequest, fareContext, null, null);
                    if (theTripList.hasApplicableFee()) {
                        feeManager.applyFee(theTripList);
                    }
                }


                // Runs after fees so the registered services work on final prices.
                applyPostProcessingServices(theTripList);              

                // The response starts as the message list with status; the trip list data is
                // merged into it next.
                pricingResponse = ListMessageHandler.computeListMessageWithStatus(getFareContext().getErrorList(), getFareContext().getSiteContext());

                // Decoding runs before the data map is built from the trip list.
                decode();

                updateDataMapBuilderContext(theTripList);

                DataMapBuilderInterface dataMapBuilder = TripListPnrPricingDataMapBuilder.getInstanceOf();
                // putAll lets keys built from the trip list replace same-named keys from the
                // message map.
                pricingResponse.putAll(dataMapBuilder.build(theTripList, getDataMapBuilderContext()));

                PnrPricingCurrencyConversion conversionService = PnrPricingCurrencyConversion.getInstance();
                // Returns either a converted map or null; null keeps the current response.
                DataMap newPricingEjbOutputDataMap = conversionService.process(pricingRequest, pricingResponse, siteContext);

                // Works on the unconverted response, before the possible replacement below.
                addHoldForFutureUseToOutput(pricingRequest, pricingResponse);

                if (newPricingEjbOutputDataMap != null) {
                    // override the pricingResponse TripPricing with the currency converted TripPricing
                    pricingResponse = newPricingEjbOutputDataMap;
                }
            }
            
            // warning message when a resident discount is requested
            if (pricingRequest.isThere("FARE_CONTEXT") && pricingRequest.getDataMap("FARE_CONTEXT").isThere("LIST_DISCOUNT_CREDENTIALS")
                    && getFareContext().settings().getDisplayResidentDiscountWarning(ProcessPnrPricing.class, getSiteContext())) {

                ErrorList errorList = getFareContext().getErrorList();

                // Only the first credentials entry supplies the label.
                String discountLabel = pricingRequest.getDataMap("FARE_CONTEXT").getAsDataList("LIST_DISCOUNT_CREDENTIALS").getFirstDataMap()
                            .getString("DISCOUNT_LABEL");
                DataMap errorMsgParams = null;
                // Parameters are passed only for a non-empty label; a label "L" gives
                // REQUESTED_DISCOUNT = L.
                if (discountLabel != null && discountLabel.length() > 0) {
                    errorMsgParams = new DataMap();
                    errorMsgParams.put("REQUESTED_DISCOUNT", discountLabel);
                }

                ListMessageHandler.addUserMessage(FareMessages.WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED, "Warning: At check-in, you will have to show that you are entitled to use the "+discountLabel +" discount."
                		, errorList, new Exception(), errorMsgParams);
               
                // Messages are written into the response map after it was built, so the warning
                // reaches the output.
                ListMessageHandler.addListMessageToDataMap(pricingResponse, errorList, m_siteContext);
            }

            // Keyed on the trip list's own credentials rather than the request, and skipped when
            // no trip list was built.
            if (theTripList != null && theTripList.getListDiscountCredentials() != null && getFareContext().settings().getDisplayResidentDiscountWarning(ProcessPnrPricing.class, getSiteContext())) {
                getFareContext().getErrorList().add(15499);
            }
        }
        catch (FareFunctionalException fareFunctionalException) {            
            // In this entry point each catch uses a fresh error list, so messages gathered in the
            // fare context before the failure are not in the response.
            FareFunctionalLogger.logFromException(this, getFlowSignature(),fareFunctionalException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            pricingResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        catch (FareBaseException fareBaseException) {
            if (s_logger.isErrorEnabled())
                s_logger.error("FareBaseException in process method", fareBaseException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            pricingResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        catch (Exception exception) {
            if (s_logger.isErrorEnabled())
                s_logger.error("Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", errorList);
            // Any other failure gives a generic business error response; details go only to the
            // log.
            pricingResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        // Reached by every path except the null-verb-handler return, including failures where
        // theTripList is null.
        TripListDataMapBuilder.addDebugInfoInPricingOutput(pricingResponse, theTripList, getDataMapBuilderContext());

        logDataMapOutput(pricingResponse);
        return pricingResponse;
    }

    /**
     * Copies the CO2 unit of the first segment of the first itinerary element into the request when it is missing
     * @param pricingRequest
     */
    void updatePricingRequestWithCO2unit(DataMap pricingRequest) {

        // 1) if there is no unit value in pricing request and there is at least an element in LIST_ITINERARY
        if (!pricingRequest.isThere("CO2_UNIT") && pricingRequest.isThere("LIST_ITINERARY")) {
            // take first element in LIST_ITINERARY
            DataList dlListItinerary = pricingRequest.getAsDataList("LIST_ITINERARY");
            for (Iterator itListIt = dlListItinerary.iterator(); itListIt.hasNext();) {
                DataMap dmElement = (DataMap) itListIt.next();
                // Each itinerary entry is expected to hold its data under ELEMENT as a DataMap.
                DataMap dmElementInside = (DataMap) dmElement.get("ELEMENT");

                if (dmElementInside.isThere("LIST_SEGMENT")) {
                    DataList dlSegment = dmElementInside.getAsDataList("LIST_SEGMENT");

                    for (Iterator itSegm = dlSegment.iterator(); itSegm.hasNext();) {
                        DataMap dmResponse = (DataMap) itSegm.next();

                        // The instanceof test skips a missing or non-map value without throwing.
                        if (dmResponse.get("CO2_UNITARY_VALUE") instanceof DataMap) {
                            DataMap dmCO2UnitValue = (DataMap) dmResponse.get("CO2_UNITARY_VALUE");
                            if (dmCO2UnitValue.isThere("UNIT")) {
                                String co2_unit = dmCO2UnitValue.getString("UNIT");
                                if (null != co2_unit) {
                                    pricingRequest.put("CO2_UNIT", co2_unit);
                                }
                            }
                        }

                        // Stops after the first segment whether or not it had a unit; later
                        // segments are never checked.
                        break;  // 1st segment
                    }// for
                }// if x1

                // Stops after the first itinerary element even if it had no segment list.
                break;  // 1st element
            }// for

        }// if x2
    }

    /**
     * Registers the post-processing services from the configuration and returns the InfantNotPricingService if one was created
     * 
     */
    private InfantNotPricingService addPostProcessServices(DataMap request) {
        InfantNotPricingService infantNoPrice = null;
        // The infant service is both registered for post-processing and returned so the caller can
        // run its pre-processing.
        if (getSettings().doNotPriceInfant()) {
            infantNoPrice = new InfantNotPricingService();
            addPostProcessingService(infantNoPrice);
        }
        if(getFareContext().settings().isBuildingTripElementsFromFareCalc()){
        	addPostProcessingService(new BuildTripElementService());
        }
        addPostProcessingService(new RefundableService());
        DataList pricingOptionsDL = request.getAsDataList("LIST_PRICING_OPTIONS");
        if (pricingOptionsDL != null) {
            // One FareProgramOutputUpdatingService is added if any pricing options entry has
            // LIST_FARE_PROGRAM; the break keeps it to one, so options [A, B with programs, C with
            // programs] add a single service.
            for (int poIdx=0; poIdx < pricingOptionsDL.size(); poIdx++) {
                DataMap pricingOptionsDM = pricingOptionsDL.getDataMapAt(poIdx);
                if (pricingOptionsDM.isThere("LIST_FARE_PROGRAM")){
                    addPostProcessingService(new FareProgramOutputUpdatingService());
                    break;
                }               
            }
        }
        return infantNoPrice;
    }    

    /**
     * When createFlowSignature returns null the request is left unchanged and null is returned.
     */
    protected FlowSignature initializeFlowSignature(DataMap pricingRequest) {
        FlowSignature flowSignature = createFlowSignature(pricingRequest);
        if (flowSignature != null) {
            // The transaction is set before serialization so the copy stored in the request
            // carries it.
            flowSignature.setTransaction(FlowSignature.TRANSACTION_COMMIT);
            pricingRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
        }
        return flowSignature;
    }

    // ===============================================================================================
    /**
     * Logs the request and sets the site context
     * 
     * @param pricingRequest
     * @param siteContext
     */
    protected void initialSetup(DataMap pricingRequest, SiteContext siteContext) {
        logDataMapInput(pricingRequest);
        setSiteContext(siteContext);
    } // initialSetup(DataMap request, SiteContext siteContext)

    // ================================================================================================
    protected void initializeTripList(DataMap pricingRequest, TripList theTripList, FareContext fareContext) throws FareBaseException {
        // Create the TravellerGroup entity bean and initialize it.
        TravellerGroup theTravellers = new TravellerGroup();
        TravellerGroupInitImpl travellerGroupInitImpl = new TravellerGroupPnrPricingInitImpl(pricingRequest);
        theTravellers.init(travellerGroupInitImpl, getFareContext());
        theTripList.setTravellerGroup(theTravellers);
        Itinerary itinerary = null;
        // set CO2_UNIT In TripList 
        if (pricingRequest.isThere("CO2_UNIT")) {
            String co2Unit = pricingRequest.getString("CO2_UNIT");
            if (null != co2Unit) {
                theTripList.setCo2_unit(co2Unit);
            }
        }
        // Create the Itinerary entity bean and initialize it. 
        if (pricingRequest.isThere("LIST_ITINERARY")) {
            itinerary = new Itinerary();
            InitInterface itineraryInitImpl = new ItineraryPnrPricingInitImpl(pricingRequest);
            itinerary.init(itineraryInitImpl, getFareContext());
            // The German domestic flag is computed only when ticket service fees are allowed.
            if (getFareContext().settings().isTktServiceFeeAllowed()) {
                setDomesticGermanItinerary(itinerary);
            }
            theTripList.setRequestedItinerary(itinerary);
        }
        // Initialize the TripList bean.
        InitInterface tripListInitImpl = getTripListInitImpl(pricingRequest);
        theTripList.init(tripListInitImpl, getFareContext());
        // Runs after the trip list init, and creates fare options if init left none.
        propagatePriceSchemeReference(pricingRequest, theTripList);

        // Runs first so the indicator is at the top level of the request passed to the next call.
        updatePricingRequestWithGlobalIndicator(pricingRequest);
        setGlobalIndicatorPricingOption(pricingRequest, theTripList);

        // flag the price-only passengers if any
        ((TripListInitImpl) tripListInitImpl).updatePricedPaxOnlyIndicator(fareContext, theTripList);
        // An absent IS_NAME_UPDATE counts as false; the null check prevents unboxing a null
        // Boolean.
        if (pricingRequest.getBoolean("IS_NAME_UPDATE") != null && pricingRequest.getBoolean("IS_NAME_UPDATE")) {
            theTripList.setNameUpdate(true);
        } else {
            theTripList.setNameUpdate(false);
        }
    }

    protected void propagatePriceSchemeReference(DataMap pricingRequest, TripList theTripList) {
        // After this method the trip list always has fare options.
        FareOptions foptions = theTripList.getFareOptions();
        if (foptions == null) {
            //create a foptions for input
            foptions = new FareOptions();
            theTripList.setFareOptions(foptions);
        }
        if (pricingRequest.isThere("LIST_PRICING_OPTIONS")) {
            DataList listPricingOptions = pricingRequest.getDataList("LIST_PRICING_OPTIONS");
            // Only the first pricing options entry is read for PRICE_SCHEME_REFERENCE.
            DataMap pricingOptions = listPricingOptions.getFirstDataMap();
            if (pricingOptions.isThere("PRICE_SCHEME_REFERENCE")) {
                String psr = pricingOptions.getString("PRICE_SCHEME_REFERENCE");
                foptions.setPSR(psr);
            }
        }
    }

    /**
     * Analyze the request and calls the appropriated CommandsImplementation methods to trigger the functionalities
     * 
     * @throws FareBaseException
     */
    protected void processCommands(DataMap pricingRequest, TripList tripList, FareFactory factory, Integer singleModifiedBound, MarkupDiscountManager feeManager)
            throws FareBaseException, SoldCabinException, InvalidMarkupDiscountException {

        if (s_logger.isInfoEnabled())
            s_logger.info("processCommands(DataMap fareRequest, FareFactory factory, Integer singleModifiedBound, MarkupDiscountManager feeManager");

        // Pricing comes before the Saturne discount check, which works on the priced trip list.
        price(pricingRequest, tripList);

        if (tripList.isSaturneDiscountRequested()) {
            CheckSaturneFareDiscountApplication checkSaturne = new CheckSaturneFareDiscountApplication();
            checkSaturne.process(getFareContext(), tripList);
        }
    }

    /*
     * return the implementation of TripListInitInterface to be used
     * 
     */
    protected InitInterface getTripListInitImpl(DataMap pricingRequest) {
        return new TripListPnrPricingInitImpl(pricingRequest);
    }

    /*
     * Creates the context builder used for PNR pricing.
     */
    protected ContextBuilderInterface createContextBuilder(SiteContext siteContext, int creationMode, FlowSignature flowSignature) {
        return new PnrPricingContextBuilder(siteContext, creationMode, flowSignature);
    }

    /*
     * Prices the trip list with complete, per-passenger or global pricing
     */
    protected void price(DataMap request, TripList tripList) throws FareBaseException {

        if (s_logger.isInfoEnabled())
            s_logger.info("price(DataMap request, TripList tripList, int creationMode, boolean internationalMode)");

        // The pricing command uses the trip list's commands implementation and the stored fare
        // context.
        Pricing pricingImpl = new PnrPrice(tripList.getFareCommandsImplementation(), getFareContext());
        // A rebook creation flow outside international mode gets complete pricing; otherwise
        // SITE_SPLIT_PRICIN_PER_PAX set to TRUE splits pricing per passenger, and false or an
        // absent value (Boolean.TRUE.equals handles null) falls to global pricing.
        if (getSettings().isCreationFlowForRebook() && !getSettings().isUseInternationalMode()) {
            pricingImpl.completePricing(request, tripList);

        } else if (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(getFareContext().getSiteContext(), "SITE_SPLIT_PRICIN_PER_PAX"))) {
            pricingImpl.splitPricingPerPassenger(request, tripList);
        } else {
            pricingImpl.globalPricing(request, tripList);
        }
    }

    /**
     * Decode the TripList
     */
    protected void decode() {
        // Decoding uses the fare context's decode cache, so the fare context must be set before
        // this call.
        DecodingInterface pnrPricingDecoding = new PnrPricingDecoding(getFareContext().getDecodeCache());
        pnrPricingDecoding.decode(getSiteContext());
    }

    // ===============================================================================================

    /**
     * Update the request with the Global Indicator if the Global Indicator is set in the Fare Context
     *
     * @param pricingRequest
     */
    private void updatePricingRequestWithGlobalIndicator(DataMap pricingRequest) {

        DataMap fareContextDataMap = pricingRequest.getDataMap("FARE_CONTEXT");
        // A missing or empty FARE_CONTEXT leaves the request unchanged; a present indicator
        // replaces any top-level value.
        if (fareContextDataMap != null && !fareContextDataMap.isEmpty()) {
            String globalIndicator = fareContextDataMap.getString("GLOBAL_INDICATOR_PRICING_OPTION");
            if (globalIndicator != null) {
                pricingRequest.put("GLOBAL_INDICATOR_PRICING_OPTION", globalIndicator);
            }
        }

    }

    // ===============================================================================================

	protected boolean checkInput(FareContext fareContext, DataMap dmInput) {
		// Failures are recorded in the fare context's error list, which the caller turns into the
		// response when this returns false.
		return DataCheckHandler.checkInput(dmInput, fareContext.getSiteContext(), fareContext.getErrorList(),
				7);
    }


    // ===============================================================================================

    /**
     * Add TRIP_PRICING => LIST_PRICING_OPTIONS => LIST_TRAVELLER_PRICING_OPTIONS => HOLD_FOR_FUTURE_USE to the output data map
     * 
     * @param pricingEjbInputDataMap
     * @param pricingEjbOutputDataMap
     */
    private void addHoldForFutureUseToOutput(DataMap pricingEjbInputDataMap, DataMap pricingEjbOutputDataMap) {

        DataMap tripPricingOutput = pricingEjbOutputDataMap.getDataMap("TRIP_PRICING");
        // Without TRIP_PRICING in the response there is nothing to update.
        if (tripPricingOutput == null) {
            return;
        }

        // retrieve the list of pricing options
        DataList listPricingOptionsInput = pricingEjbInputDataMap.getAsDataList("LIST_PRICING_OPTIONS");
        DataList listPricingOptionsOutput = tripPricingOutput.getAsDataList("LIST_PRICING_OPTIONS");

        // Input and output pricing options are paired by index.
        if (listPricingOptionsInput != null && listPricingOptionsOutput != null) {
            // iterate through all Pricing Options
            for (int pricingOptionIndex = 0; pricingOptionIndex < listPricingOptionsInput.getElementCount(); pricingOptionIndex++) {
                DataMap pricingOptionsInput = listPricingOptionsInput.getDataMapAt(pricingOptionIndex);

                // Prevent the raise of an exception when input elements are different from output element
                if (listPricingOptionsOutput.getElementCount() <= pricingOptionIndex) {
                    return;
                }

                DataMap pricingOptionsOutput = listPricingOptionsOutput.getDataMapAt(pricingOptionIndex);

                // iterate through all Traveler Pricing Options related to the ongoing pricing options
                DataList listTravellerPricingOptionsInput = pricingOptionsInput.getAsDataList("LIST_TRAVELLER_PRICING_OPTIONS");
                if (listTravellerPricingOptionsInput != null) {

                    // iterate through all Traveler Pricing Options until one is found containing the HOLD_FOR_FUTURE_USE field
                    DataMap tpoWithHFU = null;
                    for (int ltpOptionsIndex = 0; ltpOptionsIndex < listTravellerPricingOptionsInput.getElementCount(); ltpOptionsIndex++) {

                        DataMap travellerPricingOptionsInput = listTravellerPricingOptionsInput.getDataMapAt(ltpOptionsIndex);
                        if (travellerPricingOptionsInput.getString("HOLD_FOR_FUTURE_USE") != null) {
                            tpoWithHFU = travellerPricingOptionsInput;
                            break;
                        }
                    }

                    // when a Traveler Pricing Options with the HOLD_FOR_FUTURE_USE field is found
                    if (tpoWithHFU != null) {

                        // search in the response for the HOLD_FOR_FUTURE_USE field in the output related to the ongoing Pricing Options found in the request
                        boolean hfuFoundInOutput = false;

                        // iterate through all Traveler Pricing Options and check for HOLD_FOR_FUTURE_USE
                        DataList listTravellerPricingOptionsOutput = pricingOptionsOutput.getAsDataList("LIST_TRAVELLER_PRICING_OPTIONS");
                        if (listTravellerPricingOptionsOutput != null) {
                            for (int ltpOptionsIndex = 0; ltpOptionsIndex < listTravellerPricingOptionsOutput.getElementCount(); ltpOptionsIndex++) {

                                DataMap travellerPricingOptionsOutput = listTravellerPricingOptionsOutput.getDataMapAt(ltpOptionsIndex);
                                // Any output traveller option with HOLD_FOR_FUTURE_USE means
                                // nothing is added for this pricing option.
                                if (travellerPricingOptionsOutput.getString("HOLD_FOR_FUTURE_USE") != null) {
                                    hfuFoundInOutput = true;
                                    break;
                                }
                            }
                        }

                        if (!hfuFoundInOutput) {

                            // declare the list of Traveler Pricing Options of the response
                            if (listTravellerPricingOptionsOutput == null) {
                                // The list is created and attached when the output pricing option
                                // has none.
                                listTravellerPricingOptionsOutput = new DataList();
                                pricingOptionsOutput.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptionsOutput);
                            }

                            // add the Traveler Pricing Options found in the request containing HOLD_FOR_FUTURE_USE and add it to the response
                            listTravellerPricingOptionsOutput.add(tpoWithHFU);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Registers the fare family description service built from the site context.
     */
    private void addFareFamilyDescriptionPostProcessingService(SiteContext siteContext) {
        addPostProcessingService(getFareFamilyDescriptionInformation(siteContext));
    }

    private BusinessPostProcessingService getFareFamilyDescriptionInformation(SiteContext siteContext) {
        return new FareFamilyDescriptionPostProcessingService(siteContext);
    }

}
