/*
 * Fills a calendar panel from a flex pricer response by adding day proposals (one per date
 * combination), recommendations, fare partitions and empty cells. updateFromResponse runs the
 * common filling, optionally adds flight group data, then builds a map view of the response keyed
 * by Constants values. It groups the response's day proposal maps by a date identifier string,
 * fills matching existing day proposals first, and creates new ones for the combinations left
 * over. Each recommendation map goes through updateDayProposalWithResponseData and
 * createRecommendationFromMap. Under the "RECOMMENDATION" output structure,
 * m_createdRecommendations makes a recommendation id appearing in several day proposals map to one
 * shared Recommendation object.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * calendar panel filler
 */
public class CalendarPanelFiller extends FlexPricerPanelCommonFiller
{
    private static final Logger m_logger = LoggerFactory.getLogger(CalendarPanelFiller.class);

    /**
     * Created lazily on the first "RECOMMENDATION" output, mapping each RECO_ID to the
     * Recommendation built for it. It lives as long as this filler instance, so an id already
     * built is reused rather than created again.
     */
    Map m_createdRecommendations = null;

    /**
     * Save the traveller group
     * 
     * @param travellerGroup
     *            traveller group
     * @param cache
     *            decode cache
     */
    public CalendarPanelFiller(final TravellerGroup travellerGroup, final DecodeCache cache)
    {
        super(travellerGroup, cache);
    }

