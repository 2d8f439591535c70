package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.comparator.ATCAmountComparator;
import com.dalrotia.ocg.standard.business.farecommon.comparator.AmountComparator;

/**
 * The Class AmountComparatorFactory.
 */
public class AmountComparatorFactory {

    /**
     * Protects canonical way of instanciation.
     */
    protected AmountComparatorFactory() {

    }

    /**
     * Method that returns an instance of AmountComparator. This instance is an ATCAmountComparator in case of ATC call
     * and an AmountComparator in other cases.
     * 
     * @param context
     *            the context
     * 
     * @return the amount comparator instance
     */
    public static AmountComparator getAmountComparatorInstance(final FareContext context) {
        
        // context and its settings must not be null. The ATC flow gets the ATC comparator; every
        // other flow gets the plain one.
        return context.settings().isATCFlow() ? ATCAmountComparator.getInstanceOf() : AmountComparator.getInstanceOf();
        
    }

}
