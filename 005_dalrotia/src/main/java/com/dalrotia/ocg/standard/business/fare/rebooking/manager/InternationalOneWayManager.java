package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalOWBalanceService;

/**
 * The Class InternationalOneWayManager.
 */
public class InternationalOneWayManager extends OneWayManager {

    /**
     * Instantiates a new international one way manager.
     * 
     * @param fareContext
     *            the fare context
     */
    public InternationalOneWayManager(FareContext fareContext) {
        // The service assigned here replaces any balance service set during superclass
        // construction.
        super(fareContext);
        m_balanceService = new InternationalOWBalanceService(fareContext);
    }
}
