/*
 * Validates the trip input of a shopper request in two stages against one shared context. The
 * requested elements go through the journey group validator; then, if there are traveller
 * features, the travellers go through the traveller group validator. Before each stage the context
 * is switched to that stage's factory, features and errors, and it is switched back afterwards, so
 * each validator finds the objects it casts to.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.shopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

/**
 * Validates the trip part of a shopper request: its requested elements with the journey
 * validators and its travellers, when the flow has traveller features, with the traveller
 * validators.
 */
public class ShopperCoreTripInputValidator implements EntityValidatorInterface
{
    private static final ShopperCoreTripInputValidator s_instance = new ShopperCoreTripInputValidator();

    /** @return the shared instance */
    public static ShopperCoreTripInputValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        ShopperCoreTripInput input = (ShopperCoreTripInput) entity;
        // The context must now hold a shopper factory, shopper features and shopper core errors,
        // or these casts throw.
        ShopperValidationFactory factory = (ShopperValidationFactory) validationContext.getValidationFactory();
        AbstractShopperValidationFeatures features = (AbstractShopperValidationFeatures) validationContext
            .getValidationFeatures();
        ShopperCoreValidationErrorsImpl errors = (ShopperCoreValidationErrorsImpl) validationContext
            .getValidationErrors();

        JourneyValidationFactory journeyFactory = factory.getJourneyFactory();
        // Must be matched by the popContext below, so that the traveller stage sees the shopper
        // objects again.
        validationContext.pushContext(journeyFactory, features.getJourneyFeatures(), errors.getJourneyErrors());
        boolean success = journeyFactory.getRequestedElementGroupValidator(null).validate(
            input.getRequestedElementsIterator(), input.getRequestedElementsSize(),
            Tags.middleware.shopper.ShopperCoreTripInput.requestedElements, validationContext);
        validationContext.popContext();

        // Skipped when the features carry no traveller features, which is the default in the
        // abstract features.
        if (features.getTravellerFeatures() != null)
        {
            TravellerValidationFactory travellerFactory = factory.getTravellerFactory();
            validationContext.pushContext(travellerFactory, features.getTravellerFeatures(), errors.getTravellerErrors());
            // The &= keeps a journey failure while still validating the travellers, so the errors
            // of both stages are reported.
            success &= travellerFactory.getTravellerGroupValidator().validate(input.getTravellersIterator(),
                input.getTravellersSize(), "travellers", validationContext);
            validationContext.popContext();
        }
        return success;
    }
}
