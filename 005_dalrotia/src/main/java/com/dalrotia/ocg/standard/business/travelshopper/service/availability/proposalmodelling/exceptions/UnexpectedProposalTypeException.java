package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions;

/**
 * Thrown when a proposal that is expected is of another type.
 * 
 */
public class UnexpectedProposalTypeException extends AvailabilityProposalModellingException
{

    private static final long serialVersionUID = 6512678502905404930L;

    /**
     * expectedType goes into the message as given; callers here pass a fully qualified class name.
     */
    public UnexpectedProposalTypeException(String expectedType)
    {
        super("Unexpected availability proposal type: expected type is " + expectedType);
    }
}