    /**
     * update fare panel from the response
     * 
     * @param flexPricerContext
     *            context
     * @param flexPricerResponse
     *            response
     * @param panel
     *            fare driven panel
     * @param cache
     *            shared cache
     * @param flexPricerRequest
     *            Request
     * @throws FareBaseException
     *             exception
     */
    @Override
    public void updateFromResponse(final FlexPricerContext flexPricerContext,
                                   final FareDrivenResponse flexPricerResponse,
                                   final Panel panel,
                                   final FlexPricerCache cache,
                                   final FlexPricerRequest flexPricerRequest)
        throws FareBaseException
    {
        // The common filling runs first, and the calendar-specific steps below then add to the
        // same panel.
        super.updateFromResponse(flexPricerContext, flexPricerResponse, panel, cache, flexPricerRequest);

        m_logger.info("updateFromResponse");
        // Read once here and passed unchanged to every recommendation built for this response.
        final boolean isOneWayDisplay = flexPricerRequest.isOneWayDisplay();
        
        // flights part in calendar
        final boolean isFlightsInCalActivated = flexPricerContext.settings().isCalendarFlightInfoInternallyNeeded();
        
        // The same flag later decides whether each recommendation gets its bound flight data (see
        // createRecommendationFromMap), so panel and recommendation flight information are filled
        // together or not at all.
        if (isFlightsInCalActivated)
        {
            updatePanelFlightGroupInformation(panel, flexPricerRequest, flexPricerResponse, cache, flexPricerContext);
        }
        
        // Only a LightCalendarRequest carries the extended calendar flag, so for other request
        // types the panel's setting is left as it was.
        if (flexPricerRequest instanceof LightCalendarRequest)
        {
            panel.setExtendedCalendarPanel(((LightCalendarRequest) flexPricerRequest).isExtendedCalendar());
        }
    
        // A null view means there is nothing to merge, and the panel keeps only what the common
        // filling wrote.
        final Map calendarAssociations = createFlexPricerResponseView(flexPricerRequest, 
                                                                      flexPricerResponse, 
                                                                      flexPricerContext, 
                                                                      false);
        
        if (calendarAssociations != null)
        {
            CodeDescriptor currency = null;
            
            // Currency
            final List listCurrency = (List) calendarAssociations.get(Constants.CURRENCY);
            if (listCurrency != null)
            {
                // Only the first currency is used as the panel currency. If the list is absent,
                // currency stays null, and recommendations whose amount lacks a currency are given
                // null.
                currency = (CodeDescriptor) listCurrency.get(0);
            }
            
            // Issue amount of the panel
            final List listIssueAmounts = (List) calendarAssociations.get(Constants.LIST_ISSUE_TOTAL_TRIP_AMOUNT);
            if (listIssueAmounts != null)
            {
                // As with currency, only the first issue amount applies to the whole panel.
                panel.setIssueAmount((Amount) listIssueAmounts.get(0));
            }
            
            // DAYPROPOSAL
            final List listDayProposal = (List) calendarAssociations.get(Constants.LIST_TAB);
            // The LIST_TAB entry must be present, because its size and iterator are used without a
            // null check. Capacity is created only when the panel has no day proposals yet, so
            // existing ones are kept and matched below.
            if (!panel.hasDayProposal())
            {
                panel.createDayProposals(listDayProposal.size());
            }
            
            final boolean collectFarePartitionData = flexPricerContext.settings().isMarkupAndDiscountFromRules();
            if (collectFarePartitionData)
            {
                // The panel-level set later receives the codes collected by each newly created day
                // proposal.
                panel.createFarePartitionsHomogenousSet();
            }
            
            // DayProposals are "merged" whenever they have the same date combination.
            final Map<String,List<Map>> responseDateCombinations = new HashMap<String,List<Map>>();
            // Builds identifier -> list of response maps. For example, two response entries that
            // both carry the dates d1 then d2 share the key d1.toString()+d2.toString() and end up
            // in one list of two maps.
            Iterator iter = listDayProposal.iterator();
            while (iter.hasNext())
            {
                final Map dayProposalMap = (Map) iter.next();
                final List<Date> dateCombination = getDayProposalDateCombination(dayProposalMap); 
                final String dateIdentifier = getListDateDateIdentifier(dateCombination);
                
                List<Map> recos = null;
                // First occurrence of an identifier gets a new list; later occurrences append to
                // the stored one.
                if (responseDateCombinations.containsKey(dateIdentifier)) {
                    recos = responseDateCombinations.get(dateIdentifier);
                }
                else{
                    recos = new ArrayList<Map>();
                }
                
                recos.add(dayProposalMap);
                responseDateCombinations.put(dateIdentifier, recos);
            }
            
            // First pass: existing panel day proposals take every response map with the same date
            // identifier, in response order.
            final Panel.DayProposalIterator iter1 = panel.dayProposalIterator();
            while (iter1.hasNext())
            {
                final DayProposal dayProposal = iter1.next();
                final String dayProposalDateIdentifier = getDayProposalDateIdentifier(dayProposal);
                
                final List<Map> dayProposalMap = responseDateCombinations.get(dayProposalDateIdentifier);
                if (dayProposalMap != null){
                    for (Map rec : dayProposalMap){
                        updateDayProposalWithResponseData(flexPricerContext, panel,dayProposal, rec, collectFarePartitionData, currency, isOneWayDisplay, isFlightsInCalActivated);
                    }
                    // Removing the matched group leaves only the unmatched combinations for the
                    // second pass, so no response map is applied twice.
                    responseDateCombinations.remove(dayProposalDateIdentifier);
                }
            }
            
            // Second pass: each date combination not already on the panel becomes a new
            // DayProposal.
            Iterator<List<Map>> it = responseDateCombinations.values().iterator();
            while (it.hasNext())
            {
                final List<Map> dayProposalMaps = it.next();
                
                DayProposal tab = new DayProposal(); 
                // Dates are copied from the first map only, because every map in the group has the
                // same date combination.
                updateDateCombinationForDayProposal(tab, dayProposalMaps.get(0));
                
                for (Map rec : dayProposalMaps){
                    updateDayProposalWithResponseData(flexPricerContext, panel,tab, rec, collectFarePartitionData, currency, isOneWayDisplay, isFlightsInCalActivated );
                }
                
                // A new day proposal is added only if at least one recommendation passed
                // filtering. The step below still merges its partition codes either way.
                if (tab.getNumberOfRecommendations() > 0)
                {
                    panel.addDayProposal(tab);
                }
                
                if (collectFarePartitionData)
                {
                    final HomogenousSet panelSet = panel.getPartitionsHomogenousSet();
                    final HomogenousSet dayProposalSet = tab.getFarePartitionsHomogenousSet();
                    // Only day proposals created in this pass have their codes merged into the
                    // panel set here.
                    panelSet.addAll(dayProposalSet);
                }
            }
            
            // EMPTYCELL
            final List listEmptyCell = (List) calendarAssociations.get(Constants.LIST_EMPTY_TAB);
            // LIST_EMPTY_TAB must also be present. Capacity is sized to the list before each cell
            // is added in response order.
            panel.createEmptyCells(listEmptyCell.size());
            iter = listEmptyCell.iterator();
            while (iter.hasNext())
            {
                panel.addEmptyCell((EmptyCell) iter.next());
            }
        }
    }

