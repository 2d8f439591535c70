package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.util.FareFamilyFiltering;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filter.util.FareFamilyFilterTool;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.rmi.RemoteException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Filters the recommendations that pair a "to filter" fare family and fare basis with a master
 * recommendation. Pass 1 collects the masters and a flight ID to recommendation map. Pass 2
 * collects the recommendations to filter and their masters. Pass 3 runs per recommendation: it
 * strips flights shared with a master and drops the recommendation when a whole bound is shared.
 */
public class FlightIdRecommendationFilter implements RecommendationFilter {

  private final static Logger s_logger = LoggerFactory
      .getLogger(FlightIdRecommendationFilter.class);

  /** The site context */
  private SiteContext m_siteContext;

  /** The fare family filtering tool, use to check the filtering */
  private FareFamilyFilterTool m_fareFamilyFilterTool;

  /**
   * The master recommendation and the filters used To detect the master recommendation that contains filter (pass 1)
   */
  private Map m_masterRecommendationIdMap = null;

  /**
   * The recommendation in the panel that need to be tested To detect the master recommendation of these recommendation
   * (pass 2)
   */
  private Map m_toFilterRecommendationIdMap = null;

  /** the message to set to the UQR when the fare family filtering is not well configured */
  private Integer m_errorWrongConfiguration = null;

  private Map m_mapFlightIdToListReco = null;

  private List m_listFlightIdToRemoveGlobally = null;

  /**
   * Pass 1 must finish before pass 2 starts, because pass 2 matches against the complete master
   * map. Each pass gets its own panel iterator.
   */
  public FlightIdRecommendationFilter(SiteContext siteContext, FareShopper fareShopper) {

    m_siteContext = siteContext;
    initialiaze();

    // If the filtering table failed to load, both passes are skipped and only the error code is
    // kept.
    if (!isErrorConfiguration()) {
      // Fill maps with context data
      // Pass 1: calculate MasterRecommendation with the fare family filtering
      initializeMasterFareFamily(m_fareFamilyFilterTool,
          PanelIteratorFactory.getFamilyPanelIterator(fareShopper), m_masterRecommendationIdMap,
          m_mapFlightIdToListReco);

      // Pass 2: calculate the Recommendation to filter with the fare family filtering

      String errorMessage = initializeToFilterFareFamily(m_fareFamilyFilterTool, PanelIteratorFactory
          .getFamilyPanelIterator(fareShopper), m_masterRecommendationIdMap,
          m_toFilterRecommendationIdMap);

      // A configuration conflict found in pass 2 empties every map. After that,
      // filterRecommendationOut finds no recommendation to check and keeps everything.
      if (errorMessage != null) {
        // there is not possible filtering
        m_errorWrongConfiguration = FlexPricerMessages.ERROR_INVALID_FAREFAMILY_FILTERING_CONFIG;
        getLogger().error(errorMessage);
        FunctionalLogger.log(this, 10, "FlightIdRecommendationFilter", -1, errorMessage);
        clear();
      }
    }
  }

  protected static Logger getLogger() {
    return s_logger;
  }

  /**
   * Each map is null-checked because initialiaze can fail before the maps are created.
   */
  private void clear() {

    if (m_toFilterRecommendationIdMap != null) {
      m_toFilterRecommendationIdMap.clear();
    }
    if (m_masterRecommendationIdMap != null) {
      m_masterRecommendationIdMap.clear();
    }
    if (m_listFlightIdToRemoveGlobally != null) {
      m_listFlightIdToRemoveGlobally.clear();
    }
    if (m_mapFlightIdToListReco != null) {
      m_mapFlightIdToListReco.clear();
    }
  }

