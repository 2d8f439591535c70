/*
 * Chooses how rebooking fees are computed for a fare context by reading the site boolean parameter
 * SITE_USE_SITE_RBK_FEE through FareDatabaseHandler. When it is true, a FixedRebookFeeService is
 * built; otherwise a DynamicRebookFeeService is built. A new service is created on every call.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.factory;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.DynamicRebookFeeService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.FixedRebookFeeService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RebookFeeServiceInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.Log;

public class RebookFeeServiceFactory
{
  public static RebookFeeServiceInterface createRebookingFeeService(FareContext fareContext)
  {
    Log.info(RebookFeeServiceFactory.class,"createRebookingFeeService(FareContext fareContext)");
    RebookFeeServiceInterface rebookFeeServiceInterface = null;

    // The parameter is looked up against the site context taken from fareContext, so the choice
    // can differ from one site to another.
    boolean useSiteRbkFee = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
        "SITE_USE_SITE_RBK_FEE");

    if(useSiteRbkFee == true)
    {
      rebookFeeServiceInterface = new FixedRebookFeeService(fareContext);
    }
    else
    {
      // Every false result selects the dynamic fee service, so it is the default whenever the site
      // flag is not true.
      rebookFeeServiceInterface = new DynamicRebookFeeService(fareContext);
    }

    return rebookFeeServiceInterface;
  }
}
