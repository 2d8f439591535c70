package com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.preprocess.PreProcessorInterface;

/**
 * A preprocessor that updates the availability input sent to a connector.
 */
public interface InputUpdaterInterface extends PreProcessorInterface
{
    /**
     * @param currentInput the input to update
     * @param previousTransaction the previous transaction of the connector, null if none
     * @param siteContext the site
     * @return the updated input
     */
    AvailabilityInput updateInput(AvailabilityInput currentInput, PreviousTransactionInformation previousTransaction,
        SiteContext siteContext);
}
