/*
 * Shopper validation features for a fare display core trip; it adds nothing to the abstract base
 * except getJourneyFeatures, which returns null instead of any journey features.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.AbstractShopperValidationFeatures;

public class FareDisplayCoreTripInputFeatures extends AbstractShopperValidationFeatures
{

    public FareDisplayCoreTripInputFeatures()
    {

    }

    public JourneyValidationFeatures getJourneyFeatures()
    {
        return null;
    }

}
