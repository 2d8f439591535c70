/*
 * Pairs an option code with its information text; neither field has a setter, so both stay null
 * unless the private fields are filled.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * One option with its information.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class SelectionDetailsInformation {
    private String option;
    private String optionInformation;

    /** @return the option code */
    public String getOption() { return option; }

    /** @return the option information */
    public String getOptionInformation() { return optionInformation; }
}
