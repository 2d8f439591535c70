/*
 * Supplies a shared singleton of the common amount-item builder, typed for
 * AbstractFareCalculationAmountItem, with no behaviour of its own; the fare-calculation and raw
 * fare-calculation builders use it for miscellaneous amounts and raw taxes.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareCalculationAmountItem;

public class FareCalculationAmountItemDataMapBuilder extends CommonFareCalculationAmountItemDataMapBuilder<AbstractFareCalculationAmountItem>
{
    private static final FareCalculationAmountItemDataMapBuilder m_instance = new FareCalculationAmountItemDataMapBuilder();
    
    protected FareCalculationAmountItemDataMapBuilder()
    {
    }
    
    public static FareCalculationAmountItemDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }
    
}
