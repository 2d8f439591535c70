/*
 * Builds the miles-redemption cost catalogs of a fare shopper from a list of itinerary miles cost
 * data maps. initFlexpricer attaches a new MilesCostCatalog to each panel search and to the
 * itinerary search data, then calls init on each. init picks one of six handlers from the flow
 * code that MilesCostCatalogTool derives from the inherited m_ItineraryMilesDataList, then stamps
 * the catalog with the partition type given to the constructor. The handlers read bound costs,
 * itinerary breakdowns and fare partitions from the data maps. They drop bounds the search has no
 * destination for and reject non-positive costs or invalid two-cabin pairs with a
 * FareFunctionalException.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.init.MilesCostCatalogInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesCostCatalogTool;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Flex pricer specific supplier of miles cost catalog
 */
public class MilesCostCatalogInit extends MilesCostCatalogInitImpl {
    /**
     * Cabin codes accepted by validCombination; a pair in which either code is outside this list
     * is rejected. The list is filled once in the static block below and is only read after that.
     */
    private static final List CABIN_CODES = new ArrayList();

    static {
        CABIN_CODES.add("F");
        CABIN_CODES.add("B");
        CABIN_CODES.add("N");
        CABIN_CODES.add("E");
        CABIN_CODES.add("R");
    }

    /**
     * Partition type stamped onto every catalog at the end of init, whichever handler ran.
     */
    private FarePartitionType m_ItineraryFarePartitionType;

    public MilesCostCatalogInit(DataList listItineraryMilesCost,
            FarePartitionType itineraryFarePartitionType) {
        super(listItineraryMilesCost);
        m_ItineraryFarePartitionType = itineraryFarePartitionType;
    }

    /**
     * Initialize MilesCostCatalogs from the datamaps contained by miles cost
     * list.
     */
    public void initFlexpricer(FareContext fareContext, FareShopper entity)
            throws FareFunctionalException {
        // Every panel gets its own new catalog before init runs, because init and the handlers
        // read and fill the catalog through search.getMilesCostCatalog(). Each search is filled
        // from the same data list; only the bound filtering by destination differs between
        // searches.
        for (FareShopper.PanelIterator panelIterator = entity
                .iterator(); panelIterator.hasNext();) {
            Panel panel = panelIterator.next();
            Search panelSearch = panel.getSearchInfo();

            MilesCostCatalog redemptionMilesCost = new MilesCostCatalog();
            panelSearch.setMilesCostCatalog(redemptionMilesCost);
            init(panelSearch);
        }

        // The itinerary search data is handled last and only when present, with a separate catalog
        // of its own.
        if (entity.hasItinerarySearchData()) {
            Search itinerarySearchData = entity.getItinerarySearchData();
            MilesCostCatalog redemptionMilesCost = new MilesCostCatalog();
            itinerarySearchData.setMilesCostCatalog(redemptionMilesCost);
            init(itinerarySearchData);
        }
    }

    public void init(Search search) throws FareFunctionalException {
        // The flow code depends only on the data list, so every search passed to this instance
        // takes the same branch. A code outside the six listed matches no case and leaves the
        // catalog as it was, though the catalog still gets its partition type below.
        switch (MilesCostCatalogTool.getRedemptionInputFlow(m_ItineraryMilesDataList)) {
        case 1:
            handleItineraryNoFarePartition(search.getMilesCostCatalog());
            break;
        case 0:
            handleItineraryWithFarePartition(search);
            break;
        case 3:
            handleCityPairNoFarePartition(search);
            break;
        case 2:
            handleCityPairWithFarePartition(search);
            break;
        case 5:
            handleOnewayDisplayNoFarePartition(search);
            break;
        case 4:
            handleOnewayDisplayWithFarePartition(search);
            break;
        }

        // The null check covers callers that call init directly without attaching a catalog first;
        // initFlexpricer always attaches one before calling init.
        if (search.getMilesCostCatalog() != null) {
            search.getMilesCostCatalog()
                    .setFarePartitionType(getItineraryFarePartitionType());
        }
    }

    private static int obtainBoundMilesCost(DataMap dataMap)
            throws FareFunctionalException {
        int milesCost = dataMap
                .getInteger("BOUND_MILES_COST");
        // Zero counts as invalid too: a BOUND_MILES_COST of 0 throws with the message "Non
        // positive miles cost is entered:0".
        if (milesCost <= 0) {
            throw new FareFunctionalException(
                    DatacheckErrors.ERROR_INVALID_LIST_ITINERARY_MILES_COST,
                    "Non positive miles cost is entered:" + milesCost,
                    createEventLogItem());
        }
        return milesCost;
    }

    private static EventLogItem createEventLogItem() {
        return new EventLogItem(10,
                "MILES REDEMPTION");
    }

    private static int obtainBoundId(DataMap dataMap) {
        return dataMap
                .getInteger("BOUND_ID");

    }

