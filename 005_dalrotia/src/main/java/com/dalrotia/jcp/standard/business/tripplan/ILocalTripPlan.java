package com.dalrotia.jcp.standard.business.tripplan;

import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirProductHelper;

/**
 * A trip plan built locally (for example from a retrieved PNR) rather than kept by the trip plan
 * service: its air products.
 */
public interface ILocalTripPlan
{
    /**
     * @return the air products, in the order they were added
     */
    IAirProductHelper[] getListAirProductHelper();

    /**
     * @return the air elements of all the air products, product after product
     */
    IAirElementHelper[] getListAirElementHelper();
}
