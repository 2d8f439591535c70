package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Works on the recommendations list and criteria kept by RecommendationManager. The action flag is
 * enabled here only when SORT_BY is present and non-empty.
 */
class Sorter extends RecommendationManager {
    /**
     * Upper-cased SORT_BY code, or null when the criteria has none. buildSortByList and
     * convertSortByToNewValues rewrite it in place, for example "OA" to "A2" or an invalid value
     * to "S". sortRecommList is then given the rewritten value.
     */
    private String sortBy = null;

    Sorter(DataList recommendations, DataMap criteria) {
        super(recommendations, criteria, false);

        sortBy = criteria.getString("SORT_BY");

        // When SORT_BY is absent, setAction is not called and the superclass keeps its own
        // setting. An empty string turns the action off.
        if (sortBy != null) {
            sortBy = sortBy.toUpperCase();
            setAction(sortBy.length() > 0);
        }
    }

    @Override
    void perform() { 
        initTransaction();

        //Building the list of Recommendation to sort
        List arrayList = buildSortByList();

        List sortedArrayList = null;
        // A null or empty build result skips sorting; sortedArrayList then stays null and no
        // recommendation is marked.
        if ((null != arrayList) && (!arrayList.isEmpty())) {

            //Sorting the list
            sortedArrayList = sortRecommList(arrayList, sortBy);
        }

        //Marking the recommendations in sorted order so that the
        //recommendation data list sent to the formatter is sorted
        if ((null != sortedArrayList) && (!sortedArrayList.isEmpty())) {
            Iterator iter = sortedArrayList.iterator();
            while (iter.hasNext()) {
                Recommendation recomm = (Recommendation) iter.next();

                Integer recommRef = recomm.getRecommRef();
                // For each sorted entry the whole recommendations list is scanned, so marking
                // costs sorted size times list size. The break stops at the first map with that
                // reference, so if two maps share a RECOMM_REF, every sorted entry carrying it
                // marks the earlier map's position.
                if (null != recommRef) {
                    //Searching for recommendation with RECOMM_REF as recommRef
                    for (int j = 0; j < recommendations.size(); j++) {
                        DataMap myRecommMap = recommendations.getDataMapAt(j);
                        if (null != myRecommMap) {
                            Integer myRef = myRecommMap.getInteger(
                                                   "RECOMM_REF");
                            if ((null != myRef)
                               && (myRef.intValue() == recommRef.intValue())) {
                                // Calls reach mark in ascending key order, with the position of
                                // the map in the recommendations list.
                                mark(j, myRecommMap);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the key list for the current sortBy after normalising it. Single letters map
     * directly: S price, C airline over all legs, P most technical stops, D total elapsed time, T
     * departure of leg 0 and A arrival of leg 0. Any other single letter falls through to the end,
     * where sortBy becomes "S". That way sortRecommList picks the price comparator for the price
     * list built there.
     */
    private List buildSortByList() {
        convertSortByToNewValues();
        if (sortBy.equalsIgnoreCase("S")) {
            return buildSortByPriceList();
        } else if (sortBy.equalsIgnoreCase("C")) {
            return buildSortByAirlineAllSegs();
        } else if (sortBy.equalsIgnoreCase("P")) {
            return buildSortByStopsAllSegsList();
        } else if (sortBy.equalsIgnoreCase("D")) {
            return buildSortByDurationAllSegements();
        } else if (sortBy.equalsIgnoreCase("T")) {
            return buildSortByDepTimeList(0);
        } else if (sortBy.equalsIgnoreCase("A")) {
            return buildSortByArrTimeList(0);
        } else if (sortBy.length() > 1) {
            int legIndex = 0;
            // The leg count is taken from the first recommendation's REQUESTED_SEGMENT list only.
            // With 3 legs, "T3" is rejected and "T2" is accepted.
            try {
                //Getting Index of leg
                legIndex = Integer.parseInt(sortBy.substring(1));
                //Checking validity of Index of leg
                if (legIndex >= recommendations.getDataMapAt(0)
                                               .getAsDataList("REQUESTED_SEGMENT")
                                               .size()) {

                    FunctionalLogger.log(this, 6,
                        "MasterPricer", -1,
                        "Invalid index for tag SORT_BY : default sort by price");
                    // Resetting sortBy keeps sortRecommList in step with the price list returned
                    // next. Without it, a rejected "C5" would sort price entries with the airline
                    // comparator.
                    sortBy = "S";
                    return buildSortByPriceList();
                }
            } catch (NumberFormatException ex) {
                // Reached when the text after the first letter is not an integer. The code then
                // falls back to price exactly as for an out-of-range index.
                FunctionalLogger.log(this, 6,
                    "MasterPricer", -1,
                        "Invalid format for tag SORT_BY : default sort by price");
                sortBy = "S";
                return buildSortByPriceList();
            }

            // The leg-specific builders are chosen by the first letter. Any other letter falls to
            // the price default at the end of the method.
            if (sortBy.substring(0, 1).equalsIgnoreCase("C")) {
                return buildSortByAirline(legIndex);
            } else if (sortBy.substring(0, 1).equalsIgnoreCase("D")) {
                return buildSortByDurationList(legIndex);
            } else if (sortBy.substring(0, 1).equalsIgnoreCase("T")) {
                return buildSortByDepTimeList(legIndex);
            } else if (sortBy.substring(0, 1).equalsIgnoreCase("A")) {
                return buildSortByArrTimeList(legIndex);
            }
        }
        sortBy = "S";
        return buildSortByPriceList();
    }

    protected void convertSortByToNewValues() {
        if (sortBy.length() > 1) {
            // This runs before the code is checked, so the first recommendation is read even when
            // the code turns out not to be one of the eight forms.
            int lastLegIndex = recommendations.getDataMapAt(0)
                                              .getAsDataList("REQUESTED_SEGMENT")
                                              .size() - 1;
            String strLastLegIndex = String.valueOf(lastLegIndex);

            if (sortBy.equals("IC")) {
                sortBy = "C0";
            } else if (sortBy.equals("OC")) {
                sortBy = "C" + strLastLegIndex;
            } else if (sortBy.equals("ID")) {
                sortBy = "D0";
            } else if (sortBy.equals("OD")) {
                sortBy = "D" + strLastLegIndex;
            } else if (sortBy.equals("IT")) {
                sortBy = "T0";
            } else if (sortBy.equals("OT")) {
                sortBy = "T" + strLastLegIndex;
            } else if (sortBy.equals("IA")) {
                sortBy = "A0";
            } else if (sortBy.equals("OA")) {
                sortBy = "A" + strLastLegIndex;
            } else {
                FunctionalLogger.log(this, 6,
                    "MasterPricer", -1,
                        "Invalid format for tag SORT_BY : default sort by price");
                sortBy = "S";
            }
        }
    }

    /**
     * Key for code D: the sum of ELAPSED_FLIGHT_TIME over all of a recommendation's legs, with
     * missing legs or values counted as zero. Legs of 120 and 95 give a key of 215.
     * Recommendations without a RECOMM_REF or with no REQUESTED_SEGMENT entries are left out of
     * the result.
     */
    protected ArrayList buildSortByDurationAllSegements() {
        ArrayList myArrList = new ArrayList();
        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                           "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    DataList requestedSegList = recommMap.getAsDataList(
                                                        "REQUESTED_SEGMENT");
                    if ((null != requestedSegList)
                       && (!requestedSegList.isEmpty())) {
                        int totalEft = 0;
                        for (int j = 0; j < requestedSegList.size(); j++) {
                            DataMap requestedSegMap = requestedSegList.getDataMapAt(j);
                            if (null != requestedSegMap) {
                                Integer eft = requestedSegMap.getInteger(
                                                      "ELAPSED_FLIGHT_TIME");
                                if (null != eft) {
                                    totalEft += eft.intValue();
                                }
                            }
                        }
                        recommendation.setEft(totalEft);
                        myArrList.add(recommendation);
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Key for code P: the largest NUM_TECH_STOPS over all legs, not their sum, so legs with 0, 2
     * and 1 stops give 2. Because the maximum starts at 0, missing or negative counts never raise
     * it. A recommendation whose legs all lack the value still gets the key 0.
     */
    protected ArrayList buildSortByStopsAllSegsList() {
        ArrayList myArrList = new ArrayList();
        DataMap requestedSegMap = null;
        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                                "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    DataList requestedSegList = recommMap.getAsDataList(
                                                        "REQUESTED_SEGMENT");
                    if ((null != requestedSegList)
                       && (!requestedSegList.isEmpty())) {
                        int maxStops = 0;
                        for (int j = 0; j < requestedSegList.size(); j++) {
                            requestedSegMap = requestedSegList.getDataMapAt(j);
                            if (null != requestedSegMap) {
                                Integer numStops = requestedSegMap.getInteger(
                                                           "NUM_TECH_STOPS");
                                if (null != numStops) {
                                    if (numStops > maxStops) {
                                        maxStops = numStops;
                                    }
                                }
                            }
                        }
                        recommendation.setStops(maxStops);
                        myArrList.add(recommendation);
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Key for code S and for every fallback: the TOTAL_AMOUNT inside RECOMM_PRICE. A
     * recommendation lacking the price map or the amount is dropped, so perform never marks it.
     */
    protected ArrayList buildSortByPriceList() {
        ArrayList myArrList = new ArrayList();
        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                                "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    DataMap recommPriceMap = recommMap.getDataMap(
                                                     "RECOMM_PRICE");
                    if (null != recommPriceMap) {
                        Float priceAmt = recommPriceMap.getFloat(
                                                 "TOTAL_AMOUNT");
                        if (null != priceAmt) {
                            recommendation.setPrice(priceAmt);
                            myArrList.add(recommendation);
                        }
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Key for T codes: the B_DATE of the first flight in the given leg. legIndex was checked only
     * against the first recommendation's leg count, not against each recommendation's own
     * REQUESTED_SEGMENT list.
     */
    protected ArrayList buildSortByDepTimeList(int legIndex) {
        ArrayList myArrList = new ArrayList();
        DataMap requestedSegMap = null;
        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                                "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    DataList requestedSegList = recommMap.getAsDataList(
                                                        "REQUESTED_SEGMENT");
                    if ((null != requestedSegList)
                       && (!requestedSegList.isEmpty())) {
                        requestedSegMap = requestedSegList.getDataMapAt(legIndex);
                        if (null != requestedSegMap) {
                            DataList listFlight = requestedSegMap.getAsDataList(
                                                          "LIST_FLIGHT");
                            if ((null != listFlight)
                               && (!listFlight.isEmpty())) {
                                DataMap listFlightMap = listFlight.getDataMapAt(0);
                                if (null != listFlightMap) {
                                    Date bDate = listFlightMap.getDate("B_DATE");
                                    if (null != bDate) {
                                        recommendation.setDepTime(bDate);
                                        myArrList.add(recommendation);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Key for code C: the airline name whose AIRLINE_OUT CODE equals RECOMM_CARRIER, ignoring
     * case. Legs are scanned in order, and the flights within each leg in order. The first
     * non-empty NAME found ends both loops, so each recommendation is added at most once. A
     * carrier that is set but never matched with a name leaves the recommendation out.
     */
    protected ArrayList buildSortByAirlineAllSegs() {
        ArrayList myArrList = new ArrayList();
        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                                "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    String recommCarrier = recommMap.getString(
                                                   "RECOMM_CARRIER");
                    // A missing carrier or the value "M" skips the search; the else branch then
                    // uses "M" itself as the key.
                    if ((null != recommCarrier)
                       && (!recommCarrier.equalsIgnoreCase("M"))) {
                        DataList requestedSegList = recommMap.getAsDataList(
                                                            "REQUESTED_SEGMENT");
                        if ((null != requestedSegList)
                           && (!requestedSegList.isEmpty())) {
                            for (int j = 0; j < requestedSegList.size(); j++) {
                                DataMap requestedSegMap = requestedSegList.getDataMapAt(j);

                                // Reset for each leg so the check after the flight loop knows
                                // whether this leg already added the recommendation.
                                boolean foundAirlineName = false;

                                if (null != requestedSegMap) {
                                    DataList listFlight = requestedSegMap.getAsDataList(
                                                                  "LIST_FLIGHT");
                                    
                                    if ((null != listFlight)
                                       && (!listFlight.isEmpty())) {
                                        for (int k = 0; k < listFlight.size();
                                                k++) {
                                            DataMap listFlightMap = listFlight.getDataMapAt(k);
                                            if (null != listFlightMap) {
                                                DataMap airlineOutMap = listFlightMap.getDataMap(
                                                                                "AIRLINE_OUT");
                                                if (null != airlineOutMap) {
                                                    String code = airlineOutMap.getString(
                                                                          "CODE");
                                                    if ((null != code)
                                                       && (code.equalsIgnoreCase(
                                                                   recommCarrier))) {
                                                        String airlineName = airlineOutMap.getString(
                                                                                     "NAME");
                                                        if ((null != airlineName)
                                                           && (!airlineName.equals(
                                                                       ""))) {
                                                             recommendation.setAirline(
                                                                   airlineName);
                                                             myArrList.add(recommendation);
                        
                                                             foundAirlineName = true;
                                                             // Leaves only the flight loop; the foundAirlineName
                                                             // check below then leaves the leg loop.
                                                             break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                if (foundAirlineName) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // These entries are always added, even when no REQUESTED_SEGMENT data
                        // exists. Their key "M" is compared with real airline names by the airline
                        // comparator.
                        recommendation.setAirline("M");
                        myArrList.add(recommendation);
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Key for C codes with a leg: the NAME of that leg's MAJORITY_CARRIER. Unlike the all-legs
     * version, RECOMM_CARRIER plays no part, and an empty name is still accepted as long as it is
     * non-null.
     */
    protected ArrayList buildSortByAirline(int legIndex) {
        ArrayList myArrList = new ArrayList();
        DataMap requestedSegMap = null;
        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                                 "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    DataList requestedSegList = recommMap.getAsDataList(
                                                        "REQUESTED_SEGMENT");
                    if ((null != requestedSegList)
                       && (!requestedSegList.isEmpty())) {
                        requestedSegMap = requestedSegList.getDataMapAt(
                                                 legIndex);
                        if (null != requestedSegMap) {
                            DataMap airlineOutMap = requestedSegMap.getDataMap(
                                                            "MAJORITY_CARRIER");
                            if (null != airlineOutMap) {
                                String airlineName = airlineOutMap.getString(
                                                             "NAME");
                                if (null != airlineName) {
                                    recommendation.setAirline(airlineName);
                                    myArrList.add(recommendation);
                                }
                            }
                        }
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Key for A codes: the E_DATE of the last flight in the given leg. For a leg with three
     * flights, the third one's arrival is used, unlike the departure key, which reads the first
     * flight. The local named bDate holds that E_DATE.
     */
    protected ArrayList buildSortByArrTimeList(int legIndex) {
        ArrayList myArrList = new ArrayList();
        DataMap requestedSegMap = null;
        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                               "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    DataList requestedSegList = recommMap.getAsDataList(
                                                        "REQUESTED_SEGMENT");
                    if ((null != requestedSegList)
                       && (!requestedSegList.isEmpty())) {
                        requestedSegMap = requestedSegList.getDataMapAt(
                                                 legIndex);
                        if (null != requestedSegMap) {
                            DataList listFlight = requestedSegMap.getAsDataList(
                                                          "LIST_FLIGHT");
                            if ((null != listFlight)
                               && (!listFlight.isEmpty())) {
                                DataMap listFlightMap = listFlight.getDataMapAt(
                                                                listFlight.size()
                                                                - 1);
                                if (null != listFlightMap) {
                                    Date bDate = listFlightMap.getDate("E_DATE");
                                    if (null != bDate) {
                                        recommendation.setArrTime(bDate);
                                        myArrList.add(recommendation);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Key for D codes with a leg: that leg's own ELAPSED_FLIGHT_TIME, whereas
     * buildSortByDurationAllSegements sums all legs. A recommendation whose leg lacks the value is
     * left out.
     */
    protected ArrayList buildSortByDurationList(int legIndex) {
        ArrayList myArrList = new ArrayList();

        for (int i = 0; i < recommendations.size(); i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (null != recommMap) {
                Integer recommRef = recommMap.getInteger(
                                               "RECOMM_REF");
                if (null != recommRef) {
                    Recommendation recommendation = new Recommendation(
                                                            recommRef);
                    DataList requestedSegList = recommMap.getAsDataList(
                                                        "REQUESTED_SEGMENT");
                    if ((null != requestedSegList)
                       && (!requestedSegList.isEmpty())) {
                        DataMap requestedSegMap = requestedSegList.getDataMapAt(
                                                          legIndex);
                        if (null != requestedSegMap) {
                            Integer eft = requestedSegMap.getInteger(
                                                  "ELAPSED_FLIGHT_TIME");

                            if (null != eft) {
                                recommendation.setEft(eft);
                                myArrList.add(recommendation);
                            }
                        }
                    }
                }
            }
        }

        return myArrList;
    }

    /**
     * Returns null only for a null input; an empty input gives an empty list. The input is copied
     * into an array, sorted there, and wrapped back as a list.
     */
    private static List sortRecommList(List list, String sortBy) {
        List sortedList = null;

        if (null != list) {
            //Converting the List into an Array
            Recommendation[] recommArr = (Recommendation[])list.toArray(
                                                 new Recommendation[list.size()]);

            // Picks the comparator from the final sortBy. Price needs exactly "S", and stops needs
            // "P" in any case. The other comparators are chosen by the first letter, so "C" and
            // "C1" both use the airline comparator. A value matching none leaves the array in
            // build order. Arrays.sort on objects is stable, so entries with equal keys keep their
            // order from the recommendations list.
            if (sortBy.equals("S")) {
                Arrays.sort(recommArr, new Recommendation.PriceComparator());
            } else if ((sortBy.length() >= 1)
                      && sortBy.substring(0, 1)
                               .equalsIgnoreCase("C")) {
                Arrays.sort(recommArr, new Recommendation.AirlineComparator());
            } else if (sortBy.equalsIgnoreCase("P")) {
                Arrays.sort(recommArr, new Recommendation.StopComparator());
            } else if ((sortBy.length() >= 1)
                      && sortBy.substring(0, 1)
                               .equalsIgnoreCase("D")) {
                Arrays.sort(recommArr,
                    new Recommendation.ElapsedTimeComparator());
            } else if ((sortBy.length() >= 1)
                      && sortBy.substring(0, 1)
                               .equalsIgnoreCase("T")) {
                Arrays.sort(recommArr,
                    new Recommendation.DepartureTimeComparator());
            } else if ((sortBy.length() >= 1)
                      && sortBy.substring(0, 1)
                               .equalsIgnoreCase("A")) {
                Arrays.sort(recommArr,
                    new Recommendation.ArrivalTimeComparator());
            }

            //Converting the sorted Array into a List
            sortedList = Arrays.asList(recommArr);
        }

        // The list from Arrays.asList is fixed-size and backed by the sorted array. Callers can
        // read and iterate it, but not add or remove entries.
        return sortedList;
    }
}
