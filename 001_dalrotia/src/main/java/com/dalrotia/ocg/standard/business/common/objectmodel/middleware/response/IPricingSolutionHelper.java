package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

/**
 * Computes the amounts of a pricing solution.
 */
public interface IPricingSolutionHelper
{
    /**
     * @param pricingSolution the pricing solution
     * @param globalCurrency the currency of the amount
     * @param siteContext the site context
     * @param isFeeAdded whether the fees are added
     * @param isTaxAdded whether the taxes are added
     * @return the amount of the solution
     */
    float getPriceAmount(PricingSolution pricingSolution, String globalCurrency, SiteContext siteContext,
            boolean isFeeAdded, boolean isTaxAdded);
}
