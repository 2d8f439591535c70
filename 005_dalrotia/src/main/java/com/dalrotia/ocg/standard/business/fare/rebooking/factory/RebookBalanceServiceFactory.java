package com.dalrotia.ocg.standard.business.fare.rebooking.factory;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.AbstractBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.FullBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.GlobalBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalFullBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalGlobalBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalOWBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalRTBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.OWBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RTBalanceService;

/**
 * Stateless factory. Each call reads the international mode setting from the given context and
 * returns a new service bound to that context.
 */
public class RebookBalanceServiceFactory
{
  /**
   * Creates a balance service based on the rebooked itinerary type and depending on the international mode setting.
   * 
   * 
   * @param isOneWayModificationRequested
   *          if true, balancing will be done with the global algorithm, if false, it will be using
   *          the full balance algorithm.
   * 
   * @param fareContext
   * @return the created abstractBalanceService
   */
  public static AbstractBalanceService createBalanceService(boolean isOneWayModificationRequested,
                                                           FareContext fareContext)
  {
    boolean isUseInternationalMode = fareContext.settings().isUseInternationalMode();

    AbstractBalanceService balanceService = null;

    // The two flags select one of four services. Every branch assigns, so the returned service is
    // never null.
    if (isOneWayModificationRequested)
    {
      if (isUseInternationalMode)
      {
        balanceService = new InternationalGlobalBalanceService(fareContext);
      }
      else
      {
        balanceService = new GlobalBalanceService(fareContext);
      }
    }
    else
    {
      if (isUseInternationalMode)
      {
        balanceService = new InternationalFullBalanceService(fareContext);
      }
      else
      {
        balanceService = new FullBalanceService(fareContext);
      }
    }

    return balanceService;
  }

  /**
   * Creates a balance service based on the rebooked itinerary type and depending on the international mode setting.
   * 
   * 
   * @param isOneWayModificationRequested
   * @param fareContext
   * @return the created abstractBalanceService
   */
  public static AbstractBalanceService createBalanceServiceDeprecated(boolean isOneWayModificationRequested,
                                                                     FareContext fareContext)
  {
    boolean isUseInternationalMode = fareContext.settings().isUseInternationalMode();

    AbstractBalanceService balanceService = null;

    // The flags map the same way as in createBalanceService. One-way requests get the OW services
    // and others get the RT services, instead of the global and full balance algorithms.
    if (isOneWayModificationRequested)
    {
      if (isUseInternationalMode)
      {
        balanceService = new InternationalOWBalanceService(fareContext);
      }
      else
      {
        balanceService = new OWBalanceService(fareContext);
      }
    }
    else
    {
      if (isUseInternationalMode)
      {
        balanceService = new InternationalRTBalanceService(fareContext);
      }
      else
      {
        balanceService = new RTBalanceService(fareContext);
      }
    }
    return balanceService;
  }
}
