package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Utility class for travelshopper availability fare.
 * 
 */
public class Utilities {
    /**
     * Logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(Utilities.class);

    /**
     * Compare itineraries and returns true if they are the same.
     * 
     * @param itinerary1
     *            First itinerary.
     * @param itinerary2
     *            Second itinerary.
     * @return True if itineraries are the same, false is not.
     */
    public static boolean areSameItineraries(DataMap itinerary1, DataMap itinerary2) {
        // Only the CARRIER_ID of each segment is compared, position by position. Other segment
        // fields play no part, so two itineraries on the same carriers in the same order count as
        // the same.
        boolean equal = false;
        DataMap flightMap = itinerary1.getDataMap("ELEMENT");

        DataList listSegment1 = null;
        DataList listSegment2 = null;

        if (flightMap != null && flightMap.isThere("LIST_SEGMENT")) {
            listSegment1 = flightMap.getDataList("LIST_SEGMENT");
        }

        flightMap = itinerary2.getDataMap("ELEMENT");
        if (flightMap != null && flightMap.isThere("LIST_SEGMENT")) {
            listSegment2 = flightMap.getDataList("LIST_SEGMENT");
        }

        // An itinerary without ELEMENT or LIST_SEGMENT never matches anything, not even another
        // itinerary that also lacks them.
        boolean objectAreNull = (listSegment1 == null) || (listSegment2 == null);
        if (objectAreNull) {
            return false;
        }

        boolean notEqualSize = listSegment1.size() != listSegment2.size();
        if (notEqualSize) {
            return false;
        }

        // Order matters: carriers 1,2 against 2,1 do not match even though they hold the same
        // carriers.
        for (int segmentIndex = 0; segmentIndex < listSegment1.size(); segmentIndex++) {

            int flightId1 = listSegment1.getDataMapAt(segmentIndex).getInteger("CARRIER_ID").intValue();
            int flightId2 = listSegment2.getDataMapAt(segmentIndex).getInteger("CARRIER_ID").intValue();

            if (flightId1 != flightId2) {
                return false;
            }
        }
        equal = true;
        return equal;
    }

    /**
     * Compare itineraries and returns true if they are the same.
     * 
     * @param listItinerary1
     *            First list of itinerary.
     * @param listItinerary2
     *            Second list of itinerary.
     * @return True if all itineraries are the same, false is not.
     */
    public static boolean areSameItineraries(DataList listItinerary1, DataList listItinerary2) {

        boolean equal = false;

        // Itineraries are paired by index, so the same itineraries in another order do not match.
        // Two empty lists count as the same.
        boolean notEqualSize = listItinerary1.size() != listItinerary2.size();
        if (notEqualSize) {
            return false;
        }

        for (int itineraryIndex = 0; itineraryIndex < listItinerary1.size(); itineraryIndex++) {
            DataMap itinerary1 = listItinerary1.getDataMapAt(itineraryIndex);
            DataMap itinerary2 = listItinerary2.getDataMapAt(itineraryIndex);

            if (!areSameItineraries(itinerary1, itinerary2)) {
                return false;
            }
        }

        equal = true;

        return equal;

    }

