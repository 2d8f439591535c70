package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import java.util.List;

/**
 * The dates of a rule, with their quantities.
 */
public interface MiniRuleDateInfoGroupElement {

    /**
     * @return the quantities, or null
     */
    List<NumberOfUnitsDetailsTypeElement> getListValueInfo();

    /**
     * @return the dates, or null
     */
    List<DateAndTimeDetailsElement> getListDateAndTimeInfo();
}
