/*
 * Fetches fare rules for a low-cost recommendation through the ticketing connector: the
 * recommendation is adapted into a fares-display request, and the reply is adapted back into an
 * LCCRecommendation. Any exception becomes a single error 021. The Master Pricer method makes no
 * remote call. It makes the caller's transaction ID current, then checks a newly created
 * Recommendation and attaches error 007 when that has no rules or already holds errors.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayRequestMessage;
import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayResponseMessage;

import com.dalrotia.cdp.adapters.airfare.LCCAdapter;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.ticketing.TicketingConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.airfare.LCCRecommendation;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.rmi.RemoteException;

public class FareRulesBean extends SessionBeanCore {
	private static Logger s_logger = LoggerFactory
	.getLogger("TransactionIDLogger." + FareRulesBean.class.getName());
	
	/**
	 * This method is used to get rules for Master Pricer recommendation.
	 * 
	 * @param objCtx
	 *           An instance of com.dalrotia.cdp.connectors.context.ConnectorContext containing transaction ID.
	 * @param objReco
	 *           An instance of com.dalrotia.cdp.domain.airfare.Recommendation; not read by this implementation.
	 * @return Recommendation A new recommendation, carrying error 007 when it has no rules or has errors.
	 */
	public Recommendation getFareRules(ConnectorContext objCtx, Recommendation objReco) {
		Recommendation objRecommendation = new Recommendation();
		boolean bException = false;
		TrxId oTrxId = null;

		if (objCtx != null) {
			oTrxId = objCtx.getTransactionID();
			if (oTrxId != null) {
				TrxIdFactory.setCurrentTrxId(oTrxId);
			}
		}

		if (bException) {
			objRecommendation.setErrorList(ErrorHelper.addError("010"));
		}

		else {
			// Null rules or any existing error both lead to a single 007 error, and setErrorList
			// drops whatever entries were there.
			if ((objRecommendation.getRules() == null)
					|| objRecommendation.getErrorList().getList().getSize() != 0) {
				if (s_logger.isTraceEnabled()) {
					// The trace reads the description of the first existing error before the list
					// is replaced.
					s_logger.trace(objRecommendation.getErrorList().getList().getItem(
							0).getProviderData().getDescriptions().getItem(0).getText());
				}
				objRecommendation.setErrorList(ErrorHelper.addError("007"));
			}
		}

		return objRecommendation;

	}

	public LCCRecommendation getLCCFareRules(ConnectorContext objCtx, LCCRecommendation objReco)
			throws RemoteException {
		LCCRecommendation objResult = new LCCRecommendation();
		// The cast sits outside the try, so a context that is not a CSConnectorContext throws
		// ClassCastException to the caller instead of becoming error 021.
		CSConnectorContext csConnectorCtxt = (CSConnectorContext) objCtx;
		try {
			TicketingConnector csConnector = CSConnectorFactory.createTicketingConnector();
			FaresDisplayRequestMessage japiRequest = LCCAdapter.adaptRulesRequest(objReco);
			FaresDisplayResponseMessage japiResponse = csConnector.getFareRules(csConnectorCtxt, japiRequest);
			// On success, the adapter's result replaces the empty placeholder. If any earlier step
			// throws, the placeholder is what receives the error list.
			objResult = LCCAdapter.adaptRulesResponse(japiResponse);
		} catch (ConnectorException ce) {
			if (s_logger.isTraceEnabled()) {
				s_logger.trace("Connector Exception in FareRulesBean - getLCCRules:" + ce);
			}
			// A ConnectorException lands here and any other exception in the branch below. Both
			// build the same single E/AFA/021 error with the localized message and differ only in
			// the trace text.
			com.dalrotia.cdp.domain.errors.Error[] errors = new com.dalrotia.cdp.domain.errors.Error[1];
			errors[0] = new com.dalrotia.cdp.domain.errors.Error();
			errors[0].setType("E");
			errors[0].setComponent("AFA");
			errors[0].setCode("021");
			errors[0].getProviderData().getDescriptions().getItem(0).setText(ce.getLocalizedMessage());
			ErrorList errorList = new ErrorList();
			errorList.getList().setItem(0, errors[0]);
			objResult.setErrorList(errorList);
		} catch (Exception objException) {
			if (s_logger.isTraceEnabled()) {
				s_logger.trace("Exception in FareRulesBean - getLCCRules: " + objException);
			}

			com.dalrotia.cdp.domain.errors.Error[] errors = new com.dalrotia.cdp.domain.errors.Error[1];
			errors[0] = new com.dalrotia.cdp.domain.errors.Error();
			errors[0].setType("E");
			errors[0].setComponent("AFA");
			errors[0].setCode("021");
			errors[0].getProviderData().getDescriptions().getItem(0).setText(objException.getLocalizedMessage());
			ErrorList errorList = new ErrorList();
			errorList.getList().setItem(0, errors[0]);
			objResult.setErrorList(errorList);
		}
		return objResult;

	}
}
