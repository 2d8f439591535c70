package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check if cities are different for departure and arrival.
 */
public class CitiesDifferentCheck implements SimpleDataChecking
{
	/** The m_departure location. */
	protected DataList m_departureLocation;

	/** The m_arrival location. */
	protected DataList m_arrivalLocation;

	/**
	 * Instantiates a new cities different check.
	 * 
	 * @param departureLocation
	 *            the departure list
	 * @param arrivalLocation
	 *            the arrival list
	 */
	public CitiesDifferentCheck(DataList departureLocation, DataList arrivalLocation)
	{
		m_departureLocation = departureLocation;
		m_arrivalLocation = arrivalLocation;
	}

	/**
	 * Instantiates a new cities different check.
	 * 
	 * @param departureLocation
	 *            the departure list of locations
	 * @param arrivalLocation
	 *            the arrrival list of locations
	 * @param departureTag
	 *            the tag of departure location (not used, the checked tags are fixed)
	 * @param arrivalTag
	 *            the arrival tag of location (not used, the checked tags are fixed)
	 */
	public CitiesDifferentCheck(DataList departureLocation, DataList arrivalLocation, String departureTag, String arrivalTag)
	{
		// The tags are ignored; doCheck always compares B_LOCATION and E_LOCATION.
		this(departureLocation, arrivalLocation);
	}


	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		// The raw inputs are compared first, case-insensitively, so equal text fails before any
		// decoded comparison.
		if (dataMap.isThere("E_LOCATION") && dataMap.isThere("B_LOCATION") && dataMap.getString("E_LOCATION").equalsIgnoreCase(dataMap.getString("B_LOCATION")))
		{
			DataList dlFieldsTopHighligh = new DataList();
			dlFieldsTopHighligh.add("B_LOCATION");
			dlFieldsTopHighligh.add("E_LOCATION");
			// Both fields are flagged with the same error, 10001, as in the decoded comparison
			// below.
			errorList.add(10001, dlFieldsTopHighligh, true);
			return false;
		}

		/*
		 * Otherwise compare the decoded locations. If they are equal we return an error.
		 */
		else
		{
			// only when exactly one location was decoded on each side
			if (m_departureLocation.getElementCount() == 1 && m_arrivalLocation.getElementCount() == 1)
			{
				// at this point we have only one matched location for the
				// departure and one for the arrival
				// so we can compare their CITY_CODE values
				if (m_departureLocation.getDataMapAt(0).isThere("CITY_CODE") && m_arrivalLocation.getDataMapAt(0).isThere("CITY_CODE") && m_departureLocation.getDataMapAt(0).getString("CITY_CODE").equalsIgnoreCase(m_arrivalLocation.getDataMapAt(0).getString("CITY_CODE")))
				{
					// The decoded lists are read as they stand. CityCheck.doCheck clears and
					// refills such lists, so when they are shared the city checks must run first
					// for this to reflect the current request.
					DataList dlFieldsTopHighligh = new DataList();
					dlFieldsTopHighligh.add("B_LOCATION");
					dlFieldsTopHighligh.add("E_LOCATION");
					errorList.add(10001, dlFieldsTopHighligh, true);
					return false;
				}
			}
		}
		// Zero or several decoded locations on either side skip the comparison and pass; the city
		// checks report those cases.
		return true;
	}

	/**
	 * This check has no per-run state to set up or clear.
	 */
	@Override
	public void startCheck()
	{
	}

	@Override
	public void endCheck()
	{
	}
}
