package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.jcp.business.datetime.DateTimeConverterService;
import com.dalrotia.jcp.business.datetime.DateTimeConverterServiceInterface;
import com.dalrotia.jcp.business.datetime.DateTimeException;
import com.dalrotia.jcp.business.datetime.DateTimeRequest;
import com.dalrotia.jcp.business.datetime.DateTimeResult;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.FlexPricerMiniRulesProcess;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.FictitiousRecommendationException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.SimpleLocationDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DestinationTravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.DisplayPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MinMaxRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.farecache.configuration.FareCacheSettings;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.init.SpanishDiscountsAvailRequestUpdater;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.standard.business.farecommon.service.FareCacheService;
import com.dalrotia.ocg.standard.business.farecommon.sort.Sort;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FlowSignatureDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.award.AwardMilesCatalogRetriever;
import com.dalrotia.ocg.standard.business.flexpricer.award.MilesAndCashPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.award.MilesSetterFactory;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.services.AvailUserMilesValidationService;
import com.dalrotia.ocg.standard.business.flexpricer.backup.BackupInterface;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.RequestBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.AffinityDiscrepancyInfoDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.DestinationDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.ElementDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FareShopperDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FindMoreFlightsDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.SearchDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.cache.CacheFP;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.common.Flow;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsgHandler;
import com.dalrotia.ocg.standard.business.flexpricer.common.State;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCall;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCallException;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContextBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerDataMapBuilderContext;
import com.dalrotia.ocg.standard.business.flexpricer.currencyconverter.CurrencyConverter;
import com.dalrotia.ocg.standard.business.flexpricer.datacheck.FlexPricerInputCheck;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;
import com.dalrotia.ocg.standard.business.flexpricer.ejb.RecommendationSelection;
import com.dalrotia.ocg.standard.business.flexpricer.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.flexpricer.feemanagement.ServiceFeeManager;
import com.dalrotia.ocg.standard.business.flexpricer.filter.FilterProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.builders.FindMoreFlightsEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck.FindMoreFlightsInputCheck;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.PromotionFaresPostProcess;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.TPTPCDictionaryMappingPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.affinity.FlexPricerFromAffinityDiscrepancyChecker;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.certificate.FilterPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.discount.FamiliaNumerosaDiscountProposer;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.discount.SpanishResidentDiscountProposer;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.emptycell.EmptyCellPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat.LastSeatAvailabiltyPP;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.recommendation.UselessRecommendationPostProcess;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.tptpc.TravelPassPostProcess;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.FlightDetailsExtractor;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.RecommendationAsDataMap;
import com.dalrotia.ocg.standard.business.flexpricer.sort.FlexPricerSort;
import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.postprocessor.TicketChangerFictitiousFlightsFilterPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.util.FlexPricerUtils;
import com.dalrotia.ocg.standard.business.profileservices.utils.IExternalService;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * Business component fare: business process entry point.
 */
