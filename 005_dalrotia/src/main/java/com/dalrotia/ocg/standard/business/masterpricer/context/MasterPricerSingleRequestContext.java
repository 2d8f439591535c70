/*
 * Request context for a single MasterPricer request that only passes its request id to
 * FareDrivenSingleRequestContext; it is the only type
 * MasterPricerRequestMapping.addSingleRequestContext accepts.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.context.SingleRequestContext;

public class MasterPricerSingleRequestContext extends FareDrivenSingleRequestContext implements SingleRequestContext {

    public MasterPricerSingleRequestContext(Integer requestId) {
        super(requestId);
    }
}
