package com.dalrotia.ocg.standard.action.rulesdriven.faredriven.book.oss;

import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface used for calculating the kickback rebate amount
 * for the booking. 
 *
 */
public interface IKickbackRebateUtil {

	/**
	 * Calculates the amount for kickback/rebate fees
	 * @param priceSolution a priceSolution
	 * @param trace a trace
	 * @param percentage a percentage
	 */
	void calculateKickbackRebate(Price priceSolution, DataMap trace, 
			PriceAmount percentage);
	
}
