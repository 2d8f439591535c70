package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes the number of stops and adds it to the output map
 */

public class DecodeNumStops extends RgDataFieldCheck
{
    /** Constructor
     * 
     * @param inTag
     * @param mandatory
     * @param outTag
     * @param mapsOutput
     */
    public DecodeNumStops (String inTag, boolean mandatory,
                             String outTag, boolean mapsOutput )
    {
        super(inTag,mandatory,outTag,mapsOutput);
    }

	/**
	 * Decodes the number of stops from datamap 
	 * 
	 */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {
        
        boolean success = true;
        
        Integer numStops = dataMap.getInteger( getInTag() );

        // if not found, consider number of tech stops if max number of
        // stops requested is not present.
        if( numStops == null && isMandatory() )
        {
            success = false;
        }
        else
        {        	
			// For an optional missing value, NUM_TECH_STOPS is summed over LIST_FLIGHT_API. For
			// example, flights with 1, none and 2 give 3.
			if( numStops == null )
			{
				DataList listFlightApi = dataMap.getAsDataList("LIST_FLIGHT_API");				
				// Without a flight list the count stays null, and nothing is written below.
				if( listFlightApi != null )
				{				   
				   int numTechStops = 0;					

				   for( int i = 0; i < listFlightApi.size(); i++ )
				   {
					   DataMap flightApiMap = listFlightApi.getDataMapAt( i );

					   // Null entries and entries without a tech stop count add zero.
					   if( flightApiMap != null )
					   {
						   Integer numTechStopsInt = flightApiMap.getInteger("NUM_TECH_STOPS");

						   if( numTechStopsInt != null )
						   {
							   numTechStops += numTechStopsInt.intValue();
						   }
					   }
				   }
				   					
				   numStops = numTechStops;
				}
			}
        }
        
        // The derived sum is written like a read value, so an empty flight list writes 0.
        if( isMappingOutput() && numStops != null )
        {
        	if( getOutTag() != null )
        	{
        		outputDataMap.put( getOutTag(), numStops );
        	}
        	else
        	{
        		outputDataMap.put( getInTag(), numStops );
        	}
        }
        	
        
        
        return success;
    }


}
