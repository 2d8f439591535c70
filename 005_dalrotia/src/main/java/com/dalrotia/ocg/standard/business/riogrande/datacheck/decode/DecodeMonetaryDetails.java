/*
 * Decodes monetary details by passing the input map to the inherited map check, with a currency
 * decode registered at construction, and collects what that check writes into a fresh map stored
 * under the input tag.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decodes the monetary details based on keys
 */

public class DecodeMonetaryDetails extends RgDataMapCheck
{
    /** Constructor
     * 
     * @param inTag
     */
    public DecodeMonetaryDetails(String inTag)
    {
        super(inTag);
        addCheck(new DecodeCurrency("CURRENCY", false, "CURRENCY_OUT", true));
    }
    /**
     * Decodes monetary details against keys defined in global list
     */ 
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
    	DataMap monetaryDetailsMap = new DataMap();
    	boolean success = false;
    	
    	success = super.doCheck(dataMap, errorList, ctx, monetaryDetailsMap);
    	
    	// The entry is written whatever the result of the inherited check, so the in tag holds a
    	// map, possibly empty, after each call that returns.
    	outputDataMap.put(getInTag(), monetaryDetailsMap);
    	
		return success;
	}

}
