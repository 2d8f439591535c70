package com.dalrotia.ocg.standard.business.common.cabindefinition.impl;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.common.cabindefinition.AirlineCabinDefinitionServiceCacheRuleManagement;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinition;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Used to provide cabin definitions.
 */
public class AirlineCabinDefinitionService extends AbstractCabinDefinitionService {
	private static Logger s_logger = LoggerFactory.getLogger(AirlineCabinDefinitionService.class);

	/**
	 * Add the needed information for CabinDefinition, all needed information like the airline code and the list of
	 * classesofservice are given by the cabinDefinition. The default airline '<b>1A</b>' is used when no data is found
	 * for the airline of <i>cabinDefinition</i>.
	 * 
	 * This method 'modifies' <i>cabinDefinition</i>
	 * 
	 * @param cabinDefinition
	 *            the cabin definition to resolve
	 * @param p_airportDepartCode
	 *            departure airport code
	 * @param p_airportArrivalCode
	 *            arrival airport code
	 * @param p_departureDate
	 *            departure day
	 * @throws MissingResourceException
	 *             if the database access fails
	 */
	public void resolveCabinDefinition(CabinDefinition cabinDefinition, String p_airportDepartCode,
			String p_airportArrivalCode, Date p_departureDate, Integer p_flightNumber, String p_equipmentType,
			String p_fareType) {
		resolveCabinDefinition(cabinDefinition, p_airportDepartCode, p_airportArrivalCode, p_departureDate,
				p_flightNumber, p_equipmentType, p_fareType, true);
	}

	/**
	 * See {@linkplain #resolveCabinDefinition(CabinDefinition, String, String, Date, Integer, String, String)}.<br>
	 * The parameter <i>useDefaultAirline</i> defines whether or not the search for the cabin defintion related to the
	 * airline '<b>1A</b>' is permitted if no data have been found for the airline inside <i>cabinDefinition</i>.
	 * 
	 * @param useDefaultAirline
	 *            boolean that defines whether or not the search for the cabin defintionrelated to the airline
	 *            '<b>1A</b>' is permitted
	 */
	protected void resolveCabinDefinition(CabinDefinition cabinDefinition, String p_airportDepartCode,
			String p_airportArrivalCode, Date p_departureDate, Integer p_flightNumber, String p_equipmentType,
			String p_fareType, boolean useDefaultAirline) {
		s_logger.info("AirlineCabinDefinitionService.resolveCabinDefinition");

		try {
			// Only a single class of service with a known airline uses the cached lookup. Anything
			// else builds the airline's whole mapping and then fills gaps from '1A', whatever
			// useDefaultAirline says.
			if (cabinDefinition == null || cabinDefinition.getAirlineCode() == null
					|| cabinDefinition.getNumberOfClassOfService() != 1) {
				if (cabinDefinition == null) {
					cabinDefinition = new CabinDefinition(null);
				}
				getAllAirlineClassOfServiceCabinMappings(cabinDefinition, p_airportDepartCode, p_airportArrivalCode,
						p_flightNumber, p_departureDate, true);
			} else { // a single class of service to resolve
				String cabinCode = null;
				String airline = cabinDefinition.getAirlineCode();
				String classOfService = cabinDefinition.getClassOfServiceAt(0);
				// A cabin code already set is kept; nothing is queried or overwritten.
				boolean rbdIsPopulated = cabinDefinition.getClassOfServiceCabinCode(classOfService) != null;

				// the search is executed only if the rbd is not populated in cabinDefinition
				if (!rbdIsPopulated) {
					String keyStr = getRbdDecodingKey(airline, p_airportDepartCode, p_airportArrivalCode, classOfService,
							p_flightNumber == null ? null : p_flightNumber.intValue() + "", p_departureDate);
					cabinCode = (String) getRbdDecodingCache().get(keyStr);

					if (cabinCode == null) {
						// If missing, retrieve additional data from DB:
						if (!airlineCodeAndRbdAreIndexed(cabinDefinition)) {
							// add indexes to watch in allAirlineData:
							int beginIndex = getAirlineData().size();
							List additionalLIst = getSingleAirlineCabinDefinitionFromDB(airline, p_airportDepartCode,
									p_airportArrivalCode, cabinDefinition.getClassOfServiceAt(0));
							// The rows are appended before indexing so that ranges computed from
							// beginIndex, the size before the append, point at them inside the
							// full list. The keys made here combine airline and class of service.
							getAirlineData().addAll(additionalLIst);
							Map additionalAirlineIndexing = createAirlineIndexing(additionalLIst, beginIndex, true);
							getAirlineIndexing().putAll(additionalAirlineIndexing);
						}

						cabinCode = getCabinFromClassOfService(airline, classOfService, p_airportDepartCode,
								p_airportArrivalCode, p_flightNumber, p_departureDate);
						// The cache receives the carrier's own result before the '1A' fallback, so
						// a cached value is never a default-airline cabin. A stored null reads
						// back like a miss, so an unresolved class is looked up again on the next
						// call.
						getRbdDecodingCache().put(keyStr, cabinCode);

						// With useDefaultAirline false, an unresolved class stays null and is not
						// logged.
						if (cabinCode == null && useDefaultAirline) {
							cabinCode = getCabinFromClassOfService("1A", classOfService, p_airportDepartCode,
									p_airportArrivalCode, p_flightNumber, p_departureDate);
							// if no cabin is found for markettingCarrier; revert to default corresponding Airline ='1A'
						}

						if (cabinCode == null && useDefaultAirline) {
							logUnresolvedCabinDefinition(this, airline, classOfService, p_airportDepartCode,
									p_airportArrivalCode, p_departureDate, p_flightNumber, p_equipmentType, p_fareType);
						}
					}

					// This stores null when neither the airline nor '1A' has a matching row.
					cabinDefinition.setClassOfServiceCabinCode(classOfService, cabinCode);
				}
			}
		} catch (SQLException sqlException) {
			s_logger.error("AirlineCabinDefinitionService SQL Exception while trying to resolve TP_AirlineCabinDefinition cabin defintion"
					+ cabinDefinition + ")", sqlException);
			// The SQLException becomes the unchecked MissingResourceException, so callers do not
			// declare it.
			throw new MissingResourceException("AirlineCabinDefinitionService",
					AirlineCabinDefinitionService.class.getName(), cabinDefinition.toString());
		}
	}

