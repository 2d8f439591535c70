/*
 * Carries the on-hold answer of the ticketing time limit service, true when the computed limit is
 * strictly after the booking date. It is set once and is read-only afterwards.
 */
package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response;

/**
 * Whether a booking may be kept on hold.
 */
public class TKEligibilityOnHoldOutput
{
    private final boolean m_eligible;

    /**
     * @param eligible true when the booking may be kept on hold
     */
    public TKEligibilityOnHoldOutput(boolean eligible)
    {
        m_eligible = eligible;
    }

    /** @return true when the booking may be kept on hold */
    public boolean isEligible() { return m_eligible; }
}
