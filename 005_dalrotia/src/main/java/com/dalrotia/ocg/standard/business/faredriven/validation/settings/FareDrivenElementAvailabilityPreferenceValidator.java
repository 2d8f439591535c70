package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.GlobalTransportationAvailabilityPreferenceValidator;

/**
 * Validates the availability preference of one element of a fare driven request: besides the
 * common checks, an element takes only preferred suppliers that it also includes, and at most one
 * ticketability precheck setting.
 */
public class FareDrivenElementAvailabilityPreferenceValidator extends GlobalTransportationAvailabilityPreferenceValidator
{
    /** The error of more than one ticketability precheck setting. */
    public static final int ERROR_INVALID_TICKETABILITY_PRECHECK = 10003;

    private static final FareDrivenElementAvailabilityPreferenceValidator s_instance =
        new FareDrivenElementAvailabilityPreferenceValidator();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenElementAvailabilityPreferenceValidator()
    {
    }

    /** @return the shared instance */
    public static FareDrivenElementAvailabilityPreferenceValidator getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        if (!super.validate(entity, validationContext))
        {
            return false;
        }
        if (!(entity instanceof AvailabilityPreference))
        {
            return true;
        }
        AvailabilityPreference preference = (AvailabilityPreference) entity;
        for (java.util.Iterator it = preference.getPreferredSuppliersIterator(); it.hasNext();)
        {
            if (!preference.containsIncludedSupplier((CodeDescriptor) it.next()))
            {
                validationContext.appendToEntityPath(Tags.middleware.request.settings.AvailabilityPreference.preferredSuppliers);
                validationContext.addError(getErrors(validationContext).getSupplierNotAllowed());
                validationContext.backToParentEntityPath();
                return false;
            }
        }
        if (preference.getTicketabilityPrecheckSettingsSize() > 1)
        {
            validationContext.appendToEntityPath(
                Tags.middleware.request.settings.AvailabilityPreference.ticketabilityPrecheckSettings);
            validationContext.addError(ERROR_INVALID_TICKETABILITY_PRECHECK);
            validationContext.backToParentEntityPath();
            return false;
        }
        return true;
    }
}