	/**
	 * Get all awaiting information to build the lists <i>allAirlineData</i> and <i>allAirlineIndexing</i> used from
	 * resolve method cabinDefinition.
	 */
	public void initializePreloadedAirlinesData(Set airlinesCodeSet, boolean isEnhancedAIRIMPrequired) {
		s_logger.info("AirlineCabinDefinitionService.initializePreloadedAirlinesData()");
		if (airlinesCodeSet != null) {
			List resultList = null;

			try {
				resultList = getListAirlineCabinDefinitionFromDB(airlinesCodeSet.iterator());
			} catch (SQLException sqlException) {
				s_logger.error(
						"AirlineCabinDefinitionService SQL Exception while trying to initialize the preloaded airlines data",
						sqlException);
				throw new MissingResourceException("AirlineCabinDefinitionService",
						AirlineCabinDefinitionService.class.getName(), airlinesCodeSet.toString());
			}

			if (resultList != null) {
				setAirlineData(resultList);
			}
		}

		// A null result keeps the previous rows, but the index is still rebuilt from all rows at
		// offset 0, also when airlinesCodeSet is null.
		boolean useClassOfServiceInKey = true;
		setAirlineIndexing(createAirlineIndexing(getAirlineData(), 0, useClassOfServiceInKey));

		if (!useClassOfServiceInKey) {
			if (!getAirlineIndexing().containsKey("1A")) {
				s_logger.error("Result from TP_AirlineCabinDefinition has no data for default airline code '1A'");
			}
		}
	}

