/*
 * Map check whose constructor registers a list check that applies TravelPassAccountCheck on
 * ACCOUNT_ID to LIST_USER_ACCOUNT_ASSOCIATION.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.travelpass;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

public class TravelPassDataMapCheck extends DataMapCheck 
{
	public TravelPassDataMapCheck()
	{
		super();
		
		DataListCheck antChecks = new DataListCheck("LIST_USER_ACCOUNT_ASSOCIATION", new TravelPassAccountCheck("ACCOUNT_ID", true));
		addCheck(antChecks);
	
	}
}
