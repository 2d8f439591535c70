package com.dalrotia.ocg.standard.access.common.constants.fare;

/**
 * Constants for generic use in the module
 */
public interface XX1Constants {

    /**
     * fare type codes
     */
    public interface FareType {

        /** all : published and negociated */
        String BOTH = "BOTH";

        /** Published fares only */
        String PUBL = "PUBL";

        /** Negociated fares only */
        String NEGO = "NEGO";

        /** Corporate fares only */
        String NEGOCIATED_CORPORATE = "NEGO_CORP";

    }

}
