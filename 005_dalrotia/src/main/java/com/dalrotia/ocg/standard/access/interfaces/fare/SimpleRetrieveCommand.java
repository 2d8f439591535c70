/*
 * Command contract that runs a simple retrieve request through a VerbHandler and returns a
 * SimpleRetrieveResponse, or throws CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface SimpleRetrieveCommand extends Command
{
   public SimpleRetrieveResponse execute(SimpleRetrieveRequest retrieveRequest, VerbHandler verbHandler) throws CommandException;
}
