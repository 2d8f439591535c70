package com.dalrotia.ocg.standard.business.poc;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;

import java.util.List;

/**
 * Entry point of the POC (point of commencement) determination.
 *
 */
public interface IPOCDeterminatorFacade {

    /**
     * Computes the POC updates to apply to the availability preferences of the input.
     *
     * @param input the availability input
     * @param ctx the site context
     * @return the updates, one at most per product preference
     * @throws POCDeterminatorException if the POC override of the input is not allowed
     */
    List<AvailabilityPreferenceUpdate> computePOC(AvailabilityInput input, SiteContext ctx)
        throws POCDeterminatorException;
}
