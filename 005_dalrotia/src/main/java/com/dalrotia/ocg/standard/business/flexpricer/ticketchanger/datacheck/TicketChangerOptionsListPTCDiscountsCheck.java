package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;

/**
 * List check applying an element validation to the PTC discounts of a ticket changer request.
 * 
 */
public class TicketChangerOptionsListPTCDiscountsCheck extends DataListCheck {

    /**
     * Adds no rule of its own: the tag and element validation are passed to DataListCheck
     * unchanged.
     */
    public TicketChangerOptionsListPTCDiscountsCheck(String tag, DataChecking elementValidation) {
        super(tag, elementValidation);
    }

}