    /**
     * Adds the recommendations of one response day proposal map to tab. When several maps share a
     * date combination, this runs once per map on the same tab, so recommendations accumulate.
     * Filtered recommendations are skipped entirely and contribute neither partition codes nor
     * links.
     */
    private void updateDayProposalWithResponseData(FlexPricerContext flexPricerContext,
                                                   Panel panel,
                                                   DayProposal tab,
                                                   Map dayProposalMap,
                                                   boolean collectFarePartitionData,
                                                   CodeDescriptor currencyCD,
                                                   boolean isOneWayDisplay,
                                                   boolean isFlightsInCalActivated) throws FareTechnicalException,
        FareFunctionalException
    {
        
        // get recommendations for this day proposal
        final List listReco = (List) dayProposalMap.get(Constants.LIST_RECOMMENDATION_GROUP);
        final int nbReco = listReco.size();
        
        // create recommendations capacities
        if (tab.getNumberOfRecommendations() == 0)
        {
            // Capacity is created only while the tab has no recommendations. Later maps merged
            // into the same tab append to the existing list, sized from the first map's count.
            tab.createRecommendationsList(nbReco);
        }
        
        if (collectFarePartitionData)
        {
            tab.createFarePartitionsHomogenousSet();
        }
        
        // Computed once per call. When false, every recommendation is kept without asking
        // recommendationNeedsFiltering.
        boolean applyRecommendationFiltering = applyFareFamilyRecommendationFiltering();

        // for all recommendations returned in the response
        for (int i = 0; i < nbReco; i++)
        {
            final Map recoAsMap = (Map) listReco.get(i);
            
            // Check if recommendation needs to be filtered, only when the filtering applies
            if (!applyRecommendationFiltering || !recommendationNeedsFiltering(recoAsMap))
            {
                
                if (collectFarePartitionData)
                {
                    // Each kept recommendation map must hold a FARE_FAMILY with a code descriptor,
                    // because its code is read without a null check.
                    final FareFamilyCS fareFamily = (FareFamilyCS) recoAsMap.get(Constants.FARE_FAMILY);
                    final HomogenousSet dayProposalSet = tab.getFarePartitionsHomogenousSet();
                    dayProposalSet.add(fareFamily.getCodeDescriptor().getCode());
                }
                
                // add the recommendation in the right structure.
                Recommendation recommendation;
                
                // it is possible for different day proposals to group together same recommendations. Avoid to duplicate same Recommendation objects if they have the same id 
                if (panel.getOutputStructure().equalsIgnoreCase("RECOMMENDATION"))
                {
                    // Example: RECO_ID 7 appearing in day proposals A and B is built and added to
                    // the panel once, and the same object is then linked to both A and B.
                    final Integer recommendationID = (Integer) recoAsMap.get(Constants.RECO_ID);
                    if (m_createdRecommendations == null ||
                        !m_createdRecommendations.containsKey(recommendationID))
                    {
                        recommendation = createRecommendationFromMap(recoAsMap, flexPricerContext, currencyCD, isOneWayDisplay, isFlightsInCalActivated, panel);
                        
                        if (m_createdRecommendations == null)
                        {
                            m_createdRecommendations = new HashMap();
                        }
                        
                        m_createdRecommendations.put(recommendationID, recommendation);
                        
                        // Only newly built recommendations are added to the panel, so the panel
                        // holds each id once.
                        panel.addRecommendation(recommendation);
                    }
                    else 
                    {
                        recommendation = (Recommendation) m_createdRecommendations.get(recommendationID);
                    }
                }
                else
                {
                    // Other output structures get a fresh object for every occurrence, and nothing
                    // is added to the panel's recommendation list here.
                    recommendation = createRecommendationFromMap(recoAsMap, flexPricerContext, currencyCD, isOneWayDisplay, isFlightsInCalActivated, panel);
                }
                
                // Links both ways, so a shared recommendation collects every day proposal it
                // appears in.
                recommendation.addDayProposal(tab);
                tab.addRecommendation(recommendation);
                
                // nullify infant prices on purely domestic itineraries
                nullifyInfantsOnPurelyDomesticItinerary(recommendation, flexPricerContext);
            }
        }
        
    }

    /**
     * Joins the toString of each date in iteration order with no separator. Matching in
     * updateFromResponse works only if this yields the same string as getListDateDateIdentifier
     * for the same dates. The same dates in a different order give a different key, and no dates
     * give an empty key.
     */
    private static String getDayProposalDateIdentifier(DayProposal dp)
    {
        StringBuffer identifier = new StringBuffer();
        DayProposal.DateIterator it = dp.dateIterator();
        while (it.hasNext())
        {
            identifier.append(it.next().toString());
        }
        return identifier.toString();
    }
    
