package com.dalrotia.ocg.standard.business.familypricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.familypricer.factory.FamilyPricerDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

/**
 * This class is responsible of building a PricerContext for the family pricer. It
 * extends <code>CommonContextBuilder</code>.
 * 
 */
public class FamilyPricerContextBuilder
  extends CommonContextBuilder
{
    /**
     * Create an instance of <code>FamilyPricerContextBuilder</code>.
     * 
     * @param siteContext
     *            the site context.
     */
    public FamilyPricerContextBuilder(SiteContext siteContext,
                                      int creationMode,
                                      FlowSignature flowSignature)
    {
        // 5 is the family pricer flavor
        super(siteContext, creationMode,
              FamilyPricerDataMapBuilderFactory.getInstanceOf(),
              5, flowSignature);
    }

}
