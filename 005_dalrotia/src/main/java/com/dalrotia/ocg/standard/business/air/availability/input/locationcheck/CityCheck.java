package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.air.availability.util.Parameters;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;

/**
 * Base class for all city check that requires to select results from a list. checks the value of the field against the list of value stored with the tag LIST_ it the value is in the list it is updated with
 * the chosen value otherwise the input value is decoded by the Location Decoder. If the decoding produces one value then the field is updated otherwise an error is reported asking the user to select from
 * the list.
 */
public class CityCheck extends DataFieldCheck
{
	/** Location decoder used by this city check. */
	private LocationDecoder m_decoder = new LocationDecoder();

	/** Tag name where the list with multiple cities is placed. */
	private String m_listTag;

	/** Error to signal that the city is not allowed. */
	protected int m_errorCityNotAllowed;

	/** Error code to signal that the mandatory city is missing. */
	private int m_errorBadValue;

	/** Error code used to signal that the location has no match in db. */
	private int m_errorNotInDb;

	/** Error code that signals that the user has to select a value from list. */
	private int m_errorSelectFromList;

	/** Tag used to specify the location type e.g. airport or city. */
	protected String m_locationTypeTag = null;

	/** The city code corresponding to the explicitly selected entry from drop-down list. */
	private String m_cityCode;

	/** List of location decoded. */
	private DataList m_decodedLocations = null;

	/**
	 * Constructs a field checker for cities. one city object can be used for multiple fields
	 * 
	 * @param tag
	 *            tag of the field to check
	 * @param mandatory
	 *            mandatory flag
	 * @param errorBadValue
	 *            error to signal a missing mandatory value
	 * @param errorNotInDb
	 *            error to signal that a city name in free text format does not match any city name in the db
	 * @param errorSelectFromList
	 *            error to signal the user has to select from the list
	 * @param errorCityNotAllowed
	 *            error to signal that the city is not allowed
	 * @param dlDecodedLocations
	 *            decoded locations list used by this city checker
	 */
	public CityCheck(String tag, boolean mandatory, int errorBadValue, int errorNotInDb, int errorSelectFromList, int errorCityNotAllowed, DataList dlDecodedLocations)
	{
		super(tag, mandatory);
		// For tag E_LOCATION the drop-down list is read from and written to LIST_E_LOCATION.
		m_listTag = "LIST_" + tag;
		m_errorBadValue = errorBadValue;
		m_errorNotInDb = errorNotInDb;
		m_errorSelectFromList = errorSelectFromList;
		m_errorCityNotAllowed = errorCityNotAllowed;
		m_decodedLocations = dlDecodedLocations;
		// A missing list is replaced so later clear and add calls need no null check. The results
		// are then only visible through getDecodedLocations.
		if (m_decodedLocations == null)
		{
			m_decodedLocations = new DataList();
		}
	}

	/**
	 * Gets the currently set LocationDecoder
	 * 
	 * @return LocationDecoder currently set
	 */
	public LocationDecoder getDecoder()
	{
		return m_decoder;
	}