    /**
     * Every element must be a java.util.Date, or the cast throws ClassCastException. The format
     * comes from Date.toString, so equal instants give equal identifiers.
     */
    private static String getListDateDateIdentifier(List listDate)
    {
        StringBuffer identifier = new StringBuffer();
        Iterator dateIterator = listDate.iterator();
        while (dateIterator.hasNext())
        {
            Date date = (Date) dateIterator.next();
            identifier.append(date.toString());
        }
        return identifier.toString();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerPanelCommonFiller#getPanelFlightGroupNextFlightIndex(com.dalrotia.ocg.standard.business.farecommon.entity.Panel, int)
     */
    @Override
    protected int getPanelFlightGroupNextFlightIndex(Panel panel, int boundIndex)
    {
        // Returns 0 when the panel has no flight group for this bound or that group is empty.
        // Otherwise it returns one past the last flight's id.
        int flightIndex = 0;
        // True only when boundIndex is a valid group index. For example, with 2 groups, boundIndex
        // 1 passes and boundIndex 2 returns 0.
        if(panel.getNumberOfFlightGroups() - 1 >= (boundIndex))
        {            
            FlightGroup flightGroup = panel.getFlightGroupAt(boundIndex);
            if(flightGroup.getNumberOfFlights() > 0)
            {
                // For example, if the bound's last flight has id 4, the next flight gets index 5.
                flightIndex = flightGroup.getLastFlight().getId() + 1;
            }
        }        
        return flightIndex;
    }

    /**
     * create a recommendation object from a map
     * 
     * @param recoAsMap
     *            Recommendation map
     * @param flexPricerContext
     *            Flexpricer context to write and read recommendation ids
     * @param currencyCD
     *            Codedescriptor of currency
     * @param isOneWayDisplay
     *            Is one way display
     * @param isFlightsInCalActivated
     *            Is flight availability needed in the calendar panel
     * @param panel
     *            Panel
     * @return Recommendation
     * @throws FareFunctionalException
     *             Exception
     */
    protected Recommendation createRecommendationFromMap(final Map recoAsMap,
                                                         final FlexPricerContext flexPricerContext,
                                                         CodeDescriptor currencyCD,
                                                         boolean isOneWayDisplay,
                                                         boolean isFlightsInCalActivated,
                                                         final Panel panel)
        throws FareFunctionalException
    {
        
        // Each call draws a new id from the shared context state, so recommendations reused
        // through m_createdRecommendations keep the id they were first given.
        final Recommendation recommendation = new Recommendation();
        boolean serviceLevelChanged = false;
        
        // technical id unique within the panel.
        recommendation.setId(flexPricerContext.getState().getNextRecommendationId());
        
        // Sets the fare family on the recommendation
        final FareFamilyCS fareFamily = (FareFamilyCS) recoAsMap.get(Constants.FARE_FAMILY);
        // The same fare family object is read again by the caller for partition codes, so both see
        // the same value.
        recommendation.setFareFamily(fareFamily);
        
        // amount. set currency if missing
        final Amount tripAmount = createAmount((Amount) recoAsMap.get(Constants.LIST_TRIP_PRICE));
        
        // The panel currency is used only as a fallback when the response amount has none.
        if (tripAmount.getCurrencyAttribute() == null)
        {
            tripAmount.setCurrencyAttribute(currencyCD);
        }
        
        recommendation.setAmount(tripAmount);
        
        // Set the issued price
        final Amount issueAmountFromMap = (Amount) recoAsMap.get(Constants.LIST_TRIP_ISSUE_PRICE);
        if (issueAmountFromMap != null)
        {
            final Amount issueTripAmount = createAmount(issueAmountFromMap);
            // Unlike the trip amount, the issue amount always takes the panel currency, even if
            // the response amount had its own.
            issueTripAmount.setCurrencyAttribute(currencyCD);
            recommendation.setIssueAmount(issueTripAmount);
        }
        
        // This key is a literal rather than a Constants field. Without the list, no recommendation
        // flight group data is filled, even when the setting is on.
        final List listBound = (List) recoAsMap.get("LIST_BOUND");
        
        if (isFlightsInCalActivated && listBound != null)
        {
            updateRecommendationFlightGroupInformation(recommendation, listBound, panel);
        }
            
        // DW waiver information
        addDynamicWaiverInformation(recommendation, (List) recoAsMap.get(Constants.LIST_PRICE_TYPES));

        // Set recommendation pnr and tickets
        updateRecommendationPnrTickets(recommendation, recoAsMap, tripAmount, currencyCD, isOneWayDisplay, flexPricerContext);
        
        // Filling the resultingRecoFareFamily (infoHolder)
        fillRecoResultingFamily(flexPricerContext, recommendation, panel, recoAsMap);
        
        // Avl status
        addRecoAvlStatus(recommendation, (List) recoAsMap.get(Constants.LIST_PRICE_TYPES));        
        
        // The result is not added to any panel or day proposal here. The caller decides whether to
        // share it, add it to the panel and link it.
        return recommendation;
    }
}
