package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Request container for the CreateFOP command.
 * 
 */
public interface CreateFopRequest extends Request {

    /**
     * Get the Form of Payment free text
     * 
     * @return The Form of Payment free text
     */
    String getFreeText();
}
