/*
 * Declares a command that retrieves TSM data and can fail functionally or technically.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface TSMRetrieveCommand extends Command {
	
	/**
	 * Takes the verb handler first, unlike the request-first execute methods above.
	 */
	public TSMRetrieveResponse execute(VerbHandler verbHandler, TSMRetrieveRequest request) throws FunctionalException, TechnicalException;

}
