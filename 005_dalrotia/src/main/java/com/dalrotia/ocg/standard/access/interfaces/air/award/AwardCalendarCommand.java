/*
 * Runs an award calendar request through a verb handler and returns the calendar result, reporting
 * failure as a CommandException.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface AwardCalendarCommand extends Command
{
    public AwardCalendarResponse execute( AwardCalendarRequest request, VerbHandler handler )
                    throws CommandException;
}
