package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

/**
 * This class updates the ProductPreference required for Price Fare.
 * The default maximum number of recommendations of the context is used to set ProductPreference.maxResults
 * when none is given; the availability preference and the pricing option are also updated.
 */
public class ProductPreferencesUpdateService {

    /** My single instance. */
    private static final ProductPreferencesUpdateService s_instance = new ProductPreferencesUpdateService();

    /** Constructor. */
    private ProductPreferencesUpdateService() {
        // nothing to do
    }

    /**
     * @return the single instance of ProductPreferencesUpdateService
     */
    public static ProductPreferencesUpdateService getInstanceOf() {
        return s_instance;
    }

    /**
     * Update the given ProductPreference with the data of the update service context.
     * The given instance is returned when nothing has to be updated.
     * 
     * @param productPreference ProductPreference to update
     * @param updateServiceContext updateServiceContext the context for the update
     * 
     * @return new <code>ProductPreference</code>
     * @throws FareFunctionalException
     * @throws FareTechnicalException
     */
    public ProductPreference update(final ProductPreference productPreference, final AbstractFareDrivenUpdateServiceContext updateServiceContext) throws FareFunctionalException,
            FareTechnicalException {
        final TransportationAvailabilityPreferenceUpdateService transportationAvailabilityPreferenceUpdateService = TransportationAvailabilityPreferenceUpdateService.getInstanceOf();
        // productPreference must not be null. The cast expects a
        // GlobalTransportationAvailabilityPreference. A null preference passes the cast, and the
        // update below creates a new one.
        final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = (GlobalTransportationAvailabilityPreference) productPreference.getAvailabilityPreference();

        final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference = transportationAvailabilityPreferenceUpdateService.update(transportationAvailabilityPreference,
                updateServiceContext);

        // Update pricing option
        final PricingOptionUpdateService pricingOptionUpdateService = PricingOptionUpdateService.getInstanceOf();
        final PricingOption pricingOption = productPreference.getPricingOption();
        final PricingOption newPricingOption = pricingOptionUpdateService.update(pricingOption, updateServiceContext);

        final ProductPreference newProductPreference;

        // Reused only when maxResults is already set and both nested updates returned the very
        // same instances (identity, not equals).
        if ((productPreference.getMaxResults() != null) && (transportationAvailabilityPreference == newTransportationAvailabilityPreference) && (pricingOption == newPricingOption)) {
            newProductPreference = productPreference;
        }
        else {
            // Cloned so the caller's ProductPreference stays untouched when anything has to
            // change.
            newProductPreference = (ProductPreference) productPreference.shallowClone();

            // A maxResults given in input is kept. The context default only fills a missing value.
            if (productPreference.getMaxResults() == null) {
                newProductPreference.setMaxResults(updateServiceContext.getDefaultMaxNumberOfRecommendations());
            }
            if (transportationAvailabilityPreference != newTransportationAvailabilityPreference) {
                newProductPreference.setAvailabilityPreference(newTransportationAvailabilityPreference);
            }
            // Always set, even when the pricing option is unchanged; it is then the same instance
            // the clone already holds.
            newProductPreference.setPricingOption(newPricingOption);
        }

        return newProductPreference;
    }
}
