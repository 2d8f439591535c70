package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes the operated by different carrier flag.
 */

public class DecodeOpByDiffCarrier extends RgDataFieldCheck
{
    /** Constructor
     * 
     * @param inTag
     * @param mandatory
     * @param outTag
     * @param mapsOutput
     */
    public DecodeOpByDiffCarrier (String inTag, boolean mandatory,
                             String outTag, boolean mapsOutput )
    {
        super(inTag,mandatory,outTag,mapsOutput);
    }

	/**
	 * Passes the operated by different carrier value from the input map.
	 * 
	 */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {
        
        boolean success = true;
        
        // Only a missing flag fails, and only when mandatory. False counts as present and is
        // passed on like true.
        Boolean opFlag = dataMap.getBoolean( getInTag() );

        if( opFlag == null && isMandatory() )
        {
            success = false;
        }
        else if( isMappingOutput() && opFlag != null )
        {
        	// The Boolean object is stored, keyed by the out tag or else by the input tag.
        	if( getOutTag() != null )
        	{
        		outputDataMap.put( getOutTag(), opFlag );
        	}
        	else
        	{
        		outputDataMap.put( getInTag(), opFlag );
        	}
        }
        	
        
        
        return success;
    }


}