	/**
	 * Used when you want to update the currennt datas.
	 * 
	 * @see #initializePreloadedAirlinesData(Set, boolean)
	 */
	public void updatePreloadedAirlinesData(Set airlinesCodeSet, boolean isEnhancedAIRIMPrequired) {
		s_logger.info("updateAirlineList(...)");
		if (airlinesCodeSet != null) {
			// add indexes to watch in allAirlineData:
			int beginIndex = getAirlineData().size();
			List resultList = null;

			try {
				resultList = getListAirlineCabinDefinitionFromDB(airlinesCodeSet.iterator());
			} catch (SQLException sqlException) {
				s_logger.error(
						"AirlineCabinDefinitionService SQL Exception while trying to update the preloaded airlines cabin definition data",
						sqlException);
				throw new MissingResourceException("AirlineCabinDefinitionService",
						AirlineCabinDefinitionService.class.getName(), airlinesCodeSet.toString());
			}

			// beginIndex is the size before this append, so the new ranges start right after the
			// old rows. putAll replaces entries with the same key; the older rows stay in the list
			// but are no longer reached through that key.
			getAirlineData().addAll(resultList);
			Map additionalAirlineIndexing = createAirlineIndexing(resultList, beginIndex, true);
			getAirlineIndexing().putAll(additionalAirlineIndexing);
		}
	}

	/**
	 * Verifies if the airlineCode and the indexes for RBD generated by <b>cabindefinition</b> have been indexed.
	 * 
	 * @param p_cabinDefinition
	 * @return true if the airlineCode and the indexes for RBD generated by <i>cabindefinition</i> have been indexed
	 */
	protected boolean airlineCodeAndRbdAreIndexed(CabinDefinition p_cabinDefinition) {
		if (p_cabinDefinition == null) {
			return false;
		}

		// The key is the airline followed by the first class of service held by p_cabinDefinition.
		return getAirlineIndexing().keySet().contains(
				p_cabinDefinition.getAirlineCode() + p_cabinDefinition.getClassOfServiceAt(0));
	}

	/**
	 * Verifies if the airlineCode has been indexed.
	 * 
	 * @param airlineCode
	 * @return true if the airlineCode has been indexed
	 */
	protected boolean airlineCodeIsIndexed(String airlineCode) {
		return getAirlineIndexing().containsKey(airlineCode);
	}

	/**
	 * The key is the plain concatenation of airline, both airports, class of service, flight
	 * number and the date's toString, with no separators. A null flight number adds the text
	 * "null". Example: XX, AAA, BBB, Y, 12 give "XXAAABBBY12", followed by the date when there is
	 * one.
	 */
	private String getRbdDecodingKey(String p_airlineStr, String p_departPointStr, String p_arrivalPointStr,
			String p_rbdClassStr, String p_flightNumber, Date p_departureDate) {
		StringBuffer keyStrBuff = new StringBuffer();

		keyStrBuff.append(p_airlineStr);
		keyStrBuff.append(p_departPointStr);
		keyStrBuff.append(p_arrivalPointStr);
		keyStrBuff.append(p_rbdClassStr);
		keyStrBuff.append(p_flightNumber);

		if (p_departureDate != null) {
			keyStrBuff.append(p_departureDate);
		}

		return keyStrBuff.toString();
	}

