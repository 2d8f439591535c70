/*
 * Abstract checked base for failures while splitting or merging availability proposals; its three
 * constructors pass a message, a cause or both straight to Exception.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions;

public abstract class AvailabilityProposalModellingException extends Exception
{

    public AvailabilityProposalModellingException(String message)
    {
        super(message);
    }

    public AvailabilityProposalModellingException(Throwable cause)
    {
        super(cause);
    }

    public AvailabilityProposalModellingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
