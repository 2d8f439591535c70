package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service;

/**
 * The time limit that a ticketing time limit request asks for.
 */
public enum RequestedEligibilityType
{
    /** Time limit of a booking kept on hold. */
    HOLD,
    /** Time limit of a booking with wait-listed segments. */
    WAITLIST
}
