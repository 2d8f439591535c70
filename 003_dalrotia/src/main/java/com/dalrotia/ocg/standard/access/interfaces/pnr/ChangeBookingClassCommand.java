package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.StateFull;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Extends the raw Command type, so only the typed execute below ties this command to its request
 * and response types. It is also StateFull.
 */
public interface ChangeBookingClassCommand extends Command, StateFull {

    /**
     * Execute the ChangeBookingClass command.
     * 
     * @param changeBookingClassRequest
     *            the request to execute
     * @param changeBookingClassHandler
     *            the handler to send the command
     * @return {@linkplain ChangeBookingClassResponse} the response of the
     *         change booking class
     */
    ChangeBookingClassResponse execute(
            ChangeBookingClassRequest changeBookingClassRequest,
            VerbHandler changeBookingClassHandler) throws CommandException;
}
