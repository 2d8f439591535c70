package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/** Interface for list tsm command 
 * 
 */
public interface ListTSMCommand extends Command {
    /** 
      * Execute list tsm command
      * @param request List TSM Request object 
      * @param verbHandler verb handler proxy
      * @return List TSM Response object 
      * @throws CommandException
      */
    ListTSMResponse execute(ListTSMRequest request, VerbHandler verbHandler) throws CommandException;
}
