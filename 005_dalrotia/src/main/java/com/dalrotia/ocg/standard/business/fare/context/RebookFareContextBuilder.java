/*
 * Builds a faring context for the rebook case through CommonContextBuilder, with the shared
 * FaringDataMapBuilderFactory instance and 12 as the builder type argument instead of the 0 used
 * by FaringContextBuilder.
 */
package com.dalrotia.ocg.standard.business.fare.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

/**
 * Same as CommonContextBuilder but with a specific dataMapBuilderType.
 */
public class RebookFareContextBuilder extends CommonContextBuilder
{
    
    public RebookFareContextBuilder(SiteContext siteContext, int creationMode, FlowSignature flowSignature)
    {
        // Uses the five-argument parent constructor, which takes no external id list.
        super(siteContext, creationMode, FaringDataMapBuilderFactory.getInstanceOf(), 12, flowSignature);
    }
}
