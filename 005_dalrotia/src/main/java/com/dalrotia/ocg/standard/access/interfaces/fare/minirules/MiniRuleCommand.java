package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Gets the mini rules of priced fares.
 */
public interface MiniRuleCommand extends Command {

    /**
     * @param request
     *            the fares whose mini rules are asked
     * @param verbHandler
     *            the verb handler sending the request to the reservation system
     * @return the mini rules
     * @throws CommandException
     *             if the request fails
     */
    MiniRuleResponse execute(MiniRuleRequest request, VerbHandler verbHandler) throws CommandException;
}
