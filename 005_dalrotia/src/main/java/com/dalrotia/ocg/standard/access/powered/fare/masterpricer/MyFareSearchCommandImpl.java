package com.dalrotia.ocg.standard.access.powered.fare.masterpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FamilyPanelHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;

/**
 * Fare Driven command dedicated to fare family (travel board) searches.
 */
public class MyFareSearchCommandImpl extends FareDrivenCommandImpl
{
    /**
     * Default constructor - in this case the implementation for fare family searches.
     */
    public MyFareSearchCommandImpl()
    {
        // This is the same base constructor as the calendar command, but with
        // MASTERPRICER_MYFARESEARCH as the second argument and null as the first.
        super(null, FareDrivenCommand.MASTERPRICER_MYFARESEARCH);
    }

    /** Return an instance of the query builder */
    protected PoweredFareQueryBuilder getQueryBuilder()
    {
        return FareDrivenQueryBuilder.getInstanceOf();
    }

    /** Return an instance of the handler */
    public FareDrivenHandler getResponseHandler()
    {
        // This method is public here, while the calendar command's is protected. Each call returns
        // a new FamilyPanelHandler bound to the travel board reply tag.
        return new FamilyPanelHandler(getVerbReplyTag());
    }

    /** Used for response identification */
    final protected String getVerbReplyTag()
    {
        // Final, so a subclass cannot change the tags that this request and its reply are matched
        // on.
        return "PoweredLowestFare_TravelBoardSearchReply";
    }

    /** Used for request only */
    final protected String getVerbSearchTag()
    {
        return "PoweredLowestFare_TravelBoardSearch";
    }

}
