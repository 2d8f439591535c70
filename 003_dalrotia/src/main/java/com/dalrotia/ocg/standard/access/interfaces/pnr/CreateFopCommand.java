package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command to add a Form of Payment to the PNR.
 * 
 */
public interface CreateFopCommand extends Command {

    /**
     * Exectute the command to add in the PNR the Form of Payment described in
     * the request
     * 
     * @param createFopRequest
     *            the {@linkplain CreateFopRequest} to execute
     * @param handler
     *            the {@linkplain VerbHandler} used to build the API command
     * @return the {@linkplain CreateFopResponse} with the response about the
     *         execution of the command
     */
    CreateFopResponse execute(CreateFopRequest createFopRequest,
            VerbHandler handler) throws CommandException;
}
