/*
 * Holds the amounts of a fare in a list that can only be reached by size and index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Amounts of a fare.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class MonetaryInformation {
    /**
     * Loop from 0 to sizeMonetaryDetails() - 1 and call getMonetaryDetail(i). An empty list gives
     * a size of 0.
     */
    private List<MonetaryInformationDetails> monetaryDetails = new ArrayList<MonetaryInformationDetails>();

    /** @return the number of amounts */
    public int sizeMonetaryDetails() { return monetaryDetails.size(); }
    /** @return the monetary detail at the index */
    public MonetaryInformationDetails getMonetaryDetail(int index) { return monetaryDetails.get(index); }
}
