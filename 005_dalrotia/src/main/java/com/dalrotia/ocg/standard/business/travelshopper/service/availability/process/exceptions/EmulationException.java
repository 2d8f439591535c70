/*
 * Emulation failure raised as an AvailabilityException; there is only a message constructor, so no
 * underlying cause can be attached.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityException;

/**
 * Thrown when a functional emulator cannot build its emulated responses.
 */
public class EmulationException extends AvailabilityException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public EmulationException(final String message)
    {
        super(message);
    }
}
