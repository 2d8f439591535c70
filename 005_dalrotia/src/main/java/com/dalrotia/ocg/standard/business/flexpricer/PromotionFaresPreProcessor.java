package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.HttpVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.HttpVerbHandlerImplementation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.PromotionFaresHttpGetCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.PromotionFaresHttpRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.PromotionFaresHttpResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Validates a promotion code against an HTTP promotion server before pricing. Server problems
 * become warnings and never stop the process.
 */
public class PromotionFaresPreProcessor implements FareShopperPreProcessor {
	private RequestOptions m_requestOptions;

	/**
	 * Constructor
	 * 
	 * @param options
	 */
	public PromotionFaresPreProcessor(RequestOptions options) {
		m_requestOptions = options;
	}

	/**
	 * Adds the account code of the promotion to the corporate codes of the
	 * fare options and enables corporate unifares.
	 * 
	 * @param entity
	 * @param response
	 */
	private void addCorporateCodeFromThePromotion(FareShopper entity,
			PromotionFaresHttpResponse response) {
		// MEG PromoFare
		if (response.getAccountCode() != null) {
			// The promotion's account code is appended to the corporate numbers, and the list is
			// created when absent. Duplicates are not checked. Corporate unifare, unifare and
			// published fare are all switched on together.
			FareOptions fareOptions = entity.getTravellerGroup().getFareOptions();
			List<String> corporateCodeList = fareOptions.getCorporateNumberList();
			if (corporateCodeList == null) {
				corporateCodeList = new ArrayList<String>();
			}
			corporateCodeList.add(response.getAccountCode());
			fareOptions.setCorporateNumberList(corporateCodeList);
			fareOptions.setCorporateUnifare(true);
			fareOptions.setUniFare(true);
			fareOptions.setPublishedFare(true);
		}
	}
	
	/**
	 * Create a PromotionFares from the response and attach it to entity
	 * <br>
	 * 
	 * @param entity
	 *            <code>FareShopper</code> to whom the <code>PromotionFares</code>
	 *            must be related
	 * @param response
	 * 			  The response object
	 * @param flexPricerContext
	 *            The current context
	 * @param promoCode
	 *            The promotion code as string
	 */
	protected void createPromotionFaresFromResponse(FareShopper entity, PromotionFaresHttpResponse response, 
			FlexPricerContext flexPricerContext, String promoCode) {
		// A null response means validation did not run, either because no server URI is set or
		// because the call failed. When the call failed, this warning follows the one already
		// added by validatePromotionFares.
		if (response != null) {
			// create an entity from the http response and add it to an
			// entity
			PromotionFares promoFares = new PromotionFares(promoCode,
					response.getAccountCode(), response.getMessage());
			entity.addPromotionInformation(promoFares);
			addCorporateCodeFromThePromotion(entity, response);
		} else	{
			ListMessageHandler.addUserMessage(
					CommonMessages.WARNING_SERVICE_NOT_REACHABLE,
					"Sorry, the service is not reachable. The promotion code validation has not been executed. Please retray later.",
					flexPricerContext.getErrorList());
		} 
	}

	/**
	 * Executes a request to the http promo fare server
	 * @param entity The <code>FareShopper</code>. It is needed for context data
	 * @param httpRequestPrameterDM the parameters for making the connection 
	 * @param verbHandlerImpl The implementation that enables the communication
	 * using the http get method
	 * @param flexPricerContext The current context
	 * @param cmd The http get method command
	 * @param promoCode The promotion code as string
	 * @return a <code>PromotionFaresHttpResponse</code> object
	 * @throws CommandException if exist a communication problem
	 */
	protected PromotionFaresHttpResponse executeHttpRequest(
			FareShopper entity, DataMap httpRequestPrameterDM,
			HttpVerbHandler verbHandlerImpl,
			FlexPricerContext flexPricerContext,
			PromotionFaresHttpGetCommand cmd, String promoCode) throws CommandException {
		PromotionFaresHttpResponse response = null;
		PromotionFaresHttpRequest request = null;
		// The operation path from the parameter map becomes the request path.
		request = new PromotionFaresHttpRequest(httpRequestPrameterDM.getString("SERVER_OPERATION_PATH"));
		//set the promotion code
		request.setPromoCode(promoCode);
		//set the account number in case we have
		AwardAccount account = entity.getTravelSponsorInfo().getAwardAccount();
		// Without an award account the request carries no reward number.
		if (account != null) {
			request.setRapidRewardNumber(account.getAccountNumber());
		}
		//set if is an round trip
		request.setIsRoundTrip(entity.getTripType() , entity
				.getItineraryNumberOfElements());
		
		request.setXml("");
		// run your command to the Promofare server
		response = cmd.executeCommand(request,
				verbHandlerImpl);
		return response;
	}
	
