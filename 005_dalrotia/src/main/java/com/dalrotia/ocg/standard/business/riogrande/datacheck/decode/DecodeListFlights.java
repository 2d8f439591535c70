/*
 * Validates and maps one flight entry: FLIGHT_NUMBER, AIRLINE and OPERATING_AIRLINE, begin and end
 * locations and dates, terminals, equipment types, NUM_TECH_STOPS, OP_FLAG, AVAIL_DATA_SOURCE and
 * the LIST_RBD list. doCheck runs every decoder on the same input and output maps, continues after
 * failures and returns false if any failed. The airline and location values are written under
 * renamed keys ending in _OUT, so callers must read them there. The LIST_RBD list is decoded with
 * the resolver passed to the constructor.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that decodes a flight entry
 */

public class DecodeListFlights extends RgDataMapCheck
{

	/**
	 * These decoders are built once per instance and reused by every doCheck call. AIRLINE,
	 * B_LOCATION and E_LOCATION are mandatory and mapped to AIRLINE_OUT, B_LOCATION_OUT and
	 * E_LOCATION_OUT, while OPERATING_AIRLINE is optional and keeps its key.
	 */
	DecodeAirline m_decodeOperatingAirline = null;
	DecodeAirline m_decodeAirline = null;
	DecodeLocation m_decodeBeginLocation = null;
	DecodeLocation m_decodeEndLocation = null;
	private CabinFromRBDResolver m_rbdSolver = null;

	/**
	 * This constructor is package-private, so only classes in this package can build it. The
	 * resolver is kept only to hand to DecodeListRBD on each call.
	 */
	DecodeListFlights(String inTag, boolean mandatory, CabinFromRBDResolver rbdSolver)
	{
		super(inTag, mandatory);
		m_decodeOperatingAirline = new DecodeAirline("OPERATING_AIRLINE", false, "OPERATING_AIRLINE", true);
		m_decodeAirline = new DecodeAirline("AIRLINE", true, "AIRLINE_OUT", true);
		m_decodeBeginLocation = new DecodeLocation("B_LOCATION", true, "B_LOCATION_OUT", true);
		m_decodeEndLocation = new DecodeLocation("E_LOCATION", true, "E_LOCATION_OUT", true);	
		m_rbdSolver = rbdSolver;
	}

	/**
	 * Checks if datamap is null and decodes the flight fields.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		if (dataMap == null && isMandatory())
		{
			success = false;
			return success;
		}
		DecodeFlightNumber decodeFlightNumber = new DecodeFlightNumber("FLIGHT_NUMBER", true, "FLIGHT_NUMBER", true);
		if (!decodeFlightNumber.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		if (!m_decodeAirline.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		if (!m_decodeOperatingAirline.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		if (!m_decodeBeginLocation.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		if (!m_decodeEndLocation.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		// Both dates are mandatory. As DecodeDate shows, a missing E_DATE makes this call return
		// false, while the later decoders still run and map what they can.
		DecodeDate decodeBeginDate = new DecodeDate("B_DATE", true, "B_DATE", true);
		if (!decodeBeginDate.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		DecodeDate decodeEndDate = new DecodeDate("E_DATE", true, "E_DATE", true);
		if (!decodeEndDate.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		DecodeString decodeBTerminal = new DecodeString("B_TERMINAL", false, "B_TERMINAL", true);
		if (!decodeBTerminal.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		DecodeString decodeETerminal = new DecodeString("E_TERMINAL", false, "E_TERMINAL", true);
		if (!decodeETerminal.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		DecodeString decodeEquipType = new DecodeString("EQUIPMENT_TYPE", false, "EQUIPMENT_TYPE", true);
		if (!decodeEquipType.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		RgDataListCheck listEquipCheck = new RgDataListCheck("LIST_EQUIPMENT_TYPE", new DecodeString(
				"LIST_EQUIPMENT_TYPE", false, "LIST_EQUIPMENT_TYPE", true), "LIST_EQUIPMENT_TYPE", true);

		if (!listEquipCheck.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		DecodeNumTechStops decodeNumTechStops = new DecodeNumTechStops("NUM_TECH_STOPS", false, "NUM_TECH_STOPS",
				true);
		if (!decodeNumTechStops.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		DecodeOpByDiffCarrier decodeOpByDiffCarrier = new DecodeOpByDiffCarrier("OP_FLAG", false, "OP_FLAG", true);
		if (!decodeOpByDiffCarrier.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		DecodeString decodeAvailDataSource = new DecodeString("AVAIL_DATA_SOURCE", false, "AVAIL_DATA_SOURCE", true);
		if (!decodeAvailDataSource.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}

		// DecodeListRBD takes the whole current flight map along with the resolver, so it is built
		// here on each call rather than once in the constructor.
		RgDataListCheck m_myListRBDCheck = new RgDataListCheck("LIST_RBD", new DecodeListRBD("LIST_RBD", true, dataMap,
				m_rbdSolver), "LIST_RBD", true);
		
		if (!m_myListRBDCheck.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		// TQE_TICKET_INDEX is copied as-is with no decoder, and only when the input has it, so its
		// absence never affects success.
		if(dataMap.isThere("TQE_TICKET_INDEX"))
		{
			outputDataMap.put("TQE_TICKET_INDEX", dataMap.get("TQE_TICKET_INDEX"));
		}
		return success;
	}
}
