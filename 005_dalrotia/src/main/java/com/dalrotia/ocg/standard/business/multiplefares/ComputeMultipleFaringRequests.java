package com.dalrotia.ocg.standard.business.multiplefares;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds faring requests for every compliant rule, then drops requests that repeat one from an
 * earlier rule. Subclasses decide which cabin/RBD combinations a rule yields. The per-call state
 * lives in fields that each call rebuilds.
 */
public abstract class ComputeMultipleFaringRequests {
	// first dimension: number of compliant rules
	// second dimension: number of RBD combination
	// third dimension: corporate fares and/or fare parameters
	// ArrayList< ArrayList<ArrayList<FaringRequestData> > >
	ArrayList[] m_ruleFaringRequests;
    /**
     * Holds one HashMap per segment, from requested cabin to a String[2] of real cabin and RBD.
     * Maps are appended in segment order across all elements, outbound first, so entry N is the
     * Nth segment overall.
     */
    List m_listSegmentCabinRbd = null;
    /**
     * These are the positions inside the String[2] pairs of m_listSegmentCabinRbd and inside the
     * two-entry ArrayList arrays passed to addFaringRequest.
     */
    protected static int CABIN_INDEX = 0;
    protected static int RBD_INDEX = 1;
    /**
     * computeFaringRequests sets this before any rule is processed. When true, R may upgrade to E,
     * and a cabin's last RBD is taken instead of its first.
     */
    protected boolean m_isFarInverseRBD = false;

	public ComputeMultipleFaringRequests() {
        m_listSegmentCabinRbd = new ArrayList();
	}

	/**
	 * Get cabin in a list of cabins
	 * @param listCabin containing all cabins
	 * @param requestedCabin searched cabin
	 * @return index of cabin found in list
	 */
	protected int getCabin(DataList listCabin, String requestedCabin) {
		// -1 means the cabin is not listed; if a cabin appears twice, the first entry wins.
		int indexCabin = -1;
		int nbCabin = listCabin.getElementCount();
		for (int cabinIndex = 0; cabinIndex < nbCabin; cabinIndex++) {
			String cabin = listCabin.getDataMapAt(cabinIndex).getString("CABIN");
			if (cabin.equals(requestedCabin)) {
				indexCabin = cabinIndex;
				break;
			}
		}
		return indexCabin;
	}

	/**
	 * Return index of searched cabin. Priorities from highest to lowest:
     * F, B, N, E, R. If cabin F not found in list, find B. If cabin B not found in list, find N.
     * If cabin N not found in list, find E. If cabin E not found in list, find R.
     * If none of cabins F, B, N, E or R is found, return -1.
	 * @param listCabin containing all cabins
	 * @param cabin searched cabin
	 * @return index of cabin found in list
	 */
    protected int downsellCabin(DataList listCabin, String cabin) {
        // Only cabins below the given one are searched, never the given cabin itself. Each miss
        // recurses one level down, so F tries B, N, E, then R. Example: "B" against a list [E, R]
        // returns 0, the index of E.
        if (cabin.equals("F")) {
            int indexCabin = getCabin(listCabin, "B");
            if (indexCabin != -1) {
                return indexCabin;
            } else {
                return downsellCabin(listCabin, "B");
            }
        } else if (cabin.equals("B")) {
            int indexCabin = getCabin(listCabin, "N");
            if (indexCabin != -1) {
                return indexCabin;
            } else {
                return downsellCabin(listCabin, "N");
            }
        } else if (cabin.equals("N")) {
            int indexCabin = getCabin(listCabin, "E");
            if (indexCabin != -1) {
                return indexCabin;
        } else {
                return downsellCabin(listCabin, "E");
            }
        } else if (cabin.equals("E")) {
            int indexCabin = getCabin(listCabin, "R");
            if (indexCabin != -1) {
                return indexCabin;
            }
        }
        return -1;
	}

	/**
     * Return index of searched cabin. Priorities from highest to lowest:
     * E, R. If cabin R not found in list, find E. If cabin E not found in list,
     * return -1.
     * @param listCabin containing all cabins
     * @param cabin searched cabin
     * @return index of cabin found in list
     */
    protected int upsellCabin(DataList listCabin, String cabin) {
        // Only R has an upgrade, to E; every other cabin gives -1.
        if (cabin.equals("R")) {
            int indexCabin = getCabin(listCabin, "E");
            if (indexCabin != -1) {
                return indexCabin;
            }
        }
        return -1;
    }

