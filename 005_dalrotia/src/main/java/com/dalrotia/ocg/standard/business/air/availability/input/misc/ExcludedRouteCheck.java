package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.fare.util.ExcludedRoute;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.locale.LocaleHelper;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Validates the bound at the given position of a bound list against the excluded routes in the
 * fare database. On a match it adds a user message and returns false. Missing locations, a missing
 * office ID or a missing date let the bound pass.
 */
public class ExcludedRouteCheck extends DataMapCheck {
	private Logger logger = LoggerFactory.getLogger(ExcludedRouteCheck.class);

	private final String FLEX_DATE_RANGE_TAG = "DATE_RANGE"; //$NON-NLS-1$

	private final String FLEX_QUALIFIER_TAG = "QUALIFIER"; //$NON-NLS-1$

	private final String FLEX_VALUE_TAG = "VALUE"; //$NON-NLS-1$

	private final String FLEX_CENTER_CONSTANT = "C"; //$NON-NLS-1$

	private final String FLEX_MINUS_CONSTANT = "M"; //$NON-NLS-1$

	private final String FLEX_PLUS_CONSTANT = "P"; //$NON-NLS-1$

	private final int B_DECODED_LOCATION_INDEX = 0;

	private final int E_DECODED_LOCATION_INDEX = 1;

	// milliseconds per day, needed for min/max bound
	private final long DAY_TO_MILLISECONDS = 1000 * 60 * 60 * 24;

	private DataMap m_dmDecodedLocation = null;

	/**
	 * When this is null, the SITE_ALLOW_EXCLUDED_ROUTE site parameter decides whether the check
	 * runs.
	 */
	private Boolean m_inputAllowExcludedRoute = null;

	/**
	 * Default constructor
	 */
	public ExcludedRouteCheck() {}

