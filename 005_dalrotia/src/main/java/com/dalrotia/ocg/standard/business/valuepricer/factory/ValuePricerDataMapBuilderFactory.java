package com.dalrotia.ocg.standard.business.valuepricer.factory;

import com.dalrotia.ocg.standard.business.farecommon.factory.DefaultDataMapBuilderFactory;

/**
 * This is a factory to get the FareDataMapBuilder for the Fare
 */
public class ValuePricerDataMapBuilderFactory extends DefaultDataMapBuilderFactory{

    /** Unique instance of the factory */
    private static ValuePricerDataMapBuilderFactory m_instance = new ValuePricerDataMapBuilderFactory();

     /**
      * Private so that the eagerly created instance returned by getInstanceOf stays the only one.
      */
     private ValuePricerDataMapBuilderFactory() {}

     /**
      * 
      * @return instance of this factory
      */
     public static ValuePricerDataMapBuilderFactory getInstanceOf() {
          return m_instance;
     }

}
