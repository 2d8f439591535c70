package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * This class checks the Cumulative discount and LIST_PTC<br>
 * <br>
 * it uses IS_CUMULATIVE_DISCOUNT for the cumulative discount and
 * PTCDiscountCheck for the LIST_PTC<br>
 * 
 */
public class PTCInfoCheck extends DataMapCheck {

	/**
	 * Each LIST_PTC entry is checked by PTCDiscountCheck, which enforces only the code format;
	 * names are always accepted.
	 */
	public PTCInfoCheck() {
		// IS_CUMULATIVE_DISCOUNT
		addCheck(new RequiredDataCheck("IS_CUMULATIVE_DISCOUNT", false,
				3, 4004));

		// LIST_PTC
   		addCheck(new DataListCheck("LIST_PTC", new PTCDiscountCheck()));
	}

}
