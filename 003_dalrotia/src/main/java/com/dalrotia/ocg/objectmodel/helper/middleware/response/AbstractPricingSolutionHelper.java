/*
 * Resolves pricing solutions from an AbstractPricingSolution, which is either a single
 * PricingSolution or a CombiningPricingSolution that groups several. Lookup by internal id checks
 * a single solution directly and hands combined ones to CombiningPricingSolutionHelper; listing
 * flattens either kind into a new collection.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Helper class for the AbstractPricingSolution<br>
 * Define all static utility methods<br>
 */
public class AbstractPricingSolutionHelper {
	/**
	 * @param abstractPricingSolution
	 *            <code>AbstractPricingSolution</code> to find.
	 * @param pricingSolutionInternalID
	 *            Pricing solution <code>java.lang.Integer</code> ID to find.
	 * @return Found <code>PricingSolution</code>.
	 */
	public static PricingSolution getPricingSolution(
			AbstractPricingSolution abstractPricingSolution,
			Integer pricingSolutionInternalID) {

		// A missing solution or a missing id gives null rather than an exception.
		if (abstractPricingSolution == null
				|| pricingSolutionInternalID == null)
			return null;

		// A single solution is returned only if PricingSolutionHelper says it carries the id; any
		// other subtype falls through to null.
		if (abstractPricingSolution instanceof PricingSolution) {
			PricingSolution pricingSolution = (PricingSolution) abstractPricingSolution;
			return PricingSolutionHelper.isIdentifiedBy(pricingSolution,
					pricingSolutionInternalID) ? pricingSolution : null;
		} else if (abstractPricingSolution instanceof CombiningPricingSolution)
			return CombiningPricingSolutionHelper.getPricingSolution(
					(CombiningPricingSolution) abstractPricingSolution,
					pricingSolutionInternalID);

		return null;
	}

    public static Collection getPricingSolutions(AbstractPricingSolution abstractPricing) {
        if (abstractPricing instanceof CombiningPricingSolution) {
            // The copy is presized to the child count and keeps iterator order; it is a new list,
            // so adding to it does not change the combining solution.
            Collection result = new ArrayList(((CombiningPricingSolution)abstractPricing).getPricingSolutionsSize());
            for (Iterator it = ((CombiningPricingSolution)abstractPricing).getPricingSolutionsIterator(); it.hasNext();) {
                result.add(it.next());
            }
            return result;
        } else {
            // Any non-combining input, null included, becomes a one-element list holding that
            // argument.
            Collection result = new ArrayList(1);
            result.add(abstractPricing);
            return result;
        }
    }
}
