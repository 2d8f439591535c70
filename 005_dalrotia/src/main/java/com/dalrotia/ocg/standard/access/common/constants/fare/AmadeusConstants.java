package com.dalrotia.ocg.standard.access.common.constants.fare;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Codes of the reservation system replies
 */
public interface AmadeusConstants {

    /**
     * fare type codes
     */
    public interface FareType {

        /**
         * Fare type qualifiers: RP published, RN negotiated, RU/RA/RR/RV unifares, RC/RW/RB/RD/RZ/RX
         * corporate fares
         */
        Set<String> FARE_TYPE_CODES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
                "RP", "RN", "RU", "RA", "RR", "RV", "RC", "RW", "RB", "RD", "RZ", "RX")));

    }

}
