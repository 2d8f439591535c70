/*
 * Links a traveller ID to the traveller type the requester asked for, as a code-name pair.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;

public interface IPassengerFareInfoHelper
{

	public Integer getTravellerID();

	public ICodeNameHelper getIRequesterTravellerTypeHelper();
}