	/**
	 * Is the request containing a promo fare, can be used ?
	 */
	@Override
	public boolean filter(FareShopper entity,
			FlexPricerContext flexPricerContext) {
		// This checks only that a promotion code exists. The ATC and single-code conditions are
		// applied in preProcessFareShopper.
		return m_requestOptions.hasPromotionCode();
	}
	
	/**
	 * A simple getter for easier testing.
	 * @return the command
	 */
	private PromotionFaresHttpGetCommand getCommand() {
		return new PromotionFaresHttpGetCommand();
	}
	
	/**
	 * Preprocess <code>FareShopper</code> before the pricer core uses the
	 * entity preparing the promotion code.
	 * <br>
	 * The promotion code is validated by calling the promotion fare server.
	 */
	@Override
	public void preProcessFareShopper(FareShopper entity,
			FlexPricerContext flexPricerContext)
			throws FareTechnicalException, FareFunctionalException {
		
		// Nothing happens in the ATC flow. With two or more codes nothing is validated and no
		// message is added, so the loop below runs exactly once.
		if (!flexPricerContext.settings().isATCFlow()
				&& m_requestOptions.hasPromotionCode()) {
			// Use the MEG only when there is just one promo code in request
			if (m_requestOptions.getPromotionCodeNumber() == 1) {
				DataMap httpRequestPrameterDM = new DataMap();
				httpRequestPrameterDM.put("SERVER_URI", FareDatabaseHandler
						.getStringParameter(flexPricerContext.getSiteContext(),
								"SITE_PROMOFARE_SERVER_URL"));
				httpRequestPrameterDM.put("SERVER_TMT", FareDatabaseHandler
						.getStringParameter(flexPricerContext.getSiteContext(),
								"SITE_PROMOFARE_SERVER_TMT"));
				httpRequestPrameterDM
						.put("SERVER_OPERATION_PATH", FareDatabaseHandler
								.getStringParameter(flexPricerContext
										.getSiteContext(),
										"SITE_PROMOFARE_SEARCH_URL"));
				PromotionFaresHttpGetCommand command = getCommand();
				Iterator<String> promoCodeIterator = m_requestOptions.getPromotionCode();
				while (promoCodeIterator.hasNext()) {
					String promoCode = promoCodeIterator.next();
					PromotionFaresHttpResponse response = validatePromotionFares(
							entity, httpRequestPrameterDM, flexPricerContext,
							command, promoCode);
					// The promotion list is reset before each code, so only the last code's
					// information is kept.
					entity.setListPromotionInformation(new ArrayList<>());
					createPromotionFaresFromResponse(entity, response, flexPricerContext, promoCode);
				}
			}
		}
	}

	/**
	 * Calling the promotion fare server for promo code validation.
	 * 
	 * @param entity
	 * @param httpRequestPrameterDM
	 * @param flexPricerContext
	 * @param command
	 * @param promoCode
	 * @return the server response, or null if the validation has not been executed
	 */
	PromotionFaresHttpResponse validatePromotionFares(FareShopper entity,
			DataMap httpRequestPrameterDM,
			FlexPricerContext flexPricerContext, PromotionFaresHttpGetCommand command,
			String promoCode) {
		PromotionFaresHttpResponse response = null;
		HttpVerbHandlerImplementation verbHandler = null;

		// With no server URI configured no call is made and null is returned.
		if (httpRequestPrameterDM.getString("SERVER_URI") != null) {
			// Connects to the http promo server
			try {
				verbHandler = new HttpVerbHandlerImplementation(
						httpRequestPrameterDM);
				response = executeHttpRequest(entity, httpRequestPrameterDM,
						verbHandler, flexPricerContext, command, promoCode);
				// don't fail the process in case of failure of the http server
				// connections
			} catch (Exception error) {
				// Any exception, runtime ones included, becomes a warning so that pricing can
				// continue.
				ListMessageHandler.addUserMessage(
						CommonMessages.WARNING_SERVICE_NOT_REACHABLE,
						"The promotion code validation has not been executed. Due to: "
								+ error.getMessage(), flexPricerContext
								.getErrorList());
			} finally {
				// The handler is released even after a failure. The null check covers a
				// constructor that threw.
				if (verbHandler != null) {
					verbHandler.release();
				}
			}
		}
		return response;
	}

}
