/*
 * Single-view pricing-settings validation factory: it keeps the inherited MGDS Pricer behaviour
 * but swaps in a fare selection factory whose validator accepts at most one corporate rate of
 * three to eight word characters.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * 
 * The MgdsSingleViewPricingSettingsValidationFactory provides validator
 * entities for the Availability.Settings.PricingSettings section of the request
 */
public class MgdsSingleViewPricingSettingsValidationFactory extends
        MgdsPricingSettingsValidationFactory implements
        PricingSettingsValidationFactory {

    @Override
    public FareSelectionValidationFactory getFareSelectionValidationFactory() {
        // A new instance is needed here because the inherited getMgdsPricerInstance would return
        // the plain MGDS Pricer factory.
        return new MgdsSingleViewPricerFareSelectionValidationFactory();
    }

}
