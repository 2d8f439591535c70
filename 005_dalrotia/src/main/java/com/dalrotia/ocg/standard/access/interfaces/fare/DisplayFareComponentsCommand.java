/*
 * Defines a command that displays fare components for a request through a VerbHandler, or throws
 * CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface DisplayFareComponentsCommand extends Command
{
	DisplayFareComponentsResponse execute(DisplayFareComponentsRequest icompleteindexed64Command,
	VerbHandler iverbhandler) throws CommandException;
}
