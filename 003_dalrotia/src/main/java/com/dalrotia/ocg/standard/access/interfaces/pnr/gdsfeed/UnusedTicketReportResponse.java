/*
 * Report result holding a Set of unused tickets, with no declared element type, that can be read
 * or replaced.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.gdsfeed;

import com.dalrotia.ocg.standard.access.Response;

import java.util.Set;

public interface UnusedTicketReportResponse extends Response {

    public Set getUnusedTicketSet();

    public void setUnusedTicketSet(Set unusedTicketSet);
}
