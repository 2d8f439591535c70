/*
 * Validates that the site setting SITE_ALLOW_PUBLISH_MILES agrees with the current flow, as
 * DispatcherTool reports it for the flow signature held in the FlexPricer context. If the setting
 * is true but the flow is not the award-with-published-miles flow, or it is false while the flow
 * is that one, the check logs a functional message, adds an invalid-configuration error and fails.
 * Any other combination passes, including an absent setting. The request data map and the output
 * map are not read.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * this class check if it is valid or not for parameters related to common flow features
 * such as isAllowPublishedMiles and config
 * 
 * isAllowPublishedMiles (SITE_ALLOW_PUBLISH_MILES)
 * 
 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error
 *      .ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
 */
public class CommonConfigCheck extends DataFieldCheck
{
    /**
     * Set the flex pricer context
     */
    FlexPricerContext m_flexPricerContext = null;

    /**
     * The context is only stored here; its flow signature is read later, inside doCheck.
     */
    public CommonConfigCheck(FlexPricerContext flexPricerContext)
    {
        m_flexPricerContext = flexPricerContext;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error
     * .ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // The Boolean is null when the parameter is absent. The tests below call equals on the
        // constants, so a null value reaches the final branch instead of throwing.
        final Boolean allowPublishMiles = FareDatabaseHandler.getBooleanParameter(ctx, "SITE_ALLOW_PUBLISH_MILES");

        // First mismatch: published miles are enabled for the site, but the flow is not the one
        // that supports them.
        if (Boolean.TRUE.equals(allowPublishMiles)
                && !DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck(m_flexPricerContext.getFlowSignature()))
        {
            final String logMessage = "The feature 'PUBLISH MILES' is not supported for this product[Flexpricer].";
            FunctionalLogger.log(this, 7, "Flexpricer", -1, logMessage);
            // The exception is not thrown. It is built only to carry the message code, text and
            // event log item to ListMessageHandler together with errorList.
            ListMessageHandler.addUserMessageFromException(errorList, new FareInvalidConfigException(
                    FareMessages.ERROR_PUBLISHED_FARES_INVALID_CONFIG_AIRLINE,
                    "Faring With Published Miles is not supported for this Flow", new EventLogItem(
                            FlowSignature.INITIAL_PRODUCT_FLEXPRICER.intValue(), "INVALID CONFIG")));
            return false;
        }
        else if (Boolean.FALSE.equals(allowPublishMiles)
                && DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck(m_flexPricerContext.getFlowSignature()))
        {
            // Second mismatch: the flow needs published miles but the site disables them. This
            // message is logged under AwardPricer instead of Flexpricer.
            final String logMessage = "The feature 'PUBLISH MILES' must be set for AwardPricer.";
            FunctionalLogger.log(this, 7, "AwardPricer", -1, logMessage);

            ListMessageHandler.addUserMessageFromException(
                    errorList,
                    new FareInvalidConfigException(FareMessages.ERROR_PUBLISHED_FARES_INVALID_CONFIG_AIRLINE,
                            "Faring With Published Miles must be set for this Flow", new EventLogItem(
                                    FlowSignature.INITIAL_PRODUCT_FLEXPRICER.intValue(), "INVALID CONFIG")));
            return false;
        }
        else
        {
            // Reached when the setting matches the flow, or when the setting is null.
            return true;
        }
    }
}
