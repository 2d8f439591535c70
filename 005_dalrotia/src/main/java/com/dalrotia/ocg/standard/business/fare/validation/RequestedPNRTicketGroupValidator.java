package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RequestedPNRTicketGroup validator.</br>
 *
 */
public class RequestedPNRTicketGroupValidator implements EntityValidatorInterface
{

    /**
     * Lazily created through getFaringInstance; the class keeps no per-request fields.
     */
    protected RequestedPNRTicketGroupValidator()
    {
    }

    /** The singleton instance */
    private static volatile RequestedPNRTicketGroupValidator s_instance = null;

    /**
     * Get the validator (Singleton)
     *
     * @return the validator instance
     */
    public static RequestedPNRTicketGroupValidator getFaringInstance()
    {
        return ( s_instance != null ) ? s_instance : ( s_instance = new RequestedPNRTicketGroupValidator() );
    }

    /**
     * Gets the FaringValidationFactory
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationFactory Faring validation factory
     */
    protected FaringValidationFactory getFactory(final ValidationContext validationContext)
    {
        return (FaringValidationFactory) validationContext.getValidationFactory();
    }

    /**
     * Gets the FaringValidationFeatures
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationFeatures Faring validation features
     */
    protected FaringValidationFeatures getFeatures(final ValidationContext validationContext)
    {
        return (FaringValidationFeatures) validationContext.getValidationFeatures();
    }

    /**
     * Gets the FaringValidationErrors
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationErrors Faring validation errors
     */
    protected FaringValidationErrors getErrors(final ValidationContext validationContext)
    {
        return (FaringValidationErrors) validationContext.getValidationErrors();
    }

    /**
     * Validate an RequestedPNRTicketGroup given a passed
     * {@link ValidationContext validation context}
     * <p>
     * See {@link EntityValidatorInterface#validate(Entity, ValidationContext)}
     * <p>
     * Given a RequestedPNRTicketGroup, the following process is done:<br/>
     * <li>Validate the validating supplier
     * <li>For each of the requested tickets, validate the validating supplier
     * <li>For each of the passengers linked to a requested ticket and then to
     * this PNR group, validate the list of passengers
     *
     * @param entity
     *            the PNR group (RequestedPNRTicketGroup) to validate
     * @param validationContext
     *            current validation context.
     *
     * @return <code>true</code> if the PNR group is correctly filled and
     *         compatible with the configuration. <code>false</code> otherwise.
     */
    @Override
    public boolean validate(final Entity entity, final ValidationContext validationContext)
    {
        final RequestedPNRTicketGroup pnrTicketGroup = (RequestedPNRTicketGroup) entity;
        // Travellers from all tickets are gathered into one list so the traveller group validator
        // runs once for the whole PNR group. A traveller linked to two tickets appears twice.
        final List pnrTicketGroupTravellers = new ArrayList();
        // Let's start by validating the PNR group validating supplier
        boolean success = validateCarrier( pnrTicketGroup.getValidatingSupplier(), validationContext );
        // We will also run a check on each ticket
        final Iterator ticketIter = pnrTicketGroup.getTicketsIterator();
        // Each ticket's own validating supplier is checked as well, and the results accumulate
        // with the group's result.
        while ( ticketIter.hasNext() )
        {
            final RequestedTicket ticket = (RequestedTicket) ticketIter.next();
            // To make life easier for the travellers validations, let's create
            // a fake group...
            final Iterator ticketTravellersIter = ticket.getTravellersIterator();
            while ( ticketTravellersIter.hasNext() )
            {
                pnrTicketGroupTravellers.add( ticketTravellersIter.next() );
            }
            success &= validateCarrier( ticket.getValidatingSupplier(), validationContext );
        }
        // Now run the passenger checks
        final TravellerValidationFactory factory = getFactory( validationContext ).getTravellerFactory();
        // Switches to the traveller factory, features and errors for the group validator, and pops
        // them afterwards so the caller gets its faring context back.
        validationContext.pushContext( factory, getFeatures( validationContext ).getTravellerFeatures(), getErrors( validationContext ).getTravellerErrors() );
        // Errors are reported under the group's travellerList tag, because the gathered list is
        // not an entity of its own.
        success &=
                factory.getTravellerGroupValidator().validate( pnrTicketGroupTravellers.iterator(), pnrTicketGroupTravellers.size(),
                    Tags.middleware.request.RequestedPNRTicketGroup.travellerList, validationContext );
        validationContext.popContext();
        return success;
    }

    /**
     * Check that the requested carrier is supported :
     * <li>If the validating supplier code is not available in the TS feature
     * cache, the validation will fail.
     *
     * @param validatingCarrier
     *            the carrier object to validate.
     * @param validationContext
     *            current validation context, filled with an error if the
     *            carrier is not supported.
     * @return <code>true</code> if the carrier seems correct,
     *         <code>false</code> otherwise.
     */
    private boolean validateCarrier(final CodeDescriptor validatingCarrier, final ValidationContext validationContext)
    {
        if ( validatingCarrier == null )
        {
            // An absent validating carrier is accepted, and no error is added.
            return true; // null carrier is valid carrier
        }
        final String validatingCarrierCode = validatingCarrier.getCode();
        boolean ret = true;
        // Validity is decided only by the supplier check in the faring features.
        ret = getFeatures( validationContext ).isValidSupplier( validatingCarrierCode );
        if ( !ret )
        {
            // The error is added at the current path, with no carrier-specific path segment.
            validationContext.addError( DatacheckErrors.ERROR_INVALID_VALIDATING_CARRIER.intValue() );
        }
        return ret;
    }
}
