package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

/**
 * This class is to verify if the use of OWC Enhanced Calendar flow is allowed or not, based on the flow signature.
 */
public class OWCEnhancedCalFlowCheck extends DataMapCheck {

	/**
	* Indicates a rebooking flow, in which the enhancement is not allowed.
	*/
	protected boolean m_isRebooking = false;

	/**
	* Indicates an award flow, in which the enhancement is not allowed.
	*/
	protected boolean m_isAward = false;

	/**
	 * This flag indicates if OWC enhancement is allowed for a request containing an outward upgrade.
	 */
	protected boolean m_CcpInOwd = false;

	/**
	 * Constructor.
	 *
	 * @param flexPricerContext context containing the flex pricer request
	 * @param isUpsellInOWC whether the request is an upsell in OWC
	 */
	public OWCEnhancedCalFlowCheck(final FlexPricerContext flexPricerContext, final boolean isUpsellInOWC) {
		// Ticket changer and eVoucher flows both count as rebooking.
		if (DispatcherTool.flexPricerTicketChangerFlowCheck(flexPricerContext.getFlowSignature()) ||
				  DispatcherTool.eVoucherFlowCheck(flexPricerContext.getFlowSignature())) {

			m_isRebooking = true;
		}
		if (DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck(flexPricerContext.getFlowSignature())) {

			m_isAward = true;
		}
		// m_CcpInOwd is set only for an upsell in OWC on a site allowing it. Both refusals in
		// doCheck need it, so without it the check always passes.
		if (isUpsellInOWC) {
			if (FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_FP_ALLOW_CCP_IN_OWD")) {
				m_CcpInOwd = true;
			}
		}
	}

	/**
	 * Verify if the use of OWC Enhanced Calendar flow is allowed or not, based on the flow signature.
	 * @param errorList list of errors
	 * @return true if allowed, false otherwise
	 */
	public boolean doCheck(final ErrorList errorList) {
		// Rebooking is tested first, so a flow that is both rebooking and award reports only the
		// rebooking message.
		if (m_isRebooking && m_CcpInOwd) {
			ListMessageHandler.addUserMessage(FlexPricerMessages.INVALID_SITE_CONFIG_OWC_ENHANCEMENTS,
			 "The use of OWC Enhanced Calendar is not allowed in a Rebooking flow", errorList);
			return false;
		} else if (m_isAward && m_CcpInOwd) {
			ListMessageHandler.addUserMessage(FlexPricerMessages.INVALID_SITE_CONFIG_OWC_ENHANCEMENTS,
				"The use of OWC Enhanced Calendar is not allowed in an Award flow", errorList);
			return false;
		}
		return true;
	}
}
