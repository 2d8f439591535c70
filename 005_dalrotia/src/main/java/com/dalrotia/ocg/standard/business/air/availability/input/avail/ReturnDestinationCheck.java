package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.datecheck.ReturnDateCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.ArrivalCityCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.CitiesDifferentCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.DepartureCityCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Validates the return destination. The return date is always checked; the cities only when a full
 * check is requested.
 */
public class ReturnDestinationCheck extends DataMapCheck implements ContextualDataChecking{
	/**
	 * Instantiates a new destination check.
	 * 
	 * @param requiredFullReturnDestinationCheck the required full return destination check
	 */
	public ReturnDestinationCheck(boolean requiredFullReturnDestinationCheck , DataList discountCardsUsedDL){
		addCheck(new ReturnDateCheck( discountCardsUsedDL));
		//full check: also validate the departure and arrival cities
		if( requiredFullReturnDestinationCheck){
			// Lists local to this instance link the two city checks to CitiesDifferentCheck and
			// are not exposed.
			DataList departureLocationsDL = new DataList();
			addCheck(new DepartureCityCheck( departureLocationsDL));
			DataList arrivalLocationsDL =new DataList();
			addCheck(new ArrivalCityCheck(arrivalLocationsDL));
			addCheck( new CitiesDifferentCheck( departureLocationsDL, arrivalLocationsDL));
		}
	}

	/**
	 * The default checks only the return date.
	 */
	public ReturnDestinationCheck(DataList discountCardsUsedDL){
		this(false,discountCardsUsedDL);
	}

	/**
	 * Method doCheck.
	 * @param dataList
	 * @param position
	 * @param errorList
	 * @param ctx
	 * @param outputDataMap
	 * @return boolean
	 * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(DataList, int, ErrorList, SiteContext, DataMap)
	 */
	public boolean doCheck(
		DataList dataList,
		int position,
		ErrorList errorList,
		SiteContext ctx,
		DataMap outputDataMap) {
		// Only the second destination, position 1, is validated; every other entry passes
		// unchecked.
		if (position!=1) {
			return true;
		}
		return super.doCheck(dataList, position, errorList, ctx, outputDataMap);
	}
}
