package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonPaxReferenceQuery;

import java.util.List;

/**
 * <p>
 * Pax reference builder for master pricer requests. This class is dedicated for master pricer request management.
 * </p>
 * 
 */
public class PaxReferenceQuery extends CommonPaxReferenceQuery {

    /**
     *
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonPaxReferenceQuery#CommonPaxReferenceQuery(com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest)
     */
    public PaxReferenceQuery(CommonFareDrivenRequest mpr) {
        // Infant handling is turned off by the override of addInfantTravellerIfAttached below. An
        // adult with an attached infant therefore yields no extra infant reference in Master
        // Pricer requests.
        super(mpr);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonPaxReferenceQuery#addInfantTravellerIfAttached(int,
     *      java.util.List, java.lang.Integer)
     */
    protected void addInfantTravellerIfAttached(int adultNumber, List paxReferences, Integer travellerReferenceNumber) {
        // Infant are not managed for Master Pricer request.
        return;
    }

}
