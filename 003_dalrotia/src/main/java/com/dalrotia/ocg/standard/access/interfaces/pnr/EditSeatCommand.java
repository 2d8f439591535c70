package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.StateFull;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command to edit the seats of the PNR.
 */
public interface EditSeatCommand extends Command, StateFull {

    /**
     * Execute the seat edition command.
     * 
     * @param editSeatRequest
     *            the request to use
     * @param editSeatHandler
     *            the handler to send the command
     * @return the response of the command
     * @throws CommandException
     *             if an error occurs during the execution of the command
     */
    EditSeatResponse execute(EditSeatRequest editSeatRequest, VerbHandler editSeatHandler)
            throws CommandException;
}
