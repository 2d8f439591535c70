/*
 * Supplies the PNR pricing variants of the dictionary builders through one shared static instance.
 * The trip builder is always the PNR pricing one, and the traveller builder is chosen by the
 * traveller's runtime type. Infant is tested first, then NonInfant. Any other argument, including
 * null, is rejected with an IllegalArgumentException. Each builder comes from its own
 * getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.factory;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.factory.DefaultDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.todictionary.InfantPnrPricingDataMapBuilder;
import com.dalrotia.ocg.standard.business.pnrpricing.todictionary.NonInfantPnrPricingDataMapBuilder;
import com.dalrotia.ocg.standard.business.pnrpricing.todictionary.TripPnrPricingDataMapBuilder;

/**
 * Factory for Pnr Pricing dataMapBuilder.
 */

public class PnrPricingDataMapBuilderFactory extends DefaultDataMapBuilderFactory {
    // The factory instance.
    private static PnrPricingDataMapBuilderFactory m_instance = new PnrPricingDataMapBuilderFactory();

    /**
     * Return the factory instance.
     * 
     * @return the factory instance
     */
    public static PnrPricingDataMapBuilderFactory getInstanceOf() {
        return m_instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataMapBuilderInterface getTripDataMapBuilder() {
        return TripPnrPricingDataMapBuilder.getInstanceOf();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataMapBuilderInterface getTravellerDataMapBuilder(Traveller p_traveller) {
        // instanceof is false for null, so a null traveller skips both branches and reaches the
        // exception.
        if (p_traveller instanceof Infant) {
            return InfantPnrPricingDataMapBuilder.getInstanceOf();
        } else if (p_traveller instanceof NonInfant) {
            return NonInfantPnrPricingDataMapBuilder.getInstanceOf();
        } else {
            // Reached by a null argument or by a Traveller that is neither an Infant nor a
            // NonInfant.
            throw new IllegalArgumentException("getTravellerDataMapBuilder() must be used only with an entity of type Traveller");
        }

    }

}
