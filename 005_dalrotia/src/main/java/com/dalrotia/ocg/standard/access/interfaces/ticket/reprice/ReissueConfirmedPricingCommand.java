package com.dalrotia.ocg.standard.access.interfaces.ticket.reprice;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingResponse;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * This command allows to redo the fare calculation of an already issued ticket
 */
public interface ReissueConfirmedPricingCommand extends Command {
	/**
	 * This uses the raw Command type, so the compiler checks no generic request or response types
	 * for this command.
	 */
	ICreateTstFromPricingResponse execute(
			ReissueConfirmedPricingRequestInterface request,
			VerbHandler verbHandler) throws CommandException;
}
