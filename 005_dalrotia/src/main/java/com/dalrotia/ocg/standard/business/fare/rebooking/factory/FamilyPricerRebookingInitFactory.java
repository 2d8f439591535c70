/*
 * Supplies one shared, eagerly created InitFactory for family pricer rebooking. Its cabin
 * initialiser is a new CabinFamilyPricerRebookingInitImpl built from the given input map, and
 * everything else is inherited from InitFactory.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.factory;

import com.dalrotia.ocg.standard.business.familypricer.factory.InitFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.init.CabinFamilyPricerRebookingInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FamilyPricerRebookingInitFactory extends InitFactory
{
    private static FamilyPricerRebookingInitFactory m_instance = new FamilyPricerRebookingInitFactory();

    /**
     * The private constructor leaves m_instance as the only instance, so callers must go through
     * getInstanceOf.
     */
    private FamilyPricerRebookingInitFactory()
    {
    }

    public static InitFactory getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public InitInterface getCabinInitImpl(DataMap p_input)
    {
        return new CabinFamilyPricerRebookingInitImpl(p_input);
    }
}
