/*
 * Ticket changer traveller list check whose doCheck passes its four arguments to the standard fare
 * ListTravellerCheck and returns that result unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ListTravellerCheck extends com.dalrotia.ocg.standard.business.fare.datacheck.ListTravellerCheck {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean doCheck(DataMap dataMap, 
			ErrorList errorList, 
			SiteContext ctx,
			DataMap outputDataMap) {
		
		
		return super.doCheck(dataMap, errorList, ctx, outputDataMap);
	
	}
}
