/*
 * Validates only the first entry of a destination list. It adds a date range check, driven by two
 * site parameter names, to the checks that DestinationCheck registers.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.datecheck.DateRangeCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class OnwardDestinationCheck extends DestinationCheck {

	/**
	 * Instantiates a new onward destination check.
	 * 
	 * @param dlDiscountCardUsed the dl discount card used
	 */
	public OnwardDestinationCheck(DataList dlDiscountCardUsed ) {
		super( dlDiscountCardUsed );
		addCheck( new DateRangeCheck(
				10030,10031,10032, 
				"SITE_MIN_AVAIL_DATE_SPAN",
				"SITE_MAX_AIR_DATE_SPAN", dlDiscountCardUsed) );
	}
	
	public boolean doCheck(
			DataList dataList,
			int position,
			ErrorList errorList,
			SiteContext ctx,
			DataMap outputDataMap) {
			
			// Every other position passes with no errors, and none of the inherited checks run
			// there, including the discount card validation in DestinationCheck.
			if (position!=0) {
				return true;
			}
			
			return super.doCheck(dataList, position, errorList, ctx, outputDataMap);
		}
}
