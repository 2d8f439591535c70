/*
 * Validates a fare driven availability input in passes over one shared validation context. First
 * the common part is checked against the flow's journey and traveller features, then the list of
 * requests against the flow's settings features, and last an optional whole-input hook runs.
 * Subclasses choose the validator factories and the features; the defaults here supply the fare
 * driven traveller limits and wrap the flow's availability settings in the fare driven settings
 * features. Each pass pushes its factory, features and error set onto the context and pops them
 * afterwards, so the validators called inside a pass see only that pass's features.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenAvailabilityValidationFactory;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

/**
 * Validates the availability input of a fare driven flow: its common part (journey and
 * travellers) with the availability validators of the flow, then its requests (product
 * preferences) with the settings validators of the flow. Every step runs, so that all the
 * errors are reported at once.
 */
public abstract class AbstractFareDrivenInputValidator implements AvailabilityInputValidatorInterface
{
    /** {@inheritDoc} */
    public boolean validate(AvailabilityInput input, ErrorList errorList, SiteContext siteContext)
    {
        // One context collects the errors of every pass into the given error list.
        ValidationContext validationContext = new ValidationContext(errorList);
        // Results are combined with the non-short-circuit &= operator, so a failed pass never
        // stops the later ones.
        boolean success = true;

        FareDrivenAvailabilityValidationFactory availabilityFactory = getAvailabilityFactory();
        // The path is set before the context is pushed and restored after it is popped, in reverse
        // order, so errors of the common part are located under the common tag.
        validationContext.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);
        validationContext.pushContext(availabilityFactory, new AvailabilityValidationFeaturesImpl(
            getJourneyFeatures(siteContext), getTravellerFeatures(siteContext)), AvailabilityValidationErrorsImpl
            .getDefaultInstance());
        success &= availabilityFactory.getCoreAvailabilityInputValidator().validate(input.getCommon(), validationContext);
        validationContext.popContext();
        validationContext.backToParentEntityPath();

        SettingsValidationFactory settingsFactory = getSettingsFactory();
        validationContext.pushContext(settingsFactory, getSettingsFeatures(siteContext), new SettingsValidationErrorsImpl());
        // No path is appended here. The group validator receives the requests tag and the request
        // count, and locates each request itself.
        success &= settingsFactory.getProductPreferenceGroupValidator().validate(input.getRequestsIterator(),
            input.getRequestsSize(), Tags.middleware.request.AvailabilityInput.requests, validationContext);
        validationContext.popContext();

        // This hook runs after both contexts are popped and sees the errors found so far.
        success &= finalizeValidation(input, validationContext);
        return success;
    }

    /**
     * Last checks of the input as a whole, after its parts are validated; none by default.
     * @param input the input
     * @param validationContext the context holding the errors found so far
     * @return whether the input is valid
     */
    protected boolean finalizeValidation(AvailabilityInput input, ValidationContext validationContext)
    {
        // Subclasses override this to add checks over the whole input; the default adds no error
        // and never fails.
        return true;
    }

    /** @return the factory of the validators of the common part of the input */
    protected abstract FareDrivenAvailabilityValidationFactory getAvailabilityFactory();

    /**
     * @param siteContext the site
     * @return the journey limits of the flow
     */
    protected abstract AbstractFareDrivenJourneyValidationFeatures getJourneyFeatures(SiteContext siteContext);

    /**
     * @param siteContext the site
     * @return the traveller limits of the flow
     */
    protected TravellerValidationFeatures getTravellerFeatures(SiteContext siteContext)
    {
        // Every fare driven flow shares these traveller limits unless a subclass overrides this
        // method.
        return new FareDrivenTravellerValidationFeatures(siteContext);
    }

    /** @return the factory of the validators of the requests */
    protected abstract SettingsValidationFactory getSettingsFactory();

    /**
     * @param siteContext the site
     * @return the limits of the requests: the fare driven ones with the availability limits of the flow
     */
    protected SettingsValidationFeatures getSettingsFeatures(SiteContext siteContext)
    {
        // The flow's availability limits are asked of the subclass on each call and combined with
        // the fare driven request limits.
        return new FareDrivenSettingsValidationFeatures(siteContext, getAvailabilitySettingsFeatures(siteContext));
    }

    /**
     * @param siteContext the site
     * @return the availability limits of the flow
     */
    protected abstract AbstractFareDrivenAvailabilitySettingsValidationFeatures getAvailabilitySettingsFeatures(
            SiteContext siteContext);
}
