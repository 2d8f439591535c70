package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service;

/**
 * The booking flow in which a ticketing time limit is computed.
 */
public enum FlowType
{
    /** The booking is pending: not yet ticketed. */
    PENDING
}
