package com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Sells the segments of an element in one bundle (long sell).
 */
public interface BundleLongSellCommand extends Command {

	/**
	 * Sells the segments of one element.
	 */
	BundleLongSellResponse execute(BundleLongSellRequest request, VerbHandler verbHandler) throws CommandException;

	/**
	 * Sells the segments of several elements.
	 */
	BundleLongSellResponse execute(GlobalBundleLongSellRequest request, VerbHandler verbHandler) throws CommandException;
}
