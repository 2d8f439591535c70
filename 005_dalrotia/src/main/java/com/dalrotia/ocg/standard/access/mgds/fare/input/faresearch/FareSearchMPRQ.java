package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * This demand is list of fare search requests.
 */
public class FareSearchMPRQ extends RequestDataMap {
    /**
     * Constructor.
     */
    public FareSearchMPRQ() {
        super("FareSearchMPRQ");
    }

    /**
     * Add a fare search request to the list.
     *
     * @param p_fareSearchRQ
     *            The fare search request.
     */
    public void addFareSearchRQ(FareSearchRQ p_fareSearchRQ) {
        if (p_fareSearchRQ != null) {
            // Each call adds the inner getDataMap() of one request under FareSearchRQ. Null is
            // ignored.
            m_query.add("FareSearchRQ", p_fareSearchRQ.getDataMap());
        }
    }

}