    /**
     * Return index of searched cabin if present in list. Different behaviour according
     * to flag m_isFarInverseRBD:
     * if flag true:
     * - return index of searched cabin
     * - if not found, return index of upgrade cabin
     * - if not found, return index of downgrade cabin (predefined order)
     * if flag false:
     * - return index of searched cabin
     * - if not found, return index of downgrade cabin (predefined order)
     * @param listCabin list containing all cabins
     * @param cabin searched cabin
     * @return index of cabin found in list
     */
    protected int getAvailableCabin(DataList listCabin, String cabin) {
		// Try to get required cabin
		int indexCabin = getCabin(listCabin, cabin);
		if (indexCabin != -1) {
            return indexCabin;
        }
        // The upgrade is tried before the downsell. With the flag set and R missing, E is used if
        // listed; otherwise downsellCabin gives -1 for R.
        if (m_isFarInverseRBD) {
            // Try to upgrade cabin
            indexCabin = upsellCabin(listCabin, cabin);
            if (indexCabin != -1) {
                return indexCabin;
	}
		}
		// Try to down sell cabin
		return downsellCabin(listCabin, cabin);
	}

	/**
	 * Check if all segments of element have the required cabin available
	 * @param itinerary searched minimum fare network result list
	 * @param cabin requested cabin for the element
	 * @return if cabin available in every segment of the element
	 */
    protected boolean isCabinAvailableInElement(DataMap itinerary, String cabin) {
		// A cabin counts as available when every segment has it or a fallback found by
		// getAvailableCabin. The first segment with neither ends the loop with false, and an
		// element with no segments gives true.
		DataMap element = itinerary.getDataMap("ELEMENT");
		DataList listSegment = element.getDataList("LIST_SEGMENT");
		boolean isAvailable = true;

		int nbSegment = listSegment.getElementCount();
		for (int segmentIndex = 0; segmentIndex < nbSegment; segmentIndex++) {
			DataList listCabin = listSegment.getDataMapAt(segmentIndex).getDataList("LIST_CABIN");
			if (getAvailableCabin(listCabin, cabin) == -1) {
				isAvailable = false;
				break;
			}
		}
		return isAvailable;
	}

	// For each segment of the element, map every cabin of the set to the real cabin and RBD used
	protected void computeRbd(DataMap itinerary, Set cabinSet) 
        throws FareBaseException
    {
		// Get element from itinerary
		DataMap element = itinerary.getDataMap("ELEMENT");
		DataList listSegment = element.getDataList("LIST_SEGMENT");
        // Appends one map per segment without clearing the list. Callers clear it first and call
        // this once per element in order, so list positions match the running segment count.
        int nbSegment = listSegment.getElementCount();
        for (int segmentIndex = 0; segmentIndex < nbSegment; segmentIndex++) {
            DataMap segment = listSegment.getDataMapAt(segmentIndex);
            DataList listCabin = segment.getDataList("LIST_CABIN");
            Iterator cabinIterator = cabinSet.iterator();
            HashMap cabinsToCombineMap = new HashMap();
            while (cabinIterator.hasNext()) {
                String cabinToCombine = (String) cabinIterator.next();
                int indexAvailableCabin = getAvailableCabin(listCabin, cabinToCombine);
                // Every cabin of the set must resolve on every segment. This is why later lookups
                // by cabin in a segment map never return null.
                if (indexAvailableCabin == -1) {
                    throw new FareSystemException("Unable to get cabin " + cabinToCombine + " or down sell cabin for a segment");
                }
                DataMap realCabin = listCabin.getDataMapAt(indexAvailableCabin);
                DataList listRbd = realCabin.getDataList("LIST_RBD");
                String[] realCabinRbd = new String[2];
                realCabinRbd[CABIN_INDEX] = realCabin.getString("CABIN");
                // With the inverse flag the real cabin's last RBD is used, otherwise its first.
                // Example: a three-entry LIST_RBD gives index 2 or index 0.
                int index = m_isFarInverseRBD ? listRbd.size() - 1 : 0;
                realCabinRbd[RBD_INDEX] = (listRbd.getDataMapAt(index)).getString("RBD");
                cabinsToCombineMap.put(cabinToCombine, realCabinRbd);
            }
            m_listSegmentCabinRbd.add(cabinsToCombineMap);
        }
    }

