/*
 * Holds one option code, set through the only method.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * One selection option.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class SelectionDetailsInformationTypeI {
    /**
     * Null until setOption runs.
     */
    private String option;

    /** @param option the option code */
    public void setOption(String option) { this.option = option; }
}
