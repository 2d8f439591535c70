/*
 * Command that takes an unused-ticket report request naming the issuing office, plus a
 * VerbHandler, and returns a report response holding a set of tickets.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.gdsfeed;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface UnusedTicketReportCommand extends Command {

    public UnusedTicketReportResponse execute(
            UnusedTicketReportRequest unusedTicketReportRequest,
            VerbHandler verbHandler) throws CommandException;
}
