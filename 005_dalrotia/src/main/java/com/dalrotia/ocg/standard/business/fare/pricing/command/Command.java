/*
 * Abstract base for pricing commands: it holds the command context, and each subclass must name
 * its verb handler type, supply that handler's parameters, and execute with it.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.api.VerbHandler;

public abstract class Command
{

    protected CommandContext m_context;

    public Command(final CommandContext ctx)
    {
        this.m_context = ctx;
    }

    public abstract String getVerbHandlerType();

    public abstract String[] getVerbHandlerParameters();

    public abstract Response execute(VerbHandler vh) throws CommandException;

}
