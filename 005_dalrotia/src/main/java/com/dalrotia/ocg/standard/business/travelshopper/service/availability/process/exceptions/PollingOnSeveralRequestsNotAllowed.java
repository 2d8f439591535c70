/*
 * Raised when a polling request targets more than one previous request. Unlike the other
 * exceptions here, it extends AvailabilityException and carries only a fixed message, with no
 * field path or error code.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityException;

public class PollingOnSeveralRequestsNotAllowed extends AvailabilityException {

    private static final long serialVersionUID = 4074472931000693937L;

    public PollingOnSeveralRequestsNotAllowed() {
        super("A polling request cannot be performed on several previous requests.");
    }

}
