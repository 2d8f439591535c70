/*
 * Validates one product preference in three independent steps. First its availability preference
 * is checked in the availability context, then its pricing option in the pricing settings context,
 * then each requested element set in the settings context. Each nested step pushes its own
 * factory, features and errors and pops them afterwards, so the settings context is back on top
 * before the next step. Results are combined with &=, so a failure in one step does not skip the
 * others.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

import java.util.Iterator;

/**
 * Validates a product preference: its availability preference, its pricing option and its
 * requested element sets.
 */
public class ProductPreferenceValidator extends AbstractSettingsValidator implements EntityValidatorInterface
{
    private static final ProductPreferenceValidator s_instance = new ProductPreferenceValidator();

    /** @return the shared instance */
    public static ProductPreferenceValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // Any other entity type, and null, passes with no checks.
        if (!(entity instanceof ProductPreference))
        {
            return true;
        }
        ProductPreference preference = (ProductPreference) entity;
        boolean success = true;
        if (preference.getAvailabilityPreference() != null)
        {
            // The global transportation availability validator is used here, whereas element
            // preferences use the element one.
            success &= validateAvailability(getFactory(validationContext).getAvailabilitySettingsValidationFactory()
                .getGlobalTransportationAvailabilityPreferenceValidator(), preference.getAvailabilityPreference(),
                Tags.middleware.request.settings.ProductPreference.availabilityPreference, validationContext);
        }
        if (preference.getPricingOption() != null)
        {
            // Done inline instead of through validateAvailability, because this step pushes the
            // pricing settings context. The features and errors arguments are still read from the
            // settings context before the push.
            PricingSettingsValidationFactory pricingFactory = getFactory(validationContext).getPricingSettingsValidationFactory();
            validationContext.pushContext(pricingFactory, getFeatures(validationContext).getPricingSettingsValidationFeatures(),
                getErrors(validationContext).getPricingSettingsValidationErrors());
            validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.pricingOption);
            success &= pricingFactory.getPricingOptionValidator().validate(preference.getPricingOption(), validationContext);
            validationContext.backToParentEntityPath();
            validationContext.popContext();
        }
        // index counts the element sets for the path, so the third set is tagged with index 2.
        // getFactory works inside the loop only because the pricing context was popped above.
        int index = 0;
        for (Iterator it = preference.getRequestedElementSetsIterator(); it.hasNext(); index++)
        {
            validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.requestedElementSets, index);
            success &= getFactory(validationContext).getRequestedElementSetValidator().validate((Entity) it.next(),
                validationContext);
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