	/**
	 * Sets a new LocationDecoder
	 * 
	 * @param decoder
	 *            LocationDecoder to set
	 */
	public void setDecoder(LocationDecoder decoder)
	{
		// A null decoder skips the airport flag in doCheck, but decodeFromDatabase still calls
		// decodeLocationName on it.
		this.m_decoder = decoder;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		// m_cityCode is reset on every run. It is set only by a single decode or when a list
		// entry matches.
		m_cityCode = null;
		boolean ret = true;

		if (m_decodedLocations != null)
		{
			// Cleared on every run so the list holds only this run's matches. Callers count them
			// to tell a single match from an ambiguous one.
			m_decodedLocations.clear();
		}

		String inputCityValue = null;

		if (dataMap.isThere(m_tag))
		{
			// A drop-down sends a DataMap of attributes; older forms send plain text.
			if (dataMap.get(m_tag) instanceof DataMap)
			{
				// the input is a drop-down model
				// e.g. datamap with all attributes
				DataMap actualDataMap = dataMap.getDataMap(m_tag);
				// get the location code or the city code
				inputCityValue = actualDataMap.getString("LOCATION_CODE");

				//could be city or airport
				if (inputCityValue == null) 
				{
					inputCityValue = actualDataMap.getString("CITY_CODE");
				}

				if (m_decoder != null && m_locationTypeTag != null)
				{
					// validate the location type as sent from the
					// client
					// could still have a locatiion code 'AMS' of type
					// airport but the
					// HTML filed (fancy drop-down) could have type city
					String locationTypeValue = actualDataMap.getString(m_locationTypeTag);

					if (locationTypeValue == null)
					{
						// fall back to the IS_CITY and FACILITY_CODE attributes
						
						locationTypeValue = actualDataMap.getString("IS_CITY") == null ? 
								actualDataMap.getString("FACILITY_CODE") : null;
					}

					// The flag stays on the decoder, so runs that skip this branch keep the
					// previous value.
					m_decoder.setExplicitAirportFromUI("A".equals(locationTypeValue));
				}

			}
			else
			{
				// older form that does not send the drop-down
				inputCityValue = dataMap.getString(m_tag);
				if (m_decoder != null && m_locationTypeTag != null)
				{
					m_decoder.setExplicitAirportFromUI("A".equals(dataMap.getString(m_locationTypeTag)));
				}
			}
		}

		// Whitespace-only input counts as missing. The length test below uses the untrimmed value,
		// so a padded three-letter code goes to database decoding.
		if (inputCityValue != null && inputCityValue.trim().length() != 0)
		{
			// we have non null city code extracted from the designated
			// attribute
			// if the list of stored values is present and the city code is
			// of three letters exactly then we are dealing with an explicit
			// selection from drop-down list in this case we validate that
			// it is part of
			// the list of stored values

			if (dataMap.isThere(m_listTag) && inputCityValue.length() == 3)
			{
				// if the city code is explicitly provided and
				// the values list is set then check if the city
				// values is one of the allowed values
				ret = validateAgainstListOfValues(inputCityValue, dataMap.getDataList(m_listTag), errorList, ctx, outputDataMap);
			}
			else
			{
				// any other value is decoded at database level
				ret = decodeFromDatabase(inputCityValue, errorList, ctx, outputDataMap, m_listTag);
				// the check must ensure that the value of the tag is
				// found into the list and not only among all value of
				// the city
				if (ret && dataMap.isThere(m_listTag) && m_cityCode != null)
				{
					// After a single decode, the code must also be in the list when one was sent.
					// The code may be a LOCATION_CODE rather than a city code.
					m_decodedLocations.clear();
					ret = validateAgainstListOfValues(m_cityCode, dataMap.getDataList(m_listTag), errorList, ctx, outputDataMap);
				}
			}
		}
		else if (m_mandatory)
		{
			// Empty input fails only when the field is mandatory; an optional empty field passes.
			errorList.add(m_errorBadValue, null, m_tag, true);
			ret = false;
		}
		return ret;
	}

	/**
	 * Gets the decoded locations.
	 * 
	 * @return list of decoded locations
	 */
	public DataList getDecodedLocations()
	{
		return m_decodedLocations;
	}

	/**
	 * Gets the city code explicitly set by control.
	 * 
	 * @return city code corresponding to the explicitly set entry or null if there is no already a match
	 */
	public String getCityCode()
	{
		return m_cityCode;
	}

	/**
	 * Validate city an city type specified by the UI against the data map from DB
	 * 
	 * @param inputCityValue
	 *            a String representing the city code
	 * @param allowedValuesList
	 *            a DataList containing set of datamaps with values obtained from DB
	 * @param errorList
	 *            the error list for storing eventual validation results
	 * @param ctx
	 *            the site context
	 * @param outputDataMap
	 *            the response object where the output response values are stored
	 * @return a boolean that tells if the input value matches a correct value
	 */
	private boolean validateAgainstListOfValues(String inputCityValue, DataList allowedValuesList, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		// this is the set of cities that was extracted
		// from DB
		boolean ret = false;
		// Entries match by code or by name, case-insensitively; the first matching entry wins.
		for (int i = 0; i < allowedValuesList.getElementCount(); i++)
		{
			// browsing all elements from the list
			DataMap allowedValueMap = allowedValuesList.getDataMapAt(i);
			// we test the child datamap with each of the available
			// attribute values
			if (inputCityValue.equalsIgnoreCase(allowedValueMap.getString("LOCATION_CODE")) || inputCityValue.equalsIgnoreCase(allowedValueMap.getString("LOCATION_NAME")))
			{
				ret = true;
				// The request's list is cut in place to the matched entry. A copy goes to the
				// output so the response offers only that choice.
				allowedValuesList.clear();
				// here we can update the values only if the city can be
				// matched
				// against the drop-down
				allowedValuesList.add(allowedValueMap);
				m_decodedLocations.add(allowedValueMap);
				outputDataMap.put(m_listTag, (DataList) allowedValuesList.clone());
				m_cityCode = allowedValueMap.getString("CITY_CODE");
				break;
			}
		}

		// If we did not find the city we then
		// check to see if there was an airport match with one of the
		// cities
		if (!ret && inputCityValue.length() == 3)
		{
			// call procedure
			// 1. get City code from airport
			String strCityCode = null;
			// Second pass for a three-letter value: read it as an airport code and find its city.
			// Then accept the list entry for that city whose name equals the ALL_AIRPORTS
			// resource.
			try
			{
				String[] args =
				{ inputCityValue };
				Result res = DatabaseHandler.callProcedure("PSGetCityCodeFromAirportCode", args);

				// Exactly one row is required. None or several leave the city code null and skip
				// the second pass.
				if (res != null && res.getCount() == 1)
				{
					res.next();
					strCityCode = res.getString(1);
				}
			} catch (SQLException sqle)
			{
				// in case of sql exception the city code stays null
				Log.warning(this, "Trouble while using PSGetCityCodeFromAirportCode", sqle);
			}

			if (strCityCode != null)
			{
				String strAllAirports = null;

				try
				{
					strAllAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
				} catch (Exception e)
				{
					// in case of exception the result is a null value
					Log.warning(this, "Trouble while loading ALL_AIRPORTS resource", e);
				}

				for (int i = 0; i < allowedValuesList.getElementCount(); i++)
				{
					// browse all values
					DataMap allowedValueMap = allowedValuesList.getDataMapAt(i);

					// test whether the City Code match that of the airport
					// selected and the locationname is "All airports"
					// note that we don't do check on whether to allow
					// airports or not here. We will assume that if there was
					// an airport defined in the list for the city then it
					// means that it was allowed
					if (strCityCode.equalsIgnoreCase(allowedValueMap.getString("CITY_CODE")) && strAllAirports.equalsIgnoreCase(allowedValueMap.getString("LOCATION_NAME")))
					{
						ret = true;
						allowedValuesList.clear();
						// here we can update the values only if the city
						// can be matched
						// against the drop-down
						allowedValuesList.add(allowedValueMap);
						m_decodedLocations.add(allowedValueMap);
						outputDataMap.put(m_listTag, (DataList) allowedValuesList.clone());
						m_cityCode = allowedValueMap.getString("CITY_CODE");
						break;
					}
				}
			}
		}
		if (!ret)
		{
			// Both a list miss and an unmatched airport raise m_errorCityNotAllowed.
			errorList.add(m_errorCityNotAllowed, null, m_tag, true);
		}
		return ret;
	}