	// Builds one faring request per price-by-input entry and adds them to the rule list
	protected void addFaringRequest(DataList listItinerary, //
	        ArrayList ruleList, //
	        DataList listPriceByInput, //
	        ArrayList[] arrayCabinRbd) {
        // Each call adds exactly one inner list to ruleList, with one request per price-by-input
        // entry in input order. An empty price-by-input list still adds an empty inner list. All
        // requests of one call carry the same cabin/RBD combination.
        ArrayList listRbdFaringRequests = new ArrayList();
		for (int indexPriceByInput = 0; indexPriceByInput < listPriceByInput.getElementCount(); indexPriceByInput++) {
			// Initialise far3 request parameters
			FaringRequestData faringRequestData = new FaringRequestData();

			DataMap priceByInput = listPriceByInput.getDataMapAt(indexPriceByInput);

            boolean needsToChangeFaringCommand = needsToChangeByUpgradeRule(listItinerary, arrayCabinRbd, priceByInput);
            faringRequestData.setNeedUpdateFaringCommand(needsToChangeFaringCommand);
			// Fields absent from the input are not set, so FaringRequestData keeps its own values
			// for them.
			Integer typeOfFare = priceByInput.getInteger("TYPE_OF_FARE");
			if (typeOfFare != null) {
				faringRequestData.setTypeOfFare(typeOfFare);
			}

            // When the upgrade rule applies, the input fare command id and cabin option are
            // ignored in favour of command 1 and cabin option on.
            if (needsToChangeFaringCommand) {
                // Set default value of fare command
                faringRequestData.setFareCommandId(1);
            } else {
				Integer fareCommandId = priceByInput.getInteger("FARE_COMMAND_ID");
				if (fareCommandId != null) {
					faringRequestData.setFareCommandId(fareCommandId);
				}
			}

			Integer fareId = priceByInput.getInteger("FARE_ID");
			if (fareId != null) {
				faringRequestData.setFareId(fareId);
			}

			Integer passCorporateId = priceByInput.getInteger("PASS_CORPORATE_ID");
			if (passCorporateId != null) {
				faringRequestData.setPassCorporateId(passCorporateId);
			}

			Integer typeOfCorporateFare = priceByInput.getInteger("TYPE_OF_CORPORATE_FARE");
			if (typeOfCorporateFare != null) {
				faringRequestData.setTypeOfCorporateFare(typeOfCorporateFare);
			}

            if (needsToChangeFaringCommand) {
                // Set default value to "always use cabin option"
				faringRequestData.setUseCabinOption(true);
            } else {
				Boolean useCabinOption = priceByInput.getBoolean("USE_CABIN_OPTION");
				if (useCabinOption != null) {
					faringRequestData.setUseCabinOption(useCabinOption);
				}
			}

			// Corporate fares retrieval from packet
			DataList listCorporateNumber = priceByInput.getDataList("LIST_CORPORATE_NUMBER");
			// Entries without CORPORATE_NUMBER are logged and skipped. The list is still set, even
			// when every entry was skipped and it ends up empty.
			if (listCorporateNumber != null) {
                ArrayList arrayListCorporateNumber = new ArrayList();
                for (int indexCorporateNumber = 0; indexCorporateNumber < listCorporateNumber.getElementCount(); indexCorporateNumber++) {
                    DataMap dmCorporateNumber = listCorporateNumber.getDataMapAt(indexCorporateNumber);

					String corporateNumber = dmCorporateNumber.getString("CORPORATE_NUMBER");
					if (corporateNumber != null) {
						arrayListCorporateNumber.add(corporateNumber);	
					} else {
						FunctionalLogger
                                .log(this,
                                        6,
                                "Faring",
                                -1,
                                        "CORPORATE_NUMBER tag empty in servletInput (corrupted data sent to Faring). Corporate number not added to faring request data.\npriceByInput: " + priceByInput);
					}
				}
				faringRequestData.setListCorporateFare(arrayListCorporateNumber);
			}

			// Fare parameters retrieval from packet
			DataList listFareParameter = priceByInput.getDataList("LIST_FARE_PARAMETER");
			if (listFareParameter != null) {
                ArrayList arrayListFareParameter = new ArrayList();
                for (int indexFareParameter = 0; indexFareParameter < listFareParameter.getElementCount(); indexFareParameter++) {
                    DataMap dmFareParameter = listFareParameter.getDataMapAt(indexFareParameter);
					String fareParameter = dmFareParameter.getString("PARAMETER_ID");
					arrayListFareParameter.add(fareParameter);
				}

				faringRequestData.setListFareParameter(arrayListFareParameter);
			}

			// Set cabin in faring parameters
			faringRequestData.setCabin(arrayCabinRbd[CABIN_INDEX]);

			// Set RBD combination in faring parameters
			faringRequestData.setRbd(arrayCabinRbd[RBD_INDEX]);

			// Add query to list of corporate queries of rule
			listRbdFaringRequests.add(faringRequestData);
		}
        // Add FaringRequest result to rule list
		ruleList.add(listRbdFaringRequests);
	} 

