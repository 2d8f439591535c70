/*
 * Checks the trip type of a core availability input, then hands its elements and its travellers to
 * group validators of their own flows. It reads the factory, features and error ids from the
 * current flow of the ValidationContext, so the caller must have pushed an availability flow
 * first. For each part it pushes the matching journey or traveller flow, runs the group validator
 * and pops the flow, leaving the stack as it found it.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

/**
 * Validates the common part of an availability input: its trip type, its requested elements
 * (with the journey validators) and its travellers (with the traveller validators).
 */
public class CoreAvailabilityInputValidator implements EntityValidatorInterface
{
    private static final CoreAvailabilityInputValidator s_instance = new CoreAvailabilityInputValidator();

    /** @return the shared instance */
    public static CoreAvailabilityInputValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        CoreAvailabilityInput core = (CoreAvailabilityInput) entity;
        // These casts throw ClassCastException unless the current flow holds the availability
        // types, including the concrete features and errors classes.
        AvailabilityValidationFactory factory = (AvailabilityValidationFactory) validationContext.getValidationFactory();
        AvailabilityValidationFeaturesImpl features = (AvailabilityValidationFeaturesImpl) validationContext
            .getValidationFeatures();
        AvailabilityValidationErrorsImpl errors = (AvailabilityValidationErrorsImpl) validationContext
            .getValidationErrors();
        JourneyValidationFactory journeyFactory = factory.getJourneyFactory();
        JourneyValidationFeatures journeyFeatures = features.getJourneyFeatures();
        JourneyValidationErrors journeyErrors = errors.getJourneyErrors();
        TripTypeEnum tripType = core.getTripType();
        // Recorded before any check, so the context holds the trip type even when it is rejected.
        validationContext.setTripType(tripType);

        boolean success = true;
        // Errors from this check are bound to the trip type tag below the current path.
        validationContext.appendToEntityPath(Tags.middleware.request.CoreAvailabilityInput.tripType);
        if (tripType == null)
        {
            // A missing trip type is an error only where the journey features make it mandatory;
            // otherwise it passes, and null goes on to the element validator.
            if (journeyFeatures.isTripTypeMandatory())
            {
                validationContext.addError(journeyErrors.getTripTypeMissing());
                success = false;
            }
        }
        else if (!journeyFeatures.isAllowedTripType(tripType))
        {
            validationContext.addError(journeyErrors.getTripTypeNotAllowed());
            success = false;
        }
        validationContext.backToParentEntityPath();

        validationContext.pushContext(journeyFactory, journeyFeatures, journeyErrors);
        // The &= operator does not short-circuit, so the travellers are still validated after the
        // elements fail and all errors are collected.
        success &= journeyFactory.getRequestedElementGroupValidator(tripType).validate(core.getElementsIterator(),
            core.getElementsSize(), Tags.middleware.request.CoreAvailabilityInput.elements, validationContext);
        // Popped before the traveller flow is pushed, so the stack stays one level deep for each
        // part.
        validationContext.popContext();

        TravellerValidationFactory travellerFactory = factory.getTravellerFactory();
        validationContext.pushContext(travellerFactory, features.getTravellerFeatures(), errors.getTravellerErrors());
        success &= travellerFactory.getTravellerGroupValidator().validate(core.getTravellersIterator(),
            core.getTravellersSize(), Tags.middleware.request.CoreAvailabilityInput.travellers, validationContext);
        validationContext.popContext();
        return success;
    }
}