	/**
	 * Build a new ExcludedRouteCheck with an input DataMap. This constructor
	 * allows to overload the value of SITE_ALLOW_EXCLUDED_ROUTE parameter (from
	 * SiteContext).
	 * 
	 * @param dmIn
	 *            DataMap used to store input values
	 */
	public ExcludedRouteCheck(DataMap dmIn) {
		// A null dmIn leaves the override unset, so the site parameter is used.
		m_inputAllowExcludedRoute = (dmIn != null ? dmIn
				.getBoolean("ALLOW_EXCLUDED_ROUTE") : null); //$NON-NLS-1$
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(
	 *      com.dalrotia.ocg.util.dictionary.DataList, int,
	 *      com.dalrotia.ocg.framework.error.ErrorList,
	 *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataList dataList, int position,
			ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		// The inherited checks run first, and any failure there ends this check before it reaches
		// the database.
		boolean checkIsOk = super.doCheck(dataList, position, errorList, ctx,
				outputDataMap);
		if (!checkIsOk) {
			return false;
		}
		boolean bReturnValue = true;
		if (ctx == null)
			return false;
		// State is kept on the instance. The first call with decoded B and E lists clones the
		// output map. Later calls append their location entries, so one instance accumulates
		// locations across every bound it checks.
		if (!outputDataMap.isEmpty()
				&& outputDataMap.isThere("LIST_E_LOCATION") //$NON-NLS-1$ 
				&& outputDataMap.isThere("LIST_B_LOCATION")) { //$NON-NLS-1$
			// persist the decoded location
			if (m_dmDecodedLocation != null) {
				// if DMDecodedLocation already exists then only the LIST_
				// LOCATION are updated.
				DataList dlBLocations = outputDataMap
						.getDataList("LIST_B_LOCATION"); //$NON-NLS-1$
				for (int i = 0; i < dlBLocations.getElementCount(); i++) {
					DataMap dmBLocation = dlBLocations.getDataMapAt(i);
					m_dmDecodedLocation.add("LIST_B_LOCATION", dmBLocation); //$NON-NLS-1$
				}
				DataList dlELocations = outputDataMap
						.getDataList("LIST_E_LOCATION"); //$NON-NLS-1$
				for (int i = 0; i < dlELocations.getElementCount(); i++) {
					DataMap dmELocation = dlELocations.getDataMapAt(i);
					m_dmDecodedLocation.add("LIST_E_LOCATION", dmELocation); //$NON-NLS-1$
				}
			} else {
				// DMDecodedLocation is not initialized yet.
				m_dmDecodedLocation = (DataMap) outputDataMap.clone();
			}
		}
		Boolean isExcludedRouteToCheck = null;
		if (m_inputAllowExcludedRoute != null) {
			isExcludedRouteToCheck = m_inputAllowExcludedRoute;
		} else {
			// Activation of the excluded route check
			isExcludedRouteToCheck = FareDatabaseHandler.getBooleanParameter(
					ctx, "SITE_ALLOW_EXCLUDED_ROUTE"); //$NON-NLS-1$
		}
		// Only an explicit FALSE turns the check off. A null from both sources leaves it on.
		if (isExcludedRouteToCheck != null && !(isExcludedRouteToCheck)) {
			logger.info("Check of excluded routes is not activated."); //$NON-NLS-1$
			return true;
		}
		logger.info("Check of excluded routes is activated."); //$NON-NLS-1$
		// This is tested only after activation, so a disabled check passes even without a bound
		// list.
		if (dataList == null)
			return false;
		// A position past the end of the list checks nothing and passes.
		if (position < dataList.getElementCount()) {
			DataMap dmBound = dataList.getDataMapAt(position);
			//  decode locations from input.
			String[][] locationCodes = getDecodedLocations(outputDataMap,
					dmBound);
			// Each array has 8 slots: 0 location code, 1 city code, 2 country code, 3 location
			// name, 4 city name, 5 country name, 6 state code, 7 state name. A location counts as
			// valid only when slot 1 (city code) is set.
			String[] bLocationCodes = locationCodes[B_DECODED_LOCATION_INDEX];
			String[] eLocationCodes = locationCodes[E_DECODED_LOCATION_INDEX];
			// if one location is not valid,it is useless to continue the
			// excluded route check
			if (bLocationCodes[1] == null || eLocationCodes[1] == null) {
				logger
						.info("One location is not valid, it is useless to continue the check."); //$NON-NLS-1$
				return bReturnValue;
			}
			// Get Office ID
			String officeID = getOfficeId(dmBound, errorList, ctx);
			// Null means the office ID did not have 9 characters. getOfficeId has already added
			// error 4705, yet the bound still passes. An absent office ID comes back as an empty
			// string and does not stop the check.
			if (officeID == null) {
				logger
						.info("Can't get the officeID, The excluded route check ends."); //$NON-NLS-1$
				return bReturnValue;
			}
			// get arrayDates from DataMap either B_DATE is correct or
			// MIN_BOUND/MAX_BOUND has been filled
			// two cases : either MIN_BOUND/MAX_BOUND has been filled and we
			// compute arrayDates with these values or only B_DATE is got and we
			// build arrayDates with B_DATE
			Date[] arrayDates = getArrayDate(dmBound);
			// arrayDates is also null when DATE_RANGE lacks a qualifier or a value. In that case
			// the check stops, as it does for a missing B_DATE.
			Date bDate = dmBound.getDate("B_DATE"); //$NON-NLS-1$
			// if bDate is not correct arrayDates is null and it is useless to
			// check excluded route
			if ((bDate == null) || (arrayDates == null))
				return bReturnValue;
			// A database or locale failure returns false without adding any user message.
			try {
				// if a rule is found, errorList is updated and bReturnValue is
				// set to false
				ExcludedRoute bestFound = isExcludedBound(arrayDates,
						bLocationCodes, eLocationCodes, officeID, ctx);
				if (bestFound != null) {
					DataMap dmParameters = new DataMap();
					Integer errorIntegerValue = DatacheckErrors.ERROR_EXCLUDED_ROUTE;
					// The message shows the city name (slot 4), falls back to the country name
					// (slot 5), and otherwise shows an empty string. DEPARTURE_CITY follows the
					// same order.
					if (eLocationCodes[4] != null) {
						dmParameters.add("ARRIVAL_CITY", eLocationCodes[4]); //$NON-NLS-1$
					} else if (eLocationCodes[5] != null) {
						dmParameters.add("ARRIVAL_CITY", eLocationCodes[5]); //$NON-NLS-1$
					} else {
						dmParameters.add("ARRIVAL_CITY", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (bLocationCodes[4] != null) {
						dmParameters.add("DEPARTURE_CITY", bLocationCodes[4]); //$NON-NLS-1$
					} else if (bLocationCodes[5] != null) {
						dmParameters.add("DEPARTURE_CITY", bLocationCodes[5]); //$NON-NLS-1$
					} else {
						dmParameters.add("DEPARTURE_CITY", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// Exclusion dates appear in the message only when the searched window spans
					// more than one instant, from MIN_BOUND/MAX_BOUND or DATE_RANGE. A single date
					// always keeps ERROR_EXCLUDED_ROUTE.
					if (!arrayDates[0].equals(arrayDates[1])) {
						Locale locale = LocaleHelper.decodeLocale(ctx
								.getLanguageId());
						String exclusionStartDate = null;
						if (bestFound.getExclusionStartDate() != null) {
							// Dates are formatted in LONG style using the locale of the site
							// language.
							exclusionStartDate = DateFormat.getDateInstance(
									DateFormat.LONG, locale).format(
									bestFound.getExclusionStartDate());
							dmParameters.add("EXCLUSION_START_DATE", //$NON-NLS-1$
									exclusionStartDate);
						} else {
							errorIntegerValue = DatacheckErrors.ERROR_EXCLUDED_ROUTE_FOR_TRAVEL_DATES_UNTIL;
						}
						String exclusionEndDate = null;
						if (bestFound.getExclusionEndDate() != null) {
							exclusionEndDate = DateFormat.getDateInstance(
									DateFormat.LONG, locale).format(
									bestFound.getExclusionEndDate());
							dmParameters.add("EXCLUSION_END_DATE", //$NON-NLS-1$
									exclusionEndDate);
						} else {
							errorIntegerValue = DatacheckErrors.ERROR_EXCLUDED_ROUTE_FOR_TRAVEL_DATES_FROM;
						}
						// The error code depends on which exclusion dates the rule has. Both dates
						// give FOR_TRAVEL_DATES. Only a start date gives FOR_TRAVEL_DATES_FROM,
						// set when the end is null. Only an end date gives FOR_TRAVEL_DATES_UNTIL.
						// Neither gives the plain ERROR_EXCLUDED_ROUTE.
						if ((exclusionEndDate != null)
								&& (exclusionStartDate != null)) {
							errorIntegerValue = DatacheckErrors.ERROR_EXCLUDED_ROUTE_FOR_TRAVEL_DATES;
						} else if ((exclusionEndDate == null)
								&& (exclusionStartDate == null)) {
							errorIntegerValue = DatacheckErrors.ERROR_EXCLUDED_ROUTE;
						}
					}
					// Position 0 is reported as the outbound bound and position 1 as the inbound
					// bound. Later positions print the zero-based index, so the third bound reads
					// "bound number 2".
					if (position == 0) {
						ListMessageHandler.addUserMessage(errorIntegerValue,
								"An excluded route has been found in the outbound", //$NON-NLS-1$
								errorList, null, dmParameters);
					} else if (position == 1) { // 2 bounds at least
						ListMessageHandler.addUserMessage(errorIntegerValue,
								"An excluded route has been found in the inbound", //$NON-NLS-1$
								errorList, null, dmParameters);
					} else { // more than 2 bounds
						ListMessageHandler.addUserMessage(errorIntegerValue,
								"An excluded route has been found in bound number " + position, errorList, null, dmParameters); //$NON-NLS-1$
					}
					bReturnValue = false;
				}
			} catch (FareSystemException fsyse) {
				logger
						.info("Unable to get valid rule from database. " + fsyse.getMessage()); //$NON-NLS-1$
				return false;
			} catch (RemoteException re) {
				// This exception comes from the language lookup used to format the exclusion
				// dates.
				logger
						.info("Unable to get the language from context while retrieving locale date format. " + re.getMessage()); //$NON-NLS-1$
				return false;
			}
		}
		return bReturnValue;
	}

	/**
	 * This method is only used for excluded route check
	 */
	private String[][] getDecodedLocations(DataMap dlDecodedLocations,
			DataMap currentBound) {
		// The result is indexed by B_DECODED_LOCATION_INDEX and E_DECODED_LOCATION_INDEX. Without
		// both decoded lists, or without a bound, two all-null arrays are returned. The caller
		// then sees no city code and skips the check.
		String[][] dmResult = new String[2][];
		// please note DataList E corresponds to the decoded location
		// code,name, city code, city name, country code, country name of the
		// end location
		// the same for DataList B
		String bBoundLocation = null, bBoundLocationCode = null, eBoundLocation = null, eBoundLocationCode = null;
		if (dlDecodedLocations == null || dlDecodedLocations.isEmpty()
				|| !dlDecodedLocations.isThere("LIST_E_LOCATION") || //$NON-NLS-1$
				!dlDecodedLocations.isThere("LIST_B_LOCATION")) { //$NON-NLS-1$
			logger.info("We were unable to get decoded locations.");
			dmResult[B_DECODED_LOCATION_INDEX] = new String[8];
			dmResult[E_DECODED_LOCATION_INDEX] = new String[8];
			return dmResult;
		}
		if (currentBound == null) {
			dmResult[B_DECODED_LOCATION_INDEX] = new String[8];
			dmResult[E_DECODED_LOCATION_INDEX] = new String[8];
			return dmResult;
		}
		bBoundLocation = currentBound.getString("B_LOCATION"); //$NON-NLS-1$
		bBoundLocationCode = currentBound.getString("B_LOCATION_CODE"); //$NON-NLS-1$
		eBoundLocation = currentBound.getString("E_LOCATION"); //$NON-NLS-1$
		eBoundLocationCode = currentBound.getString("E_LOCATION_CODE"); //$NON-NLS-1$
		DataList dlELocation = dlDecodedLocations.getDataList("LIST_E_LOCATION"); //$NON-NLS-1$
		DataList dlBLocation = dlDecodedLocations.getDataList("LIST_B_LOCATION"); //$NON-NLS-1$
		if (dlELocation != null && dlBLocation != null) {
			// getDecodedLocation compares both values against every field, so passing the location
			// before its code makes no difference.
			String[] dmEResult = getDecodedLocation(dlELocation, eBoundLocation, eBoundLocationCode);
			if (dmEResult != null) {
				dmResult[E_DECODED_LOCATION_INDEX] = dmEResult;
			}
		} else {
			logger.debug("The end location has not been decoded.");
		}
		if (dlELocation != null && dlBLocation != null) {
			String[] dmBResult = getDecodedLocation(dlBLocation, bBoundLocation, bBoundLocationCode);
			if (dmBResult != null) {
				dmResult[B_DECODED_LOCATION_INDEX] = dmBResult;
			}
		} else {
			logger.debug("The begin location has not been decoded.");
		}
		
		return dmResult;
	}

	/**
	 * This method is only used for excluded route check
	 * 
	 * We have the list of decoded locations We have only the location code and
	 * location name
	 */
	private String[] getDecodedLocation(DataList dlLocation1, String code, String name) {
		// With more than one decoded entry, the first entry that matches the input location is
		// used, and no match leaves all slots null. With a single entry, that entry is taken
		// without any comparison.
		String[] result = new String[8];
		if (dlLocation1.getElementCount() > 1) {
			for (int i = 0; i < dlLocation1.getElementCount(); i++) {
				DataMap dmLocation = dlLocation1.getDataMapAt(i);
				if (dmLocation != null) {
					if (testAndFillLocation(dmLocation, code, name, result)) {
						return result;
					}
				}
			}
		} else {
			DataMap dmLocation = dlLocation1.getDataMapAt(0);
			if (dmLocation != null) {
				fillLocation(dmLocation, result);
				return result;
			}
		}
		return result;
	}

	/**
	 * This method is only used for excluded route check
	 */
	private void fillLocation(DataMap dmLocation, String [] result) {
		String decodedLocationCode = dmLocation.getString("LOCATION_CODE"); //$NON-NLS-1$
		String decodedLocationName = dmLocation.getString("LOCATION_NAME"); //$NON-NLS-1$
		String decodedCityCode = dmLocation.getString("CITY_CODE"); //$NON-NLS-1$
		String decodedCityName = dmLocation.getString("CITY_NAME"); //$NON-NLS-1$
		String decodedStateCode = dmLocation.getString("STATE_CODE"); //$NON-NLS-1$
		String decodedStateName = dmLocation.getString("STATE_NAME"); //$NON-NLS-1$
		String decodedCountryCode = dmLocation.getString("COUNTRY_CODE"); //$NON-NLS-1$
		String decodedCountryName = dmLocation.getString("COUNTRY_NAME"); //$NON-NLS-1$
		// This uses the same slot layout that doExcludedRoute-checking callers read: slot 1 is the
		// city code and slot 4 is the city name.
		result[0] = decodedLocationCode;
		result[3] = decodedLocationName;
		result[1] = decodedCityCode;
		result[4] = decodedCityName;
		result[6] = decodedStateCode;
		result[7] = decodedStateName;
		result[2] = decodedCountryCode;
		result[5] = decodedCountryName;
	}

	/**
	 * This method is only used for excluded route check Check if the datamap
	 * contains locations corresponding to the previous decoded locations
	 * 
	 * @param dmLocation
	 * @param result
	 * 
	 */
	private boolean testAndFillLocation(DataMap dmLocation, String code,
			String name, String[] result) {
		String decodedLocationCode = dmLocation.getString("LOCATION_CODE"); //$NON-NLS-1$
		String decodedLocationName = dmLocation.getString("LOCATION_NAME"); //$NON-NLS-1$
		String decodedCityCode = dmLocation.getString("CITY_CODE"); //$NON-NLS-1$
		String decodedCityName = dmLocation.getString("CITY_NAME"); //$NON-NLS-1$
		String decodedStateCode = dmLocation.getString("STATE_CODE"); //$NON-NLS-1$
		String decodedStateName = dmLocation.getString("STATE_NAME"); //$NON-NLS-1$
		String decodedCountryCode = dmLocation.getString("COUNTRY_CODE"); //$NON-NLS-1$
		String decodedCountryName = dmLocation.getString("COUNTRY_NAME"); //$NON-NLS-1$
		// A match occurs when either input value equals, ignoring case, the location, city or
		// country code or name. State fields are copied on a match but are never compared. A null
		// input value never matches.
		if ((code != null)
				&& (code.equalsIgnoreCase(decodedLocationCode)
						|| code.equalsIgnoreCase(decodedLocationName)
						|| code.equalsIgnoreCase(decodedCityCode)
						|| code.equalsIgnoreCase(decodedCityName)
						|| code.equalsIgnoreCase(decodedCountryCode) || code
						.equalsIgnoreCase(decodedCountryName))
				|| ((name != null) && (name
						.equalsIgnoreCase(decodedLocationCode)
						|| name.equalsIgnoreCase(decodedLocationName)
						|| name.equalsIgnoreCase(decodedCityCode)
						|| name.equalsIgnoreCase(decodedCityName)
						|| name.equalsIgnoreCase(decodedCountryCode) || name
						.equalsIgnoreCase(decodedCountryName)))) {
			result[0] = decodedLocationCode;
			result[3] = decodedLocationName;
			result[1] = decodedCityCode;
			result[4] = decodedCityName;
			result[6] = decodedStateCode;
			result[7] = decodedStateName;
			result[2] = decodedCountryCode;
			result[5] = decodedCountryName;
			return true;
		}
		return false;
	}

	/**
	 * This method is only used for excluded route check
	 * 
	 * @return An array of date with dates[0] as start date and dates[1] as end
	 *         date
	 */
	private Date[] getArrayDate(DataMap dmDecodedBound) {
		// Returns {start, end} of the searched window. MIN_BOUND/MAX_BOUND take precedence over
		// DATE_RANGE. For example, a B_DATE on the 10th with MIN_BOUND 2 and MAX_BOUND 3 gives the
		// 8th to the 13th.
		Date[] arrayDates = new Date[2];
		long minBoundMilliSecond;
		long maxBoundMilliSecond;
		Date bDate = dmDecodedBound.getDate("B_DATE"); //$NON-NLS-1$
		if (bDate == null) {
			logger
					.info("The date is not valid, The excluded route check ends."); //$NON-NLS-1$
			return null;
		}
		// If MIN_BOUND/MAX_BOUND has been filled. We will use it.
		if (dmDecodedBound.isThere("MIN_BOUND") && //$NON-NLS-1$
				dmDecodedBound.isThere("MAX_BOUND")) { //$NON-NLS-1$
			// The day count is multiplied in long. For example, 30 days is 2,592,000,000 ms, which
			// is larger than Integer.MAX_VALUE.
			minBoundMilliSecond = (dmDecodedBound
					.getInteger("MIN_BOUND")).intValue() * DAY_TO_MILLISECONDS; //$NON-NLS-1$
			maxBoundMilliSecond = (dmDecodedBound
					.getInteger("MAX_BOUND")).intValue() * DAY_TO_MILLISECONDS; //$NON-NLS-1$
			arrayDates[0] = new Date(bDate.getTime() - minBoundMilliSecond);
			arrayDates[1] = new Date(
					bDate.getTime() + maxBoundMilliSecond);
		}
		else if (dmDecodedBound.isThere(FLEX_DATE_RANGE_TAG)) {
			DataMap dmDateRange = dmDecodedBound
					.getDataMap(FLEX_DATE_RANGE_TAG);
			String qualifier = dmDateRange.getString(FLEX_QUALIFIER_TAG);
			Integer value = dmDateRange.getInteger(FLEX_VALUE_TAG);
			if (qualifier == null || value == null) {
				logger
						.info("The date range is not valid, The excluded route check ends."); //$NON-NLS-1$
				return null;
			}
			long valueMilliSeconds = value.intValue() * DAY_TO_MILLISECONDS;
			// C widens the window by value days on both sides of B_DATE. M runs from value days
			// before through B_DATE. P runs from B_DATE through value days after. For example, C
			// with 3 gives B_DATE−3 to B_DATE+3.
			if (FLEX_CENTER_CONSTANT.equals(qualifier)) {
				// Center the date with centerValueInMilliSecond + and -
				// So we will have dateFrom and dateTo
				// arrayDates[0] = beginDate
				arrayDates[0] = new Date(bDate.getTime() - valueMilliSeconds);
				// arrayDates[1] = EndDate
				arrayDates[1] = new Date(bDate.getTime() + valueMilliSeconds);
			} else if (FLEX_MINUS_CONSTANT.equals(qualifier)) {
				// Use the date with - centerValueInMilliSecond
				// arrayDates[0] = beginDate
				arrayDates[0] = new Date(bDate.getTime() - valueMilliSeconds);
				// arrayDates[1] = EndDate
				arrayDates[1] = new Date(bDate.getTime());
			} else if (FLEX_PLUS_CONSTANT.equals(qualifier)) {
				// Use the date with centerValueInMilliSecond
				// arrayDates[0] = beginDate
				arrayDates[0] = new Date(bDate.getTime());
				// arrayDates[1] = EndDate
				arrayDates[1] = new Date(bDate.getTime() + valueMilliSeconds);
			}
		} else{
			// no flexibility : only B_DATE from the decoded date is taken into
			// account to get rules from db
			arrayDates[0] = bDate;
			// Both ends are the same date, so the caller treats this as a single date when
			// building the message.
			arrayDates[1] = bDate;
		}
		return arrayDates;
	}

	/**
	 * @param bDates
	 * @param departureCode
	 * @param arrivalCode
	 * @param officeID
	 * @param ctx 
	 * @return the excluded route found in database for the bound, or null if
	 *         none is found
	 */
	private ExcludedRoute isExcludedBound(Date[] bDates, String[] departureCode,
			String[] arrivalCode, String officeID, SiteContext ctx) throws FareSystemException {
		return FareDatabaseHandler.isExcludedRoute(bDates, departureCode,
				arrivalCode, officeID, ctx);
	}

	/**
	 * Get the office ID.
	 * @param input Input data map.
	 * @param errorList Container of generated errors.
	 * @param ctx Site context.
	 * @return The office ID with 9 characters, an empty string if no office ID
	 * is found, or <code>null</code> if the parameter length is not 9.
	 */
	public static String getOfficeId( DataMap input, ErrorList errorList, ParameterContext ctx ) {
		// The ID is read from OFFICE_ID in the input or from the SITE_OFFICE_ID parameter.
		String officeId = Services
		.getString(input, null, "OFFICE_ID", ctx, "SITE_OFFICE_ID", null); //$NON-NLS-1$ //$NON-NLS-2$

		// No office ID gives an empty string with no error. Any other length than 9, for example
		// "ABC", gives null and adds error 4705 with an empty field name.
		if (officeId == null) {
			officeId = ""; //$NON-NLS-1$
		} else if (officeId.length() != 9) {
			officeId = null;
			errorList.add(4705, ""); //$NON-NLS-1$

		}
		return officeId;
	}
}
