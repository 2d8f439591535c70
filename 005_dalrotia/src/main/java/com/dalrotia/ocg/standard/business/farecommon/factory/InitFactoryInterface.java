package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * InitFactoryInterface interface.
 */
public interface InitFactoryInterface {

    /**
     * Get an instance of init object for Elements.
     * 
     * @param computingOptions
     *            computing Options
     * @return init object for Elements
     */
    InitInterface<Element> getElementInitImpl(final DataMap computingOptions);

    /**
     * Get an instance of init object for Cabin.
     * 
     * @param computingOptions
     *            computing options
     * @return init object for Cabin
     */
    InitInterface<Cabin> getCabinInitImpl(final DataMap computingOptions);

}