	/**
	 * Returns true only when MAX_CABIN_FOR_FXX and FARE_COMMAND_ID are both present,
	 * FARE_COMMAND_ID is 0, and the combination exceeds the maximum. The check is by RBD when
	 * LIST_BOUND is given, otherwise by cabin.
	 */
	protected boolean needsToChangeByUpgradeRule(DataList listItinerary, ArrayList[] arrayCabinRbd,
            DataMap priceByInput) {
        if (!priceByInput.isThere("MAX_CABIN_FOR_FXX"))
            return false;
        boolean needsChange = false;
        if (priceByInput.isThere("FARE_COMMAND_ID")) {
            Integer fareCommandID = priceByInput.getInteger("FARE_COMMAND_ID");
            // A non-zero fare command id is never changed.
            if (fareCommandID.intValue() != 0)
                return false;
            
            DataMap maxCabin = priceByInput.getDataMap("MAX_CABIN_FOR_FXX");
            if (maxCabin.isThere("LIST_BOUND")) {
                ArrayList listRbd = arrayCabinRbd[RBD_INDEX];
                needsChange = needsToChangeByRBD(listItinerary, listRbd, maxCabin);
            } else {
                ArrayList listCabin = arrayCabinRbd[CABIN_INDEX];
                needsChange = needsToChangeByCabin(listCabin, maxCabin);
            }
        }
        return needsChange;
    }