	/**
	 * Retrieve from the allAirlineData the best rule for the couple <i>p_airlineCode</i> + <i>p_classOfservice</i>
	 * matching <i>p_departureAirportCode</i> + <i>p_arrivalAirport</i> + <i>p_departureDate</i> +
	 * <i>p_flightNumber</i><br>
	 * A missing parameter is accepted and the seach concerns only the following parameters. Rules defined for the exact
	 * flight number are preferred; among the candidates the rule with the highest weight is selected.
	 * 
	 * @param p_airlineCode
	 * @param p_classOfservice
	 * @param p_departureAirportCode
	 * @param p_arrivalAirport
	 * @param p_flightNumber
	 * @param p_departureDate
	 * @return the decoded cabin code, based on null if no rule matches
	 */
	protected String getCabinFromClassOfService(String p_airlineCode, String p_classOfservice,
			String p_departureAirportCode, String p_arrivalAirport, Integer p_flightNumber, Date p_departureDate) {
		String cabinCodeResult = null;
		List airlineindex = (ArrayList) getAirlineIndexing().get(
				p_airlineCode + p_classOfservice);
		List airlineRulesList = new ArrayList();
		List airlineBestRulesList = new ArrayList();
		int airlineBegin = 0;
		int airlineEnd = 0;

		if (airlineindex != null) {
			// Position 0 holds the first row and position 1 the last, both inclusive, hence the
			// loop bound airlineEnd + 1.
			airlineBegin = (Integer) airlineindex.get(0);
			airlineEnd = (Integer) airlineindex.get(1);

			// Get departure data
			int departureYear;
			int departureDayOfWeek;

			// Without a date, year and weekday become -1. A weekday of -1 turns off the frequency
			// filter below, and isCompatibleDate receives -1 as the year.
			if (p_departureDate == null) {
				departureYear = -1;
				departureDayOfWeek = -1;
			} else {
				m_calendar.setTime(p_departureDate);
				departureYear = m_calendar.get(Calendar.YEAR);
				departureDayOfWeek = getDayOfWeek(p_departureDate);
			}

			// Loop on all the airimpRow to find the best tuple
			List listElement;

			for (int airimpRow = airlineBegin; airimpRow < (airlineEnd + 1); airimpRow++) {
				// Row positions as read here: 1 cabin code, 2 class of service, 3 and 4 locations,
				// 5 frequency, 6 and 7 validity dates, 8 and 9 flight range, 10 weight.
				listElement = (ArrayList) getAirlineData().get(airimpRow);
				if (listElement != null) {
					// Get weight data
					Integer weight = Integer.parseInt((String) listElement.get(10));

					if (null != weight) {
						// Filter by airports
						String location1 = (String) listElement.get(3);
						String location2 = (String) listElement.get(4);

						if (isCompatibleLocations(p_departureAirportCode, p_arrivalAirport, location1, location2)) {
							// Filter by validity dates
							String validityStartDate = (String) listElement.get(6);
							String validityEndDate = (String) listElement.get(7);

							if (isCompatibleDate(p_departureDate, departureYear, validityStartDate, validityEndDate)) {
								// Filter by frequency
								String frequency = (String) listElement.get(5);
								// A row with a null frequency is never a candidate. The match is
								// by substring: the frequency must contain the weekday digit, so
								// "1357" accepts 3 but not 2.
								if (frequency != null) {
									if ((departureDayOfWeek >= 0) && (frequency.indexOf(departureDayOfWeek + "") < 0)) {
										// No possible application of rule on this departure day.
										continue;
									}

									// Filter by the flight range
									String flightRangeStart = (String) listElement.get(8);
									String flightRangeEnd = (String) listElement.get(9);
									Integer flightRange1 = null;
									Integer flightRange2 = null;

									// The range is applied only when both ends are non-empty;
									// otherwise the row fits any flight number. Non-numeric ends
									// throw NumberFormatException.
									if ((flightRangeStart != null) && (flightRangeStart.length() > 0)
											&& (flightRangeEnd != null) && (flightRangeEnd.length() > 0)) {
										flightRange1 = Integer.valueOf(flightRangeStart);
										flightRange2 = Integer.valueOf(flightRangeEnd);

										if (!isCompatibleFlightRange(p_flightNumber, flightRange1, flightRange2)) {
											continue;
										}
									}

									// A range covering exactly the requested flight, such as
									// 120-120 for flight 120, makes a best rule; 100-199 stays
									// generic. Without a flight number every row is generic.
									if ((p_flightNumber != null) && (flightRange1 != null) && (flightRange2 != null)) {
										if ((p_flightNumber.intValue() == flightRange1.intValue())
												&& (p_flightNumber.intValue() == flightRange2.intValue())) {
											// Add high level priority only if a rule is defined for a specific flight
											airlineBestRulesList.add(listElement);
										} else {
											airlineRulesList.add(listElement);
										}
									} else {
										airlineRulesList.add(listElement);
									}
								}
							}
						}
					}
				}
			}
		}

		// Rules for the exact flight number take precedence over the generic ones
		if (!airlineBestRulesList.isEmpty()) {
			airlineRulesList = airlineBestRulesList;
		}

		// Select the best listElement
		if ((airlineRulesList != null) && (!airlineRulesList.isEmpty())) {
			airlineRulesList = selectTheBestRule(airlineRulesList, p_departureAirportCode, p_arrivalAirport);

			// Position 1 of the chosen row is its cabin code, which is decoded before it is
			// returned.
			cabinCodeResult = (String) airlineRulesList.get(1);
		}

		return AirlineCabinDefinitionServiceCacheRuleManagement.getDecodeCabinCode(cabinCodeResult);
	}

