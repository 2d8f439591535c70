/*
 * Chooses which PNR pricing process to run, based on an optional flow signature. Ticket changer,
 * flex pricer ticket changer, upgrade and upgrade revenue flows get the ticket changer process.
 * Reprice-unused-ticket flows get it only when the current GDS code is "1A". Disruption flows get
 * the automatic ticket update process. Everything else, including a null signature, gets the
 * standard ProcessPnrPricing, and each call creates a new process object.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.factory;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.pnrpricing.ProcessPnrPricing;
import com.dalrotia.ocg.standard.business.pnrpricing.ProcessPnrPricingInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.ProcessAutomaticTicketUpdate;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.ProcessTicketChangerPnrPricing;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ProcessPnrPricingFactory {

    private static final Logger s_logger = LoggerFactory.getLogger(ProcessPnrPricingFactory.class);

    public static ProcessPnrPricingInterface createProcessPnrPricing(SiteContext siteContext, DataMap flowSignature) {

        s_logger.info("ProcessPnrPricingInterface createProcessPnrPricing(SiteContext siteContext, DataMap flowSignature)");

        // Only the reprice-unused-ticket condition below uses this flag.
        final boolean isAmadeusGds = "1A".equals(GDSTool.getCurrentGDS(siteContext));

        if (flowSignature != null) {
            // Check what type of flow it is. If it is a Ticket Changer, use the
            // ProcessTicketChangerPnrPricing

            FlowSignature flow = new FlowSignature(flowSignature);

            // The guard avoids building the message string when info logging is off.
            if (s_logger.isInfoEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("The flow signature is :");
                sb.append(flow.toString());
                s_logger.info(sb.toString());
            }

            // && binds tighter than ||, so the GDS flag applies only to
            // repriceUnusedTicketFlowCheck. For example, a reprice-unused flow on another GDS
            // skips this branch and, unless it is a disruption flow, gets the standard process.
            if (DispatcherTool.ticketChangerFlowCheck(flow) || DispatcherTool.flexPricerTicketChangerFlowCheck(flow)
                    || DispatcherTool.repriceUnusedTicketFlowCheck(flow) && isAmadeusGds
                    || DispatcherTool.ticketChangerUpgradeFlowCheck(flow)
                    || DispatcherTool.ticketChangerUpgradeRevenueFlowCheck(flow)) {

                return new ProcessTicketChangerPnrPricing();

            } else if (DispatcherTool.disruptionFlowCheck(flow)) {

                return new ProcessAutomaticTicketUpdate();

            }
        }
        return new ProcessPnrPricing();
    }
}
