/*
 * Binds the noop operation to the miles verb handler, with Noop as the request type and
 * NoopResponse as the reply type; sending is done by the base command.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnector;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.Noop;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.NoopResponse;
import com.dalrotia.ocg.standard.access.webservices.ng.WebServiceNGCommand;

public class MilesProvider_noopWSNGCommand
extends
WebServiceNGCommand<Noop,NoopResponse> {

	public MilesProvider_noopWSNGCommand(MilesProvider_NGWSVerbHandler vh)
	{
		super(vh, "noop");
	}

}
