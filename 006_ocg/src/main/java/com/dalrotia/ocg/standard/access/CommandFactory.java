package com.dalrotia.ocg.standard.access;

/**
 * Factory class for command levels.
 */
public interface CommandFactory {

    /**
     * Create a Command.
     * 
     * @param commandInterface
     *                  The command interface implemented
     * @param subType
     *                  The subType asked from the command on the provider
     * @return The corresponding Command implementation
     * @throws FunctionalException
     *                  The command is not implemented for that provider or that subType
     * @throws TechnicalException
     *                  The command implementation could not be instantiated
     */
    Command newCommand(Class commandInterface, String subType) throws TechnicalException, FunctionalException;
}
