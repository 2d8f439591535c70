/*
 * Configures the generic fare-driven command for the PoweredLowestFareMPE search verb. The
 * constructor hands the parent a null first argument and the STARPRICER kind. The overridden hooks
 * then supply the shared fare-driven query builder, the search and reply tag names, and a response
 * handler keyed on the reply tag.
 */
package com.dalrotia.ocg.standard.access.powered.fare.starpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FamilyPanelHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;

/**
 * StarPricer : PoweredLowestFareMPE
 *
 */
public class StarPricerCommandImpl extends FareDrivenCommandImpl {

    public StarPricerCommandImpl() {
        super(null, FareDrivenCommand.STARPRICER);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl#getQueryBuilder()
     */
    protected PoweredFareQueryBuilder getQueryBuilder() {
        return FareDrivenQueryBuilder.getInstanceOf();
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl#getResponseHandler()
     */
    public FareDrivenHandler getResponseHandler() {
        // A new handler is created on each call and bound to the reply tag, so it reads the
        // element that getVerbReplyTag names.
        return new FamilyPanelHandler(getVerbReplyTag());
    }

    /**
     * These tag methods are final, so subclasses such as the PNR variant keep the same verb names
     * and can only change the query builder.
     */
    protected final String getVerbSearchTag() {
        return "PoweredLowestFareMPE_Search";
    }

    protected final String getVerbReplyTag() {
        return "PoweredLowestFareMPE_SearchReply";
    }

}
