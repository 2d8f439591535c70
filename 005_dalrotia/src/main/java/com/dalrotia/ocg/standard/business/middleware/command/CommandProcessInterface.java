package com.dalrotia.ocg.standard.business.middleware.command;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

/**
 * The Interface CommandProcessInterface for pricing processes.
 */
public interface CommandProcessInterface {

    /**
     * Process method for all commands.
     * 
     * @param source
     *            Input
     * @param target
     *            Output
     * @param commandContext
     *            the command's context
     * @throws Exception
     *             the exception
     */
    public void process(Input source, Output target, CommandContext commandContext) throws Exception;

}
