package com.dalrotia.ocg.standard.business.familypricer.factory;

import com.dalrotia.ocg.standard.business.familypricer.init.CabinFamilyPricerInitImpl;
import com.dalrotia.ocg.standard.business.familypricer.init.ElementFamilyPricerInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A shared singleton. The constructor is protected, so subclasses can still be created. Each
 * getter builds a new init object bound to the given input map.
 */
public class InitFactory implements InitFactoryInterface {

    private static InitFactory m_instance = new InitFactory();

    /**
     * Constructor for InitFactory.
     */
    protected InitFactory() {
        super();
    }

    public static InitFactory getInstanceOf() {
        return m_instance;
    }

    /**
     * Return an implementation of Element level compute functional analysis.
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryInterface#getElementInitImpl(com.dalrotia.ocg.util.dictionary.DataMap)
     * @param input
     *            the input data map
     * @return an implementation of Element level compute functional analysis.
     */
    @Override
    public InitInterface getElementInitImpl(DataMap input) {
        // A new instance is created per call, so no state carries over between inputs.
        return new ElementFamilyPricerInitImpl(input);
    }

    /**
     * Return an implementation of Cabin level compute functional analysis.
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryInterface#getCabinInitImpl(com.dalrotia.ocg.util.dictionary.DataMap)
     * @param input
     *            the input data map
     * @return return an implementation of Cabin level initialisation of fare
     *         analysis.
     */
    @Override
    public InitInterface getCabinInitImpl(DataMap input) {
        return new CabinFamilyPricerInitImpl(input);
    }
}
