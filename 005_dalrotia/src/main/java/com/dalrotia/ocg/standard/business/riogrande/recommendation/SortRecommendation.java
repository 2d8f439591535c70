package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;

/**
 * This object do the sorting the recommList based on sortType
 */
public class SortRecommendation {
	// sorting type
	private String m_sortType = null;

	/**
	 * Sort the recommendation list in ascending order. Based on sorting type
	 * the recommendation list will be sorted in following order:
	 * 
	 * price,duration,stops,airline,flytimes : in ascending order
	 * 
	 * @param recommList
	 * @param type
	 * @return
	 */
	public DataList sort(DataList recommList, String type) {
		// Returns null when recommList is null or empty, when the type code is unknown, or when no
		// entry carries the key for that type. Entries without RECOMM_REF or without the key are
		// left out rather than placed at the end, so the result can be shorter than the input.
		// m_sortType is overwritten here and read by the later steps of this call, so one instance
		// should run one sort at a time.
		DataList sortedRecommList = null;

		// set sort type
		m_sortType = type;

		// build arraylist on the basis of sorting type
		ArrayList arrayList = null;
		// When either guard fails, sortedRecommList stays null, so an empty input yields null
		// rather than an empty list.
		if (recommList != null && !recommList.isEmpty()) {
			arrayList = buildSortByList(recommList);
		}

		// sort Recomm List based on sortType
		ArrayList sortedArrayList = null;
		if (arrayList != null && !arrayList.isEmpty()) {
			sortedArrayList = sortRecommList(arrayList);
		}

		// build recommList based on sorted List
		// for each recomm get the recommRef, if recommRef is not null then
		// get appropriate recomm map from the recommList and add it to sorted
		// list.
		if (sortedArrayList != null && !sortedArrayList.isEmpty()) {
			// create recommList
			sortedRecommList = new DataList();

			// get each entry from sorted list
			for (int i = 0; i < sortedArrayList.size(); i++) {
				// sorted recomm object
				Recommendation recomm = (Recommendation)sortedArrayList.get(i);

				// get recomm ref
				Integer recommRef = recomm.getRecommRef();

				// The map is found again by a linear scan over recommList, so the cost grows with
				// the product of both list sizes. When two maps share a RECOMM_REF, the first one
				// in recommList is returned for each of them.
				if (recommRef != null) {
					// create recomm map
					DataMap recommMap = null;

					// get appropriate recomm map
					for (int j = 0; j < recommList.size(); j++) {
						// get recomm map at "j"
						DataMap myRecommMap = recommList.getDataMapAt(j);
						if (myRecommMap != null) {
							Integer myRef = myRecommMap
									.getInteger("RECOMM_REF");
							// The values are compared with intValue(), because == on two Integer
							// objects compares identity, and identity can differ for equal values
							// outside the small cached range.
							if (myRef != null
									&& myRef.intValue() == recommRef.intValue()) {
								// get this recomm map
								recommMap = myRecommMap;
								break;
							}
						}
					}

					// if recomm map not null, than add this recomm map to sorted
					// list.
					if (recommMap != null) {
						// A reference with no matching map is skipped without error.
						sortedRecommList.add(recommMap);
					}
				}
			}
		}

		// return
		return sortedRecommList;
	}

	/**
	 * Build arraylist based on sorting type. The recommList is parsed and for
	 * each recomm map extract information and build Recommendation object,
	 * which contains information regarding recomm depend on the sorting type.
	 * 
	 * @param recommList
	 * @return
	 */
	private ArrayList buildSortByList(DataList recommList) {
		if (recommList != null && !recommList.isEmpty() && m_sortType != null) {
			if (m_sortType.equalsIgnoreCase("S"))
				return buildSortByPriceList(recommList);
			if (m_sortType.equalsIgnoreCase("C"))
				return buildSortByAirlineAllSegs(recommList);
			if (m_sortType.equalsIgnoreCase("P"))
				return buildSortByStopsAllSegsList(recommList);
			if (m_sortType.equalsIgnoreCase("D"))
				return buildSortByDurationAllSegements(recommList);
			if (m_sortType.equalsIgnoreCase("T")
					|| m_sortType.equalsIgnoreCase("OT"))
				return buildSortByDepTimeList(recommList, true);
			if (m_sortType.equalsIgnoreCase("IT"))
				return buildSortByDepTimeList(recommList, false);
			if (m_sortType.equalsIgnoreCase("OC"))
				return buildSortByAirline(recommList, true);
			if (m_sortType.equalsIgnoreCase("IC"))
				return buildSortByAirline(recommList, false);
			if (m_sortType.equalsIgnoreCase("OA"))
				return buildSortByArrTimeList(recommList, true);
			if (m_sortType.equalsIgnoreCase("IA"))
				return buildSortByArrTimeList(recommList, false);
			if (m_sortType.equalsIgnoreCase("OD"))
				return buildSortByDurationList(recommList, true);
			if (m_sortType.equalsIgnoreCase("ID"))
				return buildSortByDurationList(recommList, false);
		}
		return null;
	}

