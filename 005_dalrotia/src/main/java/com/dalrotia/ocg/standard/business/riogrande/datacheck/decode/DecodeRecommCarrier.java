package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * Decodes the the recommend carrier and adds it to the output map
 */

public class DecodeRecommCarrier extends RgDataFieldCheck
{

	/**
	 * Constructor.
	 * 
	 * @param inTag
	 * @param mandatory
	 * @param outTag
	 * @param mapsOutput
	 */
	public DecodeRecommCarrier(String inTag, boolean mandatory,
			String outTag, boolean mapsOutput)
	{
		super(inTag, mandatory, outTag, mapsOutput);
	}

	/**
	 * Retrieves the recommendation carrier from input map and put it in output
	 * map.
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap)
	{

		boolean success = true;

		String airlineCode = dataMap.getString(getInTag());

		if (airlineCode == null && isMandatory())
		{
			success = false;
		}
		else
		{
			// For an optional absent code, the carrier is derived from the requested segments. It
			// stays null when there are none, so nothing is written.
			if (airlineCode == null)
			{
				airlineCode = getRecommCarrier( dataMap );

			}

			if (isMappingOutput() && airlineCode != null)
			{
				if (getOutTag() != null)
				{
					outputDataMap.put(getOutTag(), airlineCode);
				}
				else
				{
					outputDataMap.put(getInTag(), airlineCode);
				}
			}
		}

		return success;
	}

	/**
	 * Returns the majority carrier of the requested segments, or "M" if
	 * there are several distinct majority carriers or none at all.
	 * 
	 * @param inMap
	 * @return
	 */
	private String getRecommCarrier( DataMap inMap )
	{
		String airlineCode = null;
		
		// With no requested segments the result is null, not "M".
		DataList reqSegList = inMap.getAsDataList( "REQUESTED_SEGMENT" );
		
		if( reqSegList != null && !reqSegList.isEmpty() )
		{
			// Carriers are collected once each, ignoring case. For example, XX, xx and YY give two
			// entries and so "M".
			DataList majCarrList = new DataList();
			
			for( int i = 0; i < reqSegList.size(); i++ )
			{
				DataMap reqSegMap = reqSegList.getDataMapAt( i );
			
				if( reqSegMap != null )
				{
					String majCarrStr = reqSegMap.getString( "MAJORITY_CARRIER" );
					
					if( majCarrStr != null && !exists(majCarrList, majCarrStr) )
					{
						majCarrList.add( majCarrStr );
					}
				}
			}
			
			if( majCarrList != null && !majCarrList.isEmpty() )
			{
				if( majCarrList.size() > 1 )
				{
					airlineCode = "M";
				}
				else
				{
					airlineCode = majCarrList.getStringAt( 0 );
				}
			}
			else
			{
				 // Segments exist but none has a majority carrier. This is logged and "M" is
				 // returned, as for mixed carriers.
				 FunctionalLogger.log( this, 6, "MasterPricer", -1, "Majority Carrier is empty or null" );
				 airlineCode = "M";
			}
		}
		
		return airlineCode;
	}
	
	/**
	 * Checks whether the given string exists or not in the list
	 * 
	 * @param list
	 * @param element
	 * @return
	 */
	private boolean exists( DataList list, String element )
	{
		// A null list or null element gives false.
		boolean result = false;
		
		if( list != null && element != null )
		{
			for( int i = 0; i < list.size(); i++ )
			{
				String listStr = list.getStringAt( i );
				if( listStr != null && listStr.equalsIgnoreCase( element ) )
				{
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
}
