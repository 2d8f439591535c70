/*
 * Turns a statistics key and its RecommendationStatistics into nested DataMap dictionaries, and
 * also into a short text string. buildPanelStatisticsDM is the public entry point: it calls
 * buildStatisticsKey to build the PANEL_INFO branch and buildRecommendationStatistics to build the
 * STATISTICS branch. That second call relies on createSelectionDM and on three helpers that each
 * walk a map keyed by fare family and append one entry per key under a list tag. The calls share
 * no state. buildWorkflowContext works apart from the DataMap path and formats selected-flight
 * prices as text.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationStatistics;
import com.dalrotia.ocg.standard.business.farecommon.entity.StatisticsKey;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

public class RecommendationStatisticsDataMapBuilder {

    private static final long serialVersionUID = 8277344612938734183L;

    /**
     * Places origin, destination and date under ELEMENT. PANEL_TYPE is "FP" only when the key's
     * panel type is 1; any other value, such as 0 or 2, gives "C".
     */
    private DataMap buildStatisticsKey(StatisticsKey key) {

        DataMap dm = new DataMap();
        DataMap elementDM = new DataMap();

        elementDM.put("B_LOCATION", key.getOrigin());
        elementDM.put("E_LOCATION", key.getDestination());
        elementDM.put("DATE", key.getDate());

        dm.put("ELEMENT", elementDM);
        dm.put("PANEL_TYPE", (key.getPanelType() == 1) ? "FP" : "C");

        return dm;
    }

    /**
     * Builds two sub-maps. SELECTION holds the selected fare family and one priced entry per fare
     * family. PANEL holds counts, the lowest and highest fares, and the lowest and highest
     * converted-miles lists.
     */
    private DataMap buildRecommendationStatistics(RecommendationStatistics statistics) {

        DataMap dm = new DataMap();

        // Create selection data map
        DataMap selectedFlightsDM = new DataMap();
        dm.put("SELECTION", selectedFlightsDM);

        selectedFlightsDM.put("FARE_FAMILY", statistics.getSelectedFareFamily());
        createSelectionDM(statistics, selectedFlightsDM);

        // Create panel data map
        DataMap panelDM = new DataMap();
        dm.put("PANEL", panelDM);
        panelDM.put("RECOMMENDATION_COUNT", statistics.getNumberOfRecommendations());
        panelDM.put("SOLUTION_COUNT", statistics.getNumberOfFlights());

        // The lowest and highest amount lists, and the two miles lists, share the same list tag.
        // They are told apart only by the PANEL key each map is stored under below.
        DataMap lowestFFDM = createFFAmountDM("LIST_FARE_FAMILY_AMOUNT", statistics.getLowestFareFamilyPrices());
        DataMap highestFFDM = createFFAmountDM("LIST_FARE_FAMILY_AMOUNT", statistics.getHighestFareFamilyPrices());
        DataMap recCountDM = createFFCountDM("LIST_FARE_FAMILY_COUNT", statistics.getNumberOfRecommendationsPerFF());
        DataMap flightCountDM = createFFCountDM("LIST_FARE_FAMILY_COUNT", statistics.getNumberOfFlightsPerFF());
        DataMap highestConvertedMilesFFDM = createFFMilesDM("LIST_FARE_FAMILY_AMOUNT",
                statistics.getHighestConvertedMilesFareFamilyPrices());
        DataMap lowestConvertedMilesDM = createFFMilesDM("LIST_FARE_FAMILY_AMOUNT",
                statistics.getLowestConvertedMilesFareFamilyPrices());

        panelDM.put("LOWEST_FARES", lowestFFDM);
        panelDM.put("LOWEST_CONVERTED_MILES", lowestConvertedMilesDM);
        panelDM.put("HIGHEST_FARES", highestFFDM);
        panelDM.put("HIGHEST_CONVERTED_MILES", highestConvertedMilesFFDM);
        panelDM.put("RECOMMENDATION_COUNT", recCountDM);
        panelDM.put("SOLUTION_COUNT", flightCountDM);

        // The overall totals are also written under their own TOTAL_ keys, next to the
        // per-fare-family count lists.
        int totalRecommendationCount = statistics.getNumberOfRecommendations();
        int totalSolutionCount = statistics.getNumberOfFlights();
        panelDM.put("TOTAL_RECOMMENDATION_COUNT", totalRecommendationCount);
        panelDM.put("TOTAL_SOLUTION_COUNT", totalSolutionCount);

        return dm;
    }

    /**
     * Adds one entry per selected-flight price. A MILES_AND_CASH_COST sub-map is attached only
     * when the converted-miles map holds the same fare family. Example: prices {A=100.0, B=150.0}
     * and miles {B=5000} give two entries, and only B carries CONVERTED_CASH_MILES 5000. Entries
     * follow the price map's iteration order.
     */
    private void createSelectionDM(RecommendationStatistics statistics, DataMap selectedFlightsDM) {
        for (Map.Entry<String, Float> e : statistics.getPricesOfSelectedFlights().entrySet()) {
            DataMap ffPrice = new DataMap();
            ffPrice.put("FARE_FAMILY", e.getKey());
            ffPrice.put("TOTAL_AMOUNT", e.getValue());

            if (statistics.getConvertedMilesOfSelectedFlight().containsKey(e.getKey())) {
                DataMap mcDM = new DataMap();
                mcDM.put("CONVERTED_CASH_MILES", statistics.getConvertedMilesOfSelectedFlight().get(e.getKey()));
                ffPrice.put("MILES_AND_CASH_COST", mcDM);
            }

            selectedFlightsDM.add("LIST_FARE_FAMILY_AMOUNT", ffPrice);
        }
    }

    /**
     * Emits a FARE_FAMILY and COUNT pair per map entry under the given tag. An empty map yields an
     * empty DataMap.
     */
    private DataMap createFFCountDM(String tag, Map<String, Integer> countMap) {
        DataMap dm = new DataMap();

        for (Map.Entry<String, Integer> e : countMap.entrySet()) {
            DataMap ffPrice = new DataMap();
            ffPrice.put("FARE_FAMILY", e.getKey());
            ffPrice.put("COUNT", e.getValue());

            dm.add(tag, ffPrice);
        }

        return dm;
    }

    /**
     * Unlike the count helper, this one nests each value under MILES_AND_CASH_COST as
     * CONVERTED_CASH_MILES, although the parameter is named countMap.
     */
    private DataMap createFFMilesDM(String tag, Map<String, Integer> countMap) {
        DataMap dm = new DataMap();

        for (Map.Entry<String, Integer> e : countMap.entrySet()) {
            DataMap ffPrice = new DataMap();
            ffPrice.put("FARE_FAMILY", e.getKey());
            DataMap costDM = new DataMap();
            costDM.put("CONVERTED_CASH_MILES", e.getValue());
            ffPrice.put("MILES_AND_CASH_COST", costDM);

            dm.add(tag, ffPrice);
        }

        return dm;
    }

    /**
     * Emits a FARE_FAMILY and TOTAL_AMOUNT pair per price entry under the given tag, in map
     * iteration order.
     */
    private DataMap createFFAmountDM(String tag, Map<String, Float> priceMap) {
        DataMap dm = new DataMap();

        for (Map.Entry<String, Float> e : priceMap.entrySet()) {
            DataMap ffPrice = new DataMap();
            ffPrice.put("FARE_FAMILY", e.getKey());
            ffPrice.put("TOTAL_AMOUNT", e.getValue());

            dm.add(tag, ffPrice);
        }

        return dm;
    }

    /**
     * The result has two branches: PANEL_INFO from the key and STATISTICS from the figures.
     */
    public DataMap buildPanelStatisticsDM(StatisticsKey key, RecommendationStatistics stats) {

        DataMap panelDM = new DataMap();
        DataMap keyDM = buildStatisticsKey(key);
        DataMap statisticsDM = buildRecommendationStatistics(stats);

        panelDM.put("PANEL_INFO", keyDM);
        panelDM.put("STATISTICS", statisticsDM);

        return panelDM;
    }

    /**
     * Example: index 2, prices {A=100.0, B=150.5} and selected family B give
     * "FF2=[100.0,150.5],SF2=150.5". An empty price map gives "FF2=[],". When the selected family
     * has no price, the text after "SF2=" is "null".
     */
    public String buildWorkflowContext(int index, StatisticsKey key, RecommendationStatistics statistics) {
        StringBuilder builder = new StringBuilder();
        builder.append("FF" + index + "=[");

        Map<String, Float> prices = statistics.getPricesOfSelectedFlights();
        // The first flag keeps a comma from being written before the first price.
        boolean first = true;

        for (Map.Entry<String, Float> e : prices.entrySet()) {
            if (first) {
                first = false;
                builder.append(e.getValue());
            } else {
                builder.append("," + e.getValue().floatValue());
            }
        }

        builder.append("],");
        builder.append("SF" + index + "=" + statistics.getPricesOfSelectedFlights().get(statistics.getSelectedFareFamily()));
        return builder.toString();
    }
}
