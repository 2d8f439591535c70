package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.TravellerCodeCheck;
import com.dalrotia.ocg.standard.business.air.segment.inputcheck.ListMarriedSegmentGroupCheck;
import com.dalrotia.ocg.standard.business.air.segment.inputcheck.ListSegmentInputCheck;
import com.dalrotia.ocg.standard.business.air.segment.inputcheck.SegmentInputCheck;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.inputcheck.MarriedSegmentGroupCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class represents the input check functional class for the upgrade
 * process.
 *
 */
public class TicketChangerUpgradeAirAvailabilityInputCheck extends DataMapCheck {

    /** The Logger. */
    private static Logger s_logger = LoggerFactory
	    .getLogger(TicketChangerUpgradeAirAvailabilityInputCheck.class);

    /**
     * Input data check with site context.
     *
     * @param input The datamap input to be checked.
     * @param siteContext the site context.
     * @param allowMarriedSegmentBreak true if married group can be broken
     */
    public TicketChangerUpgradeAirAvailabilityInputCheck(
	    final DataMap input, final SiteContext siteContext, boolean allowMarriedSegmentBreak) {
	// This constructor only registers checks and runs none of them.
	if (s_logger.isInfoEnabled()) {
	    s_logger.info("Running TicketChangerUpgradeAirAvailabilityInputCheck");
	}

	// The married-group check receives the request's own segments and the break flag, so groups
	// are judged against the segments actually sent.
	DataList listSegment = input.getDataList("LIST_SEGMENT");

	// Check the input for married segment group
	addCheck(new ListMarriedSegmentGroupCheck("LIST_MARRIAGE", new MarriedSegmentGroupCheck(listSegment, allowMarriedSegmentBreak)));

	// Check the input for travellers
	addCheck(new DataListCheck("LIST_TRAVELLER",
		new TravellerCodeCheck()));

	// Check the input for several segments
	addCheck(new ListSegmentInputCheck("LIST_SEGMENT", new DataListCheck("LIST_SEGMENT",
 new SegmentInputCheck(siteContext))));

    }
}
