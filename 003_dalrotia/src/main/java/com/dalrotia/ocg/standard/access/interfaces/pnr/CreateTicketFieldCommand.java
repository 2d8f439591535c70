package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.StateFull;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command ({@link Command }) to manage the {@link StateFull } verb's call to
 * operate the TicketField functions.
 * 
 * @see CreateTicketFieldRequest
 * @see StateFull
 * 
 */
public interface CreateTicketFieldCommand extends Command, StateFull {

    /**
     * Execute the CreateTicketField command.
     * 
     * @param createTicketFieldRequest
     *            the request to execute
     * @param createTicketFieldHandler
     *            the handler to send the command
     * @return CreateTicketFieldResponse the response of the
     *         createTicketFieldCommand with the created ticket fields
     */
    CreateTicketFieldResponse execute(
            CreateTicketFieldRequest createTicketFieldRequest,
            VerbHandler createTicketFieldHandler) throws CommandException;
}
