/*
 * Concrete checked subtype that PricingGroupModeller throws from split when a fare driven proposal
 * carries no pricing at all.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions;

/**
 * Something is wrong in the availability proposal structure.
 * 
 */
public class InvalidProposalException extends AvailabilityProposalModellingException
{

    /**
     * Fixed value, so serialized instances stay readable while it is unchanged.
     */
    private static final long serialVersionUID = -6510554706752747943L;

    public InvalidProposalException(String message)
    {
        super(message);
    }

    public InvalidProposalException(Throwable cause)
    {
        super(cause);
    }

    public InvalidProposalException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
