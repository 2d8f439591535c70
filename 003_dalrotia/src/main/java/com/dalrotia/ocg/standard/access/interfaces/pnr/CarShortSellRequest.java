package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Carries only an int line number, so it always has a value. The line points into an availability
 * table that the command reads, not into data held in this request.
 */
public interface CarShortSellRequest extends Request {
    /**
     * @return the AvailabilityLine to get from the table and use in the action
     */
    int getAvailabilityLine();
}
