package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Passenger product check that performs no decoding.
 */

public class DecodePaxProduct extends RgDataFieldCheck
{

	/**
     * Constructor
     * 
     * @param inTag 
     * @param mandatory
     * @param outTag
     * @param mapsOutput
     */
    public DecodePaxProduct( String inTag, boolean mandatory, String outTag,
                              boolean mapsOutput )
    {
        // The tags and flags are kept by the parent, but doCheck never consults them.
        super( inTag, mandatory, outTag, mapsOutput );
    }

    
    /**
     * Maps nothing to the output DataMap and always reports failure.
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) {
		
		// No input is read, so even a present mandatory field yields false.
		return false;
	}

}
