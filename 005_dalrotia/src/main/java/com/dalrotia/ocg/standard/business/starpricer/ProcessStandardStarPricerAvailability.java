/*
 * Plugs Star Pricer behaviour into the inherited master-pricer availability flow through three
 * hooks. The consolidated request is the incoming input cast to an availability input and passed
 * to the inherited update step. The context comes from a Star Pricer context builder, and the cap
 * on recommendations is the Star Pricer maximum of 50.
 */
package com.dalrotia.ocg.standard.business.starpricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.AbstractProcessMasterPricer;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.starpricer.context.StarPricerContextBuilder;

/**
 * {@link ProcessStandardStarPricerAvailability} holds the implementation to process Standard StarPricer Availability.
 */

public class ProcessStandardStarPricerAvailability extends
        AbstractProcessMasterPricer {

    @Override
    protected AvailabilityInput createConsolidatedRequest(Input request,
                                                          FareDrivenContextBuilder contextBuilder)
            throws FareFunctionalException, FareTechnicalException {
        // Only AvailabilityInput requests are accepted; any other Input subtype fails on this cast
        // with a ClassCastException.
        AvailabilityInput availabilityInput = (AvailabilityInput) request;
        return updateAvailabilityInput(availabilityInput, contextBuilder);
    }

    @Override
    protected FareDrivenContextBuilder getContextBuilder(
            SiteContext siteContext, ErrorList errorList) {
        // The from-PNR subclass overrides only this hook, so the rest of this flow is shared
        // between the two variants.
        return new StarPricerContextBuilder(siteContext, errorList);
    }

    @Override
    protected int getMaxNumberOfRecos() {
        return StarPricerConstants.SP_REQUESTED_RECOS_MAX_NUMBER;
    }

}
