package com.dalrotia.ocg.standard.access.interfaces.cryptic;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Response of a cryptic command: the screen sent back by the reservation system.
 */
public interface CrypticResponse extends Response {

    /**
     * @return the screen of the reply, or null when the reply holds none
     */
    String getScreen();
}
