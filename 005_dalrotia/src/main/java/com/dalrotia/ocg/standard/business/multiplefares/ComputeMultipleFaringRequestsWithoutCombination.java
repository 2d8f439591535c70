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

/**
 * This class generate the faring requests when the client doesn't request for
 * cabin/RBD combination option.
 * 
 */
public class ComputeMultipleFaringRequestsWithoutCombination extends
		ComputeMultipleFaringRequests {

	/**
	 * Set that contains only elements without duplication
	 */
	Set m_cabinSet = null;

	/**
	 * Class constructor
	 */
	public ComputeMultipleFaringRequestsWithoutCombination() {
		m_cabinSet = new HashSet();
	}

	/**
	 * Method getListAvailableCabins
	 * Check cabin availability on each segment of each itinerary to avoid faring command useless
	 * If the cabin (or RBD) is not available on one segment of one itinerary, faring command is not launched for this cabin (or RBD)
	 * 
	 * @param listItinerary list of itinerary requested for the pricing
	 * @param itinerary current itinerary to analyze
	 * @param cabinSet contains available cabin list
	 */
	private void getListAvailableCabins(final DataList listItinerary,
			final DataMap itinerary, final Set cabinSet) {
		// The itinerary argument only supplies the segments whose cabins are tried, while
		// availability is checked against every itinerary in listItinerary. A cabin is added only
		// if no itinerary rejects it.
		int nbCabin;
		int nbItinerary;
		int nbSegment;
		boolean available;
		DataMap faringRequest;
		String cabin;
		String cabinToSet;

		DataMap element = itinerary.getDataMap("ELEMENT");

		DataList listSegment = element.getDataList("LIST_SEGMENT");

		nbSegment = listSegment.getElementCount();
		for (int i = 0; i < nbSegment; i++)// for each segment
		{
			DataList listCabin = listSegment.getDataMapAt(i).getDataList(
					"LIST_CABIN");

			nbCabin = listCabin.getElementCount();
			for (int k = 0; k < nbCabin; k++) {
				// Reset for each cabin, so one rejected cabin does not hide the cabins after it.
				available = true;
				cabin = listCabin.getDataMapAt(k).getString(
						"CABIN");

				if (cabin.equals("E") || cabin.equals("R")) // No cabin (or RBD)
															// are given ,we try
															// to combine
															// E(C)R(C)
															// cabins
				{
					// "E" and "R" are both stored under a single key chosen by m_isFarInverseRBD,
					// but availability below is still checked with the cabin as read.
					cabinToSet = (m_isFarInverseRBD) ? "R" : "E";
					// A cabin already in the set is not checked again, so the same cabin met on
					// later segments or itineraries costs nothing.
					if (!cabinSet.contains(cabinToSet)) {
						nbItinerary = listItinerary.getElementCount();
						for (int j = 0; j < nbItinerary; j++) // for each
																// itinerary
						{
							faringRequest = listItinerary.getDataMapAt(j);
							if (!isCabinAvailableInElement(faringRequest, cabin)) // Disabling
																					// cabinToSet
							{
								available = false;
								break;
							}
						}
						if (available) // if available on each segment we add
										// cabinTo set
						{
							cabinSet.add(cabinToSet);
						}
					}
				} else {
					if (!cabinSet.contains(cabin)) {
						nbItinerary = listItinerary.getElementCount();
						for (int j = 0; j < nbItinerary; j++) // for each
																// itinerary
						{
							faringRequest = listItinerary.getDataMapAt(j);
							if (!isCabinAvailableInElement(faringRequest, cabin)) {
								available = false;
								break;
							}
						}
						if (available) {
							cabinSet.add(cabin);
						}
					}
				}
			}// end for each cabin
		}// end for each segment
	}

	/**
	 * Compute RBD for all available cabins
	 * @param listItinerary list of itinerary requested for the pricing
	 * @throws FareBaseException
	 */
	private void computeAllRbd(final DataList listItinerary)
			throws FareBaseException {
		int nbItinerary;
		DataMap itinerary;
		nbItinerary = listItinerary.getElementCount();
		for (int i = 0; i < nbItinerary; i++) {
			itinerary = listItinerary.getDataMapAt(i);
			// Every itinerary gets the full cabin set, so m_cabinSet must be complete before this
			// runs.
			computeRbd(itinerary, m_cabinSet);
		}
	}

	/**
	 * This method is launched for a given cabin. Using this cabin, RBD from the
	 * RBD map (m_listSegmentCabinRbd) are fetched and put in returned array.
	 * 
	 * @param listItinerary
	 *            List of itineraries requested by the client
	 * @param cabin
	 *            Cabin to set on each segment
	 * @return An array of ArrayList.and in each ArrayListon CABIN_INDEX is a
	 *         collection of array of cabin and one is a collection of array of
	 *         RBD. Each RBD or cabin of array represents the real cabin or RBD
	 *         to set.
	 */
	private ArrayList[] computeSegmentRbd(final DataList listItinerary,
			final String cabin) {
		int itineraryIndex;
		int segmentIndex;
		int nbSegment;
		// Counts segments across all itineraries, not within one. For example, with itineraries of
		// 2 and 3 segments it runs 0 to 4, and the second itinerary's first segment reads entry 2.
		int segmentId = 0;

		DataMap itinerary;
		DataMap element;
		DataList listSegment;
		ArrayList[] arrayCabinRbd;
		ArrayList arrayCabinElement;
		ArrayList arrayRbdElement;
		String[] realCabinRbd;

		HashMap<String, String[]> cabinsToCombineMap;
		arrayCabinRbd = new ArrayList[2];

		arrayCabinRbd[CABIN_INDEX] = new ArrayList();
		arrayCabinRbd[RBD_INDEX] = new ArrayList();

		for (itineraryIndex = 0; itineraryIndex < listItinerary.size(); itineraryIndex++) {
			itinerary = listItinerary.getDataMapAt(itineraryIndex);
			element = itinerary.getDataMap("ELEMENT");

			listSegment = element.getDataList("LIST_SEGMENT");
			nbSegment = listSegment.size();

			arrayCabinElement = new ArrayList();

			arrayRbdElement = new ArrayList();

			for (segmentIndex = 0; segmentIndex < nbSegment; segmentIndex++) {
				cabinsToCombineMap = (HashMap<String, String[]>) m_listSegmentCabinRbd
						.get(segmentId);
				// Each segment's map must hold an entry for this cabin, or the lookup below fails.
				realCabinRbd = cabinsToCombineMap.get(cabin);

				// Index 0 of each list is the first segment of that itinerary, so both lists line
				// up with LIST_SEGMENT.
				arrayCabinElement.add(segmentIndex, realCabinRbd[CABIN_INDEX]);

				arrayRbdElement.add(segmentIndex, realCabinRbd[RBD_INDEX]);
				segmentId++;
				Log.info(this, "segmentId " + segmentId + ", cabin " + cabin + ", RBD " + realCabinRbd[RBD_INDEX]);
			}
			arrayCabinRbd[CABIN_INDEX].add(arrayCabinElement);
			arrayCabinRbd[RBD_INDEX].add(arrayRbdElement);
		}
		return arrayCabinRbd;
	}

	/**
	 * This method generates a List of rule codes to launch a command by rule.
	 * Each rule is enriched with a list of cabins or RBD to launch the command.
	 * 
	 * @param listItinerary
	 *            List of itineraries requested by the client(itinerary which pass filter 1)
	 * @param listItineraryCompliant List of itinerary to compute (itinerary which pass filter 2)
	 * @param listPriceByInput input parameter from the client
	 * @return The list of faring requests
	 * @throws FareBaseException
	 */
	@Override
	protected ArrayList getRuleFaringRequests(final DataList listItinerary,
			final DataList listItineraryCompliant, final DataList listPriceByInput)
			throws FareBaseException {
		ArrayList ruleList;
		ArrayList[] arrayRbd;

		int nbItinerary;
		Iterator it;

		String cabin;

		ruleList = new ArrayList();

		// These fields outlive a call, so results from an earlier request would leak in without
		// clearing them.
		m_cabinSet.clear();
		m_listSegmentCabinRbd.clear();

		nbItinerary = listItineraryCompliant.getElementCount();

		// The whole compliant list is passed on each pass. The set removes repeats, so each cabin
		// appears once.
		for (int i = 0; i < nbItinerary; i++) {
			DataMap itinerary = listItineraryCompliant.getDataMapAt(i);
			getListAvailableCabins(listItineraryCompliant, itinerary,
					m_cabinSet);
		}

		// Must run after the cabin set is built and before computeSegmentRbd, which reads the map
		// filled here.
		computeAllRbd(listItineraryCompliant);

		// One faring request is added per available cabin. HashSet gives no fixed order, so
		// request order can change between runs. An empty set gives an empty list.
		it = m_cabinSet.iterator();
		while (it.hasNext()) {
			cabin = (String) it.next();

			arrayRbd = computeSegmentRbd(listItineraryCompliant, cabin);
			// Availability and RBD come from the compliant list, but the request is built with the
			// full listItinerary.
			addFaringRequest(listItinerary, ruleList, listPriceByInput, arrayRbd);

		}
		return ruleList;
	}
}
