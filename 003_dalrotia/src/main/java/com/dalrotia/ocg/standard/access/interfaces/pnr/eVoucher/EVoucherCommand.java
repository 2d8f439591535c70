/*
 * Command that takes an e-voucher request and a VerbHandler, returns an e-voucher response, and
 * signals failure with CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.eVoucher;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface EVoucherCommand extends Command {

	public EVoucherResponse execute(EVoucherRequest eVoucherRequest,
			VerbHandler verbHandler) throws CommandException;
}
