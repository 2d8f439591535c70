package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import java.util.List;

/**
 * A fare component of a fare: its id, pricing unit, fare basis, segments and end points.
 */
public interface FareComponentInfoElement {

    /**
     * @return the fare component id, a number
     */
    String getFareComponentIdValue();

    /**
     * @return the pricing unit id, or null
     */
    String getPricingUnitIdValue();

    /**
     * @return the fare basis
     */
    String getFareBasisCode();

    /**
     * @return the references of the segments of the fare component
     */
    List<Integer> getListSegmentTattoos();

    /**
     * @return the origin location code
     */
    String getOriginLocation();

    /**
     * @return the destination location code
     */
    String getDestinationLocation();
}
