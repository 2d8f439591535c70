/*
 * Checks an availability preference against limits that the current flow exposes through the
 * validation context. The context supplies both the features (the site limits) and the error ids,
 * and each is downcast to its availability type, so the context must hold matching
 * implementations. validate checks the supplier counts, then the waitlist flag, then the supplier
 * alliance, and keeps going after a failure, so one call reports every error it finds. The other
 * protected checks are building blocks for subclasses and share the private count helper. Every
 * error is recorded by pushing a tag onto the context's entity path, adding the error and popping
 * again, so the path is left as it was found.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * Validates an availability preference against the site settings: the number of included,
 * excluded and preferred suppliers, the included supplier alliance, the waitlist and, for a
 * transportation preference, the global direction indicator.
 */
public class AvailabilityPreferenceValidator implements EntityValidatorInterface
{
    /** Instances are the flows' subclasses. */
    protected AvailabilityPreferenceValidator()
    {
    }

    /**
     * @param ctx the validation context
     * @return the availability settings features of the current flow
     */
    protected AvailabilitySettingsValidationFeatures getFeatures(ValidationContext ctx)
    {
        // Looked up and downcast on every call, so the validator keeps no state and one shared
        // instance can serve every flow; the context must hold availability features or the cast
        // fails.
        return (AvailabilitySettingsValidationFeatures) ctx.getValidationFeatures();
    }

    /**
     * @param ctx the validation context
     * @return the availability settings errors of the current flow
     */
    protected AvailabilitySettingsValidationErrors getErrors(ValidationContext ctx)
    {
        // Same lookup as the features, for the error ids, so a flow can give its own ids without
        // changing the checks.
        return (AvailabilitySettingsValidationErrors) ctx.getValidationErrors();
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // Entities of any other type are not checked and count as valid.
        if (!(entity instanceof AvailabilityPreference))
        {
            return true;
        }
        AvailabilityPreference preference = (AvailabilityPreference) entity;
        // The count result is kept rather than returned, so the later checks still run and add
        // their own errors.
        boolean success = validateSuppliers(preference, validationContext);
        // Only an explicit TRUE asks for the waitlist; a null flag is treated like false and never
        // fails.
        if (Boolean.TRUE.equals(preference.getIncludeWaitlist()) && !getFeatures(validationContext).isIncludeWaitlistAllowed())
        {
            // The tag is pushed only around the error, so the error points at the includeWaitlist
            // field and the path is balanced again before the alliance check.
            validationContext.appendToEntityPath(Tags.middleware.request.settings.AvailabilityPreference.includeWaitlist);
            validationContext.addError(getErrors(validationContext).getIncludeWaitListNotAllowed());
            validationContext.backToParentEntityPath();
            success = false;
        }
        if (preference.getIncludedSuppliersAlliance() != null)
        {
            // The current included supplier count is passed so the alliance is weighed against the
            // same limit, and &= keeps this check running even after an earlier failure.
            success &= validateIncludedSuppliersAlliance(preference, preference.getIncludedSuppliersSize(), validationContext);
        }
        return success;
    }

