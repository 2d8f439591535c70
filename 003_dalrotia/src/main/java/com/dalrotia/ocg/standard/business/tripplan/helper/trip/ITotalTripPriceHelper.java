package com.dalrotia.ocg.standard.business.tripplan.helper.trip;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.IPriceHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.servicefee.IServiceFeePriceHelper;

/**
 * TotalFarePrice helper interface
 *
 */
public interface ITotalTripPriceHelper extends IPriceHelper, IServiceFeePriceHelper {
	
	/**
	 * Return the sub-total amount of the presented prices in its currency.
	 * Since all price elements are against the same currency, they can be simply added 
	 * together to yield this total amount (contrary to trip totals for example which produce a total using
	 * multiple currencies and thus are not trivial and require more attention) 
	 */
	public Float getTotalAmount();
	
	/**
	 * Remove the list of OB fee helpers
	 */
	@Override
	public void removeListObFeeHelper();

}
