/*
 * Builds a faring context by handing everything to CommonContextBuilder, always with the shared
 * FaringDataMapBuilderFactory instance and 0 as the builder type argument. The two constructors
 * differ only in whether a list of external ids is forwarded.
 */
package com.dalrotia.ocg.standard.business.fare.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

import java.util.List;

/**
 * Same as CommonContextBuilder.
 */
public class FaringContextBuilder extends CommonContextBuilder
{

    public FaringContextBuilder(SiteContext siteContext, int creationMode, FlowSignature flowSignature)
    {
        // Passes null for the external ids, so this matches calling the four-argument constructor
        // with a null list.
        super(siteContext, creationMode, FaringDataMapBuilderFactory.getInstanceOf(), 0, flowSignature, null);
    }

    
    public FaringContextBuilder(SiteContext siteContext, int creationMode, FlowSignature flowSignature, List externalIds)
    {
        // The raw List is forwarded as given, so no element type is checked here.
        super(siteContext, creationMode, FaringDataMapBuilderFactory.getInstanceOf(), 0, flowSignature, externalIds);
    }

}
