/*
 * Declares the fare-driven pricing command contract. An implementation takes a MasterPricerRequest
 * and a VerbHandler, and returns a MasterPricerResponse or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.masterpricer;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface MasterPricerCommand extends CommonFareDrivenCommand {
	MasterPricerResponse execute(MasterPricerRequest request,
			VerbHandler verbHandler) throws CommandException;
}
