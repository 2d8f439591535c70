/*
 * Groups the list of amounts of one fare, and each entry is tagged by its own qualifier.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * The amounts of a fare.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class MonetaryInformationType145416S {
    /**
     * Starts as an empty ArrayList. The setter replaces the list object, so a list taken earlier
     * from the getter no longer reflects this instance after the call. The field is null only if
     * null is passed in.
     */
    private List<MonetaryInformationDetailsType209991C> fareDataSupInformations = new ArrayList<MonetaryInformationDetailsType209991C>();

    /** @return the fareDataSupInformations, a live list */
    public List<MonetaryInformationDetailsType209991C> getFareDataSupInformations() { return fareDataSupInformations; }
    /** @param list the fareDataSupInformations */
    public void setFareDataSupInformations(List<MonetaryInformationDetailsType209991C> list) { fareDataSupInformations = list; }
}