    private static FarePartition obtainItineraryFarePartition(DataMap dataMap)
            throws FareFunctionalException {
        FarePartition farePartition;

        String fareFamily = dataMap
                .getString("ITINERARY_FARE_FAMILY");
        String cabin = dataMap
                .getString("ITINERARY_CABIN");
        // Precedence is ITINERARY_FARE_FAMILY, then ITINERARY_CABIN, then LIST_ITINERARY_CABIN.
        // Only the first two list entries are read; any further entries are ignored.
        if (fareFamily != null) {
            farePartition = new FarePartition(fareFamily);
        } else if (cabin != null) {
            farePartition = new FarePartition(cabin);
        } else {
            DataList itineraryCabin = dataMap
                    .getAsDataList("LIST_ITINERARY_CABIN");
            String cabin1 = itineraryCabin.getStringAt(0);
            // A two-cabin list must pass validCombination: for example [B, F] gives
            // FarePartition(B, F), while [N, E], [E, N] or [B, B] throw.
            if (itineraryCabin.size() > 1) {
                String cabin2 = itineraryCabin.getStringAt(1);
                if (!validCombination(cabin1, cabin2)) {
                    throw new FareFunctionalException(
                            FlexPricerMessages.ERROR_INVALID_CABIN_IN_LIST_ITINERARY_MILES_COST,
                            "Combination of cabin " + cabin1 + "," + cabin2
                                    + " is invalid", createEventLogItem());
                }
                farePartition = new FarePartition(cabin1, cabin2);
            } else {
                farePartition = new FarePartition(cabin1);
            }
        }
        return farePartition;
    }

    private FarePartitionType getItineraryFarePartitionType() {
        return m_ItineraryFarePartitionType;
    }

    private void handleCityPairNoFarePartition(Search search)
            throws FareFunctionalException {
        // Only the first data map of the list is read in this flow; later entries are ignored.
        DataMap milesCostDataMap = m_ItineraryMilesDataList.getDataMapAt(0);
        MilesCostCatalog redemptionMilesCost = search.getMilesCostCatalog();
        ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();

        DataList boundMilesCostDataList = milesCostDataMap
                .getAsDataList("LIST_BOUND_MILES_COST");
        defineNoFareFamilyBoundMilesCosts(boundMilesCostDataList,
                itineraryMilesCost, search);
        redemptionMilesCost.setGeneralItineraryMilesCost(itineraryMilesCost);
    }

    private void defineNoFareFamilyBoundMilesCosts(DataList boundMilesCosts,
            ItineraryMilesCost itineraryMilesCost, Search search)
            throws FareFunctionalException {
        // Bounds whose BOUND_ID has no destination in this search are skipped. Their miles cost is
        // never read, so a non-positive cost on a skipped bound raises no error. A repeated
        // BOUND_ID goes through putBoundMilesCosts again for the same id.
        for (int i = 0; i < boundMilesCosts.size(); i++) {
            DataMap boundMilesCostDataMap = boundMilesCosts.getDataMapAt(i);
            int boundId = obtainBoundId(boundMilesCostDataMap);

            if (search.getDestinationByOriginalIndex(boundId) != null) {
                BoundMilesCost boundMilesCost = new BoundMilesCost();
                boundMilesCost.setMilesCost(obtainBoundMilesCost(boundMilesCostDataMap));
                itineraryMilesCost.putBoundMilesCosts(boundId, boundMilesCost);
            }

        }
    }

    /**
     * Works like handleCityPairNoFarePartition, but the single itinerary cost also carries its
     * breakdown from obtainItineraryMilesCostBreakDown before the bound costs are added.
     */
    private void handleOnewayDisplayNoFarePartition(Search search)
            throws FareFunctionalException {
        DataMap milesCostDataMap = m_ItineraryMilesDataList.getDataMapAt(0);

        MilesCostCatalog redemptionMilesCost = search.getMilesCostCatalog();
        ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
        itineraryMilesCost
                .setMilesWithDetail(obtainItineraryMilesCostBreakDown(milesCostDataMap));

        DataList boundMilesCostDataList = milesCostDataMap
                .getAsDataList("LIST_BOUND_MILES_COST");
        defineNoFareFamilyBoundMilesCosts(boundMilesCostDataList,
                itineraryMilesCost, search);

        redemptionMilesCost.setGeneralItineraryMilesCost(itineraryMilesCost);
    }

    /**
     * Creates one itinerary cost per data map, keyed by the fare partition that map names; bound
     * costs are not read in this flow.
     */
    private void handleItineraryWithFarePartition(Search search)
            throws FareFunctionalException {
        MilesCostCatalog redemptionMilesCost = search.getMilesCostCatalog();

        for (int i = 0; i < m_ItineraryMilesDataList.size(); i++) {
            DataMap milesCostDataMap = m_ItineraryMilesDataList.getDataMapAt(i);

            ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
            itineraryMilesCost
                    .setMilesWithDetail(obtainItineraryMilesCostBreakDown(milesCostDataMap));

            redemptionMilesCost
                    .putFarePartitionItineraryMilesCost(obtainItineraryFarePartition(milesCostDataMap),
                            itineraryMilesCost);
        }

    }

