/*
 * Describes a request as a single cryptic command string that callers can read and replace.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

public interface RequestInterface {

    /**
     * Returns the cryptic command to execute.
     * 
     * @return the cryptic command.
     */
    public String getCrypticCommand();

    /**
     * Sets the cryptic command to be executed.
     * 
     * @param command
     */
    public void setCrypticCommand(String command);
}
