package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.Iterator;

/**
 * Helper class for the CombiningPricingSolution<br>
 * Define all static utility methods<br>
 */
public abstract class CombiningPricingSolutionHelper {

	/**
	 * @param combiningPricingSolution <code>CombiningPricingSolution</code> to find.
	 * @param pricingSolutionInternalID Pricing solution <code>java.lang.Integer</code> ID to find.
	 * @return Found <code>PricingSolution</code>.
	 */
	public static PricingSolution getPricingSolution(CombiningPricingSolution combiningPricingSolution
            , Integer pricingSolutionInternalID) {
        
        // Null inputs give null instead of an exception.
        if (combiningPricingSolution == null || pricingSolutionInternalID == null)
            return null;
        
        PricingSolution pricingSolution = null;

        // A linear scan where the first child carrying the id wins. Every child is cast to
        // PricingSolution, so any other type throws ClassCastException.
        for (Iterator itPricingSolutions = combiningPricingSolution.getPricingSolutionsIterator(); itPricingSolutions.hasNext();) {
            pricingSolution = (PricingSolution) itPricingSolutions.next();
            if (PricingSolutionHelper.isIdentifiedBy(pricingSolution, pricingSolutionInternalID))
                return pricingSolution;
        }

        return null;
    }

}
