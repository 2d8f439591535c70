package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Response for the command CreateFOP.
 * 
 */
public interface CreateFopResponse extends Response {

    /**
     * Indicates that the Form of Payment is invalid.
     * 
     * @return <code>true</code> if the Form of Payment is invalid,
     *         <code>false</code> otherwise
     */
    boolean hasErrorInvalidFop();
}
