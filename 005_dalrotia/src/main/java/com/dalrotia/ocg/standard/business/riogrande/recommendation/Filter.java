/*
 * Removes unwanted flight recommendations in two phases: the constructor runs prepare(), which
 * reads optional criteria keys and builds a list of UnitFilter predicates, then perform() walks
 * every recommendation and marks each one that any predicate rejects. A predicate returning true
 * means "remove". Some filters are exclusive: AIRLINE_FILTER overrides LIST_USER_INCL_AIRLINE, and
 * TIME_WIN_FILTER overrides B_USER_TIME_WINDOW. The action is enabled only when at least one
 * predicate was built, and adding the availability-range predicate turns rollback off.
 */
package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles filtering of recommendations from DataList Result
 * 
 * <br>
 * Given a resultlist as input, it will compute a list of indexes that will be
 * used to mark recommendations to delete from the result list
 * <ul>
 * <li>Based on input parameter AIRLINE_FILTER : filter all recommendation that
 * do not match the requested airline</li>
 * <li>NB : multiples input: LIST_USER_INCL_AIRLINE</li>
 * <li>Based on input parameter MAX_CONNECTIONS : filter all recommendation that
 * do not match this specification</li>
 * <li>Based on input parameter STOPS_FILTER : filter all recommendation
 * that do not match this specification</li>
 * <li>Based on input parameter TIME_WIN_FILTER or B_USER_TIME_WINDOW : filter all
 * recommendation that have a departure time that do not match this
 * specification</li>
 * <li>Based on input parameter FLIGHT_DURATION_FILTER : filter all recommendation
 * that do not match this specification</li>
 * <li>Based on input parameter AVAIL_RANGE_POST_CHECK : filter all recommendation
 * that have a departure date outside the given range</li>
 * </ul>
 */
class Filter extends RecommendationManager {
	private static Logger s_logger = LoggerFactory.getLogger(Filter.class);
	/**
	 * Starts true and becomes false only when prepare() adds an AvailabilityRangeFilter; callers
	 * read it through isRollbackAllowed().
	 */
	private boolean isRollbackAllowed = true;
	/**
	 * Filled by prepare() and read by applyFilters(), which tries the filters in the order they
	 * were added.
	 */
	List filterList = null;

	Filter(DataList recomendations, DataMap criteria) {
		super(recomendations, criteria, true);
		// prepare() runs here, so the action flag and the filter list already reflect the criteria
		// before perform() is called.
		prepare();
	}

	/**
	 * compute conditions to dispatch to applyFilter in order to mark
	 * Recommendations to delete
	 */
	private void prepare() {
		boolean doIt = false;
		filterList = new LinkedList();
		// A non-empty AIRLINE_FILTER wins, and the include-list is consulted only when it is null
		// or empty.
		String airFilter = criteria.getString("AIRLINE_FILTER");
		if (airFilter != null && airFilter.length() > 0) {
			filterList.add(new UnitFilter.AirlineFilter(airFilter));
		} else {
			DataList userInclAirlineList = criteria.getDataList("LIST_USER_INCL_AIRLINE");
			if (userInclAirlineList != null && !userInclAirlineList.isEmpty()) {
				filterList.add(new UnitFilter.AirlinesFilter(userInclAirlineList));
			}
		}
		// An unparseable or negative value leaves stops at -1, so no filter is added; with "2",
		// any segment having more than 2 technical stops is removed.
		String stopsFilterStr = criteria.getString("STOPS_FILTER");
		if (stopsFilterStr != null) {
			int stops = -1;
			try {
				stops = Integer.parseInt(stopsFilterStr);
			} catch (NumberFormatException ex) {
			}
			if (stops > -1) {
				filterList.add(new UnitFilter.StopsFilter(stops));
			}
		}

		// Only a missing TIME_WIN_FILTER key falls through to B_USER_TIME_WINDOW, so a present but
		// unparseable value disables both time filters.
		String timeFilterStr = criteria.getString("TIME_WIN_FILTER");
		if (timeFilterStr != null) {
			int timeWinFilterIndex = -1;
			try {
				timeWinFilterIndex = Integer.parseInt(timeFilterStr);
			} catch (NumberFormatException ex) {

			}
			if (timeWinFilterIndex > -1) {
				filterList.add(new UnitFilter.TimeWindowFilter(criteria, timeWinFilterIndex));
			}
		} else {
			DataList bUserTimeWindowList = criteria.getAsDataList("B_USER_TIME_WINDOW");
			if (bUserTimeWindowList != null && !bUserTimeWindowList.isEmpty()) {
				filterList.add(new UnitFilter.UserTimeWindowFilter(bUserTimeWindowList));
			}

		}
		// The parsed number is an index into LIST_FLIGHT_DURATION_UNFORMATTED_BOX, not a duration;
		// FlightDurationFilter resolves it.
		String flightDurFilterStr = criteria.getString("FLIGHT_DURATION_FILTER");
		if (flightDurFilterStr != null) {
			int flightDurFilterIndex = -1;
			try {
				flightDurFilterIndex = Integer.parseInt(flightDurFilterStr);
			} catch (NumberFormatException ex) {
			}
			if (flightDurFilterIndex > -1) {
				filterList.add(new UnitFilter.FlightDurationFilter(criteria, flightDurFilterIndex));
			}
		}

		Integer maxConnect = criteria.getInteger("MAX_CONNECTIONS");
		// Zero is a valid limit here, meaning direct flights only.
		if (maxConnect != null) {
				filterList.add(new UnitFilter.NbConnectionsFilter(maxConnect));
		}
		
		// The filter is added only when both bounds are present; a ClassCastException from getDate
		// is logged and the filter is skipped.
		DataMap availabilityRangeFiltering = criteria.getDataMap("AVAIL_RANGE_POST_CHECK");
		if (availabilityRangeFiltering != null) {
			try {
				Date minDate = availabilityRangeFiltering.getDate("MIN_B_DATE");
				Date maxDate = availabilityRangeFiltering.getDate("MAX_B_DATE");
				if (minDate != null && maxDate != null) {
					filterList.add(new UnitFilter.AvailabilityRangeFilter(minDate, maxDate));
					setRollbackAllowed(false);
				}
			} catch (ClassCastException e) {
				s_logger.warn("Wrong date format in AVAILABILITY_RANGE_POST_CHECK filter creation");
			}
		}

		// With no filters the action stays off.
		setAction(filterList.size() > 0);
	}// end prepare()

