/*
 * Wraps the connection details of a segment; the getter returns null when no details were given.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The connection information of a segment.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ConnectionTypeI {
    private ConnectionDetailsTypeI connecDetails;

    /** @return the connecDetails */
    public ConnectionDetailsTypeI getConnecDetails() { return connecDetails; }
}
