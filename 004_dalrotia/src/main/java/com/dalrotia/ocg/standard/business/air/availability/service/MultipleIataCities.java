/*
 * Builds a global list of city codes from a configured source list of station rows. Rows are
 * filtered by a configured set of facility codes and then grouped by city code. A city stays
 * marked true only while it has exactly one relevant station and that station's code equals the
 * city code. Every other city (several relevant stations, or a single station with a different
 * code) is emitted as a one-element row. Both the sourceList and facilityCodes attributes are
 * mandatory, and a missing one raises SiteContextException.
 */
package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContextException;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.framework.sitecontext.globallist.custom.AbstractCustomGlobalList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MultipleIataCities extends AbstractCustomGlobalList
{

	private static final String SOURCE_LIST_TAG = "sourceList";
	private static final String FACILITY_CODE_TAG = "facilityCodes";
	
	/**
	 * Column indexes within each station row of the source list: airport code at 0, facility code
	 * at 1, city code at 2.
	 */
	protected static final int POSITION_CITY_CODE = 2;
	protected static final int POSITION_AIRPORT_CODE = 0;
	protected static final int POSITION_FACILITY_CODE = 1;
	
	public MultipleIataCities(DataMap listConfig)
	{
		super(listConfig);
	}

	public DataList buildList(SiteLangPK pk) throws SiteContextException
	{
		DataList locations = getLocationList(pk);
		
		Map monoLocationSameIataCodeCities = getMonoLocationSameIataCodeCities(pk, locations);
		
		return createGlobalList(monoLocationSameIataCodeCities);
	}

	private DataList getLocationList(SiteLangPK pk) throws SiteContextException
	{		
		String sourceList = getSourceList();
		if(sourceList == null || sourceList.equals(""))
		{
			// An absent or empty sourceList attribute fails the whole build before any list is
			// read.
			throw new SiteContextException(pk + ". Check your amadeus.xml file. Missing mandatory [" + SOURCE_LIST_TAG + "] attribute for list " + m_listName);
		}
		try
		{
			return getList(pk, sourceList);
		}
		catch(KeyNotFoundException e)
		{
			throw new SiteContextException(pk + ". Check your amadeus.xml file. Missing required " + sourceList + " global list required for list " + m_listName);
		}
	}

	private Map getMonoLocationSameIataCodeCities(SiteLangPK pk, DataList locations) throws SiteContextException
	{		
		Map monoLocationSameIataCodeCities = new HashMap();
		// The facility-code set is parsed once, before the loop, so every station row is checked
		// against the same set.
		Set relevantFacilityCodes = getRelevantFacilityCodes(pk);
		Iterator it  = locations.iterator();
		while(it.hasNext())
		{
			DataList station = (DataList) it.next();
			String cityCode = station.getStringAt(POSITION_CITY_CODE);
			String airportCode = station.getStringAt(POSITION_AIRPORT_CODE);
			String facilityCode = station.getStringAt(POSITION_FACILITY_CODE);
			addLocation(monoLocationSameIataCodeCities, cityCode, airportCode, facilityCode, relevantFacilityCodes);
		}
		return monoLocationSameIataCodeCities;
	}
	
	private Set getRelevantFacilityCodes(SiteLangPK pk) throws SiteContextException
	{
		String facilityCodesString = m_listConfig.getString(FACILITY_CODE_TAG);
		if(facilityCodesString == null || facilityCodesString.equals(""))
		{
			throw new SiteContextException(pk + ". Check your amadeus.xml file. Missing mandatory [" + FACILITY_CODE_TAG + "] attribute for list " + m_listName);
		}
		Set facilityCodes = new HashSet();
		for(int i = 0 ; i < facilityCodesString.length() ; i ++)
		{
			// Each character is one code, so an attribute of "AC" gives the set {"A", "C"}, and
			// repeated characters collapse into one entry.
			facilityCodes.add(new String(new char[]{facilityCodesString.charAt(i)}));
		}
		return facilityCodes;
	}

	private void addLocation(Map monoLocationSameIataCodeCities, String cityCode, String locationCode, String facilityCode, Set relevantFacilityCodes)
	{
		// Rows with no city code, or with a facility code outside the set (including a null code,
		// which a HashSet never contains), are skipped. They neither create an entry nor reset one
		// to false.
		if(cityCode == null || !isRelevantFacilityCode(facilityCode, relevantFacilityCodes))
		{
			return;
		}
		// Example: for city PAR, a first station PAR stores true, and a later station ORY turns it
		// to false. A city whose only station is CDG stores false straight away.
		Boolean monoLocationSameIataCode = (Boolean) monoLocationSameIataCodeCities.get(cityCode);
		if(monoLocationSameIataCode == null)
		{
			monoLocationSameIataCode = Boolean.valueOf(cityCode.equals(locationCode));
		}
		else
		{
			// Any second relevant station forces false whatever its code, and the value can never
			// return to true.
			monoLocationSameIataCode = Boolean.FALSE;
		}
		monoLocationSameIataCodeCities.put(cityCode, monoLocationSameIataCode);
	}

	private boolean isRelevantFacilityCode(String facilityCode, Set relevantFacilityCodes)
	{
		return relevantFacilityCodes.contains(facilityCode);
	}

	private DataList createGlobalList(Map monoLocationSameIataCodeCities)
	{
		DataList dataList = new DataList();
		for(Iterator i = monoLocationSameIataCodeCities.entrySet().iterator() ; i.hasNext() ;)
		{
			Map.Entry entry = (Map.Entry)i.next();
			// Only cities marked false are emitted. Their order follows HashMap iteration and is
			// unspecified.
			if(!((Boolean)entry.getValue()).booleanValue())
			{
				DataList element = new DataList();
				element.add(entry.getKey());
				dataList.add(element);
			}
		}
		return dataList;
	}
	
	private String getSourceList()
	{
		return m_listConfig.getString(SOURCE_LIST_TAG);
	}

	public String[] registerLists()
	{
		// Declares the source list, the only list this one reads, through getLocationList.
		return new String[]{getSourceList()};
	}

	public String[] registerParameters()
	{
		return null;
	}

	public Integer[] registerResources()
	{
		return null;
	}

}
