/*
 * Defines a command that creates a frequent flyer entry from its request through a VerbHandler, or
 * throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CreateFreqFlyerCommand extends Command{
	CreateFreqFlyerResponse execute(CreateFreqFlyerRequestInterface icreatefreqflyerrequest, VerbHandler iverbhandler)
    throws CommandException;
}
