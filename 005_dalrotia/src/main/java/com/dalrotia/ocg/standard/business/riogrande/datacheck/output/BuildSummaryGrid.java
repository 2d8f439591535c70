/*
 * Summarizes LIST_RECOMMENDATION of the results map for a price grid: the recommendation count,
 * the shortest and longest positive segment flight times, a deduplicated via-point list, and a
 * table of lowest prices by carrier and stop count. build makes one pass filling local
 * accumulators, then lays the table out with carriers as columns and stop counts 0 through the
 * largest seen as rows. addCarrier keeps the columns free of case-insensitive duplicates. build
 * returns a new map, or null when there is no results map or no recommendations.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

/**
 * Builds the Summary Grid for all the recommendations queried
 * 
 */
public class BuildSummaryGrid {

	private DataMap m_resultsMap = null;

	/**
	 * The Constructor
	 */
	public BuildSummaryGrid(DataMap resultsMap) {
		m_resultsMap = resultsMap;
	}
	
	/**
	 * @return 	summaryGridMap
	 */
	public DataMap build() {
		// Zero doubles as "not set yet": the minimum is seeded by the first positive flight time
		// and stays 0 if no time is positive.
		int minDurationRange = 0;
		int maxDurationRange = 0;
		// Highest NUM_TECH_STOPS over all segments of all recommendations; it fixes how many grid
		// rows are built.
		int maxNumStops = 0;
        // Via points are plain location-code strings, shared across all segments and
        // recommendations so that each code is listed once.
        DataList viaPoints = new DataList();
        DataList colNameList = new DataList();

		DataMap summaryGridMap = null;
		
		if (m_resultsMap != null) {
			DataList recommList = m_resultsMap.getAsDataList("LIST_RECOMMENDATION");
			if ((recommList != null) && (! recommList.isEmpty())){
				DataMap comparisonRangeMap = new DataMap();
				DataMap currLowestPriceMap = new DataMap();

				int totalNumRecomm = recommList.size();
				
				for (int i=0; i<recommList.size(); i++) {
					DataMap recommMap = recommList.getDataMapAt(i);
					// A recommendation's stop count is the largest NUM_TECH_STOPS of any of its
					// segments, and it picks the grid row its price lands in. A recommendation
					// with no stop data is filed under 0.
					int recommNumStops = 0;
					if (recommMap != null) {							
						// Get the Requested Segment
						DataList reqSegList = recommMap.getAsDataList("REQUESTED_SEGMENT");
						if ((reqSegList != null) && (! reqSegList.isEmpty())) {
							for (int j=0; j< reqSegList.size(); j++){
								DataMap reqSegMap =  reqSegList.getDataMapAt(j);
								if (reqSegMap != null) {
									// Elapsed Flight Times									
									Integer eft = reqSegMap.getInteger("ELAPSED_FLIGHT_TIME"); 
									if (eft != null) {
										int myEft= eft.intValue();
										// Example: times 0, 90, 60 leave the minimum at 0, then
										// set it to 90, then to 60, and the maximum ends at 90.
										// Non-positive times never change either bound.
										if ((minDurationRange==0) && (myEft > 0))
											minDurationRange = myEft;
										else if ((myEft > 0) && (myEft < minDurationRange)){
											minDurationRange = myEft;
										}
										if (myEft > maxDurationRange){
											maxDurationRange = myEft;
										}
									}
									// Number of Stops
									Integer numTechStops = reqSegMap.getInteger("NUM_TECH_STOPS");
									if (numTechStops != null) {
                                        int stops = numTechStops.intValue();
										if (stops > maxNumStops) {
											maxNumStops = stops;
										}
                                        if (stops > recommNumStops) {
                                            recommNumStops = stops;
                                        }
									}
                                        
                                    // get via points
                                    DataList listFlights = reqSegMap.getAsDataList("LIST_FLIGHT");
                                    if ((listFlights != null) && (! listFlights.isEmpty())){
                                        // viaPoint holds the previous flight's arrival code. At
                                        // the second or third flight (k 1 or 2), that previous
                                        // arrival is added if neither it nor the current arrival
                                        // is listed yet. Example: flights ending at X, Y, B add X
                                        // at k=1 and Y at k=2. Arrivals from index 2 on are never
                                        // added.
                                        String viaPoint = null;
                                        for (int k=0; k< listFlights.size(); k++){
                                            DataMap listFlightMap =  listFlights.getDataMapAt(k);
                                            if (listFlightMap != null) { 
                                                DataMap eLocOutMap = listFlightMap.getDataMap("E_LOCATION_OUT");
                                                if (eLocOutMap != null) {
                                                    String eLocCode = eLocOutMap.getString("LOCATION_CODE"); 
                                                    if (eLocCode != null) {
                                                        if ((k == 1) || (k==2)){
                                                            //we found one of the via point
                                                            if ((!viaPoints.contains(eLocCode)) && (viaPoint != null) && (!viaPoints.contains(viaPoint))){
                                                                viaPoints.add(viaPoint);
                                                            }
                                                        }
                                                        viaPoint = eLocCode;
                                                    }
                                                }
                                            }
                                        }
                                    }
								}
							}
						}
						// Get the "cheapest" price from all the recommendations and store it in currLowestPriceMap
						String recommCarr = recommMap.getString("RECOMM_CARRIER");
						if (recommCarr != null) {
							// Build the colName DataList
							if (addCarrier(colNameList, recommCarr)) {
								DataMap colMap = new DataMap();
								colMap.put("NAME", recommCarr);
								colNameList.add(colMap);
							}
							// Get the Price
							DataMap recommPriceMap = recommMap.getDataMap("RECOMM_PRICE");
							if (recommPriceMap != null) {
								Float amt = recommPriceMap.getFloat("AMOUNT");
								// Only positive amounts are recorded; a missing or non-positive
								// amount leaves no price for this carrier and stop count.
								if ((amt != null) && (amt.floatValue() > 0.00)) {
                                    float myAmt = amt.floatValue();
                                    // Prices are grouped under the stop count as a string key,
                                    // e.g. "1" -> {carrier -> lowest amount}, with the inner map
                                    // created on first use.
                                    String stopsTag = new String(Integer.toString(recommNumStops));
									if (!currLowestPriceMap.isThere(stopsTag)) {
										currLowestPriceMap.put(stopsTag, new DataMap());
									}
									DataMap stopsPriceMap = currLowestPriceMap.getDataMap(stopsTag);
									if (stopsPriceMap != null) {
										// Keeps the minimum: with 250.0 stored, a later 199.0
										// replaces it and a later 300.0 is ignored.
										if (stopsPriceMap.isThere(recommCarr)) {
											Float price = stopsPriceMap.getFloat(recommCarr);
											if (myAmt < price.floatValue()) {
												stopsPriceMap.put(recommCarr, new Float(myAmt));
											}
										} else {
											stopsPriceMap.put(recommCarr, new Float(myAmt)); 
										}
										currLowestPriceMap.put(stopsTag, stopsPriceMap);
									}
								}
							}
						}
					}
				}
				//Build the whole summary grid
				summaryGridMap = new DataMap();
				// Counts every list entry, including null entries and ones without a price.
				summaryGridMap.put("TOTAL_NUM_RECOMM_AVAIL", new Integer(totalNumRecomm));
				summaryGridMap.put("DURATION_RANGE_MIN", new Integer(minDurationRange));
				summaryGridMap.put("DURATION_RANGE_MAX", new Integer(maxDurationRange));
                if ((viaPoints != null) && (!viaPoints.isEmpty())) {
                    DataList myViaPointsList = new DataList();
                    for(int n=0; n<viaPoints.size(); n++) {
                        String viaPoint = viaPoints.getStringAt(n);
                        if (viaPoint != null) {
                            DataMap viaPointMap = new DataMap();
                            viaPointMap.put("VIA_POINT", viaPoint);
                            myViaPointsList.add(viaPointMap);
                        }
                    }
                    if (!myViaPointsList.isEmpty()) {
                        summaryGridMap.put("LIST_VIA_POINTS", myViaPointsList);
                    }
                }
				//Build the comparison Range for the grid from the currLowestPriceMap
				comparisonRangeMap.put("COL_HEADER_NAME", "Airlines");
				comparisonRangeMap.put("ROW_HEADER_NAME", "Number of Stops");
                comparisonRangeMap.put("LIST_COL_NAME", colNameList);
				// Build the Row Name List
				DataList rowNameList = new DataList();
				// One row per stop count from 0 to maxNumStops inclusive, so a row exists even for
				// a count that no priced recommendation has.
				for (int m=0; m<=maxNumStops; m++) {
					DataMap rowName = new DataMap(new LinkedHashMap());
					DataList listPrices = new DataList();
					if ((colNameList != null) && (! colNameList.isEmpty())) {
						//for GUI representation, need to order per column name wise, but store in LinkedMap
						for (int n=0; n<colNameList.size(); n++) {
							DataMap colNameMap = colNameList.getDataMapAt(n);
							if (colNameMap != null) {
								String myCarr = colNameMap.getString("NAME"); 
								if (myCarr != null) {
									String stopsTag= Integer.toString(m);
									// A row whose stop count has no recorded price keeps an empty
									// LIST_PRICES. Otherwise the row gets one PRICE per column, in
									// column order, with "----" for carriers lacking a price.
									// Example: columns AA, BB and prices {"0": {AA: 100.0}} give
									// row 0 the prices "100.0", "----".
									if (currLowestPriceMap.isThere(stopsTag)) {
										DataMap stopsMap = currLowestPriceMap.getDataMap(stopsTag);
										if (stopsMap != null) {
											Float myPrice = stopsMap.getFloat(myCarr);
											String priceStr = null;
											if (myPrice != null) {
												priceStr = myPrice.toString();
											} else {
												priceStr = "----";
											}
											DataMap listPriceMap = new DataMap();
											listPriceMap.put("PRICE", priceStr);
											listPrices.add(listPriceMap);
										}
									}
								}
							}
						}
					}
					rowName.put("NAME", Integer.toString(m));
					rowName.put("LIST_PRICES", listPrices);
					rowNameList.add(rowName);
				}
				comparisonRangeMap.put("LIST_ROW_NAME", rowNameList);
				//Add it to the summary Grid Map
				summaryGridMap.put("COMPARISON_RANGE", comparisonRangeMap);
			}
		}	
	return summaryGridMap;
	}
	
	/**
	 * Returns true when no column's NAME matches the carrier ignoring case. Null entries and null
	 * names never match.
	 */
	private boolean addCarrier(DataList colNameList, String carrier) {
		boolean addCarrier = true;
		if (colNameList != null) {
			for (int i=0; i<colNameList.size(); i++) {
				DataMap colMap = colNameList.getDataMapAt(i);
				if (colMap != null) {
					String name = colMap.getString("NAME");
					if (carrier.equalsIgnoreCase(name)) {
						addCarrier = false;
						break;
					}
				}
			}
		}
		return addCarrier;
	}
}
