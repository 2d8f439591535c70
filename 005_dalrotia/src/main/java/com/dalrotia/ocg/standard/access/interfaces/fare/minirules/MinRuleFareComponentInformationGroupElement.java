package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import java.util.List;

/**
 * The fare components a rule applies to, with its locations.
 */
public interface MinRuleFareComponentInformationGroupElement {

    /**
     * @return the fare component ids
     */
    List<Integer> getListFareComponentsTattoos();

    /**
     * @return the locations of the rule, or null
     */
    List<LocationInfoElement> getListLocationInfo();
}
