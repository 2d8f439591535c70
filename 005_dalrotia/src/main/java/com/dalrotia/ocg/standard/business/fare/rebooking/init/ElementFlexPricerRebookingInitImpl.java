/*
 * Initializes an element in two steps. The family-pricer parent initializes it first. Then a
 * FareFamilyCS is built from the ELEMENT map's FARE_FAMILY map with the rebooking fare-family
 * initializer and set on the element.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.familypricer.init.ElementFamilyPricerInitImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ElementFlexPricerRebookingInitImpl extends ElementFamilyPricerInitImpl {
	/**
     * Creates an new ElementFlexPricerRebookingInitImpl.
     * 
     * @param element
     *            the element in a data map
     */
	
	public ElementFlexPricerRebookingInitImpl(DataMap element) {
		super(element);
	}
	/* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void init(FareContext fareContext, Element element) throws FareBaseException {
        Log.info(this, "init()");

        // Runs first, so the fare family set below is applied after the parent's initialization.
        super.init(fareContext, element);

        // m_input comes from the parent class and must contain an ELEMENT map that holds a
        // FARE_FAMILY map.
        DataMap elementDataMap = m_input.getDataMap("ELEMENT");
        DataMap fareFamilyDataMap = elementDataMap.getDataMap("FARE_FAMILY");

        InitInterface<AbstractFareFamily> fareFamilyInitImpl = new FareFamilyRebookingInitImpl(fareFamilyDataMap);

        // Filled through the same initializer used for plain fare families, which reads CODE and
        // NAME from that map.
        FareFamilyCS fareFamily = new FareFamilyCS();
        fareFamily.init(fareFamilyInitImpl, fareContext);

        element.setFareFamilyCS(fareFamily);
    }
}
