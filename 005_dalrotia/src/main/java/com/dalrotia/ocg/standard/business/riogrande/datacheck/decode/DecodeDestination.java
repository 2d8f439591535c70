/*
 * Validates and maps one journey destination entry: a begin date, optional time-window, date-range
 * and search-range values, a begin and an end location, an arrive-by flag and a preferred airline
 * list. doCheck runs one decoder per field against the same input map and writes each decoded
 * value into the shared output map, keeping the input key as the output key. Each decoder runs
 * even after an earlier one fails, so one call reports every bad field. The method returns false
 * if any decoder did.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.input.ValidAirlineListCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DecodeDestination extends RgDataMapCheck
{

	/**
	 * The four location decoders are built once in the constructor and reused on every doCheck
	 * call, unlike the per-call decoders below. The single decoders use B_LOCATION and E_LOCATION,
	 * and the list decoders read LIST_B_LOCATION and LIST_E_LOCATION.
	 */
	DecodeLocation m_decodeBeginLocation = null;
	DecodeLocation m_decodeEndLocation = null;
	DecodeMultiLocation m_decodeBeginMultiLocation = null;
	DecodeMultiLocation m_decodeEndMultiLocation = null;	
	
	public DecodeDestination(String inTag, boolean mandatory)
	{
		super(inTag, mandatory);
		
		m_decodeBeginLocation = new DecodeLocation(
			"B_LOCATION", true,
			"B_LOCATION", true);

		m_decodeEndLocation = new DecodeLocation(
			"E_LOCATION", true,
			"E_LOCATION", true);					
			
		m_decodeBeginMultiLocation = new DecodeMultiLocation(
			"LIST_B_LOCATION", true,
			"B_LOCATION", "LIST_B_LOCATION", true);
			
		m_decodeEndMultiLocation = new DecodeMultiLocation(
			"LIST_E_LOCATION", true,
			"E_LOCATION", "LIST_E_LOCATION", true);
	}

	/**
	 * Checks if datamap is null and decodes the destination fields.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		// A missing mandatory destination fails at once, before any field decoder runs.
		if (dataMap == null && isMandatory())
		{
			success = false;
			return success;
		}
		
		// B_DATE is built as mandatory, so DecodeDate returns false when it is absent. That result
		// only clears success, and the remaining decoders still run.
		DecodeDate decodeBDate = new DecodeDate("B_DATE", true, "B_DATE", true);
		if (!decodeBDate.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		DecodeBoolean decodeBAnyTime = new DecodeBoolean("B_ANYTIME", false, "B_ANYTIME", true);
		if (!decodeBAnyTime.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		// Optional integers like this one and the date and search ranges below pass when absent
		// and write nothing, as DecodeInteger shows. For example, no MINUS_DATE_RANGE in the input
		// leaves that key out of the output and success unchanged.
		DecodeInteger decodeBTimeWin = new DecodeInteger("B_TIME_WINDOW", false, "B_TIME_WINDOW", true);		
		if (!decodeBTimeWin.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		DecodeString decodeBUserTimeWin = new DecodeString("B_USER_TIME_WINDOW", false, "B_USER_TIME_WINDOW", true);						
		if (!decodeBUserTimeWin.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		DecodeInteger decodeMinusDateRange = new DecodeInteger("MINUS_DATE_RANGE", false, "MINUS_DATE_RANGE", true);		
		if (!decodeMinusDateRange.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		DecodeInteger decodePlusDateRange = new DecodeInteger("PLUS_DATE_RANGE", false, "PLUS_DATE_RANGE", true);		
		if (!decodePlusDateRange.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		// The begin location comes either as a single B_LOCATION value or, when that key is
		// absent, as the LIST_B_LOCATION list. So only one of the two begin decoders runs per
		// call, and the end location below follows the same rule.
		if(dataMap.isThere("B_LOCATION")==true)
		{					
			if (!m_decodeBeginLocation.doCheck(dataMap, errorList, ctx, outputDataMap))
			{
				success = false;
			}
		}
		else
		{
			if (!m_decodeBeginMultiLocation.doCheck(dataMap, errorList, ctx, outputDataMap))
			{
				success = false;
			}
		}

		if(dataMap.isThere("E_LOCATION")==true)
		{					
			if (!m_decodeEndLocation.doCheck(dataMap, errorList, ctx, outputDataMap))
			{
				success = false;
			}
		}
		else
		{
			if (!m_decodeEndMultiLocation.doCheck(dataMap, errorList, ctx, outputDataMap))
			{
				success = false;
			}
		}		
			
		DecodeInteger decodeBeginSearchRange = new DecodeInteger("B_SEARCH_RANGE", false, "B_SEARCH_RANGE", true);
		if (!decodeBeginSearchRange.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
			
		DecodeInteger decodeEndSearchRange = new DecodeInteger("E_SEARCH_RANGE", false, "E_SEARCH_RANGE", true);
		if (!decodeEndSearchRange.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		DecodeBoolean decodeArriveBy = new DecodeBoolean("ARRIVE_BY", false, "ARRIVE_BY", true);
		if (!decodeArriveBy.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
			
		DecodePreferredAirlines decodePreferredAirlines = new DecodePreferredAirlines(
			new ValidAirlineListCheck("LIST_FAV_AIRLINE"), "LIST_FAV_AIRLINE", false,
			"LIST_FAV_AIRLINE", true);
		if (!decodePreferredAirlines.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}		
		
		return success;
	}
	
}