	/**
	 * Build arraylist based on the duration of all the segements. The recommList
	 * is parsed and RequestedSegment dataList is extracted from this recommList,
	 * than for each requestedSegment data map extract information regarding
	 * requestedSegment and build Recommendation object, which contains
	 * total duration of the requestedSegment.
	 * 
	 * @param recommList
	 * @return
	 */
	protected ArrayList buildSortByDurationAllSegements(DataList recommList) {
		// create arrayList of recomm
		ArrayList myArrList = new ArrayList();

		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract requestedSegmentList from this recommendation map
					DataList requestedSegList = recommMap
							.getAsDataList("REQUESTED_SEGMENT");
					// The key is the sum over all requested segments, and a missing segment or
					// ELAPSED_FLIGHT_TIME counts as 0. For example, 120, a missing value and 95
					// give 215. A recommendation with no requested segments is left out, but one
					// whose segments all lack the time is kept with 0.
					if (requestedSegList != null && !requestedSegList.isEmpty()) {
						// initialize eft
						int totalEft = 0;
						// parse each requested segment for total duration
						for (int j = 0; j < requestedSegList.size(); j++) {
							DataMap requestedSegMap = requestedSegList
									.getDataMapAt(j);
							if (requestedSegMap != null) {
								Integer eft = requestedSegMap
										.getInteger("ELAPSED_FLIGHT_TIME");
								if (eft != null) {
									// add eft to the total eft
									totalEft += eft.intValue();
								}
							}
						}
						// set eft
						recommendation.setEft(totalEft);
						// add this recommendation to the arrayList
						myArrList.add(recommendation);
					}
				}
			}
		}
		return myArrList;
	}

	/**
	 * Build arraylist based on the stops of all the segements. The recommList
	 * is parsed and RequestedSegment dataList is extracted from this recommList,
	 * than for each requestedSegment data map extract information regarding
	 * requestedSegment and build Recommendation object, which contains
	 * max stops of the requestedSegment.
	 * 
	 * @param recommList
	 * @return
	 */
	protected ArrayList buildSortByStopsAllSegsList(DataList recommList) {
		// create arrayList of recomm
		ArrayList myArrList = new ArrayList();

		// initialie requstedSegMap
		DataMap requestedSegMap = null;
		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract requestedSegmentList from this recommendation map
					DataList requestedSegList = recommMap
							.getAsDataList("REQUESTED_SEGMENT");
					// Keeps the largest NUM_TECH_STOPS across the segments, e.g. 0, 2, 1 gives 2.
					// The maximum starts at 0, so missing or negative values count as 0.
					if (requestedSegList != null && !requestedSegList.isEmpty()) {
						// initialize stops
						int maxStops = 0;
						// parse each requested segment for max stops
						for (int j = 0; j < requestedSegList.size(); j++) {
							requestedSegMap = requestedSegList.getDataMapAt(j);
							if (requestedSegMap != null) {
								Integer numStops = requestedSegMap
										.getInteger("NUM_TECH_STOPS");
								if (numStops != null
										&& numStops.intValue() > maxStops) {
									// set maxStops
									maxStops = numStops.intValue();
								}
							}
						}
						// set stops
						recommendation.setStops(maxStops);
						// add this recommendation to the arrayList
						myArrList.add(recommendation);
					}
				}
			}
		}
		return myArrList;
	}

	/**
	 * Build arraylist based on the price of recommendation. The recommList is
	 * parsed and RecommendationPrice dataMap is extractd from each recomm map,
	 * than information regarding recommendationPrice is extracted and
	 * Recommendation object is built, which contains price of the
	 * recommendation.
	 * 
	 * @param recommList
	 * @return
	 */
	protected ArrayList buildSortByPriceList(DataList recommList) {
		// create arrayList of recomm
		ArrayList myArrList = new ArrayList();

		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract recommPriceMap from recommendationMap
					DataMap recommPriceMap = recommMap
							.getDataMap("RECOMM_PRICE");
					// Only recommendations with RECOMM_PRICE and an AMOUNT inside it are kept.
					// That amount is the key compared by partitionListByPrice.
					if (recommPriceMap != null) {
						Float priceAmt = recommPriceMap.getFloat("AMOUNT");
						if (priceAmt != null) {
							// set price in recommendation object
							recommendation.setPrice(priceAmt);
							// add this recommendation to the arrayList
							myArrList.add(recommendation);
						}
					}
				}
			}
		}
		return myArrList;
	}

	/**
	 * Build arraylist based on the departure time of recommendation. The
	 * recommList is parsed and RequestedSegment dataList is extracted from this
	 * recommList, than for each requestedSegment data map extract information
	 * regarding requestedSegment and build Recommendation object, which contains
	 * departure time of the recommendation.
	 * 
	 * For each requestedSegment extracted, if bOutBound is true then departure
	 * time of the first segment should be extracted and if bOutBound is false
	 * than departure time of the last segment should be extracted.
	 * 
	 * @param recommList
	 * @param bOutBound
	 * @return
	 */
	protected ArrayList buildSortByDepTimeList(DataList recommList,
			boolean bOutBound) {
		// create arrayList of recomm
		ArrayList myArrList = new ArrayList();

		// initialize requstedSegMap
		DataMap requestedSegMap = null;
		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract requestedSegmentList from this recommendation map
					DataList requestedSegList = recommMap
							.getAsDataList("REQUESTED_SEGMENT");
					if (requestedSegList != null && !requestedSegList.isEmpty()) {
						if (bOutBound) {
							// get requested segment at index 0
							requestedSegMap = requestedSegList
									.getDataMapAt(0);
						} else {
							// get requested segment at last
							requestedSegMap = requestedSegList
									.getDataMapAt(requestedSegList.size() - 1);
						}

						if (requestedSegMap != null) {
							// extract listFlight from this requested dataMap
							DataList listFlight = requestedSegMap
									.getAsDataList("LIST_FLIGHT");
							if (listFlight != null && !listFlight.isEmpty()) {
								// get listFlightMap at index 0, this will
								// indicate the first flight
								DataMap listFlightMap = listFlight
										.getDataMapAt(0);
								if (listFlightMap != null) {
									// get departure date
									Date bDate = listFlightMap
											.getDate("B_DATE");
									// set deptime in recommendation object
									if (bDate != null) {
										recommendation.setDepTime(bDate);
										// add this recommendation in the
										// arrayList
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
	 * Build arraylist based on the airline code for all the segments. The
	 * recommList is parsed and set of requestedSegments is extracted from this
	 * recommList. For each requestedSegment, set of listFlights is extracted. 
	 * For each listFlight, airlineOut is compared with carrier and if carrier 
	 * is equal than an Recommendation object is build and add this object to the
	 * arrayList
	 * 
	 * @param recommList
	 * @return
	 */
	protected ArrayList buildSortByAirlineAllSegs(DataList recommList) {
		// create arrayList of recomm
		ArrayList myArrList = new ArrayList();

		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract carrier
					String recommCarrier = recommMap.getString("RECOMM_CARRIER");
					// A null carrier, or one equal to M ignoring case, skips the segment scan.
					// Such an entry is keyed by the literal name M and is compared with
					// String.compareTo against real airline names.
					if (recommCarrier != null && !recommCarrier.equalsIgnoreCase("M")) {
						// extract requestedSegmentList from this
						// recommendation
						// map
						DataList requestedSegList = recommMap
								.getAsDataList("REQUESTED_SEGMENT");
						if (requestedSegList != null && !requestedSegList.isEmpty()) {
							int maxStops = 0;
							// parse each requested segment for the airline name
							for (int j = 0; j < requestedSegList.size(); j++) {
								DataMap requestedSegMap = requestedSegList
										.getDataMapAt(j);
								// The flag is reset for each segment and read only after that
								// segment's flights have been scanned.
								boolean foundAirlineName = false;
								if (requestedSegMap != null) {
									// extract listFlight from this requested
									// Segment
									DataList listFlight = requestedSegMap
											.getAsDataList("LIST_FLIGHT");
									if (listFlight != null
											&& !listFlight.isEmpty()) {
										for (int k = 0; k < listFlight.size(); k++) {
											// get the airline out from the flight
											// information
											DataMap listFlightMap = listFlight
													.getDataMapAt(k);
											if (listFlightMap != null) {
												// get airline out
												DataMap airlineOutMap = listFlightMap
														.getDataMap("AIRLINE_OUT");
												if (airlineOutMap != null) {
													String code = airlineOutMap
															.getString("CODE");
													// Only a flight whose AIRLINE_OUT code equals
													// RECOMM_CARRIER, ignoring case, and whose NAME is
													// not empty supplies the key. If no flight in any
													// segment matches, the recommendation is left out.
													if (code != null && code.equalsIgnoreCase(recommCarrier)) {
														// get airline
														String airlineName = airlineOutMap.getString("NAME");
														if (airlineName != null && !airlineName.equals("")) {
															// set airline
															recommendation
																	.setAirline(airlineName);
															// add recomm to a
															// arraylist
															myArrList.add(recommendation);
															foundAirlineName = true;
															break;
														}
													}
												}
											}

										}
									}
								}
								// The inner break only leaves the flight loop. This second break
								// also stops the segment loop; without it the same recommendation
								// would be added again for every later segment with a matching
								// flight.
								if (foundAirlineName)
									break;
							}
						}
					} else {
						// set airline
						recommendation.setAirline("M");
						
						//add to the list
						myArrList.add(recommendation);

					}
				}
			}
		}
		return myArrList;
	}

	/**
	 * Build arraylist based on the majority carrier. The recommList is parsed
	 * and RequestedSegment dataList is extracted from this recommList, than for
	 * each requestedSegment data map extract information regarding
	 * requestedSegment and build Recommendation object, which contains the
	 * name of the majority carrier of the recommendation.
	 * 
	 * For each requestedSegment extracted, if bOutBound is true then majority
	 * carrier of the first segment should be extracted and if bOutBound is false
	 * than majority carrier of the last segment should be extracted.
	 * 
	 * @param recommList
	 * @param bOutBound
	 * @return
	 */
	protected ArrayList buildSortByAirline(DataList recommList,
			boolean bOutBound) {
		// create arrayList of recomm
		ArrayList myArrList = new ArrayList();

		// initialize requstedSegMap
		DataMap requestedSegMap = null;
		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract requestedSegmentList from this recommendation map
					DataList requestedSegList = recommMap
							.getAsDataList("REQUESTED_SEGMENT");
					if (requestedSegList != null && !requestedSegList.isEmpty()) {
						if (bOutBound) {
							// get requested segment at index 0
							requestedSegMap = requestedSegList
									.getDataMapAt(0);
						} else {
							// get requested segment at last
							requestedSegMap = requestedSegList
									.getDataMapAt(requestedSegList.size() - 1);
						}

						// Only the MAJORITY_CARRIER NAME of the chosen segment is used. Unlike the
						// all-segments variant, an empty name is accepted, and it sorts before any
						// non-empty name.
						if (requestedSegMap != null) {
							// get majority carrier
							DataMap airlineOutMap = requestedSegMap
									.getDataMap("MAJORITY_CARRIER");
							if (airlineOutMap != null) {
								// get airline
								String airlineName = airlineOutMap
										.getString("NAME");
								if (airlineName != null) {
									// set airline
									recommendation
											.setAirline(airlineName);
									// add recomm to a arraylist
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
	 * Build arraylist based on the arrival time of recommendation. The
	 * recommList is parsed and RequestedSegment dataList is extracted from this
	 * recommList, than for each requestedSegment data map extract information
	 * regarding requestedSegment and build Recommendation object, which contains
	 * arrival time of the recommendation.
	 * 
	 * For each requestedSegment extracted, if bOutBound is true then arrival
	 * time of the first segment should be extracted and if bOutBound is false
	 * than arrival time of the last segment should be extracted.
	 * 
	 * @param recommList
	 * @param bOutBound
	 * @return
	 */
	protected ArrayList buildSortByArrTimeList(DataList recommList,
			boolean bOutBound) {
		// create arrayList of recomm
		ArrayList myArrList = new ArrayList();

		// initialize requstedSegMap
		DataMap requestedSegMap = null;
		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract requestedSegmentList from this recommendation map
					DataList requestedSegList = recommMap
							.getAsDataList("REQUESTED_SEGMENT");
					if (requestedSegList != null && !requestedSegList.isEmpty()) {
						if (bOutBound) {
							// get requested segment at index 0
							requestedSegMap = requestedSegList
									.getDataMapAt(0);
						} else {
							// get requested segment at last
							requestedSegMap = requestedSegList
									.getDataMapAt(requestedSegList.size() - 1);
						}

						if (requestedSegMap != null) {
							// extract listFlight from this requested dataMap
							DataList listFlight = requestedSegMap
									.getAsDataList("LIST_FLIGHT");
							// The arrival is the E_DATE of the last flight of the chosen segment,
							// as the departure variant uses its first flight. A recommendation
							// missing any link in this chain is left out.
							if (listFlight != null && !listFlight.isEmpty()) {
								// get listFlightMap at last index, this will
								// indicate the last flight
								DataMap listFlightMap = listFlight
										.getDataMapAt(listFlight.size() - 1);
								if (listFlightMap != null) {
									// get arrival date
									Date bDate = listFlightMap
											.getDate("E_DATE");
									// set arrtime in recommendation object
									if (bDate != null) {
										recommendation.setArrTime(bDate);
										// add this recommendation in the
										// arrayList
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
	 * Build arraylist based on the elapsed flight time of recommendation. The
	 * recommList is parsed and set of requestedSegments is extracted from this
	 * recommList.  For each requestedSegment, ELAPSED_FLIGHT_TIME is extracted
	 * and an recommendation objects is build and added to the arrayList.
	 * 
	 * For each requestedSegment extracted, if bOutBound is true then eft of
	 * first segment should be extracted, if bOutBound is false than eft of last
	 * segment should be extracted
	 * 
	 * @param recommList
	 * @param bOutBound
	 * @return
	 */
	protected ArrayList buildSortByDurationList(DataList recommList,
			boolean bOutBound) {
		// create arrayList of eft
		ArrayList myArrList = new ArrayList();

		// initialize total eft
		int totalEft = 0;

		// parse recommList
		for (int i = 0; i < recommList.size(); i++) {
			// initialize recommReference
			Integer recommRef = null;
			// get recomm map
			DataMap recommMap = recommList.getDataMapAt(i);
			if (recommMap != null) {
				// extract information from this recomm
				recommRef = recommMap.getInteger("RECOMM_REF");
				if (recommRef != null) {
					// create recommendation object
					Recommendation recommendation = new Recommendation(recommRef);

					// extract requestedSegmentList from this recommendation map
					DataList requestedSegList = recommMap
							.getAsDataList("REQUESTED_SEGMENT");
					// The key is the ELAPSED_FLIGHT_TIME of the chosen segment alone, not a total.
					// A recommendation whose chosen segment lacks it is left out.
					if (requestedSegList != null && !requestedSegList.isEmpty()) {
						// requested segment map
						DataMap requestedSegMap = null;

						// get first or last requested segment
						if (bOutBound) {
							// get requested segment of first segment
							requestedSegMap = requestedSegList
									.getDataMapAt(0);
						} else {
							// get requested segment of last segment
							requestedSegMap = requestedSegList
									.getDataMapAt(requestedSegList.size() - 1);
						}

						if (requestedSegMap != null) {
							// extract elapsed flight time
							Integer eft = requestedSegMap
									.getInteger("ELAPSED_FLIGHT_TIME");

							if (eft != null) {
								// set eft
								recommendation.setEft(eft);
								// add this recommendation in the arrayList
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
	 * Sort the recommendation arrayList based on the sortType using quick sort
	 * method.
	 * If recommendation list is null than return null otherwise create an array
	 * of recommendation object with the size same as recommList and add each
	 * recommendation object to this array. quickSort the recomm array list.
	 * After quick sorting is over build a resort arrayList and add all the 
	 * recommendation objects from the array to it. Return the resort arrayList.
	 * 
	 * @param list
	 * @return
	 */
	private ArrayList sortRecommList(ArrayList list) {
		ArrayList sortedList = null;
		// The result is null only for a null list, and sort calls this only with a non-empty one.
		// The copy into an array lets the quicksort swap entries in place before the order is
		// copied back.
		if (list != null) {
			// create carray list
			sortedList = new ArrayList();
			// create an array of recommendation
			Recommendation[] recommArr = new Recommendation[list.size()];
			for (int i = 0; i < list.size(); i++)
				recommArr[i] = (Recommendation)list.get(i);

			// quickSort the list
			quickSortList(recommArr, 0, recommArr.length - 1);

			// store back the recommendation array into sorted list
			for (int j = 0; j < recommArr.length; j++) {
				// j always equals the current size here, so add(j, ...) appends in array order.
				sortedList.add(j, recommArr[j]);
			}
		}
		return sortedList;
	}

	/**
	 * Quick sort the recomm objects of recomm list.
	 * The entries of recommList are processed only if the sort type is set.
	 * If the right index is not greater than the left index than return, as
	 * there is at most one entry. Otherwise perform the quick sort using
	 * appropriate partition mechanism.
	 * 
	 * @param recomm
	 * @param left
	 * @param right
	 */
	private void quickSortList(Recommendation[] recomm, int left, int right) {
		// m_sortType must select the same key here as in buildSortByList, since each partition
		// routine reads only the key that its builder set. The keys are compared without null
		// checks. That works only because the builders add an entry after its key has been set.
		// With a null type nothing is reordered.
		if (m_sortType != null) {
			// A range of zero or one entry is already in order. This also ends the recursion when
			// i - 1 falls below left or i + 1 passes right.
			if (right <= left)
				return;

			// partition
			int i = 0;
			// partition the recomm list
			if (m_sortType.equalsIgnoreCase("S"))
				i = partitionListByPrice(recomm, left, right);
			else if (m_sortType.equalsIgnoreCase("C") || m_sortType.equalsIgnoreCase("IC") || m_sortType.equalsIgnoreCase("OC"))
				i = partitionListByAirline(recomm, left, right);
			else if (m_sortType.equalsIgnoreCase("P"))
				i = partitionListByStops(recomm, left, right);
			else if (m_sortType.equalsIgnoreCase("D") || m_sortType.equalsIgnoreCase("ID") || m_sortType.equalsIgnoreCase("OD"))
				i = partitionListByDuration(recomm, left, right);
			else if (m_sortType.equalsIgnoreCase("T") || m_sortType.equalsIgnoreCase("IT")  || m_sortType.equalsIgnoreCase("OT"))
				i = partitionListByDepTime(recomm, left, right);
			else if (m_sortType.equalsIgnoreCase("IA") || m_sortType.equalsIgnoreCase("OA"))
				i = partitionListByArrTime(recomm, left, right);

			// quick sort more
			quickSortList(recomm, left, i - 1);
			// Both sides recurse, so the depth follows the longest chain of partitions. Input
			// already in key order puts the pivot at the end every time, which gives a depth equal
			// to the number of entries.
			quickSortList(recomm, i + 1, right);
		}
	}

	/**
	 * Partition the given array according to the price. 
	 * The element at index right should be choosen as partioning item.  
	 * Loop through the array searching from the right for elements not
	 * larger than the partitioning item and from the left for elements not
	 * smaller than it. If left and right pointers are not crossed
	 * then "left" and "right" element are swapped otherwise the partitioning
	 * item is swapped to the left pointer and this index is returned.
	 * 
	 * @param recomm
	 * @param left
	 * @param right
	 * @return
	 */
	private int partitionListByPrice(Recommendation[] recomm, int left, int right) {
		// initialize pointers
		int i = left - 1;
		// j starts on the pivot's own index, so the first --j looks at right - 1 and the pivot
		// never meets itself in the right-to-left scan.
		int j = right;
		// initialize partitioning element
		Recommendation recommendation = recomm[right];
		// Each pass keeps everything left of i not greater than the pivot and everything right of
		// j not smaller. The left-to-right scan needs no bound check because it stops at the
		// latest on the pivot itself at index right. The j == left break keeps the right-to-left
		// scan inside the range when every element is greater than the pivot. Once j sits at left,
		// the next scan moves i to at least left, so the loop ends and j never goes below left.
		// Example with keys 3, 1, 4, 2 and pivot 2: the first pass swaps 3 and 1. The second pass
		// stops with i at 1 and j at 0, and the final swap gives 1, 2, 4, 3 with index 1 returned.
		while (true) {
			// find item on left to swap
			while (recommendation.getPrice().compareTo(recomm[--j].getPrice()) < 0)
				if (j == left)
					break;

			// find item on rigth to swap
			while (recomm[++i].getPrice().compareTo(recommendation.getPrice()) < 0)
				;
			// check if pointers cross
			if (i >= j)
				break;

			// swap elements
			swap(recomm, i, j);
		}
		// swap partitioning element up to firt left pointer
		swap(recomm, i, right);
		// The pivot is now at index i, its final place. Keys equal to the pivot can end up on
		// either side, so equal keys do not keep their input order.
		return i;
	}

	/**
	 * Partition the elements of the array according to airline. 
	 * The element at index right should be choosen as partioning item.  
	 * Loop through the array searching from the right for elements not
	 * larger than the partitioning item and from the left for elements not
	 * smaller than it. If left and right pointers are not crossed
	 * then "left" and "right" element are swapped otherwise the partitioning
	 * item is swapped to the left pointer and this index is returned.
	 * 
	 * @param recomm
	 * @param left
	 * @param right
	 * @return
	 */
	private int partitionListByAirline(Recommendation[] recomm, int left, int right) {
		// initialize pointers
		int i = left - 1;
		// Uses the same scheme as partitionListByPrice. Names are compared with String.compareTo,
		// which is case-sensitive, so uppercase ASCII letters sort before lowercase ones.
		int j = right;
		// initialize partitioning element
		Recommendation recommendation = recomm[right];
		while (true) {
			// find item on left to swap
			while (recommendation.getAirline().compareTo(recomm[--j].getAirline()) < 0)
				if (j == left)
					break;

			// find item on rigth to swap
			while (recomm[++i].getAirline().compareTo(recommendation.getAirline()) < 0)
				;
			// check if pointers cross
			if (i >= j)
				break;

			// swap elements
			swap(recomm, i, j);
		}
		// swap partitioning element up to firt left pointer
		swap(recomm, i, right);
		return i;
	}

	/**
	 * Partition the elements of the array according to stops. 
	 * The element at index right should be choosen as partioning item.  
	 * Loop through the array searching from the right for elements not
	 * larger than the partitioning item and from the left for elements not
	 * smaller than it. If left and right pointers are not crossed
	 * then "left" and "right" element are swapped otherwise the partitioning
	 * item is swapped to the left pointer and this index is returned.
	 * 
	 * @param recomm
	 * @param left
	 * @param right
	 * @return
	 */
	private int partitionListByStops(Recommendation[] recomm, int left, int right) {
		// initialize pointers
		int i = left - 1;
		// Uses the same scheme as partitionListByPrice, keyed on the largest stop count set by
		// buildSortByStopsAllSegsList.
		int j = right;
		// initialize partitioning element
		Recommendation recommendation = recomm[right];
		while (true) {
			// find item on left to swap
			while (recommendation.getStops().compareTo(recomm[--j].getStops()) < 0)
				if (j == left)
					break;

			// find item on rigth to swap
			while (recomm[++i].getStops().compareTo(recommendation.getStops()) < 0)
				;
			// check if pointers cross
			if (i >= j)
				break;

			// swap elements
			swap(recomm, i, j);
		}
		// swap partitioning element up to firt left pointer
		swap(recomm, i, right);
		return i;
	}

	/**
	 * Partition the elements of the array according to duration. 
	 * The element at index right should be choosen as partioning item.  
	 * Loop through the array searching from the right for elements not
	 * larger than the partitioning item and from the left for elements not
	 * smaller than it. If left and right pointers are not crossed
	 * then "left" and "right" element are swapped otherwise the partitioning
	 * item is swapped to the left pointer and this index is returned.
	 * 
	 * @param recomm
	 * @param left
	 * @param right
	 * @return
	 */
	private int partitionListByDuration(Recommendation[] recomm, int left, int right) {
		// initialize pointers
		int i = left - 1;
		// Uses the same scheme as partitionListByPrice, keyed on either the summed duration or the
		// duration of one segment, depending on the code.
		int j = right;
		// initialize partitioning element
		Recommendation recommendation = recomm[right];
		while (true) {
			// find item on left to swap
			while (recommendation.getEft().compareTo(recomm[--j].getEft()) < 0)
				if (j == left)
					break;

			// find item on rigth to swap
			while (recomm[++i].getEft().compareTo(recommendation.getEft()) < 0)
				;
			// check if pointers cross
			if (i >= j)
				break;

			// swap elements
			swap(recomm, i, j);
		}
		// swap partitioning element up to firt left pointer
		swap(recomm, i, right);
		return i;
	}

	/**
	 * Partition the elements of the array according to departure time. 
	 * The element at index right should be choosen as partioning item.  
	 * Loop through the array searching from the right for elements not
	 * larger than the partitioning item and from the left for elements not
	 * smaller than it. If left and right pointers are not crossed
	 * then "left" and "right" element are swapped otherwise the partitioning
	 * item is swapped to the left pointer and this index is returned.
	 * 
	 * @param recomm
	 * @param left
	 * @param right
	 * @return
	 */
	private int partitionListByDepTime(Recommendation[] recomm, int left, int right) {
		// initialize pointers
		int i = left - 1;
		// Uses the same scheme as partitionListByPrice on Date values, so earlier departures come
		// first.
		int j = right;
		// initialize partitioning element
		Recommendation recommendation = recomm[right];
		while (true) {
			// find item on left to swap
			while (recommendation.getDepTime().compareTo(recomm[--j].getDepTime()) < 0)
				if (j == left)
					break;

			// find item on rigth to swap
			while (recomm[++i].getDepTime().compareTo(recommendation.getDepTime()) < 0)
				;
			// check if pointers cross
			if (i >= j)
				break;

			// swap elements
			swap(recomm, i, j);
		}
		// swap partitioning element up to firt left pointer
		swap(recomm, i, right);
		return i;
	}

	/**
	 * Partition the elements of the array according to arrival time. 
	 * The element at index right should be choosen as partioning item.  
	 * Loop through the array searching from the right for elements not
	 * larger than the partitioning item and from the left for elements not
	 * smaller than it. If left and right pointers are not crossed
	 * then "left" and "right" element are swapped otherwise the partitioning
	 * item is swapped to the left pointer and this index is returned.
	 * 
	 * @param recomm
	 * @param left
	 * @param right
	 * @return
	 */
	private int partitionListByArrTime(Recommendation[] recomm, int left, int right) {
		// initialize pointers
		int i = left - 1;
		// Uses the same scheme as partitionListByPrice on Date values, so earlier arrivals come
		// first.
		int j = right;
		// initialize partitioning element
		Recommendation recommendation = recomm[right];
		while (true) {
			// find item on left to swap
			while (recommendation.getArrTime().compareTo(recomm[--j].getArrTime()) < 0)
				if (j == left)
					break;

			// find item on rigth to swap
			while (recomm[++i].getArrTime().compareTo(recommendation.getArrTime()) < 0)
				;
			// check if pointers cross
			if (i >= j)
				break;

			// swap elements
			swap(recomm, i, j);
		}
		// swap partitioning element up to firt left pointer
		swap(recomm, i, right);
		return i;
	}

	/**
	 * Swap the elements (objects) at index A and B.
	 * 
	 * @param x
	 * @param indexA
	 * @param indexB
	 */
	private void swap(Object[] x, int indexA, int indexB) {
		// swap objects
		Object temp = x[indexA];
		// When indexA equals indexB, as in the final pivot swap when the pivot is the largest key,
		// the array is left unchanged.
		x[indexA] = x[indexB];
		x[indexB] = temp;
	}
}
