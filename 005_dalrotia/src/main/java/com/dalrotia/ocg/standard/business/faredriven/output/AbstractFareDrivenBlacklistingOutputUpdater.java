/*
 * Runs blacklisting as a post-processing step on availability results. Each call asks the subclass
 * for a factory, gets a filter from it for the current site context, and lets that filter process
 * the output in place.
 */
package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilter;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

import java.util.Collection;

public abstract class AbstractFareDrivenBlacklistingOutputUpdater implements PostProcessor
{
    /**
     * Applies the blacklisting filter created by the filter factory on the availability output, if any.
     * 
     * @param currentTransaction
     * @param previousTransactions
     * @param errorList
     * @param siteContext
     */
    @Override
    public void postProcess(Transaction currentTransaction, Collection previousTransactions, ErrorList errorList,
        SiteContext siteContext)
    {
        // Other outputs pass through untouched, which also keeps the cast below from failing.
        if (!(currentTransaction.getOutput() instanceof ProviderAvailabilityOutput))
        {
            return;
        }

        BlacklistingFilterFactory blFilterFactory = getFilterFactory();

        // A new filter is built on every call, so the site context of this transaction decides
        // which filter mode applies.
        BlacklistingFilter blFilter = blFilterFactory.createFilter(siteContext);
        blFilter.processFiltering((ProviderAvailabilityOutput)currentTransaction.getOutput(), null, siteContext);

    }

    /**
     * Subclasses only choose which factory is used; the filtering steps above stay fixed.
     */
    protected abstract BlacklistingFilterFactory getFilterFactory();
}
