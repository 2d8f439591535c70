package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Checks that the airline codes listed under the tag are valid airline codes
 * and are not among the restricted airlines configured for the site.
 */
public class RestrictedAirlineCheck extends DataFieldCheck {

	/**
	 * Filled once per instance by loadForbiddenAirlines and reused by later checks.
	 */
	private ArrayList m_forbiddenAirlines = null;

	// error for not allowed airline.
	private int m_errorAirlineNotAllowed = 10076;
	// error for airline not compliant with airline code.
	private int m_errorBadAirline = 10015;

	public RestrictedAirlineCheck(String tag) {
		super(tag);
	}

	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		boolean ret = true;
		try {
			String airlineCode = null;

			// check that the tag is present in the datamap
			if (dataMap.isThere(m_tag)) {

				// extract the data in the datamap with the
				// value from the tag
				DataList listOfAirlines = dataMap.getDataList(m_tag);

				// Codes are checked against the database before the site list. An absent tag makes
				// doCheck return true. A null list throws inside checkValidAirlineCodes and is
				// reported by the catch below as a bad airline list.
				if (!checkValidAirlineCodes(listOfAirlines)) {

					ret = false;
					errorList.add(m_errorBadAirline, m_tag);
				}

				// Get the forbidden airlines from the site context
				loadForbiddenAirlines(ctx);

				// loop only if the data list is not null
				if ((listOfAirlines != null) && (m_forbiddenAirlines.size() > 0)) {
					boolean validCodes = ret;
					ret = true;

					// loop on all the airlines inputed by the user.
					for (int airlineCounter = 0; airlineCounter < listOfAirlines.size(); airlineCounter++) {
						String currentAirline = listOfAirlines.getStringAt(airlineCounter);

						// loop in the forbidden list airlines
						for (int i = 0; i < m_forbiddenAirlines.size(); i++) {

							// The comparison ignores case. The first matching input airline adds
							// one error and ends the check.
							if (currentAirline.equalsIgnoreCase((String) m_forbiddenAirlines.get(i))) {
								ret = false;
								break; // stop looping forbidden airline in
										// allowed airline
							}
						}

						if (ret == false) {
							errorList.add(m_errorAirlineNotAllowed, m_tag);
							return ret; // end one airline loop
						} else {
							ret = true;
						}
					}
					ret = validCodes;
				}

			}
		} catch (Exception e) {
			// Any exception in the check is reported as a bad airline list.
			FunctionalLogger.log(this, 6, "MasterPricer", -1,
					"The airline list is not well formatted");
			errorList.add(m_errorBadAirline, m_tag);
			ret = false;
		}
		return ret;
	}

	/**
	 * Load the semicolon separated list of forbidden airlines contained in the
	 * site context.
	 * 
	 * @param ctx
	 *            the site context from where the forbidden airlines can be
	 *            retrieved.
	 */
	private void loadForbiddenAirlines(SiteContext ctx) {
		// Loaded only once. A failed read leaves an empty list that is not retried.
		if (m_forbiddenAirlines == null) {

			m_forbiddenAirlines = new ArrayList();
			// Retrieve the string provided with the site context. The string
			// contains a list of forbidden airlines with a semi colon as
			// separator
			try {
				String allowedAirlinesValue = ctx.getStringParameter("SITE_FC_INCLUDE_AIRLINES");

				if ((allowedAirlinesValue != null) && (allowedAirlinesValue.length() > 0)) {
					// transform in upper case only to make a field comparison.
					allowedAirlinesValue = allowedAirlinesValue.toUpperCase();

					// Convert the list semi colon separated contained in the
					// CV to a list of airline
					for (int i = 0; i < allowedAirlinesValue.length(); i++) {
						// Retrieve the several carriers by parsing the string
						// with respect to the semi-colon
						int positionOfSemiColon = allowedAirlinesValue.indexOf(';', i);
						// Splits on semicolons, so "aa;bb" gives AA and BB. Two adjacent
						// semicolons add an empty code, and a leading semicolon is skipped.
						if (positionOfSemiColon > 0) {
							// carrier code ending at the next semi-colon
							String allowedAirlineCode = allowedAirlinesValue.substring(i, positionOfSemiColon);
							i = positionOfSemiColon;

							m_forbiddenAirlines.add(allowedAirlineCode);

						} else if (positionOfSemiColon < 0) {
							// last carrier code, not followed by a semi-colon
							m_forbiddenAirlines.add(allowedAirlinesValue.substring(i));
							break;
						}
					}
				}
			}

			catch (Exception e) {

				Log.warning(this, "forbidden airlines issue.", e);
			}
		}
	}

	/**
	 * Check the validity of a list of airline codes.
	 * 
	 * @param listOfAirlines
	 *            the list of airline to check
	 * @return true if the database returns a description for every airline
	 *         code of the list
	 */
	boolean checkValidAirlineCodes(DataList listOfAirlines) {

		boolean result = true;

		// check all the airline codes in the list.

		for (int index = 0; index < listOfAirlines.size(); index++) {

			// Null or empty codes are skipped and count as valid.
			String currentAirlineCode = listOfAirlines.getStringAt(index);

			// Call the PSGetAirlineDescription
			// array of String containing the currentAirlineCode as input
			// parameter of the PSGetAirlineDescription stored procedure
			if ((currentAirlineCode != null) && (!currentAirlineCode.equals(""))) {

				String args[] = { currentAirlineCode };
				Result res = null;
				// Call the procedure for this currentAirlineCode
				try {
					// Stops at the first code with no rows. An SQLException marks the result
					// false, but the remaining codes are still queried.
					res = DatabaseHandler.callProcedure("PSGetAirlineDescription", args);

					// In the case the procedure did not return results
					if (res.getCount() == 0) {
						result = false;
						return result;
					}

				} catch (SQLException e) {

					Log.error(this, "Airline code checking issue.", e);
					result = false;
				}
			}

		}

		return result;
	}
}