    /**
     * All bound entries come from the first data map. Entries sharing a BOUND_ID reuse one
     * BoundMilesCost, so a bound listed twice with partitions B and F ends up with one cost per
     * partition. The result is stored as the general itinerary cost rather than per partition.
     */
    private void handleCityPairWithFarePartition(Search search)
            throws FareFunctionalException {
        MilesCostCatalog redemptionMilesCost = search.getMilesCostCatalog();
        DataMap milesCostDataMap = m_ItineraryMilesDataList.getDataMapAt(0);
        DataList boundMilesCostDataList = milesCostDataMap
                .getAsDataList("LIST_BOUND_MILES_COST");

        ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
        for (int i = 0; i < boundMilesCostDataList.size(); i++) {
            DataMap boundMilesCostDataMap = boundMilesCostDataList
                    .getDataMapAt(i);

            int boundIndex = obtainBoundId(boundMilesCostDataMap);

            if (search.getDestinationByOriginalIndex(boundIndex) != null) {
                BoundMilesCost boundMilesCost = itineraryMilesCost
                        .getBoundMilesCostById(boundIndex);
                if (boundMilesCost == null) {
                    boundMilesCost = new BoundMilesCost();
                    itineraryMilesCost
                            .putBoundMilesCosts(boundIndex, boundMilesCost);
                }

                // obtainBoundFareFamily returns null when the entry has no fare family, no cabin
                // and no cabin list, so the cost may be stored under a null partition.
                boundMilesCost
                        .setMilesCostForFarePartition(obtainBoundFareFamily(boundMilesCostDataMap),
                                obtainBoundMilesCost(boundMilesCostDataMap));
            }
        }

        redemptionMilesCost.setGeneralItineraryMilesCost(itineraryMilesCost);
    }

    /**
     * Combines the two per-partition steps. Each data map yields an itinerary cost with breakdown,
     * keyed by its partition. Its bound list is then added into that same object after it is
     * already in the catalog.
     */
    private void handleOnewayDisplayWithFarePartition(Search search)
            throws FareFunctionalException {
        MilesCostCatalog redemptionMilesCost = search.getMilesCostCatalog();

        for (int i = 0; i < m_ItineraryMilesDataList.size(); i++) {
            DataMap milesCostDataMap = m_ItineraryMilesDataList.getDataMapAt(i);

            ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
            itineraryMilesCost
                    .setMilesWithDetail(obtainItineraryMilesCostBreakDown(milesCostDataMap));

            redemptionMilesCost
                    .putFarePartitionItineraryMilesCost(obtainItineraryFarePartition(milesCostDataMap),
                            itineraryMilesCost);

            DataList boundMilesCostDataList = milesCostDataMap
                    .getAsDataList("LIST_BOUND_MILES_COST");
            defineNoFareFamilyBoundMilesCosts(boundMilesCostDataList,
                    itineraryMilesCost, search);
        }
    }

    private static boolean isValidCabin(String cabin) {
        return CABIN_CODES.contains(cabin);
    }

    /**
     * Rejects a pair when either code is not in CABIN_CODES, when both codes are the same, or when
     * it is N with E in either order; every other pair of listed codes passes.
     */
    private static boolean validCombination(String cabin1, String cabin2) {
        boolean isValid = true;
        if (isValidCabin(cabin1) && isValidCabin(cabin2)) {
            if (cabin1.equals(cabin2)) {
                isValid = false;
            } else if ((cabin1.equals("N") && cabin2
                    .equals("E"))
                    || (cabin1.equals("E") && cabin2
                            .equals("N"))) {
                isValid = false;
            }
        } else {
            isValid = false;
        }
        return isValid;
    }

    private static FarePartition obtainBoundFareFamily(DataMap dataMap)
            throws FareFunctionalException {
        FarePartition farePartition = null;
        String fareFamily = dataMap
                .getString("BOUND_FARE_FAMILY");
        String cabin = dataMap
                .getString("BOUND_CABIN");
        if (fareFamily != null) {
            farePartition = new FarePartition(fareFamily);
        } else if (cabin != null) {
            farePartition = new FarePartition(cabin);
        } else {
            // Unlike obtainItineraryFarePartition, a missing cabin list is tolerated here and
            // yields null instead of a failure.
            if (dataMap.isThere("LIST_BOUND_CABIN")) {

                DataList itineraryCabin = dataMap
                        .getAsDataList("LIST_BOUND_CABIN");
                String cabin1 = itineraryCabin.getStringAt(0);
                if (itineraryCabin.size() > 1) {
                    String cabin2 = itineraryCabin.getStringAt(1);
                    if (!validCombination(cabin1, cabin2)) {
                        throw new FareFunctionalException(
                                FlexPricerMessages.ERROR_INVALID_CABIN_IN_LIST_ITINERARY_MILES_COST,
                                "Combination of cabin " + cabin1 + "," + cabin2
                                        + " is invalid",
                                createEventLogItem());
                    }
                    farePartition = new FarePartition(cabin1, cabin2);
                } else {
                    farePartition = new FarePartition(cabin1);
                }
            }
        }
        return farePartition;
    }
}
