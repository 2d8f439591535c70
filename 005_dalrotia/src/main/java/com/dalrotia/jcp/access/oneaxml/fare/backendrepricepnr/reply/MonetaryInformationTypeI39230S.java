/*
 * Groups the amount entries of one fee, with access through a live list, by index, and through a
 * setter that replaces the list.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * The amounts of a fee.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class MonetaryInformationTypeI39230S {
    /**
     * Starts empty, so getMonetaryDetail(0) on it throws IndexOutOfBoundsException.
     * setMonetaryDetails swaps the list object, which detaches any list a caller already holds.
     */
    private List<MonetaryInformationDetailsTypeI63727C> monetaryDetails = new ArrayList<MonetaryInformationDetailsTypeI63727C>();

    /** @return the monetaryDetails, a live list */
    public List<MonetaryInformationDetailsTypeI63727C> getMonetaryDetails() { return monetaryDetails; }
    /** @return the monetaryDetail at the index */
    public MonetaryInformationDetailsTypeI63727C getMonetaryDetail(int index) { return monetaryDetails.get(index); }
    /** @param list the monetaryDetails */
    public void setMonetaryDetails(List<MonetaryInformationDetailsTypeI63727C> list) { monetaryDetails = list; }
}
