/*
 * Binds the getTripMiles operation to the miles verb handler, with GetTripMiles as the request
 * type and GetTripMilesResponse as the reply type; sending is done by the base command.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnector;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetTripMiles;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetTripMilesResponse;
import com.dalrotia.ocg.standard.access.webservices.ng.WebServiceNGCommand;

public class MilesProvider_getTripMilesWSNGCommand
extends
WebServiceNGCommand<GetTripMiles,GetTripMilesResponse> {

	public MilesProvider_getTripMilesWSNGCommand(MilesProvider_NGWSVerbHandler vh)
	{
		super(vh, "getTripMiles");
	}

}
