package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;

/**
 * An availability factorizer aimed at working with travel shopper wrapper classes
 */
public class TravelShopperAvailabilityInputFactorizer extends AvailabilityInputFactorizer {
    /**
     * Constructor
     * @param dico a dictionary to use
     */
    public TravelShopperAvailabilityInputFactorizer(Dictionary dico) {
        super(dico);
    }
    
    /**
     * Returns the dictionary held by the parent factorizer, the one passed to the constructor.
     */
    public Dictionary getDictionary() {
    	return m_dico;
    }
}
