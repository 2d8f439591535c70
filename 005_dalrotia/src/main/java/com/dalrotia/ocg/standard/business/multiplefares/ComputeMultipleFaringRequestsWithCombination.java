/*
 * Builds faring requests for one compliant rule by pairing every cabin that can be served on the
 * outbound element with every cabin that can be served on the inbound element. Cabin sets are
 * collected first, then computeRbd fills the inherited per-segment map from each cabin to the real
 * cabin and RBD used, and only then are pairs resolved into per-element cabin and RBD lists and
 * passed to addFaringRequest. The cabin sets and the segment map are instance state, cleared and
 * refilled on each call of getRuleFaringRequests, so these steps must run in that order.
 */
package com.dalrotia.ocg.standard.business.multiplefares;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ComputeMultipleFaringRequestsWithCombination extends ComputeMultipleFaringRequests {
    /**
     * Both sets hold the keys later looked up in the maps built by computeRbd, and both are
     * rebuilt for each rule.
     */
    Set                 m_cabinSetOutbound = null;    // cabinSet for outbound
    Set                 m_cabinSetInbound = null;    // cabinSet for inbound

    public ComputeMultipleFaringRequestsWithCombination() {
        m_cabinSetOutbound = new HashSet();    // cabinSet for outbound
        m_cabinSetInbound = new HashSet();    // cabinSet for inbound
    }

    /**
     * Adds each cabin listed on any segment if getAvailableCabin can serve it on every segment of
     * the element, directly or by up- or downsell; the contains test skips the repeated
     * availability scan for a cabin already in the set.
     */
    private void getListAvailableCabins(DataMap itinerary, Set cabinSet) {
        DataMap element = itinerary.getDataMap("ELEMENT");
        DataList listSegment = element.getDataList("LIST_SEGMENT");
        
        int nbSegment = listSegment.getElementCount();
        for (int segmentIndex = 0; segmentIndex < nbSegment; segmentIndex++) {
            DataList listCabin = listSegment.getDataMapAt(segmentIndex).getDataList("LIST_CABIN");
            int nbCabin = listCabin.getElementCount();
            for (int cabinIndex = 0; cabinIndex < nbCabin; cabinIndex++) {
                String cabin = listCabin.getDataMapAt(cabinIndex).getString("CABIN");
                // E and R share one key, R when m_isFarInverseRBD is set and E otherwise, so they
                // yield a single combination; availability is still tested with the listed cabin,
                // not with that key.
                if (cabin.equals("E") || cabin.equals("R")) {
                    String cabinToSet = m_isFarInverseRBD ? "R" : "E";
                    if (!cabinSet.contains(cabinToSet) && isCabinAvailableInElement(itinerary, cabin)) {
                        cabinSet.add(cabinToSet);
                    }
                } else if (!cabinSet.contains(cabin) && isCabinAvailableInElement(itinerary, cabin)){
                    cabinSet.add(cabin);
                }
            }
        }
    }

    /**
     * Appends one cabin map per segment to m_listSegmentCabinRbd in element and segment order;
     * element 0 uses the outbound set and every later element the inbound set. computeRbd throws
     * if a cabin of the set cannot be mapped on some segment.
     */
    private void computeAllRbd(DataList listItinerary) throws FareBaseException {
        int nbItinerary = listItinerary.getElementCount();
        for (int itineraryIndex = 0; itineraryIndex < nbItinerary; itineraryIndex++) {
            DataMap itinerary = listItinerary.getDataMapAt(itineraryIndex);
            if (itineraryIndex == 0)
                computeRbd(itinerary, m_cabinSetOutbound);
            else
                computeRbd(itinerary, m_cabinSetInbound);
        }
    }

    /**
     * Returns a two-entry array: at CABIN_INDEX a list holding one cabin list per element, at
     * RBD_INDEX one RBD list per element. segmentId runs across elements, so it relies on
     * m_listSegmentCabinRbd having been built from the same list in the same order. Example: an
     * outbound of 2 segments and an inbound of 1 read maps 0 and 1 with cabinOut and map 2 with
     * cabinIn.
     */
    private ArrayList[] computeSegmentRbd(DataList listItinerary, String cabinOut, String cabinIn) {
        int segmentId = 0;

        // Initialise faring request cabins for query creation
        ArrayList[] arrayCabinRbd = new ArrayList[2];
        arrayCabinRbd[CABIN_INDEX] = new ArrayList();
        arrayCabinRbd[RBD_INDEX] = new ArrayList();

        // For every element (outbound and/or inbound)
        int nbItinerary = listItinerary.getElementCount();
        for (int itineraryIndex = 0; itineraryIndex < nbItinerary; itineraryIndex++) {
            DataMap element = listItinerary.getDataMapAt(itineraryIndex).getDataMap("ELEMENT");
            DataList listSegment = element.getDataList("LIST_SEGMENT");

            int nbSegment = listSegment.getElementCount();

            // Initialise arrays of cabins and RBD's for the element
            ArrayList arrayRbdElement = new ArrayList();
            ArrayList arrayCabinElement = new ArrayList();
            // for every segment in this element
            for (int segmentIndex = 0; segmentIndex < nbSegment; segmentIndex++) {
                // When called from getRuleFaringRequests the key is present, because cabinOut and
                // cabinIn come from the very sets computeRbd mapped; the value may name another
                // real cabin after up- or downsell.
                HashMap cabinsToCombineMap = (HashMap) m_listSegmentCabinRbd.get(segmentId);
                String[] realCabinRbd;
                if (itineraryIndex == 0) {
                    realCabinRbd = (String[]) cabinsToCombineMap.get(cabinOut);
                    Log.info(ComputeMultipleFaringRequestsWithCombination.this, "segmentId " + segmentId + ", cabin " + cabinOut + ", RBD " + realCabinRbd[RBD_INDEX]);
                } else {
                    realCabinRbd = (String[]) cabinsToCombineMap.get(cabinIn);
                    Log.info(ComputeMultipleFaringRequestsWithCombination.this, "segmentId " + segmentId + ", cabin " + cabinIn + ", RBD " + realCabinRbd[RBD_INDEX]);
                }
                arrayCabinElement.add(segmentIndex, realCabinRbd[CABIN_INDEX]);
                arrayRbdElement.add(segmentIndex, realCabinRbd[RBD_INDEX]);
                segmentId++;
            }

            arrayCabinRbd[CABIN_INDEX].add(arrayCabinElement);
            arrayCabinRbd[RBD_INDEX].add(arrayRbdElement);
        }

        return arrayCabinRbd;
    }

    protected ArrayList getRuleFaringRequests(
            DataList listItinerary, 
            DataList listItineraryCompliant,
            DataList listPriceByInput) throws FareBaseException {
        // For each compliant rule (corporate fare, pass/corporate) etc,
        // create a temporary arraylist which will have as content
        // arrays corresponding to possible RBD's for the current request
        // RBD's must contain possibility of downsell too
        ArrayList ruleList = new ArrayList();
        
        // Collect the available cabins of each element in the compliant rule
        int nbElement;
        m_cabinSetOutbound.clear();
        m_cabinSetInbound.clear();
        nbElement = listItineraryCompliant.getElementCount();
        for (int elementIndex = 0; elementIndex < nbElement; elementIndex++) {
            DataMap itinerary = listItineraryCompliant.getDataMapAt(elementIndex);
            if (elementIndex  == 0) {
                getListAvailableCabins(itinerary, m_cabinSetOutbound);
            } else {
                getListAvailableCabins(itinerary, m_cabinSetInbound);
            }
        }
        // Setup the environment objects to compute RBD
        m_listSegmentCabinRbd.clear();
        computeAllRbd(listItineraryCompliant);

        // compute Cabins and RBD arrays
        Iterator cabinIteratorOut = m_cabinSetOutbound.iterator();
        // The nested loops call addFaringRequest once per outbound/inbound pair, and each call
        // appends one list of requests, one per price-by-input entry, to ruleList. Example:
        // outbound {F, E} and inbound {E} give two lists.
        while (cabinIteratorOut.hasNext()) {
            String cabinOut = (String)cabinIteratorOut.next();
            Iterator cabinIteratorIn = m_cabinSetInbound.iterator();
            while (cabinIteratorIn.hasNext()) {
                String cabinIn = (String)cabinIteratorIn.next();
                Log.info(ComputeMultipleFaringRequestsWithCombination.this, "Outbound " + cabinOut + ", Inbound " + cabinIn);
                ArrayList[] arrayRbd = computeSegmentRbd(listItineraryCompliant, cabinOut, cabinIn);
                addFaringRequest(listItinerary, ruleList, listPriceByInput, arrayRbd);
            }
        }

        return ruleList;
    }
}
