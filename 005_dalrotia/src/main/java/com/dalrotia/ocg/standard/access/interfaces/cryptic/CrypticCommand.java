package com.dalrotia.ocg.standard.access.interfaces.cryptic;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command sending a cryptic entry to the reservation system and returning its screen.
 */
public interface CrypticCommand extends Command {

    /**
     * @param crypticRequest the entry to send
     * @param verbHandler the handler reaching the system
     * @return the response of the system
     * @throws CommandException if the entry cannot be sent or its answer cannot be read
     */
    CrypticResponse execute(CrypticRequest crypticRequest, VerbHandler verbHandler) throws CommandException;
}