    /**
     * Method to remove duplicate recommendation and merge the recommendations
     * resulted for filter by cabin.
     * 
     * @param [OUT]
     *            lfsOutput Final result to be passed out.
     * @param [IN]
     *            otherLFSOutput LFS output for one filter-by-cabin.
     * @param dictionary
     *            DictionaryList object.
     * @param siteContext
     *            Site context object.
     */
    public static void removeDuplicateAndMergeRecommendations(DataMap lfsOutput, DataMap otherLFSOutput,
            DictionaryList dictionary, SiteContext siteContext) {

        // Three cases, by which side has recommendations: both sides, only otherLFSOutput, or
        // neither. When only lfsOutput has some, nothing changes.
        DataList newListRecommendation = new DataList();
        DataList listRecommendation = lfsOutput.getDataList("LIST_RECOMMENDATION");
        DataList listOtherRecommendation = otherLFSOutput.getDataList("LIST_RECOMMENDATION");

        if ((listRecommendation != null && listRecommendation.size() > 0) && (listOtherRecommendation != null
                && listOtherRecommendation.size() > 0)) {

            DataMap recommendation = null;
            // Duplicates are checked only against lfsOutput's existing recommendations. Entries
            // within the other list are not compared with each other, so two equal entries from
            // otherLFSOutput both survive.
            for (int otherRecommendationIndex = 0; otherRecommendationIndex < listOtherRecommendation
                    .size(); otherRecommendationIndex++) {
                DataMap otherRecommendation = listOtherRecommendation.getDataMapAt(otherRecommendationIndex);
                DataList otherListItinerary = otherRecommendation.getDataList("LIST_ITINERARY");
                boolean areSameItineraries = false;
                for (int recommendationIndex = 0; recommendationIndex < listRecommendation
                        .size(); recommendationIndex++) {
                    recommendation = listRecommendation.getDataMapAt(recommendationIndex);
                    DataList listItinerary = recommendation.getDataList("LIST_ITINERARY");
                    if (Utilities.areSameItineraries(listItinerary, otherListItinerary)) {
                        areSameItineraries = true;
                        break;
                    }
                }
                if (!areSameItineraries) {
                    newListRecommendation.add(otherRecommendation);
                }
            }
            // otherLFSOutput's list is replaced by the survivors before merging. If none survive,
            // it is left as it was and lfsOutput gains nothing.
            if (newListRecommendation != null && newListRecommendation.size() > 0) {
                otherLFSOutput.put("LIST_RECOMMENDATION", newListRecommendation);
                mergeRecommendations(lfsOutput, otherLFSOutput);
            }
        } else if ((listRecommendation == null || listRecommendation.size() == 0)
                && (listOtherRecommendation != null && listOtherRecommendation.size() > 0)) {

            // lfsOutput had no results, so it takes the other's recommendations with their
            // dictionary, status and currency, and drops its own messages.
            lfsOutput.put("LIST_RECOMMENDATION", listOtherRecommendation);
            lfsOutput.put("DICTIONARY", otherLFSOutput.getDataMap("DICTIONARY"));
            if (lfsOutput.get("LIST_MSG") != null && lfsOutput.getAsDataList("LIST_MSG").size() > 0) {
                lfsOutput.remove("LIST_MSG");
            }
            lfsOutput.put("TX_STATUS", otherLFSOutput.getString("TX_STATUS"));

            // TRIP_TYPE and LIST_TRAVELLER are taken from the other output only where lfsOutput
            // lacks them or they are empty.
            if (lfsOutput.get("TRIP_TYPE") == null
                    || (lfsOutput.get("TRIP_TYPE") != null && lfsOutput.getString("TRIP_TYPE").equalsIgnoreCase(""))) {
                lfsOutput.put("TRIP_TYPE", otherLFSOutput.getString("TRIP_TYPE"));
            }

            if (lfsOutput.get("LIST_TRAVELLER") == null || (lfsOutput.get("LIST_TRAVELLER") != null
                    && lfsOutput.getAsDataList("LIST_TRAVELLER").size() == 0)) {
                lfsOutput.put("LIST_TRAVELLER", otherLFSOutput.getAsDataList("LIST_TRAVELLER"));
            }

            if (otherLFSOutput.isThere("CURRENCY")) {
                lfsOutput.put("CURRENCY", otherLFSOutput.getDataMap("CURRENCY"));
            }
        } else if ((listRecommendation == null || listRecommendation.size() == 0)
                && (listOtherRecommendation == null || listOtherRecommendation.size() == 0)) {
            // Neither side has results. Messages are accumulated rather than replaced, and a
            // non-empty status from the other output overwrites lfsOutput's.
            if (otherLFSOutput.get("LIST_MSG") != null && otherLFSOutput.getAsDataList("LIST_MSG").size() > 0) {
                if (lfsOutput.get("LIST_MSG") != null) {
                    lfsOutput.getAsDataList("LIST_MSG").addAll(otherLFSOutput.getAsDataList("LIST_MSG"));
                } else {
                    lfsOutput.put("LIST_MSG", otherLFSOutput.getAsDataList("LIST_MSG"));
                }
            }
            if (otherLFSOutput.get("TX_STATUS") != null && otherLFSOutput.getString("TX_STATUS").length() > 0) {
                lfsOutput.put("TX_STATUS", otherLFSOutput.getString("TX_STATUS"));
            }
        }
    }

