package com.dalrotia.ocg.standard.business.familypricer.factory;

import com.dalrotia.ocg.standard.business.farecommon.factory.DefaultDataMapBuilderFactory;

/**
 * This class is a DataMapBuilder Factory.
 * It allows instantiating the implementations of builders classes defined by the default implementation
 *
 */
public class FamilyPricerDataMapBuilderFactory extends DefaultDataMapBuilderFactory {
    /** Instance of singleton */
    private static FamilyPricerDataMapBuilderFactory m_instance = new FamilyPricerDataMapBuilderFactory();

    /**
     * Return the instance of FamilyPricerDataMapBuilderFactory singleton.
     * 
     * @return the instance of singleton.
     */
    public static FamilyPricerDataMapBuilderFactory getInstanceOf() {
        // No builder is overridden, so this singleton supplies only the default builders, under
        // the family pricer type.
        return m_instance;
    }
}
