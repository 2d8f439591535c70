/*
 * Decides whether a rule's geography code and location code match the departure or arrival point
 * of a request. The site context is stored at construction and used at once to load the site's
 * custom region table. Both the context and the table are then used for the country and region
 * lookups. Departure and arrival Locations are not set here; a subclass must fill them before any
 * non-wildcard check, because checkLocation reads them. Both public checks go through
 * checkLocation, which calls the country-from-city and region helpers.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.ruleengine.util.Location;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Iterator;

import org.drools.core.util.StringUtils;

public class DataAccessor implements IDataAccessor{

	protected SiteContext m_siteContext;
	protected DataList m_customRegion;
	protected Location m_departureLocation;
	protected Location m_arrivalLocation;




	public DataAccessor( SiteContext siteContext)
	{
		m_siteContext = siteContext;
		initializeCustomRegion();
	}

	private void initializeCustomRegion()
	{
		 m_customRegion = RuleDatabaseHandler.getCustomRegionList(m_siteContext);
	}

	public boolean checkDepartureLocation( String ruleLocationGeographyCode, String ruleLocationCode)
	{
		return checkLocation(ruleLocationGeographyCode, ruleLocationCode, m_departureLocation);
	}

	public boolean checkArrivalLocation( String ruleLocationGeographyCode, String ruleLocationCode)
	{
		return checkLocation(ruleLocationGeographyCode, ruleLocationCode, m_arrivalLocation);

	}

	/**
	 * An empty location or "WO" matches everything; the location is compared case-sensitively and
	 * the geography code ignoring case. "AC" compares the input location code. "CA" accepts either
	 * the location code or the city code. "CO" compares the country code or, when the input has no
	 * country, looks up the city's country. "CR" uses the custom region table. Example: code "CA"
	 * with location "ABC" and an input whose city is "ABC" gives true, whatever its location code.
	 * Any other geography code gives false.
	 */
	protected boolean checkLocation( String ruleCode, String ruleLocation, Location inputLocation)
	{
		if(StringUtils.isEmpty(ruleLocation) || ruleLocation.equals("WO") || "WO".equalsIgnoreCase(ruleCode))
		{
			return true;
		}
		else
		{
			boolean checkAirportLocation = ("AC".equalsIgnoreCase(ruleCode) || "CA".equalsIgnoreCase(ruleCode)) && ruleLocation.equalsIgnoreCase(inputLocation.getLocationCode());
			boolean checkCityLocation = "CA".equalsIgnoreCase(ruleCode) && ruleLocation.equalsIgnoreCase(inputLocation.getCityCode());
			boolean checkCountryLocation = ("CO".equalsIgnoreCase(ruleCode) && inputLocation.getCountryCode() == null && checkCountryFromCity(inputLocation.getCityCode(), ruleLocation)) || ("CO".equalsIgnoreCase(ruleCode) && ruleLocation.equalsIgnoreCase(inputLocation.getCountryCode()));
			boolean checkRegionLocation = "CR".equalsIgnoreCase(ruleCode) && checkRegion(ruleLocation, inputLocation);

			if ( checkAirportLocation || checkCityLocation || checkCountryLocation || checkRegionLocation )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false when the city is null or no country is found for it.
	 */
	protected boolean checkCountryFromCity( String inputCity, String ruleLocation)
	{
		String country = null;
		if (inputCity != null)
		{
			country = Location.getLocationCountry(inputCity, m_siteContext);
		}

		if(country == null){
			return false;
		}
		else return country.equalsIgnoreCase(ruleLocation);
	}

	/**
	 * Each region row holds the region code, element code and element type at positions 0, 1 and
	 * 2.
	 */
	protected boolean checkRegion( String ruleRegionCode, Location inputLocation)
	{
		if (m_customRegion == null)
		{
			return false;
		}
		else
		{
			boolean checkCityInRegionElement = false;
			boolean checkStateProvinceInRegionElement = false;
			boolean checkCountryInRegionElement = false;
			boolean checkAirportInRegionElement = false;
			Iterator iter = m_customRegion.iterator();
			while (iter.hasNext())
			{
				DataList rowDL = (DataList) iter.next();
				String customRegionCode = rowDL.getStringAt(0);
				if (customRegionCode.equalsIgnoreCase(ruleRegionCode))
				{
					String elementCode = rowDL.getStringAt(1);
					String elementRegionType = rowDL.getStringAt(2);

					// A matching row with no element code stands for the whole region and matches
					// any input.
					if (elementCode == null)
					{
						return true;
					}
					else
					{
						checkAirportInRegionElement = (elementRegionType != null && "AC".equalsIgnoreCase(elementRegionType) && elementCode.equalsIgnoreCase(inputLocation.getLocationCode()));
						checkCityInRegionElement = (elementRegionType != null && "CA".equalsIgnoreCase(elementRegionType) && elementCode.equalsIgnoreCase(inputLocation.getCityCode()));
						checkStateProvinceInRegionElement = (elementRegionType != null && "SP".equalsIgnoreCase(elementRegionType) && elementCode.equalsIgnoreCase(inputLocation.getStateCode()));
						checkCountryInRegionElement = (elementRegionType != null && "CO".equalsIgnoreCase(elementRegionType) && inputLocation.getCountryCode() == null && checkCountryFromCity(inputLocation.getCityCode(), elementCode))
								|| (elementRegionType != null && "CO".equalsIgnoreCase(elementRegionType) && elementCode.equalsIgnoreCase(inputLocation.getCountryCode()));
					}
				}
				// The scan stops at the first matching row. Rows for other regions reach this test
				// with all flags false, since any true flag has already returned.
				if ( checkAirportInRegionElement || checkCityInRegionElement || checkStateProvinceInRegionElement || checkCountryInRegionElement)
				{
					return true;
				}
			}
			return false;
		}
	}

	public Location getDepartureLocation()
	{
		return m_departureLocation;
	}

	public Location getArrivalLocation()
	{
		return m_arrivalLocation;
	}
}