    /**
     * Checks the alliance the included suppliers are taken from, if any: it must be accepted by the
     * site, and unless the results are filtered after the search, the alliance and the suppliers
     * already included must stay within the included supplier limit.
     * @param availabilityPreference the preference
     * @param numberOfValidatedIncludedSuppliers the number of suppliers already included
     * @param validationContext the context
     * @return whether the alliance is valid
     */
    public boolean validateIncludedSuppliersAlliance(AvailabilityPreference availabilityPreference,
            int numberOfValidatedIncludedSuppliers, ValidationContext validationContext)
    {
        // No alliance means there is nothing to check.
        if (availabilityPreference.getIncludedSuppliersAlliance() == null)
        {
            return true;
        }
        AvailabilitySettingsValidationFeatures features = getFeatures(validationContext);
        AvailabilitySettingsValidationErrors errors = getErrors(validationContext);
        boolean success = true;
        // Both errors below sit under the alliance tag; the pop at the end of the method matches
        // this push, so no return may be placed between them.
        validationContext.appendToEntityPath(Tags.middleware.request.settings.AvailabilityPreference.includedSuppliersAlliance);
        // The alliance takes one slot of the included supplier limit: with a maximum of 5, four
        // included suppliers pass and five fail (5 >= 5). When post filtering is on, the count is
        // not checked at all.
        if (!features.isPostFilteringActivated()
            && numberOfValidatedIncludedSuppliers >= features.getMaxNumberOfIncludedSuppliers())
        {
            validationContext.addError(errors.getTooManyIncludedSuppliers(false));
            success = false;
        }
        // The code is checked even when the count already failed, so both errors can be reported
        // together.
        if (!features.isValidSuppliersAlliance(availabilityPreference.getIncludedSuppliersAlliance().getCode()))
        {
            // The invalid code error is nested one level deeper, under the alliance's code field,
            // and that level is popped before the outer pop.
            validationContext.appendToEntityPath(Tags.common.CodeDescriptor.code);
            validationContext.addError(errors.getInvalidSuppliersAlliance());
            validationContext.backToParentEntityPath();
            success = false;
        }
        validationContext.backToParentEntityPath();
        return success;
    }

    /**
     * Checks the number of included, excluded and preferred suppliers.
     * @param availabilityPreference the preference
     * @param validationContext the context
     * @return whether they are within the site limits
     */
    protected boolean validateSuppliers(AvailabilityPreference availabilityPreference, ValidationContext validationContext)
    {
        AvailabilitySettingsValidationFeatures features = getFeatures(validationContext);
        AvailabilitySettingsValidationErrors errors = getErrors(validationContext);
        // Each count goes through checkCount, which accepts counts up to and including the
        // maximum, and all three run even if one fails. The included supplier error id is asked
        // for without a common fare.
        boolean success = checkCount(availabilityPreference.getIncludedSuppliersSize(),
            features.getMaxNumberOfIncludedSuppliers(), errors.getTooManyIncludedSuppliers(false),
            Tags.middleware.request.settings.AvailabilityPreference.includedSuppliers, validationContext);
        success &= checkCount(availabilityPreference.getExcludedSuppliersSize(),
            features.getMaxNumberOfExcludedSuppliers(), errors.getTooManyExcludedSuppliers(),
            Tags.middleware.request.settings.AvailabilityPreference.excludedSuppliers, validationContext);
        success &= checkCount(availabilityPreference.getPreferredSuppliersSize(),
            features.getMaxNumberOfPreferredSuppliers(), errors.getTooManyPreferredSuppliers(),
            Tags.middleware.request.settings.AvailabilityPreference.preferredSuppliers, validationContext);
        return success;
    }

    /**
     * Checks that no included supplier is excluded by the site, and that the site restriction
     * list, if any, holds each of them.
     * @param availabilityPreference the preference
     * @param validationContext the context
     * @return whether all included suppliers are allowed
     */
    protected boolean validateRestrictedSuppliers(AvailabilityPreference availabilityPreference,
            ValidationContext validationContext)
    {
        // Both sets come from the site settings. A null set switches its check off, and an empty
        // restriction set means no restriction.
        java.util.Set restricted = getFeatures(validationContext).getConfiguredRestrictedSuppliers();
        java.util.Set excluded = getFeatures(validationContext).getConfiguredExcludedSuppliers();
        boolean success = true;
        int index = 0;
        // index follows the iterator position so each error points at its entry. For example, with
        // a restriction set {A, B} and included suppliers [A, C], only includedSuppliers[1] gets
        // an error.
        for (Iterator it = availabilityPreference.getIncludedSuppliersIterator(); it.hasNext(); index++)
        {
            // Each included supplier is expected to be a CodeDescriptor, and only its code is
            // compared.
            String code = ((com.dalrotia.ocg.objectmodel.common.CodeDescriptor) it.next()).getCode();
            if ((excluded != null && excluded.contains(code))
                || (restricted != null && !restricted.isEmpty() && !restricted.contains(code)))
            {
                validationContext.appendToEntityPath(Tags.middleware.request.settings.AvailabilityPreference.includedSuppliers,
                    index);
                validationContext.addError(getErrors(validationContext).getSupplierNotAllowed());
                validationContext.backToParentEntityPath();
                success = false;
            }
        }
        return success;
    }