  /**
   * Initialize map containing the fare family filtering settings
   */
  private void initialiaze() {
    getLogger().info("initialization");

    // The maps are created only after the filtering table loads. An invalid table leaves them null
    // and sets the error code instead of throwing. Key and remote failures are rethrown unchecked,
    // so construction fails.
    try {
      List listFareFamilyFiltering = FareDatabaseHandler.getFareFamilyFiltering(m_siteContext);
      m_fareFamilyFilterTool = new FareFamilyFilterTool(listFareFamilyFiltering);

      m_errorWrongConfiguration = null;
      m_mapFlightIdToListReco = new HashMap();
      m_masterRecommendationIdMap = new HashMap();
      m_toFilterRecommendationIdMap = new HashMap();
      m_listFlightIdToRemoveGlobally = new ArrayList();

    }
    catch (InvalidParameterException e) {
      String message = "There is an invalid configuration in the table TP_SiteFareFamilyFiltering : "
          + e.getMessage();
      getLogger().error(message);
      FunctionalLogger.log(this, 10, "FareFamilyFiltering", -1, message);
      m_errorWrongConfiguration = FlexPricerMessages.ERROR_INVALID_FAREFAMILY_FILTERING_CONFIG;
      clear();
    }
    catch (KeyNotFoundException e) {
      getLogger().error("KeyNotFoundException occurs when initializing the filtering of fare family.");
      throw new RuntimeException(e);
    }
    catch (RemoteException e) {
      getLogger().error("RemoteException occurs when initializing the filtering of fare family.");
      throw new RuntimeException(e);
    }
  }

  /**
   * Parse the panels to gather the master recommendations.
   * 
   * @param fareFamilyFilterTool -
   *          contains the fare family filtering settings.
   * @param familyPanelIterator -
   *          iterates over the panels containing the Recommendation to analyze.
   * @param masterRecommendationIdMap -
   *          The map to save the master recommendation IDs with their fare family filterings.
   * @param mapFlightIdToListReco -
   *          The map to save the recommendation IDs using each flight ID.
   */
  private static void initializeMasterFareFamily(FareFamilyFilterTool fareFamilyFilterTool,
      PanelIteratorFactory.PanelIterator familyPanelIterator, Map masterRecommendationIdMap,
      Map mapFlightIdToListReco) {

    initializeFareFamily(fareFamilyFilterTool, familyPanelIterator, masterRecommendationIdMap, null, mapFlightIdToListReco);
  }

  /**
   * Parse the panels to gather the recommendations that need to be checked for the filtering.
   * 
   * @param fareFamilyFilterTool -
   *          contains the fare family filtering settings.
   * @param familyPanelIterator -
   *          iterates over the panels containing the Recommendation to analyze.
   * @param masterRecommendationIdMap -
   *          The map of the master recommendation IDs with their fare family filterings.
   * @param toFilterRecommendationIdMap -
   *          The map to save the recommendation IDs to check with their master recommendation IDs.
   * @return an error message, or null if there is no error
   */
  private static String initializeToFilterFareFamily(FareFamilyFilterTool fareFamilyFilterTool,
      PanelIteratorFactory.PanelIterator familyPanelIterator, Map masterRecommendationIdMap,
      Map toFilterRecommendationIdMap) {

    return initializeFareFamily(fareFamilyFilterTool, familyPanelIterator, masterRecommendationIdMap,
        toFilterRecommendationIdMap, null);
  }