	@Override
	void perform() {
		initTransaction();
		// initTransaction() must come before any mark() call made in applyFilters().
		applyFilters();
	}// end perform()

	/**
	 * Iterate over recommedation list, and dispatch each recommendation to ::
	 * filter if one of the param does not match the tag Recommendation to
	 * delete
	 */
	private void applyFilters() {
		// The index i is passed to mark() alongside the map, so positions refer to the
		// recommendation list as it was when the walk started.
		for (int i = 0; i < recommendations.size(); i++) {

			// set the recommendation on which to work
			DataMap reco = recommendations.getDataMapAt(i);

			boolean kill = false;
			Iterator iter = filterList.iterator();
			// Stops at the first filter that rejects the recommendation; later filters are not
			// evaluated for it.
			while (!kill && iter.hasNext()) {
				kill = ((UnitFilter) iter.next()).filterRecommendation(reco);
			}

			if (kill) {
				mark(i, reco);
			}
		}
	}

	/**
	 * @return whether rollback is allowed
	 */
	boolean isRollbackAllowed() {
		return isRollbackAllowed;
	}

	/**
	 * @param value whether rollback is allowed
	 */
	private void setRollbackAllowed(boolean value) {
		this.isRollbackAllowed = value;
	}

	/**
	 * Each subclass holds the settings resolved in prepare() and answers per recommendation,
	 * returning true to request removal.
	 */
	private abstract static class UnitFilter {
		protected abstract boolean filterRecommendation(DataMap recommendation);
		/**
		 * Keeps the VALUE of the first box entry whose INDEX equals the requested index and whose
		 * VALUE is non-null. If no entry matches, foundDurationIndex stays false and the filter
		 * never removes anything.
		 */
		private static class FlightDurationFilter extends UnitFilter {
			private int maxflightDuration = 0;
			private boolean foundDurationIndex = false;
			
