/*
 * Supplies the sector-group and pricing-customer-option sub-factories that the ATU input validator
 * pushes into its context, alongside the matching features and errors. Both getters delegate to
 * the implementation classes' getDefaultInstance, and a subclass may override either one; a null
 * return makes the validator skip that sub-check.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuPricingCustomerOptionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuPricingCustomerOptionValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuSectorGroupValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuSectorGroupValidationFactoryImpl;

/**
 * This is class AutomaticTicketUpdateValidationFactory
 */
@SuppressWarnings("checkstyle:DesignForExtension")
public class AutomaticTicketUpdateValidationFactory extends FaringValidationFactory {

    public AtuSectorGroupValidationFactory getGroupSectorValidationFactory() {
        return AtuSectorGroupValidationFactoryImpl.getDefaultInstance();
    }

    public AtuPricingCustomerOptionValidationFactory getPricingCustomerOptionValidationFactory() {
        return AtuPricingCustomerOptionValidationFactoryImpl.getDefaultInstance();
    }
}