  /**
   * Parse the panels to gather the master recommendations or the recommendations to filter.
   * The recommendations gathered depend on whether toFilterRecommendationIdMap is null.
   * 
   * @param fareFamilyFilterTool -
   *          contains the fare family filtering settings.
   * @param familyPanelIterator -
   *          iterates over the panels containing the Recommendation to analyze.
   * @param masterRecommendationIdMap -
   *          The map of the master recommendation IDs with their fare family filterings.
   * @param toFilterRecommendationIdMap -
   *          The map to save the recommendation IDs to check, null for the master pass.
   * @param mapFlightIdToListReco -
   *          The map to save the recommendation IDs using each flight ID, null for the to filter pass.
   * @return an error message, or null if there is no error
   */
  static String initializeFareFamily(FareFamilyFilterTool fareFamilyFilterTool,
      PanelIteratorFactory.PanelIterator familyPanelIterator, Map masterRecommendationIdMap,
      Map toFilterRecommendationIdMap, Map mapFlightIdToListReco) {

    // Which map is null selects the pass. Pass 1 passes a null "to filter" map, and pass 2 passes
    // a null flight ID map.
    boolean isToFilter = (toFilterRecommendationIdMap != null);
    if (isToFilter) {
      getLogger().info("Pass 2: initialize the 'to filter' fare family [initializeToFilterFareFamily method]");
    }
    else {
      getLogger().info("Pass 1: initialize 'master' fare family [initializeMasterFareFamily method]");
    }

    while (familyPanelIterator.hasNext()) {
      Panel panel = familyPanelIterator.next();

      // Empty panels and panels without day proposals add nothing to either map.
      if (!panel.isEmpty() && panel.hasDayProposal()) {
        // get pricing type (do this only one time for one panel)
        String pricingType = getPricingType(panel);

        Panel.DayProposalIterator itDayProposal = panel.dayProposalIterator();
        while (itDayProposal.hasNext()) {

          DayProposal dayProposal = itDayProposal.next();
          DayProposal.RecommendationIterator itRecommendation = dayProposal.recommendationIterator();
          while (itRecommendation.hasNext()) {
            // Get useful information to check if this Recommendation has to be removed
            Recommendation recommendation = itRecommendation.next();
            // The pricing type is read once per panel and decides whether the fare families come
            // from the bounds or from the recommendation.
            FareFamilyCS[] recoFareFamilies = getFareFamily(pricingType, recommendation);
            Set recoFareBasis = getFareBasis(recommendation);

            if (isToFilter) {
              List listMasterRecoId = FlightIdRecommendationFilter.checkRecommendationIsToFilter(fareFamilyFilterTool,
                  masterRecommendationIdMap, recoFareFamilies, recoFareBasis);

              if (listMasterRecoId != null && listMasterRecoId.size() > 0) {
                // This recommendation has a toFilter fare family
                Integer recoId = recommendation.getId();
                if (getLogger().isInfoEnabled()) {
                  getLogger().info("The recommendation '" + recoId + "' contains a to filter fare family and fare basis combo");
                }
                // A recommendation that is both master and "to filter" is a configuration
                // conflict. The method returns at once and leaves the maps partly filled for the
                // constructor to clear.
                if (masterRecommendationIdMap.containsKey(recoId)) {
                  return "The recommendation '" + recoId + "' has master and toFilter Fare Family/Fare Basis combo";
                }
                // The value lists master IDs and can repeat one master, once per matching
                // filtering and fare family.
                toFilterRecommendationIdMap.put(recommendation.getId(), listMasterRecoId);
              }
            }
            else {
              // Every recommendation is mapped, not only the masters, so pass 3 can tell when a
              // flight is no longer used by any recommendation.
              initMappingFlightIdReco(mapFlightIdToListReco, recommendation);
              // This recommendation has a master fare family?
              List listFareFamilyFiltering = FlightIdRecommendationFilter.checkRecommendationIsMaster(fareFamilyFilterTool,
                  recoFareFamilies, recoFareBasis);
              if (listFareFamilyFiltering != null && listFareFamilyFiltering.size() > 0) {
                // the recommendation is a master recommendation.
                Integer recoId = recommendation.getId();
                if (getLogger().isInfoEnabled()) {
                  getLogger().info(
                      "The recommendation '" + recoId + "' contains a master fare family and fare basis combo");
                }
                masterRecommendationIdMap.put(recoId, listFareFamilyFiltering);
              }
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Does nothing when the map is null (pass 2). Keys are flight IDs without a bound index, so one
   * ID used in two bounds shares a single list. Example: recommendation 5 with flights 1 and 2 in
   * bound 0 and flight 3 in bound 1 gives {1:[5], 2:[5], 3:[5]}.
   */
  private static void initMappingFlightIdReco(Map mapFlightIdToListReco, Recommendation recommendation) {

    if (mapFlightIdToListReco != null) {
      int numberOfFlightGroup = recommendation.getNumberOfFlightGroups();

      for (int i = 0; i < numberOfFlightGroup; i++) {

        List listFlightID = FlightIdRecommendationFilter.getFlightIdForBoundAt(recommendation, i);
        Iterator itFlightID = listFlightID.iterator();

        while (itFlightID.hasNext()) {

          Integer flightID = (Integer) itFlightID.next();

          List listRecommendationForThisFlightId = (List) mapFlightIdToListReco.get(flightID);
          if (listRecommendationForThisFlightId == null) {
            listRecommendationForThisFlightId = new ArrayList();
            mapFlightIdToListReco.put(flightID, listRecommendationForThisFlightId);
          }
          Integer recoId = recommendation.getId();
          // Keeps each recommendation ID at most once per flight.
          if (!listRecommendationForThisFlightId.contains(recoId)) {
            listRecommendationForThisFlightId.add(recoId);
          }
        }

      }
    }
  }

  /**
   * Check if the Recommendaion is a master Recommendation and gather the master fare family filterings.
   * 
   * @param fareFamilyFilterTool -
   *          contains the fare family filtering settings.
   * @param fareFamilies -
   *          The fare families of recommendation.
   * @param fareBasis -
   *          The fare basis of recommendation.
   * @return The list of master filterings found.
   */
  static List checkRecommendationIsMaster(FareFamilyFilterTool fareFamilyFilterTool,
      FareFamilyCS[] fareFamilies, Set fareBasis) {

    // Never returns null. The list is empty when there are no fare families or nothing matches,
    // and it may repeat a filtering found through several fare families.
    List found = new ArrayList();
    if (fareFamilies != null) {

      for (int i = 0; i < fareFamilies.length; i++) {
        found.addAll(fareFamilyFilterTool.isMasterPresent(fareFamilies[i], fareBasis));
      }
    }

    return found;
  }

  /**
   * Returns the master IDs, never null, with one entry for each (fare family, master filtering)
   * match. Example: two fare families that both match master 7 give [7, 7].
   */
  static List checkRecommendationIsToFilter(FareFamilyFilterTool fareFamilyFilterTool, Map masterRecommendationIdMap,
      FareFamilyCS[] recoFareFamilies, Set recoFareBasis) {

    List<Integer> listMasterRecoId = new ArrayList();

    if (recoFareFamilies != null) {
      for (int i = 0; i < recoFareFamilies.length; i++) {
        FareFamilyCS recoFareFamily = recoFareFamilies[i];
        Iterator<Map.Entry<Integer, List<FareFamilyFiltering>>> masterRecoIterator = masterRecommendationIdMap.entrySet()
            .iterator();

        while (masterRecoIterator.hasNext()) {
          Map.Entry<Integer, List<FareFamilyFiltering>> masterRecoEntry = masterRecoIterator.next();
          Iterator<FareFamilyFiltering> itMasterFareFamilyFiltering = masterRecoEntry.getValue().iterator();

          while (itMasterFareFamilyFiltering.hasNext()) {
            FareFamilyFiltering masterFareFamilyFiltering = itMasterFareFamilyFiltering.next();
            if (fareFamilyFilterTool.isToFilter(masterFareFamilyFiltering, recoFareFamily, recoFareBasis)) {
              listMasterRecoId.add(masterRecoEntry.getKey());
            }
          }
        }
      }
    }

    return listMasterRecoId;
  }

  /**
   * Return the fare family(ies) of the Recommendation.
   * The fare family is the bound fare families (C pricing) or the Recommendation fare family (other pricing).
   * The fare families are aggregated in a array.
   * 
   * @param pricingType -
   *          The pricing granularity
   * @param recommendation -
   *          The Recommendation to analyze
   * @return the fare families of the Recommendation
   */
  static FareFamilyCS[] getFareFamily(String pricingType, Recommendation recommendation) {
    // For "C" pricing the result holds one entry per distinct bound fare family, in no set order.
    // Bound families A, A, B give a two-element array. Any other pricing type gives a single
    // element: the recommendation's fare family.
    FareFamilyCS[] fareFamilies = null;

    if (isPriscingByItinerary(pricingType)) {
      fareFamilies = new FareFamilyCS[1];
      fareFamilies[0] = recommendation.getFareFamily();

    }
    else {
      int numberOfBoundFareFamily = recommendation.getNumberOfBoundFareFamilies();
      Set fareFamilyList = new HashSet(numberOfBoundFareFamily);

      for (int i = 0; i < numberOfBoundFareFamily; i++) {
        fareFamilyList.add(recommendation.getBoundFareFamilyAt(i));
      }
      fareFamilies = (FareFamilyCS[]) fareFamilyList.toArray(new FareFamilyCS[fareFamilyList.size()]);
    }
    return fareFamilies;
  }

  /**
   * Return all fare basis of the tickets of the recommendation
   * 
   * @param recommendation
   *          The Recommendation to analyze
   * @return the fareBasis list
   */
  static Set getFareBasis(Recommendation recommendation) {

    // A null recommendation gives an empty set. Null PNR ticket groups and null tickets are
    // skipped, and repeated fare basis values collapse into one.
    Set fareBasisList = new HashSet();

    if (recommendation != null) {

      for (Recommendation.PnrTicketsIterator pnrIter = recommendation.pnrTicketsIterator(); pnrIter.hasNext();) {
        PnrTickets pnrTickets = pnrIter.next();

        if (pnrTickets != null) {
          for (PnrTickets.TicketIterator ticketIter = pnrTickets.ticketIterator(); ticketIter.hasNext();) {
            Ticket ticket = ticketIter.next();

            if (ticket != null) {
              for (Ticket.TicketSegmentDataIterator tsdIter = ticket.ticketSegmentDataIterator(); tsdIter.hasNext();) {
                TicketSegmentData ticketSegmentData = tsdIter.next();
                fareBasisList.add(ticketSegmentData.getFareBasis());

              }
            }
          }
        }

      }
    }
    return fareBasisList;
  }

  /**
   * Return the pricing type of the panel.
   * 
   * @param panel -
   *          contains the pricing type
   * @return The pricing type of the panel, null if the panel or its search info is null.
   */
  static String getPricingType(Panel panel) {

    String pricingType = null;
    if (panel != null && panel.getSearchInfo() != null) {
      pricingType = panel.getSearchInfo().getPricingType();
    }
    return pricingType;
  }

  /**
   * The pricing by itinerary or priced by bounds
   * 
   * @param pricingType -
   *          The pricing granularity
   * @return true if pricing by itinerary
   */
  static boolean isPriscingByItinerary(String pricingType) {

    // Only an exact, case-sensitive "C" means priced by bound. A null type, "c" or any other value
    // counts as by itinerary.
    return !"C".equals(pricingType);
  }

  /**
   * Compare two Recommendations to know if the filter one has to be removed or not.
   * The recommendations are split into bounds with the corresponding flight ID list.
   * In each bound, the flight IDs of the filtered Recommendation that are also in the same bound of the master are
   * removed from the filtered Recommendation.
   * If in a bound all the flight IDs of the filtered Recommendation are duplicates of the master, the filtered
   * Recommendation has to be removed, and its flight IDs that are no longer used by any recommendation are added to
   * listFlightIdToRemoveGlobally.
   * 
   * @param listFlightIdToRemoveGlobally
   *          the list to fill with the flight IDs no longer used by any recommendation
   * @param mapFlightIdToListReco
   *          the recommendation IDs using each flight ID
   * @param master -
   *          The master Recommendation
   * @param toFilter -
   *          the Recommendation to check if to filter or not.
   * @return true if the filtered Recommendation has to be filtred
   */
  static boolean filterFlightsId(List listFlightIdToRemoveGlobally, Map mapFlightIdToListReco, Recommendation master,
      Recommendation toFilter) {

    // get the flight ID of the two Recommendation and find the duplicate
    Integer filterRecoId = toFilter.getId();
    // Bounds are compared by index: bound i of the filtered recommendation against bound i of the
    // master. The master must have at least as many flight groups.
    final List masterFlightId[] = getAllFlightsId(master);
    final List toFilterFlightId[] = getAllFlightsId(toFilter);

    // An entry stays null when its bound shares no flight with the master.
    final List flightIdToRemove[] = new List[toFilterFlightId.length];

    for (int i = 0; i < toFilterFlightId.length; i++) {

      Iterator itFlightIdOfFilterReco = toFilterFlightId[i].iterator();
      while (itFlightIdOfFilterReco.hasNext()) {
        Object flightId = itFlightIdOfFilterReco.next();
        if (masterFlightId[i].contains(flightId)) {
          if (flightIdToRemove[i] == null) {
            flightIdToRemove[i] = new ArrayList();
          }
          flightIdToRemove[i].add(flightId);
        }
      }
    }
    // check if we find one bound for which we found all duplicate flight ID
    boolean recoHasToBeFiltered = false;
    List listOfBoundIndexWithFlightId = new ArrayList(); // list of bound index where the flight Id will be removed

    for (int i = 0; i < flightIdToRemove.length; i++) {
      if (flightIdToRemove[i] != null && flightIdToRemove[i].size() > 0) {

        // Equal sizes mean every flight in this bound is also in the master's bound. Example: [4]
        // against master [4, 5] marks the recommendation for removal, while [1, 2] against [2, 3]
        // does not.
        if (flightIdToRemove[i].size() == toFilterFlightId[i].size()) {
          if (getLogger().isWarnEnabled()) {
            getLogger().warn(
                new StringBuilder().append("The recommendation '").append(filterRecoId).append(
                    "' has been filtered because all the flights ID were duplicate of master recommendation  '").append(
                    master.getId()).append("'").append("in bound: ").append(i + 1).toString());
          }
          recoHasToBeFiltered |= true;
        }
      }

      // For each bound, remove all the flight ID duplicate
      if (flightIdToRemove != null && flightIdToRemove[i] != null) {

        listOfBoundIndexWithFlightId.add(Integer.valueOf(i));
        RecommendationFlightGroup recoFlightGroup = toFilter.getFlightGroupAt(i);

        for (Iterator itFlightIdToRemove = flightIdToRemove[i].iterator(); itFlightIdToRemove.hasNext();) {
          Integer flightId = (Integer) itFlightIdToRemove.next();
          Element removedElement = recoFlightGroup.removeFlightById(flightId);
          if (getLogger().isInfoEnabled()) {
            getLogger().info(
                "Recommendation '" + filterRecoId + "' has been filtered of flight ID '" + removedElement.getId()
                    + "' duplicate flight ID of master recommendation '" + master.getId() + "'");
          }
        }
      }
    }

    // The flight map is updated only when the recommendation is dropped. It uses the flight IDs
    // read before removal, and only in bounds that shared at least one flight.
    if (recoHasToBeFiltered) {

      Iterator itBoundIndex = listOfBoundIndexWithFlightId.iterator();
      while (itBoundIndex.hasNext()) {
        List listFlightId = toFilterFlightId[((Integer) itBoundIndex.next()).intValue()];

        Iterator itFlightId = listFlightId.iterator();
        while (itFlightId.hasNext()) {
          Integer flightId = (Integer) itFlightId.next();

          List listRecoId = (List) mapFlightIdToListReco.get(flightId);
          if (listRecoId != null) {
            listRecoId.remove(filterRecoId);
            // A flight left with no recommendation is queued for removal from the panel flight
            // groups.
            if (listRecoId.isEmpty()) {
              listFlightIdToRemoveGlobally.add(flightId);
            }
          }
        }
      }
    }

    return recoHasToBeFiltered;
  }

  /**
   * Return all the flight ID of all bound of the Recommendation.
   * The flights ID of a bound are aggregated in a list.
   * 
   * @param reco -
   *          the Recommendation to parse.
   * @return Array of flights ID lists, one per bound of the Recommendation
   */
  static List[] getAllFlightsId(Recommendation reco) {

    // Array index i follows the flight group iterator order, and each bound gets a list even when
    // it has no flights.
    List[] flightsId = new List[reco.getNumberOfFlightGroups()];
    int i = 0;
    for (Recommendation.FlightGroupIterator itRecoFlightGroup = reco.flightGroupIterator(); itRecoFlightGroup.hasNext(); i++) {

      int recoFlightId;
      RecommendationFlightGroup recoFlightGroup = itRecoFlightGroup.next();
      FlightGroup.FlightIterator flightIterator = recoFlightGroup.flightIterator();
      // Add all flight to the list
      flightsId[i] = new ArrayList();
      while (flightIterator.hasNext()) {
        recoFlightId = flightIterator.next().getId();
        flightsId[i].add(Integer.valueOf(recoFlightId));
      }
    }
    return flightsId;
  }

  static List getFlightIdForBoundAt(Recommendation reco, int index) {

    List flightsId = new ArrayList();
    int recoFlightId;
    FlightGroup.FlightIterator flightIterator = reco.getFlightGroupAt(index).flightIterator();
    while (flightIterator.hasNext()) {
      recoFlightId = flightIterator.next().getId();
      flightsId.add(Integer.valueOf(recoFlightId));
    }
    return flightsId;
  }

  /**
   * Search in the panel the Recommendation which ID is the parameter
   * 
   * @param panel -
   *          contain the recommendations to analyse
   * @param recoId -
   *          the ID of the searched Recommendation
   * @return the Recommendation if found, null otherwise
   */
  static Recommendation getRecoFromPanel(Panel panel, int recoId) {

    for (Panel.DayProposalIterator dayProposalIter = panel.dayProposalIterator(); dayProposalIter.hasNext();) {
      DayProposal dayProposal = dayProposalIter.next();

      for (DayProposal.RecommendationIterator recommendationIter = dayProposal.recommendationIterator(); recommendationIter
          .hasNext();) {
        Recommendation recommendation = recommendationIter.next();

        // getId() is unboxed here, so IDs are compared by value. The first match is returned, and
        // null if no day proposal holds the ID.
        if (recommendation != null && recommendation.getId() == recoId) {
          return recommendation;
        }
      }
    }
    return null;
  }

  /**
   * Removes every queued flight ID from every flight group of the panel. The queue is cumulative
   * and is emptied only by clear().
   */
  static void filterUnusedFlightID(Panel panel, List listFlightIdToRemoveGlobally) {

    int numberOfFlightGroup = panel.getNumberOfFlightGroups();
    for (int i = 0; i < numberOfFlightGroup; i++) {
      FlightGroup flightGroup = panel.getFlightGroupAt(i);

      for (Iterator itFlightIdNotUsed = listFlightIdToRemoveGlobally.iterator(); itFlightIdNotUsed.hasNext();) {
        flightGroup.removeFlightById((Integer) itFlightIdNotUsed.next());

      }

    }
  }

  /****************************************************************************
   * Filter out given recommendation
   * 
   * @param panel
   *          the current panel on which the filter is working
   * @param recommendation
   *          recommendation to check for filtering
   * @return true if the recommendation is filtered out, false if the recommendation is forwarded to next stage
   ***************************************************************************/
  @Override
  public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {

    Integer recoId = recommendation.getId();
    boolean toBeFiltered = false;

    if (getLogger().isInfoEnabled()) {
      getLogger().info("Pass 3: filter flight IDs of recommendation '" + recoId + "'.");
    }

    // A recommendation with no master match in pass 2 is always kept.
    if (m_toFilterRecommendationIdMap.containsKey(recoId)) {
      // this Recommendation has to be check for filtering
      List listMasterRecoId = (List) m_toFilterRecommendationIdMap.get(recoId);

      if (getLogger().isInfoEnabled()) {
        getLogger().info(
            "Pass 3: recommendation '" + recoId + " has " + listMasterRecoId + " as master recommendations ID.");
      }

      // Results are OR-ed, so one master with a fully shared bound drops the recommendation. The
      // remaining masters are still processed and strip their shared flights too.
      for (Iterator itMasterRecoId = listMasterRecoId.iterator(); itMasterRecoId.hasNext();) {
        int currentMasterRecoId = ((Integer) itMasterRecoId.next()).intValue();
        Recommendation master = getRecoFromPanel(panel, currentMasterRecoId);
        if (master == null) {
          continue;
        }

        // Filtering is done here if the master Reco contains same the flightId of the current Reco
        toBeFiltered |= filterFlightsId(m_listFlightIdToRemoveGlobally, m_mapFlightIdToListReco, master, recommendation);

        // Remove all unused flights from the panel
        filterUnusedFlightID(panel, m_listFlightIdToRemoveGlobally);
      }
    }

    return toBeFiltered;
  }

  /**
   * Returns the error to set to the UQR if the panel is empty because of filtering.
   * 
   * @param ctx -
   *          contains the context.
   * @param panel -
   *          contains the panel.
   * @return always null.
   */
  @Override
  public Integer getErrorWhenEmptyPanel(FlexPricerContext ctx, Panel panel) {
    // This filter gives no specific error for an empty panel.
    return null;
  }

  public Integer cleanUpPanel(FlexPricerContext ctx, Panel panel) {
    return null;
  }

  /**
   * Return if the filter has some wrong configuration or not.
   * The wrong configuration is initialized when the filter initialization.
   * 
   * @return true when there is error during initialization
   */
  private boolean isErrorConfiguration() {
    return (getErrorConfiguration() != null);
  }

  /**
   * Return the wrong configuration of the filter if there is configuration or null if there is no error.
   * 
   * @return An error code when there is error during initialization, null by default.
   */
  @Override
  public Integer getErrorConfiguration() {

    // A non-null value means the filtering table was invalid or pass 2 found a conflict.
    return m_errorWrongConfiguration;
  }

}
