/*
 * Keeps the via points of one routing in order, reachable as a live list or by position.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Via points of a routing.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class RoutingInformationTypeI {
    /**
     * Created empty, and getRoutingDetails hands out this same list, so adding through it changes
     * this object; indexing an empty list throws IndexOutOfBoundsException.
     */
    private List<RoutingDetailsTypeI> routingDetails = new ArrayList<RoutingDetailsTypeI>();

    /** @return the via points, a live list */
    public List<RoutingDetailsTypeI> getRoutingDetails() { return routingDetails; }
    /** @return the routing detail at the index */
    public RoutingDetailsTypeI getRoutingDetail(int index) { return routingDetails.get(index); }
}
