package com.dalrotia.ocg.standard.access.interfaces.pnr.gdsfeed;

import com.dalrotia.ocg.standard.access.Request;

/**
 * The only input is the issuing office whose unused tickets are reported.
 */
public interface UnusedTicketReportRequest extends Request {

    /**
     * Office that issued the unused tickets
     */
    public String getIssuanceOffice();

}
