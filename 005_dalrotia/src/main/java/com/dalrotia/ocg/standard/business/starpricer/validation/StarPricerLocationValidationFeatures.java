/*
 * Narrows MasterPricer location rules for StarPricer so a departure or arrival accepts exactly one
 * location. The maximum is one, and every several-locations option is turned off, whether in the
 * same city, the same country or different cities.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerLocationValidationFeatures;

public class StarPricerLocationValidationFeatures extends MasterPricerLocationValidationFeatures {

    public StarPricerLocationValidationFeatures(SiteContext siteContext, int kind) {
        super(siteContext, kind);
    }
    
    @Override
    public boolean severalLocationsInSameCityAllowed() {
        return false;
    }

    @Override
    public boolean severalLocationsInSameCountryAllowed() {
        return false;
    }

    @Override
    public int getMaximumNumberOfLocations() {
        return 1;
    }
    
    @Override
    public boolean severalLocationsInDifferentCitiesAllowed() {
        return false;
    }

}
