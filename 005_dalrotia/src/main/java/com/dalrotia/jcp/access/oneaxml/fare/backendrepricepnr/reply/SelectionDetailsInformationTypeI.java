/*
 * Read-only holder for one selection option code.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * A selection option, for example "OB".
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class SelectionDetailsInformationTypeI {
    /**
     * A raw code such as "OB"; compare it with equals.
     */
    private String option;

    /** @return the option */
    public String getOption() { return option; }
}
