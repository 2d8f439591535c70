/*
 * A FareBaseException subclass that carries only a message, with no cause or error code.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

public class InvalidMilesException extends FareBaseException {

    private static final long serialVersionUID = 1L;


    public InvalidMilesException(String msg) {
        super(msg);
    }
}
