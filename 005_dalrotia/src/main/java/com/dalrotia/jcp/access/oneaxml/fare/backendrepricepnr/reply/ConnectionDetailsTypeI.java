/*
 * Holds the routing information and stopover indicator of a segment as read-only strings, either
 * of which is null when absent.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * Connection details: routing ("ARNK" for a surface segment) and stopover indicator.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ConnectionDetailsTypeI {
    private String routingInformation;
    private String connex;

    /** @return the routingInformation */
    public String getRoutingInformation() { return routingInformation; }

    /** @return the connex */
    public String getConnex() { return connex; }
}
