/*
 * Binds the getMinimumMilesForFareFamily operation to the miles verb handler, typed with
 * GetMinimumMilesForFareFamily as the request and GetMinimumMilesForFareFamilyResponse as the
 * reply; sending is done by the base command.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnector;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForFareFamily;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForFareFamilyResponse;
import com.dalrotia.ocg.standard.access.webservices.ng.WebServiceNGCommand;

public class MilesProvider_getMinimumMilesForFareFamilyWSNGCommand
extends
WebServiceNGCommand<GetMinimumMilesForFareFamily,GetMinimumMilesForFareFamilyResponse> {

	public MilesProvider_getMinimumMilesForFareFamilyWSNGCommand(MilesProvider_NGWSVerbHandler vh)
	{
		super(vh, "getMinimumMilesForFareFamily");
	}

}
