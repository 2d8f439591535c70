/*
 * Applies the DestinationCheck rules, plus an added ReturnDateCheck, to the list entry at position
 * 1 only; entries at every other position pass without being checked.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ReturnDestinationCheck extends DestinationCheck {
	
    public ReturnDestinationCheck() {
        super(true);
        
        addCheck(new ReturnDateCheck());
    }
    
    @Override
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap){ 
    	
    	// only the destination at index 1 (the return) is checked
    	if(position != 1) return true;
    	
    	// Position 1 is passed through unchanged, so the result and any errors come from
    	// DestinationCheck.
    	return super.doCheck(dataList, position, errorList, ctx, outputDataMap);
    }
    
}
