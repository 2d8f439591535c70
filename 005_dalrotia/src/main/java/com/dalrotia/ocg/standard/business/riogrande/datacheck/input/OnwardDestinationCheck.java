package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Destination check for the onward leg: adds a date range check on top of the default checks.
 *
 */

public class OnwardDestinationCheck extends DestinationCheck{

	public OnwardDestinationCheck(){
		super();
		// The date range check uses the B_DATE error numbers and the site minimum and maximum span
		// parameters.
		this.addCheck(new DateRangeCheck(Parameters.ERROR_BAD_B_DATE,
										 Parameters.ERROR_B_DATE_TOO_SOON,
										 Parameters.ERROR_B_DATE_TOO_LATE,
				                         Parameters.MIN_TIME,
				                         Parameters.MAX_TIME));
	}
		
	/*
	 * only the first element of the list (the onward leg) is checked.
	 */
	@Override
	public boolean doCheck(DataList parent, 
			               int element, 
			               ErrorList errorList, 
			               SiteContext ctx,
			               DataMap outputDataMap){
		boolean ret = true;
		// Only element 0 goes through the parent checks, including the date range. Every other
		// element passes unchecked.
		if (element != 0) return ret;
		else return super.doCheck(parent, element, errorList, ctx, outputDataMap);
	}
	
}
