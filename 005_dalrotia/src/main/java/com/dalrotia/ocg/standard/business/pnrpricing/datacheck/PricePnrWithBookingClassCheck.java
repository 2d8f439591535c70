/*
 * Validates the site configuration for pricing a PNR with TPCBRQ. The inherited DataMapCheck
 * checks run first, followed by three independent configuration checks. Each of the three reads
 * boolean site parameters through FareDatabaseHandler. When TPCBRQ pricing is switched on together
 * with a setting it cannot handle, the check adds a user message to the shared ErrorList and
 * returns false. The overall result is false if any single check fails, and every check still
 * runs, so all configuration problems are reported in one pass.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Class PricePnrWithBookingClassCheck.
 */
@SuppressWarnings("serial")
public class PricePnrWithBookingClassCheck extends DataMapCheck {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        boolean result = super.doCheck(dataMap, errorList, ctx, outputDataMap);
        // The compound &= still evaluates each call on the right even after result has become
        // false, so each later check still runs and can add its own message. The result stays true
        // only if all four checks return true.
        result &= checkConfigFareCalculation(ctx, errorList);
        result &= checkConfigAllInclusive(ctx, errorList);
        result &= checkOldTicketAssociation(ctx, errorList);
        return result;
    }

    /**
     * Check fare calculation config.
     * 
     * @param siteContext
     *            the site context
     * @param errorList
     *            the error list
     * @return true, if successful
     */
    boolean checkConfigFareCalculation(final SiteContext siteContext, final ErrorList errorList) {

        boolean result = true;

        // Fails only when TPCBRQ pricing and fare calculation supply are both enabled. If either
        // parameter is false, this configuration is accepted.
        if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_PNR_PRIC_WITH_TPCBRQ")
                && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SUPPLY_FARE_CALC")) {
            result = false;
            ListMessageHandler.addUserMessage(FareMessages.NO_FARE_CALC_WITH_TPCBRQ,
                    "[INVALID CONFIGURATION] >> Fare calculation is activated whereas TPCBRQ does not support it.<< ",
                    errorList);
        }

        return result;
    }

    /**
     * Check all inclusive config.
     * 
     * @param siteContext
     *            the site context
     * @param errorList
     *            the error list
     * @return true, if successful
     */
    boolean checkConfigAllInclusive(final SiteContext siteContext, final ErrorList errorList) {

        boolean result = true;

        // The parameter tested here is SITE_ALLOW_TAX_IN_MILES, which the message reports as the
        // All Inclusive feature. Enabling it together with TPCBRQ makes the check fail.
        if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_PNR_PRIC_WITH_TPCBRQ")
                && FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_TAX_IN_MILES")) {
            result = false;
            ListMessageHandler.addUserMessage(FareMessages.NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU,
                    "[INVALID CONFIGURATION] >> All Inclusive feature is not supported by TPCBRQ, but is activated in configuration.<< ",
                    errorList);
        }

        return result;
    }

    /**
     * Check that the old ticket association mode is not used with TPCBRQ.
     * 
     * @param siteContext
     *            the site context
     * @param errorList
     *            the error list
     * @return true, if successful
     */
    boolean checkOldTicketAssociation(SiteContext siteContext, ErrorList errorList) {
        boolean result = true;

        // Unlike the other two checks, this one fails when a parameter is off. TPCBRQ on with
        // SITE_USE_NEW_TICKET_ASS false means the old ticket association is in use.
        if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_PNR_PRIC_WITH_TPCBRQ")
                && !FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_NEW_TICKET_ASS")) {
            result = false;
            ListMessageHandler.addUserMessage(FareMessages.NO_OLD_TICKETASS_WITH_TPCBRQ,
                    "[INVALID CONFIGURATION] >> Old ticket association is activated whereas TPCBRQ does not support it.<< ",
                    errorList);
        }

        return result;
    }
}
