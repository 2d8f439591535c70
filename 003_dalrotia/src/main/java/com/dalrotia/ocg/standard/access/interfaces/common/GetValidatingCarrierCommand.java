/*
 * Contract for a command that turns a GetValidatingCarrierRequest into a
 * GetValidatingCarrierResponse, using a VerbHandler, or fails with CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.common;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface GetValidatingCarrierCommand extends Command {

  public GetValidatingCarrierResponse execute(GetValidatingCarrierRequest request,
                                              VerbHandler handler) throws CommandException;
}
