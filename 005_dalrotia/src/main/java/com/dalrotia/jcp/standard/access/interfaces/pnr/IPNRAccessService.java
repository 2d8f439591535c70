package com.dalrotia.jcp.standard.access.interfaces.pnr;

import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Access to the PNR of the reservation system.
 */
public interface IPNRAccessService {

	/**
	 * Retrieves a PNR.
	 * @param recordLocator the record locator of the PNR
	 * @param verbHandler the connection to the reservation system
	 * @return the retrieved PNR
	 * @throws TechnicalException when the command cannot be built
	 * @throws CommandException when the retrieve fails
	 */
	PNRRetrieveResponse retrieve(String recordLocator, VerbHandler verbHandler)
		throws TechnicalException, CommandException;

	/**
	 * @param verbHandler the connection to the reservation system
	 * @return the factory of the PNR commands for that connection
	 */
	PNRCommandFactory getPNRCommandFactory(VerbHandler verbHandler);
}
