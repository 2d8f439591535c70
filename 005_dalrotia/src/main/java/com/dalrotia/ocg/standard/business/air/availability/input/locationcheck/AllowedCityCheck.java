package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class extends the City check functionality in order to validate the
 * input value against a list of allowed cities and countries. If the commercial
 * site does not have allowed cities or countries configured all cities are
 * considered valid. The allowed cities and the allowed countries can be
 * specified by giving the procedure, parameter and data required to extract
 * these from the database. Subclasses may provide the parameters used for the
 * super constructor.
 */
public class AllowedCityCheck extends CityCheck
{
	/** The allowed cities. */
	private ArrayList m_allowedCities = null;

	/** The allowed countries. */
	private ArrayList m_allowedCountries = null;

	/** The error country not allowed. */
	private int m_errorCountryNotAllowed;

	/** The procedure for allowed cities. */
	private String m_procedureForAllowedCities;

	/** The parameter for allowed countries. */
	private String m_parameterForAllowedCountries;

	/**
	 * Instantiates a new allowed city check which checks if a value matches a
	 * cities list and whether the city is among the allowed cities and
	 * countries.
	 * 
	 * @param strTag
	 *            tag of the field to check
	 * @param bMandatory
	 *            mandatory flag
	 * @param errorBadValue
	 *            error to signal bad value
	 * @param errorUnknownCity
	 *            error to signal unknown city
	 * @param errorSelectFromList
	 *            error to signal select from list
	 * @param errorCityNotAllowed
	 *            error to signal city not in allowed cities list
	 * @param errorCountryNotAllowed
	 *            error to signal city country not in allowed countries list
	 * @param strProcedureForAllowedCities
	 *            procedure that returns allowed cities
	 * @param strParamForAllowedCountries
	 *            parameter that returns valid countries
	 * @param dlDecodedLocations
	 *            list of city matches found in db for this field
	 */
	public AllowedCityCheck(String strTag, boolean bMandatory, int errorBadValue, int errorUnknownCity, int errorSelectFromList, int errorCityNotAllowed, int errorCountryNotAllowed, String strProcedureForAllowedCities, String strParamForAllowedCountries,
			DataList dlDecodedLocations)
	{
		// errorCityNotAllowed becomes m_errorCityNotAllowed in CityCheck, which also raises it
		// when a value is missing from the LIST_ drop-down.
		super(strTag, bMandatory, errorBadValue, errorUnknownCity, errorSelectFromList, errorCityNotAllowed, dlDecodedLocations);
		m_errorCountryNotAllowed = errorCountryNotAllowed;
		m_procedureForAllowedCities = strProcedureForAllowedCities;
		m_parameterForAllowedCountries = strParamForAllowedCountries;
	}

	/**
	 * Checks if city code is one of the cities from the database result
	 * 
	 * @param cityCode
	 *            string with city code to check
	 * @param ctx
	 *            the context from which the database is accesed
	 * @return true - if city is allowed
	 */
	private boolean validateAgainstAllowedCities(String cityCode, SiteContext ctx)
	{
		// An empty or unloaded list allows every city. After the first non-null load the list is
		// cached on this instance and is not reloaded for a later ctx. A null load is retried on
		// each call.
		boolean cityIsAllowed = true;
		if (m_allowedCities == null)
		{
			m_allowedCities = loadAllowedCities(m_procedureForAllowedCities, ctx);
		}
		if (m_allowedCities != null && m_allowedCities.size() > 0)
		{
			cityIsAllowed = false;
			Iterator cities = m_allowedCities.iterator();
			while (cities.hasNext())
			{
				String allowedCity = (String) cities.next();
				// Case-insensitive match; the first hit ends the scan.
				if (cityCode.equalsIgnoreCase(allowedCity))
				{
					cityIsAllowed = true;
					break;
				}
			}
		}
		return cityIsAllowed;
	}

