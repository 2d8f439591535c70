/*
 * Checks a fare selection against the pricing features held by the current validation context.
 * Every fare class and every prime booking code is looked up one by one, and then the global
 * direction indicator override, when present, must be allowed. A failing list element is reported
 * under its own list tag and index, while a refused override is reported on the fare selection
 * itself. All checks run even after a failure, so one call reports every bad element.
 */
package com.dalrotia.ocg.standard.business.farecommon.validation;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeatures;

import java.util.Iterator;

/**
 * Validates a fare selection: its fare classes and prime booking codes must be valid, and an
 * override of the global direction indicator must be allowed.
 */
public class FareSelectionValidator implements EntityValidatorInterface
{
    /** The error of an invalid fare selection. */
    public static final int ERROR_INVALID_FARE_SELECTION = 10003;

    /**
     * The validator keeps no state, so one instance serves every caller.
     */
    private static final FareSelectionValidator s_instance = new FareSelectionValidator();

    /** @return the shared instance */
    public static FareSelectionValidator getInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        FareSelection fareSelection = (FareSelection) entity;
        // The cast requires the context to have been pushed with fare selection features; any
        // other features object throws a ClassCastException here.
        FareSelectionValidationFeatures features = (FareSelectionValidationFeatures) validationContext.getValidationFeatures();
        boolean success = true;
        int index = 0;
        // The index advances with the iterator, so it gives each element's position: for example,
        // the third fare code is reported at index 2.
        for (Iterator it = fareSelection.getFareCodesIterator(); it.hasNext(); index++)
        {
            if (!features.isValidFareClass(code(it.next())))
            {
                success &= error(Tags.middleware.request.settings.FareSelection.fareCodes, index, validationContext);
            }
        }
        // The index is reset so that prime booking codes are numbered from 0 within their own
        // list.
        index = 0;
        for (Iterator it = fareSelection.getPrimeBookingCodesIterator(); it.hasNext(); index++)
        {
            if (!features.isValidPrimeBookingCode(code(it.next())))
            {
                success &= error(Tags.middleware.request.settings.FareSelection.primeBookingCodes, index, validationContext);
            }
        }
        if (fareSelection.getGlobalDirectionIndicatorOverride() != null
            && !features.isGlobalDirectionIndicatorOverrideAllowed(fareSelection.getGlobalDirectionIndicatorOverride()))
        {
            validationContext.addError(ERROR_INVALID_FARE_SELECTION);
            success = false;
        }
        return success;
    }

    /**
     * List elements may be code descriptors or plain strings. A descriptor yields its code, and
     * anything else is cast to String.
     */
    private static String code(Object value)
    {
        return value instanceof CodeDescriptor ? ((CodeDescriptor) value).getCode() : (String) value;
    }

    /**
     * Points the entity path at one list element only for the error, then steps back so later
     * errors fall under the fare selection again. It always returns false, so the caller can fold
     * it into its result.
     */
    private static boolean error(String tag, int index, ValidationContext validationContext)
    {
        validationContext.appendToEntityPath(tag, index);
        validationContext.addError(ERROR_INVALID_FARE_SELECTION);
        validationContext.backToParentEntityPath();
        return false;
    }
}