public class ProcessFlexPricer extends com.dalrotia.ocg.standard.business.farecommon.Process implements BusinessNFS,
        Serializable {

    private static final Logger s_logger = LoggerFactory.getLogger(ProcessFlexPricer.class);

    private static final String DATETIME_CONVERTER_SERVICE = "DateTimeConverterService";

    /**
     * Flexpricer context for global objects.
     */
    private transient FlexPricerContext m_flexPricerContext = null;

    /**
     * Flexpricer context builder.
     */
    private transient FlexPricerContextBuilder m_flexPricerContextBuilder = null;

    /**
     * Flexpricer datamap builder context for global objects.
     */
    private transient FlexPricerDataMapBuilderContext m_flexPricerDataMapBuilderContext = null;

    /**
     * Flexpricer internal cache.
     */
    private CacheFP m_cache = null;

    /**
     * FlexPricer low-level cache wrapper.
     */
    private FlexPricerResponseCache m_lowLevelCacheWrapper = null;

    /**
     * Current process state.
     */
    private State m_state = null;

    // post processors
    private List<FareShopperPostProcessor> m_FareShopperPostProcessors;

    /**
     * Constructor for externalization.
     */
    ProcessFlexPricer() {

    }

    /**
     * Default constructor ProcessFlexPricer.
     * 
     * @param siteContext
     *            site context
     */
    public ProcessFlexPricer(SiteContext siteContext) {
        // Only this constructor creates the state and both caches; the externalization constructor
        // leaves them null.
        m_state = new State();
        m_cache = new CacheFP();
        m_lowLevelCacheWrapper = FlexPricerResponseCache.createFlexPricerResponseCache(siteContext);
    }

    /**
     * method to execute in the first place
     * 
     * @param siteContext
     *            site context
     * @param request
     *            Input dictionary
     */
    public void initialize(SiteContext siteContext, final DataMap request) {

        // REFRESH is honoured before restoring cached data, so a purge takes effect for this call.
        if (request != null) {
            purgeCacheMembers(request.getInteger("REFRESH"));
        }
        // Contexts are rebuilt after the cache is restored, because they are transient and not
        // kept across serialization.
        restoreCachedData(siteContext);
        initializeContextsFromDmIn(siteContext, request);
    }

    /**
     * Basic contexts initialization.
     * 
     * @param siteContext
     *            Site context object to be put in the context
     * @param request
     *            Input dictionary
     */
    private void initializeContextsFromDmIn(final SiteContext siteContext, final DataMap request) {

        // Stays null when EXTERNAL_ID is absent or empty, never an empty list.
        List<String> externalIdsList = null;
        if (request != null) {
            DataList externalIds = request.getAsDataList("EXTERNAL_ID");
            if (externalIds != null && externalIds.size() > 0) {
                externalIdsList = new ArrayList<String>();
                for (int i = 0; i < externalIds.size(); i++) {
                    externalIdsList.add(externalIds.getStringAt(i));
                }
            }
        }

        // Adding feature 'One-way combinable' back to program's flow signature
        FlowSignature flowSignature = createFlowSignature(request);
        // Falls back to the flow signature of the current fare context when the request does not
        // provide one.
        if (flowSignature == null) {
            flowSignature = getFareContext() != null ? getFareContext().getFlowSignature() : null;
        }

        if (request != null && flowSignature != null) {
            final String pricingType = request.getString("PRICING_TYPE");
            // PRICING_TYPE C, ignoring case, adds the one-way combinable feature before the
            // signature is written back into the request.
            if (pricingType != null && "C".equalsIgnoreCase(pricingType)) {
                flowSignature.addFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE);
            }

            // Putting flow signature in request in case the request need to be sent elsewhere

            request.put("FLOW_SIGNATURE", flowSignature.toDataMap());
        }

        // CREATION_MODE defaults to 0 when the request is null, empty or lacks the key.
        int creationMode = 0;
        if (request != null && !request.isEmpty()) {
            final Integer creationModeInteger = request.getInteger("CREATION_MODE");
            if (creationModeInteger != null) {
                creationMode = creationModeInteger.intValue();
            }
        }

        initializeContexts(siteContext, flowSignature, creationMode, externalIdsList);
    }

    /**
     * Basic contexts initialization.
     * 
     * @param siteContext
     *            Site context object to be put in the context
     * @param flowSignature
     *            Flow signature
     * @param creationMode
     *            creation mode value
     * @param externalIdsList
     *            external Ids corresponding to the flow/program
     */
    public void initializeContexts(SiteContext siteContext, FlowSignature flowSignature, int creationMode,
            List<String> externalIdsList) {
        // Both contexts come from this builder, which must be created first. The same builder is
        // reused later to create data map builder contexts.
        m_flexPricerContextBuilder = new FlexPricerContextBuilder(siteContext, m_state, m_lowLevelCacheWrapper,
                externalIdsList, flowSignature, creationMode);
        m_flexPricerContext = (FlexPricerContext) m_flexPricerContextBuilder.createFareContext();
        m_flexPricerDataMapBuilderContext = (FlexPricerDataMapBuilderContext) m_flexPricerContextBuilder
                .createDataMapBuilderContext();
        // After this, getFareContext and getFlexPricerContext return the same object as
        // m_flexPricerContext.
        setSiteContext(siteContext);
        setFareContext(m_flexPricerContext);
    }

    /**
     * purge internal cache members.
     * 
     * @param refreshFromRequest
     *            defines how much level of cache has to be cleaned <br />
     *            possible Cache Levels:
     *            <UL>
     *            <LI>0 means "clear the CPG"</LI>
     *            </UL>
     */
    private void purgeCacheMembers(Integer refreshFromRequest) {
        if (refreshFromRequest != null) {
            int refresh = refreshFromRequest;
            // switch => specific Cache Level can now be easily implemented
            switch (refresh) {
                // Only level 0 is known: it clears both the internal cache and the low-level
                // response cache.
                case 0:
                    m_cache.clear();
                    m_lowLevelCacheWrapper.clear();
                    break;
                // Any other level is logged and ignored; both caches are left as they are.
                default:
                    s_logger.warn("Unexpected 'REFRESH' value received from the input: '" + refresh + "'");
                    break;
            }
        }
    }

    public void restoreCachedData(SiteContext siteContext) {
        m_cache.restore();
    }

    private void storeCachedData() {
        m_cache.store();
    }

    /**
     * Terminate the session.
     */
    public void exit() {
        // Contexts are dropped and only the cache is stored; initialize must run again before
        // another process call.
        m_flexPricerContext = null;
        m_flexPricerContextBuilder = null;
        m_flexPricerDataMapBuilderContext = null;
        storeCachedData();
    }

    public FareShopper getEntity() {
        return m_cache.entity();
    }

    public void updateCachedEntity(FareShopper fareShopper) {
        m_cache.update(fareShopper);
    }

    /**
     * Convert trip type.
     * 
     * @param request
     *            Input dictionary
     */
    @Deprecated
    public static void convertTripType(final DataMap request) {
        final DataList listDestination = request.getAsDataList("LIST_DESTINATION");
        final String tripType = request.getString("TRIP_TYPE");
        int numberOfElement = 0;

        if (listDestination != null) {
            numberOfElement = listDestination.size();
            // A multi-destination trip type with exactly one destination is rewritten as O; other
            // trip types and counts are left unchanged.
            if ((numberOfElement == 1) && (tripType != null) && tripType.equals("M")) {
                request.put("TRIP_TYPE", "O");
            }
        }
    }

    /**
     * Retrieve the destination list from the previous calendar before cleaning up the cache.
     * 
     * @param cachedEntity
     *            cached FareShopper
     * @param request
     *            Input dictionary
     */
    private void retrieveDestinationsFromPreviousCalendar(final FareShopper cachedEntity, final DataMap request) {

        if (cachedEntity != null) {
            final int size = cachedEntity.getNumberOfPanels();
            // Runs only when the entity has panels. Then SUBS_LIST_DESTINATION is always written,
            // even as an empty list when no panel has type 2.
            if (size > 0) {
                final DataList listDestination = new DataList();
                for (FareShopper.PanelIterator panelIter = cachedEntity.iterator(); panelIter.hasNext();) {
                    final Panel panel = panelIter.next();
                    // Only panels of type 2 contribute destinations.
                    if (panel != null && panel.getType() == 2) {
                        final Search search = panel.getSearchInfo();
                        DataMapBuilderInterface destinationDataMapBuilder = null;
                        if (search != null) {
                            destinationDataMapBuilder = DestinationDataMapBuilder.getInstanceOf();
                            for (Search.DestinationIterator destIter = search.destinationIterator(); destIter
                                    .hasNext();) {
                                // A fresh builder context is created for every destination.
                                DataMapBuilderContext dataMapBuilderContext = m_flexPricerContextBuilder
                                        .createDataMapBuilderContext();
                                final DataMap destinationDataMap = destinationDataMapBuilder.build(destIter.next(),
                                        dataMapBuilderContext);
                                listDestination.add(destinationDataMap);
                            }
                        }
                    }
                }
                request.put("SUBS_LIST_DESTINATION", listDestination);
            }
        }
    }

    /**
     * Get best price from LowFare Find More.
     * 
     * @param request
     *            Request Datamap (Input dictionary)
     * @return Response Datamap (Output dictionary)
     */
    public DataMap processFMFAvailability(final DataMap request) {
        DataMap FMFResponseDM = new DataMap();
        boolean hasError = true;
        try {

            // move cached destinations to submitted to be able to display request.
            retrieveDestinationsFromPreviousCalendar(m_cache.entity(), request);

            // The cached entity's itinerary search is required to check FMF input; a null is
            // turned into a runtime exception, which reaches the generic catch below.
            Search itinerarysearch = m_cache.entity().getItinerarySearchData();
            if (itinerarysearch == null) {
                throw new RuntimeException("Itinerary Search Data is NULL !");
            }
            final FindMoreFlightsInputCheck FMFAvailabilityInputCheck = new FindMoreFlightsInputCheck(request,
                    m_flexPricerContext, itinerarysearch);

            // Check input
            final boolean isAvailabilityInputValid = FMFAvailabilityInputCheck.doCheck(request,
                    m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext(), FMFResponseDM);

            // Unlike the availability flow, the FMF flow keeps the cache whenever a response map
            // exists, including the error response built just below for a null result.
            if (isAvailabilityInputValid) { // correct DM
                enlistFareShopperPostProcessors(request);

                FMFResponseDM = doFindMoreFlightsAvailability(request);
                if (FMFResponseDM == null) {
                    FMFResponseDM = buildFlexPricerErrorResponseDM();
                    addInitialAndPreviousRecommendationToFlexPricerErrorResponseDM(m_cache.entity(), FMFResponseDM);
                }

                if (FMFResponseDM != null) {
                    // no need to clean cache
                    hasError = false;
                }
            } else { // wrong DM
                s_logger.warn("Wrong FMF input datamap !");
                ListMessageHandler.addListMessageAndStatusToDataMap(FMFResponseDM, m_flexPricerContext.getErrorList(),
                        m_flexPricerContext.getSiteContext());
            }
        } catch (FareFunctionalException fareFunctionalException) {
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fareFunctionalException);
            final ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            FMFResponseDM = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (FareBaseException fareBaseException) {
            s_logger.error("Runtime exception in process method", fareBaseException);
            // For other fare errors with a cached entity, the FMF response is rebuilt from that
            // entity together with the exception. Without an entity, only a generic business error
            // is returned.
            if (m_cache.entity() != null) {
                DataMapBuilderContext dataMapBuilderContext = m_flexPricerContextBuilder
                        .createDataMapBuilderContext();
                final FindMoreFlightsDataMapBuilder FMFDMBuilder = (FindMoreFlightsDataMapBuilder) FindMoreFlightsDataMapBuilder
                        .getInstanceOf();

                FMFResponseDM = FMFDMBuilder.build(m_cache.entity(), dataMapBuilderContext,
                        fareBaseException, m_flexPricerContext.getSiteContext());

            } else {
                s_logger.error("No Entity to get FMF Previous / Initial Reco from", fareBaseException);
                ErrorList errorList = new ErrorList();
                ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                        "Runtime exception in process method", errorList);
                FMFResponseDM = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
            }
        } catch (Exception exception) {
            s_logger.error("Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            FMFResponseDM = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        // Any path that did not clear hasError, including every exception path, drops the cached
        // entity.
        if (hasError) {
            m_cache.clear();
        }
        addFlowSignatureToDataMapOutput(FMFResponseDM);
        logDataMapOutput(FMFResponseDM);
        return FMFResponseDM;
    }

    /**
     * Get best price.
     * 
     * @param request
     *            Request Datamap (Input dictionary)
     * @return Response Datamap (Output dictionary)
     */
    @Override
    public DataMap processFlexPricerAvailability(final DataMap request) {
        DataMap flexPricerResponseDM = new DataMap();
        boolean hasError = true;
        try {

            // Rejects unsupported award pricer configurations before any request mutation or cache
            // access.
            checkConfig(getSettings(), getSiteContext());

            // move cached destinations to submitted to be able to display request.
            retrieveDestinationsFromPreviousCalendar(m_cache.entity(), request);

            // The check object is created here, but doCheck runs only after the ticket changer and
            // Spanish discount updates. So it validates the request as modified below.
            final FlexPricerInputCheck flexPricerAvailabilityInputCheck = new FlexPricerInputCheck(request,
                    m_flexPricerContext);

            DataMap bookedTrip = request.getDataMap("BOOKED_TRIP");
            // In ticket changer flows the request travellers are replaced by those of the booked
            // trip before the input check runs, so the check validates the booked travellers.
            if (m_flexPricerContext.settings().isTicketChangerFlow() && (bookedTrip != null)) {
                DataList bookedListTraveller = bookedTrip.getAsDataList("LIST_TRAVELLER");
                request.remove("LIST_TRAVELLER");
                request.put("LIST_TRAVELLER", bookedListTraveller);

                String tripType = request.getString("TRIP_TYPE");
                DataList rebookListDestination = request.getAsDataList("LIST_DESTINATION");
                DataList bookedTripListItinerary = bookedTrip.getAsDataList("LIST_ITINERARY");

                // same treatment that Fare Calendar to manage the rebook dates
                if ((tripType != null) && (rebookListDestination != null) && (bookedTripListItinerary != null)
                        && !tripType.equals("O")) {
                    // Bound 0 is outbound and bound 1 inbound. Any trip type other than O is
                    // assumed to provide at least two destinations and two booked itinerary
                    // elements.
                    boolean outboundModified = false;
                    boolean inboundModified = false;

                    // A bound not flagged for modification keeps the departure date of the first
                    // segment of the matching booked element. A null booked date leaves the
                    // requested date unchanged.
                    outboundModified = rebookListDestination.getDataMapAt(0).getBool("BOUND_TO_MODIFY");
                    inboundModified = rebookListDestination.getDataMapAt(1).getBool("BOUND_TO_MODIFY");
                    if (!outboundModified) {
                        Date bookedTripList_B_DATE = null;
                        bookedTripList_B_DATE = bookedTripListItinerary.getDataMapAt(0).getDataMap("ELEMENT")
                                .getAsDataList("LIST_SEGMENT").getDataMapAt(0).getDate("B_DATE");
                        if (bookedTripList_B_DATE != null) {
                            rebookListDestination.getDataMapAt(0).put("B_DATE", bookedTripList_B_DATE);
                        }
                    }
                    if (!inboundModified) {
                        Date bookedTripList_B_DATE = null;
                        bookedTripList_B_DATE = bookedTripListItinerary.getDataMapAt(1).getDataMap("ELEMENT")
                                .getAsDataList("LIST_SEGMENT").getDataMapAt(0).getDate("B_DATE");
                        if (bookedTripList_B_DATE != null) {
                            rebookListDestination.getDataMapAt(1).put("B_DATE", bookedTripList_B_DATE);
                        }
                    }
                }
            }

            // Spanish discounts are written into the request before the input check, so the check
            // also covers them.
            if (FareDatabaseHandler.isSpanishDiscountAtShoppingAllowed(m_flexPricerContext.getSiteContext())) {
                updateRequestWithSpanishDiscounts(request);
            }

            // Check input
            final boolean isAvailabilityInputValid = flexPricerAvailabilityInputCheck.doCheck(request,
                    m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext(), flexPricerResponseDM);

            if (isAvailabilityInputValid) { // correct DM
                // The data check output is merged into the request before the post processors are
                // enlisted, because some enlist conditions read request keys.
                updateRequestFromDataCheckOutput(request, flexPricerResponseDM);

                enlistFareShopperPostProcessors(request);

                flexPricerResponseDM = doFlexPricerAvailability(request);
                // A null result means the queries reported a problem. The error response is built
                // from the context error list, and hasError stays true so the cache is cleared.
                if (flexPricerResponseDM == null) {
                    flexPricerResponseDM = buildFlexPricerErrorResponseDM();
                } else {
                    // no need to clean cache
                    hasError = false;
                }
            } else { // wrong DM
                s_logger.warn("Wrong fare ejb input datamap !");
                ListMessageHandler.addListMessageAndStatusToDataMap(flexPricerResponseDM,
                        m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext());
            }
        } catch (FictitiousRecommendationException fictitiousRecommendationException) {
            // A fictitious recommendation is only logged. No message is added, and the response
            // keeps whatever it held when the exception was thrown.
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fictitiousRecommendationException);
        } catch (FareFunctionalException fareFunctionalException) {
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fareFunctionalException);
            final ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            if (m_flexPricerContext.settings().isBackupToATCScheduleAllowed()) {
                FlexPricerUtils.addBackupToScheduleWarning(errorList);
            }
            flexPricerResponseDM = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (FareBaseException fareBaseException) {
            s_logger.error("FareBaseException in process method", fareBaseException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            flexPricerResponseDM = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (Exception exception) {
            s_logger.error("Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            flexPricerResponseDM = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        if (hasError) {
            m_cache.clear();
        }
        addFlowSignatureToDataMapOutput(flexPricerResponseDM);
        logDataMapOutput(flexPricerResponseDM);
        return flexPricerResponseDM;
    }

    /**
     * Adds the initial/previous recommendations and the search data of the entity to an error response.
     * 
     * @param entity
     * @param flexPricerErrorResponseDM
     */
    private void addInitialAndPreviousRecommendationToFlexPricerErrorResponseDM(FareShopper entity,
            DataMap flexPricerErrorResponseDM) {
        int noRecoFoundUserMessageId = ErrorsHashMap.getErrorDescriptor(FlexPricerMessages.NO_RECO_FOUND_API)
                .getUserErrorCode();

        // The previous and initial FMF recommendations are added only when the error list holds
        // the no-recommendation message. Search data is attached whenever the entity has an
        // itinerary search.
        if (m_flexPricerContext.getErrorList().isThere(noRecoFoundUserMessageId)) {
            final DataMapBuilderInterface builder = FindMoreFlightsDataMapBuilder.getInstanceOf();
            flexPricerErrorResponseDM.putAll(builder.build(entity, m_flexPricerDataMapBuilderContext));
        }

        Search search = entity.getItinerarySearchData();
        if (search != null) {
            final DataMapBuilderInterface searchDataMapBuilder = SearchDataMapBuilder.getInstanceOf();
            flexPricerErrorResponseDM.put("SEARCH_DATA", searchDataMapBuilder.build(search,
                    m_flexPricerDataMapBuilderContext));
        }
    }

    /**
     * Method handling different verification before adding traces into the error list.
     * 
     */
    private DataMap buildFlexPricerErrorResponseDM() {
        // The backup-to-schedule warning is added only when the site allows it and a
        // no-recommendation message is already in the error list.
        if (m_flexPricerContext.settings().isBackupToATCScheduleAllowed()) {
            int noRecoFoundUserMessageId = ErrorsHashMap.getErrorDescriptor(FlexPricerMessages.NO_RECO_FOUND_API)
                    .getUserErrorCode();
            if (m_flexPricerContext.getErrorList().isThere(noRecoFoundUserMessageId)) {
                FlexPricerUtils.addBackupToScheduleWarning(m_flexPricerContext.getErrorList());
            }
        }
        DataMap flexPricerErrorResponseDM = ListMessageHandler.computeListMessageWithStatus(
                m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext());
        FareShopper fareShopperEntity = m_cache.entity();
        // Affinity discrepancy details from the cached entity are attached even to an error
        // response.
        if (fareShopperEntity != null && fareShopperEntity.getAffinityDiscrepancyInfo() != null) {
            DataMapBuilderContext dataMapBuilderContext = m_flexPricerContextBuilder.createDataMapBuilderContext();
            final DataMapBuilderInterface affinityDiscrepancyInfoDataMapBuilder = AffinityDiscrepancyInfoDataMapBuilder
                    .getInstanceOf();
            DataMap affinityDiscrepancyDM = affinityDiscrepancyInfoDataMapBuilder.build(
                    fareShopperEntity.getAffinityDiscrepancyInfo(), dataMapBuilderContext);
            flexPricerErrorResponseDM.put("AFFINITY_DISCREPANCY", affinityDiscrepancyDM);
        }
        return flexPricerErrorResponseDM;
    }

    /**
     * Updates FlexPricer's entry request by adding information related to Spanish Discounts.
     * 
     * @param request
     *            Input dictionary
     */
    private void updateRequestWithSpanishDiscounts(DataMap request) {
        new SpanishDiscountsAvailRequestUpdater(request, m_flexPricerContext.getSiteContext(),
                m_flexPricerContext.getErrorList()).updateRequestWithSpanishPTCDiscounts();
    }

    /**
     * Updates the request with the output of the data check.
     * 
     * @param request
     * @param flexPricerResponseDM
     */
    private void updateRequestFromDataCheckOutput(final DataMap request, final DataMap flexPricerResponseDM) {
        new RequestUpdater(flexPricerResponseDM).update(request);
    }

    /**
     * Enlist to the FareShopper entity post processors.
     * 
     * @param request
     * @throws FareBaseException
     */
    private void enlistFareShopperPostProcessors(final DataMap request) throws FareBaseException {
        // The list is rebuilt on every availability call, replacing the processors of the previous
        // call. Processors run in the order they are added here, so markup/discount runs before
        // filtering and the service fee runs after all the discount and TPTPC processors.
        m_FareShopperPostProcessors = new ArrayList<FareShopperPostProcessor>();
        Settings settings = getFareContext().settings();
        // Markup/Discount
        addFareShopperPostProcessor(new MarkupDiscountManager(getFlexPricerContext()));
        // Handle filter out
        addFareShopperPostProcessor(new FilterPostProcessor());
        // Miles
        if (settings.isFlexPricerMilesCostEnabled()) {
            addFareShopperPostProcessor(MilesSetterFactory.getMilesSetter(m_flexPricerContext.getSiteContext(),
                    request));
        }
        // Spanish resident discount
        if (FareDatabaseHandler.isSpanishResidentDiscountAllowed(m_flexPricerContext.getSiteContext())) {
            addFareShopperPostProcessor(new SpanishResidentDiscountProposer());
        }
        // Famila numerosa discount
        if (FareDatabaseHandler.isLargeFamilyDiscountAllowed(m_flexPricerContext.getSiteContext())) {
            addFareShopperPostProcessor(new FamiliaNumerosaDiscountProposer());
        }
        // Filter useless recommendation
        final Boolean allowUselessRecommendation = FareDatabaseHandler.getBooleanParameter(getSiteContext(),
                "SITE_FILTER_USELESS_RECO");
        if ((allowUselessRecommendation != null) && allowUselessRecommendation.booleanValue()) {
            addFareShopperPostProcessor(new UselessRecommendationPostProcess());
        }
        // resolve "Display Less than 9 indicator" to cabin class level
        if (FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_ALLOW_LSA_INDICATOR")
                || FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_ATC_ALLOW_LSA_INDIC")
                || FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_GET_FP_POSTING_LEVEL")) {
            addFareShopperPostProcessor(new LastSeatAvailabiltyPP());
        }
        // Add related shopped flight cell with a NA flag
        if (FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FP_CAL_DISP_NA_DATE")) {
            addFareShopperPostProcessor(new EmptyCellPostProcessor());
        }

        if (FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FP_CAL_DISP_NA_DATE")
                && FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FP_FLIGHTS_IN_CAL")
                && m_flexPricerContext.settings().isATCFlow()) {
            addFareShopperPostProcessor(new TicketChangerFictitiousFlightsFilterPostProcessor());
        }

        if (FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FP_ENABLE_TPTPC")
                && request.isThere("PRODUCT_TPTPC")) {
            addFareShopperPostProcessor(new TPTPCDictionaryMappingPostProcessor(getSiteContext(), request
                    .getDataList("PRODUCT_TPTPC")));
            // Add PostProcessor for TPTPC
            if ((request.isThere("LIST_ELEMENT_UPDATE")) && (request.isThere("PREFERRED_FLIGHT"))
                    && !m_flexPricerContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)) {
                addFareShopperPostProcessor(new TravelPassPostProcess(m_flexPricerContext, request));
            }
        }
        addFareShopperPostProcessor(new ServiceFeeManager());

        //Affinity discrepancy check
        if (m_flexPricerContext.getFlowSignature() != null
                && m_flexPricerContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_AFFINITY)
                && request.isThere("LIST_AFFINITY_SEARCH_PARAMETER")) {
            addFareShopperPostProcessor(new FlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext));
        }

        // Check user award miles balance is valid or not to select recommendations
        if (m_flexPricerContext.getFlowSignature() != null
                && m_flexPricerContext.getFlowSignature().containsFeature(
                        FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)
                && FareDatabaseHandler.isFPValidRedemCost(m_flexPricerContext.getSiteContext())) {
            addFareShopperPostProcessor(new AvailUserMilesValidationService(m_flexPricerContext.getSiteContext()));
        }

        DataList listPricingOpions = request.getDataList("LIST_PRICING_OPTIONS");

        // Only the first pricing option carrying a PROMOTION_CODE matters; one promotion processor
        // is added and the method returns. This step must stay last, or processors placed after it
        // would be skipped whenever a promotion code is present.
        if (listPricingOpions != null) {
            for (int i = 0; i < listPricingOpions.size(); i++) {
                DataMap listOptionsMap = listPricingOpions.getDataMapAt(i);
                // if a promotion code is defined and the flow is not ATC, promotions are handled
                if (m_flexPricerContext.getFlowSignature() != null
                        && !m_flexPricerContext.getFlowSignature().containsFeature(
                                FlowSignature.FEATURE_TICKET_CHANGER)
                        && listOptionsMap.isThere("PROMOTION_CODE")) {
                    addFareShopperPostProcessor(new PromotionFaresPostProcess());
                    return;
                }
            }
        }
    }

    /**
     * conversions into the target (Flexpricer) Dictionary and merges if necessary.
     * 
     * @param flow
     *            the Flexpricer flow
     * @param queries
     *            queries of the availability
     * @param fs
     *            Entity object
     * @return DataMap the result to proceed
     */
    private DataMap toDictionary(int flow, Queries queries, FareShopper fs) {
        DataMapBuilderContext dataMapBuilderContext = m_flexPricerContextBuilder.createDataMapBuilderContext();
        DataMapBuilderInterface builder = Flow.getDataMapBuilder(flow, queries);
        return builder.build(fs, dataMapBuilderContext);
    }

    /**
     * tagging old panels.
     */
    private void tagCachedPanels() {
        for (FareShopper.PanelIterator panelIter = m_cache.entity().iterator(); panelIter.hasNext();) {
            final Panel panel = panelIter.next();
            panel.setPanelOrigin(1);
        }
    }

    /**
     * Applies the sort with default values.
     * 
     * @param siteFlightSort
     *            The flight sort criteria defined at site level (SITE_FP_FLIGHT_SORT)
     * @param entity
     *            the fare shopper entity to use
     * @return the error if there is some in the sort, <code>null</code> otherwise
     */
    private DataMap applyDefaultSort(String siteFlightSort, FareShopper entity) {
        DataMap result = null;
        Sort sorterFlight = null;
        boolean applyDefaultFareFamilySort = false;

        if (m_cache.entity().getNumberOfPanels() > 0
                && !m_cache.entity().getPanelAt(0).getOutputStructure().equalsIgnoreCase("RECOMMENDATION")) {
            applyDefaultFareFamilySort = true;
        }

        sorterFlight = FlexPricerSort.getSortBySortTag(m_flexPricerContext, siteFlightSort, null,
                applyDefaultFareFamilySort);
        if (null == sorterFlight) {
            result = generateErrorMessage("invalid ARRANGE_BY tag in request DataMap.",
                    FlexPricerMessages.ERROR_INVALID_SORT_TAG, null);
        } else {
            sorterFlight.sort(entity);
            setEntitySortData("", siteFlightSort, sorterFlight);
        }
        return result;
    }

    /**
     * general queries.
     * 
     * @param flow
     *            the flexpricer flow
     * @param queries
     *            the business Queries object to shoot
     * @param requestOptions
     *            options used from the request
     * @return boolean <code>true</code> if no problem occurs, <code>false</code> otherwise
     * @throws ConcurrentCallException
     * @throws FareBaseException
     */

    public boolean shootQueries(int flow, Queries queries, RequestOptions requestOptions)
            throws ConcurrentCallException, FareBaseException {

        // Pre processors are created from the current cached entity and handed to the request
        // builder, so they act on the request before it is built.
        FareShopperPreProcessor[] preProcessors = createPreprocessors(flow, requestOptions, m_cache.entity());
        final RequestBuilder requestBuilder = Flow.getRequestBuilder(flow, m_flexPricerContext, queries,
                requestOptions, preProcessors);

        // Get the good entity filler
        final EntityFiller filler = Flow.getEntityFiller(queries);
        final ResponseMsgHandler responseMsgHandler = new ResponseMsgHandler(queries,
                m_flexPricerContext.settings().errorOnMissingAvailability());
        // Requests are built from the cached entity, which must already hold the structure made by
        // the entity builder.
        final ConcurrentCall listRequest = requestBuilder.build(m_cache.entity());

        // Get the list of Traveller IDs for this request
        final int[] travellerIds = requestBuilder.getTravellerIdArray();
        // The filler needs the traveller ids before responses are processed.
        filler.setTravellerIdsArray(travellerIds);

        // Responses are written into the cached entity, which is then filtered using the same
        // message handler.
        listRequest.executeQueriesAndProcessResponses(filler, responseMsgHandler, m_cache.entity());
        FilterProcessor.filtersOut(m_cache.entity(), queries, responseMsgHandler, m_flexPricerContext);

        // Backup process
        final BackupInterface backup = Flow.getBackupProcess(flow, m_flexPricerContext, queries, m_cache.entity(),
                requestOptions);
        // The backup process runs after filtering, with the same handler, request list and filler.
        backup.backupProcess(responseMsgHandler, listRequest, filler);

        // The return value comes from the message handler after backup, not from the raw query
        // outcome.
        return responseMsgHandler.handleMsg(m_flexPricerContext, m_cache.entity());
    }

    private FareShopperPreProcessor[] createPreprocessors(int flow, RequestOptions requestOptions, FareShopper entity) {
        // MilesAndCashPreProcessor always runs first. The award catalog and promotion pre
        // processors are added only outside ticket changer flows.
        List<FareShopperPreProcessor> result = new LinkedList<FareShopperPreProcessor>();
        result.add(new MilesAndCashPreProcessor(requestOptions));

        if (!m_flexPricerContext.settings().isTicketChangerFlow()) {
            result.add(new AwardMilesCatalogRetriever(requestOptions));
            result.add(new PromotionFaresPreProcessor(requestOptions));
        }
        return result.toArray(new FareShopperPreProcessor[result.size()]);
    }

    /**
     * Creates the decoding manager, probing the cached entity if there is one.
     * 
     * @return the decoding manager
     */
    public FlexPricerDecodingManager getManager() {
        FlexPricerDecodingManager manager = new FlexPricerDecodingManager(m_flexPricerContext);
        // The manager probes the cached entity so fare breakdown info is built on already priced
        // segments, not on the new request ones.
        if (m_cache.entity() != null) {
            // in case of always recompute we want to build FareBreakdownInfo on (already priced) segments, not on new request ones
            manager.probe(m_cache.entity());
        }
        return manager;
    }

    /**
     * Builder for the Find More Flights session.
     * 
     * @param queries
     *            the business Queries object to shoot
     * @param request
     *            Input Dictionary
     * @throws FareBaseException
     */
    private void buildFindMoreFlightsEntity(Queries queries, DataMap request) throws FareBaseException {

        FareShopper fshopper = m_cache.entity();
        EntityBuilder fmfEntityBuilder = new FindMoreFlightsEntityBuilder(m_flexPricerContext, queries);
        // This builder fills the cached entity in place; the same instance is then put back into
        // the cache.
        fmfEntityBuilder.buildFromRequest(fshopper, request);
        // Update new entity in cache
        m_cache.update(fshopper);
    }

    /**
     * Builder for the global structure in search or input session.
     * 
     * @param flow
     *            The flow of the FLexpricer
     * @param queries
     *            the Queries business object
     * @param request
     *            Request DataMap
     * @throws FareBaseException
     */
    private void buildFlexPricerEntity(int flow, Queries queries, DataMap request) throws FareBaseException {

        EntityBuilder entityBuilder = Flow.getEntityBuilder(flow, m_flexPricerContext, queries);
        // The builder returns the entity to cache, which may differ from the instance passed in,
        // so the returned object is the one stored below.
        FareShopper fareShopper = entityBuilder.buildFromRequest(m_cache.entity(), request);

        // Deduced CFF handling is opt-in per site; without the parameter the built entity is
        // cached unchanged.
        boolean useDeducedCFF = FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(),
                "SITE_RBK_USE_DEDUCED_CFF");
        if (useDeducedCFF) {
            for (int panelIndex = 0; panelIndex < fareShopper.getNumberOfPanels(); panelIndex++) {
                Panel panel = fareShopper.getPanelAt(panelIndex);
                Search search = panel.getSearchInfo();
                if (isRebooking(search)) {
                    // A rebooking panel must search exactly one destination; this is checked
                    // before the deduced CFF lookup, which reads destination 0 only.
                    if (search.getNbDestination() != 1) {
                        throw new RebookingPriceToReachException("Error! Flexpricer rebooking [price to reach] "
                                + "encountered destination list that does not have 1 element but "
                                + search.getNbDestination() + " elements.");
                    }
                    String deducedCFF = retrieveDeducedCFF(search);
                    if (deducedCFF == null) {
                        throw new RebookingPriceToReachException("Error! Flexpricer rebooking [price to reach] "
                                + "deduced CFF not found.");
                    }
                    search.setDeducedCFF(deducedCFF);
                }
            }
        }

        // Update new entity in CacheFP
        m_cache.update(fareShopper);
    }

    private String retrieveDeducedCFF(Search search) throws RebookingPriceToReachException {
        Destination destination = search.getDestinationAt(0);
        if (!destination.hasDestinationTravellerInfo()) {
            return null;
        }
        for (int indexDestinationTravellerInfo = 0; indexDestinationTravellerInfo < destination
                .getNumberOfDestinationTravellerInfo(); indexDestinationTravellerInfo++) {
            DestinationTravellerInfo travellerInfo = destination
                    .getDestinationTravellerInfoAt(indexDestinationTravellerInfo);
            if (travellerInfo.getTraveller().getType().equals("ADT")) {
                // Only the first ADT traveller is used. It must carry exactly one segment fare
                // basis, otherwise this throws. Zero fare bases also land here, because the size
                // check runs before the iterator check.
                if (travellerInfo.getSegmentFareBasises().size() != 1) {
                    throw new RebookingPriceToReachException("Error! Flexpricer rebooking [price to reach] "
                            + "segment list size not 1 element but " + travellerInfo.getSegmentFareBasises().size()
                            + " elements.");
                }
                if (travellerInfo.getSegmentFareBasises().iterator().hasNext()) {
                    String fareBasis = ((DestinationTravellerInfo.SegmentFareBasis) travellerInfo
                            .getSegmentFareBasises().iterator().next()).getFareBasis();
                    try {
                        // The database value may be null; the caller turns a null into a
                        // RebookingPriceToReachException.
                        return FareDatabaseHandler.getFlexRebookingDeducedCFF(getSiteContext().getSiteId(), fareBasis);
                    } catch (FareBaseException exception) {
                        throw new RebookingPriceToReachException("Error! Flexpricer rebooking [price to reach] "
                                + "problem when accessing database for deduced CFF.", exception);
                    } catch (RemoteException exception) {
                        throw new RebookingPriceToReachException("Error! Flexpricer rebooking [price to reach] "
                                + "problem accessing sitecontext when retrieving deduced CFF.", exception);
                    }
                }
            }
        }
        // Reached when no traveller is ADT. A destination without traveller info returns null
        // earlier instead of reaching this throw.
        throw new RebookingPriceToReachException("Error! Flexpricer rebooking [price to reach] "
                + "no adult in traveller list.");
    }

    private boolean isRebooking(Search search) {
        Destination destination = search.getDestinationAt(0);
        if (!destination.hasDestinationTravellerInfo()) {
            return false;
        }
        for (int indexDestinationTravellerInfo = 0; indexDestinationTravellerInfo < destination
                .getNumberOfDestinationTravellerInfo(); indexDestinationTravellerInfo++) {
            DestinationTravellerInfo travellerInfo = destination
                    .getDestinationTravellerInfoAt(indexDestinationTravellerInfo);
            // Rebooking is decided by the first ADT traveller alone: it counts as rebooking when
            // that traveller has at least one segment fare basis. Later adults are not examined.
            if (travellerInfo.getTraveller().getType().equals("ADT")) {
                return travellerInfo.getSegmentFareBasises().iterator().hasNext();
            }
        }
        return false;
    }

    /**
     * Builds all cached recommendations as a datamap.
     * 
     * @return the recommendations, or an error response
     */
    public DataMap getAllRecommendationAsDataMap() {

        s_logger.info("getRecommendationAsDataMap(DataMap)");
        DataMap allRecommendationAsDataMapResponse = null;

        try {
            if (m_cache != null && m_cache.hasCache()) {
                final FareShopper entity = m_cache.entity();

                // Decoding is requested with applyDecode true, so under the decode rules it takes
                // effect only when discarding of decoding info is on.
                decode(getManager(), true);

                final DataMapBuilderInterface fareShopperBuilder = FareShopperDataMapBuilder.getInstanceOf();
                DataMapBuilderContext dataMapBuilderContext = m_flexPricerContextBuilder
                        .createDataMapBuilderContext();
                allRecommendationAsDataMapResponse = fareShopperBuilder.build(entity,
                        dataMapBuilderContext);
            } else {
                allRecommendationAsDataMapResponse = generateErrorMessage(
                        "The cache of recommendations is null or empty.",
                        FlexPricerMessages.GET_RECO_EMPTY_CACHE, null);
            }
        } catch (Exception exception) {
            s_logger.error("Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            allRecommendationAsDataMapResponse = ListMessageHandler.computeListMessageWithStatus(errorList,
                    m_siteContext);

        }
        return allRecommendationAsDataMapResponse;

    }

    /**
     * Builds the recommendations referenced in the request.
     * 
     * @param request
     *            the datamap containing the references
     * @return the selected recommendations, or an error response
     */
    public RecommendationSelection getRecommendationAsDataMap(DataMap request) {

        s_logger.info("getRecommendationAsDataMap(DataMap)");
        RecommendationSelection recommendationAsDataMapResponse = null;

        try {
            // A null request returns an error selection without touching the cache.
            if (request == null) {
                recommendationAsDataMapResponse = new RecommendationSelection(generateErrorMessage(
                        "The datamap containing the references is null.",
                        FlexPricerMessages.GET_RECO_NULL_REQUEST, null));
            } else if (m_cache != null && m_cache.hasCache()) {
                final RecommendationAsDataMap buildAir = new RecommendationAsDataMap(m_flexPricerContext,
                        m_flexPricerDataMapBuilderContext, request, m_cache.entity());

                recommendationAsDataMapResponse = buildAir.build();
            } else {
                recommendationAsDataMapResponse = new RecommendationSelection(generateErrorMessage(
                        "The cache of recommendations is null or empty.",
                        FlexPricerMessages.GET_RECO_EMPTY_CACHE, null));
            }
        } catch (FareFunctionalException fareFunctionalException) {
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fareFunctionalException);
            final ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            recommendationAsDataMapResponse = new RecommendationSelection(
                    ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext));
        } catch (FareBaseException fareBaseException) {
            s_logger.error("FareBaseException in process method", fareBaseException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            recommendationAsDataMapResponse = new RecommendationSelection(
                    ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext));
        } catch (Exception exception) {
            s_logger.error("Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            recommendationAsDataMapResponse = new RecommendationSelection(
                    ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext));

        }
        return recommendationAsDataMapResponse;

    }

    /**
     * Gets a flight and outputs datamap.
     * 
     * @param request
     *            the request with required IDs: bound Id and flight Id
     * @return DataMap the result datamap
     */
    public DataMap getFlight(DataMap request) {
        DataMap response = null;
        final DataMapBuilderInterface<Element> builder;
        Element element = null;
        DataMap elementDM;
        if (request == null) {
            response = generateFunctionalError("Missing information in the request.",
                    FlexPricerMessages.GET_RECO_NULL_REQUEST);
        } else if ((m_cache != null) && m_cache.hasCache()) {
            Integer boundId = request.getInteger("BOUND_ID");
            // Each missing id adds its own message to the context error list, and the response is
            // recomputed from that list, so a request missing both ids reports both.
            if (boundId == null) {
                response = generateFunctionalError("No bound id defined", CommonMessages.INVALID_CONFIG);
            }
            Integer flightId = request.getInteger("FLIGHT_ID");
            if (flightId == null) {
                response = generateFunctionalError("No flight id defined", CommonMessages.INVALID_CONFIG);
            }
            // The flight is looked up only when both ids are present.
            if (response == null) {
                FlightDetailsExtractor extractor = new FlightDetailsExtractor();
                element = extractor.extractFlight(m_cache.entity(), boundId, flightId);
                if (element == null) {
                    response = generateFunctionalError("No flight found for this request",
                            CommonMessages.INVALID_CONFIG);
                } else {
                    builder = ElementDataMapBuilder.getInstanceOf();
                    elementDM = builder.build(element, m_flexPricerDataMapBuilderContext);
                    // Create return DM
                    response = new DataMap();
                    response.put("FLIGHT", elementDM);
                    response.put("TX_STATUS", "SUCCESS");
                }
            }
        } else {
            response = generateFunctionalError("The cache of recommendations is null or empty.",
                    FlexPricerMessages.GET_RECO_EMPTY_CACHE);
        }
        return response;
    }

    /**
     * Processes the fare family conditions (mini rules).
     */
    @Override
    public DataMap processFlexPricerFareFamilyConditions(final DataMap request) {

        // A new mini rules process is created per call; it works on the current context.
        FlexPricerMiniRulesProcess myProcess = new FlexPricerMiniRulesProcess();
        return myProcess.processMiniRules(request, m_flexPricerContext);
    }

    /**
     * Processes the fare family conditions (mini rules), keeping the error list.
     */
    public DataMap processFlexPricerFareFamilyConditionsWithErrorList(final DataMap request) {

        FlexPricerMiniRulesProcess myProcess = new FlexPricerMiniRulesProcess();
        return myProcess.processMiniRulesWithErrorList(request, m_flexPricerContext);

    }

    /**
     * Decodes the cached entity and builds the response of a sort or currency conversion request.
     */
    private DataMap finalizeGenericProcess(DataMap request, DataMap errorResult) {
        DataMap result = null;
        FlexPricerDecodingManager manager = getManager();
        Queries queries = new Queries(manager, m_flexPricerContext);
        // Panels are recovered from the cached entity before decoding and dictionary building.
        queries.recoverPanels(m_cache.entity());

        FareShopper entity = m_cache.entity();

        // Decoding here follows the same rules as in decode: with discarding of decoding info off
        // it does nothing.
        decode(manager, true);

        int flow = getFlowFromRequest(request);
        result = toDictionary(flow, queries, entity);

        ListMessageHandler.addListMessageAndStatusToDataMap(result, m_flexPricerContext.getErrorList(),
                m_flexPricerContext.getSiteContext());

        // The error result is merged last, so its keys override those of the dictionary and
        // message list.
        if (errorResult != null) {
            result.putAll(errorResult);
        }

        // If there is a flow signature, its information must be put in the current businesses response.
        addFlowSignatureToDataMapOutput(result);
        return result;
    }

    /**
     * Process the SORT request.
     * 
     * @param request
     *            Datamap request (Input dictionary)
     * @return the complete response
     */
    @Override
    public DataMap processFlexPricerSort(final DataMap request) {

        DataMap result = null;
        DataMap errorResult = null;
        if (null == request) {
            result = generateErrorMessage("Input Sort Request DataMap is null", CommonMessages.BUSINESS_ERROR, null);
        } else {
            try {
                // A null ARRANGE_BY becomes "" in applySort and yields the empty sort tag error.
                errorResult = applySort("", request.getString("ARRANGE_BY"));
                result = finalizeGenericProcess(request, errorResult);
            } catch (Exception exception) {
                result = handleExceptionInProcess(exception);
            }
        }
        // If there is a flow signature, its information must be put in the current businesses response.
        addFlowSignatureToDataMapOutput(result);
        return result;

    }

    /**
     * Process the FMF SORT request.
     * 
     * @param request
     *            Datamap request (Input dictionary)
     * @return the complete response
     */
    public DataMap processFindMoreFlightsSort(final DataMap request) {

        DataMap result = null;
        DataMap errorResult = null;
        if (null == request) {
            result = generateErrorMessage("Input FMF Sort Request DataMap is null", CommonMessages.BUSINESS_ERROR,
                    null);
        } else {
            try {

                // Segment flags are read from the first panel only, so a cached entity with at
                // least one panel is required. A missing entity or panel ends in the generic error
                // response.
                Search search = m_cache.entity().getPanelAt(0).getSearchInfo();
                List<Integer> segmentsToChange = new ArrayList<Integer>();
                // Segment indexes 0 to 5 are checked; any index flagged for change is passed to
                // the sort.
                for (int i = 0; i < 6; i++) {
                    if (search.isSegmentToChange(i)) {
                        segmentsToChange.add(Integer.valueOf(i));
                    }
                }

                errorResult = applyFindMoreFlightsSort("", request.getString("ARRANGE_BY"), segmentsToChange);
                result = finalizeGenericProcess(request, errorResult);
            } catch (Exception exception) {
                result = handleExceptionInProcess(exception);
            }
        }
        // If there is a flow signature, its information must be put in the current businesses response.
        addFlowSignatureToDataMapOutput(result);
        return result;

    }

    private DataMap handleExceptionInProcess(Exception exception) {
        DataMap result = null;
        s_logger.error("Runtime exception in process method", exception);
        ErrorList errorList = new ErrorList();
        ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                "Runtime exception in process method", errorList);
        result = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        return result;
    }

    /**
     * Applies the sort onto the recommendations.
     * 
     * @param siteFlightSort
     *            The flight sort criteria defined at site level (SITE_FP_FLIGHT_SORT)
     * @param sortCriteria
     *            The key criteria for the sort (AD, DD, AT, DT...)
     * @param indexSegments
     *            The list of segment indexes on which the sort applies
     * 
     * @return the error if there is some in the sort, <code>null</code> otherwise
     */
    private DataMap applyFindMoreFlightsSort(String siteFlightSort, String sortCriteria, List indexSegments) {

        // Unlike applySort, null criteria are not replaced and R codes are not stripped here;
        // executeSort reports a null criteria as empty.
        Sort sorter = FlexPricerSort.getFindMoreFlightSortBySortTag(m_flexPricerContext, siteFlightSort, sortCriteria,
                isDefaultFareFamilySort(), indexSegments);
        return executeSort(siteFlightSort, sortCriteria, sorter);
    }

    /**
     * Applies the sort onto all the recommendations.
     * 
     * @param siteFlightSort
     *            The flight sort criteria defined at site level (SITE_FP_FLIGHT_SORT)
     * @param sortCriteria
     *            The key criteria for the sort (AD, DD, AT, DT...)
     * 
     * @return the error if there is some in the sort, <code>null</code> otherwise
     */
    private DataMap applySort(String siteFlightSort, String sortCriteria) {
        // Nulls become empty strings so the R check and replacement below never see null.
        if (siteFlightSort == null) {
            siteFlightSort = "";
        }
        if (sortCriteria == null) {
            sortCriteria = "";
        }
        // When any cached flight lacks an RJS index, every R is stripped from both sort codes
        // before the sorter is chosen. Example: a criteria of "RAD" becomes "AD", and a site sort
        // of "R" becomes "", which the empty check in executeSort does not look at.
        if (isRJSIndexMissing(siteFlightSort, sortCriteria)) {
            // remove all R in the site and user sort code
            siteFlightSort = siteFlightSort.replaceAll("R", "");
            sortCriteria = sortCriteria.replaceAll("R", "");
        }
        Sort sorter = FlexPricerSort.getSortBySortTag(m_flexPricerContext, siteFlightSort, sortCriteria,
                isDefaultFareFamilySort());
        return executeSort(siteFlightSort, sortCriteria, sorter);

    }

    /**
     * Verify if RJS index is present for all recommendation, then we log the error or not and return if we can activate
     * RJS sort or not
     * 
     * @param siteFlightSort
     * @param sortCriteria
     * @return boolean
     */
    private boolean isRJSIndexMissing(String siteFlightSort, String sortCriteria) {
        boolean isMissingRJS = false;
        // check if we have an R in the site sort configuration or in user selection
        if ((siteFlightSort != null) && siteFlightSort.contains("R") || (sortCriteria != null)
                && sortCriteria.contains("R")) {
            FareShopper entity = m_cache.entity();
            int numOfPanels = entity.getNumberOfPanels();

            for (int i = 0; i < numOfPanels; i++) {
                Panel panel = entity.getPanelAt(i);
                int numOfFlightGroups = panel.getNumberOfFlightGroups();
                for (int j = 0; j < numOfFlightGroups; j++) {
                    FlightGroup fg = panel.getFlightGroupAt(j);
                    for (int k = 0; k < fg.getNumberOfFlights(); k++) {
                        // An RJS index of -1 means the central system did not return one. Every
                        // such flight is logged; the scan does not stop at the first.
                        if (fg.getFlightAt(k).getRjsIndex() == -1) {
                            if (s_logger.isWarnEnabled()) {
                                s_logger.warn("RJS index not returned by central system for flight: "
                                        + fg.getFlightAt(k));
                            }
                            isMissingRJS = true;
                        }
                    }
                }
            }
        }
        return isMissingRJS;
    }

    /**
     * Checking if the flow is regulated pricing Fare Family Pricer Flow
     * 
     * @return
     */
    private Boolean isDefaultFareFamilySort() {
        boolean applyDefaultFareFamilySort = false;

        // The fare family sort is the default when the first panel's output structure is anything
        // but RECOMMENDATION. With no panels it is false.
        if (m_cache.entity().getNumberOfPanels() > 0
                && !m_cache.entity().getPanelAt(0).getOutputStructure().equalsIgnoreCase("RECOMMENDATION")) {
            applyDefaultFareFamilySort = true;
        }
        return new Boolean(applyDefaultFareFamilySort);
    }

    /**
     * @param siteFlightSort
     * @param sortCriteria
     * @param sorter
     * @return
     */
    private DataMap executeSort(String siteFlightSort, String sortCriteria, Sort sorter) {
        DataMap result = null;
        // An empty or null criteria is reported as an error before the sorter is looked at. So a
        // sort request without ARRANGE_BY never sorts; only applyDefaultSort sorts without user
        // criteria.
        if ((null == sortCriteria) || (sortCriteria.length() < 1)) {
            result = generateErrorMessage("empty ARRANGE_BY tag in request DataMap.",
                    FlexPricerMessages.ERROR_EMPTY_SORT_TAG, null);

        } else {

            if (null == sorter) {
                result = generateErrorMessage("invalid ARRANGE_BY tag in request DataMap.",
                        FlexPricerMessages.ERROR_INVALID_SORT_TAG, null);
            } else {
                sorter.sort(m_cache.entity());
                this.setEntitySortData(sortCriteria, siteFlightSort, sorter);
            }
        }
        return result;
    }

    /**
     * Currency conversion.
     * 
     * @param request
     *            Datamap request (Input dictionary)
     * @return the complete response
     */
    @Override
    public DataMap processFlexPricerCurrencyConversion(final DataMap request) {

        DataMap result = null;
        DataMap errorResult = null;
        if (null == request) {
            result = generateErrorMessage("Input currency conversion Request DataMap is null",
                    CommonMessages.BUSINESS_ERROR, null);
        } else {
            try {
                errorResult = applyCurrencyConversion(request.getString("CURRENCY_TO"));
                result = finalizeGenericProcess(request, errorResult);

            } catch (Exception exception) {
                result = handleExceptionInProcess(exception);
            }
        }
        // If there is a flow signature, its information must be put in the current businesses response.
        addFlowSignatureToDataMapOutput(result);
        return result;

    }

    /**
     * Sorts the entity with the requested criteria, or with the site default sort when none is requested.
     * 
     * @param entity
     *            the fare shopper entity to sort
     */

    private void sort(FareShopper entity) {
        // The error maps returned by applySort and applyDefaultSort are dropped here. Their
        // messages still reach the response, because generateErrorMessage also adds them to the
        // context error list.
        String defaultFlightSort = FareDatabaseHandler.getStringParameter(m_flexPricerContext.getSiteContext(),
                "SITE_FP_FLIGHT_SORT");
        DisplayPreference displayPreferences = entity.getDisplayPreference();
        if ((displayPreferences != null) && (displayPreferences.getArrangeBy() != null)) {
            this.applySort(defaultFlightSort, displayPreferences.getArrangeBy());
        } else {
            this.applyDefaultSort(defaultFlightSort, entity);
        }
    }

    /**
     * Applies the currency converter onto all the recommendations if needed.
     * 
     * @param fareShopper
     *            The entity holding the preferred currency
     * 
     * @return the errors if there are some while the currency conversion process, <code>null</code> otherwise
     */

    private DataMap currencyConvert(FareShopper fareShopper) {
        DataMap result = null;
        DisplayPreference displayPreferences = fareShopper.getDisplayPreference();
        // Conversion runs only when the entity has a preferred currency; otherwise null is
        // returned and no message is added.
        if (displayPreferences != null) {
            String requestCurrency = displayPreferences.getPreferredCurrencyCode();
            if (requestCurrency != null) {
                result = this.applyCurrencyConversion(requestCurrency);

            }
        }
        return result;
    }

    /**
     * Applies the currency converter onto all the recommendations.
     * 
     * @param newCurrency
     *            The requested currency
     * 
     * @return the errors if there are some while the currency conversion process, <code>null</code> otherwise
     */

    private DataMap applyCurrencyConversion(String newCurrency) {
        DataMap result = null;

        // An empty or null currency yields a warning through the error list instead of a
        // conversion.
        if ((null == newCurrency) || (newCurrency.length() < 1)) {
            result = generateErrorMessage("Input currency conversion Request DataMap is null",
                    FlexPricerMessages.WARNING_EMPTY_CURRENCY_CODE_CONVERSION, null);
        } else {

            // create currency less entity
            try {
                // The cached entity is converted in place. A null message list leaves the result
                // null, meaning nothing to report.
                DataList listMsg = CurrencyConverter.convert(m_cache.entity(), newCurrency,
                        m_flexPricerContext.getSiteContext());

                if (listMsg != null) {
                    result = new DataMap();
                    result.put("LIST_MSG", listMsg);
                    result.put("TX_STATUS", "SUCCESS");

                }
            } catch (FareSystemException fse) {
                // Only FareSystemException is turned into an error response here; any other
                // exception reaches the caller's catch.
                s_logger.error("FareBaseException in process method", fse);
                ErrorList errorList = new ErrorList();
                ListMessageHandler.addUserMessageFromException(errorList, fse);
                result = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
            }
        }

        return result;
    }

    /**
     * collect message errors and trace.
     * 
     * @param message
     *            the error message
     * @param ex
     *            the reference
     * @return DataMap retrieved of the error
     */
    private DataMap generateErrorMessage(final String message, Integer errorID, final Throwable ex) {
        // An invalid markup/discount is logged functionally without a stack trace; other
        // exceptions get the full trace, and a null exception just the message.
        if (ex != null) {
            // An invalid markup/discount should be logged without stacktrace
            if (ex instanceof InvalidMarkupDiscountException) {
                FunctionalLogger.log(this, 6, "FlexPricer", -1, ex.getMessage());
            } else {
                s_logger.error(message, ex);
            }
        } else {
            s_logger.error(message);
        }

        // The message goes to the context error list; the returned map holds the message list with
        // status built from that list.
        ListMessageHandler.addUserMessage(errorID, message, m_flexPricerContext.getErrorList());
        return ListMessageHandler.computeListMessageWithStatus(m_flexPricerContext.getErrorList(),
                m_flexPricerContext.getSiteContext());
    }

    /**
     * collect functional error messages and trace.
     * 
     * @param message
     *            the error message
     * @param errorID
     *            the error ID
     * @return DataMap retrieved of the error
     */
    private DataMap generateFunctionalError(final String message, Integer errorID) {
        // Unlike generateErrorMessage, this returns the full message list with status, built from
        // the context error list.
        FunctionalLogger.log(this, 10, "FlexPricer", -1, message);

        ListMessageHandler.addUserMessage(errorID, message, m_flexPricerContext.getErrorList());
        return ListMessageHandler.computeListMessageWithStatus(m_flexPricerContext.getErrorList(),
                m_flexPricerContext.getSiteContext());

    }

    /**
     * utility method to define the flow.
     * 
     * @param request
     *            as an Input dictionary
     * @return int flow number
     */
    private static int getFlowFromRequest(DataMap request) {
        Integer i = request.getInteger("DISPLAY_TYPE");
        if (i == null) {
            if (s_logger.isInfoEnabled()) {
                s_logger.info("Display Type is null, using default");
            }
            return 1;
        }
        // DISPLAY_TYPE 1 or absent selects flow 1; any other value selects flow 2. Example: 0 or 3
        // both give 2.
        if (1 == i.intValue()) {
            return 1;
        }
        return 2;
    }

    /**
     * Method used to decide whether or not Flexpricer should use the cache and/or perform a decoding operation.
     * <p>
     * When <code>FlexPricerProperties.s_discardDecodingInfo</code> is <code>true</code>, the cache is stored first
     * and the decoding is applied afterwards if requested. Whenever <code>applyDecode</code> is <code>false</code>,
     * the decoding of the new request segments is performed.
     * </p>
     * 
     * @param manager
     *            The decoding manager to use the decoding mechanism
     * @param applyDecode
     *            Specifies whether or not a decoding should be applied
     * @return <code>true</code> if the <code>FareShopper</code> object was already stored into the cache,
     *         <code>false</code> otherwise.
     */
    private boolean decode(FlexPricerDecodingManager manager, boolean applyDecode) {
        boolean hasBeenStoredBeforeDecoding = false;
        // Four cases follow from the two flags. Discard on and decode requested: the cache is
        // stored, then decoded once. Discard on and decode not requested: the cache is stored,
        // then decoded once by the second block. Discard off and decode requested: nothing is
        // stored or decoded here at all. Discard off and decode not requested: decoded once, not
        // stored. The return value is true only when the discard flag is set.
        if (FlexPricerProperties.s_discardDecodingInfo) {
            // store first but decode after
            m_cache.store();
            if (applyDecode) {
                manager.decode();
            }
            hasBeenStoredBeforeDecoding = true;

        }
        if (!applyDecode) {
            // need to decode all FareBreakdownInfo concerning new request segments
            manager.decode();
        }
        return hasBeenStoredBeforeDecoding;
    }

    /**
     * Common part of Availability processing
     * 
     * @param queries
     * @param flow
     * @param requestOptions
     * @param manager
     * @param entity
     * @param request
     * @return
     * @throws FareBaseException
     */
    private DataMap doCommonAvailability(final Queries queries, final int flow, final RequestOptions requestOptions,
            final FlexPricerDecodingManager manager, final FareShopper entity, final DataMap request)
            throws FareBaseException {

        DataMap flexPricerResponse = null;
        // Panel counting is switched off before the queries are sent, whatever the caller set
        // while building the entity.
        queries.setCountPanels(false);

        // send queries
        if (shootQueries(flow, queries, requestOptions)) {
            // In ticket changer flows missing booked trip amounts are filled before post
            // processing and currency conversion run.
            if (DispatcherTool.flexPricerTicketChangerFlowCheck(m_flexPricerContext.getFlowSignature())) {
                FlexPricerUtils.processMissingAmountsInBookedTrip(entity);
            }
            // Post processing decodes and runs the enlisted processors before the currency
            // conversion and the sort.
            this.postProcess(manager);
            //Convert to the new Currency if needed
            flexPricerResponse = currencyConvert(entity);

            //The fare shopper is filtered
            //Then sort if necessary
            sort(entity);
            // The currency conversion returns null when no preferred currency is set or nothing
            // was reported; an empty map is used so the merge below has a target.
            if (flexPricerResponse == null) {
                flexPricerResponse = new DataMap();
            }

            // The fare cache is updated only after post processing and sorting, and only when the
            // site has it activated.
            FareCacheSettings fcSettings = m_flexPricerContext.settings().getFareCacheSettings();
            if (fcSettings != null && fcSettings.isFareCacheActivated()) {
                FareCacheService.processFareCacheUpdate(requestOptions, entity, fcSettings, m_siteContext);
            }

            updateFlightGroupsWithFlownInformation(m_flexPricerContext, entity);
            FlexPricerUtils.logRecommendationIDs(m_flexPricerContext.getSiteContext(), entity, "ProcessFlexpricer");
            // Search data is adjusted before the dictionary is built, so the output carries the
            // adjusted locations.
            adjustSearchData(entity, m_flexPricerContext.getSiteContext());
            if (flexPricerResponse == null) {
                flexPricerResponse = toDictionary(flow, queries, entity);
            } else {
                // The dictionary output is merged over the currency conversion result, so any key
                // present in both (such as TX_STATUS) takes the dictionary's value.
                flexPricerResponse.putAll(toDictionary(flow, queries, entity));
            }

            // echo the "FILTER" and "AVAILABILITY_RULES" tags of the request into the response
            this.echoTag(request, flexPricerResponse, "FILTER");
            // FILTER and AVAILABILITY_RULES are copied from the request unchanged when present.
            this.echoTag(request, flexPricerResponse, "AVAILABILITY_RULES");
            // convert errors
            ListMessageHandler.addListMessageAndStatusToDataMap(flexPricerResponse, m_flexPricerContext.getErrorList(),
                    m_flexPricerContext.getSiteContext());
        } else {
            // Post process even error to filter out panels
            this.postProcessFareShopperOnError(entity);
        }
        // Null when the queries reported a problem, after the error post processing has run;
        // callers then build their response from the context error list.
        return flexPricerResponse;
    }

    /**
     * Copies the tag provided in the request data map into the response data map.
     * 
     * @param request
     * @param flexPricerResponse
     * @param tag
     */
    private void echoTag(DataMap request, DataMap flexPricerResponse, String tag) {
        // The value is copied as is; absent tags are not added to the response.
        if (request.isThere(tag)) {
            flexPricerResponse.put(tag, request.get(tag));
        }
    }

    /**
     * Find More Flights sub-process
     * 
     * @throws FareBaseException
     */
    private DataMap doFindMoreFlightsAvailability(DataMap request) throws FareBaseException {
        // Find More Flights always uses flow 1, whatever DISPLAY_TYPE the request carries.
        final int flow = 1;

        final FlexPricerDecodingManager manager = getManager();
        final Queries queries = new Queries(manager, m_flexPricerContext);
        // Set var used to show we are in a Find More Flights process
        if (m_cache.entity() == null) {
            // Panels are counted only when nothing is cached yet. Otherwise the existing panels
            // are tagged so they can be told apart from those this request adds.
            queries.setCountPanels(true);
        } else {
            // Flag old panels
            tagCachedPanels();
        }

        // build global structure

        buildFindMoreFlightsEntity(queries, request);
        final FareShopper entity = m_cache.entity();

        // check input request
        final RequestOptions requestOptions = createRequestOptions(entity, request);
        // Reset after the entity is built so the queries are sent with counting off.
        queries.setCountPanels(false);

        return doCommonAvailability(queries, flow, requestOptions, manager, entity, request);
    }

    /**
     * Flexpricer Availability sub-process
     * 
     * @param request
     *            Request Datamap (Input dictionary)
     * @throws FareBaseException
     */
    private DataMap doFlexPricerAvailability(DataMap request) throws FareBaseException {
        final int flow = getFlowFromRequest(request);
        s_logger.info("processFlexPricerAvailability:: using flow : " + flow);

        FlexPricerDecodingManager manager = getManager();

        final Queries queries = new Queries(manager, m_flexPricerContext);

        // Count panels only when nothing is cached yet
        if (m_cache.entity() == null) {
            // Same rule as the FMF flow: panel counting only on a first search; cached panels are
            // tagged otherwise.
            queries.setCountPanels(true);
        } else {
            // Flag old panels
            tagCachedPanels();
        }
        // build global structure
        buildFlexPricerEntity(flow, queries, request);
        final FareShopper entity = m_cache.entity();

        // check input request
        final RequestOptions requestOptions = createRequestOptions(entity, request);

        // ATC constraint (date max)
        if ((m_flexPricerContext.getFlowSignature() != null)
                && m_flexPricerContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)) {
            // Ticket changer requests get their fare options constrained for rebooking after the
            // request options are built and before any query is sent.
            InitUtilities.updateFareOptionsForAtcRebooking(requestOptions, entity.getTravellerGroup(), request,
                    m_flexPricerContext);
        }

        // May throw when an origin/destination change is not allowed for the site, which aborts
        // the call before any query.
        this.checkOriginDestinationChange(entity, request);

        // The local date span is set on the entity before the queries run.
        this.computeLocalDateTimeForDepartureCity(entity, request);

        return doCommonAvailability(queries, flow, requestOptions, manager, entity, request);
    }

    /**
     * Returns the current time on each call.
     */
    Date getCurrentDate() {
        return new Date();
    }

    /**
     * Obtains from the date time converter service the local date and time for the departure city
     * 
     * @param entity
     *            The entity in which the local availability information is set
     * @param dmRequest
     *            The request holding the departure location
     * 
     * @throws FareTechnicalException
     *             This is thrown if something goes wrong with the service call
     */
    void computeLocalDateTimeForDepartureCity(FareShopper entity, DataMap dmRequest) throws FareTechnicalException {
        // Only the B_LOCATION of the first requested destination is used; without it the entity's
        // local availability fields are left unchanged.
        if (entity != null && dmRequest != null && dmRequest.isThere("LIST_DESTINATION")
                && dmRequest.getAsDataList("LIST_DESTINATION").getDataMapAt(0).isThere("B_LOCATION")) {
            String location = dmRequest.getAsDataList("LIST_DESTINATION").getDataMapAt(0).getString("B_LOCATION");

            DateTimeRequest request = DateTimeRequest.getDateTimeRequestForNowInCity(location);
            DateTimeResult result;
            try {
                DateTimeConverterServiceInterface service = getService();
                // Only the first converted result is read.
                result = service.convert(request).get(0);
            } catch (DateTimeException ldte) {
                throw new FareTechnicalException(FlexPricerMessages.LOCAL_DATE_TIME_EXCEPTION,
                        "An exception occured while processing the local date time service", ldte);
            }
            entity.setLocalAvailabilityLocation(location);
            entity.setLocalAvailabilityDateSpan(new MinMaxRange<Date>(result.getMinAvailabilityDate(), result
                    .getMaxAvailabilityDate()));
        }
    }

    /**
     * Obtains the DateTimeConverterService for a specific site
     * 
     * @return the business delegate for retrieving dates and times for various locations
     */
    DateTimeConverterServiceInterface getService() {
        // A new service instance bound to the current site context is created on every call.
        DateTimeConverterServiceInterface service = new DateTimeConverterService();
        service.setSiteContext(this.getSiteContext());

        return service;
    }

    /**
     * Method used for Flexpricer ATC which checks user requests to change the origin and/or destination.
     * When the Origin/destination is changed the SSRs may be lost, an info message is sent.
     * 
     * @param fareShopper
     *            the fare shopper entity to check
     * @param request
     *            contains the SSRs of every bound to modify
     * @throws FareInvalidConfigException
     */
    protected void checkOriginDestinationChange(FareShopper fareShopper, DataMap request)
            throws FareInvalidConfigException {
        if ((m_flexPricerContext.getFlowSignature() != null)
                && DispatcherTool.flexPricerTicketChangerFlowCheck(m_flexPricerContext.getFlowSignature())) {
            boolean o_dChangerequested = FlexPricerUtils.checkOriginDestinationRequested(fareShopper);
            if (o_dChangerequested) {
                // The change is allowed only when the parameter is FP or ALL, ignoring case; a
                // missing parameter rejects the request.
                String allowODChange = FareDatabaseHandler.getStringParameter(getSiteContext(),
                        "SITE_ATC_ALLOW_OD_CHANGE");
                // FP (for Flexpricer) and ALL allow the change here
                if (((allowODChange == null) || (!allowODChange.equalsIgnoreCase("FP") && !allowODChange
                        .equalsIgnoreCase("ALL")))) {
                    throw new FareInvalidConfigException("Origin/Destination requested but not allowed for the site.",
                            new EventLogItem(10, "INVALID CONFIG"));
                }
                // use common service to retrieve all bound SSR associated
                IExternalService service = ObjectFactoryService
                        .instance(IExternalService.class);
                DataMap bookedTrip = request.getDataMap("BOOKED_TRIP");
                if (bookedTrip != null) {
                    DataList dlBoundsToModify = request.getDataList("LIST_ELEMENT_UPDATE");
                    List<Integer> listBound = service.getListBoundSSRAssociated(bookedTrip);
                    boolean ssrFound = false;
                    if (listBound != null && listBound.size() > 0) {
                        // Searches for any bound that has SSRs and also appears in
                        // LIST_ELEMENT_UPDATE with TYPE C and the same ITEM_ID. Both loops stop at
                        // the first match.
                        for (int boundIndex = 0; (boundIndex < listBound.size()) && (ssrFound == false); boundIndex++) {
                            Integer boundId = listBound.get(boundIndex);
                            for (int modifiedBoundIndex = 0; (modifiedBoundIndex < dlBoundsToModify.size())
                                    && (ssrFound == false); modifiedBoundIndex++) {
                                Integer itemId = dlBoundsToModify.getDataMapAt(modifiedBoundIndex).getInteger(
                                        "ITEM_ID");
                                String type = dlBoundsToModify.getDataMapAt(modifiedBoundIndex).getString("TYPE");
                                if ("C".equalsIgnoreCase(type) && (itemId.compareTo(boundId) == 0)) {
                                    ssrFound = true;
                                }
                            }
                        }
                    }
                    // A match only adds a user message; the availability flow continues.
                    if (ssrFound) {
                        ListMessageHandler.addUserMessage(FareMessages.ATC_SSR_IN_MODIFIED_BOUND,
                                "SSRs might be lost", m_flexPricerContext.getErrorList());
                    }
                }
            }
        }
    }

    /**
     * Rejects a complex international rebooking when the inverted pricing mechanism is still enabled.
     * 
     * @param settings
     * @throws FareInvalidConfigException
     */
    void checkInvertedPricingInComplex(Settings settings) throws FareInvalidConfigException {
        // Applies only to ADC rebooking flows. International mode combined with inverted pricing
        // is rejected there.
        if (!settings.isADCFlexPricerRebookingFlow()) {
            return;
        }
        if (settings.isUseInternationalMode() && settings.isUseInvertedPricing()) {
            throw new FareInvalidConfigException(
                    "Complex international rebooking requested without disabling the inverted pricing mechanism",
                    new EventLogItem(10, "INVALID CONFIG"));
        }
    }

    /**
     * update flight groups to be flown.
     * 
     * @param fareContext
     *            request parameters
     * @param fareShooper
     *            mutable FareShopper object
     */
    private void updateFlightGroupsWithFlownInformation(FareContext fareContext, FareShopper fareShooper) {
        FlowSignature fs = fareContext.getFlowSignature();
        if ((fs != null) && DispatcherTool.flexPricerTicketChangerFlowCheck(fs)) {
            Itinerary bookedItinerary = fareShooper.getBookedTrip().getTripAt(0).getItinerary();
            for (int panelIndex = 0; panelIndex < fareShooper.getNumberOfPanels(); panelIndex++) {
                Panel panel = fareShooper.getPanelAt(panelIndex);
                if (bookedItinerary.getElements().size() != panel.getNumberOfFlightGroups()) {
                    // partial rebooking - cannot process flights on board
                    // We leave this until we can update all flights on board in the entity
                    return;
                }
                for (int elementIndex = 0; elementIndex < bookedItinerary.getElements().size(); elementIndex++) {
                    Element bookedElement = bookedItinerary.getElement(elementIndex);
                    boolean segmentFlown = false;
                    boolean segmentPastDated = false;
                    for (int segmentIndex = 0; segmentIndex < bookedElement.getSegments().length; segmentIndex++) {
                        Segment bookedSegment = bookedElement.getSegment(segmentIndex);
                        if (!segmentFlown && (bookedSegment.isFlown() != null) && bookedSegment.isFlown()) {
                            segmentFlown = true;

                        }
                        if (!segmentPastDated && (bookedSegment.isPastDated() != null) && bookedSegment.isPastDated()) {
                            segmentPastDated = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * this method containing the common part of the flow for EJB invocation.
     * 
     * @param manager
     *            Decoding manager to be used
     * @throws FareBaseException
     */
    public void postProcess(FlexPricerDecodingManager manager) throws FareBaseException {
        FareShopper entity = m_cache.entity();
        try {
            // Decoding runs before the post processors, so every processor sees a decoded entity.
            decode(manager, false);
        } catch (MissingResourceException ex) {
            // Only a missing resource whose key starts with RES_SL becomes a functional
            // service-level error; any other missing resource propagates unchanged to the caller's
            // generic catch.
            if ((ex.getKey() != null) && (ex.getKey().startsWith("RES_SL"))) {
                throw new FareFunctionalException(FlexPricerMessages.ERROR_SERVICE_LEVEL_NOT_DEFINED,
                        ex.getMessage(), new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
            } else {
                throw ex;
            }
        }
        this.postProcessFareShopper(entity);
    }

    /**
     * create request options.
     * 
     * @param request
     *            User Entry request containing useful informations
     * @return RequestOptions option data chosen by the customer
     * @throws FareBaseException
     */
    private RequestOptions createRequestOptions(FareShopper entity, DataMap request) throws FareBaseException {
        String departureCity = null;
        // The departure city is taken from the first booked destination's origin, or left null
        // when there are no booked destinations.
        if (entity.getBookedDestinations() != null) {
            departureCity = entity.getBookedDestinations().getBookedDestinationAt(0).getFrom().getCity();
        }
        RequestOptions requestOptions = new RequestOptions(departureCity);
        Search search = entity.getItinerarySearchData();
        String arrangeBy;
        if ((arrangeBy = request.getString("ARRANGE_BY")) != null) {
            // An R in the user's ARRANGE_BY turns CPD flight ordering on directly. Otherwise the
            // site default sort decides.
            if (arrangeBy.contains(String.valueOf('R'))) {
                requestOptions.setSortFlightsCPD(true);
            } else {
                evaluateSiteConfigurationForCPDOrdering(requestOptions);
            }
        } else {
            evaluateSiteConfigurationForCPDOrdering(requestOptions);
        }
        TravellerGroup travellerGroup = null;
        // A traveller group is required; without one this is a functional data check error, not a
        // null result.
        if (entity.getTravellerGroup() != null) {
            travellerGroup = entity.getTravellerGroup();
            requestOptions.init(search, travellerGroup, request, m_flexPricerContext);
        } else {
            throw new FareFunctionalException(FlexPricerMessages.ERROR_LIST_TRAVELLER_EMPTY,
                    "TravellerGroup is null in ProcessFlexPricer", new EventLogItem(10, "DATACHECK"));
        }
        return requestOptions;
    }

    /**
     * Applies CPD ordering by default when the site flight sort contains R.
     * 
     * @param requestOptions
     */
    private void evaluateSiteConfigurationForCPDOrdering(RequestOptions requestOptions) {
        String defaultFlightSort = FareDatabaseHandler.getStringParameter(m_flexPricerContext.getSiteContext(),
                "SITE_FP_FLIGHT_SORT");
        // CPD ordering is switched on when the site flight sort contains R; it is never switched
        // off here.
        if ((defaultFlightSort != null) && defaultFlightSort.contains("R")) {
            requestOptions.setSortFlightsCPD(true);
        }
    }

    /**
     * Get best price from Complex Itinerary.
     * 
     * @param request
     *            Request Datamap (Input dictionary)
     * @return Response Datamap (Output dictionary)
     */
    public DataMap processComplexItineraryAvailability(final DataMap request) {
        s_logger.info("processComplexItineraryAvailability(DataMap)");
        DataMap flexPricerResponse = new DataMap();
        boolean hasError = true;
        try {
            // The configuration check runs first. The cache is then cleared, so a complex
            // itinerary search never builds on an entity from an earlier call.
            checkInvertedPricingInComplex(getSettings());
            // Start with a clean cache
            m_cache.clear();
            // Step 1: Input check
            final FlexPricerInputCheck flexPricerAvailabilityInputCheck = new FlexPricerInputCheck(request,
                    m_flexPricerContext);

            final boolean isAvailabilityInputValid = flexPricerAvailabilityInputCheck.doCheck(request,
                    m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext(), flexPricerResponse);

            if (isAvailabilityInputValid) { // correct DM
                updateRequestFromDataCheckOutput(request, flexPricerResponse);

                enlistFareShopperPostProcessors(request);

                flexPricerResponse = doFlexPricerAvailability(request);
                if (flexPricerResponse == null) {
                    flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(
                            m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext());
                } else {
                    // no need to clean cache
                    hasError = false;
                }
            } else { // wrong DM
                s_logger.warn("Wrong fare ejb input datamap !");
                flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(
                        m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext());

            }
        } catch (FareFunctionalException fareFunctionalException) {
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fareFunctionalException);
            final ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (FareBaseException fareBaseException) {
            s_logger.error("FareBaseException in process method", fareBaseException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (Exception exception) {
            s_logger.error("Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        // On success the corporate fare type and numbers are kept in the state, because the later
        // flight selection call puts them back into its own request.
        if (hasError) {
            m_cache.clear();
        } else {
            // save the information of the request for the contine selection call
            String corporateFareType = request.getString("TYPE_OF_CORPORATE_FARE");
            DataList corporateNumbers = request.getAsDataList("LIST_CORPORATE_NUMBER");
            m_flexPricerContext.getState().setCorporateFareType(corporateFareType);
            m_flexPricerContext.getState().setCorporateNumbers(corporateNumbers);
        }
        addFlowSignatureToDataMapOutput(flexPricerResponse);
        return flexPricerResponse;
    }

    /**
     * Get Flight Solution for Complex Itinerary.
     * 
     * @param request
     *            Request Datamap (Input dictionary)
     * @return Response Datamap (Output dictionary)
     */
    public DataMap processFlexPricerFlightSelection(final DataMap request) {
        logDataMapInput(request);
        DataMap flexPricerResponse = null;
        boolean hasError = true;
        try {

            // Needs a populated cache from a previous complex itinerary call; otherwise a system
            // exception is thrown, which also clears the cache.
            if ((m_cache == null) || !m_cache.hasCache()) {
                throw new FareSystemException(
                        "Process FP Flight Selection : FP Cache is empty : Previous action most probably failed");
            }

            // get the corporate information back and set them to the input as the correct information is required in
            // the decoding and loggging of the data
            State state = m_flexPricerContext.getState();
            // Restores the corporate data saved by the complex itinerary call. It is needed
            // because decoding and logging read these keys from the request.
            if (state.hasCorporateNumbers()) {
                request.put("TYPE_OF_CORPORATE_FARE", state.getCorporateFareType());
                request.put("LIST_CORPORATE_NUMBER", state.getCorporateNumbers());
            }

            // we need to get the info to look into the already existing entity
            if (!request.isThere("NEW_B_DATE")) {
                // Without NEW_B_DATE, the selection is applied to the cached entity. Only the
                // first recommendation id and its first flight id are used.
                DataList recommendationIdList = request.getAsDataList("LIST_RECOMMENDATION_ID");
                if ((recommendationIdList == null) || (recommendationIdList.size() < 1)) {
                    throw new FareFunctionalException(FareMessages.INVALID_BAD_NFS_FARE_INPUT,
                            "Recommendation list null or empty", new EventLogItem(10, "DATACHECK"));
                }
                DataMap recoDM = (DataMap) recommendationIdList.getAt(0);
                final Integer recommendationId = recoDM.getInteger("RECOMMENDATION_ID");

                DataList flightIdList = recoDM.getAsDataList("LIST_FLIGHT_ID");
                if ((flightIdList == null) || (flightIdList.size() < 1)) {
                    throw new FareFunctionalException(FareMessages.INVALID_BAD_NFS_FARE_INPUT,
                            "flight id list null or empty", new EventLogItem(10, "DATACHECK"));
                }
                final Integer flightId = (Integer) flightIdList.getAt(0);

                Panel familyPanel = getFlightSelectionFamilyPanel();
                // Narrows the family panel to the chosen recommendation and flight before it is
                // added to the itinerary. A recommendation that is not found throws, which clears
                // the cache below.
                cleanPanel(familyPanel, recommendationId.intValue(), flightId.intValue());
                // entity will be modified - next adding the previous flight selection to the entity
                m_cache.entity().addFlightSolutionToItinerary(familyPanel);
            }

            flexPricerResponse = doFlexPricerAvailability(request);

            if (flexPricerResponse == null) {
                flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(
                        m_flexPricerContext.getErrorList(), m_flexPricerContext.getSiteContext());
            } else {
                // no need to clean cache
                hasError = false;
            }

        } catch (FareFunctionalException fareFunctionalException) {
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fareFunctionalException);
            final ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (FareBaseException fareBaseException) {
            s_logger.error("FareBaseException in process method", fareBaseException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (Exception exception) {
            s_logger.error("Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            flexPricerResponse = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        // On error the cached itinerary search destinations are echoed as LIST_DESTINATION, but
        // only when the list is non-empty. The cache is then cleared, so the next selection call
        // fails the empty cache check.
        if (hasError) {
            //In case of error we put the search data in the response
            DataList listDestination = new DataList();
            DataMapBuilderInterface destinationDataMapBuilder = DestinationDataMapBuilder.getInstanceOf();

            if (m_cache != null && m_cache.hasCache()) {
                Search itinerarySearch = m_cache.entity().getItinerarySearchData();
                DataMapBuilderContext dataMapBuilderContext = m_flexPricerContextBuilder
                        .createDataMapBuilderContext();
                for (Search.DestinationIterator destIter = itinerarySearch.destinationIterator(); destIter
                        .hasNext();) {
                    listDestination
                            .add(destinationDataMapBuilder.build(destIter.next(), dataMapBuilderContext));
                }

                if (listDestination.size() > 0) {
                    flexPricerResponse.put("LIST_DESTINATION", listDestination);
                }
            }

            if (m_cache != null) {
                m_cache.clear();
            }
        }
        addFlowSignatureToDataMapOutput(flexPricerResponse);
        logDataMapOutput(flexPricerResponse);
        return flexPricerResponse;
    }

    /**
     * Access to the complex itinerary (CII) panel.
     * 
     * @return the complex itinerary (CII) panel from the entity (assuming there is only one for this flow)
     */
    private Panel getFlightSelectionFamilyPanel() {
        // get the CII panel
        PanelIteratorFactory.PanelIterator panelIter = PanelIteratorFactory.getFamilyPanelIterator(m_cache.entity());
        return panelIter.next();
    }

    /**
     * This method removes any other recommendation and flight that doesnnt match the given recommendation id and flight
     * id. The matching recommendation is thus the only one in the panel and the matching flight is the only one in each
     * flight group
     * 
     * @param panel
     *            panel which is going to be updated
     * @param recommendationId
     *            recommendation id to be kept
     * @param flightId
     *            flight id to kept
     * @throws FareFunctionalException
     *             if the recommendation cant be found in the panel
     */
    private void cleanPanel(Panel panel, int recommendationId, int flightId) throws FareFunctionalException {

        // First pass works on day proposals. Every recommendation whose id differs from
        // recommendationId is removed, and a day proposal left without the matching recommendation
        // is removed as a whole. Removal goes through the iterators so the loops stay valid while
        // the collections shrink.
        Panel.DayProposalIterator iter = panel.dayProposalIterator();
        while (iter.hasNext()) {
            DayProposal dayProposal = iter.next();
            DayProposal.RecommendationIterator recoIter = dayProposal.recommendationIterator();
            boolean foundReco = false;
            while (recoIter.hasNext()) {
                Recommendation reco = recoIter.next();
                if (reco.getId() != recommendationId) {
                    recoIter.remove();
                } else {
                    foundReco = true;
                }
            }
            if (!foundReco) {
                iter.remove();
            }
        }

        // Checked only after the first pass, so it fires when no day proposal held the requested
        // recommendation. The flight groups are then left untouched.
        if (panel.getNumberOfDayProposals() == 0) {
            throw new FareFunctionalException(FlexPricerMessages.SELECT_RECO_EMPTY_CACHE,
                    "Cplx itnerary selected recommendation does not exist", new EventLogItem(10,
                            "FLEX PRICER CACHE"));
        }

        // Second pass works on flight groups. Only flights whose id equals flightId are kept, and
        // a group with no such flight is dropped entirely. So a flight id that exists in only one
        // bound leaves a panel with that single group.
        Panel.FlightGroupIterator flightGroupIter = panel.flightGroupIterator();
        while (flightGroupIter.hasNext()) {
            FlightGroup flightGroup = flightGroupIter.next();
            boolean foundFlightInGroup = false;
            FlightGroup.FlightIterator flightIterator = flightGroup.flightIterator();
            while (flightIterator.hasNext()) {
                Element e = flightIterator.next();
                if (e.getId() == flightId) {
                    foundFlightInGroup = true;
                } else {
                    flightIterator.remove();
                }
            }
            if (!foundFlightInGroup) {
                flightGroupIter.remove();
            }
        }

    }

    /**
     * Method that saves which criteria was used to sort the recommendations (PBC rules)
     * 
     * @param sorter
     *            that was used to create the sorted recommendations
     */
    private void setEntitySortData(String sortCriteria, String siteFlightSort, Sort sorter) {
        // Sort data is recorded on the entity only while debug logging is enabled; with debug off
        // the entity keeps its previous sort data.
        if ((s_logger.isDebugEnabled())) {
            m_cache.entity().setSortData(new FareShopper.SortData(sortCriteria, siteFlightSort, sorter));
        }
    }

    /**
     * Method which execute all the post processor on a fare shopper
     * 
     * @param fareShopper
     *            the fare shopper to filter
     * @throws FareBaseException
     */
    private void postProcessFareShopper(FareShopper fareShopper) throws FareBaseException {
        if (m_FareShopperPostProcessors != null) {
            for (final Iterator<FareShopperPostProcessor> it = m_FareShopperPostProcessors.iterator(); it.hasNext();) {

                FareShopperPostProcessor postProcessor = it.next();
                // Each processor decides through filter whether it applies to this entity; skipped
                // processors do not stop the ones after them.
                if (postProcessor.filter(fareShopper, this.getFlexPricerContext())) {
                    postProcessor.postProcessFareShopper(fareShopper, this.getFlexPricerContext());
                }
            }
        }
    }

    /**
     * Method which execute all the post processor on a fare shopper when an error occurs
     * 
     * @param fareShopper
     *            the fare shopper to filter
     * @throws FareBaseException
     */
    private void postProcessFareShopperOnError(FareShopper fareShopper) throws FareBaseException {
        if (m_FareShopperPostProcessors != null) {
            for (final Iterator<FareShopperPostProcessor> it = m_FareShopperPostProcessors.iterator(); it.hasNext();) {

                FareShopperPostProcessor postProcessor = it.next();
                // Same gate as the success path, but each processor's error hook is called
                // instead. Processors enlisted for this call still run even though the queries
                // failed.
                if (postProcessor.filter(fareShopper, this.getFlexPricerContext())) {
                    postProcessor.postProcessOnError(fareShopper, this.getFlexPricerContext());
                }
            }
        }
    }

    /**
     * Add a FareShopperPostProcessor
     * 
     * @param processor
     *            the post processor
     */
    private void addFareShopperPostProcessor(final FareShopperPostProcessor processor) {
        // Null processors are ignored, so a factory that returns null simply adds nothing.
        if (processor != null) {
            m_FareShopperPostProcessors.add(processor);
        }
    }

    /**
     * Returns the flexpricer context.
     * 
     * @return the flexpricer context
     */
    public FlexPricerContext getFlexPricerContext() {
        return (FlexPricerContext) this.getFareContext();
    }

    /**
     * this method write the FlowSignatue into the DataMap output
     * 
     * @param flexPricerResponseDM
     */
    private void addFlowSignatureToDataMapOutput(DataMap flexPricerResponseDM) {
        FlowSignature fs = m_flexPricerContext.getFlowSignature();
        // The signature is written only when at least one of transaction, initial product, booking
        // type or feature list is set. It replaces any FLOW_SIGNATURE already in the response.
        if ((fs != null)
                && ((fs.getTransaction() != null) || (fs.getInitialProduct() != null)
                || (fs.getBookingType() != null) || (fs.getListFeature() != null))) {
            DataMap flowSignatureDM = FlowSignatureDataMapBuilder.getInstanceOf().build(fs);
            flexPricerResponseDM.put("FLOW_SIGNATURE", flowSignatureDM);
        }
    }

    /**
     * throw Exception if config is unsupported
     * 
     * @param settings
     * @param siteContext
     * @throws FareFunctionalException
     */
    void checkConfig(Settings settings, SiteContext siteContext) throws FareFunctionalException {
        boolean awardPricerFlow = settings.isPricingWithPublishedMiles();

        // In award pricer flows, sites requesting YQR or UST tax are rejected before any
        // processing.
        if (awardPricerFlow) {
            // Tax cannot be asked in Award Pricer Flow
            if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_REQUEST_YQR")) {
                throw new FareFunctionalException(FlexPricerMessages.ERROR_AWARD_PRICER_YQR_TAX_NOT_SUPPORTED,
                        "YQR Tax cannot be asked in Award Pricer Flow", new EventLogItem(10, "INVALID CONFIG"));
            }
            // Tax cannot be asked in Award Pricer Flow
            if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_REQUEST_UST")) {
                throw new FareFunctionalException(FlexPricerMessages.ERROR_AWARD_PRICER_UST_TAX_NOT_SUPPORTED,
                        "UST Tax cannot be asked in Award Pricer Flow", new EventLogItem(10, "INVALID CONFIG"));
            }
        }
    }

    /**
     * If a user requests many panels, for a booking internet and pbi, and then filters, for examples, local airports,
     * then it is possible to get incorrect search data in the output. This is because the shoppings are not launched
     * from the corrected airports but from airports decoded (just sent by the GDS). So there can be one or several
     * airports missing. This method corrects this problem
     * 
     * @param fs
     *            fareShopper with badly initialized search data
     * @param context
     *            used to access gds cache
     */
    protected void adjustSearchData(FareShopper fs, SiteContext context) {

        try {

            // Adjustment is skipped when the site disables it or when panels differ in pricing
            // type.
            if (isAvoidSearchAdjustment(fs, context)) {
                return;
            }

            // the panels' search data must be companied by the itinerary's one
            adjustPanelsSearchData(fs, context);
            adjustItinerarySearchData(fs);
        } catch (RuntimeException e) {
            // Runtime failures are only logged, so the response is still built with the search
            // data as it stands.
            s_logger.error("RuntimeException when adjusting locations in output: " + e.getMessage());
        }
    }

    private boolean isAvoidSearchAdjustment(FareShopper fs, SiteContext context) {
        // if the site parameter SITE_AVOID_SEARCH_ADJUST is true : then no adjustement
        // if panels have different pricing type : then no adjustment
        return FareDatabaseHandler.getBooleanParameter(context, "SITE_AVOID_SEARCH_ADJUST")
                || !isAllPanelPricingTypeSame(fs);
    }

    private boolean isAllPanelPricingTypeSame(FareShopper fs) {
        int numPanel = fs.getNumberOfPanels();
        boolean isAllPanelPricingTypeSame = true;
        // Comparison ignores case. With no panels the result is true.
        String itineraryPricingType = fs.getItinerarySearchData().getPricingType();
        // if not all panels have itinerary pricing type then search adjustment must not be perfomed
        for (int i = 0; i < numPanel && isAllPanelPricingTypeSame; i++) {
            isAllPanelPricingTypeSame = isAllPanelPricingTypeSame
                    && itineraryPricingType.equalsIgnoreCase(fs.getPanelAt(i).getSearchInfo().getPricingType());
        }
        return isAllPanelPricingTypeSame;

    }

    private void adjustPanelsSearchData(FareShopper fs, SiteContext context) {
        int nbPanels = fs.getNumberOfPanels();
        for (int indexPanel = 0; indexPanel < nbPanels; indexPanel++) {
            adjustLocations(fs.getPanelAt(indexPanel), context);
        }
    }

    private void adjustItinerarySearchData(FareShopper fs) {
        // Pricing type C takes the per-destination path; every other type adjusts each itinerary
        // bound from all panels.
        if (fs.getItinerarySearchData().getPricingType().equalsIgnoreCase("C")) {
            adjustItinerarySearchDataPBC(fs);
        } else {
            adjustItinerarySearchDataPBI(fs);
        }
    }

    /**
     * Only bound 0 of each panel is read. Panels are grouped by their first search destination,
     * the widest adjusted destination of each group is computed, and it is written to the
     * itinerary bound whose destination matches the group key.
     */
    private void adjustItinerarySearchDataPBC(FareShopper fs) {
        // for all existing panels, for each bound, retrieve the list of adjusted destination
        Map<Destination, List<Destination>> destinationToAdjustedDestinationPanels = getMapDestinationToAdjustedDestinationInPanelSearch(
                fs, 0);
        if (!destinationToAdjustedDestinationPanels.isEmpty()) {
            for (Destination currentDestination : destinationToAdjustedDestinationPanels.keySet()) {
                List<Destination> listAdjustedDestinationForDestination = destinationToAdjustedDestinationPanels
                        .get(currentDestination);
                if (listAdjustedDestinationForDestination != null) {
                    Destination lessRestrictiveDest = getWiderDestinationForBound(listAdjustedDestinationForDestination);
                    int boundNum = retrieveBoundNumFromDestination(currentDestination, fs);
                    if (!((boundNum < 0) || (boundNum >= fs.getItineraryNumberOfRequestedElements()))) {
                        // if the destination in the panel still refers to a destination in the itinerary
                        fs.getItinerarySearchData().setAdjustedDestinationAt(boundNum, lessRestrictiveDest);
                    }
                }

            }
        }
    }

    private Map<Destination, List<Destination>> getMapDestinationToAdjustedDestinationInPanelSearch(FareShopper fs,
            int boundNumber) {
        // Stays an immutable empty map when there are no panels; it is only read in that case.
        Map<Destination, List<Destination>> destinationToAdjustedDestinationMap = Collections.emptyMap();

        int numberOfPanels = fs.getNumberOfPanels();
        if (numberOfPanels > 0) {
            destinationToAdjustedDestinationMap = new HashMap<Destination, List<Destination>>(numberOfPanels);
            for (int i = 0; i < numberOfPanels; i++) {

                Destination destinationAtI = fs.getPanelAt(i).getSearchInfo().getDestinationAt(boundNumber);
                Destination adjustedDestinationAtI = fs.getPanelAt(i).getSearchInfo()
                        .getAdjustedDestinationAt(boundNumber);
                // Keys are matched with moderateEqual by a linear scan, not by hash lookup, so
                // destinations that are moderately equal share one list even when they are
                // different HashMap keys.
                if (!containsDestinationAsKey(destinationToAdjustedDestinationMap, destinationAtI)) {
                    // if the destination is not yet in the map, just add it to the map
                    destinationToAdjustedDestinationMap.put(destinationAtI, new ArrayList<Destination>());
                }
                getDestinationFromMap(destinationToAdjustedDestinationMap, destinationAtI).add(adjustedDestinationAtI);

            }
        }

        return destinationToAdjustedDestinationMap;
    }

    private boolean containsDestinationAsKey(Map<Destination, List<Destination>> destinationMap, Destination destKey) {

        for (Iterator<Destination> destIterator = destinationMap.keySet().iterator(); destIterator.hasNext();) {
            Destination currentKey = destIterator.next();
            if (currentKey.moderateEqual(destKey)) {
                return true;
            }
        }
        return false;
    }

    private List<Destination> getDestinationFromMap(Map<Destination, List<Destination>> destToAdjustedDestMap,
            Destination dest) {
        for (Iterator<Destination> iterator = destToAdjustedDestMap.keySet().iterator(); iterator.hasNext();) {
            Destination destKey = iterator.next();
            if (dest.moderateEqual(destKey)) {
                return destToAdjustedDestMap.get(destKey);
            }
        }
        return Collections.emptyList();
    }

    private int retrieveBoundNumFromDestination(Destination currentDestination, FareShopper fareShopper) {

        for (int i = 0; i < fareShopper.getItineraryNumberOfRequestedElements(); i++) {
            Destination destinationAtBoundI = fareShopper.getItinerarySearchData().getDestinationAt(i);
            if (destinationAtBoundI != null) {
                if (destinationAtBoundI.moderateEqual(currentDestination)) {
                    return i;
                }
            }
        }
        // -1 means no itinerary bound matches; the caller then skips the write.
        return -1;
    }

    private List<Destination> getListDestinationForBoundInPanelSearch(FareShopper fs, int boundNumber) {
        List<Destination> listDestinationsForBound = Collections.emptyList();
        int numberOfPanels = fs.getNumberOfPanels();
        if (numberOfPanels > 0) {
            listDestinationsForBound = new ArrayList<Destination>(numberOfPanels);
            for (int i = 0; i < numberOfPanels; i++) {
                listDestinationsForBound.add(fs.getPanelAt(i).getSearchInfo().getAdjustedDestinationAt(boundNumber));
            }
        }
        return listDestinationsForBound;
    }

    private void adjustItinerarySearchDataPBI(FareShopper fs) {
        // Each itinerary bound gets the widest adjusted destination over all panels at the same
        // bound index; with no panels nothing is written.
        for (int i = 0; i < fs.getItineraryNumberOfRequestedElements(); i++) {
            List<Destination> panelsSearchDestinationsForBound = getListDestinationForBoundInPanelSearch(fs, i);
            if (!panelsSearchDestinationsForBound.isEmpty()) {
                Destination lessRestrictiveDest = getWiderDestinationForBound(panelsSearchDestinationsForBound);
                fs.getItinerarySearchData().setAdjustedDestinationAt(i, lessRestrictiveDest);
            }
        }

    }

    /**
     * return the widest destination for a bound. The list must not be empty.
     * 
     * @return {@link Destination}
     */
    private Destination getWiderDestinationForBound(List<Destination> destinationsInPanelsSearchForBound) {
        // The list must not be empty. The result is folded left: the first entry is widened
        // pairwise by each following one.
        Destination result = null;
        // be sure the list is not empty
        result = destinationsInPanelsSearchForBound.get(0);
        for (int i = 1; i < destinationsInPanelsSearchForBound.size(); i++) {
            result = getWiderDestination(result, destinationsInPanelsSearchForBound.get(i));
        }

        return result;
    }

    /**
     * Compares two locations to keep the less restrictive location. A clone is done of the input destinationA during
     * the comparison. destinationA and destinationB must refer to the same bound.
     * 
     * @param destinationA
     * @param destinationB
     * @return
     */
    private Destination getWiderDestination(Destination destinationA, Destination destinationB) {
        try {
            // A clone of destinationA is changed, so neither input is modified.
            Destination result = (Destination) destinationA.clone();
            result.setFrom(buildLessRestrictiveLocation(destinationA.getFrom(), destinationB.getFrom()));
            result.setTo(buildLessRestrictiveLocation(destinationA.getTo(), destinationB.getTo()));
            return result;
        } catch (CloneNotSupportedException e) {
            s_logger.error("Unable to clone destination: " + e.getMessage());
            // If cloning fails, destinationA is returned unwidened.
            return destinationA;
        }
    }

    /**
     * Returns the less restrictive of two locations.
     * 
     * @param loc1
     *            location
     * @param loc2
     *            location
     * 
     */
    private Location buildLessRestrictiveLocation(Location loc1, Location loc2) {
        // Three outcomes. If both locations span several airports, loc2 is returned. If loc1 is a
        // single airport, loc1 is returned whatever loc2 is. loc2 is returned alone when loc1
        // spans several airports and loc2 is a single one. Example: loc1 city PAR with location
        // CDG, and loc2 NCE with location NCE, gives loc2.
        boolean isMultiAirport1 = isMultiAirportLocation(loc1);
        boolean isMultiAirport2 = isMultiAirportLocation(loc2);

        if (isMultiAirport1 && isMultiAirport2) {
            // return an arbitraty one as they are compatible
            return loc2;
        } else {
            if (!isMultiAirport1) {
                // 1 is less restrictive
                return loc1;
            } else {
                // 2 is less restrictive
                return loc2;
            }
        }
    }

    /**
     * Checks if a location contains more than an airport as location
     * 
     * @see ProcessFlexPricer#adjustSearchData(FareShopper, SiteContext)
     * @param location
     *            location to check
     * @return true if location contains more than an airport in its location
     */
    private boolean isMultiAirportLocation(Location location) {
        // A location counts as multi-airport when its location code differs from its city code, or
        // its decoded location differs from its decoded city, ignoring case. Example: city PAR
        // with location CDG is multi-airport; city NCE with location NCE is not.
        return !location.getCity().equalsIgnoreCase(location.getLocation())
                || !location.getCityDecoded().equalsIgnoreCase(location.getLocationDecoded());
    }

    /**
     * For each panel in the fare shopper, makes sure the search destination list is correct
     * 
     * @see ProcessFlexPricer#adjustSearchData(FareShopper, SiteContext)
     * @param panel
     *            panel with wrong destinations set
     * @param context
     *            used to access gds cache
     */
    private void adjustLocations(Panel panel, SiteContext context) {
        // Flight group index and search destination index are treated as the same bound.
        int nbOfBounds = panel.getNumberOfFlightGroups();
        for (int index = 0; index < nbOfBounds; index++) {
            FlightGroup flightGroup = panel.getFlightGroupAt(index);
            Search search = panel.getSearchInfo();
            if (search != null) {

                try {

                    // A copy is adjusted so the panel's own search destination is left as it was;
                    // only the adjusted slot is written.
                    Destination searchDestination = search.getCopyOfDestinationAt(index);
                    if (searchDestination != null) {

                        boolean isMultiAirportDeparture = false;
                        boolean isMultiAirportArrival = false;
                        // We get the departure and arrival airports of the flights in the bound. If there are disperate for departure or arrival we keep the city code. A disperate arrival or departure means that a
                        // shopping for the city was launched so we consider that city is the best search criterion. In such a case an airport cannot be recommended.
                        // We could have put multiAirport to false if we had the method shopOnCity in the system used. Instead CII uses shopOnAirport. The problem is that it is booking power who decides the best value
                        // So at the end we do not know if we have a city (meaning that we can put multiAirport to false) or not (then the value depends on the multiairport fix of the GDS

                        String departureAirport = null;
                        String arrivalAirport = null;
                        // Scans the departure and arrival airports of every flight in this bound.
                        // A second, different airport on either side marks that side as
                        // multi-airport. An empty flight group leaves both airports null, and the
                        // bound is not adjusted.
                        for (int indexFlight = 0; indexFlight < flightGroup.getNumberOfFlights(); indexFlight++) {
                            Element element = flightGroup.getFlightAt(indexFlight);
                            String departureLocation = element.getDeparture().getLocation();
                            String arrivalLocation = element.getArrival().getLocation();

                            if (departureAirport == null) {
                                departureAirport = departureLocation;
                            } else {
                                if (!departureAirport.equalsIgnoreCase(departureLocation)) {
                                    isMultiAirportDeparture = true;
                                }
                            }

                            if (arrivalAirport == null) {
                                arrivalAirport = arrivalLocation;
                            } else {
                                if (!arrivalAirport.equalsIgnoreCase(arrivalLocation)) {
                                    isMultiAirportArrival = true;
                                }
                            }
                        }
                        boolean isDestinationAdjusted = false;
                        // Several departure airports widen From to city level by copying the city
                        // code and decoded city into the location. A single airport replaces From
                        // with a freshly decoded location for that airport. Example: flights from
                        // CDG and ORY give From = the city; all from CDG give From = CDG decoded.
                        if (isMultiAirportDeparture) {
                            Location location = (Location) searchDestination.getFrom().clone();
                            location.setLocation(location.getCity());
                            location.setLocationDecoded(location.getCityDecoded());
                            searchDestination.setFrom(location);
                            isDestinationAdjusted = true;
                        } else {
                            if (departureAirport != null) {
                                Location location = decodeLocation(context, departureAirport);
                                searchDestination.setFrom(location);
                                isDestinationAdjusted = true;
                            }
                        }

                        if (isMultiAirportArrival) {
                            Location location = (Location) searchDestination.getTo().clone();
                            location.setLocation(location.getCity());
                            location.setLocationDecoded(location.getCityDecoded());
                            searchDestination.setTo(location);
                            isDestinationAdjusted = true;
                        } else {
                            if (arrivalAirport != null) {
                                Location location = decodeLocation(context, arrivalAirport);
                                searchDestination.setTo(location);
                                isDestinationAdjusted = true;
                            }
                        }

                        // Only bounds where at least one side changed get an adjusted destination;
                        // other bounds keep whatever the search already held.
                        if (isDestinationAdjusted) {
                            search.setAdjustedDestinationAt(index, searchDestination);
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    s_logger.error("Unable to clone location: " + e.getMessage());
                }
            }
        }

    }

    /**
     * decode a location.
     * 
     * @param context
     *            used to access gds cache
     * @param airport
     *            text to decode
     * @return
     */
    protected Location decodeLocation(SiteContext context, String airport) {
        SimpleLocationDecoder decoder = new SimpleLocationDecoder(context);
        // Only the airport code is set; the decoder fills in the rest of the location from it.
        Location loc = new Location();
        loc.setLocation(airport);
        decoder.decode(loc);
        return loc;
    }

}
