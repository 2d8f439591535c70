package com.dalrotia.ocg.standard.access.interfaces.cryptic;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Request of a cryptic command: the entry to send, as typed on a terminal.
 */
public interface CrypticRequest extends Request {

    /**
     * @return the cryptic entry
     */
    String getEntry();
}
