/*
 * Contract for a step that takes a response Output and the selected bounds and returns the pricing
 * solutions to use for the site.
 */
package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.List;

/**
 * defines a procedure to post-process roundTripResults
 */
public interface RefaringPostProcessor {
    List<PricingSolution> process(Output input, List<PricingSolution> selectedFlights, SiteContext siteContext);
}