    /**
     * Method to merge the recommendations.
     * 
     * @param [OUT]
     *            lfsOutput Final result to be passed out.
     * @param [IN]
     *            otherLFSOutput LFS output for one filter-by-cabin.
     */
    public static void mergeRecommendations(DataMap lfsOutput, DataMap otherLFSOutput) {

        DataList listRecommendation = lfsOutput.getDataList("LIST_RECOMMENDATION");
        DataList otherListRecommendation = otherLFSOutput.getDataList("LIST_RECOMMENDATION");

        // A missing list in otherLFSOutput leaves lfsOutput untouched. Otherwise its entries are
        // appended after the existing ones.
        if (otherListRecommendation != null) {
            if (listRecommendation != null) {
                listRecommendation.addAll(otherListRecommendation);
            } else {
                lfsOutput.put("LIST_RECOMMENDATION", otherListRecommendation);
            }
        }
    }

    /**
     * Method to separate the In and out of Policy results. If there no InPolicy
     * result, it will return OutPolicy results if the flag onlyIn is false.
     * 
     * @param [IN-OUT]
     *            output Result to be passed out. After this method, it'll
     *            contain the OUTPUT_AIR_IN, OUTPUT_AIR_OUT, CARRIERS_IN and
     *            CARRIERS_OUT informations. The LIST_RECOMMENDATION will contain
     *            only In policy results OR OutPolicy results depending on the
     *            onlyIn flag and if there are any InPolicy results.
     * @param [IN]
     *            dlDictionary Dictionary data map, containing all the carrier
     *            used in the result set.
     * @param [IN]
     *            onlyIn If true, the result set will contain only the InPolicy
     *            results, if false, the result set will contain the InPolicy
     *            results if there are some, or the OutPolicy results instead.
     */
    public static void separateInAndOutOfPolicyResults(DataMap output, DictionaryList dlDictionary, boolean onlyIn) {

        // On null arguments, or when LIST_RECOMMENDATION is missing, output gets none of the
        // OUTPUT_AIR_* or CARRIERS_* entries.
        if (dlDictionary == null || dlDictionary.getDictionaryData() == null || output == null) {
            return;
        }

        DataList dlOutResult = new DataList();
        DataList dlInResult = new DataList();

        // recupération carrier retenu
        DataList dlInUsedCarrier = new DataList();
        DataList dlOutUsedCarrier = new DataList();

        DataList listRecommendation = output.getDataList("LIST_RECOMMENDATION");

        if (listRecommendation == null) {
            return;
        }

        DataMap recommendation = null;

        for (int recommendationIndex = 0; recommendationIndex < listRecommendation.size(); recommendationIndex++) {

            recommendation = listRecommendation.getDataMapAt(recommendationIndex);

            // récupération du rules
            DataMap dmRules = recommendation.getDataMap("RULES");
            // A recommendation is out of policy when RULES is missing or IN_POLICY is explicitly
            // false. RULES without IN_POLICY counts as in policy.
            if (dmRules == null || Boolean.FALSE.equals(dmRules.getBoolean("IN_POLICY")) == true) {
                dlOutResult.add(recommendation);
                updateListCarrier(recommendation, dlOutUsedCarrier, dlDictionary);

            } else {
                // ajout dans la sortie.
                dlInResult.add(recommendation);

                updateListCarrier(recommendation, dlInUsedCarrier, dlDictionary);
            }
        }

        // All four lists are stored whichever side ends up in LIST_RECOMMENDATION.
        output.put("OUTPUT_AIR_OUT", dlOutResult);
        output.put("OUTPUT_AIR_IN", dlInResult);
        output.put("CARRIERS_IN", dlInUsedCarrier);
        output.put("CARRIERS_OUT", dlOutUsedCarrier);

        // In-policy results are kept unless there are none and onlyIn is false. With onlyIn true
        // and no in-policy result, LIST_RECOMMENDATION ends up empty.
        if (!(dlInResult.size() <= 0 && onlyIn == false)) {
            output.remove("LIST_RECOMMENDATION");
            output.put("LIST_RECOMMENDATION", dlInResult);
            // The dictionary's NOT_USED flags follow the side that was kept.
            updateDictionnaryWithListCarrier(dlInUsedCarrier, dlDictionary);
            return;
        }

        output.remove("LIST_RECOMMENDATION");
        output.put("LIST_RECOMMENDATION", dlOutResult);
        updateDictionnaryWithListCarrier(dlOutUsedCarrier, dlDictionary);
    }