			private FlightDurationFilter(DataMap criteria, int flightDurFilterIndex) {
				DataList durationFilterList = criteria.getAsDataList("LIST_FLIGHT_DURATION_UNFORMATTED_BOX");
				if (durationFilterList != null && !durationFilterList.isEmpty()) {
					for (int k = 0; k < durationFilterList.size(); k++) {
						DataMap durFilterMap = durationFilterList.getDataMapAt(k);
						if (durFilterMap != null) {
							Integer index = durFilterMap.getInteger("INDEX");
							if (index != null) {
								if (index.intValue() == flightDurFilterIndex) {
									Integer val = durFilterMap.getInteger("VALUE");
									if (val != null) {
										this.maxflightDuration = val.intValue();
										this.foundDurationIndex = true;
										break;
									}
								}
							}
						}
					}
				}
			}

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				boolean result = false;
				if (foundDurationIndex) {
					// Recommendations lacking RECOMM_REF are never removed by this filter.
					Integer recommRef = recommendation.getInteger("RECOMM_REF");
					if (recommRef != null) {
						DataList reqSegmentList = recommendation.getAsDataList("REQUESTED_SEGMENT");
						if (reqSegmentList != null && !reqSegmentList.isEmpty()) {
							for (int j = 0; j < reqSegmentList.size(); j++) {
								DataMap reqSegMap = reqSegmentList.getDataMapAt(j);
								if (reqSegMap != null) {
									Integer eft = reqSegMap.getInteger("ELAPSED_FLIGHT_TIME");
									// Any single segment over the limit is enough: with a limit of
									// 300, segments of 250 and 320 cause removal.
									if (eft != null && eft.intValue() > maxflightDuration) {
										result = true;
										break;
									}
								}
							}
						}
					}
				}
				return result;
			}
		}
		
		/**
		 * Applies a per-segment named time window (MORNING, AFTERNOON or EVENING) to the departure
		 * hour of each requested segment's first flight.
		 */
		private static class UserTimeWindowFilter extends UnitFilter {
			private DataList userTimeWinList = null;

