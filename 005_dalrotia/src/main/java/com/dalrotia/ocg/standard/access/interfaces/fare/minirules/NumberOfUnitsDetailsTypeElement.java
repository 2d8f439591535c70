package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

/**
 * A quantity of a rule.
 */
public interface NumberOfUnitsDetailsTypeElement {

    /**
     * @return the number of units
     */
    Integer getNumberOfUnits();

    /**
     * @return the unit
     */
    String getUnitQualifier();
}
