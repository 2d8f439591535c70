package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerRequestImpl;
import com.dalrotia.ocg.standard.business.flexpricer.api.CalendarTicketChangerRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.FamilyPanelTicketChangerRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.FindMoreFlightsUpsellRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightFamilyPanelRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.PointOfJourney;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardFamilyPanelRequest;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerRequestIdentifier;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCall;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.sweeper.PanelSweeper;
import com.dalrotia.ocg.standard.business.flexpricer.util.FareCommonDatabaseHelper;
import com.dalrotia.ocg.standard.business.flexpricer.util.FlexPricerUtils;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Concrete class for Request builder in the lightMode
 */
public class LightRequestBuilder implements
        RequestBuilder
{
    /** * Logger */
    private static Logger s_logger = LoggerFactory
            .getLogger(LightRequestBuilder.class);

    /** common API parameters from database */
    private DataMap                                         m_apiParams;

    /** FlexPricer context */
    private final FlexPricerContext                                      m_FPContext;

    private final Queries                                   m_queries;

    /** request options */
    private RequestOptions                                  m_options = null;

    private final PanelSweeper                              m_panelSweeper;

    private boolean                                         m_tracesOn = false;

    /**
     * FlexPricer POJO Active option<br>
     * <pre>
     * 0. No POJO
     *1. For the round trip bound with id 1 only
     *2. For all round trip bounds
     *</pre>
     */
    private String                                          m_pojoActive = null;

    /**
     * Traveller ids retained from the first registered
     * com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerRequestImpl
     */
    private int[]                                           m_travellerIds = null;

    private final FareShopperPreProcessor[]                              m_preprocessors;
    

    /**
     * Get Traveller ids
     */
    @Override
    public int[] getTravellerIdArray()
    {
        // This stays null until build has created at least one request. The internal array itself
        // is returned.
        return m_travellerIds;
    }

    /**
     * LightRequestBuilder Constructor - <br>
     * 
     * @param flexPricerContext
     *            FlexPricer context
     * @param queries
     *            Queries used for flex pricer request table
     * @param sweeper
     *            PanelSweeper used for hasAvailability
     * @param requestOptions
     *            Request options
     * @param preprocessors
     *            FareShopper pre processors
     */
    public LightRequestBuilder(FlexPricerContext flexPricerContext, 
            Queries queries, PanelSweeper sweeper, RequestOptions requestOptions, 
            FareShopperPreProcessor[] preprocessors)
    {
        m_FPContext = flexPricerContext;
        m_queries = queries;
        m_panelSweeper = sweeper;
        m_options = requestOptions;
        // The array is copied, so later changes to the caller's array do not affect this builder.
        // The preprocessors themselves are shared. A null array throws NullPointerException.
        m_preprocessors = preprocessors.clone();
        initialize();
    }

    /**
     * Initialize site parameters t allow reuse.
     */
    private void initialize()
    {
        SiteContext m_siteContext = m_FPContext.getSiteContext();
        m_apiParams = FareDatabaseHandler.getParameters(
                m_siteContext,
                AmadeusVerbHandler.getSiteParameters());
        m_tracesOn = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_FP_TRACES_ON");
        // A warning is logged once per builder whenever traces are on.
        if (m_tracesOn && s_logger.isWarnEnabled())
        {
            s_logger.warn("******** NFS REQUEST - FQ TRACES ON *******");
        }
        // ATC flows read their POJO setting from a separate site parameter. The value keeps the 0,
        // 1 or 2 meaning documented on m_pojoActive.
        if (m_FPContext.settings().isATCFlow()) {
            m_pojoActive = FareDatabaseHandler.getStringParameter(
                    m_FPContext.getSiteContext(),
                    "SITE_ATC_POJO_ACTIVE");
        } else {
            m_pojoActive = FareDatabaseHandler.getStringParameter(
                    m_FPContext.getSiteContext(),
                    "SITE_FP_POJO_ACTIVE");
        }
    }

    @Override
    public final ConcurrentCall build(FareShopper entity)
            throws FareTechnicalException, FareFunctionalException
    {
        ConcurrentCall listRequest = new ConcurrentCall(m_FPContext);

        // This counts only requests that were actually queued. Cache hits and unsupported panel
        // types do not advance it, so it becomes the request id of the next queued request.
        int apiRequestIndex = 0;
        if (m_panelSweeper != null)
        {
            // The sweeper probes the queries with the fare shopper before any preprocessor has
            // modified it.
            m_panelSweeper.probe(m_queries, entity);
        }

        // Preprocessors run once per build, before any panel is read, so every request sees the
        // preprocessed fare shopper.
        preProcess(entity);

        for (Queries.PanelIterator iter = m_queries.panelIterator(); iter.hasNext();)
        {
            Panel panel = iter.next();
            Search search = panel.getSearchInfo();
            // m_options is shared by every panel, and this call changes it for the current search
            // before any request is built from it.
            m_options.setFareCommand(search);
            
            //For Both side search case
            if(isDualFlow(search)) {
            	// Dual flow rewrites the shared m_options for this search. The request
            	// constructors below clone it for dual searches so that later panels cannot change
            	// a request that is already built. Find more flights and ticket changer requests
            	// still receive the shared instance.
            	m_options.update(search,
                        m_FPContext.getSiteContext());	
            }
                        
            // one request per commercial fare family set
            if (!search.hasLightFareFamily())
            {
                // One request is built per commercial fare family set. A search with no sets
                // produces no request for this panel.
                for (CommercialFareFamilySet cffSet : panel.getSearchInfo().commercialFareFamilySets())
                {
                    RequestSpecificOptions specificOptions = null;
                    // Fresh specific options are created for each set, so fare families from one
                    // set do not carry over into the next.
                    specificOptions = initRequestSpecificOptions(search);
                    
                    //set specific cFF options
                    setFlexPricerRequestCFFs(cffSet, specificOptions);

                    //ATC SITE : defaultCFF 
                    if (m_FPContext.settings().isATCFlow() && 
                        m_FPContext.settings().isODChangeAllowedForATCShopper() && 
                         FlexPricerUtils.checkOriginDestinationRequested(entity))
                    {
                        // Default fare families are appended after the set's own families.
                        // addDefaultCFF caps the total at 6.
                        addDefaultCFF(specificOptions);
                    }
                    
                    boolean requestAddedInConcurentCallQueue = registerFlexPricerRequest(listRequest, entity, search, panel, apiRequestIndex, specificOptions);
                    if (requestAddedInConcurentCallQueue)
                    {
                        apiRequestIndex++;
                    }
                }
            }
            else
            {
                RequestSpecificOptions specificOptions = null;
                specificOptions = initRequestSpecificOptions(search);

                boolean requestAddedInConcurentCallQueue = registerFlexPricerRequest(listRequest, entity, search, panel, apiRequestIndex, specificOptions);
                
                if (requestAddedInConcurentCallQueue)
                {
                    apiRequestIndex++;
                }
            }
        }
        
        return listRequest;
    }

    /**
     *  pre process fareShopper before to build ConcurrentCall request
     * @param entity FareShopper
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    private void preProcess(FareShopper entity) 
    throws FareTechnicalException, FareFunctionalException
    {
        // Preprocessors run in array order, and each one applies only when its filter accepts the
        // fare shopper in this context.
        for (int i = 0; i < m_preprocessors.length; i++) {
            FareShopperPreProcessor processor = m_preprocessors[i];
            if(processor.filter(entity, m_FPContext))
            {
                processor.preProcessFareShopper(entity, m_FPContext);
            }
        }
    }

    /**
     * add the CFFs of the given set
     * @param cffSet Commercial Fare families set 
     * @param specificOptions options specific to the SearchCombination request
     */
    private void setFlexPricerRequestCFFs(CommercialFareFamilySet cffSet, RequestSpecificOptions specificOptions)
    {
        for (CommercialFareFamily cff :cffSet.commercialFareFamilies())
        {
            specificOptions.addCommercialFareFamily(cff.getCode());
        }
    }

    /**
     * Register the flexPricer specific panel
     * @param listRequest  ConcurrentCall
     * @param fareShopper FareShopper
     * @param search Search
     * @param panel Panel
     * @param index Api request index
     * @param specificOptions specific options for the modification request
     * @return boolean true if request registered, false otherwise
     * @throws FareFunctionalException 
     */
    private boolean registerFlexPricerRequest(ConcurrentCall listRequest, FareShopper fareShopper, Search search, Panel panel, int index, RequestSpecificOptions specificOptions)
            throws FareFunctionalException
    {
     boolean isApiRequestRegisteredInApiQueue = false;
     AbstractFlexPricerRequestImpl flexPricerRequest = null;

     int panelType = panel.getType();
     
     // Feature precedence is find more flights, then ticket changer, then award, then plain light
     // requests. Find more flights builds its request whatever the panel type is.
     if (m_FPContext.getFlowSignature()!=null 
             && m_FPContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_FIND_MORE_FLIGHTS))
     {   
         flexPricerRequest =
                    new FindMoreFlightsUpsellRequest(
                            fareShopper.getTravellerGroup(), search, m_options,
                            specificOptions, fareShopper.getTravelSponsorInfo(), panel);  

     } else if (m_FPContext.getFlowSignature()!=null
             && m_FPContext.getFlowSignature().containsFeature(
                     FlowSignature.FEATURE_TICKET_CHANGER))
     {
          String defaultADTPTC = FareDatabaseHandler.getStringParameter(
               m_FPContext.getSiteContext(), "SITE_ATC_REQUEST_ADT_PTC");
          
          
          // ATCF - get the forced OWC mode and str it in the request specific options
          Boolean forceOWCmode = FareDatabaseHandler.getBooleanParameter(m_FPContext.getSiteContext(), "SITE_FP_ATC_FORCE_OWC", Boolean.FALSE);
          // The forced OWC flag is stored in the specific options. It later decides whether the
          // journey origin country is set on ticket changer requests.
          specificOptions.setForceOWCinATCShopper(forceOWCmode);

          Boolean requestPrevPTC = FareDatabaseHandler.getBooleanParameter(
            m_FPContext.getSiteContext(), "SITE_ATC_KF_PTC_REAPPLY", Boolean.FALSE);
          // Previous PTCs are re-requested for the bound only when forced OWC mode is also on.
          // Both parameters default to false when they are not configured.
          specificOptions.setRequestPreviousPTCforKFbound(forceOWCmode.booleanValue() && requestPrevPTC.booleanValue());

          // Only panel types 1 and 2 are handled. Any other type leaves the request null, so
          // nothing is registered and the method returns false.
          switch (panelType)
          {
               case 1: // family panel
                    flexPricerRequest = new FamilyPanelTicketChangerRequest(
                         fareShopper.getTravellerGroup(), search, m_options,
                         specificOptions, fareShopper.getBookedTrip(),
                         fareShopper.getPnrInfo(), panel.getBoundId(), defaultADTPTC);
                    break;

               case 2: // calendar
                    flexPricerRequest = new CalendarTicketChangerRequest(
                         fareShopper.getTravellerGroup(), search, m_options,
                         specificOptions, fareShopper.getBookedTrip(),
                         fareShopper.getPnrInfo(), panel.getBoundId(), defaultADTPTC);
                    break;
                    default:
                        break;
           }
                 
        } else if (m_FPContext.getFlowSignature()!=null 
             && m_FPContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES))
        {
            switch (panelType)
            {                
                case 1: // family panel
                    flexPricerRequest = 
                        new LightAwardFamilyPanelRequest(
                                fareShopper.getTravellerGroup(), search,
                                isDualFlow(search)?(RequestOptions)m_options.clone():m_options, 
                                specificOptions, fareShopper.getTravelSponsorInfo());
                    break;
                                            
                case 2: // calendar
                    flexPricerRequest = 
                        new LightAwardCalendarRequest(
                                fareShopper.getTravellerGroup(), search, 
                                isDualFlow(search)?(RequestOptions)m_options.clone():m_options,  
                                specificOptions, fareShopper.getTravelSponsorInfo());
                    break;
                    default:
                        break;
            }

        } else 
        {
            switch (panelType)
            {
                case 1: // family panel
                    flexPricerRequest = 
                        new LightFamilyPanelRequest(
                                fareShopper.getTravellerGroup(), search,
                                isDualFlow(search)?(RequestOptions)m_options.clone():m_options, 
                                specificOptions, fareShopper.getTravelSponsorInfo(), panel.getBoundId());
                    break;
                case 2: // calendar
                    flexPricerRequest = 
                        new LightCalendarRequest(
                                fareShopper.getTravellerGroup(), search, 
                                isDualFlow(search)?(RequestOptions)m_options.clone():m_options,
                                specificOptions, fareShopper.getTravelSponsorInfo());
                    
                    break;
                    default:
                        break;
            }
        }

     if (flexPricerRequest != null)
     {
         // The traveller ids come from the first request built in this builder's lifetime. This
         // happens even if that request is later answered from the cache. Later requests never
         // replace them.
         if (m_travellerIds == null)
         {
             m_travellerIds = flexPricerRequest.getTravellerIdsArray();
         }
            

         // Bound id, shared API parameters, request id and trace flag are set on every request,
         // whichever branch built it.
         flexPricerRequest.setBoundId(panel.getBoundId());
         flexPricerRequest.setApiParameters(m_apiParams);
         flexPricerRequest.setRequestId(index);
         flexPricerRequest.setTracesOn(m_tracesOn);
            
            //Advanced Categories
            //Manage Point of Journey from Search & POJO
            
            if (flexPricerRequest instanceof AbstractFlexPricerAvailabilityRequest)
            {
                // This throws FareFunctionalException when the search is a round trip, advanced
                // categories are enabled and the flow is award with published miles.
                if (needAdvancedCategories(search))
                {
                    AbstractFlexPricerAvailabilityRequest abstractRequest = (AbstractFlexPricerAvailabilityRequest) flexPricerRequest;
                    
                    // Specify the advanced categories type according to the type of pricing and panel
                    if (isPricingByCityPair(search))
                    {
                        // Specify the advanced segments distribution type
                        abstractRequest.setAdvancedCategoriesType(1);
                        
                        // Specify the other field date for decoding
                        if(isUpsell(panelType))
                        {
                            // The first destination of the search supplies the current bound's
                            // departure date. That date is used to look up the other round trip
                            // bound.
                            int owc_data_access_index = 0;
                            Date currentBoundDate = search.getDestinationAt(owc_data_access_index).getDepartureDate();
                            Date otherBoundDate = fareShopper.getItinerarySearchData().getRoundTripOtherBoundDate(currentBoundDate);
                            abstractRequest.setOtherBoundDate(otherBoundDate);
                        }
                        
                        // Specify Point of Journey for RBD decoding
                        // Set the point of journey if panel is Inbound
                        if (fareShopper.getItinerarySearchData().isRoundTripInboundPanel(panel))
                        {
                            String pointOfOrigin = resolvePointOfJourneyOrigin(fareShopper);
                            abstractRequest.setPointOfJourney(pointOfOrigin);
                        }
                    }
                    // Specify the advanced segments distribution type
                    else if((isPricingByItinerary(search) ||isPricingOneWayDisplay(search))
                            && isCalendar(panelType))
                    {
                        abstractRequest.setAdvancedCategoriesType(2);
                    }
                }
                 
                 // This runs after the advanced categories block. A non-null origin found here
                 // therefore overwrites the point of journey set above for inbound round trip
                 // panels.
                 if(!"0".equals(m_pojoActive)) 
                 {
                     String pointOfOrigin = extractPointOfOrigin(fareShopper,panel, m_pojoActive);
                     if(pointOfOrigin != null)
                     {
                         ((AbstractFlexPricerAvailabilityRequest)flexPricerRequest).setPointOfJourney(pointOfOrigin);
                     }
                 }
            }           
            

            // Only ticket changer flows set this flag. For every other request it keeps whatever
            // value the specific options were created with.
            boolean isForceSplitRequest = specificOptions.isForceOWCinATCShopper();

            //ATCF SITE - POJO Pricing for ATCF at city pair level
            if (isPricingByCityPair(search) && 
                    ((flexPricerRequest instanceof FamilyPanelTicketChangerRequest)
                            || (flexPricerRequest instanceof CalendarTicketChangerRequest)) 
                    && !"0".equals(m_pojoActive) 
                    && 
                (isForceSplitRequest || isChangingTwoBounds(fareShopper)))
            {
                String pojo = extractPointOfOrigin(fareShopper, panel, m_pojoActive);
                if (pojo!=null) 
                {
                    flexPricerRequest.setJourneyOriginPointCountry(pojo);
                }
            }
            
            FlexPricerRequestIdentifier requestIdentifier = null;
            Panel undecodedCachedPanel = null;
            // The cache key is built from the current state of m_options and the specific options.
            // Any change to them must happen before this point, or the lookup and the stored key
            // will not match the request that is sent.
            if(m_FPContext.getFlexPricerResponseCache().isCacheActivated()) {
            	requestIdentifier = new FlexPricerRequestIdentifier(
        				fareShopper.getTravellerGroup(), search, m_options, specificOptions, panelType);
            	undecodedCachedPanel = m_FPContext.getFlexPricerResponseCache().getFlexPricerPanel(requestIdentifier);
            }
            if(undecodedCachedPanel == null) {
                // On a miss the panel is tied to the request so the response can be decoded into
                // it. The request key is stored only when caching is on, so the response can be
                // saved under the same identifier.
                m_queries.associates(panel, flexPricerRequest);
                if(m_FPContext.getFlexPricerResponseCache().isCacheActivated()) {
                	m_queries.associatesRequestKey(flexPricerRequest, requestIdentifier);
                }
                listRequest.addQuery(flexPricerRequest);
                isApiRequestRegisteredInApiQueue = true;
            } else {
            	listRequest.addPanelRecoveredFromTheCache(panel, undecodedCachedPanel);
                isApiRequestRegisteredInApiQueue = false;
            }
        }
     return isApiRequestRegisteredInApiQueue;
    }

    /**
     * Returns true only when there are exactly two element updates and both have type "C". Three
     * "C" updates, or a null update list, give false.
     */
    static boolean isChangingTwoBounds(FareShopper fareShopper) 
    {
        boolean result = false;
        ElementsToUpdate elementsToUpdate = fareShopper.getElementsToUpdate();
        if (elementsToUpdate!=null && elementsToUpdate.getElementUpdateNumber() == 2)
        {
            ElementUpdate elementUpdateOne = elementsToUpdate.getElementUpdateAt(0);
            ElementUpdate elementUpdateTwo = elementsToUpdate.getElementUpdateAt(1);
            if (elementUpdateOne!=null 
                    && "C".equals(elementUpdateOne.getUpdateType())
                    && elementUpdateTwo!=null
                    && "C".equals(elementUpdateTwo.getUpdateType()))
            {
                result = true;
            }
        }
        return result;
    }

    private boolean isDualFlow(Search search ) {
    	// A null display type falls back to -999, so it is never dual. Only "2" means dual, and a
    	// non-numeric value makes parseInt throw NumberFormatException.
    	int displayTypeInt = -999;
    	if(search.getDisplayType()!=null)
    	{
    		displayTypeInt = Integer.parseInt(search.getDisplayType());
    	}
    	return (2 == displayTypeInt);
    }
    
    /**
     * Determine whether or not the site should specify the advanced categories.<br/>
     * (i.e when the advanced categories are enabled and the pricing is a round trip) 
     * @param search 
     *          Definition of a search command
     * @return
     *          TRUE when advanced categories to be requested, FALSE otherwise.
     * @throws FareFunctionalException 
     *          When advanced categories are enabled together with the Award Pricer
     */
    private boolean needAdvancedCategories(Search search)
            throws FareFunctionalException {
        // Advanced categories are requested only for round trip searches on sites where they are
        // enabled.
        boolean isAdvancedCategories = false;
        
        //check if the request contains a round trip pricing and if advanceCategory enabled
        if (isRoundTrip(search) && isAdvancedCategoriesEnabled()) {
            //FPX system doesn't support upsell or calendar panels for Award Pricer
            if (isAwardWithPublishedMilesFlow()) {
                throw new FareFunctionalException(
                        FlexPricerMessages.INVALID_SITE_CONFIG_OWC_ENHANCEMENTS,
                        "[Bad Config] >>The 'Award Pricer' site doesn't support the feature 'One Way Combinable Enhancements'<<)",
                        new EventLogItem(10,
                                "UPSELL DOWNSELL"));
            }
            //request the advanced categories
            isAdvancedCategories = true;
        }
        return isAdvancedCategories;
    }
    
    /**
     * Determine whether the panel is a calendar panel or ont 
     * @param panelType the panel type TYPE_FAMILY_PANEL (1), TYPE_CALENDAR (2)
     * @return TRUE when the panel is a calendar, FALSE otherwise.
     */
    private final static boolean isCalendar(int panelType) {
        return 2 == panelType;
    }
    
    /**
     * Determine whether the panel is an upsell panel or ont 
     * @param panelType the panel type TYPE_FAMILY_PANEL (1), TYPE_CALENDAR (2)
     * @return TRUE when the panel is an upsell panel, FALSE otherwise.
     */
    private final static boolean isUpsell(int panelType) {
        return 1 == panelType;
    }
    
    /**
     * Determine whether the search request relates to a round trip or no 
     * @param search 
     *          Definition of a search command 
     * @return
     *          TRUE when the search request relates to a round trip, FALSE otherwise.
     */
    private final static boolean isRoundTrip(Search search) {
        return "R".equals(search.getTripType());
    }
    
    /**
     * Determine whether the search request relates to a city pair pricing or no 
     * @param search 
     *          Definition of a search command 
     * @return
     *          TRUE when the search request relates to a city pair pricing, FALSE otherwise.
     */
    private final static boolean isPricingByCityPair(Search search) {
        return "C".equals(search.getPricingType());
    }
    
    /**
     * Determine whether the search request relates to an itinerary pricing or no 
     * @param search 
     *          Definition of a search command 
     * @return
     *          TRUE when the search request relates to an itinerary pricing, FALSE otherwise.
     */
    private final static boolean isPricingByItinerary(Search search) {
        return "I".equals(search.getPricingType());
    }
    
    /**
     * Determine whether the search request relates to a one way display pricing or no 
     * @param search 
     *          Definition of a search command 
     * @return
     *          TRUE when the search request relates to a one way display pricing, FALSE otherwise.
     */
    private final static boolean isPricingOneWayDisplay(Search search) {
        return "O".equals(search.getPricingType());
    }
    
    /**
     * Tells whether the current request relates to the 'Award Pricer' flow
     * @return TRUE when the flow contains an award pricing request, FALSE otherwise.
     */
    private boolean isAwardWithPublishedMilesFlow() {
        return m_FPContext.getFlowSignature() != null
                && m_FPContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
    }
    
    /**
     * Find out whether the advanced categories are configured for the current site.
     * @return TRUE when the advanced categories are enabled, FALSE otherwise.
     */
    private boolean isAdvancedCategoriesEnabled() {
        return FareCommonDatabaseHelper.isAdvancedCategoriesEnabled(m_FPContext.getSiteContext());
    }
    
    private RequestSpecificOptions initRequestSpecificOptions(Search search)
    {
        // CFF distribution is set before init, and fare family distribution is set after it.
        RequestSpecificOptions specificOptions = new RequestSpecificOptions(); 
        specificOptions.setCFFDistribution(search.isNativeDistribution());
        specificOptions.init(search, m_FPContext);
        specificOptions.setFFDistribution(search.getFareFamilyDistribution());
        return specificOptions;
    }

    /**
     * This returns null for any pricing type other than city pair. For round trips, "1" applies
     * only to bound 1 and "2" to every bound. Multi-destination trips need SITE_RBK_INV_PRICING.
     * One-way trips take the B location of the request options' point of journey. Other trip types
     * give null.
     */
    String extractPointOfOrigin(FareShopper entity, Panel panel , String pojoActive)
    {
        String pointOfJourneyOrigin = null;
        Search search =  panel.getSearchInfo();
        String tripType = search.getTripType();  
        if (!"C".equals(search.getPricingType()))
        {
            return null;
        }
        
        if ("R".equals(tripType))
        {
            if (("1".equals(pojoActive) 
                    && panel.getBoundId() == 1)
                    || "2".equals(pojoActive))
            {
                pointOfJourneyOrigin = resolvePointOfJourneyOrigin(entity);
            }
        }
        else if ("M".equals(tripType))
        {
            // Should be activated flag SITE_RBK_INV_PRICING
            if(FareDatabaseHandler.getBooleanParameter(m_FPContext.getSiteContext(), "SITE_RBK_INV_PRICING")){
               pointOfJourneyOrigin = resolvePointOfJourneyOrigin(entity);
           }else{
               return null;
           }
        }
        else if("O".equals(tripType))
        {
            PointOfJourney pointOfJourney = m_options.getPointOfJourney();
            if(pointOfJourney!=null)
            {
                pointOfJourneyOrigin = pointOfJourney.getBLocation();
            }
        }
        
        return pointOfJourneyOrigin;
    }

    private String resolvePointOfJourneyOrigin(FareShopper entity)
    {
        String pointOfJourneyOrigin = null;
        // With an itinerary in progress, the origin is the departure of the first flight in the
        // first flight group of the first itinerary panel. Otherwise it is the origin of the first
        // destination of the first panel's search. An empty list or group throws.
        if(entity.hasItineraryInProgress())
         {
             List<?> itineraryPanelList = entity.getItineraryPanelList();
             
             Panel panel = (Panel)itineraryPanelList.get(0);
             
             // departure of the first flight of the first flight group
             pointOfJourneyOrigin = panel.getFlightGroupAt(0).flightIterator().next().getDeparture().getLocation();
         }
         else
         {
             //extract orgin pointOfJourney
             Panel panel = entity.getPanelAt(0);
             Search search = panel.getSearchInfo();
             pointOfJourneyOrigin = search.getDestinationAt(0).getFrom()
                     .getLocation();
         }
        return pointOfJourneyOrigin;
    }

    /**
     * Setup CFF list from DB
     * @param specificOptions
     */
    protected void addDefaultCFF(RequestSpecificOptions specificOptions) 
    {
          // CFF List
        List<String> listCFFs = FareDatabaseHandler.getDefaultCommercialFareFamilies(m_FPContext.getSiteContext());
        Iterator<String> itCFFList = listCFFs.iterator();
        int numberOfCFFs = specificOptions.getNumberOfCommercialFareFamilies();

        // Families already present count toward the limit of 6. For example, a set with 4 families
        // leaves room for at most 2 defaults, and a set with 6 or more gets none. Duplicates are
        // not filtered.
        while (itCFFList.hasNext() && (numberOfCFFs < 6))
        {
            String defaultCFF = itCFFList.next();
             // Null or empty entries are skipped and do not use up a slot.
             if (defaultCFF != null && !"".equals(defaultCFF))
            {
                specificOptions.addCommercialFareFamily(defaultCFF);
                numberOfCFFs ++;
            }
        }
    }

}
