/*
 * StarPricer variant that keeps the parent's verb tags, kind and response handler but swaps in the
 * PNR-based query builder, whose itinerary element refers to booked PNR segments.
 */
package com.dalrotia.ocg.standard.access.powered.fare.starpricer;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.starpricer.query.StarPricerFromPNRQueryBuilder;

public class StarPricerFromPNRCommandImpl extends StarPricerCommandImpl {

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.starpricer.StarPricerCommandImpl#getQueryBuilder()
     */
    protected PoweredFareQueryBuilder getQueryBuilder() {
        return StarPricerFromPNRQueryBuilder.getInstanceOf();
    }

}
