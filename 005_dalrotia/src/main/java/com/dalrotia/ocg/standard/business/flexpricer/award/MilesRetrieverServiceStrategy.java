package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverServicePerPanel;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * The Abstract factory strategy that encapsulate the miles external provider treatments.
 */
interface MilesRetrieverServiceStrategy {
    /**
     * Create a {@link MilesRetrieverServicePerPanel}
     * 
     * @param vh
     *            the miles verb configuration
     * @return a {@link MilesRetrieverServicePerPanel} instance.
     */
    MilesRetrieverServicePerPanel createMilesRetrieverService(VerbHandler vh);

    /**
     * Get the {@link ExternalSystemEntityFactory}
     * 
     * @return the {@link ExternalSystemEntityFactory} instance.
     */
    ExternalSystemEntityFactory getEntityFactory();

    /**
     * Create the verb handler in accordance with the miles external provider.
     * 
     * @return the verb handler.
     * @throws FareSystemException
     *             thrown when the verb handler cannot be instantiated.
     */
    public VerbHandler createVerbHandler() throws FareSystemException;

}
