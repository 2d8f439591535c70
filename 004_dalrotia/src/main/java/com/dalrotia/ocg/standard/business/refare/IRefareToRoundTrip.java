package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.List;

/**
 * Call order matters: call processRefareToRoundTrip before getMergedFaringOptions. The merged
 * faring options exist only once a refare has run, so reading them earlier gives nothing
 * meaningful.
 */
public interface IRefareToRoundTrip {

    /**
     * method that does the Re-fari.
     * @param availIn the Avail request
     * @param outwardsSolutions the list of origin soultions we will use to re-build proposals for the refare
     * @param sc the site conetxt to initiate the re-fari call
     * @param partialRefare if the refare response must be the best price for every returned outward
     * @return the list of Pricing solutions
     */
    List<PricingSolution> processRefareToRoundTrip(
            final AvailabilityInput availIn, final List<PricingSolution> outwardsSolutions, final SiteContext sc, final boolean partialRefare);

    /**
     * merged faring options of the refare input request. only if the refare has been processed.
     *
     * @return the merged faring options that has been sent to refare microservice
     */
    PricingOption getMergedFaringOptions();
}
