package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Edit seat response definition for the command {@link EditSeatCommand}.
 * 
 */
public interface EditSeatResponse extends Response {

    /**
     * Return the details of the seats concerned by the response of the seat
     * edition
     * 
     * @return An EditSeatDetails array containing the details of each seat
     *         edited
     */
    EditSeatDetails[] getSeatDetailsList();
}
