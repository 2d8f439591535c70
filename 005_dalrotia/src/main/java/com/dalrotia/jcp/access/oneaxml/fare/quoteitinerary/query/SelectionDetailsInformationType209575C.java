/*
 * Pairs one option code with its information; the option can be read back through getOption, while
 * the information can only be written.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * One option with its information.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SelectionDetailsInformationType209575C {
    /**
     * The only field with a getter, so it can be inspected on an entry fetched by
     * SelectionDetails.getSelectionDetail.
     */
    private String option;
    /**
     * Write-only: only setOptionInformation touches it.
     */
    private String optionInformation;

    /** @return the option code */
    public String getOption() { return option; }
    /** @param option the option code */
    public void setOption(String option) { this.option = option; }

    /** @param optionInformation the option information */
    public void setOptionInformation(String optionInformation) { this.optionInformation = optionInformation; }
}
