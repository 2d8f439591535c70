/*
 * Marks a request that asks for a screen; it restates getCrypticCommand from RequestInterface and
 * adds nothing else.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

public interface GetScreenRequestInterface extends RequestInterface {

    /**
     * Access to the Cryptic command to execute.
     * 
     * @return the cryptic command to execute.
     */
    public String getCrypticCommand();

}
