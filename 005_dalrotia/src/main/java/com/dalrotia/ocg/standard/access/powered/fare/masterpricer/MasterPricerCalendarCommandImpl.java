package com.dalrotia.ocg.standard.access.powered.fare.masterpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.CalendarHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;

/**
 * Fare Driven command dedicated to calendar searches.
 */
public class MasterPricerCalendarCommandImpl extends FareDrivenCommandImpl
{
    /**
     * Default constructor - in this case the implementation for calendar searches.
     */
    public MasterPricerCalendarCommandImpl()
    {
        // The arguments go unchanged to the fare driven base constructor. Only the second value
        // differs from MyFareSearchCommandImpl, which passes MASTERPRICER_MYFARESEARCH; both pass
        // null first.
        super(null, FareDrivenCommand.MASTERPRICER_CALENDAR);
    }

    /** Used for request only */
    protected String getVerbSearchTag()
    {
        return "PoweredLowestFareCal_Search";
    }

    /** Used for response identification */
    protected String getVerbReplyTag()
    {
        return "PoweredLowestFareCal_SearchReply";
    }

    protected PoweredFareQueryBuilder getQueryBuilder()
    {
        // This is the same fare driven builder the fare family search uses, so only the verb tags
        // and the response handler set this command apart.
        return FareDrivenQueryBuilder.getInstanceOf();
    }

    /** Return an instance of the handler */
    protected FareDrivenHandler getResponseHandler()
    {
        // Each call returns a new handler bound to the calendar reply tag, so one handler's parse
        // state is not reused by the next call.
        return new CalendarHandler(getVerbReplyTag());
    }
}