    /**
     * Update the list of carriers.
     * 
     * @param recommendation
     *            Recommendation entry.
     * @param dlUsedCarrier
     *            List of used carriers.
     * @param dlDictionary
     *            DictionaryList object.
     */
    public static void updateListCarrier(DataMap recommendation, DataList dlUsedCarrier, DictionaryList dlDictionary) {

        // Each dictionary carrier used by any segment is appended once. Segments without
        // CARRIER_ID, or with an id absent from the dictionary, are skipped.
        DataList dlItinerary = recommendation.getDataList("LIST_ITINERARY");

        if (dlItinerary == null || dlItinerary.isEmpty() == true) {
            return;
        }

        DataList dlSegment = null;
        DataMap dmElement;

        Integer iCarrier = null;
        DataMap dmCarrier = null;

        // on parcourt les itinéraires et on récupère tous les carriers dans l'entrée.
        for (short j = 0; j < dlItinerary.size(); j++) {

            dmElement = dlItinerary.getDataMapAt(j).getDataMap("ELEMENT");

            if (dmElement != null) {
                dlSegment = dmElement.getAsDataList("LIST_SEGMENT");

                if (dlSegment != null && dlSegment.isEmpty() == false) {

                    for (short k = 0; k < dlSegment.size(); k++) {
                        iCarrier = dlSegment.getDataMapAt(k).getInteger("CARRIER_ID");

                        if (iCarrier != null) {
                            // Récupération du datamap dans le dictionnaire.
                            dmCarrier = dlDictionary.getElement("CARRIER", iCarrier);
                            // si List used carrier ne contient pas déjà le
                            // carrier
                            // alors
                            // on ajoute le carrier.
                            if (dmCarrier != null && !dlUsedCarrier.contains(dmCarrier)) {
                                dlUsedCarrier.add(dmCarrier);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method used to update the dictionary list with used carriers.
     * 
     * @param dlUsedCarrier
     *            List of used carriers.
     * @param dlDictionary
     *            Dictionary list where to update the carriers.
     */
    public static void updateDictionnaryWithListCarrier(DataList dlUsedCarrier, DictionaryList dlDictionary) {

        DataMap dmCarrier;
        Integer supplierID = null;
        DataList dlUsedSupplier = new DataList();
        DataMap dmSupplier = null;

        // Every CARRIER entry gets NOT_USED set: false when it appears in dlUsedCarrier, true
        // otherwise. A null dlUsedCarrier marks them all as not used.
        DataList dlCarrier = dlDictionary.getDictionaryDataList("CARRIER");
        if (dlCarrier == null || dlCarrier.isEmpty() == true) {
            return;
        }

        for (short l = 0; l < dlCarrier.size(); l++) {
            dmCarrier = dlCarrier.getDataMapAt(l);
            if (dmCarrier != null) {
                if (dlUsedCarrier != null && dlUsedCarrier.contains(dmCarrier)) {
                    dmCarrier.put("NOT_USED", Boolean.FALSE);

                    supplierID = dmCarrier.getInteger("SUPPLIER_ID");
                    if (supplierID != null) {
                        dmSupplier = dlDictionary.getElement("SUPPLIER", supplierID);
                        if (dmSupplier != null && !dlUsedSupplier.contains(dmSupplier)) {
                            dlUsedSupplier.add(dmSupplier);
                        }
                    }
                }

                else {
                    dmCarrier.put("NOT_USED", Boolean.TRUE);
                }
            }
        }
    }

    /**
     * <b>This method return a DataList that contains the have the specified
     * amount of connections (by airport change) in the itineraries proposed.
     * </b><br />
     * This method gather every broken itineraries coming from DirectFare or
     * ValuePricer treatments, and returns a DataList, which contains every
     * unbroken itineraries.
     * 
     * @param initialMapGatheredByConnection
     *            : The DataMap that comes from an Afterware, that's sort by
     *            number of connections (each key in the map, correspond with
     *            the number of connections of the DataList that is stored).
     *            <b>The "Keys" in the DataMap are String that respect the
     *            following syntax [number]" + "*"</b>. Exemple : The "0*"
     *            indicate that the DataList of itineraries stored in the Map,
     *            has only one stop-over (one airport change to complete the trip
     *            ...
     * @param maxConnection
     *            : The maximum of connections required by the searcher. [must
     *            be>= 0]
     * @param searchForNextConnectionNumber
     *            : Allow to search for the one connection more than maxConnection
     *            if there's no result respecting the maximum number of
     *            connections. This field has to be true only when you use the
     *            parameter "NON_STOP" [IateNumOfStopsType] value to filter the
     *            one-stops.
     * @return Return a DataList which is containing the itinaremries with the
     *         specified number of connections. Return an empty DataList if the
     *         input DataMap initialMapGatheredByConnection is null.
     */
    public static DataList filterByNumberOfConnections(DataMap initialMapGatheredByConnection, int maxConnection,
            boolean searchForNextConnectionNumber) {

        // outputListGlobal gathers the itineraries of every key and is the fallback when no key
        // meets maxConnection.
        DataList outputList = new DataList();
        DataList outputListGlobal = new DataList();

        // If the Input DataMap is null, return an empty DataList.
        if (initialMapGatheredByConnection != null) {
            Enumeration enumList = initialMapGatheredByConnection.keys();

            while (enumList.hasMoreElements()) {
                String connectionSet = (String) enumList.nextElement();
                // Each number between stars is checked, and a key is kept only if all its numbers
                // are at most maxConnection. With maxConnection 1, "0*1*" is kept and "0*2*" is
                // dropped. A key with no number, such as "*", is always kept; a non-numeric part
                // makes parseInt throw NumberFormatException.
                StringTokenizer connectionTokens = new StringTokenizer(connectionSet, "*");
                boolean addIt = true;
                outputListGlobal.addAll(initialMapGatheredByConnection.getAsDataList(connectionSet));

                // Compare all the separated numerical values of the
                // "KeyString".
                while (connectionTokens.hasMoreElements()) {
                    String token = (String) connectionTokens.nextElement();
                    if (Integer.parseInt(token) >= maxConnection + 1) {
                        addIt = false;
                        break;
                    }
                }
                if (addIt) {
                    outputList.addAll(initialMapGatheredByConnection.getAsDataList(connectionSet));
                }
            }

            // With maxConnection -1 every numbered key fails, so the whole global list is
            // returned; iterateConnectionFilter relies on this.
            if (outputList.size() == 0) {
                // Search for next number too far respecting the criteria.
                if (searchForNextConnectionNumber) {
                    // the limit is arbitrary
                    outputList = iterateConnectionFilter(initialMapGatheredByConnection, maxConnection, 4);
                } else {
                    outputList = outputListGlobal;
                }
            }

        } else {
            s_logger.info("Input DataMap is null in filterByNumberOfConnections@Utilities");
        }
        return outputList;
    }

    /**
     * Perform a loop search for the first number of connections which returns
     * a different result from the global search from filterByNumberOfConnections.
     * 
     * @param initialMapGatheredByConnection
     *            Map of gathered connections.
     * @param maxConnection
     *            Maximum number of connections accepted in the result.
     * @param limit
     *            Maximum number of connections we consider.
     * @return the list result for the search.
     */
    public static DataList iterateConnectionFilter(DataMap initialMapGatheredByConnection, int maxConnection,
            int limit) {
        DataList retList = new DataList();
        // maxConnection -1 without widening yields every itinerary in the map, the reference size
        // below.
        DataList retListGlobal = filterByNumberOfConnections(initialMapGatheredByConnection, -1, false);
        // check if limit is greater than maxConnection
        // otherwhise a search with limit can return a greater number of
        // connection
        if (maxConnection <= limit) {
            // Returns the first threshold that drops some but not all itineraries, since an empty
            // filter falls back to the global list and has the same size. Example: key "2*" with 3
            // itineraries and "3*" with 2, maxConnection 0. Thresholds 0 and 1 give 5 (the
            // fallback), threshold 2 gives 3, and that list is returned. If no threshold up to
            // limit differs, the result for limit is returned.
            for (int compt = maxConnection; compt <= limit; compt++) {
                retList = filterByNumberOfConnections(initialMapGatheredByConnection, compt, false);
                if (retList.size() != retListGlobal.size()) {
                    break;
                }
            }
        } else {
            retList = retListGlobal;
        }
        return retList;
    }
}