			private UserTimeWindowFilter(DataList list) {
				userTimeWinList = list;
			}

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				boolean result = false;
				int beginHourRange = 0;
				int endHourRange = 0;
				Integer recommRef = recommendation.getInteger("RECOMM_REF");
				if (recommRef != null) {
					DataList reqSegmentList = recommendation.getAsDataList("REQUESTED_SEGMENT");
					if (reqSegmentList != null && !reqSegmentList.isEmpty()) {
						for (int j = 0; j < reqSegmentList.size(); j++) {
							DataMap reqSegMap = reqSegmentList.getDataMapAt(j);
							if (reqSegMap != null) {
								Integer reqSegRef = reqSegMap.getInteger("REQ_SEG_REF");

								DataList listFlight = reqSegMap.getDataList("LIST_FLIGHT");
								if (listFlight != null && !listFlight.isEmpty()) {
									DataMap listFlightMap = listFlight.getDataMapAt(0);
									if (listFlightMap != null) {
										Date bDate = listFlightMap.getDate("B_DATE");
										if (bDate != null) {
											boolean foundRange = false;
											for (int k = 0; k < userTimeWinList.size(); k++) {
												DataMap userTimeWinMap = userTimeWinList.getDataMapAt(k);
												if (userTimeWinMap != null) {
													Integer userIndex = userTimeWinMap.getInteger("INDEX");
													// A window entry applies to a segment when its INDEX
													// equals the segment's REQ_SEG_REF or its 1-based
													// position j+1. Entries with an unknown VALUE are
													// skipped, and the search moves on to the next
													// entry.
													if (((userIndex != null) && (reqSegRef != null) && (userIndex
															.intValue() == reqSegRef.intValue()))
															|| ((userIndex != null) && (userIndex.intValue() == (j + 1)))) {
														String userTimeWinStr = userTimeWinMap.getString("VALUE");
														if (userTimeWinStr != null) {
															if (userTimeWinStr.equalsIgnoreCase("MORNING")) {
																// Both bounds are inclusive, so hour 12 fits MORNING
																// and AFTERNOON alike. EVENING covers hours 18 to
																// 23.
																beginHourRange = 0;
																endHourRange = 12;
																foundRange = true;
																break;
															}
															else if (userTimeWinStr.equalsIgnoreCase("AFTERNOON")) {
																beginHourRange = 12;
																endHourRange = 18;
																foundRange = true;
																break;
															}
															else if (userTimeWinStr.equalsIgnoreCase("EVENING")) {
																beginHourRange = 18;
																endHourRange = 23;
																foundRange = true;
																break;
															}
														}
													}
												}
											}
											if (foundRange) {
												// Calendar.getInstance() uses the JVM default time
												// zone, so the hour is read in that zone.
												Calendar cal = Calendar.getInstance();
												cal.setTime(bDate);
												int bDateHour = cal.get(Calendar.HOUR_OF_DAY);
												// A segment whose departure hour falls outside its
												// window removes the whole recommendation; for
												// example, MORNING with a 13:00 departure gives 13 >
												// 12.
												if (bDateHour < beginHourRange || bDateHour > endHourRange) {
													result = true;
													break;
												}
											}
										}
									}
								}
							}
						}
					}
				}
				return result;
			}
		}
		
		// Handles time window range filtering
		private static class TimeWindowFilter extends UnitFilter {
			private int beginHourRange = 0;
			private int endHourRange = 0;
			private boolean foundHourRange = false;

			/**
			 * Resolves the index to MIN_HOUR/MAX_HOUR from the first matching box entry that has
			 * both bounds; without one, foundHourRange stays false and nothing is filtered.
			 */
			private TimeWindowFilter(DataMap criteria, int timeWinIndex) {
				DataList timeWinFilterBox = criteria.getAsDataList("LIST_TIME_WIN_FILTER_UNFORMATTED_BOX");
				if (timeWinFilterBox != null && !timeWinFilterBox.isEmpty()) {
					for (int k = 0; k < timeWinFilterBox.size(); k++) {
						DataMap timeWinFilterMap = timeWinFilterBox.getDataMapAt(k);
						if (timeWinFilterMap != null) {
							Integer index = timeWinFilterMap.getInteger("INDEX");
							if (index != null) {
								if (index.intValue() == timeWinIndex) {
									Integer minHour = timeWinFilterMap.getInteger("MIN_HOUR");
									Integer maxHour = timeWinFilterMap.getInteger("MAX_HOUR");
									if (minHour != null && maxHour != null) {
										this.beginHourRange = minHour.intValue();
										this.endHourRange = maxHour.intValue();
										this.foundHourRange = true;
										break;
									}
								}
							}
						}
					}
				}
			}

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				boolean result = false;
				if (foundHourRange) {
					Integer recommRef = recommendation.getInteger("RECOMM_REF");
					if (recommRef != null) {
						DataList reqSegmentList = recommendation.getAsDataList("REQUESTED_SEGMENT");
						if (reqSegmentList != null && !reqSegmentList.isEmpty()) {
							DataMap reqSegMap = reqSegmentList.getDataMapAt(0);
							if (reqSegMap != null) {

								DataList listFlight = reqSegMap.getDataList("LIST_FLIGHT");
								if (listFlight != null && !listFlight.isEmpty()) {
									DataMap listFlightMap = listFlight.getDataMapAt(0);
									if (listFlightMap != null) {
										Date bDate = listFlightMap.getDate("B_DATE");
										if (bDate != null) {
											Calendar cal = Calendar.getInstance();
											cal.setTime(bDate);
											int bDateHour = cal.get(Calendar.HOUR_OF_DAY);
											// The range is inclusive: with MIN_HOUR 6 and MAX_HOUR
											// 10, a 10:xx departure is kept and an 11:xx departure
											// is removed.
											if (bDateHour > endHourRange || bDateHour < beginHourRange) {
												result = true;
											}
										}
									}
								}
							}
						}
					}
				}
				return result;
			}
		}

		/**
		 * Removes a recommendation when any requested segment's NUM_TECH_STOPS exceeds the limit;
		 * with a limit of 0, a segment with 1 stop removes it.
		 */
		private static class StopsFilter extends UnitFilter {
			private int stops = -1;

			private StopsFilter(int s) {
				this.stops = s;
			}

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				boolean result = false;
				Integer recommRef = recommendation.getInteger("RECOMM_REF");
				if (recommRef != null) {
					DataList reqSegmentList = recommendation.getAsDataList("REQUESTED_SEGMENT");
					if (reqSegmentList != null && !reqSegmentList.isEmpty()) {
						for (int j = 0; j < reqSegmentList.size(); j++) {
							DataMap reqSegMap = reqSegmentList.getDataMapAt(j);
							if (reqSegMap != null) {
								Integer numStops = reqSegMap.getInteger("NUM_TECH_STOPS");
								if (numStops != null) {
									if (numStops.intValue() > stops) {
										result = true;
										break;
									}
								}
							}
						}
					}
				}
				return result;
			}
		}

		/**
		 * Keeps a recommendation only if RECOMM_CARRIER matches one of the codes, ignoring case. A
		 * missing or empty carrier leaves remove true, so the recommendation is removed.
		 */
		private static class AirlinesFilter extends UnitFilter {
			private DataList airlineCodes = null;

			private AirlinesFilter(DataList list) {
				this.airlineCodes = list;
			}

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				boolean remove = true;
				String recommCarr = recommendation.getString("RECOMM_CARRIER");
				if (recommCarr != null && recommCarr.length() > 0) {
					for (int j = 0; j < airlineCodes.size(); j++) {
						String userAirlineCode = airlineCodes.getStringAt(j);
						if (userAirlineCode != null && recommCarr.equalsIgnoreCase(userAirlineCode)) {
							remove = false;
							break;
						}
					}
				}
				return remove;
			}
		}

		/**
		 * Unlike AirlinesFilter, a recommendation with no RECOMM_CARRIER is kept; the code
		 * comparison ignores case.
		 */
		private static class AirlineFilter extends UnitFilter {
			private String airlineCode = null;

			private AirlineFilter(String code) {
				this.airlineCode = code;
			}

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				String recommCarr = recommendation.getString("RECOMM_CARRIER");
				return recommCarr != null && !recommCarr.equalsIgnoreCase(airlineCode);
			}
		}

		/**
		 * This class removes recommendations that have more connections
		 * than the maximum allowed
		 *
		 */
		private static class NbConnectionsFilter extends UnitFilter {
			private int maxConnect = 0;

			private NbConnectionsFilter(Integer maxConnections) {
				// prepare() constructs this only with a non-null value, so the unboxing here has a
				// value to read.
				this.maxConnect = maxConnections.intValue();
			} // end constructor

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				boolean remove = false;
				DataList reqSegmentList = recommendation.getAsDataList("REQUESTED_SEGMENT");
				if (reqSegmentList != null && !reqSegmentList.isEmpty()) {
					for (int j = 0; j < reqSegmentList.size(); j++) {
						DataMap reqSegMap = reqSegmentList.getDataMapAt(j);
						if (reqSegMap != null) {
							DataList listFlight = reqSegMap.getAsDataList("LIST_FLIGHT");
							// Connections are the flight count minus one: three flights give two
							// connections, which exceeds a maximum of 1 and removes the
							// recommendation.
							if (listFlight != null && (listFlight.getElementCount() - 1) > maxConnect) {
								remove = true;
								break;
							}
						}
					}
				}
				return remove;

			} // end filterRecommendation()
		}// end inner class

		/**
		 * This class removes recommendations with departure time
		 * not in the range
		 *
		 */
		private static class AvailabilityRangeFilter extends UnitFilter {
			private Date minDate;
			private Date maxDate;
			/**
			 * Converts each flight's local departure time to GMT using the departure city, so it
			 * can be compared with the GMT bounds.
			 */
			private LocalToGMTDateService localToGTM;

			private AvailabilityRangeFilter(Date minDate, Date maxDate) {
				this.minDate = minDate;
				this.maxDate = maxDate;
				this.localToGTM = new LocalToGMTDateService();
			} // end constructor

			private boolean isOutOfRange(Date date, String city) {
				boolean result = false;
				Date gmtDate = localToGTM.getLocalDateInGMT(date, city);
				// Both bounds are inclusive because before() and after() are strict; if the
				// conversion returns null, the flight counts as in range.
				if (gmtDate != null && (gmtDate.before(minDate) || gmtDate.after(maxDate))) {
					result = true;
				}
				return result;
			} // end isOutOfRange

			@Override
			protected boolean filterRecommendation(DataMap recommendation) {
				DataList reqSegmentList = recommendation.getAsDataList("REQUESTED_SEGMENT");
				if (reqSegmentList != null) {
					for (int j = 0; j < reqSegmentList.size(); j++) {
						DataMap reqSegMap = reqSegmentList.getDataMapAt(j);
						if (reqSegMap != null) {
							DataList listFlight = reqSegMap.getDataList("LIST_FLIGHT");
							if (listFlight != null) {
								// The first flight that has B_LOCATION_OUT alone decides the
								// result through the return. Flights without it are skipped, and a
								// ClassCastException is logged before moving to the next flight.
								for (int k = 0; k < listFlight.size(); k++) {
									DataMap listFlightMap = listFlight.getDataMapAt(k);
									if (listFlightMap != null) {
										try {
											Date bDate = listFlightMap.getDate("B_DATE");										
											DataMap bLocationOut = listFlightMap.getDataMap("B_LOCATION_OUT");
											if (bLocationOut == null) {
												continue;
											}
											String city = bLocationOut.getString("CITY_CODE");
											return isOutOfRange(bDate, city);
										} catch (ClassCastException e) {
											s_logger.warn("Wrong date format in AvailabilityRangeFilter filter applying");
										}
									}
								}
							}
						}
					}
				}
				// Reached when no flight had a departure location, so the recommendation is kept.
				return false;
			} // end filterRecommendation()
		}// end inner class
	}
}// end class
