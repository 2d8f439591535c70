package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;

import java.util.List;

/**
 * The Split algorithm interface
 */
public interface Split {
    /**
     * Implements a Split algorithm.
     * Requires a non null itinerary, and will NPE otherwise.
     *
     * @param itinerary the itinerary
     *
     * @return the grouped split result
     */
    List split(Itinerary itinerary);
}
