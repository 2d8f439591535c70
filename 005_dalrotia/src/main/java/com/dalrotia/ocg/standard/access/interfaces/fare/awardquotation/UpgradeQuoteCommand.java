package com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * The Interface UpgradeQuoteCommand.
 */
public interface UpgradeQuoteCommand 
extends Command{

    /**
     * Execute.
     * 
     * @param request the request
     * 
     * @param verbHandler the VerbHandler
     * 
     * @return the Response object
     * 
     * @throws CommandException the command exception
     */
	public UpgradeQuotationResponse execute(UpgradeQuotationRequestInterface request, VerbHandler verbHandler)
	throws CommandException;
}
