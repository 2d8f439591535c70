/*
 * Creates a fare-driven single request context for a given request id, with product preference 0
 * added and the recommendation cap set to 200.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;

public class MockMasterPricerSingleRequestContext extends
        FareDrivenSingleRequestContext
{

    public MockMasterPricerSingleRequestContext(Integer requestId)
    {
        super(requestId);
        this.addProductPreferenceId(new Integer(0));
        this.setMaxNumberOfRecos(new Integer(200));
    }

}
