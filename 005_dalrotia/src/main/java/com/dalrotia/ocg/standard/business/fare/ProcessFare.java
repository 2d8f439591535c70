package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.objectmodel.middleware.response.Recommendation;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountHelper;
import com.dalrotia.ocg.standard.business.fare.businessresponse.FareBeanResponse;
import com.dalrotia.ocg.standard.business.fare.check.SoldCabinException;
import com.dalrotia.ocg.standard.business.fare.check.UpsellDownsellCheck;
import com.dalrotia.ocg.standard.business.fare.command.discount.CheckSaturneFareDiscountApplication;
import com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime;
import com.dalrotia.ocg.standard.business.fare.command.price.MultiplePrice;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.command.price.Reprice;
import com.dalrotia.ocg.standard.business.fare.context.FaringContextBuilder;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConverter;
import com.dalrotia.ocg.standard.business.fare.decode.FaringDecoding;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.services.FamilyPricerFareFamilyConditionsService;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.services.FlexPricerFareFamilyConditionsService;
import com.dalrotia.ocg.standard.business.fare.feemanagement.ExpressFeeManager;
import com.dalrotia.ocg.standard.business.fare.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.fare.init.ItineraryFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.init.TripListFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.multiplepricingprocess.todictionary.TripListMultiplePricesDataMapBuilder;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsFactory;
import com.dalrotia.ocg.standard.business.fare.services.BuildTripElementService;
import com.dalrotia.ocg.standard.business.fare.services.FareProgramOutputUpdatingService;
import com.dalrotia.ocg.standard.business.fare.services.FareQuoteCabinService;
import com.dalrotia.ocg.standard.business.fare.services.FlifoService;
import com.dalrotia.ocg.standard.business.fare.services.InfantNotPricingService;
import com.dalrotia.ocg.standard.business.fare.services.MethodOfDeliveryService;
import com.dalrotia.ocg.standard.business.fare.services.MilesAndCashPostProcessorService;
import com.dalrotia.ocg.standard.business.fare.services.NullifyInfantPriceService;
import com.dalrotia.ocg.standard.business.fare.services.OnHoldInformationService;
import com.dalrotia.ocg.standard.business.fare.services.OnRequestOBFeesWarningService;
import com.dalrotia.ocg.standard.business.fare.services.PendingInformationService;
import com.dalrotia.ocg.standard.business.fare.services.RuleServiceFactoryImpl;
import com.dalrotia.ocg.standard.business.fare.services.award.AwardFareCalculationService;
import com.dalrotia.ocg.standard.business.fare.services.award.FareBasisMilesCalculationService;
import com.dalrotia.ocg.standard.business.fare.services.award.ItineraryMilesCostService;
import com.dalrotia.ocg.standard.business.fare.services.award.TaxesInMilesService;
import com.dalrotia.ocg.standard.business.fare.services.award.UserMilesValidationService;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.currency.TicketChangerFareCurrencyConverter;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.init.BookedTripListTicketChangerFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.todictionary.TripListFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.fare.unusedticket.context.UnusedTicketContextBuilder;
import com.dalrotia.ocg.standard.business.fare.util.CrypticDateValidator;
import com.dalrotia.ocg.standard.business.fare.util.FaringForPurchaseConditionsValidator;
import com.dalrotia.ocg.standard.business.fare.validation.PricingReviewValidator;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.AirPricingAdaptor;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.TripListConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.PricingInputConverter;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.currency.CurrencyConverterInterface;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramHandler;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.init.FilterInit;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.CO2EmissionCalculationService;
import com.dalrotia.ocg.standard.business.farecommon.service.CabinSwitchWarningService;
import com.dalrotia.ocg.standard.business.farecommon.service.FareComparisonService;
import com.dalrotia.ocg.standard.business.farecommon.service.FareComparisonTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.service.FareFamilyDescriptionPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.FilteringPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.FilteringTlaSolutionsPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.RefundableService;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FlowSignatureDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.SplitItineraryTool;
import com.dalrotia.ocg.standard.business.farecommon.util.UpdateFEMHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.split.ValidatingCarrierSplitManager;
import com.dalrotia.ocg.standard.business.farecommon.validation.GlobalListValidatorProcessor;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorListAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponseImpl;
import com.dalrotia.ocg.standard.business.multiplepricing.todictionary.TripListMultiplePricingDataMapBuilder;
import com.dalrotia.ocg.standard.business.multiplepricing.todictionary.TripListMultiplePricingSolutionDataMapBuilder;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Fare process entry point.
 */
public class ProcessFare extends com.dalrotia.ocg.standard.business.farecommon.Process
{

    /** Static logger. */
    private static Logger s_logger = LoggerFactory.getLogger(ProcessFare.class);

