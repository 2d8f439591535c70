package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExcludedRoute {

	// Indexes in the decoded location arrays
	public static final int AIRPORT_CODE_INDEX = 0;
	public static final int AIRPORT_NAME_INDEX = 3;
	public static final int CITY_CODE_INDEX = 1;
	public static final int CITY_NAME_INDEX = 4;
	public static final int STATE_CODE_INDEX = 6;
	public static final int STATE_NAME_INDEX = 7;
	public static final int COUNTRY_CODE_INDEX = 2;
	public static final int COUNTRY_NAME_INDEX = 5;
	public static final int B_AIRPORT_CODE_INDEX = 0;
	public static final int B_CITY_CODE_INDEX = 1;
	public static final int B_COUNTRY_CODE_INDEX = 2;
	public static final int E_AIRPORT_CODE_INDEX = 3;
	public static final int E_CITY_CODE_INDEX = 4;
	public static final int E_COUNTRY_CODE_INDEX = 5;
	public static final int MIN_DATE_INDEX = 0;
	public static final int MAX_DATE_INDEX = 1;
	// Value returned in case rule matching process fails
	public static final int ERROR_MATCH = -1;
	// Value returned in case no matching detected
	public static final int NO_MATCH = 0;
	// has an airport specified
	public static final int AIRPORT_MATCH = 1;
	// has a city (no airport)
	public static final int CITY_MATCH = 2;
	// has a country (no city, no airport)
	public static final int COUNTRY_MATCH = 3;
	// all three values are null means any
	public static final int ANY_MATCH = 4;
	// Value returned in case of position matching between an excluded route and
	// a segment route
	public static final int MATCH = 1;
	public static final String ANY = "ANY";
	// The rule id
	private int ruleID = -1;
	// The rule office Id
	private String officeID = null;
	// The departure airport code
	private String departureAirport = null;
	// The departure city code
	private String departureCity = null;
	// The departure country code
	private String departureCountry = null;
	// The arrival airport code
	private String arrivalAirport = null;
	// The arrival city code
	private String arrivalCity = null;
	// The arrival country code
	private String arrivalCountry = null;
	// The excluded route match start date
	private Date exclusionStart = null;
	// The excluded route match end date
	private Date exclusionEnd = null;
	// The excluded route match weight
	private int weight = 0;
	// Date format for using exclusion start and end dates
	private SimpleDateFormat simpleDateFormat = null;

	/**
	 * Class constructor for the excluded route rule
	 * 
	 * @param id
	 *            the ruleID
	 * @param officeID
	 *            the office ID
	 * @param departureAirport
	 *            the departure airport code
	 * @param departureCity
	 *            the departure city code
	 * @param departureCountry
	 *            the departure country code
	 * @param arrivalAirport
	 *            the arrival airport code
	 * @param arrivalCity
	 *            the arrival city code
	 * @param arrivalCountry
	 *            the arrival country code
	 * @param exclusionStartDate
	 *            the excluded route match start date
	 * @param exclusionEndDate
	 *            the excluded route match end date
	 * @param weight
	 *            the excluded route match weight
	 */
	public ExcludedRoute(int id, String officeID, String departureAirport,
			String departureCity, String departureCountry,
			String arrivalAirport, String arrivalCity, String arrivalCountry,
			Date exclusionStartDate, Date exclusionEndDate, int weight) {
		ruleID = id;
		this.officeID = officeID;
		// An empty string is stored as null, so an empty column means "any" at that level, the
		// same as a missing one. officeID is not normalised this way.
		if (departureAirport != null && !departureAirport.equals("")) {
			this.departureAirport = departureAirport;
		}
		if (departureCity != null && !departureCity.equals("")) {
			this.departureCity = departureCity;
		}
		if (departureCountry != null && !departureCountry.equals("")) {
			this.departureCountry = departureCountry;
		}
		if (arrivalAirport != null && !arrivalAirport.equals("")) {
			this.arrivalAirport = arrivalAirport;
		}
		if (arrivalCity != null && !arrivalCity.equals("")) {
			this.arrivalCity = arrivalCity;
		}
		if (arrivalCountry != null && !arrivalCountry.equals("")) {
			this.arrivalCountry = arrivalCountry;
		}
		exclusionStart = exclusionStartDate;
		exclusionEnd = exclusionEndDate;
		this.weight = weight;
		// The yyyyMMdd pattern is used only by toString. The lookup log formats dates with its own
		// yyyy-MM-dd pattern.
		simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
	}

	/**
	 * Returns the ruleID
	 * 
	 * @return the ruleID, -1 in case of an error
	 */
	public int getRuleID() {
		// Any negative stored value is reported as -1.
		if (ruleID < 0) {
			return -1;
		}
		return ruleID;
	}

	/**
	 * Returns the OfficeID
	 * 
	 * @return the OfficeID, null if not set
	 */
	public String getOfficeID() {
		return officeID;
	}

	/**
	 * Returns the departure airport code
	 * 
	 * @return the departure airport code, null if not set
	 */
	public String getDepartureAirport() {
		return departureAirport;
	}

	/**
	 * Returns the departure city code
	 * 
	 * @return the departure city code, null if not set
	 */
	public String getDepartureCity() {
		return departureCity;
	}

	/**
	 * Returns the departure country code
	 * 
	 * @return the departure country code, null if not set
	 */
	public String getDepartureCountry() {
		return departureCountry;
	}

	/**
	 * Returns the arrival airport code
	 * 
	 * @return the arrival airport code, null if not set
	 */
	public String getArrivalAirport() {
		return arrivalAirport;
	}

	/**
	 * Returns the arrival city code
	 * 
	 * @return the arrival city code, null if not set
	 */
	public String getArrivalCity() {
		return arrivalCity;
	}

	/**
	 * Returns the arrival country code
	 * 
	 * @return the arrival country code, null if not set
	 */
	public String getArrivalCountry() {
		return arrivalCountry;
	}

	/**
	 * Returns the exclusion start date
	 * 
	 * @return the exclusion start date, null if not set
	 */
	public Date getExclusionStartDate() {
		return exclusionStart;
	}

	/**
	 * Returns the exclusion end date
	 * 
	 * @return the exclusion end date, null if not set
	 */
	public Date getExclusionEndDate() {
		return exclusionEnd;
	}

	/**
	 * Returns the exclusion weight
	 * 
	 * @return the exclusion rule weight, -1 in case of an error
	 */
	public int getRuleWeight() {
		// Any negative stored weight is reported as -1.
		if (weight < 0) {
			return -1;
		}
		return weight;
	}

	/**
	 * Checks if an excluded route can match a segment in the context of a
	 * pricing record
	 * 
	 * @param bDates
	 *            the departure dates of the PR
	 * @param departureCode
	 *            the departure location code, if the first value is not null
	 *            then this is the airport code, if not, check the second value
	 *            (the city code), if still null check the third one (the
	 *            country code)
	 * @param arrivalCode
	 *            the arrival location code, if the first value is not null
	 *            then this is the airport code, if not, check the second value
	 *            (the city code), if still null check the third one (the
	 *            country code)
	 * @param officeID
	 *            the office ID to compare to the office ID of the rule
	 * @return true if the excluded route applies, false if not
	 * @exception FareSystemException
	 *                thrown if the excluded route rule has both departure ANY
	 *                and arrival ANY values, or if the office ID is null
	 */
	public boolean canMatch(Date[] bDates, String[] departureCode,
			String[] arrivalCode, String officeID) throws FareSystemException {
		boolean result = false;
		if (officeID == null) {
			throw new FareSystemException(
					"The office ID to compare to he office ID rule is null.");
		}
		// A rule with no office ID applies to every office. Otherwise the office IDs must match
		// exactly, including case.
		if (this.officeID == null || this.officeID.equals(officeID)) {
			if (bDates == null) {
				return result;
			} else {
				if (checkDate(bDates)) {
					int departureCheckResult1 = checkDeparture(departureCode);
					int arrivalCheckResult1 = checkArrival(arrivalCode);
					int departureCheckResult2 = checkDeparture(arrivalCode);
					int arrivalCheckResult2 = checkArrival(departureCode);
					// The rule applies in either direction, so the segment is also tested with its
					// departure and arrival swapped. A check result of -1 (no codes given) or 0
					// never reaches MATCH, so it can never make the rule apply.
					if (departureCheckResult1 == ANY_MATCH
							&& arrivalCheckResult1 == ANY_MATCH
							|| departureCheckResult2 == ANY_MATCH
							&& arrivalCheckResult2 == ANY_MATCH) {
						// Excluded routes: ANY ANY not allowed
						FunctionalLogger
								.log(
										this,
										21,
										"ExcludedRouteCheck",
										-1,
										"The case departure=ANY and arrival=ANY is forbiden, the rule with ID='"
												+ ruleID + "' is invalid.");
						throw new FareSystemException(
								"The case departure=ANY and arrival=ANY is forbiden, the rule ID='"
										+ ruleID + "' is invalid.");
					} else if (departureCheckResult1 >= MATCH
							&& arrivalCheckResult1 >= MATCH) {
						result = true;
					} else if (departureCheckResult2 >= MATCH
							&& arrivalCheckResult2 >= MATCH) {
						result = true;
					} else if (departureCheckResult1 == ANY_MATCH
							&& arrivalCheckResult1 >= MATCH) {
						result = true;
					} else if (departureCheckResult1 >= MATCH
							&& arrivalCheckResult1 == ANY_MATCH) {
						result = true;
					} else if (departureCheckResult2 == ANY_MATCH
							&& arrivalCheckResult2 >= MATCH) {
						result = true;
					} else if (departureCheckResult2 >= MATCH
							&& arrivalCheckResult2 == ANY_MATCH) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Checks if the pricing record's dates are within the excluded route match
	 * dates
	 * 
	 * @param bDates
	 *            the min/max dates of the pricing record
	 * @return true if a match is found, false if not
	 */
	private boolean checkDate(Date[] bDates) {
		boolean result = true;
		// Tests whether the record's [min, max] range overlaps the exclusion window, with both
		// ends inclusive. An absent bound leaves that side open. Example: for a window from day 10
		// to day 20, a record spanning days 5 to 12 overlaps and gives true, while one spanning
		// days 21 to 25 gives false. When either bound is set, bDates needs non-null entries at
		// both indexes.
		if (exclusionStart != null && exclusionEnd != null
				&& (bDates[MAX_DATE_INDEX].before(exclusionStart) || bDates[MIN_DATE_INDEX]
						.after(exclusionEnd))) {
			result = false;
		} else if (exclusionStart == null && exclusionEnd != null
				&& bDates[MIN_DATE_INDEX].after(exclusionEnd)) {
			result = false;
		} else if (exclusionEnd == null && exclusionStart != null
				&& bDates[MAX_DATE_INDEX].before(exclusionStart)) {
			result = false;
		} else if (exclusionStart == null && exclusionEnd == null) {
			result = true;
		}
		return result;
	}

	/**
	 * Checks if the pricing record's arrival location matches the excluded
	 * route match arrival location
	 * 
	 * @param arrivalCode
	 *            the arrival location of the price record
	 * @return one of the following values : 0 no match, 1 airport match, 2 city
	 *         match, 3 country match, 4 any location or -1 error match
	 */
	private int checkArrival(String[] arrivalCode) {
		return checkLocation(arrivalCode, arrivalAirport, arrivalCity,
				arrivalCountry);
	}

	/**
	 * Checks if the pricing record's departure location matches the excluded
	 * route match departure location
	 * 
	 * @param departureCode
	 *            the departure location of the price record
	 * @return one of the following values : 0 no match, 1 airport match, 2 city
	 *         match, 3 country match, 4 any location or -1 error match
	 */
	private int checkDeparture(String[] departureCode) {
		return checkLocation(departureCode, departureAirport, departureCity,
				departureCountry);
	}

	/**
	 * Checks if the pricing record matches the excluded route match rule
	 * location parameters
	 * 
	 * @param codes
	 *            the arrival/departure location of the fligth route
	 * @param airportCode
	 *            the airport location of the rule (departure/arrival)
	 * @param cityCode
	 *            the city location of the rule (departure/arrival)
	 * @param countryCode
	 *            the country location o the rule (departure/arrival)
	 * @return one of the following values (depending on the match level ) : 0 no
	 *         match,1 airport match, 2 city match, 3 country match, 4 any
	 *         location, -1 error match
	 */
	private static int checkLocation(String[] codes, String airportCode,
			String cityCode, String countryCode) {
		// A null code array gives ERROR_MATCH, which canMatch treats the same as no match.
		if (codes == null)
			return ERROR_MATCH;
		if (airportCode == null && cityCode == null && countryCode == null) {
			return ANY_MATCH;
		}
		// A rule side matches only when exactly one of its three levels is set and that level
		// equals the segment code, ignoring case. A rule side that sets both a city and a country
		// therefore returns NO_MATCH. A null entry in codes compares as unequal.
		if (countryCode != null
				&& countryCode
						.equalsIgnoreCase(codes[COUNTRY_CODE_INDEX])
				&& cityCode == null && airportCode == null) {
			return COUNTRY_MATCH;
		} else if (countryCode == null
				&& cityCode != null
				&& cityCode
						.equalsIgnoreCase(codes[CITY_CODE_INDEX])
				&& airportCode == null) {
			return CITY_MATCH;
		} else if (countryCode == null
				&& cityCode == null
				&& airportCode != null
				&& airportCode
						.equalsIgnoreCase(codes[AIRPORT_CODE_INDEX])) {
			return AIRPORT_MATCH;
		}
		return NO_MATCH;
	}

	/**
	 * Returns the excluded route with the greatest weight to apply to the price
	 * record
	 * 
	 * @param glResult
	 *            the result of the global list call (all excluded routes
	 *            concatenated )
	 * @param bDates
	 *            the min/max dates of the price record
	 * @param bLocationCode
	 *            the departure location code, if the first value is not null
	 *            then this is the airport code, if not, check the second value
	 *            (the city code), if still null check the third one (the
	 *            country code)
	 * @param eLocationCode
	 *            the arrival location code, if the first value is not null
	 *            then this is the airport code, if not, check the second value
	 *            (the city code), if still null check the third one (the
	 *            country code)
	 * @param officeID
	 *            the office Id of the pricing record
	 * @return the excluded route with the greatest weight to match the pricing
	 *         record
	 * @exception FareSystemException
	 *                thrown in case of a parsing exception (local to the method
	 *                call)
	 */
	public static ExcludedRoute isExcludedRouteInListGL(DataList glResult,
			Date[] bDates, String[] bLocationCode, String[] eLocationCode,
			String officeID) throws FareSystemException {
		ExcludedRoute result = null;
		if (glResult == null) {
			Logger logger = LoggerFactory.getLogger(ExcludedRoute.class);
			logger.debug("No global list (excluded route) sent back from context.");
			return result;
		}
		DataList dlRow;
		int ruleID;
		String ruleOfficeID;
		String depAirport;
		String arrAirport;
		String arrCity;
		String arrCountry;
		String depCity;
		String depCountry;
		Date exclusionStartDate;
		Date exclusionEndDate;
		int weight;
		ExcludedRoute currentExcludedRoute;
		// All rows are scanned, so the result is the heaviest matching rule, not the first match.
		int numberOfRules = glResult.getElementCount();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		int bestWeight = -1;
		ExcludedRoute bestExcludedRoute = null;

		for (int i = 0; i < numberOfRules; i++) {
			dlRow = glResult.getDataListAt(i);
			ruleID = -1;
			ruleOfficeID = null;
			depAirport = null;
			depCity = null;
			depCountry = null;
			arrAirport = null;
			arrCity = null;
			arrCountry = null;
			exclusionStartDate = null;
			exclusionEndDate = null;
			weight = -1;
			// Each row holds the rule fields in columns 1 to 11, in the order given to the
			// constructor. Dates use the yyyy-MM-dd pattern, and an empty or null date leaves that
			// bound open.
			try {
				ruleID = Integer
						.parseInt(dlRow
								.getStringAt(FareDatabaseHandler.ER_RULE_ID_INDEX));
				ruleOfficeID = dlRow
						.getStringAt(FareDatabaseHandler.ER_OFFICE_ID_INDEX);
				depAirport = dlRow
						.getStringAt(FareDatabaseHandler.ER_DEPARTURE_AIRPORT_INDEX);
				depCity = dlRow
						.getStringAt(FareDatabaseHandler.ER_DEPARTURE_CITY_INDEX);
				depCountry = dlRow
						.getStringAt(FareDatabaseHandler.ER_DEPARTURE_COUNTRY_INDEX);
				arrAirport = dlRow
						.getStringAt(FareDatabaseHandler.ER_ARRIVAL_AIRPORT_INDEX);
				arrCity = dlRow
						.getStringAt(FareDatabaseHandler.ER_ARRIVAL_CITY_INDEX);
				arrCountry = dlRow
						.getStringAt(FareDatabaseHandler.ER_ARRIVAL_COUNTRY_INDEX);
				String sDate = dlRow
						.getStringAt(FareDatabaseHandler.ER_START_DATE_INDEX);
				String eDate = dlRow
						.getStringAt(FareDatabaseHandler.ER_END_DATE_INDEX);
				weight = Integer
						.parseInt(dlRow
								.getStringAt(FareDatabaseHandler.ER_RULE_WEIGHT_INDEX));
				if (sDate != null && !sDate.equals("")) {
					exclusionStartDate = simpleDateFormat.parse(sDate);
				}
				if (eDate != null && !eDate.equals("")) {
					exclusionEndDate = simpleDateFormat.parse(eDate);
				}
			} catch (ParseException pe) {
				throw new FareSystemException(
						"We can't parse the rules identified with ruleID='"
								+ ruleID + "', the error message is "
								+ pe.getMessage());
			} catch (NumberFormatException nfe) {
				// ruleID is still -1 only if its own parse failed, so the message names the field
				// that was being parsed.
				Logger logger = LoggerFactory.getLogger(ExcludedRoute.class);
				if (logger.isDebugEnabled())
					logger.debug("NumberFormatException - Incorrect "
							+ (ruleID == -1 ? "RuleID" : "RuleWeight")
							+ " format - (Exlusion rule index '" + i
							+ "'). Exception message : " + nfe.getMessage());
				throw new FareSystemException("Incorrect "
						+ (ruleID == -1 ? "RuleID" : "RuleWeight")
						+ " from site excluded route list. Error message : "
						+ nfe.getMessage());
			}
			currentExcludedRoute = new ExcludedRoute(ruleID, ruleOfficeID,
					depAirport, depCity, depCountry, arrAirport, arrCity,
					arrCountry, exclusionStartDate, exclusionEndDate, weight);
			// canMatch throws when the caller's office ID is null or a rule is ANY/ANY. Either
			// exception aborts the whole scan, not just the current row.
			if (currentExcludedRoute.canMatch(bDates, bLocationCode,
					eLocationCode, officeID)) {
				// The comparison is strict, so among rules with equal weight the first one in list
				// order is kept. A rule with weight -1 or lower is never selected.
				if (weight > bestWeight) {
					bestWeight = weight;
					// This is a separate instance with the same values as currentExcludedRoute.
					bestExcludedRoute = new ExcludedRoute(ruleID, ruleOfficeID,
							depAirport, depCity, depCountry, arrAirport,
							arrCity, arrCountry, exclusionStartDate,
							exclusionEndDate, weight);
					result = bestExcludedRoute;
				}
			}
		}

		String location1, location2, dateRange, exclStartDate, exclEndDate, bLocation, eLocation;
		if (result != null) {
			// Each rule side is labelled by its most specific level that is set, or ANY when none
			// is.
			location1 = ANY;
			location2 = ANY;
			if (bestExcludedRoute.getDepartureAirport() != null) {
				location1 = bestExcludedRoute.getDepartureAirport();
			} else if (bestExcludedRoute.getDepartureCity() != null) {
				location1 = bestExcludedRoute.getDepartureCity();
			} else if (bestExcludedRoute.getDepartureCountry() != null) {
				location1 = bestExcludedRoute.getDepartureCountry();
			}
			if (bestExcludedRoute.getArrivalAirport() != null) {
				location2 = bestExcludedRoute.getArrivalAirport();
			} else if (bestExcludedRoute.getArrivalCity() != null) {
				location2 = bestExcludedRoute.getArrivalCity();
			} else if (bestExcludedRoute.getArrivalCountry() != null) {
				location2 = bestExcludedRoute.getArrivalCountry();
			}
			bLocation = null;
			// The segment side is labelled by its first non-null code, in the order airport, city,
			// country.
			if (bLocationCode != null
					&& bLocationCode[AIRPORT_CODE_INDEX] != null) {
				bLocation = bLocationCode[AIRPORT_CODE_INDEX];
			} else if (bLocationCode != null
					&& bLocationCode[CITY_CODE_INDEX] != null) {
				bLocation = bLocationCode[CITY_CODE_INDEX];
			} else if (bLocationCode != null
					&& bLocationCode[COUNTRY_CODE_INDEX] != null) {
				bLocation = bLocationCode[COUNTRY_CODE_INDEX];
			}

			eLocation = null;
			if (eLocationCode != null
					&& eLocationCode[AIRPORT_CODE_INDEX] != null) {
				eLocation = eLocationCode[AIRPORT_CODE_INDEX];
			} else if (eLocationCode != null
					&& eLocationCode[CITY_CODE_INDEX] != null) {
				eLocation = eLocationCode[CITY_CODE_INDEX];
			} else if (eLocationCode != null
					&& eLocationCode[COUNTRY_CODE_INDEX] != null) {
				eLocation = eLocationCode[COUNTRY_CODE_INDEX];
			}
			dateRange = null;
			// A null array or a null bound is logged as invalid rather than dereferenced. Equal
			// bounds are printed as a single date.
			if (bDates == null || bDates[0] == null || bDates[1] == null) {
				dateRange = "[Invalid date range]";
			} else {
				if (bDates[0].equals(bDates[1])) {
					dateRange = bDates[0].toString();
				} else {
					dateRange = "[" + bDates[0] + "," + bDates[1] + "]";
				}
			}
			// Adding a log in case of a valid Excluded route
			// Formatting and checking dates from the excluded route
			exclStartDate = "Past";
			if (bestExcludedRoute.getExclusionStartDate() != null) {
				exclStartDate = simpleDateFormat.format(bestExcludedRoute
						.getExclusionStartDate());
			}
			exclEndDate = "Infinite";
			if (bestExcludedRoute.getExclusionEndDate() != null) {
				exclEndDate = simpleDateFormat.format(bestExcludedRoute
						.getExclusionEndDate());
			}
			FunctionalLogger.log(bestExcludedRoute,
					21,
					"ExcludedRoute", -1,
					"We have found an excluded route (ID='"
							+ bestExcludedRoute.getRuleID() + "' LOCATION1="
							+ location1 + " LOCATION2=" + location2
							+ " DATE_BEGIN='" + exclStartDate
							+ "' DATE_END='" + exclEndDate
							+ "') for route [" + bLocation + "-" + eLocation
							+ "] the '" + dateRange + "'");
		}
		return result;
	}

	/**
	 * Converts a database result to an ArrayList of ExcludedRoutes
	 * 
	 * @param databaseResult
	 *            result of a database call ( conatining the excluded routes
	 *            of the site)
	 * @return the list of excluded routes on the site, in ArrayList format
	 * @exception FareSystemException
	 *                throws an exception (in case of parsing error)
	 */
	public static ArrayList convertToArrayListSP(Result databaseResult)
			throws FareSystemException {
		ArrayList alResult = null;
		try {
			// Returns null, not an empty list, when databaseResult is null or has no rows.
			if (databaseResult != null) {
				int numberRows = databaseResult.getCount();
				if (numberRows > 0) {
					alResult = new ArrayList(numberRows);
					// Dates here are parsed with the default-locale date format, unlike the
					// yyyy-MM-dd pattern used by isExcludedRouteInListGL. A single unparseable
					// date aborts the whole conversion.
					DateFormat dateFormat = DateFormat.getDateInstance();
					while (databaseResult.next()) {
						try {
							int ruleID = Integer
									.parseInt(databaseResult
											.getString("RuleID"));
							String officeID = databaseResult
									.getString("OfficeID");
							String depAirport = databaseResult
									.getString("DepartureAirportCode");
							String depCity = databaseResult
									.getString("DepartureCityCode");
							String depCountry = databaseResult
									.getString("DepartureCountryCode");
							String arrAirport = databaseResult
									.getString("ArrivalAirportCode");
							String arrCity = databaseResult
									.getString("ArrivalCityCode");
							String arrCountry = databaseResult
									.getString("ArrivalCountryCode");
							String sDate = databaseResult
									.getString("ExclusionStartDate");
							String eDate = databaseResult
									.getString("ExclusionEndDate");
							Date exclusionStartDate = sDate == null ? null
									: dateFormat.parse(sDate);
							Date exclusionEndDate = eDate == null ? null
									: dateFormat.parse(eDate);
							int weight = Integer
									.parseInt(databaseResult
											.getString("RuleWeight"));
							ExcludedRoute excludedRoute = new ExcludedRoute(
									ruleID, officeID, depAirport, depCity,
									depCountry, arrAirport, arrCity,
									arrCountry, exclusionStartDate,
									exclusionEndDate, weight);
							alResult.add(excludedRoute);
						} catch (ParseException pe) {
							throw new FareSystemException(
									"convertToHashMap : unable to parse exlusion date");
						}
					}
				}
			}
			return alResult;
		} catch (SQLException sqle) {
			throw new FareSystemException("Unable to get the row parameter"
					+ sqle.getMessage());
		}
	}

	/**
	 * Method to charecterise the record excluded route
	 * 
	 * @return a String containing the record
	 */
	@Override
	public String toString() {
		// Absent dates print as the text null, and dates that are set use the yyyyMMdd pattern.
		StringBuffer result = new StringBuffer();
		result.append("[");
		result.append("RuleID='" + ruleID);
		result.append("'|OfficeID='" + officeID);
		result.append("'|DepartureAirportCode='" + departureAirport);
		result.append("'|DepartureCityCode='" + departureCity);
		result.append("'|DepartureCountryCode='" + departureCountry);
		result.append("'|ArrivalAirportCode='" + arrivalAirport);
		result.append("'|ArrivalCityCode='" + arrivalCity);
		result.append("'|ArrivalCountryCode='" + arrivalCountry);
		result.append("'|ExclusionStartDate='"
				+ (exclusionStart == null ? null : simpleDateFormat.format(exclusionStart)));
		result.append("'|ExclusionEndDate='"
				+ (exclusionEnd == null ? null : simpleDateFormat.format(exclusionEnd)));
		result.append("'|RuleWeight='" + weight + "'");
		result.append("]");
		return result.toString();
	}

	/**
	 * Decodes a location into an array of codes and names, indexed by the
	 * *_CODE_INDEX and *_NAME_INDEX constants.
	 * 
	 * @param location
	 *            the location to decode
	 * @return the decoded location array, with null for missing values
	 */
	public static String[] getDecodedLocationArray(Location location) {
		// Airport code and name are filled only when the location type code is "A". Empty values
		// stay null, so checkLocation never compares against an empty string.
		String temp;
		String[] outStr = new String[8];
		if ("A".equals(location.getLocationType().getCode())) {
			temp = location.getLocation().getCode();
			if (temp != null && temp.length() > 0) {
				outStr[AIRPORT_CODE_INDEX] = temp;
			}
		}
		temp = location.getCity().getCode();
		if (temp != null && temp.length() > 0) {
			outStr[CITY_CODE_INDEX] = temp;
		}

		temp = location.getState().getCode();
		if (temp != null && temp.length() > 0) {
			outStr[STATE_CODE_INDEX] = temp;
		}

		temp = location.getCountry().getCode();
		if (temp != null && temp.length() > 0) {
			outStr[COUNTRY_CODE_INDEX] = temp;
		}

		if ("A".equals(location.getLocationType().getCode())) {
			temp = location.getLocation().getName();
			if (temp != null && temp.length() > 0) {
				outStr[AIRPORT_NAME_INDEX] = temp;
			}
		}

		temp = location.getCity().getName();
		if (temp != null && temp.length() > 0) {
			outStr[CITY_NAME_INDEX] = temp;
		}

		temp = location.getState().getName();
		if (temp != null && temp.length() > 0) {
			outStr[STATE_NAME_INDEX] = temp;
		}

		temp = location.getCountry().getName();
		if (temp != null && temp.length() > 0) {
			outStr[COUNTRY_NAME_INDEX] = temp;
		}

		return outStr;
	}
}
