package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalRTBalanceService;

/**
* Controller for international round trips with both flights modified: it
* reuses the super class implementation with an international balance service.
* 
*/
public class InternationalRoundTripBothModifiedManager extends
        RoundTripBothModifiedManager {

    /**
     * Constructor of Manager.
     * 
     * @param p_fareContext
     *            Context of the request
     */
    public InternationalRoundTripBothModifiedManager(FareContext p_fareContext) {
        super(p_fareContext);
        // This replaces the RTBalanceService set by the superclass constructor. The superclass
        // casts m_balanceService to RTBalanceService in setBalances.
        m_balanceService = new InternationalRTBalanceService(p_fareContext);
    }
}
