package com.dalrotia.ocg.standard.access.interfaces.cryptic;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command fetching the next screen of a cryptic reply that runs over several screens. Command is
 * raw here, as the implementation extends the raw access.cryptic.CrypticCommand.
 */
@SuppressWarnings("rawtypes")
public interface MoveDownCommand extends Command {

    /**
     * @param request the move down request
     * @param verbHandler the handler reaching the system
     * @return the next screen
     * @throws CommandException if the entry cannot be sent or its answer cannot be read
     */
    MoveDownResponseInterface execute(MoveDownRequestInterface request, VerbHandler verbHandler) throws CommandException;
}
