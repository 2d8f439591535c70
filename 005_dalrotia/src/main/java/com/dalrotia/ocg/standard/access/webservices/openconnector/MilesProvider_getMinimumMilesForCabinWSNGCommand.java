/*
 * Binds the getMinimumMilesForCabin operation to the miles verb handler, with
 * GetMinimumMilesForCabin as the request type and GetMinimumMilesForCabinResponse as the reply
 * type; sending is done by the base command.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnector;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForCabin;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForCabinResponse;
import com.dalrotia.ocg.standard.access.webservices.ng.WebServiceNGCommand;

public class MilesProvider_getMinimumMilesForCabinWSNGCommand
extends
WebServiceNGCommand<GetMinimumMilesForCabin,GetMinimumMilesForCabinResponse> {

	public MilesProvider_getMinimumMilesForCabinWSNGCommand(MilesProvider_NGWSVerbHandler vh)
	{
		super(vh, "getMinimumMilesForCabin");
	}

}