    /**
     * @param numberOfProductClasses the number of product classes asked
     * @param validationContext the context
     * @return whether it is within the site limit
     */
    protected boolean validateNotTooManyProductClasses(int numberOfProductClasses, ValidationContext validationContext)
    {
        // A count equal to the maximum passes; one more fails, with the error under the classList
        // tag.
        return checkCount(numberOfProductClasses, getFeatures(validationContext).getMaxNumberOfProductClasses(),
            getErrors(validationContext).getTooManyProductClasses(),
            Tags.middleware.request.settings.AvailabilityPreference.classList, validationContext);
    }

    /**
     * @param classOfServices the classes of service asked
     * @param validationContext the context
     * @return whether each of them is given
     */
    protected boolean validateClassOfServices(Iterator classOfServices, ValidationContext validationContext)
    {
        boolean success = true;
        // Each null entry is reported at its own index under classOfServices; non-null entries are
        // not inspected further.
        for (int index = 0; classOfServices.hasNext(); index++)
        {
            if (classOfServices.next() == null)
            {
                validationContext.appendToEntityPath(
                    Tags.middleware.request.settings.AvailabilityPreference.classOfServices, index);
                validationContext.addError(getErrors(validationContext).getRbdAndClassAtSameTime());
                validationContext.backToParentEntityPath();
                success = false;
            }
        }
        return success;
    }

    /**
     * @param classOfServices the classes of service asked
     * @param classList the product classes asked
     * @param validationContext the context
     * @return whether not both are asked
     */
    protected boolean validateNotRbdClassAtSameTime(Iterator classOfServices, Iterator classList,
            ValidationContext validationContext)
    {
        // Only hasNext is called, so neither iterator is advanced and the caller can still use
        // both. The error is added at the current entity path, with no tag pushed.
        if (classOfServices.hasNext() && classList.hasNext())
        {
            validationContext.addError(getErrors(validationContext).getRbdAndClassAtSameTime());
            return false;
        }
        return true;
    }

    /**
     * @param preference the transportation preference
     * @param validationContext the context
     * @return whether its global direction indicator, if any, is accepted by the site
     */
    protected boolean validateGlobalDirectionIndicator(TransportationAvailabilityPreference preference,
            ValidationContext validationContext)
    {
        // A missing indicator always passes; otherwise the flow's features decide.
        if (preference.getGlobalDirectionIndicator() == null
            || getFeatures(validationContext).isValidGlobalDirectionIndicator(preference.getGlobalDirectionIndicator()))
        {
            return true;
        }
        validationContext.appendToEntityPath(
            Tags.middleware.request.settings.TransportationAvailabilityPreference.globalDirectionIndicator);
        validationContext.addError(getErrors(validationContext).getInvalidGlobalDirectionIndicator());
        validationContext.backToParentEntityPath();
        return false;
    }

    /**
     * Shared by the count checks: a count above max records errorId under tag and returns false.
     * For example, a count of 3 against a maximum of 2 fails, while 2 passes.
     */
    private static boolean checkCount(int count, int max, int errorId, String tag, ValidationContext validationContext)
    {
        if (count <= max)
        {
            return true;
        }
        validationContext.appendToEntityPath(tag);
        validationContext.addError(errorId);
        validationContext.backToParentEntityPath();
        return false;
    }
}
