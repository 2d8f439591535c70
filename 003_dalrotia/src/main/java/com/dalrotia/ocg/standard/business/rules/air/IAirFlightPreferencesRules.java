package com.dalrotia.ocg.standard.business.rules.air;

/**
 * Interface for the flight preferences rules.
 * 
 */
public interface IAirFlightPreferencesRules {
    /**
     * Exposes only an airline code, with no DataMap and no evaluate step.
     */
    public String getAirlineCode();
}