	/**
	 * Decode a city from free format input into one or multiple known city codes and names
	 * 
	 * @param inputCityValue
	 *            a String representing the free format decoded meaning of it
	 * @param errorList
	 *            the error list for storing eventual validation results or database connection errors
	 * @param ctx
	 *            the current site context
	 * @param outputDataMap
	 *            the output object where the response values are stored also where the list of values to be passed to the user is copied
	 * @param listTag
	 *            tag used to identify the list when sending it to the user
	 * @return boolean value to tell if the city code is exactly one or not
	 */
	private boolean decodeFromDatabase(String inputCityValue, ErrorList errorList, SiteContext ctx, DataMap outputDataMap, String listTag)
	{
		boolean ret = true;
		String allAirports = null;

		try
		{
			// A missing resource leaves null, which is passed to the decoder as it is.
			allAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
		} catch (Exception e)
		{
			// exceptions leave the value to null
			Log.warning(this, "Trouble while loading ALL_AIRPORTS resource", e);
		}

		// decode the location name into a location list
		DataList decodedLocations = m_decoder.decodeLocationName(inputCityValue, errorList, ctx, allAirports);

		if (outputDataMap != null && decodedLocations != null && decodedLocations.getElementCount() >= 1)
		{
			// Any non-empty result is sent back, including a single match, so the drop-down can
			// show it.
			outputDataMap.put(listTag, decodedLocations);
		}

		// Reset so that an empty or ambiguous decode leaves no code from an earlier run.
		m_cityCode = null;
		if (decodedLocations != null && decodedLocations.getElementCount() != 0)
		{
			// we had some results of decoding
			if (decodedLocations.getElementCount() > 1)
			{
				ret = false;
				// The guard skips building the message unless the log level is at most 20000.
				if (Log.getLogLevel() <= 20000)
				{
					Log.info(this, "CityCheck: Select city from list tag=" + m_tag + " value=" + inputCityValue);
				}
				errorList.add(m_errorSelectFromList, null, m_tag, true);
			}
			else
			{
				// in this case we have a single match
				// we assign it to m_cityCode (this is done during validation
				// as well)
				// if there is a location code (airport) we set the
				// corresponding airport
				if (decodedLocations.getDataMapAt(0).isThere("LOCATION_CODE"))
				{
					// LOCATION_CODE is preferred, so m_cityCode may hold an airport code.
					// AllowedCityCheck compares it against the allowed cities as it is.
					m_cityCode = (decodedLocations.getDataMapAt(0)).getString("LOCATION_CODE");

				}
				else
				{
					// if not we fall back to the CITY_CODE
					// (we may have a city or airport but we are not sure
					// if it was allowed or not, the task of checking belong to
					// validation against allowed cities.)
					m_cityCode = (decodedLocations.getDataMapAt(0)).getString("CITY_CODE");
				}
			}
		}
		else
		{
			// we had no matched results
			ret = false;
			Log.warning(this, "CityCheck: City not in database tag=" + m_tag + " value=" + inputCityValue);
			errorList.add(m_errorNotInDb, null, m_tag, true);
		}

		// the list of decoded locations collects the decoded for each and every
		// field
		if (decodedLocations != null)
		{
			if (m_decodedLocations != null)
			{
				// Appended after the clear in doCheck, so the count here is this run's match
				// count.
				m_decodedLocations.addAll(decodedLocations);
			}
			else
			{
				m_decodedLocations = decodedLocations;
			}
		}
		return ret;
	}
}
