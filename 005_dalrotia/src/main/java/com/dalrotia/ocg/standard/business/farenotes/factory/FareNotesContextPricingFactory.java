/*
 * Chooses which fare-notes context pricing strategy handles a request. Flags are read once from
 * the request map and site context, then a fixed if/else chain picks the first case that holds and
 * builds that strategy from the same request and site context. Reprice with PNR outranks
 * everything, a record locator comes next and is split by whether the site is MGDS, and plain
 * faring is the fallback when nothing else matches. Each choice is logged at debug level before
 * the strategy is built.
 */
package com.dalrotia.ocg.standard.business.farenotes.factory;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareNotesContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareSessionContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FaringContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.JoinSessionContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.MgdsContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.PNRFareRemarkContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.PartialMGDSContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.RepriceWithPNRContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.UnusedTicketContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.util.FareNotesUtils;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareNotesContextPricingFactory {

    private static Logger s_logger = LoggerFactory.getLogger(FareNotesContextPricingFactory.class);

    /**
     * Flag which specifies if state less mode for pricing needed.
     */
    private static final boolean s_isStateLessModeNeeded = false;

    /**
     * Private, so the class is used only through its static method.
     */
    private FareNotesContextPricingFactory() {
        // Avoid default ctor
    }

    /**
     * Decides which fare context pricing strategy to be used, based on the
     * request cases.
     * 
     * @param request
     * @param siteContext
     */
    public static FareNotesContextPricingStrategy getFareNotesContextPricingStrategy(DataMap request,
            SiteContext siteContext) {
        // Every branch below assigns this, so the method never returns null.
        FareNotesContextPricingStrategy strategy = null;

        boolean isUnusedTicketFlow = FareNotesUtils.isUnusedTicket(request);
        boolean isRepriceWithPNRFlow = FareNotesUtils.isRepriceWithPNR(request);
        boolean isThereRecLoc = request.isThere("RECORD_LOCATOR");
        boolean isThereMgdsInput = request.isThere("LIST_FARE_INFO");
        // Counts as true only when the key is present and its value is true; an absent key gives
        // false.
        boolean isTwoPhasesFQN = request.isThere("TWO_PHASES_FQN") ? request.getBool("TWO_PHASES_FQN") : false;
        boolean isJoinDCX = request.getBool("JOIN_DCX");
        // Only matters when a record locator is present, where it splits PNR fare remark handling
        // from partial MGDS handling.
        boolean isMgds = FareNotesUtils.isMgds(siteContext);

        // Order matters: a request carrying both RECORD_LOCATOR and LIST_FARE_INFO on a non-MGDS
        // site gets the PNR fare remark strategy, and a reprice-with-PNR request wins even if it
        // also has a record locator.
        if (isRepriceWithPNRFlow) {

            logPricingStrategy("RepriceWithPNRContextPricingStrategy");
            strategy = new RepriceWithPNRContextPricingStrategy(request, siteContext);

        } else if (isThereRecLoc && !isMgds) {

            logPricingStrategy("PNRFareRemarkContextPricingStrategy");
            strategy = new PNRFareRemarkContextPricingStrategy(request, siteContext);

        } else if (isThereRecLoc && isMgds) {

            logPricingStrategy("PartialMGDSContextPricingStrategy");
            strategy = new PartialMGDSContextPricingStrategy(request, siteContext);

        } else if (isThereMgdsInput) {

            logPricingStrategy("MgdsContextPricingStrategy");
            strategy = new MgdsContextPricingStrategy(request, siteContext);

        } else if (isTwoPhasesFQN) {

            logPricingStrategy("FareSessionContextPricingStrategy");
            // Two-phase FQN and join strategies are built with the stateless flag set to false;
            // the other branches use two-argument constructors.
            strategy = new FareSessionContextPricingStrategy(request, siteContext, false);

        } else if (isJoinDCX) {

            logPricingStrategy("JoinSessionContextPricingStrategy");
            strategy = new JoinSessionContextPricingStrategy(request, siteContext, false);

        } else if (isUnusedTicketFlow) {

            logPricingStrategy("UnusedTicketContextPricingStrategy");
            strategy = new UnusedTicketContextPricingStrategy(request, siteContext);

        } else {

            logPricingStrategy("FaringContextPricingStrategy");
            strategy = new FaringContextPricingStrategy(request, siteContext);

        }
        return strategy;
    }

    /**
     * Logs at debug level the pricing strategy to be used based on the
     * request cases.
     * 
     * @param pricingStragy
     */
    private static void logPricingStrategy(String pricingStragy) {
        // Checked first so the message string is only built when debug output is on.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("getFareNotesContextPricingStrategy = " + pricingStragy);
        }
    }
}
