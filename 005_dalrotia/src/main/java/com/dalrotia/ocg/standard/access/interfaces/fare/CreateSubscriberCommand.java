/*
 * Defines a command that creates a subscriber from its request through a VerbHandler, returning
 * the subscriber list or throwing CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface CreateSubscriberCommand extends Command{
	CreateSubscriberResponse execute(CreateSubscriberRequestInterface createsubscribercommand, VerbHandler verbhandler)
       throws CommandException;
}