	/**
	 * Validates the input city against allowed countries
	 * 
	 * @param cityCode
	 *            the city code
	 * @param result
	 *            the result with the matching cities
	 * @return true if the input is valid for current site context
	 */
	private boolean validateAgainstAllowedCountries(String cityCode, Result result)
	{
		// Used when a city has several countries: the city is allowed if any of them is in
		// m_allowedCountries. Zero rows allow the city.
		boolean cityIsAllowed = true;
		try
		{
			if (result.getCount() > 0)
			{
				cityIsAllowed = false;
				ArrayList cityCountries = new ArrayList();
				while (result.next())
				{
					cityCountries.add(result.getString(1));
				}

				Iterator countries = m_allowedCountries.iterator();
				// The outer test stops after a match, since the inner break only leaves the inner
				// loop.
				while (!cityIsAllowed && countries.hasNext())
				{
					String allowedCity = (String) countries.next();
					Iterator iterateCityCountry = cityCountries.iterator();
					while (iterateCityCountry.hasNext())
					{
						String currentCityCountry = (String) iterateCityCountry.next();
						if (currentCityCountry.equalsIgnoreCase(allowedCity))
						{
							cityIsAllowed = true;
							break;
						}
					}
				}
			}
		} catch (Exception ex)
		{
			// An exception after the row count was read leaves the city rejected; one from
			// getCount leaves it allowed.
			Log.info(this, "Unable to validate city with allowed countries", ex);
		}
		return cityIsAllowed;
	}

	/**
	 * Check if the city which was input is valid against the allowed countries
	 * 
	 * @param cityCode
	 *            the input city
	 * @param ctx
	 *            the site context
	 * @return true if the input city is valid
	 */
	private boolean validateAgainstAllowedCountries(String cityCode, SiteContext ctx)
	{
		boolean cityIsAllowed = true;
		// Cached like the allowed cities. A null load, from an unset or malformed parameter, means
		// no country restriction and is retried on the next call.
		if (m_allowedCountries == null)
		{
			m_allowedCountries = loadAllowedCountries(m_parameterForAllowedCountries, ctx);
		}
		if (m_allowedCountries != null && m_allowedCountries.size() > 0)
		{
			cityIsAllowed = false;
			try
			{
				// An empty country comes back when the city has no country row or the query fails.
				// It matches no two-letter entry, so the city is rejected.
				String cityCountry = getCityCountry(cityCode);
				Iterator countries = m_allowedCountries.iterator();
				while (countries.hasNext())
				{
					String allowedCity = (String) countries.next();
					if (cityCountry.equalsIgnoreCase(allowedCity))
					{
						cityIsAllowed = true;
						break;
					}
				}
			} catch (MultipleCityCountriesException e)
			{
				Log.info(this, "Multiple city countries found in validation of city with allowed countries", e);
				// With several countries, the city is accepted if any one of them is allowed.
				cityIsAllowed = validateAgainstAllowedCountries(cityCode, e.getResult());
			}
		}
		return cityIsAllowed;
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList,
	 *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		try
		{
			// The parent check fills the decoded locations and the city code read below.
			boolean cityIsValid = super.doCheck(dataMap, errorList, ctx, outputDataMap);
			// if the city is not valid (as per previous checks) then we don't
			// need to continue with validation against allowed cities
			if (cityIsValid && getDecodedLocations().getElementCount() == 1)
			{
				// only a 3 character code can be validated against allowed
				// cities or countries
				String cityValue = getCityCode();
				if (cityValue.length() == 3)
				{
					// if allowed cities are set and the current city is not
					// among them we signal an error
					if (!validateAgainstAllowedCities(cityValue, ctx))
					{
						// The country check runs only if the city passes, so at most one of the
						// two errors is added.
						errorList.add(m_errorCityNotAllowed, m_tag);
						cityIsValid = false;
					}
					// otherwise we check if the current city's country is in
					// the list of allowed countries
					else if (!validateAgainstAllowedCountries(cityValue, ctx))
					{
						errorList.add(m_errorCountryNotAllowed, m_tag);
						cityIsValid = false;
					}
				}
			}
			return cityIsValid;
		} catch (RuntimeException e)
		{
			// in case of run time errors the request is let through
			Log.info(this, "City can not be validated", e);
			// Any RuntimeException accepts the input, including one from a null city code reaching
			// length(). Errors the parent check already added to errorList stay.
			return true;
		}
	}