	/**
	 * Picks one row by its weight at position 10. Any row with both range columns non-null takes
	 * the selection when reached but does not raise masterWeight, so a later row with a higher
	 * weight can still replace it. Example: weights 5 (no range) then 3 (with range) select the
	 * second row; 5, 3 (range), 7 select the third. On equal weights the earlier row is kept. Null
	 * or empty input gives null.
	 */
	private List selectTheBestRule(List p_listOfRules, String p_airportCode1, String p_airportCode2) {
		if ((p_listOfRules == null) || (p_listOfRules.isEmpty())) {
			return null;
		}

		int masterWeight = 0;
		int masterIndex = 0;

		for (int i = 0; i < p_listOfRules.size(); i++) {
			List listElement = (ArrayList) p_listOfRules.get(i);

			if (listElement != null) {
				int currentWeight = Integer.parseInt((String) listElement.get(10));
				boolean hasDefinedRange = (((String) listElement.get(8) != null) && ((String) listElement.get(9) != null));

				// A rule with a flight range is selected unless a rule with a higher weight follows
				if (hasDefinedRange) {
					masterIndex = i;
				}

				if (currentWeight > masterWeight) {

					masterWeight = currentWeight;

					masterIndex = i;
				}
			}
		}

		return (ArrayList) p_listOfRules.get(masterIndex);

	}

	/**
	 * Retrieve all data for the cabindefinition's airlineCode from the allAirlineIndexing using all (optional)
	 * parameters: <i>p_airportDepartCode</i>, <i>p_airportArrivalCode</i>, <i>p_flightNumber</i>,
	 * <i>p_departureDate</i>. Based on this data we obtain a list of listElements inside allAirlineData.
	 * <p>
	 * Look in the list of listelements for each tuple with a class of service different from the previous one and add
	 * it to <i>cabinDefinition</i>. Note that if duplicated couples is found an internal trace is performed
	 * </p>
	 * 
	 * @param p_cabinDefinition
	 *            <b>The following fields must be populated: <i>cabinDefinition.getAirlineCode</i></b>
	 * @param p_useDefaultAirline
	 *            boolean that defines whether or not the search for the cabin defintion related to the airline
	 *            '<b>1A</b>' is permitted
	 * @throws SQLException
	 *             if the database access fails
	 */
	protected void getAllAirlineClassOfServiceCabinMappings(CabinDefinition p_cabinDefinition,
			String p_airportDepartCode, String p_airportArrivalCode, Integer p_flightNumber, Date p_departureDate,
			boolean p_useDefaultAirline) throws SQLException {
		String airlineCode = p_cabinDefinition.getAirlineCode();

		// The airline-only key is separate from the airline-plus-class keys, so rows already
		// loaded per class do not count and the airline's full set is fetched.
		if (!airlineCodeIsIndexed(airlineCode)) {
			// add indexes to watch in allAirlineData:
			int beginIndex = getAirlineData().size();
			// An empty class of service leaves the query unfiltered on class.
			List additionalList = getSingleAirlineCabinDefinitionFromDB(airlineCode, p_airportDepartCode,
					p_airportArrivalCode, "");
			getAirlineData().addAll(additionalList);
			Map additionalAirlineIndexing = createAirlineIndexing(additionalList, beginIndex, false);
			getAirlineIndexing().putAll(additionalAirlineIndexing);
		}

		// Search all similar class of service
		int airlineBegin = -1;
		int airlineEnd = -1;
		List airlineindex = (ArrayList) getAirlineIndexing().get(
				p_cabinDefinition.getAirlineCode());

		if (airlineindex != null) {
			airlineBegin = (Integer) airlineindex.get(0);
			airlineEnd = (Integer) airlineindex.get(1);
			this.getPrivateAllAirlineClassOfServiceCabinMappings(p_cabinDefinition, p_airportDepartCode,
					p_airportArrivalCode, p_flightNumber, p_departureDate, p_cabinDefinition.getAirlineCode(),
					getAirlineData(), airlineBegin, airlineEnd);

		}

		// This runs after the airline's own rows. Because existing cabin codes are never
		// overwritten, '1A' only fills the classes still missing.
		if (p_useDefaultAirline) {
			getDefaultAirlineClassOfServiceCabinMappings(p_cabinDefinition, p_airportDepartCode, p_airportArrivalCode,
					p_flightNumber, p_departureDate);
		}
	}

