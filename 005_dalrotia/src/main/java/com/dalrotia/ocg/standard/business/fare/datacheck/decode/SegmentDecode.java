/*
 * Fills in display names on a flight segment map after the inherited location decoding. Airline
 * names go into AIRLINE and the optional OTHER_AIRLINE, an aircraft name goes into EQUIPMENT, and
 * the first LIST_CABIN entry is handed to a fare family decoder. A NAME that is already present is
 * kept, so a database lookup runs only where NAME is null. The airline step runs only when the
 * parent check returned true, while the aircraft and cabin steps run regardless.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class SegmentDecode extends LocationDecode 
{
	/**
	 * Built once with the tag FARE_FAMILY and reused for every segment this object decodes.
	 */
	private FareFamilyDecode m_familyDecode = new FareFamilyDecode("FARE_FAMILY");

	public SegmentDecode()
	{
		Log.info( this , "SegmentDecode()" );
	}
	
	public boolean doCheck(DataMap segment, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		Log.info( this , "doCheck(DataMap, ErrorList, SiteContext, DataMap)" );

		// Location decoding from LocationDecode runs first; its result gates only the airline
		// block and does not feed the value this method returns.
		boolean retValue = super.doCheck(segment, errorList, ctx, outputDataMap);
		
		if(retValue)
		{
			//Decode airlines
			DataMap airlineDataMap;
			String airline;
			String name;
			
			airlineDataMap = segment.getDataMap("AIRLINE");
			airline = airlineDataMap.getString("CODE");
			name = airlineDataMap.getString("NAME");
			if(name == null)
			{
				name = FareDatabaseHandler.getAirlineName(airline);
				airlineDataMap.put("NAME", name);
			}
			
			// OTHER_AIRLINE is optional, so it is read only when present, with the same
			// keep-existing-name rule as AIRLINE.
			if(segment.isThere("OTHER_AIRLINE"))
			{
				airlineDataMap = segment.getDataMap("OTHER_AIRLINE");
				airline = airlineDataMap.getString("CODE");
				name = airlineDataMap.getString("NAME");
				if(name == null)
				{
					name = FareDatabaseHandler.getAirlineName(airline);
					airlineDataMap.put("NAME", name);
				}
			}
		}
		
		//Decode aircraft
		DataMap equipmentDataMap;
		String equipment;
		String name;
		
		equipmentDataMap = segment.getDataMap("EQUIPMENT");
		// EQUIPMENT may be absent; unlike the airline lookup, the aircraft lookup also takes the
		// site context.
		if(equipmentDataMap != null)
		{
			equipment = equipmentDataMap.getString("CODE");
			name = equipmentDataMap.getString("NAME");
			if(name == null)
			{
				name=FareDatabaseHandler.getAircraftName(ctx, equipment);
				equipmentDataMap.put("NAME", name);
			}
		}
		
		DataList listCabin;
		DataMap cabinMap;
		DataMap familyDataMap;
		
		//Decode classes in ListCabin 
		listCabin = segment.getDataList("LIST_CABIN");
		// Only index 0 of LIST_CABIN is examined, so later cabins get no fare family decoding.
		cabinMap = listCabin.getDataMapAt(0);
		
		//FareFamilyDecode for only first class in cabin
		familyDataMap = cabinMap.getDataMap("FARE_FAMILY");
		if(familyDataMap != null)
			return m_familyDecode.doCheck(cabinMap, errorList, ctx, outputDataMap);
		
		return true;
	}
}