	/**
	 * Gets the city's country
	 * 
	 * @param cityCode
	 *            the city's code
	 * @return the country of the city if there is exactly one, otherwise an
	 *         empty string when no country is found
	 * @throws MultipleCityCountriesException
	 *             exception thrown in case of multiple countries are found for
	 *             a single city
	 */
	private String getCityCountry(String cityCode) throws MultipleCityCountriesException
	{
		// get the result set from the store procedure
		String ret = "";
		try
		{
			String[] args =
			{ cityCode };
			// One row gives the country. No rows go through the SQLException handler to an empty
			// country. Several rows raise MultipleCityCountriesException, which carries the result
			// for the caller.
			Result res = DatabaseHandler.callProcedure("PSGetCountryFromCityCode", args);
			if (res.getCount() == 1)
			{
				// first() positions the cursor on the single row before it is read.
				res.first();
				ret = res.getString(1);
			}
			else
			{
				if (res.getCount() == 0)
				{
					// Thrown only to reach the handler below, so zero rows and database errors
					// share the empty-country result.
					throw new SQLException();
				}
				else
				{
					throw new MultipleCityCountriesException(cityCode, res);
				}
			}
		} catch (SQLException e)
		{
			// in case of sql exception an empty country is returned
			Log.info(AllowedCityCheck.class.getName(), "Unable to get country from city", e);
			ret = "";
		}
		return ret;
	}

	/**
	 * Loads allowed cities from the database
	 * 
	 * @param cityProcedure
	 *            the configured procedure for allowed cities
	 * @param ctx
	 *            the site context
	 * @return array of strings with allowed cities for the current site
	 */
	private ArrayList loadAllowedCities(String cityProcedure, SiteContext ctx)
	{
		// get the result set from the store procedure
		ArrayList ret = null;
		try
		{
			// Without a true SITE_SITE_CITIES_EXIST flag the result stays null. Every city is then
			// allowed, and the flag is read again on the next check.
			Boolean hasCities = ctx.getBooleanParameter("SITE_SITE_CITIES_EXIST");
			if (hasCities != null && hasCities)
			{
				String[] args =
				{ ctx.getSiteId() };
				Result res = DatabaseHandler.callProcedure(cityProcedure, args);
				// An empty list from a site with the flag set also allows every city.
				ret = new ArrayList();
				if (res.getCount() > 0)
				{
					while (res.next())
					{
						// The allowed city code is taken from the second column.
						ret.add(res.getString(2));
					}
				}
			}
		} catch (Exception e)
		{
			// in case of exception null is returned this means that no allowed
			// cities are obtained
			Log.warning(this, "Unable to get allowed cities", e);
		}
		return ret;
	}

	/**
	 * Loads allowed countries from configuration context
	 * 
	 * @param countryParameter
	 *            the configured parameter
	 * @param ctx
	 *            the site context
	 * @return an array of strings with allowed countries
	 */
	private ArrayList loadAllowedCountries(String countryParameter, SiteContext ctx)
	{
		ArrayList ret = null;
		try
		{
			String allowedCountries = ctx.getStringParameter(countryParameter);
			if (allowedCountries != null && allowedCountries.length() > 0)
			{
				// we get two char long strings from the parameter
				// until we have no string anymore
				ret = new ArrayList();
				// The parameter is a run of two-letter codes, e.g. "AABBCC" gives AA, BB, CC. An
				// odd length makes the last substring throw, so the whole parameter is dropped and
				// no country restriction applies.
				for (int i = 0; i < allowedCountries.length(); i += 2)
				{
					String currentCountry = allowedCountries.substring(i, i + 2);
					ret.add(currentCountry);
				}
			}
		} catch (Exception e)
		{
			// in case of exception null is returned to signal no allowed
			// countries are set up
			Log.warning(this, "Unable to get allowed countries", e);
			ret = null;
		}
		return ret;
	}
}
