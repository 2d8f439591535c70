/*
 * Carries the earliest GMT time limit that the service computed, set once. It may lie before the
 * booking date, because no check is made.
 */
package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response;

import java.util.Date;

/**
 * The computed ticketing time limit.
 */
public class TKResponse
{
    private final Date m_gmtTKDate;

    /**
     * @param gmtTKDate the ticketing time limit, in GMT
     */
    public TKResponse(Date gmtTKDate)
    {
        m_gmtTKDate = gmtTKDate;
    }

    /** @return the ticketing time limit, in GMT */
    public Date getGMTTKDate() { return m_gmtTKDate; }
}