	/**
	 * Retrieve all data from allAirlineData for the airline '<b>1A</b>' and its indexing in order to get the default
	 * cabin mapping.<br>
	 * A class of service is added only if it has no cabin code yet in <i>p_cabinDefinition</i>.
	 * 
	 * @param p_cabinDefinition
	 *            the cabin definition to complete
	 * @throws SQLException
	 *             if the database access fails
	 */
	protected void getDefaultAirlineClassOfServiceCabinMappings(CabinDefinition p_cabinDefinition,
			String p_airportDepartCode, String p_airportArrivalCode, Integer p_flightNumber, Date p_departureDate)
			throws SQLException {
		int airlineBegin = -1;
		int airlineEnd = -1;
		// Only an airline-only '1A' entry is used and nothing here loads it, so without that entry
		// no default mapping is added.
		List airlineindex = (ArrayList) getAirlineIndexing().get("1A");

		if (airlineindex != null) {
			airlineBegin = (Integer) airlineindex.get(0);
			airlineEnd = (Integer) airlineindex.get(1);
			getPrivateAllAirlineClassOfServiceCabinMappings(p_cabinDefinition, p_airportDepartCode,
					p_airportArrivalCode, p_flightNumber, p_departureDate, "1A", getAirlineData(), airlineBegin,
					airlineEnd);
		}
	}

