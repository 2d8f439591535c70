package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

/**
 * A location of a rule.
 */
public interface LocationInfoElement {

    /**
     * @return the location type, for example a city
     */
    String getLocationType();

    /**
     * @return the location code
     */
    String getLocationCode();
}
