/*
 * Fills a flex pricer panel from a fare-driven response, then completes a FareShopper built from
 * those panels. updateFromResponse takes the panel that Queries maps to the request and hands it
 * to a calendar or family panel filler made by the PanelFillerFactory, chosen by request type. It
 * then attaches an optional trace id, marks the panel as non-cached, stores it in the response
 * cache and sets its commercial family mapping. updateFareShopper later copies panels from Queries
 * into the shopper, flags service level changes and copies bound amounts into the booked trip.
 * Traveller ids reach the panel fillers only if setTravellerIdsArray runs before
 * updateFromResponse.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ServiceLevelResolver;
import com.dalrotia.ocg.standard.business.flexpricer.EntityFiller;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.api.CalendarTicketChangerRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.FamilyPanelTicketChangerRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.FindMoreFlightsUpsellRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightFamilyPanelRequest;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerRequestIdentifier;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FareShopperFiller implements EntityFiller
{
    private Queries m_queries = null;
    /**
     * Private copy of the ids given to the setter, null until one is set; each panel filler
     * receives it before filling.
     */
    private int[] m_travellerIds = null;

    /**
     * FareShopperFiller constructor.
     * 
     * @param queries
     */
    public FareShopperFiller(Queries queries)
    {
        // Uses a new default factory, so calendar and family panel fillers come from
        // PanelFillerFactory's own behaviour.
        this(queries, new PanelFillerFactory());
    }

    /**
     * FareShopperFiller constructor.
     * 
     * @param queries
     * @param fillerFactory
     */
    public FareShopperFiller(Queries queries, PanelFillerFactory fillerFactory)
    {
        m_queries = queries;
        m_fillerFactory = fillerFactory;
    }

    public void setTravellerIdsArray(int[] travellerIds)
    {
        // A null argument is ignored and keeps any earlier array; otherwise the array is copied so
        // later changes by the caller do not reach the fillers.
        if (travellerIds != null)
        {
            m_travellerIds = Arrays.copyOf(travellerIds, travellerIds.length);
        }
    }

    public int[] getTravellerIdsArray()
    {
        // Returns the stored array itself, not a copy.
        return m_travellerIds;
    }

    /**
     * This method is called to set the panel data from the information contained by the FareDrivenResponse.
     * 
     * @param flexPricerContext - the interface that provides access to FlexPricerContext's fields.
     * @param request - the flexPricer request
     * @param response - the flexPricer response
     * @throws FareBaseException when there is an error
     */
    public void updateFromResponse(FlexPricerContext flexPricerContext, CommonFareDrivenRequest request,
            FareDrivenResponse response) throws FareBaseException
    {
        Log.info(this,
                "update(FlexPricerContext flexPricerContext, FlexPricerRequest request, FlexPricerResponse response)");
        // The panel is taken from Queries and filled in place, so the steps below all act on the
        // same object.
        Panel panel = m_queries.getPanelFromRequest(request);

        // Calendar requests fill day proposals and then sort them by date; other request types not
        // listed in either branch skip filling but still go through the trace, origin and cache
        // steps.
        if (request instanceof LightCalendarRequest
                || request instanceof CalendarTicketChangerRequest)
        {
            updateFromResponseCalendar(flexPricerContext, panel, response, (FlexPricerRequest) request);
            panel.sortDayProposalByDates();
        }
        else if (request instanceof LightFamilyPanelRequest
                || request instanceof FamilyPanelTicketChangerRequest
                || request instanceof FindMoreFlightsUpsellRequest)
        {
            updateFromResponseFamilyPanel(flexPricerContext, panel, response, (FlexPricerRequest) request);
        }

        // Tracing is a site-level switch, so the reply statuses are only scanned when it is on.
        boolean tracesOn = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(),
                "SITE_FP_TRACES_ON");
        if (tracesOn)
        {
            String traceId = retrieveTraceIdFromResponse(response);
            if (traceId != null)
            {
                panel.setTraceId(traceId);
            }
        }

        //Set the panel origin to 0 (non-cached panel)
        panel.setPanelOrigin(0);

        FlexPricerResponseCache lowLevelCache = flexPricerContext.getFlexPricerResponseCache();
        // Only panels with at least one day proposal are cached, keyed by the identifier Queries
        // builds from the request, so empty results are never registered.
        if (lowLevelCache.isCacheActivated() && panel.hasDayProposal())
        {
            FlexPricerRequestIdentifier requestKey = m_queries.getPanelRequestKey(request);
            lowLevelCache.registerResponseInCache(requestKey, panel);
        }
        // The mapping is rebuilt from the response on every call, replacing whatever the panel
        // held.
        panel.setDictionaryMapping(extractFamilyInformation(response));
    }

    /**
     * This method performs calendar specific panel filling.
     * 
     * @param flexPricerContext
     * @param panel
     * @param flexPricerResponse
     * @param request
     * @throws FareBaseException
     */
    private void updateFromResponseCalendar(FlexPricerContext flexPricerContext, Panel panel,
            FareDrivenResponse flexPricerResponse, FlexPricerRequest request) throws FareBaseException
    {
        Log.info(this,
                "updateFromResponseCalendar(FlexPricerContext flexPricerContext, Panel panel, FareDrivenResponse flexPricerResponse, FlexPricerRequest request)");

        // A new filler and a new FlexPricerCache are made on every call, so segment ids start at 0
        // and stored indexes are empty for each fill.
        FlexPricerPanelCommonFiller cpf = m_fillerFactory.createCalendarPanelFiller(
                m_queries.getTravellerGroup(), flexPricerContext.getDecodeCache());
        cpf.setTravellerIdsArray(m_travellerIds);
        cpf.updateFromResponse(flexPricerContext, flexPricerResponse, panel, new FlexPricerCache(), request);
    }

    /**
     * This method performs family panel specific panel filling
     * 
     * @param flexPricerContext
     * @param panel
     * @param flexPricerResponse
     * @param request
     * @throws FareBaseException
     */
    private void updateFromResponseFamilyPanel(FlexPricerContext flexPricerContext, Panel panel,
            FareDrivenResponse flexPricerResponse, FlexPricerRequest request) throws FareBaseException
    {
        Log.info(this,
                "updateFromResponseFamilyPanel(FlexPricerContext flexPricerContext, Panel panel, FareDrivenResponse flexPricerResponse, FlexPricerRequest request)");

        // Same setup as the calendar path, using the family panel filler from the factory.
        FlexPricerPanelCommonFiller fpf = m_fillerFactory.createFamilyPanelFiller(
                m_queries.getTravellerGroup(), flexPricerContext.getDecodeCache());
        fpf.setTravellerIdsArray(m_travellerIds);
        fpf.updateFromResponse(flexPricerContext, flexPricerResponse, panel, new FlexPricerCache(), request);
    }

    /**
     * Utility method to extract TraceId from a response
     * 
     * @param response the response
     * @return the traceId, null if not found
     */
    private String retrieveTraceIdFromResponse(FareDrivenResponse response)
    {
        Log.info(this, "retrieveTraceIdFromResponse(FareDrivenResponse response)");
        String traceId = null;
        String statusDescription;

        final String traceidToken = "TRACEID=";
        int numberOfReplyStatus = response.getNumberOfReplyStatus();
        // Walks the statuses from last to first, so the latest status that contains the token
        // wins; null or empty descriptions are skipped.
        for (int i = numberOfReplyStatus - 1; i >= 0; --i)
        {
            statusDescription = response.getReplyStatusDescription(i);

            if (statusDescription != null && statusDescription.length() > 0)
            {
                int traceIdIndex = statusDescription.indexOf(traceidToken);
                if (traceIdIndex >= 0)
                {
                    // Keeps everything after the token up to the end of the text, e.g. "OK
                    // TRACEID=A1 B" gives "A1 B".
                    traceId = statusDescription.substring(traceIdIndex + traceidToken.length());
                    break;
                }
            }
        }
        return traceId;
    }

    /**
     * Updates the given FareShopper.
     *
     * @param fs - the fare shopper to be updated
     * @throws FareFunctionalException 
     */
    public void updateFareShopper(FareShopper fs) throws FareFunctionalException
    {
        // Panels are copied only for a backup pricing type, in iterator order, into indexes 0, 1,
        // 2 and so on, overwriting what the shopper held there.
        if (isPricingTypeWithBackupPricingTypeInput(fs))
        {
            int index = 0;
            Queries.PanelIterator panelIter = m_queries.panelIterator();
            while (panelIter.hasNext())
            {
                Panel panel = panelIter.next();
                fs.setPanelAt(index, panel);
                index++;
            }
        }
        Settings settings = m_queries.getFlexPricerContext().settings();
        if (settings.isFindMoreFlights())
        {
            // Called whenever find more flights is set, before the service level dictionary check
            // below.
            markChangedServiceLevel(fs, m_queries.getFlexPricerContext());
        }
        // The dictionary is loaded only once: when it is still empty, find more flights is
        // activated and the trip type is "M".
        if (fs.isServiceLevelDictionaryEmpty()
                && settings.isFindMoreFlightsActivated()
                && "M".equals(fs.getItinerarySearchData().getTripType()))
        {
            fs.setServiceLevelDictionary(ServiceLevelResolver.getServiceLevelDictionary(
                    m_queries.getFlexPricerContext().getSiteContext()));
        }
        // The first panel's issue amount supplies bound amounts only in the ticket changer flow.
        Panel panel = fs.getPanelAt(0);
        if (DispatcherTool.flexPricerTicketChangerFlowCheck(
                m_queries.getFlexPricerContext().getFlowSignature())
                && panel.getIssueAmount() != null && panel.getIssueAmount().hasBoundAmounts()
                && !fs.getBookedTrip().getFirstTrip().getAmount().hasBoundAmounts())
        {
            // Bounds are copied only when the booked first trip has none yet, so calling this
            // again does not add them twice.
            for (int i = 0; i < panel.getIssueAmount().getNumberOfBoundAmounts(); i++)
            {
                Amount boundAmount = panel.getIssueAmount().getBoundAmountAt(i);
                fs.getBookedTrip().getFirstTrip().getAmount().addBoundAmount(boundAmount);
            }
        }
    }
    
    private void markChangedServiceLevel(FareShopper fs, FlexPricerContext fpContext)
    {
        // Set only when a segment differs and is not one the search asks to change; it decides
        // whether the warning is added.
        boolean serviceLevelChanged = false;
        //Marking segment service level has changed
        Recommendation fmfPreviousReco = fs.getFindMoreFlightsPreviousPanel() == null ? null 
                : fs.getFindMoreFlightsPreviousPanel().getDayProposalAt(0) == null ? null 
                        : fs.getFindMoreFlightsPreviousPanel().getDayProposalAt(0).getRecommendationAt(0); 
        // With no previous find more flights panel, or no first day proposal in it, no flag is
        // touched and no warning is raised.
        if (fmfPreviousReco != null)
        {
            for (int i = 0; i < fs.getNumberOfPanels(); i++)
            {
                for (int j = 0; j < fs.getPanelAt(i).getNumberOfDayProposals(); j++)
                {
                    DayProposal dp = fs.getPanelAt(i).getDayProposalAt(j);
                    Search panelSearch = fs.getPanelAt(i).getSearchInfo();
                    for (Recommendation currentReco : dp.recommendations())
                    {
                        // Segment positions run over the number of destinations in the search, and
                        // each one is compared at the same position in the previous
                        // recommendation.
                        for(int k = 0; k < fs.getItinerarySearchData().getNbDestination(); k++)
                        {
                            ServiceLevel boundServiceLevel = currentReco.getProposedSegmentServiceLevel(k);
                            // A segment is flagged as changed only when both service levels exist
                            // and their short names differ; a missing level on either side sets
                            // the flag to false.
                            if (fmfPreviousReco.getProposedSegmentServiceLevel(k) != null 
                                   && boundServiceLevel != null 
                                   && !boundServiceLevel.getServiceLevelShortName().equals(
                                           fmfPreviousReco.getProposedSegmentServiceLevel(k).getServiceLevelShortName()))
                            {
                                currentReco.setSegmentServiceLevelChanged(k,Boolean.TRUE);
                                // Segments the search asks to change are flagged but do not
                                // trigger the warning, since a new service level is expected
                                // there.
                                if (!panelSearch.isSegmentToChange(k))
                                {
                                    serviceLevelChanged = true;
                                }
                            }
                            else
                            {
                                currentReco.setSegmentServiceLevelChanged(k,Boolean.FALSE);
                            }
                         }
                    }
                }
            } 
        }
        if (serviceLevelChanged)
        {
            // One warning goes into the context's error list, however many segments changed.
            ListMessageHandler.addUserMessage(
                    FlexPricerMessages.WARNING_FMF_SERVICE_LEVEL_CHANGED, 
                    "The service level has changed for at least one other segment.",
                    fpContext.getErrorList());
        }
    }

    /**
     * Checks whether the first panel has a backup pricing type (I or O) for a one-way or round trip.
     * @param fareShopper
     * @return boolean
     */
    boolean isPricingTypeWithBackupPricingTypeInput(FareShopper fareShopper)
    {
        // A missing first panel or missing search info leaves both values null, which makes the
        // result false.
        Panel panel = fareShopper.getPanelAt(0);
        String backupPricingType = null;
        String tripType = null;
        if (panel != null && panel.getSearchInfo() != null)
        {
            backupPricingType = panel.getSearchInfo().getBackupPricingType();
            tripType = panel.getSearchInfo().getTripType();
        }
        // Both tests ignore case and are null-safe because the literal comes first; backup "i"
        // with trip "R" gives true, backup "I" with trip "M" gives false.
        return ("I".equalsIgnoreCase(backupPricingType) || "O".equalsIgnoreCase(backupPricingType))
                && ("O".equalsIgnoreCase(tripType) || "R".equalsIgnoreCase(tripType));
    }
    
    /**
     * Pairs the commercial family and the fare family name found at the same index; entries with a
     * null commercial family are skipped, while a null fare family name is kept.
     */
    private static List<CFFToFareFamilyDictionary> extractFamilyInformation (FareDrivenResponse response) {

        List<CFFToFareFamilyDictionary> extractedCFFs = new ArrayList<CFFToFareFamilyDictionary>();
        
        int cont = response.getNumberOfFareFamilies();
        for (int i=0; i<cont; i++) {
            String fareFamily = response.getFareFamilyName(i);
            String cff = response.getCommercialFamily(i);
            
            if (cff != null) {
	            extractedCFFs.add(new CFFToFareFamilyDictionary(cff, fareFamily));
            }
        }
        
        return extractedCFFs;
    }
    
    /**
     * Set by the constructors and used to create the calendar and family panel fillers.
     */
    private final PanelFillerFactory m_fillerFactory;
}
