package com.dalrotia.jcp.standard.access.interfaces.pnr.ignore;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Ignores the transactions not yet committed by an end of transaction.
 */
public interface RollbackTransactionCommand extends Command {

	/**
	 * Sends the request through the verb handler and returns the reply.
	 */
	RollbackTransactionResponse execute(RollbackTransactionRequest request, VerbHandler verbHandler) throws CommandException;
}
