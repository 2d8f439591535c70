package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Check for Discounts on PTC or Roles.
 */
public class DiscountInfoCheck extends DataMapCheck
{
	/**
	 * Constructor
	 * 
	 */
	public DiscountInfoCheck()
	{
		// The PTC check is the only sub-check this map check runs.
		this.addCheck(new PTCInfoCheck());
	}
}
