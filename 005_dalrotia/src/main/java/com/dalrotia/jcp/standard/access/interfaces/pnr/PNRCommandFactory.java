package com.dalrotia.jcp.standard.access.interfaces.pnr;

import com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement.DeleteElementCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionCommand;

/**
 * Makes the commands on the current PNR.
 */
public interface PNRCommandFactory {

	/** @return a command that cancels elements of the PNR */
	DeleteElementCommand newDeleteElementCommand();

	/** @return a command that ignores the changes made to the PNR */
	RollbackTransactionCommand newIgnoreCommand();
}
