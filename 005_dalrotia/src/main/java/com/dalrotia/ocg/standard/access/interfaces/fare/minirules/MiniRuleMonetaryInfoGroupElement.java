package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import java.util.List;

/**
 * The amounts of a rule, with their quantities.
 */
public interface MiniRuleMonetaryInfoGroupElement {

    /**
     * @return the quantities, or null
     */
    List<NumberOfUnitsDetailsTypeElement> getListValueInfo();

    /**
     * @return the amounts, or null
     */
    List<MonetaryDetailsTypeElement> getListMonetaryDetailsType();
}