    /**
     * Process Fare.
     * 
     * @param fareInput
     *            fare input
     * @param siteContext
     *            site context
     * @return response
     */
    public FareBeanResponseInterface process(final DataMap fareInput, final SiteContext siteContext)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("process(DataMap fareRequest, SiteContext siteContext)");
        }

        // Store site context
        setSiteContext(siteContext);

        logDataMapInput(fareInput);

        // Cleared on every call so no value from an earlier call on this instance carries over.
        m_recordId = "";

        TripList tripList = null;
        FareBeanResponse fareObjectResponse = null;

        // This runs before the try block, so a missing flow signature or creation mode reaches the
        // caller as an IllegalArgumentException instead of becoming an error list in the response.
        FlowSignature flowSignature = makeFlowSignature(fareInput);
        fareInput.put("FLOW_SIGNATURE", flowSignature.toDataMap());

        ErrorList errorList = null;
        int flightIdToBeOutput = -1;

        // A handler passed in under VERB_HANDLER belongs to the caller and is not released here.
        // Only a handler the context created itself is released in finally.
        boolean isLocalVerbHandler = true;

        DataMapBuilderInterface tripListDataMapBuilder = null;

        try
        {
            // create fare context builder
            m_contextBuilder = createFaringContextBuilder(fareInput, siteContext, flowSignature);

            // The flow signature is written again after the context builder has been created, so
            // the input map holds the signature as it stands at that point.
            fareInput.put("FLOW_SIGNATURE", flowSignature.toDataMap());

            VerbHandler verbHandler = null;

            if (fareInput.isThere("VERB_HANDLER"))
            {
                verbHandler = (VerbHandler) fareInput.get("VERB_HANDLER");
                isLocalVerbHandler = false;

                setFareContext(m_contextBuilder.createFareContext(verbHandler));

            }
            else
            {
                setFareContext(m_contextBuilder.createFareContext());
            }

            DataList listAvailabilityOptions = fareInput.getAsDataList("LIST_AVAILABILITY_OPTIONS");

            if (listAvailabilityOptions != null)
            {
                // The first option that has a CHECK_AVAILABILITY value decides the setting.
                // Options without it are skipped, and later options are ignored.
                for (int i = 0; i < listAvailabilityOptions.size(); i++)
                {
                    DataMap option = listAvailabilityOptions.getDataMapAt(i);

                    Boolean checkAvailability = option.getBoolean("CHECK_AVAILABILITY");

                    if (checkAvailability != null)
                    {
                        getFareContext().settings().setCheckAvailability(checkAvailability);
                        break;
                    }
                }
            }
            // Faring by fare class is switched on only when PRICING_MODE is present and equals 1.
            if (fareInput.isThere("PRICING_MODE") && 1 == fareInput.getInteger("PRICING_MODE").intValue())
            {
                getFareContext().settings().setFaringByFareClass(true);
            }

            // Store error list
            errorList = getFareContext().getErrorList();

            // Create dataMapBuilder context
            setDataMapBuilderContext(m_contextBuilder.createDataMapBuilderContext());

            // Pre processing
            preProcessDataMapIn(fareInput, siteContext, flowSignature);

            // Checks the data map input
            if (checkInput(fareInput, siteContext, getFareContext().getErrorList()) && checkGlobalList(siteContext, getFareContext().getErrorList()))
            {
                // Get trip list data map builder
                tripListDataMapBuilder = getTripListDataMapBuilder(fareInput, siteContext, flowSignature);

                // Initialize entities
                tripList = initializeEntity(fareInput);

                // Process a valid fare request
                processValidRequest(fareInput, tripList, flowSignature);

            }

        }

        catch (final FareFunctionalException functionalException)
        {
            // The highlighted segment id is kept only from Highlightable exceptions.
            if (functionalException instanceof Highlightable)
            {
                flightIdToBeOutput = ((Highlightable) functionalException).getHighlightedSegmentId();
            }

            boolean isDisplayOfSublocalizedErrorEnabled = false;
            // Sub-localised messages are used only for functional errors and only when the site
            // enables them.
            isDisplayOfSublocalizedErrorEnabled = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ENABLE_SUBERR_MESS");

            errorList = handleFareBaseException(functionalException, true, isDisplayOfSublocalizedErrorEnabled);
        }
        catch (final FareTechnicalException technicalException)
        {
            errorList = handleFareBaseException(technicalException, false, false);
        }

        catch (final Exception exception)
        {
            // Unexpected exceptions replace errorList with a fresh list holding only the business
            // error. Messages already collected in the fare context are not returned.
            s_logger.error("Runtime exception in process method", exception);

            errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", errorList);
        }
        finally
        {
            // Finally release the verb handler
            if (isLocalVerbHandler && getFareContext() != null)
            {
                getFareContext().releaseVerbHandler();
            }
        }

        // Populate the output response
        fareObjectResponse = new FareBeanResponse(tripList, getDataMapBuilderContext(), tripListDataMapBuilder, errorList, fareInput
                .getInteger("CREATION_MODE"), flowSignature, fareInput.getAsDataList("LIST_TAX_EXEMPTION"), flightIdToBeOutput);

        return fareObjectResponse;
    }

    private FlowSignature makeFlowSignature(DataMap fareInput) throws IllegalArgumentException
    {
        // Compute flowSignature from input request
        FlowSignature flowSignature = createFlowSignature(fareInput);

        if (flowSignature == null)
        {
            throw new IllegalArgumentException("Request missing flowsignature or creation mode " + fareInput);
        }

        flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
        return flowSignature;
    }

    /**
     * Provide the Entry point implementation of process method.
     * <p/>
     * 
     * @param pricingInput
     *            requestIn
     * @param siteContext
     *            site context
     * @return response
     */
    public MiddlewarePricingResponse processPricingReview(final PricingInput pricingInput, final SiteContext siteContext)
    {

        m_siteContext = siteContext;

        ErrorList errorList = new ErrorList();
        PricingOutput pricingOutput = new PricingOutput();

        //Manage Flow Features and Signature
        FlowSignature flowSignature = createFlowSignatureForPricingReview();

        //Construct the Fare Context
        FaringContextBuilder faringContextBuilder = new FaringContextBuilder(siteContext, -1, flowSignature);
        m_contextBuilder = faringContextBuilder;

        //Preprocess the pricingInput
        preProcessObjectModelIn(pricingInput, siteContext);

        //Validate the pricingInput
        PricingReviewValidator validator = new PricingReviewValidator();

        // Invalid requests are skipped and get no PricingSolutionBundle. The validator records
        // their errors in errorList.
        Iterator<PricingRequest> pricingRequestIterator = pricingInput.getRequestsIterator();
        while (pricingRequestIterator.hasNext())
        {

            //For each PricingRequest we do the process
            PricingRequest pricingRequest = pricingRequestIterator.next();

            boolean validPricingRequest = validator.validate(pricingRequest, errorList, siteContext, flowSignature);

            if (validPricingRequest == false)
            {
                //The pricingRequest is not valid : so continue
                continue;
            }

            processPricingRequest(pricingRequest, pricingOutput, errorList, flowSignature);

        }

        //Analyse errorList and convert it into middleware ErrorList
        com.dalrotia.ocg.standard.business.middleware.error.ErrorList outputErrorList = ErrorListAdaptor.convertFromStandardErrorList(errorList);

        //Fill MiddlewarePricingResponseImpl
        return new MiddlewarePricingResponseImpl(pricingOutput, outputErrorList);
    }

    private FlowSignature createFlowSignatureForPricingReview()
    {

        FlowSignature flowSignature = null;
        String currentGDS = GDSTool.getCurrentGDS(m_siteContext);
        // "XX" as the current GDS is treated as multi-GDS. Single view additionally needs
        // SITE_ACTIVATE_OSS.
        boolean isMultiGDS = "XX".equals(currentGDS);
        boolean isSingleViewActivated = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ACTIVATE_OSS"));

        if (isMultiGDS && isSingleViewActivated)
        {
            flowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_MGDSPRICER, FlowSignature.BOOKING_TYPE_BOOKING, null);
            flowSignature.addFeature(FlowSignature.FEATURE_SINGLE_VIEW);
        }
        else
        {
            flowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_MASTERPRICER, FlowSignature.BOOKING_TYPE_BOOKING, null);
        }

        // Every pricing-review signature carries the TravelShopper feature.
        flowSignature.addFeature(FlowSignature.FEATURE_TRAVELSHOPPER);
        return flowSignature;
    }

    private void processPricingRequest(PricingRequest pricingRequest, PricingOutput pricingOutput, ErrorList errorList, FlowSignature flowSignature)
    {

        //Construct and fill a Working PricingSolutionBundle
        PricingSolutionBundle workingPricingSolutionBundle = new PricingSolutionBundle();
        // The bundle is added before it is filled, so a request whose groups all fail still
        // appears in the output with its id.
        pricingOutput.addResponse(workingPricingSolutionBundle);
        workingPricingSolutionBundle.setRequestId(pricingRequest.getId());

        AdapterContext adapterContext = null;
        // One input map is built per pricing request and shared by every ticket group.
        // updateInputDataMap writes into it, so each group replaces the LIST_FARE_CLASS left by
        // the previous group.
        DataMap fakeFareRequestDM = createInputDataMapForAirPricing(pricingRequest);

        //Cache store currency format
        String decimalFormatPattern = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_CURRENCY_FORMAT_JAVA");
        CurrencyFormat decimalFormat = new CurrencyFormat(decimalFormatPattern);

        Iterator<RequestedPNRTicketGroup> requestedPNRIterator = pricingRequest.getRequestedPNRTicketGroupsIterator();
        while (requestedPNRIterator.hasNext())
        {

            //For each requested PNRTicketGroup : fare comparison
            ErrorList currentErrorList = null;
            RequestedPNRTicketGroup workingPNRTicketGroup = requestedPNRIterator.next();

            // A working fare context is created for each requested PNR ticket group
            FareContext workingFareContext = null;

            try
            {

                // setFareContext replaces the instance's current context, so everything called
                // below, including processValidRequest, works on this group's context and error
                // list.
                workingFareContext = ((FaringContextBuilder) m_contextBuilder).createFareContext(true);
                setFareContext(workingFareContext);
                currentErrorList = workingFareContext.getErrorList();

                // The adapter context is created once, from the first group's fare context, and
                // reused for every later group of the same request.
                if (null == adapterContext)
                {
                    //The adapterContext is empty then we have to create it
                    adapterContext = new AdapterContext(workingFareContext.getSiteContext(), workingFareContext.getDecodeCache(), decimalFormat);
                }

                //Create dataMapBuilder context
                setDataMapBuilderContext(((FaringContextBuilder) m_contextBuilder).createDataMapBuilderContext());

                //Convert and Fill a TripList
                TripList workingTripList = PricingInputConverter.createTripList(pricingRequest, workingPNRTicketGroup, adapterContext);

                //Initialize fare options of workingTripList
                TripListInitImpl.initFareOptions(workingTripList);

                //InputDataMap created by the AirPricingAdaptor equivalent
                workingTripList.setProcessInputDataMap(fakeFareRequestDM);

                //Initialize Faring Commands
                workingTripList.setFareCommandsImplementation(FareCommandsFactory.getFareCommandsImplementation(fakeFareRequestDM, workingFareContext));

                //Update using Faring Option defined in pricingRequest
                updateInputDataMap(fakeFareRequestDM, workingTripList, pricingRequest);

                //Propagate PSR information defined in pricingRequest
                propagatePSR(pricingRequest, workingTripList);

                // Row data from the request
                final Journey journey = (Journey) pricingRequest.getJourney();

                final int elementsSize = journey.getElementsSize();
                // One count per journey element. Two elements with 2 and 1 segments give {2, 1}.
                final int[] numberOfSegmentsPerElementArray = new int[elementsSize];

                // For each element int the journey
                for (int i = 0; i < elementsSize; i++)
                {
                    // create the array containing the number of segments per
                    // element
                    numberOfSegmentsPerElementArray[i] = journey.getElementAt(i).getSegmentsSize();
                }

                // Set the variable in the trip list
                workingTripList.setNumberOfSegmentsPerElementArray(numberOfSegmentsPerElementArray);

                //Process the valid request
                processValidRequest(fakeFareRequestDM, workingTripList, flowSignature);

                // The last argument is true when the zap-off value is non-zero.
                Recommendation recommendation = TripListConverter.createRecommendation(workingTripList.getFirstTrip(),
                                                                                       adapterContext,
                                                                                       workingTripList.getFareCommand(),
                                                                                       decimalFormat,
                                                                                       workingTripList.getFareCommandsImplementation().getZapOffValue() != 0);

                if (workingPricingSolutionBundle.isPricingSolutionsEmpty())
                {
                    workingPricingSolutionBundle.addPricingSolution(recommendation);
                }
                else
                {
                    //get the first PricingSolution to add others PTC Solutions in
                    Recommendation existingRecommendation = workingPricingSolutionBundle.getPricingSolutionAt(0);
                    // The first group's recommendation accumulates the total. Each later group
                    // adds its fees, amount and breakdowns to it. A currency mismatch throws a
                    // RuntimeException, which the generic catch below turns into a business error
                    // for that group only.
                    updateRecommendationPrice(existingRecommendation.getPrice(), recommendation.getPrice());

                    Iterator<PricingSolutionBreakdown> pricingSolutionBreakdownIterator = recommendation.getPricingBreakdownsIterator();
                    while (pricingSolutionBreakdownIterator.hasNext())
                    {
                        existingRecommendation.addPricingBreakdown(pricingSolutionBreakdownIterator.next());
                    }
                }

            }
            catch (FareFunctionalException functionalException)
            {
                ErrorList tmpErrorList = handleFareBaseException(functionalException, true, false);
                currentErrorList.add(tmpErrorList, true);
            }
            catch (Exception exception)
            {
                if (s_logger.isErrorEnabled())
                {
                    s_logger.error("Runtime exception in process method", exception);
                }
                ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", currentErrorList);
            }
            finally
            {
                // Finally release the verb handler
                if (workingFareContext != null)
                {
                    VerbHandler workingVerbHandler = workingFareContext.getVerbHandler();
                    if (workingVerbHandler != null)
                    {
                        try
                        {
                            workingVerbHandler.release();
                        }
                        catch (Exception e)
                        {
                            // A failure while releasing is logged at debug level only, so the
                            // errors of the group are still merged below.
                            if (s_logger.isDebugEnabled())
                            {
                                s_logger.debug("Exception during verbHandler.release()");
                            }
                        }
                    }
                }
                // This runs in finally, so each group's messages reach the request-wide list
                // whether the group succeeded or failed.
                errorList.add(currentErrorList, true);
            }

        }

    }

    private static void updateInputDataMap(DataMap inputDataMap, TripList tripList, PricingRequest pricingRequest)
    {
        // Only the first command-and-option is checked for pricing by fare class.
        if ((null != pricingRequest.getPricingPreference()) && (pricingRequest.getPricingPreference().getPricingCommandAndOptionListSize() > 0)
                        && pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0).getIsPricingByFareClass())
        {
            DataList listPricingOptionDL = inputDataMap.getDataList("LIST_PRICING_OPTIONS");
            if (null == listPricingOptionDL)
            {
                // A single empty options map is created when none exist, so getFirstDataMap below
                // always returns a map.
                listPricingOptionDL = new DataList();
                inputDataMap.put("LIST_PRICING_OPTIONS", listPricingOptionDL);
                DataMap listPricingOptionDM = new DataMap();
                listPricingOptionDL.add(listPricingOptionDM);
            }

            DataMap listPricingOptionDM = listPricingOptionDL.getFirstDataMap();
            listPricingOptionDM.put("FARING_BY_FARECLASS_NEEDED", Boolean.TRUE);

            //Setting values available in tripList
            DataList listFareClassDL = new DataList();
            listPricingOptionDM.put("LIST_FARE_CLASS", listFareClassDL);
            // Fare classes come from the first ticket of the first PNR tickets of the requested
            // recommendation, one entry per ticket segment data.
            Ticket ticket = tripList.getRequestedRecommendation().getPnrTicketsAt(0).getTicketAt(0);
            for (int ticketSegmentDataIndex = 0; ticketSegmentDataIndex < ticket.getNumberOfTicketSegmentData(); ticketSegmentDataIndex++)
            {
                TicketSegmentData ticketSegmentData = ticket.getTicketSegmentDataAt(ticketSegmentDataIndex);

                DataMap listFareClassDM = new DataMap();
                listFareClassDL.add(listFareClassDM);

                listFareClassDM.put("SEGMENT_ID", Integer.valueOf(ticketSegmentData.getSegment().getId()));
                listFareClassDM.put("FARE_CLASS", ticketSegmentData.getFareClass());
                listFareClassDM.put("FARE_BREAK_POINT", ticketSegmentData.getFareBreakPoint());
            }

        }

    }

    private void updateRecommendationPrice(Price existingPrice, Price newPrice)
    {

        Iterator<Fee> feeIterator = newPrice.getFeesIterator();
        while (feeIterator.hasNext())
        {
            existingPrice.addFee(feeIterator.next());
        }

        PriceAmount newPriceAmount = newPrice.getAmount();
        PriceAmount existingPriceAmount = existingPrice.getAmount();

        if (!newPriceAmount.getCurrency().equals(existingPriceAmount.getCurrency()))
        {
            throw new RuntimeException("Trying to sum prices of recommendations having different currencies.");
        }

        // Amounts are summed in the existing recommendation's currency, which the check above
        // guarantees is shared. For example, 100.00 EUR already held plus 40.00 EUR from the next
        // group gives 150.00 EUR. Fees were merged before this check, so they stay added even when
        // the sum throws.
        PriceAmount totalPriceAmount = PriceAmountHelper.plus(existingPriceAmount, newPriceAmount, existingPriceAmount.getCurrency().getCode(), m_siteContext);
        existingPrice.setAmount(totalPriceAmount);
    }

    /**
     * Propagates PSR received from pricing input to the fare options of the trip list.
     * 
     * @param pricingRequest
     *            {@link PricingRequest}
     * @param workingTripList
     *            working {@link TripList}
     */
    protected void propagatePSR(PricingRequest pricingRequest, TripList workingTripList)
    {
        if ((null != pricingRequest) && (null != pricingRequest.getPricingPreference()))
        {
            String psrNum = null;
            if (pricingRequest.getPricingPreference().getPricingCommandAndOptionListSize() > 0)
            {
                PricingCommandAndOption pricingCommandAndOption = pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(0);
                if (null != pricingCommandAndOption.getPricingOption())
                {
                    psrNum = pricingCommandAndOption.getPricingOption().getPriceSchemeReference();
                }
            }

            // A null, empty or whitespace-only PSR is ignored. Existing fare options are updated,
            // and new ones are created only when there are none.
            if ((null != psrNum) && (psrNum.trim().length() != 0))
            {
                FareOptions fareOptions = workingTripList.getFareOptions();
                if (null == fareOptions)
                {
                    fareOptions = new FareOptions();
                }
                fareOptions.setPSR(psrNum);
                workingTripList.setFareOptions(fareOptions);
            }
        }
    }

    /**
     * Initialize the entity of object model
     * 
     * @param fareInput
     *            the input data map
     * @return the initialized trip list
     * @throws FareBaseException
     *             if an exception occurs
     */
    protected TripList initializeEntity(final DataMap fareInput) throws FareBaseException
    {
        // Companion mode BXG1 takes the alternate traveller-list update.
        if ("BXG1".equals(fareInput.get("COMPANION_MODE")))
        {
            updateInputTravellerListWithBxG1(fareInput.getAsDataList("LIST_TRAVELLER"));
        }
        else
        {
            updateInputTravellerList(fareInput.getAsDataList("LIST_TRAVELLER"));
        }

        final TripList tripList = new TripList();
        // Create traveller group
        final TravellerGroup travellerGroup = createTravellerGroup(fareInput);
        // Initialize Trip List
        initializeTripList(fareInput, tripList, travellerGroup);

        return tripList;

    }

    /**
     * Creates the traveller group
     * 
     * @param fareInput
     *            DataMap structure containing input data
     * @return Created traveller group
     * @throws FareBaseException
     *             if an exception occurs
     */
    protected TravellerGroup createTravellerGroup(final DataMap fareInput) throws FareBaseException
    {
        return FareFactory.createTravellerGroup(fareInput, getFareContext());
    }

    protected DataMap createInputDataMapForAirPricing(PricingRequest pricingRequest)
    {
        return AirPricingAdaptor.createInputDataMapForAirPricing(pricingRequest);
    }

    /**
     * Processes a valid request
     * 
     * @param fareInput
     *            DataMap structure containing input data
     * @param tripList
     *            class containing list of built trips
     * @throws FareBaseException
     *             if an exception occurs
     */
    protected void processValidRequest(final DataMap fareInput, final TripList tripList, FlowSignature flowSignature) throws FareBaseException
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger
                            .info("processValidRequest(DataMap fareRequest, SiteContext siteContext, ErrorList errorList, TripList tripList, DataMapBuilderInterface tripListDataMapBuilder)");
        }

        // Services must be enlisted before they are applied. Pre-processing runs only the services
        // registered at this point.
        enlistStandardFaringServices(fareInput, tripList);

        // Apply all pre-processing services registered to this process
        applyPreProcessingServices(tripList);

        MarkupDiscountManager feeManager = null;

        boolean isAgentMarkupEnabled = false;

        // Service fee mode is on when SITE_ALLOW_SERVICE_FEE is non-zero and the air markup rule
        // allows it. Either this or an explicit markup request creates the fee manager.
        final boolean serviceFeeAllowed = FareDatabaseHandler.getIntegerParameter(getSiteContext(), "SITE_ALLOW_SERVICE_FEE").intValue() != 0;
        if (serviceFeeAllowed && AbstractMarkupAndDiscountManager.allowServiceFeeMode("AIR_MARKUP_RULE", getSiteContext()))
        {
            // Cache check : Is markup based on Agent Fee ?
            isAgentMarkupEnabled = true;
        }

        // Is Call Explicitly Markup Discount Applied ?
        if (isMarkupDiscountAllowed(fareInput, tripList) || isAgentMarkupEnabled)
        {
            feeManager = new MarkupDiscountManager(getFareContext());
        }

        final Itinerary itinerary = tripList.getRequestedItinerary();

        // Process all commands
        processCommands(fareInput, tripList, itinerary, null, feeManager);

        // Store the request itinerary on the trip
        if (getFareContext().settings().isFamilyPricerFlow() || DispatcherTool.flexPricerTicketChangerFlowCheck(getFareContext().getFlowSignature()))
        {
            // first trip will be sufficient
            Trip trip = tripList.getFirstTrip();
            trip.setItineraryDataListForCopy(fareInput.getAsDataList("LIST_ITINERARY"));
        }

        // Apply all post-processing services registered to this process
        applyPostProcessingServices(tripList);

        // The fare class update runs after the post-processing services.
        if ((tripList.getFareOptions() != null) && (tripList.getFareOptions().isFaringByFareClassNeeded()))
        {
            // Update the trip list with fare class
            UpdateFEMHelper.updateTripListWithFareClass(tripList);
        }

        if ((getFareContext().settings().isAwardFlow()))
        {
            // warn about additional infants regarded as children
            checkIfMoreInfantsThanAdults(tripList.getTravellerGroup());
        }

        // Service fees are applied before the markup/discount fee and the express fee.
        final boolean applyServiceFees = FareTools.canApplyServiceFees(getFareContext(), tripList);

        // Apply Service Fees on the ticket
        if (applyServiceFees)
        {
            processServiceFee(tripList);
        }
        // Apply the modifications to the trip list if applicable fees
        if (tripList.hasApplicableFee())
        {
            // Execute the fee modification in the trip list
            feeManager.applyFee(tripList);
        }

        if (isExpressFeeAllowed(tripList))
        {
            ExpressFeeManager expressServiceFeeManager = new ExpressFeeManager(getFareContext().getSiteContext());
            expressServiceFeeManager.applyFee(tripList);

            // The warning is added only when the express fee actually changed the amount, that is,
            // when it is non-zero.
            if (tripList.getExpressFeeAmount() != 0)
            {
                ListMessageHandler.addUserMessage(FareMessages.EXPRESS_PAPER_TICKET, "A ticket service fee has been added to this fare", getFareContext().getErrorList());
            }
        }

        boolean isMultiTicket = false;

        // get LIST_SPLIT_CRITERIA from DataMap
        if (fareInput.isThere("LIST_SPLIT_CRITERIA"))
        {
            DataList dlSplitCriteria = fareInput.getAsDataList("LIST_SPLIT_CRITERIA");

            for (int iSplitCriteria = 0; iSplitCriteria < dlSplitCriteria.size(); iSplitCriteria++)
            {
                if ("SPLIT_BY_BOUND".equals(dlSplitCriteria.getDataMapAt(iSplitCriteria).getString("SPLIT_CRITERIA_ID")))
                {
                    isMultiTicket = true;
                    break;
                }
            }
        }
        // Remove validating carriers from tripList unless split by bound or faring was done with validating carrier
        if (!isMultiTicket && !isFaringDoneWithValidatingCarrier(tripList))
        {
            removeValidatingCarriersFromTriplist(tripList);
        }

        // DECODE - At this point, all the data are set, we can start the decoding
        decode();

        // Final step : build and apply the currency converter
        CurrencyConverterInterface currencyConverter = createCurrencyConverter();
        // Currency conversion runs after decoding, as the last pricing step before the price
        // comparison.
        ErrorList currencyConvErrorList = currencyConverter.process(fareInput, tripList, getFareContext().getSiteContext());
        // Any non-null list returned by the converter, even an empty one, skips the fare
        // discrepancy check.
        if (currencyConvErrorList != null)
        {
            getFareContext().getErrorList().add(currencyConvErrorList, true);
        }
        else
        {
            // Fare Discrepancy check
            ErrorList errorList = getFareContext().getErrorList();
            if (mustCompareOldAndNewPrice(fareInput, tripList))
            {
                boolean withTaxes = isCompareWithTax(fareInput);

                compareOldAndNewPrice(fareInput, tripList, withTaxes);
            }
            else
            {
                // This uses the same type-code-1 test that suppresses the comparison in
                // mustCompareOldAndNewPrice. In that case error 8015 is removed if it is present.
                if (tripList.hasApplicableFee() && (tripList.getApplicableFeeAt(0).getTypeCode() == 1))
                {
                    // remove error 8015 if present
                    if (errorList.isThere(8015))
                    {

                        errorList.remove(errorList.getError(8015));
                    }
                }
            }

        }

        updateDataMapBuilderContext(tripList);

        // The fare basis backfill runs only in ticket-changer flows, after the builder context has
        // been updated.
        if (DispatcherTool.ticketChangerFlowCheck(getFareContext().getFlowSignature()))
        {
            checkFareClassInATCFareOutput(fareInput, tripList);
        }

    }

    boolean isCompareWithTax(DataMap fareInput)
    {
        boolean isCompareWithTax = false;
        Boolean discrepancyCheckWithTax;
        try
        {
            discrepancyCheckWithTax = FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FD_DISCR_WITH_TAX");
        }
        catch (MissingResourceException mre)
        {
            // Can be empty : the check is then done without taking taxes into account
            s_logger.error("The following site parameter 'FD_DISCR_WITH_TAX' is missing from the database. Defaulted to FALSE.");
            discrepancyCheckWithTax = Boolean.FALSE;
        }

        if (discrepancyCheckWithTax != null)
        {
            isCompareWithTax = discrepancyCheckWithTax.booleanValue();
        }
        // The site parameter and the request flag are OR-ed. A missing or null parameter counts as
        // false, so COMPARE_WITH_TAX=true alone still gives true.
        return isCompareWithTax || fareInput.getBool("COMPARE_WITH_TAX");
    }

    /**
     * Checks if fare basis is present in ATC Fare output. If it is null or empty then it is taken from the booked trip of the fare input, or set to empty.
     * 
     * @param fareInput
     *            DataMap structure containing input data
     * @param tripList
     *            class containing list of built trips
     */
    private void checkFareClassInATCFareOutput(DataMap fareInput, TripList tripList)
    {
        PnrTickets pnrTickets = tripList.getFirstTrip().getPnrTicketsAt(0);

        PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();
        while (ticketIterator.hasNext())
        {
            Ticket ticket = ticketIterator.next();
            if (ticket.hasTicketSegmentData())
            {
                // The index restarts for each ticket. The n-th segment data of every ticket is
                // matched with the n-th LIST_SEGMENT entry of the first traveller type in
                // BOOKED_TRIP.
                int ticketSegmentDataIndex = 0;
                Ticket.TicketSegmentDataIterator sdIterator = ticket.ticketSegmentDataIterator();
                while (sdIterator.hasNext())
                {
                    TicketSegmentData segmentData = sdIterator.next();

                    String fareBasis = segmentData.getFareBasis();
                    if (fareBasis == null || "".equalsIgnoreCase(fareBasis))
                    {
                        String originalFareBasis = getFareBasisForSegmentAt(ticketSegmentDataIndex, fareInput);
                        if (originalFareBasis == null)
                        {
                            // An empty string is stored instead of null, so afterwards every
                            // segment data of a ticket that has them holds a non-null fare basis.
                            originalFareBasis = "";
                        }
                        segmentData.setFareBasis(originalFareBasis);
                    }
                    ticketSegmentDataIndex++;
                }
            }
        }
    }

    private String getFareBasisForSegmentAt(int segmentIndex, DataMap fareInput)
    {
        try
        {
            // Any missing level in the BOOKED_TRIP / TRIP_FARE / LIST_TRAVELLER_TYPE path raises a
            // NullPointerException, which the catch below turns into null. Only the first
            // traveller type is read.
            if (fareInput.getDataMap("BOOKED_TRIP").getDataMap("TRIP_FARE").getAsDataList("LIST_TRAVELLER_TYPE").isEmpty())
            {
                return null;
            }

            DataList listSegment = fareInput.getDataMap("BOOKED_TRIP").getDataMap("TRIP_FARE").getAsDataList("LIST_TRAVELLER_TYPE").getDataMapAt(0).getAsDataList("LIST_SEGMENT");
            if (listSegment == null)
            {
                return null;
            }
            return listSegment.getDataMapAt(segmentIndex).getString("FARE_BASIS");
        }
        catch (NullPointerException npe)
        {
            return null;
        }
    }

    /**
     * Get the Trip list data map builder
     * 
     * @param fareInput
     *            the input data map
     * @return the data map builder
     */
    protected DataMapBuilderInterface<TripList> getTripListDataMapBuilder(final DataMap fareInput, final SiteContext siteContext, FlowSignature flowSignature)
    {
        DataMapBuilderInterface<TripList> tripListDataMapBuilder = null;
        final Boolean useListTripFare = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FORCE_LIST_TRIP_FARE");

        // Handle multiplepricing flow through splitcriteria
        if ((flowSignature != null && (flowSignature.containsFeature(FlowSignature.FEATURE_MULTIPLE_FARE) || FlowSignature.TRANSACTION_MODE_MULTIPLEFARE.equals(flowSignature
            .getTransactionMode()))) || fareInput.isThere("LIST_SPLIT_CRITERIA"))
        {
            tripListDataMapBuilder = TripListMultiplePricingSolutionDataMapBuilder.getInstanceOf();
        }
        else
        {
            if (getFareContext().settings().isUnusedTicketWithATC() || getSettings().isRebookFlow())
            {
                tripListDataMapBuilder = TripListFaringDataMapBuilder.getInstanceOf();

            }
            else if (fareInput.isThere("LIST_PRICE_BY_INPUT"))
            {
                tripListDataMapBuilder = TripListMultiplePricingDataMapBuilder.getInstanceOf();
            }
            else if ((getSettings().isAwardFlow() || useListTripFare != null && useListTripFare) || (getSettings().isMultipleFaringByMOD()))
            {
                // Even in the award or forced-list case, a null signature, the fareless mode or a
                // ticket-changer flow keeps the single-faring builder.
                if (flowSignature == null || FlowSignature.TRANSACTION_MODE_FARELESS.equals(flowSignature.getTransactionMode()) || DispatcherTool.ticketChangerFlowCheck(flowSignature) ||
                                DispatcherTool.flexPricerTicketChangerFlowCheck(flowSignature) || DispatcherTool.ticketChangerUpgradeRevenueFlowCheck(flowSignature))
                {
                    tripListDataMapBuilder = TripListFaringDataMapBuilder.getInstanceOf();
                }
                else
                {
                    tripListDataMapBuilder = TripListMultiplePricesDataMapBuilder.getInstanceOf();
                }
            }
            else
            {
                tripListDataMapBuilder = TripListFaringDataMapBuilder.getInstanceOf();
            }
        }
        return tripListDataMapBuilder;

    }

    /**
     * Updates Trip list
     * 
     * @param tripList
     *            trip list to be updated
     */
    protected void updateTripList(final TripList tripList)
    {

        int nbTrips = 0;

        // Get requestedRecommandation
        final Trip requestedRecommendation = tripList.getRequestedRecommendation();
        // Get total number of trips
        nbTrips = tripList.getNumberOfTrips();

        if (requestedRecommendation != null)
        {
            for (int i = 0; i < nbTrips; i++)
            {
                // Get current trip @iTh position
                final Trip currentTrip = tripList.getTripAt(i);
                // Update this trip
                updateTrip(currentTrip, requestedRecommendation);
            }
            // nbTrips is reused for the trip elements, which get the same fare class and
            // breakpoint update as the trips.
            nbTrips = tripList.getNumberOfTripElements();
            for (int i = 0; i < nbTrips; i++)
            {
                // Get current trip @iTh position
                final Trip currentTrip = tripList.getTripElementAt(i);
                // Update this trip
                updateTrip(currentTrip, requestedRecommendation);
            }

        }
    }

    /**
     * Updates a trip with fare class and breakpoint
     * 
     * @param currentTrip
     *            current trip to be updated
     * @param requestedRecommendation
     *            source trip
     */
    protected void updateTrip(final Trip currentTrip, final Trip requestedRecommendation)
    {
        // Get the total number of pnrTicket
        final int nbPnrTickets = currentTrip.getNumberOfPnrTickets();

        for (int j = 0; j < nbPnrTickets; j++)
        {

            // Get current pnrticket @jTh position
            final PnrTickets currentPnrTicket = currentTrip.getPnrTicketsAt(j);
            // Get the total number of ticket for this pnrticket
            final int currentNbTickets = currentPnrTicket.getNumberOfTickets();

            for (int k = 0; k < currentNbTickets; k++)
            {

                // Get current ticket @kTh position
                final Ticket currentTicket = currentPnrTicket.getTicketAt(k);
                // Get the total number of ticketsegmentdata
                final int nbTSD = currentTicket.getNumberOfTicketSegmentData();

                for (int l = 0; l < nbTSD; l++)
                {

                    // Get the current ticketsegmentdata @lTh position
                    final TicketSegmentData currentTSD = currentTicket.getTicketSegmentDataAt(l);
                    // Get the ID of the segment
                    final int currentSegmentID = currentTSD.getSegment().getId();
                    // get the associated Segment in the requestedTrip
                    final TicketSegmentData sourceTSD = requestedRecommendation.getPnrTicketsAt(0).getTicketAt(0).findTicketSegmentDataBySegmentID(currentSegmentID);

                    if (sourceTSD != null)
                    {
                        // Get Fare class
                        final String fareClass = sourceTSD.getFareClass();
                        // Get Farebreakpoint
                        final Boolean farebreakpoint = sourceTSD.getFareBreakPoint();
                        // Set the fareclass in the ticket
                        currentTSD.setFareClass(fareClass);
                        // Set the farebreakpoint in the current ticket
                        currentTSD.setFareBreakPoint(farebreakpoint);
                    }
                }
            }
        }
    }

    /**
     * Call the price process main entry point
     * 
     * @param request
     *            input data map
     * @param tripList
     *            the trip list object
     * @param singleModifiedBound
     *            the bound to apply pricing cmd on
     * @return the pricer object
     * @throws FareBaseException
     *             is case of exception
     */
    protected Pricing price(final DataMap request, final TripList tripList, final Integer singleModifiedBound) throws FareBaseException
    {

        if (s_logger.isInfoEnabled())
        {
            s_logger.info("price(DataMap request, TripList tripList, Integer singleModifiedBound)");
        }

        Pricing pricingImpl = null;

        // An existing FLOW_SIGNATURE entry is kept. The current context's signature is added only
        // when the process input map has none.
        if (tripList.getProcessInputDataMap() != null && !tripList.getProcessInputDataMap().isThere("FLOW_SIGNATURE"))
        {
            FlowSignatureDataMapBuilder flowSignatureDataMapBuilder = FlowSignatureDataMapBuilder.getInstanceOf();
            tripList.getProcessInputDataMap().put("FLOW_SIGNATURE", flowSignatureDataMapBuilder.build(getFareContext().getFlowSignature()));
        }

        // Both forcings change the request before an implementation is chosen, so every pricing
        // path sees FARE_COMMAND_ID 0. The first sets the request-level value; the second sets it
        // on each subscriber entry.
        forceFXXForMilesRedemption(request);

        forceFXXForAFSubscriberRequest(request);

        // The award flow uses MultiplePrice unless the initial product is FlexPricer. In that case
        // it falls through to the unused-ticket check or to standard pricing.
        if (getSettings().isAwardFlow() && !(getFareContext().getFlowSignature().getInitialProduct().equals(FlowSignature.INITIAL_PRODUCT_FLEXPRICER)))
        {
            pricingImpl = new MultiplePrice(tripList.getFareCommandsImplementation(), getFareContext(), getDataMapBuilderContext());
            pricingImpl.globalPricing(request, tripList);

        }
        else if (getSettings().isUnusedTicketWithATC())
        {
            pricingImpl = new Reprice(tripList.getFareCommandsImplementation(), getFareContext(), getDataMapBuilderContext());
            pricingImpl.globalPricing(request, tripList);
        }
        else
        {
            pricingImpl = new com.dalrotia.ocg.standard.business.fare.command.price.Price(tripList.getFareCommandsImplementation(), getFareContext(), getDataMapBuilderContext());

            // Precedence for standard pricing: split criteria first, then LIST_PRICE_BY_INPUT,
            // then global pricing.
            if (request.isThere("LIST_SPLIT_CRITERIA"))
            {
                // Only the first split criterion's id drives the split.
                String splitCriteriaId = ((DataList) request.get("LIST_SPLIT_CRITERIA")).getFirstDataMap().getString("SPLIT_CRITERIA_ID");

                List listListAirSegmentDisplayNumber = SplitItineraryTool.splitItineraryForPricing(splitCriteriaId, tripList.getRequestedItinerary(), getFareContext()
                    .getSiteContext());

                List listValidatingCarriers = null;

                // Validating carriers per split part are computed only when
                // ADDITIONAL_SPLIT_INFORMATION is present. Otherwise null is passed on.
                DataMap splitInfoDM = request.getDataMap("ADDITIONAL_SPLIT_INFORMATION");
                if (splitInfoDM != null)
                {
                    ValidatingCarrierSplitManager vcSplitMgr = new ValidatingCarrierSplitManager(splitInfoDM, tripList.getRequestedItinerary());
                    listValidatingCarriers = vcSplitMgr.getValidatingCarriersForSplitFaring(listListAirSegmentDisplayNumber);
                }

                pricingImpl.splitPricingPerSegment(request, tripList, listListAirSegmentDisplayNumber, listValidatingCarriers);
            }
            else if (request.isThere("LIST_PRICE_BY_INPUT"))
            {
                pricingImpl.multiplePricing(request, tripList);
            }
            else
            {
                // or global
                pricingImpl.globalPricing(request, tripList);
            }
        }
        return pricingImpl;
    }

    /**
     * Force FXX if miles redemption is enabled
     * 
     * @param request
     *            input data map
     */
    private void forceFXXForMilesRedemption(DataMap request)
    {
        if (getSettings().isMilesRedemptionEnabled())
        {
            // Miles redemption forces FARE_COMMAND_ID to "0" on the whole request.
            request.put("FARE_COMMAND_ID", Integer.valueOf(0).toString());
        }
    }

    /**
     * Force FXX if LIST_PRICE_BY_INPUT has AIR_FRANCE_SUBSCRIBER
     * 
     * @param request
     *            input data map
     */
    private void forceFXXForAFSubscriberRequest(DataMap request)
    {
        DataList listPriceByInput = request.getAsDataList("LIST_PRICE_BY_INPUT");

        if (listPriceByInput != null)
        {
            for (int indexPriceByInput = 0; indexPriceByInput < listPriceByInput.size(); indexPriceByInput++)
            {
                DataMap priceByInput = listPriceByInput.getDataMapAt(indexPriceByInput);

                Boolean isAFSubscriber = priceByInput.getBoolean("AIR_FRANCE_SUBSCRIBER");
                // Only entries explicitly marked as subscriber are changed. A missing flag counts
                // as false.
                if (isAFSubscriber != null && isAFSubscriber.booleanValue())
                {
                    priceByInput.put("FARE_COMMAND_ID", Integer.valueOf(0));
                }

            }

        }
    }

    /**
     * Compare the old and the new pricing
     * 
     * @param request
     *            input data map
     * @param tripList
     *            the trip list object
     * @param withTaxes
     *            true if the taxes should be taken into account during old and new price comparison
     */
    protected void compareOldAndNewPrice(final DataMap request, final TripList tripList, boolean withTaxes)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("compareOldAndNewPrice(DataMap request, TripList tripList, boolean withTaxes)");
        }

        FareContext fareContext = getFareContext();
        ErrorList errorList = fareContext.getErrorList();
        FlowSignature flowSignature = fareContext.getFlowSignature();

        String dbDiscrepancyCheckType = null;
        try
        {
            dbDiscrepancyCheckType = FareDatabaseHandler.getStringParameter(getSiteContext(), "SITE_FD_TYPE_DISCR_CHECK");

        }
        catch (MissingResourceException mre)
        {
            // dbDiscrepancyCheckType stays null, and that null is what is passed to
            // FareComparisonTypeEnum.getEnumeration.
            s_logger.error("The following site parameter 'FD_TYPE_DISCR_CHECK' is missing from the database. Defaulted to NULL.");
        }

        FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.getEnumeration(dbDiscrepancyCheckType);

        FareComparisonService comparisonService = FareComparisonService.getInstanceOf();

        FareComparisonService.compareAllAmounts(request, tripList, withTaxes, fareContext, errorList, flowSignature, discrepancyCheckType, comparisonService);

    }

    /**
     * Return a TripListInitImpl instance
     * 
     * @param fareRequest
     *            data map input
     * @return the trip list init impl
     */
    protected InitInterface getTripListInitImpl(final DataMap fareRequest)
    {
        return new TripListFaringInitImpl(fareRequest);
    }

    /**
     * Return a ItineraryInitImpl instance
     * 
     * @param fareRequest
     *            data map input
     * @return the itinerary init impl
     */
    protected InitInterface getItineraryInitImpl(final DataMap fareRequest)
    {
        return new ItineraryFaringInitImpl(fareRequest);
    }

    /**
     * Initialize the trip list object
     * 
     * @param fareRequest
     *            data map input
     * @param tripList
     *            trip list object
     * @param travellerGroup
     *            traveller group object
     * @throws FareBaseException
     *             if an exception occurs
     */
    protected void initializeTripList(final DataMap fareRequest, final TripList tripList, final TravellerGroup travellerGroup) throws FareBaseException
    {

        // Surface segments are removed before segment ids are assigned and the itinerary is
        // initialised.
        removeSurfaceSegments(fareRequest);

        // Segment ID Management
        // do not set segment Ids for ATC upgradeFlow, partial refund, partial pricing for OB fees and disruption
        if (!getSettings().isATCUpgradeFlow() && !isPartialRefundFlow() && !isPartialPricingForOBFees() && !isDisruptionFlow())
        {
            SegmentIdHandler segmentIdHandler = new SegmentIdHandler(getFareContext().settings().isUseInternationalMode(), getFareContext().getFlowSignature());
            segmentIdHandler.setSegmentId(fareRequest, getFareContext().getErrorList());
        }

        Itinerary itinerary = new Itinerary();

        final InitInterface itineraryInitImpl = getItineraryInitImpl(fareRequest);

        // Init entity
        itinerary.init(itineraryInitImpl, getFareContext());

        // The German domestic check runs only when a ticket service fee or a credit card surcharge
        // is allowed.
        if (getFareContext().settings().isTktServiceFeeAllowed() || getFareContext().settings().isCreditCardSurchargeAllowed())
        {
            // We need to know if Itinerary is Domestic German
            setDomesticGermanItinerary(itinerary);
        }

        tripList.setRequestedItinerary(itinerary);

        tripList.setTravellerGroup(travellerGroup);

        // set Global (FXX) or Indicator pricing FXP
        setGlobalIndicatorPricingOption(fareRequest, tripList);

        // Trip list initialization
        final InitInterface tripListInitImpl = getTripListInitImpl(fareRequest);

        tripList.init(tripListInitImpl, getFareContext());

        // The booked trip list gets the same TravellerGroup instance as the requested list. It is
        // built after tripList.init, so updateItineraryToUpdate can use the itinerary-to-update
        // that init produced.
        if (null != fareRequest && fareRequest.isThere("BOOKED_TRIP"))
        {

            // We try to create the booked tripList
            TripList bookedTriplist = createBookedTripList(fareRequest, travellerGroup);
            tripList.setBookedTripList(bookedTriplist);

            // Compare booked segments with the new ones

            updateItineraryToUpdate(getFareContext(), bookedTriplist, tripList.getItineraryToUpdate());
        }

        // recompute isPricedPaxOnly
        ((TripListInitImpl) tripListInitImpl).updatePricedPaxOnlyIndicator(getFareContext(), tripList);

        if (null != fareRequest && fareRequest.isThere("LIST_PROMOTION_INFO"))
        {
            createPromotionInformationList(fareRequest, tripList);

        }

        // create filter and set it on trip list
        if (fareRequest.isThere("FILTER"))
        {
            Filter filter = FilterInit.buildFilter(fareRequest);
            tripList.setFilter(filter);
        }
    }

    /**
     * 
     * Extract PromotionFares and CorporateFares from fareRequest to create PromotionInformation alternatives
     * 
     * @param fareRequest
     *            fare input request
     * @param tripList
     *            tripList to update
     * 
     */
    protected void createPromotionInformationList(DataMap fareRequest, TripList tripList)
    {

        DataList listPromoInfo = fareRequest.getDataList("LIST_PROMOTION_INFO");

        PromotionInformation promotion = null;

        for (int i = 0; i < listPromoInfo.size(); i++)
        {
            // Only entries whose PROMOTION_FARES contain a CORPORATE map clear hasError, so only
            // those are added. Entries without PROMOTION_FARES, or without CORPORATE, are dropped.
            boolean hasError = true;
            DataMap promotionInfoDM = listPromoInfo.getDataMapAt(i);
            String promotionCode = null;
            if (promotionInfoDM.containsKey("PROMOTION"))
            {
                // Extract the promotion code
                promotionCode = promotionInfoDM.getDataMap("PROMOTION").getString("CODE");
            }
            // PROMO FARES EXIST
            if (promotionInfoDM.containsKey("PROMOTION_FARES"))
            {
                DataMap promoFares = promotionInfoDM.getDataMap("PROMOTION_FARES");
                String corporateCode = null;
                if (promoFares.containsKey("CORPORATE"))
                {
                    corporateCode = promoFares.getDataMap("CORPORATE").getString("CODE");
                    hasError = false;
                }

                // A promotion code and a corporate code can both be present. The promotion code
                // stays null when the entry has no PROMOTION map.
                promotion = new PromotionFares(promotionCode, corporateCode, null);

            }
            else
            {
                promotion = new PromotionInformation(promotionCode);
            }
            if (!hasError)
            {
                tripList.addPromotionInformation(promotion);
            }

        }
    }

    /**
     * <p>
     * For FlexPricer TicketChanger only, marks the first segment of each ItineraryToUpdate element as flown (and past dated) when a booked segment of the element is flown, and copies the
     * tattoo numbers from the BookedTrip segments
     * </p>
     * 
     */
    private void updateItineraryToUpdate(FareContext fareContext, TripList bookedTripList, Itinerary itineraryToUpdate)
    {
        FlowSignature fs = fareContext.getFlowSignature();

        if ((fs != null) && (DispatcherTool.flexPricerTicketChangerFlowCheck(fs)))
        {
            Itinerary bookedItinerary = bookedTripList.getTripAt(0).getItinerary();

            // if elements are different, we can't compare segment to element segment
            if (bookedItinerary.getElements().size() != itineraryToUpdate.getElements().size())
                return;

            // for each element, if any segment is flown then set the first Element segment
            // in itineraryToUpdate to flown
            for (int elementIndex = 0; elementIndex < bookedItinerary.getElements().size(); elementIndex++)
            {
                Element bookedElement = bookedItinerary.getElement(elementIndex);
                Element toUpdateElement = itineraryToUpdate.getElement(elementIndex);

                boolean segmentFlown = false;
                boolean segmentPastDated = false;
                for (int segmentIndex = 0; segmentIndex < bookedElement.getSegments().length; segmentIndex++)
                {
                    Segment bookedSegment = bookedElement.getSegment(segmentIndex);
                    // A null flown or past-dated flag counts as false. One true segment anywhere
                    // in the booked element is enough.
                    if ((!segmentFlown) && (bookedSegment.isFlown() != null) && bookedSegment.isFlown())
                    {
                        segmentFlown = true;
                    }
                    if ((!segmentPastDated) && (bookedSegment.isPastDated() != null) && bookedSegment.isPastDated())
                    {
                        segmentPastDated = true;
                    }
                }

                if (segmentFlown)
                {
                    // Only the first segment of the matching element is flagged. The past-dated
                    // flag is set only when the element is also flown.
                    toUpdateElement.getSegment(0).setIsFlown(Boolean.TRUE);

                    if (segmentPastDated)
                    {
                        toUpdateElement.getSegment(0).setIsPastDated(Boolean.TRUE);
                    }

                    // update tattoo number from BookedTrip
                    if (bookedElement.getSegments().length == toUpdateElement.getSegments().length)
                    {
                        for (int segmentIndex = 0; segmentIndex < bookedElement.getSegments().length; segmentIndex++)
                        {
                            toUpdateElement.getSegment(segmentIndex).setTattooNumber(bookedElement.getSegment(segmentIndex).getTattooNumber());
                        }
                    }
                }

            }
        }
    }

    /**
     * Create the booked trip list from input
     * 
     * @param fareInput
     *            Input containing booked segments
     * @param travellerGroup
     *            traveller group of the request
     * @return the create booked trip list
     * @throws FareBaseException
     *             if an exception occurs
     */
    protected TripList createBookedTripList(final DataMap fareInput, final TravellerGroup travellerGroup) throws FareBaseException
    {
        TripList bookedTripList = new TripList();

        DataMap bookedTripDataMap = fareInput.getDataMap("BOOKED_TRIP");
        DataList listElementUpdate = fareInput.getAsDataList("LIST_ELEMENT_UPDATE");

        bookedTripList.setTravellerGroup(travellerGroup);

        // Initialize the trip list
        final InitInterface tripListInitImpl = new BookedTripListTicketChangerFaringInitImpl(bookedTripDataMap, listElementUpdate);

        bookedTripList.init(tripListInitImpl, getFareContext());

        return bookedTripList;

    }

    /**
     * Checks the input data map
     * 
     * @param fareInput
     *            data map input
     * @param siteContext
     *            site context input
     * @param errorList
     *            the error list
     * @return true if ok false otherwise
     * @throws FareFunctionalException
     *             if an exception occurs
     */
    protected boolean checkInput(final DataMap fareInput, final SiteContext siteContext, ErrorList errorList) throws FareFunctionalException
    {

        boolean checkOK = false;

        if (s_logger.isInfoEnabled())
        {
            s_logger.info("checkInput(DataMap fareRequest, SiteContext siteContext)");
        }
        removeSurfaceSegments(fareInput);

        // validation on back pricing date
        boolean resultBackpricingDateValidator = CrypticDateValidator.validateBackpricingDate(siteContext, getFareContext(), fareInput);

        // check purchase conditions
        boolean faringForPurchaseConditions = FaringForPurchaseConditionsValidator.validateForPurchaseConditions(fareInput, getFareContext());
        // Both validators run before this line, so both record their errors even when one fails.
        // DataCheckHandler level 0 runs only if both passed.
        checkOK = resultBackpricingDateValidator && faringForPurchaseConditions && DataCheckHandler.checkInput(fareInput, siteContext, errorList, 0);

        // The level 8 pricing check runs only in the ATC flow when pricing options are present,
        // and only if every earlier check passed.
        if (getFareContext().settings().isATCFlow() && fareInput.isThere("LIST_PRICING_OPTIONS"))
        {
            // do business check on pricing
            checkOK = checkOK && DataCheckHandler.checkInput(fareInput, siteContext, errorList, 8);
        }

        return checkOK;
    }

    /**
     * Checks the global lists.
     * 
     * @param siteContext
     *            site context input
     * @param errorList
     *            the error list
     * @return true if ok false otherwise
     */
    protected boolean checkGlobalList(final SiteContext siteContext, ErrorList errorList)
    {
        return GlobalListValidatorProcessor.validate(siteContext, errorList);
    }

    /**
     * Removes segments of type surface from input
     * 
     * @param dataMap
     *            data map input
     */
    protected void removeSurfaceSegments(final DataMap dataMap)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("removeSurfaceSegments");
        }

        if ((dataMap != null) && dataMap.isThere("LIST_ITINERARY"))
        {

            final DataList itineraryList = dataMap.getAsDataList("LIST_ITINERARY");
            // remove segment where type = S
            int i = 0;
            // The index advances only when the element is kept, because removeElementAt shifts the
            // next element into slot i. For [A, S, S, B] the list becomes [A, S, B], then [A, B],
            // and i stops at 2. A pass over a list that is already clean removes nothing, so
            // calling this more than once is harmless.
            while (i < itineraryList.getElementCount())
            {
                // reads itineraryList -> element
                final DataMap itineraryElement = itineraryList.getDataMapAt(i).getDataMap("ELEMENT");
                if (itineraryElement.isThere("TYPE") && itineraryElement.getString("TYPE").equalsIgnoreCase("S"))
                {
                    itineraryList.removeElementAt(i);
                }
                else
                {
                    i++;
                }
            }
        }

    }

    /**
     * Send a warning for each additional infant regarded as a child passenger
     * 
     * @param travellerGroup
     *            traveller group to be checked
     */
    protected void checkIfMoreInfantsThanAdults(final TravellerGroup travellerGroup)
    {

        final Iterator i = travellerGroup.travellerTypeIterator("CHD");
        Traveller traveller = null;

        while (i.hasNext())
        {

            traveller = (Traveller) i.next();

            // One warning is added per CHD traveller whose relationship type is INFANT. Two such
            // travellers give two messages.
            if (traveller.hasRelationship() && ("INFANT".equals(traveller.getRelationship().getType())))
            {
                ListMessageHandler.addUserMessage(FareMessages.ADDITIONAL_INFANT, "Additional infant is regarded as a child passenger type", getFareContext().getErrorList());
            }
        }

    }

    /**
     * Check if we must compare price coming from the input data map and the built trip list
     * 
     * @param fareInput
     *            input data map
     * @param tripList
     *            the trip list
     * @return true if we must compare false otherwise
     */
    protected boolean mustCompareOldAndNewPrice(final DataMap fareInput, final TripList tripList)
    {
        // A comparison needs both an amount and a currency in the request. An ATC upgrade that
        // carries a miles cost forces it on. An applicable fee of type code 1 forces it off. So
        // amount and currency plus a type-1 fee give false.
        boolean result = fareInput.isThere("TRIP_PRICE_AMOUNT") && fareInput.isThere("TRIP_PRICE_CURRENCY");
        Settings settings = getFareContext().settings();
        if (null != settings)
        {
            if (settings.isATCUpgradeFlow() && fareInput.isThere("LIST_ITINERARY_MILES_COST"))
            {
                result = true;
            }
        }
        if (tripList.hasApplicableFee())
        {
            result &= !(tripList.getApplicableFeeAt(0).getTypeCode() == 1);
        }
        return result;
    }

    /**
     * Enlist services on trip list services factory
     * 
     * @param fareRequestDM
     *            fare request
     * @param tripList
     *            the built trip list to process
     */
    protected void enlistStandardFaringServices(final DataMap fareRequestDM, final TripList tripList)
    {
        Settings settings = getSettings();

        // Add TLA solutions filtering if needed
        addTLAPostProcessingService(fareRequestDM, tripList);

        // Add the fare family description add on service
        addFareFamilyDescriptionPostProcessingService(m_siteContext);

        // Price-only-pax on a domestic itinerary takes precedence over doNotPriceInfant, so at
        // most one of the two infant services is enlisted.
        if (tripList.getFareCommandsImplementation().isPriceOnlyPaxOnDomesticItinerary())
        {
            NullifyInfantPriceService infantNoPrice = new NullifyInfantPriceService();
            // The same instance is registered for both pre- and post-processing, so any state it
            // keeps is shared between the two phases.
            addPreProcessingService(infantNoPrice);
            addPostProcessingService(infantNoPrice);
        }
        else
        {
            if (settings.doNotPriceInfant())
            {
                // Add the "infant not priced" service
                InfantNotPricingService infantNoPrice = new InfantNotPricingService();

                // this must be added on pre as well as on post processing !!!
                addPreProcessingService(infantNoPrice);
                addPostProcessingService(infantNoPrice);
            }
        }

        // Method of delivery service activated ?
        if (settings.isMethodOfDeliveryFilteringActivated())
        {

            if (fareRequestDM != null)
            {
                MethodOfDeliveryService retrieveMod = new MethodOfDeliveryService(fareRequestDM);

                retrieveMod.setRuleServiceFactory(new RuleServiceFactoryImpl());

                addPreProcessingService(retrieveMod);

            }
        }

        if (settings.displayOnRequestOBFeesWarning())
        {
            // Add warning message if on request fees
            OnRequestOBFeesWarningService displayOnRequestOBFeesWarning = new OnRequestOBFeesWarningService();
            addPostProcessingService(displayOnRequestOBFeesWarning);
        }

        if (settings.isAwardFlow())
        {
            addPostProcessingService(new AwardFareCalculationService());
            addPostProcessingService(new TaxesInMilesService());
        }

        if (FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_ALLOW_ENHANCE_AIRIMP"))
        {
            // The cabin switch warning and the backend cabin service depend only on site
            // parameters.
            CabinSwitchWarningService cabinSwitchWarning = new CabinSwitchWarningService(fareRequestDM);
            addPostProcessingService(cabinSwitchWarning);
        }

        if (FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_USE_BACKEND_CABIN"))
        {
            addPostProcessingService(new FareQuoteCabinService());
        }

        // Add the CO2 emission calculation post-processing service
        addPostProcessingService(new CO2EmissionCalculationService());

        // Enlist common and specific services
        enlistServices(fareRequestDM);

        // Add the filtering service at the end
        addPostProcessingService(getFilteringPostProcessingService());
    }

    private void addTLAPostProcessingService(DataMap fareRequestDM, TripList tripList)
    {
        // Filter TLA solutions if hybrid carrier is forced on GDS or TLA multi-pax is not supported
        if (isHybridCarrierAndForceGds(fareRequestDM, m_siteContext) ||
                        !(FareDatabaseHandler.checkTLAMultiPaxSupport(m_siteContext, tripList.getTravellerGroup().getNumberOfTravellers())))
        {
            addPostProcessingService(getFilteringTlaSolutions());
        }
    }

    private void addFareFamilyDescriptionPostProcessingService(SiteContext siteContext)
    {
        // Add the fare family description add on service
        addPostProcessingService(getFareFamilyDescriptionInformation(siteContext));
    }

    private BusinessPostProcessingService getFilteringTlaSolutions()
    {
        return new FilteringTlaSolutionsPostProcessingService();
    }

    private BusinessPostProcessingService getFareFamilyDescriptionInformation(SiteContext siteContext)
    {
        return new FareFamilyDescriptionPostProcessingService(siteContext);
    }

    protected FilteringPostProcessingService getFilteringPostProcessingService()
    {
        return new FilteringPostProcessingService();
    }

    /**
     * Enlist other services on trip list services factory
     * 
     * @param request
     *            fare input
     */
    protected void enlistServices(DataMap request)
    {
        Settings settings = getSettings();

        FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(request);

        enlistCommonFaringServices(request, settings, flowSignature);

        enlistSpecificServices(settings);

        // Add the miles and cash post-processing if the entity is not pre-initialized
        if (!settings.isEntityPreInitialized())
        {
            // The miles and cash service is registered after the common and specific services.
            addPostProcessingService(new MilesAndCashPostProcessorService(request));
        }
    }

    /**
     * 
     * Enlist services specific to this Faring context
     * 
     * @param settings
     *            Faring settings
     */
    protected void enlistSpecificServices(Settings settings)
    {
        if (settings.isBuildingTripElementsFromFareCalc())
        {
            // In these cases, we need to rebuild journey segments from Fare Calc
            addPostProcessingService(new BuildTripElementService());
        }

        // Any one of the five flight-information settings enlists FlifoService.
        if (settings.doProcessMeal()
                        || settings.doProcessStopCities()
                        || settings.doProcessEticket()
                        || settings.doProcessTerminal() || settings.doProcessUnknownAirline())
        {
            // Add the flight information post-processing service
            addPostProcessingService(new FlifoService());
        }

        // Add the refund service
        addPostProcessingService(new RefundableService());

        if (settings.isFamilyPricerFlow())
        {
            addPostProcessingService(new FamilyPricerFareFamilyConditionsService());
        }

        if (settings.isFlexPricerCreationFlow())
        {
            addPostProcessingService(new FlexPricerFareFamilyConditionsService());
        }
    }

    /**
     * 
     * Add post processing services to FareContext service factory which are used in any Flow context
     * 
     * @param request
     *            fare request
     * @param settings
     *            faring settings
     * @param flowSignature
     *            the input flow signature
     */
    private void enlistCommonFaringServices(DataMap request, Settings settings, FlowSignature flowSignature)
    {
        // Redemption cost services are skipped in the ATC upgrade flow and when the flow is faring
        // for fare conditions.
        if (isRedemptionCostDisplayEnabled() && !settings.isATCUpgradeFlow()
                        && (flowSignature == null || !flowSignature.containsFeature(FlowSignature.FEATURE_FARING_FOR_FARE_CONDITION)))
        {
            if (!settings.isAwardFlow())
            {
                String fareRedemptionMode = settings.getFareRedemtionMode(getSiteContext());

                if ("FB".equals(fareRedemptionMode))
                {
                    // Add fare basis redemption miles calculation service
                    addPostProcessingService(new FareBasisMilesCalculationService());
                    // Only fare-basis redemption mode and the award flow add the miles redemption
                    // feature to the context's flow signature. The itinerary mode does not.
                    getFareContext().getFlowSignature().addFeature(FlowSignature.FEATURE_MILES_REDEMPTION);
                }
                else
                {
                    // Add itinerary redemption miles cost service
                    addPostProcessingService(new ItineraryMilesCostService());
                }
            }
            else
            {
                getFareContext().getFlowSignature().addFeature(FlowSignature.FEATURE_MILES_REDEMPTION);

            }

            if (settings.validateUserMilesForRedemption())
            {
                // Add user total miles balance validation service
                addPostProcessingService(new UserMilesValidationService());
            }
        }

        FlowSignature fs = getFareContext().getFlowSignature();

        // Check if the flow requires to validate restricted Redemption Cost
        if ((DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck(fs)
            || DispatcherTool.scheduleDrivenAwardWithPublishMilesFlowCheck(fs)
            || DispatcherTool.ticketChangerUpgradeFlowCheck(fs)) && FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FAR_VALID_REDEM_COST"))
        {
            // Add booking trip user total miles balance validation service
            addPostProcessingService(new UserMilesValidationService(UserMilesValidationService.ValidationType.BOOKING_TRIP_MILES));
        }
        else if (DispatcherTool.scheduleDrivenAwardWithPublishMilesTicketChangerFlowCheck(fs) &&
            FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FAR_VALID_REDEM_COST"))
        {
            // Add user total miles balance validation service for published miles
            addPostProcessingService(new UserMilesValidationService(UserMilesValidationService.ValidationType.PUBLISHED_MILES_REBOOKING));
        }

        // The on-hold service is left out only when all five conditions hold together.
        if (!(settings.isMasterPricerFlow()
               && settings.isFPRebookingFlow()
               && settings.isEVoucherFlow()
               && settings.isRebookFlow()
               && (getFareContext().getFlowSignature().getInitialProduct() == FlowSignature.INITIAL_PRODUCT_VALUEPRICER)))
        {
            addPostProcessingService(getOnHoldInformationServiceInstance());
        }
        addPostProcessingService(getPendingInformationServiceInstance());

        // The FareProgramOutputUpdatingService is added when fare programs exist in the request
        DataList pricingOptionsDL = request.getAsDataList("LIST_PRICING_OPTIONS");
        if (pricingOptionsDL != null)
        {
            for (int poIdx = 0; poIdx < pricingOptionsDL.size(); poIdx++)
            {
                DataMap pricingOptionsDM = pricingOptionsDL.getDataMapAt(poIdx);
                if (pricingOptionsDM.isThere("LIST_FARE_PROGRAM"))
                {
                    addPostProcessingService(new FareProgramOutputUpdatingService());
                    // Returning on the first match enlists FareProgramOutputUpdatingService at
                    // most once, however many pricing options carry fare programs. Nothing else in
                    // this method follows the loop.
                    return;
                }
            }
        }
    }

    /**
     * Check if we will compute the redemption cost
     * 
     * @return true if computation is requested false otherwise
     */
    protected boolean isRedemptionCostDisplayEnabled()
    {
        return getSettings().isMilesRedemptionEnabled() && FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FAR_DISP_REDEM_COST");
    }

    /**
     * Launch Decoding
     * 
     */
    protected void decode()
    {
        final FaringDecoding fareDecoding = new FaringDecoding(getFareContext().getDecodeCache(), getFareContext().settings());

        fareDecoding.decode(getSiteContext());
    }

    /**
     * 
     * @param fareRequest
     *            DataMap structure containing input data
     * @param tripList
     *            Resulting Trip List
     * @param itinerary
     *            The requested itinerary
     * @param singleModifiedBound
     *            Integer, bound when single modified mode, null otherwise
     * @param feeManager
     *            Mark up discount fee manager
     * @throws FareBaseException
     *             if an exception occurs
     * @throws SoldCabinException
     *             the sold cabin exception
     * @throws InvalidMarkupDiscountException
     *             if an exception occurs
     */
    protected void processCommands(final DataMap fareRequest, final TripList tripList, final Itinerary itinerary, final Integer singleModifiedBound, MarkupDiscountManager feeManager)
                    throws FareBaseException, SoldCabinException, InvalidMarkupDiscountException
    {

        if (s_logger.isInfoEnabled())
        {
            s_logger.info("processCommands(DataMap fareRequest, FareFactory factory, Integer singleModifiedBound, MarkupDiscountManager feeManager");
        }

        // Process upsell/downsell commands
        UpsellDownsellCheck upsellDownsellCheck = new UpsellDownsellCheck(getFareContext());
        // Update the requested segments if upsell or downsell flow
        upsellDownsellCheck.computeAndCheckSoldCabin(tripList);

        // Process trip check
        final CheckMinimumConnectingTime minimumConnectingTime = CheckMinimumConnectingTime.getInstanceOf();
        minimumConnectingTime.process(getFareContext(), itinerary);

        // Process pricing commands
        Pricing pricingImpl = price(fareRequest, tripList, null);

        if (feeManager != null)
        {
            // Processes the markup/discount application
            feeManager.process(tripList, fareRequest, getFareContext(), getDataMapBuilderContext(), pricingImpl);
        }

        if (tripList.isSaturneDiscountRequested())
        {
            CheckSaturneFareDiscountApplication checkSaturne = new CheckSaturneFareDiscountApplication();
            // Process checking on fare based discount
            checkSaturne.process(getFareContext(), tripList);
        }

        // update tripList with resident discount information from fareInput
        if (fareRequest.isThere("LIST_RESIDENT_DISCOUNT"))
        {

            tripList.setListResidentDiscount(fareRequest.getAsDataList("LIST_RESIDENT_DISCOUNT"));
            tripList.updateTripsWithResidentDiscountData();
        }

        if (fareRequest.isThere("LIST_DISCOUNT_CREDENTIALS"))
        {

            // When resident discounts go into the fare output, credentials are applied per trip.
            // Trips not fared at the requested passenger type are skipped, and tripIndex counts
            // every trip so the indexes stay aligned.
            boolean addResidentDiscountInFareOutput = isAddResidentDiscountInFareOutput();

            if (!addResidentDiscountInFareOutput)
            {
                tripList.setListDiscountCredentials(fareRequest.getAsDataList("LIST_DISCOUNT_CREDENTIALS"));
                tripList.updateTripsWithDiscountCredentials();
            }
            else
            {
                Iterator<Trip> itTrips = tripList.tripIterator();
                int tripIndex = 0;
                while (itTrips.hasNext())
                {

                    Trip aTrip = itTrips.next();
                    if (!aTrip.isNotFaredAtRequestedPassengerType())
                    {
                        tripList.setListDiscountCredentials(fareRequest.getAsDataList("LIST_DISCOUNT_CREDENTIALS"));
                        tripList.updateTripsWithDiscountCredentials(tripIndex);
                    }
                    tripIndex++;
                }

            }

            // Display the information that a resident discount has been applied.

            if (getFareContext().settings().getDisplayResidentDiscountWarning(ProcessFare.class, getSiteContext()))
            {
                // Add a display message into the errorList of the fare output
                ErrorList errorList = getFareContext().getErrorList();
                // The label comes from the first credential entry. Message parameters are attached
                // only when that label is non-empty.
                String discountLabel = fareRequest.getAsDataList("LIST_DISCOUNT_CREDENTIALS").getDataMapAt(0).getString("DISCOUNT_LABEL");

                DataMap errorMsgParams = null;
                if ((null != discountLabel) && (discountLabel.length() > 0))
                {
                    errorMsgParams = new DataMap();
                    errorMsgParams.put("REQUESTED_DISCOUNT", discountLabel);
                }
                String errorField = null;
                ListMessageHandler.addUserMessage(FareMessages.WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED, "Warning: At check-in, you will have to show that you are entitled to use the "
                                + discountLabel + " discount.", errorList, new Exception(), errorMsgParams);
            }
        }

        // PTC discount codes are applied after the resident and credential discounts.
        if (fareRequest.isThere("LIST_PTC_DISCOUNT_CODE"))
        {
            tripList.setListPTCDiscountCodes(fareRequest.getAsDataList("LIST_PTC_DISCOUNT_CODE"));
            tripList.updateTripsWithPTCDiscounts();
        }
    }

    /**
     * @return true if resident discounts are added in the fare output
     */
    protected boolean isAddResidentDiscountInFareOutput()
    {
        return getFareContext().settings().getAddResidentDiscountInFareOutputParam(ProcessFare.class, getSiteContext());
    }

    /**
     * Create the build of the currency converter
     * 
     * @return the correct currency converter
     */
    protected CurrencyConverterInterface createCurrencyConverter()
    {
        CurrencyConverterInterface currencyConverter;
        if (getSettings().isUnusedTicketWithATC())
        {
            currencyConverter = TicketChangerFareCurrencyConverter.getInstance();
        }
        else
        {
            currencyConverter = FareCurrencyConverter.getInstance();
        }
        return currencyConverter;
    }

    @Override
    protected void updateDataMapBuilderContext(final TripList tripList)
    {
        super.updateDataMapBuilderContext(tripList);

        getDataMapBuilderContext().addExchangeRate(tripList.getExchangeRate());

        if (getSettings().isUnusedTicketWithATC())
        {
            TripList bookedTripList = tripList.getBookedTripList();
            // In the unused-ticket ATC flow, the booked trip list's exchange rate is added as well
            // as the requested list's.
            getDataMapBuilderContext().addExchangeRate(bookedTripList.getExchangeRate());
        }
    }

    /**
     * Build the output data map for the corresponding tripList and context
     * 
     * @param tripList
     *            the trip list
     * @return the output data map
     */
    protected DataMap buildOutput(final TripList tripList)
    {

        final DataMap outputDataMap = buildOutputWithoutListMsg(tripList);

        ListMessageHandler.addListMessageAndStatusToDataMap(outputDataMap, getFareContext().getErrorList(), getFareContext().getSiteContext());
        return outputDataMap;
    }

    /**
     * Build the output data map without messages
     * 
     * @param tripList
     *            the trip list
     * @return the output data map
     */
    protected DataMap buildOutputWithoutListMsg(final TripList tripList)
    {
        // Get the fare data map builder context
        final DataMapBuilderContext dataMapBuilderContext = getDataMapBuilderContext();

        // set currency format
        dataMapBuilderContext.setCurrencyFormat(getFareContext().getCurrencyFormat());

        // Create the trip list dataMapBuilder
        final TripListDataMapBuilder dataMapBuilder = TripListFaringDataMapBuilder.getInstanceOf();
        return dataMapBuilder.build(tripList, dataMapBuilderContext);

    }

    /**
     * @param fareRequest
     *            fare request
     * @param siteContext
     *            site context
     * @param flowSignature
     *            fare flow signature
     * @return FareContextBuilder context builder
     */
    protected ContextBuilderInterface createFaringContextBuilder(DataMap fareRequest, SiteContext siteContext, FlowSignature flowSignature)
    {
        int creationMode = -1;

        // Transform the Integer creation mode into a primitif int creationMode
        final Integer creationModeFromRequest = fareRequest.getInteger("CREATION_MODE");

        // Set the primitive creation mode only if DataMap is correctly filled
        if (creationModeFromRequest != null)
        {
            // creationMode stays -1 when the request has no CREATION_MODE.
            creationMode = creationModeFromRequest;
        }

        // Retrieve ID attached to booking if any
        DataList externalIds = fareRequest.getAsDataList("EXTERNAL_ID");
        List<String> externalIdsList = null;
        // An absent or empty EXTERNAL_ID list leaves externalIdsList null rather than empty.
        if (externalIds != null && externalIds.size() > 0)
        {
            externalIdsList = new ArrayList<String>();
            for (int i = 0; i < externalIds.size(); i++)
            {
                externalIdsList.add(externalIds.getStringAt(i));
            }
        }

        // Check if is an unused tickets flow and if so create the associate context
        if (DispatcherTool.repriceUnusedTicketFlowCheck(flowSignature))
        {
            if (s_logger.isInfoEnabled())
            {
                s_logger.info("It is an unused ticket faring flow.");
            }
            // Unused-ticket repricing gets its own context builder. Every other flow gets a
            // FaringContextBuilder.
            return new UnusedTicketContextBuilder(siteContext, creationMode, flowSignature, externalIdsList);
        }
        else
        {// Default creation
            return new FaringContextBuilder(siteContext, creationMode, flowSignature, externalIdsList);
        }
    }

    protected void updateFareOutputFromFareInput(final DataMap outputDataMap, final DataMap fareRequest)
    {

        // We send it back to the calling application
        outputDataMap.put("CREATION_MODE", fareRequest.getInteger("CREATION_MODE"));

        // this flow signature could be update in FareContext
        FlowSignature fs = getFareContext().getFlowSignature();

        if (fs != null)
        {
            // The flow signature is echoed back only when at least one of its five parts is set.
            if (!(fs.getTransaction() == null && fs.getTransactionMode() == null && fs.getInitialProduct() == null && fs.getBookingType() == null && fs.getListFeature() == null))
            {
                // If a flow signature is available, we set it back to the output fare calculation
                DataMap flowSignatureDM = FlowSignatureDataMapBuilder.getInstanceOf().build(fs);
                outputDataMap.put("FLOW_SIGNATURE", flowSignatureDM);
            }
        }

    }

    /**
     * Pre-processing of the fare input common to all products
     * 
     * @param fareRequestDataMap
     *            Fare input
     * @param siteContext
     *            Symbol of site as declared
     * @param flowSignature
     *            flow signature
     */
    protected void preProcessDataMapIn(final DataMap fareRequestDataMap, final SiteContext siteContext, FlowSignature flowSignature)
    {

        // Complete and update discount credentials
        updateDiscountCredentials(fareRequestDataMap, siteContext);

        // Remove Validating Carrier for MultiFaring
        removeValidatingCarrierForMultipleFare(fareRequestDataMap, siteContext, flowSignature);

        // ATC FlEX Flow
        TicketChangerUtility.updateFlownSegmentFromBookedTrip(fareRequestDataMap.getDataMap("BOOKED_TRIP"), fareRequestDataMap.getAsDataList("LIST_ELEMENT_UPDATE"),
                        fareRequestDataMap.getAsDataList("LIST_ITINERARY"), flowSignature);

        // Rebooking flow
        if (flowSignature != null && flowSignature.getBookingType() != null
                        && flowSignature.getBookingType().intValue() == FlowSignature.BOOKING_TYPE_REBOOKING.intValue())
        {
            TicketChangerUtility.addBoundToSegmentMapping(fareRequestDataMap);
        }

        // Filter and adjust fare programs in the fare request
        updateFareProgramData(fareRequestDataMap, siteContext);

        // Hybrid carrier information is updated last, after the fare programs.
        updateHybridCarrierInformation(fareRequestDataMap, siteContext);
    }

    private void updateFareProgramData(final DataMap fareRequestDataMap, final SiteContext siteContext)
    {
        DataList pricingOptionsDL = fareRequestDataMap.getAsDataList("LIST_PRICING_OPTIONS");
        if (pricingOptionsDL != null)
        {
            for (int poIdx = 0; poIdx < pricingOptionsDL.size(); poIdx++)
            {
                DataMap pricingOptionsDM = pricingOptionsDL.getDataMapAt(poIdx);
                DataList fareProgramDL = pricingOptionsDM.getAsDataList("LIST_FARE_PROGRAM");
                if (fareProgramDL != null)
                {
                    for (int fpIdx = 0; fpIdx < fareProgramDL.size(); fpIdx++)
                    {
                        DataMap fareProgramDM = fareProgramDL.getDataMapAt(fpIdx);
                        FareProgramHandler.updateFareProgramDefinitionDataMap(siteContext, fareProgramDM);
                    }
                }
            }
        }
    }

    private void updateDiscountCredentials(final DataMap fareRequestDataMap, final SiteContext siteContext)
    {
        boolean supportDiscountsRequiringCredentials = areDiscountsWithCredentialsSupported(siteContext);
        boolean allowCredentialsCompletion = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_FAKE_DISC_CRED"));

        // Fake credentials are filled in before the update, and only when the site both supports
        // credential discounts and allows completion. The update runs whenever support is on.
        if (supportDiscountsRequiringCredentials)
        {
            if (allowCredentialsCompletion)
            {
                FareDiscountTools.fillDiscountCredentials(fareRequestDataMap, siteContext);
            }
            FareDiscountTools.updateDiscountCredentials(fareRequestDataMap, siteContext);
        }
    }

    private boolean areDiscountsWithCredentialsSupported(final SiteContext siteContext)
    {
        boolean allowSpanishResidentDiscount = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_SPAN_RES_DISC"));
        boolean allowFamiliaNumerosaDiscount = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_FAMILIA_DISC"));
        boolean areResidentDiscountsActivated = areResidentDiscountsActivated(siteContext);

        return allowSpanishResidentDiscount || allowFamiliaNumerosaDiscount || areResidentDiscountsActivated;
    }

    private static boolean areResidentDiscountsActivated(SiteContext siteContext)
    {
        try
        {
            DataList dlActivatedResidentDiscounts = FareDatabaseHandler.getList(siteContext, "SITE_RESIDENT_DISCOUNT_CAT");
            // A null or empty category list means resident discounts are off. A missing entry is
            // logged and also gives false.
            return dlActivatedResidentDiscounts == null ? false : dlActivatedResidentDiscounts.size() > 0;
        }
        catch (MissingResourceException e)
        {
            String msg = "Message [ Failed to retrieve entity " + "SITE_RESIDENT_DISCOUNT_CAT" + " from cache. Please check your datasource. ]";
            String submodule = "Airshopper Legacy in class com.dalrotia.ocg.standard.business.fare.ProcessFare";
            FunctionalLogger.log(ProcessFare.class, 7, submodule, 0, msg);

        }

        return false;
    }

    /**
     * Remove Validating Carrier in Fare Input if Multiple Fare flow
     * 
     * @param fareRequest
     *            fare request
     * @param siteContext
     *            site context
     * @param flowSignature
     *            Flow signature in input
     * 
     */
    private void removeValidatingCarrierForMultipleFare(final DataMap fareRequest, final SiteContext siteContext, FlowSignature flowSignature)
    {
        if (isMultipleFareFlow(flowSignature))
        {
            // In the multiple-fare flow, validating carriers are removed both at the top level and
            // from every price-by-input entry.
            fareRequest.remove("LIST_VALIDATING_CARRIER");
            DataList listPriceByInput = fareRequest.getDataList("LIST_PRICE_BY_INPUT");
            if (null != listPriceByInput)
            {
                for (Object current : listPriceByInput)
                {
                    DataMap dataMap = (DataMap) current;
                    dataMap.remove("VALIDATING_CARRIER");
                }
            }
        }
    }

    /**
     * Check if Multiple Fare flow
     * 
     * @param flowSignature
     *            flow signature in input
     * @return true if the multiple fare feature has been set in flowSignature
     */
    private boolean isMultipleFareFlow(FlowSignature flowSignature)
    {
        return (null != flowSignature) && flowSignature.containsFeature(FlowSignature.FEATURE_MULTIPLE_FARE);
    }

    /**
     * Pre-processing of the pricing input common to all products
     * 
     * @param pricingInput
     *            pricing input
     * @param siteContext
     *            Symbol of site as declared
     */
    protected void preProcessObjectModelIn(final PricingInput pricingInput, final SiteContext siteContext)
    {
        // If activated then complete discount credentials
        if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_SPAN_RES_DISC"))
        {
            FareDiscountTools.fillDiscountCredentials(pricingInput, siteContext);
        }
    }

    /**
     * @param exception
     *            Fare exception raised in original context
     * @param logFunctional
     *            True if to be logged in functional level, false otherwise
     * @param isDisplayOfSublocalizedErrorEnabled
     *            True if sub-localized errors are allowed
     * @return ErrorList built from exception
     */
    protected ErrorList handleFareBaseException(final FareBaseException exception, final boolean logFunctional, boolean isDisplayOfSublocalizedErrorEnabled)
    {
        FlowSignature flowSignature = null;
        if (null != getFareContext())
        {
            flowSignature = getFareContext().getFlowSignature();
        }

        logFareBaseException(this, s_logger, exception, flowSignature);

        // The context's error list is reused when there is one, so messages added before the
        // exception are kept. A fresh list is used only when no context exists yet.
        ErrorList errorList = (getFareContext() != null && getFareContext().getErrorList() != null) ? getFareContext().getErrorList() : new ErrorList();

        ListMessageHandler.addUserMessageFromException(errorList, exception, isDisplayOfSublocalizedErrorEnabled);

        return errorList;
    }

    /**
     * Checks Trip List in order to know if validating carriers were used to faring
     * 
     * @param tripList
     *            TripList to check
     * @return Boolean true if it was indeed faring with specified validating carriers
     */
    private boolean isFaringDoneWithValidatingCarrier(TripList tripList)
    {
        boolean hasValidatingCarrier = false;
        FareCommandsCommon fareCommandsImpl = tripList.getFareCommandsImplementation();
        if (fareCommandsImpl != null)
        {
            hasValidatingCarrier = fareCommandsImpl.hasValidatingCarrier();
        }
        return hasValidatingCarrier;
    }

    /**
     * Checking if partial refund is requested
     */
    private boolean isPartialRefundFlow()
    {
        boolean isPartialRefundFlow = false;

        FlowSignature flowSignature = null;
        if (null != getFareContext())
        {
            flowSignature = getFareContext().getFlowSignature();

            if (flowSignature != null && flowSignature.containsFeature(FlowSignature.FEATURE_PARTIAL_REFUND))
            {
                isPartialRefundFlow = true;

            }
        }
        return isPartialRefundFlow;
    }

    /**
     * Checking if disruption is requested
     */
    private boolean isDisruptionFlow()
    {
        boolean isDisruption = false;

        FlowSignature flowSignature = null;
        if (null != getFareContext())
        {
            flowSignature = getFareContext().getFlowSignature();

            // An involuntary change booking type marks the disruption flow, which skips segment id
            // assignment.
            if (flowSignature != null && flowSignature.getBookingType() != null && FlowSignature.BOOKING_TYPE_INVOLUNTARY_CHANGE.equals(flowSignature.getBookingType()))
            {
                isDisruption = true;

            }
        }
        return isDisruption;
    }

    /**
     * Checking if partial pricing for OB fees is requested
     */
    private boolean isPartialPricingForOBFees()
    {
        boolean isPartialPricingForOBFees = false;

        FlowSignature flowSignature = null;
        if (null != getFareContext())
        {
            flowSignature = getFareContext().getFlowSignature();

            if (flowSignature != null && flowSignature.containsFeature(FlowSignature.FEATURE_PARTIAL_PRICING_FOR_OB_FEES))
            {
                isPartialPricingForOBFees = true;

            }
        }
        return isPartialPricingForOBFees;
    }

    /**
     * Remove Validating Carriers from TripList
     * 
     * @param tripList
     *            TripList where validating carrier must be removed
     */
    private void removeValidatingCarriersFromTriplist(TripList tripList)
    {
        int nbOfTrips = tripList.getNumberOfTrips();
        for (int tripIdx = 0; tripIdx < nbOfTrips; tripIdx++)
        {
            Trip trip = tripList.getTripAt(tripIdx);
            // Only trips are cleared. Trip elements keep their validating carrier.
            trip.setValidatingCarrier(null);
        }
    }

    /**
     * Checks that the all inclusive feature is compatible with the configuration
     * 
     */
    void checkConfigAllInclusive(FareContext fareContext) throws FareBaseException
    {
        SiteContext siteContext = fareContext.getSiteContext();
        // if taxes in miles then no all inclusive
        if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_TAX_IN_MILES"))
        {

            throw new FareFunctionalException(FareMessages.NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU,
                            "[INVALID CONFIGURATION] >> All Inclusive feature is not supported by Interactive Redemption Pricing, but is activated in configuration.<< ",
                            new EventLogItem(7, "DATACHECK"));

        }
    }

    protected OnHoldInformationService getOnHoldInformationServiceInstance()
    {
        return OnHoldInformationService.getInstance();
    }

    protected PendingInformationService getPendingInformationServiceInstance()
    {
        return PendingInformationService.getInstance();

    }

}
