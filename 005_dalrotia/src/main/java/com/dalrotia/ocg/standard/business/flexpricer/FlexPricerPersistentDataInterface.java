package com.dalrotia.ocg.standard.business.flexpricer;

import java.io.Serializable;

/**
 * Contract of the full persistent data for a FlexPricer session.
 */
public interface FlexPricerPersistentDataInterface extends Serializable
{

    /**
     * Clear the cached data for this data, which may be a facade to external data.
     */
    void clear();

    /**
     * Save to session and perform any needed action.
     * Session-based session data should be saved back into the session.
     * External session data should flush the cached data onto external source. 
     */
    void store();
    
    /**
     * Restore from session and perform any needed action.
     * Session-based session data should have been restored from the session.
     * External session data should retrieve data into the cached data from external source. 
     */
    void restore();
    
}
