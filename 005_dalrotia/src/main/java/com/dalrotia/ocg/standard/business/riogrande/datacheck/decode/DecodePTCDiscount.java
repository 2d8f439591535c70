package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes passenger type code based on discount and price recommendation group
 * by means of a decode string check.
 */

public class DecodePTCDiscount extends RgDataMapCheck
{

    /** Constructor
     * 
     * @param inTag         XML Tag of information in input message
     * @param outTag        Key under which data should be put into output data map
     * @param mandatory     Is this info mandatory
     */
    public DecodePTCDiscount(String inTag, String outTag, boolean mandatory)
    {
        super( inTag, outTag, mandatory);
    }

    /**
     * Decodes PTC code using discount and price recommendation groups
     */
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) {
		
		boolean success = true;
		
		// A null map fails only when mandatory. An optional null map still goes to the string
		// decode below.
		if( dataMap == null && isMandatory() )
        {
            success = false;
        }
        else
        {
        	// When this check is optional, the result comes only from the inner decode, which
        	// writes under this check's out tag.
        	DecodeString decodePTCDiscount = new DecodeString( getInTag(), false, getOutTag(), true );
        	if( ! decodePTCDiscount.doCheck( dataMap, errorList, ctx, outputDataMap ) )
        	{
        		success = false;
            }
        }
		
		
		return success;
	}
    
}
