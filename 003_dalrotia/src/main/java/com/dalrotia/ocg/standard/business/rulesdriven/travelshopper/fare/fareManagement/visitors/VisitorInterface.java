package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement.visitors;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Un prix pour un option dans lowest doit implementer ces fonctions afin de pouvoir fair ele calcul du prix les plus bas inPolicy pour l'option
 * donnée l'algo the processIntegration
 * 
 * 1)le prix est occasionné 2)les resultat des cares sont connus 3)seulement une option est integrée à la fois. 4)si l'option n'a pas un prixà donné
 * alors elle n'est pas inPolicy. 5)les options ne sont intégrées que sur le lowest price most of times, within policy, direct flight.
 */
public abstract class VisitorInterface
{

    public abstract float getPrice();

    public abstract boolean isDirectFlight();

    public abstract int getMaxConnectionTime();

    public abstract boolean isInPolicy();

    /**
     * Separates GDS fares from the others, which the GDS-specific lowest-price getters rely on.
     */
    public abstract boolean isGDS();

    public abstract DataMap getDataMap();

    /**
     * Full and partial upgrade are separate flags, so an implementation may report either, both or
     * neither.
     */
    public abstract boolean isFullUpgraded();

    public abstract boolean isPartialUpgraded();

}