    protected boolean needsToChangeByRBD(DataList listItinerary, ArrayList listRbd, DataMap maxCabin) {
        DataList listBound = maxCabin.getAsDataList("LIST_BOUND");
        ArrayList elementRbd = null;
        for (int numElement = 0; numElement < listItinerary.size(); numElement++) {
            elementRbd = (ArrayList)listRbd.get(numElement);
            DataMap itinerary = listItinerary.getDataMapAt(numElement).getDataMap("ELEMENT");
            DataList listSegment = itinerary.getDataList("LIST_SEGMENT");
            for (int numSegment = 0; numSegment < listSegment.size(); numSegment++) {
                String rbdUsed = (String)elementRbd.get(numSegment);
                DataMap segment = listSegment.getDataMapAt(numSegment);
                String airline = segment.getDataMap("AIRLINE").getString("CODE");
                boolean RbdFound = false;
                if (listBound.size() == 2) {
                    String flightNumber = segment.getString("FLIGHT_NUMBER");
                    boolean vendorFound = false;
                    Iterator iteratorBound = listBound.iterator();
                    // The first vendor matching airline, flight and bound decides for this
                    // segment; later vendors are not consulted.
                    while (iteratorBound.hasNext() && !vendorFound) {
                        DataList listVendor = (DataList)iteratorBound.next();
                        Iterator iteratorVendor = listVendor.iterator();
                        while (iteratorVendor.hasNext() && !vendorFound) {
                            DataMap vendor = (DataMap)iteratorVendor.next();
                            String vendorCode = vendor.getString("AIRLINE_CODE");
                            String vendorFlightNumber= vendor.getString("FLIGHT_NUMBER");
                            if (airline.equals(vendorCode) && flightNumber.equals(vendorFlightNumber)) {
                                String bound = vendor.getString("BOUND");
                                if ((numElement == 0 && bound.equals("O")) || 
                                     (numElement == 1 && bound.equals("I"))) {
                                    vendorFound = true;
                                    DataList listRBDAllowed = vendor.getDataList("LIST_RBD");
                                    for (int numRbdAllowed = 0; numRbdAllowed < listRBDAllowed.size() && !RbdFound; numRbdAllowed++) {
                                        if (rbdUsed.equals(listRBDAllowed.getDataMapAt(numRbdAllowed).getString("RBD"))) {
                                            RbdFound = true;
                                        }
                                    }
                                    if (!RbdFound) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } else if (listBound.size() == 1) {
                    DataList listVendor = listBound.getDataListAt(0);
                    boolean vendorFound = false;
                    Iterator iteratorVendor = listVendor.iterator();
                    while (iteratorVendor.hasNext() && !vendorFound) {
                        DataMap vendor = (DataMap)iteratorVendor.next();
                        String vendorCode = vendor.getString("AIRLINE_CODE");
                        if (airline.equals(vendorCode)) {
                            vendorFound = true;
                            DataList listRBDAllowed = vendor.getDataList("LIST_RBD");
                            for (int numRbdAllowed = 0; numRbdAllowed < listRBDAllowed.size() && !RbdFound; numRbdAllowed++) {
                                if (rbdUsed.equals(listRBDAllowed.getDataMapAt(numRbdAllowed).getString("RBD"))) {
                                    RbdFound = true;
                                }
                            }
                            if (!RbdFound) {
                                return true;
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
	}

    /**
     * Only the cabin of each element's first segment is compared with LIST_CABIN. Any element
     * whose first cabin is not listed gives true.
     */
    protected boolean needsToChangeByCabin(ArrayList listCabin, DataMap maxCabin) {
        DataList listCabinAllowed = maxCabin.getDataList("LIST_CABIN");
        for (int numCabinUsed = 0; numCabinUsed < listCabin.size(); numCabinUsed++) {
            String CabinUsed = (String)(((ArrayList)listCabin.get(numCabinUsed)).get(0));
            if (listCabinAllowed != null && !listCabinAllowed.contains(CabinUsed)) {
                return true;
            }
        }
        return false;
	}

	// 1st step of computeFaringRequests()
	// Function which provides compliant rule to compute faring data RBD combination
	// Returns faring request list to be implemented in request
    abstract protected ArrayList getRuleFaringRequests(DataList listItinerary, DataList listItineraryCompliant,
			DataList listPriceByInput) throws FareBaseException;

	// 2nd step of the Multiple Fares algorithm: Finds all faring queries for compliant rules.
	// Call getRuleFaringRequests (must be implemented in child class) for each compliant rule.
	/**
	 * @param listItinerary List of itineraries contained in the query
	 * @param listCompliantRules List of compliant rules found in the query
	 * @param isFarInverseRBD whether cabin upgrade and last RBD are used
	 * @return rbd combinations for all compliant rules
	 * @throws FareBaseException exception
	 */
    public ArrayList[] computeFaringRequests(DataList listItinerary,
                                             DataList listCompliantRules,
                                             boolean isFarInverseRBD)
			throws FareBaseException {
		int nbCompliantRules = listCompliantRules.getElementCount();
        m_ruleFaringRequests = new ArrayList[nbCompliantRules];

        // This must be set before getRuleFaringRequests runs, since the cabin lookups and RBD
        // choice read it.
        m_isFarInverseRBD = isFarInverseRBD;

		// For each compliant rule(corporate fare, fare parameter corporate or not, displayed cabins and RBD),
		// create a fare request for every possible combination of RBD's
		for (int ruleIndex = 0; ruleIndex < nbCompliantRules; ruleIndex++) {
			DataMap compliantRule = listCompliantRules.getDataMapAt(ruleIndex);
			DataList listItineraryCompliant = compliantRule.getDataList("LIST_ITINERARY");
			DataList listPriceByInput = compliantRule.getDataList("LIST_PRICE_BY_INPUT");

            ArrayList ruleList = getRuleFaringRequests(listItinerary, listItineraryCompliant, listPriceByInput);

            m_ruleFaringRequests[ruleIndex] = ruleList;
		}

		// If a ruleFaringRequest is in two or more compliant rules, the duplicated ruleFaringRequest
        // will be removed from the list of compliant rules.
		for (int indexOut = 0; indexOut < m_ruleFaringRequests.length; indexOut++) {
			ArrayList ruleList1 = m_ruleFaringRequests[indexOut];
			Iterator iterOut = ruleList1.iterator();
			while (iterOut.hasNext()) {
				ArrayList listRequests1 = (ArrayList) iterOut.next();
				for (int indexCommandOut = 0; indexCommandOut < listRequests1.size(); indexCommandOut++) {
					FaringRequestData faringData1 = (FaringRequestData) listRequests1.get(indexCommandOut);
					// Each request of an earlier rule removes equal requests from every later
					// rule, so the earliest rule keeps it; duplicates within one rule are kept.
					// Example: if rules 0 and 2 yield equal requests, only rule 0 keeps its copy.
					for (int indexIn = indexOut + 1; indexIn < m_ruleFaringRequests.length; indexIn++) {
						ArrayList ruleList2 = m_ruleFaringRequests[indexIn];
						Iterator iterIn = ruleList2.iterator();
						while (iterIn.hasNext()) {
							ArrayList listRequests2 = (ArrayList) iterIn.next();
							Iterator commandIter = listRequests2.iterator();
							while (commandIter.hasNext()) {
								FaringRequestData faringData2 = (FaringRequestData) commandIter.next();
								if (faringData1.isDuplicateOf(faringData2)) {
									commandIter.remove();
								}
							}
							// An inner list left empty is removed from the later rule, so that
							// rule holds fewer cabin combinations.
							if (listRequests2.isEmpty()) {
								iterIn.remove();
							}
						}
					}
				}
			}
		}
        
		return m_ruleFaringRequests;
	}
}