	/**
	 * Retrieve the data for the rows <i>beginIndex</i> to <i>endIndex</i> of allAirlineData. Look if not exist the tuple
	 * (classOfService + cabinCode) and add it to <i>cabinDefinition</i>.
	 * 
	 * @param p_cabinDefinition
	 *            <b>The following fields must be populated: cabinDefinition.getAirlineCode</b>
	 * @param p_airline
	 *            the airline whose rows are parsed
	 * @param p_list
	 *            is the list to parse
	 * @throws SQLException
	 *             if the database access fails
	 */
	private void getPrivateAllAirlineClassOfServiceCabinMappings(CabinDefinition p_cabinDefinition,
			String p_airportDepartCode, String p_airportArrivalCode, Integer p_flightNumber, Date p_departureDate,
			String p_airline, List p_list, int beginIndex, int endIndex) throws SQLException {
		// The previous values change only when a class is added. Among consecutive rows of one
		// class only the first counts; the later ones are skipped, and logged when they repeat the
		// same cabin.
		String previousClassOfService = ""; // if 2 consecutive rows have the same class of service, only the first
		// is set
		String previousCabin = "";

		// Get departure data
		int departureDayOfWeek = 0;

		if (p_departureDate != null) {
			m_calendar.setTime(p_departureDate);
			departureDayOfWeek = getDayOfWeek(p_departureDate);
		}

		int departureYear = m_calendar.get(Calendar.YEAR);

		// Loop on all the airimpRow to find the best tuple
		List listElement;
		String classOfService;
		String cabin;

		for (int airlineRow = beginIndex; airlineRow < (endIndex + 1); airlineRow++) {
			listElement = (ArrayList) getAirlineData().get(airlineRow);

			if (listElement != null) {
				// Filter by airports
				String location1 = (String) listElement.get(3);
				String location2 = (String) listElement.get(4);

				if (isCompatibleLocations(p_airportDepartCode, p_airportArrivalCode, location1, location2)) {
					// Filter by validity dates
					String validityStartDate = (String) listElement.get(6);
					String validityEndDate = (String) listElement.get(7);

					if (isCompatibleDate(p_departureDate, departureYear, validityStartDate, validityEndDate)) {
						// Filter by frequency
						String frequency = (String) listElement.get(5);

						if (frequency != null) {
							// Here the weekday filter depends on the date being present; with no
							// date, departureDayOfWeek stays 0 and is not consulted.
							if ((p_departureDate != null) && (frequency.indexOf(departureDayOfWeek + "") < 0)) {
								// No possible application of rule on this departure day.
								continue;
							}

							// Filter by the flight range
							String flightRangeStart = (String) listElement.get(8);
							String flightRangeEnd = (String) listElement.get(9);

							if ((flightRangeStart != null) && (flightRangeStart.length() > 0) && (flightRangeEnd != null)
									&& (flightRangeEnd.length() > 0)) {
								Integer flightRange1 = Integer.valueOf(flightRangeStart);
								Integer flightRange2 = Integer.valueOf(flightRangeEnd);

								if (!isCompatibleFlightRange(p_flightNumber, flightRange1, flightRange2)) {
									continue;
								}
							}

							classOfService = (String) listElement.get(2);
							cabin = AirlineCabinDefinitionServiceCacheRuleManagement
									.getDecodeCabinCode((String) listElement.get(1));

							if ((previousClassOfService == null) || previousClassOfService.equalsIgnoreCase(classOfService)) {
								if ((previousClassOfService != null) && (previousCabin != null)
										&& previousCabin.equalsIgnoreCase(cabin)) {
									String rule = location1 + " - " + location2 + " - " + validityStartDate + " - "
											+ validityEndDate + " - " + flightRangeStart + " - " + flightRangeEnd;
									s_logger.info("RULE IGNORED: DUPLICATED COUPLE (cabinCode='" + cabin + "',RBD='"
											+ classOfService + "') for the airline = '"
											+ p_cabinDefinition.getAirlineCode() + "' inside the rule [" + rule + "]");
								}
							} else {
								// A class already mapped, by this airline or by an earlier pass,
								// keeps its cabin code.
								if (p_cabinDefinition.getClassOfServiceCabinCode(classOfService) == null) {
									previousClassOfService = classOfService;
									previousCabin = cabin;
									p_cabinDefinition.addClassOfService(classOfService);
									p_cabinDefinition.setClassOfServiceCabinCode(classOfService, cabin);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Retrieve all data from the DB for the airlinecode and classofservice indicated. If <i>p_classOfService</i> is
	 * empty, the data are not filtered on the class of service.
	 * 
	 * @throws SQLException
	 *             if a query cannot be performed
	 * @return a list of listElement
	 */
	List getSingleAirlineCabinDefinitionFromDB(String p_airlineCode, String p_departureAirportCode,
			String p_arrivalAirportCode, String p_classOfService) throws SQLException {
		String[] args = null;

		// An empty class selects the three-argument call; null still passes four arguments, with
		// null as the class.
		if ((p_classOfService != null) && "".equals(p_classOfService)) {
			args = new String[] { p_airlineCode, p_departureAirportCode, p_arrivalAirportCode };
		} else {
			args = new String[] { p_airlineCode, p_departureAirportCode, p_arrivalAirportCode, p_classOfService };
		}

		Result result = FareDatabaseHandler.callProcedure(Parameters.GET_AIRLINE_CABIN_DEFINITION, args);

		return buildListAirlineCabinDefinitionFromSPResult(result);
	}

	/**
	 * Invokes the SP in order to retrieve all database data for all airline in <i>p_airlinesCodeIter</i> but with a
	 * maximum number of row for airline. <br>
	 * Returns a list of listElements.
	 * 
	 * @param p_airlinesCodeIter
	 * @return a list of listElement
	 * @throws SQLException
	 *             if a query cannot be performed
	 */
	List getListAirlineCabinDefinitionFromDB(Iterator p_airlinesCodeIter) throws SQLException {
		String airlineCommaSeparatedList = getSharpSeparatedParamList(p_airlinesCodeIter);
		// This caps the rows per airline and is passed to the procedure as text.
		String maxNumRowByAirline = "100";// TODO should be a parameter
		String[] args = { airlineCommaSeparatedList, maxNumRowByAirline };
		Result result = FareDatabaseHandler.callProcedure(Parameters.GET_LIST_AIRLINE_CABIN_DEFINITION, args);

		return buildListAirlineCabinDefinitionFromSPResult(result);
	}

	/**
	 * Build from the result of SP for each row an element. An element built on a list of information got from each
	 * column of each row. Any element is added to a list
	 * 
	 * @param spResult
	 * @return collection of elements
	 */
	private List buildListAirlineCabinDefinitionFromSPResult(Result spResult) throws SQLException {
		List listCabinDefinition = new ArrayList();

		if (spResult != null) {
			while (spResult.next()) {
				List element = new ArrayList();

				// Columns are 1-based, so column n lands at list position n-1; this is what gives
				// the positions read elsewhere.
				for (int i = 1; i < spResult.getColumnCount() + 1; i++) {
					// the 'i' indicate the column number in the result
					String columnValue = spResult.getString(i);
					element.add(columnValue);
				}

				listCabinDefinition.add(element);
			}
		}

		return listCabinDefinition;
	}

	/**
	 * Generate the index map <code>airlinesIndexes</code> containing for each airline the indexes of first and last row
	 * inside allAirlineData. The indexes are stored in a list like {first,last} and the key is a tokenizing for the
	 * airline.
	 * 
	 * @param airimpData
	 *            list where it is indexed
	 * @param beginIndex
	 *            <p>
	 *            if you want to generate all airlinedata list set 0
	 *            </p>
	 *            <p>
	 *            if you want to use the method to generate an additional list the beginIndex represents the
	 *            allAirlineData size and depends on the state of list allAirlineData
	 *            </p>
	 * @param useClassOfServiceInKey
	 *            indicates that the couples airline+classofservice must be used as key
	 * @return map of airline
	 */
	Map createAirlineIndexing(List airimpData, int beginIndex, boolean useClassOfServiceInKey) {
		// Maps each run of consecutive rows sharing a key to its first and last position in the
		// whole airline data, offset by beginIndex, both ends inclusive. Rows with the same key
		// must be adjacent, otherwise each run is passed separately to buildIndexes under the same
		// key. Example: beginIndex 4 and keys A, A, B give A to 4..5 and B to 6..6. The emptiness
		// test is on the full airline data, so callers append the new rows before indexing them.
		Map airlinesIndexes = new HashMap();

		if (!getAirlineData().isEmpty() && (airimpData.size() > 0)) {
			String currentAirline = (String) ((ArrayList) airimpData.get(0)).get(0);
			String currentClassOfService = (String) ((ArrayList) airimpData.get(0)).get(2);
			String currentKey = buildAirlineIndexingKey(useClassOfServiceInKey, currentAirline, currentClassOfService);
			int currentFirstRow = beginIndex;

			for (int i = 0; i < airimpData.size(); i++) {
				String newAirline = (String) ((ArrayList) airimpData.get(i)).get(0);
				String newClassOfService = (String) ((ArrayList) airimpData.get(i)).get(2);
				String newKey = buildAirlineIndexingKey(useClassOfServiceInKey, newAirline, newClassOfService);

				if (!newKey.equalsIgnoreCase(currentKey)) {
					int firstRowIndex = currentFirstRow;
					int lastRowIndex = beginIndex + i - 1;
					buildIndexes(airlinesIndexes, currentKey, firstRowIndex, lastRowIndex);
					currentFirstRow = beginIndex + i;
					currentAirline = newAirline;
					currentClassOfService = newClassOfService;
					currentKey = buildAirlineIndexingKey(useClassOfServiceInKey, currentAirline, currentClassOfService);
				}
			}

			// add last indexes:
			String key = buildAirlineIndexingKey(useClassOfServiceInKey, currentAirline, currentClassOfService);
			buildIndexes(airlinesIndexes, key, currentFirstRow, beginIndex + airimpData.size() - 1);
		}

		return airlinesIndexes;
	}

	/**
	 * Calculate the key for the current indexing on basis of the current airline and classOfService.
	 * 
	 * @param useClassOfServiceInKey
	 * @param currentAirline
	 * @param currentClassOfService
	 * @return the indexing key
	 */
	private String buildAirlineIndexingKey(boolean useClassOfServiceInKey, String currentAirline,
			String currentClassOfService) {
		// Only the airline part is trimmed; a null airline throws NullPointerException.
		String key = currentAirline.trim();

		if (useClassOfServiceInKey) {
			key = key + currentClassOfService;
		}

		return key;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.common.cabindefinition.impl.AbstractCabinDefinitionService#getServiceName()
	 */
	protected String getServiceName() {
		return "Airline";
	}
}
