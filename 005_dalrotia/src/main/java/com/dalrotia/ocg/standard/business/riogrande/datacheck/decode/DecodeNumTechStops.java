package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes the technical number of stops and adds it to the output map
 */

public class DecodeNumTechStops extends RgDataFieldCheck
{
    /** Constructor
     * 
     * @param inTag
     * @param mandatory
     * @param outTag
     * @param mapsOutput
     */
    public DecodeNumTechStops (String inTag, boolean mandatory,
                             String outTag, boolean mapsOutput )
    {
        super(inTag,mandatory,outTag,mapsOutput);
    }

	/**
	 * Decodes the number of technical stops from datamap 
	 * 
	 */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {
        
        boolean success = true;
        
        // Absence fails only for a mandatory field. A present value is never rejected, and an
        // optional absent one writes nothing.
        Integer numTechStops = dataMap.getInteger( getInTag() );

        if( numTechStops == null && isMandatory() )
        {
            success = false;
        }
        else if( isMappingOutput() && numTechStops != null )
        {
        	// The Integer is stored unchanged, under the out tag or, when none is set, under the
        	// input tag.
        	if( getOutTag() != null )
        	{
        		outputDataMap.put( getOutTag(), numTechStops );
        	}
        	else
        	{
        		outputDataMap.put( getInTag(), numTechStops );
        	}
        }
        	
        
        
        return success;
    }

    
}
