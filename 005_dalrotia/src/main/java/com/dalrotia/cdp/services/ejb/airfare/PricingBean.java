/*
 * Prices a selected airfare recommendation and computes a single credit card fee, then converts
 * the amounts into the user's currency. priceRecommendation chooses a route by provider code. For
 * "TS" and "LC" it builds a web fare request through TravelShopperAdapter, resolving country names
 * with getCountryCode's stored procedure, and calls WebFareHelper.callEJBPricing. For "MP" it runs
 * a pricing review through a TravelShopper EJB. When pricing succeeds and a user currency is
 * known, one CurrencyConversionRequest and one Currency service are reused for tax, fare,
 * per-passenger and card charge conversions, and any conversion failure becomes info code "009";
 * getCreditCardFee follows the "TS" route for one card code and converts only that card's charge.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.adapters.airfare.TSPricingReviewRequestAdapter;
import com.dalrotia.cdp.adapters.airfare.TSPricingReviewResponseAdapter;
import com.dalrotia.cdp.adapters.airfare.TravelShopperAdapter;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSInput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingErrorNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingNonGDSOutput;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.domain.airfare.CreditCardFeeResponse;
import com.dalrotia.cdp.domain.airfare.CreditCards;
import com.dalrotia.cdp.domain.airfare.Fare;
import com.dalrotia.cdp.domain.airfare.PaxDetail;
import com.dalrotia.cdp.domain.airfare.PricingRequest;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.TSPricingRequest;
import com.dalrotia.cdp.domain.currency.CurrencyConversionRequest;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.TaxDetail;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;
import com.dalrotia.cdp.services.ejb.currency.Currency;
import com.dalrotia.cdp.services.factories.currency.CurrencyServicesFactory;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceInitializationException;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * This class calls CDP-Travel Shopper Module.
 */
public class PricingBean extends SessionBeanCore {
	/**
	 * Instance of logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + PricingBean.class.getName());

	/**
	 * This method will return the Country code for the given country name
	 * 
	 * @param sCountryName The country name
	 * @param sLanguageCode The language code
	 * @return String Country Code.
	 */
	protected static String getCountryCode(String sCountryName, String sLanguageCode) {

		// Calls the PXSearchLocation stored procedure with five positional parameters and reads
		// the second column of the first row as the country code.
		Result resultCountry = null;
		// The order is fixed by the procedure: name, the literal "C", language code, null, then
		// "Y".
		String paramCountry[] = new String[5];
		String sCountryCode = null;
		try {
		    paramCountry[0] = sCountryName;
		    paramCountry[1] = "C";
		    // "EN" in any case is sent as "GB"; every other language code is passed unchanged.
		    if ("EN".equalsIgnoreCase(sLanguageCode)){
		    	sLanguageCode = "GB";
		    }

		    paramCountry[2] = sLanguageCode;
		    paramCountry[3] = null;
		    paramCountry[4] = "Y";

		    resultCountry = DatabaseHandler.callProcedure("PXSearchLocation", paramCountry);
		    resultCountry.first();
		        sCountryCode = resultCountry.getString(2);

		} catch (SQLException e) {
		    // Only SQLException is caught and turned into null; callers here either check for null
		    // (passenger lookup) or store it as the country code.
		    return null;
		}
		return sCountryCode;
	}
	/**
	 * This Method is used to price the selected recommendation.
	 * 
	 * @param objCtx Connector Context
	 * @param objCsConnectorContext CS Connector context
	 * @param pricingRequest pricing request object
	 * @return Recommendation Object
	 */
	public Recommendation priceRecommendation(ConnectorContext objCtx,
			CSConnectorContext objCsConnectorContext, PricingRequest pricingRequest) {

		// Error paths attach their errors to this object and return it, so it starts as an empty
		// recommendation rather than null.
		Recommendation objRecommendation = new Recommendation();

		TrxId oTrxId = null;

		boolean bException = false;
		boolean noCreditCardConversion = false;

		// The transaction id is made current only when both the context and its id are present.
		if (objCtx != null) {
			oTrxId = objCtx.getTransactionID();
			if (oTrxId != null) {
				TrxIdFactory.setCurrentTrxId(oTrxId);
			}
		}

		// objCsConnectorContext is dereferenced here, outside the try block, so it must be
		// non-null; the fixed ATID then applies to downstream calls in this transaction.
		TransactionContextHelper.initTransaction();
		TransactionContext.setProperty("FIXED_ATID",
				objCsConnectorContext.getATID());

		TransactionContext.setProperty("UseFixedAtid", Boolean.TRUE);

		// A null provider code or a failed cast inside the try block is caught below and reported
		// as info "009".
		String providerCode = pricingRequest.getProviderCode();
		Recommendation objReco = pricingRequest.getRecommendation();

		// The office currency is the default target currency; the "TS"/"LC" route replaces it with
		// the search request currency, while "MP" keeps it.
		String objUserCurrency = pricingRequest.getOfficeCurrency();
		try {
			if (providerCode.equalsIgnoreCase("TS")
					|| providerCode.equalsIgnoreCase("LC")) {
				TSPricingRequest tsPricingRequest = (TSPricingRequest) pricingRequest;
				WebFareBookingDetailsNonGDSInput request = null;
				objUserCurrency = tsPricingRequest.getSearchRequest()
						.getCurrencyCode();
				SiteContext siteContext = SearchHelper.getSiteContext
                                (objCsConnectorContext.isPracticeTraining(), "GB");
				// On the first pricing call the incoming recommendation is first turned into an
				// initial pricing form; later calls send it as received.
				boolean firstPricingRequest = tsPricingRequest.getInitPricing();
				Recommendation objRecommendationTmp;
				if(firstPricingRequest){
					objRecommendationTmp = TravelShopperAdapter.getInitPricingResponse(objReco);
				}else{
					objRecommendationTmp = objReco;
				}

				WebFareBookingDetailsNonGDSOutput pricingResponse = null;
				// Both point of ticketing and point of sale are the first three characters of the
				// office id; a shorter id throws and ends as "009".
				String pointOfTicketing = objCsConnectorContext.getOfficeId().substring(0, 3);
				String pointOfSale = objCsConnectorContext.getOfficeId().substring(0, 3);
				// The lookup runs only when the country code is exactly the empty string, and a
				// failed lookup stores null as the code.
				if("".equals(tsPricingRequest.getSearchRequest().getCountryCode())){
				    tsPricingRequest.getSearchRequest().setCountryCode(getCountryCode(
				            tsPricingRequest.getSearchRequest().getCountryName(),objCsConnectorContext.getLanguageCode()));
				}
				
				// Issuing countries longer than two characters are treated as names and replaced
				// by the looked-up code when the lookup returns a non-empty value. Passengers and
				// card then go to the longer adapter overload; without passengers the shorter
				// overload is used.
				if (tsPricingRequest.getPassengers() != null
						&& tsPricingRequest.getPassengers().length > 0) {
				    	for(int i=0;i< tsPricingRequest.getPassengers().length;i++){
				    		Passenger pTemp = tsPricingRequest.getPassengers()[i];
				    		if (pTemp.getIssuingCountry(false)!=null && pTemp.getIssuingCountry().length() > 2){
					    		String codeTemp = getCountryCode(pTemp.getIssuingCountry(),objCsConnectorContext.getLanguageCode());
				    		   if (codeTemp!=null && !codeTemp.equals(""))	pTemp.setIssuingCountry(codeTemp);
				    		}
				    	}
				    request = TravelShopperAdapter.adaptPricingRequest(objUserCurrency,
							pointOfTicketing, pointOfSale, objRecommendationTmp,
							tsPricingRequest.getSearchRequest(), tsPricingRequest
									.getPageTicket(), tsPricingRequest.getPassengers(),
							tsPricingRequest.getCreditCard());
				} else {
					request = TravelShopperAdapter.adaptPricingRequest(objUserCurrency,
							pointOfTicketing, pointOfSale, objRecommendationTmp,
							tsPricingRequest.getSearchRequest(), tsPricingRequest
									.getPageTicket());
				}

				WebFareBookingNonGDSOutput response = WebFareHelper
						.callEJBPricing(request, siteContext);
				// Any response that is not a details output is cast to the error type. Its adapted
				// error is stored at index 0 and returned at once, so no currency conversion
				// happens.
				if (!(response instanceof WebFareBookingDetailsNonGDSOutput)) {
					WebFareBookingErrorNonGDSOutput errorResponse = (WebFareBookingErrorNonGDSOutput) response;
					com.dalrotia.cdp.domain.errors.Error error = TravelShopperAdapter
							.adaptError(errorResponse);
					objRecommendation.getErrorList().getList().setItem(0, error);
					return objRecommendation;

				} else {
					pricingResponse = (WebFareBookingDetailsNonGDSOutput) response;
					// The card type defaults to "VI" when the request carries no credit card.
					objRecommendation = TravelShopperAdapter
							.adaptPricingResponse(objRecommendationTmp,
									pricingResponse,
									tsPricingRequest.getCreditCard() == null ? "VI"
											: tsPricingRequest.getCreditCard()
													.getCardType(),
									objUserCurrency, objCsConnectorContext,
									firstPricingRequest);

					// A null adapter result is replaced by a new recommendation with error "014"
					// and returned without conversion.
					if (objRecommendation == null) {
						objRecommendation = new Recommendation();
						objRecommendation.setErrorList(ErrorHelper
								.addError("014"));
						return objRecommendation;
					}
				}
			} else if ("MP".equalsIgnoreCase(providerCode)) {
				// The EJB instance is looked up from the request's session before the review input
				// is adapted.
				TSPricingRequest tsPricingRequest = (TSPricingRequest)pricingRequest;
    			TravelShopper tsEJB = 
					SearchHelper.getTravelShopperEJB(tsPricingRequest.getSession());
    			
    			PricingReviewInput semPricingReviewInput = TSPricingReviewRequestAdapter.adaptRequest(
    					tsPricingRequest.getSearchRequest(), objReco, objCsConnectorContext);
    			
    			s_logger.info("TS pricing review processing start");
    			PricingReviewOutput semPricingReviewOutput = tsEJB.processPricingReview(semPricingReviewInput);
    			s_logger.info("TS pricing review processing end");
    			
    			// This site context uses the connector's language code, whereas the "TS"/"LC"
    			// route uses a fixed "GB".
    			objRecommendation =	
    					TSPricingReviewResponseAdapter.adaptResponse(
    							getSiteContext(objCsConnectorContext), semPricingReviewInput, semPricingReviewOutput, objReco);
    			
    			// Any error list present ends the call here; otherwise the result falls through to
    			// currency conversion.
    			if (objRecommendation.getErrorList(false) != null) {
    				return objRecommendation;
    			}
			}
		} catch (Exception e) {
			// Any exception during pricing overwrites the error list with info "009", and
			// bException skips every conversion below.
			if (s_logger.isTraceEnabled())
				s_logger.trace("Exception occured: " + e);
			objRecommendation.setErrorList(ErrorHelper.addInfo("009"));
			bException = true;
		}

		// The flag gathers failures from all conversions; a failed call leaves that amount
		// unconverted while later conversions still run.
		boolean bCurrencyException = false;
		double result = 0;
		Fare fare = objRecommendation.getFare();
		if (!bException && objUserCurrency != null) {
			CurrencyConversionRequest conversion = null;
			Currency currency = null;
			// Only the first tax detail's currency is checked. A rate is derived by converting
			// 10000 units and dividing by 10000: if 10000 becomes 11500, the rate is 1.15 and a
			// tax of 20.00 becomes 23.00.
			if(objRecommendation.getTaxDetails() != null && objRecommendation.getTaxDetails().getSize() > 0){
				// Derive a rate from a fixed amount and apply it to the tax details
				TaxDetail td = (TaxDetail)objRecommendation.getTaxDetails().getList().get(0); 
				if(td.getTaxCurrency()!=null && !td.getTaxCurrency().equals(objUserCurrency)){
					double rate = 0;
					conversion = new CurrencyConversionRequest();
					conversion.setAmount(new BigDecimal(10000));
					conversion.setFromCurrency(td.getTaxCurrency());
					conversion.setToCurrency(objUserCurrency);
					conversion.setFare(false);
				
					try {
						currency = CurrencyServicesFactory.getCurrency();
						conversion = currency.convert(objCsConnectorContext, conversion);
						rate = conversion.getResult().doubleValue()/10000;
					} catch (Exception objException) {
						if (s_logger.isTraceEnabled()){
							s_logger.trace("Pricing bean: Exception while converting currency " + objException);
						}
						bCurrencyException = true;
					}
					
					// A failed rate lookup leaves rate at 0, so the taxes keep their amounts and
					// currency. Entries qualified "TKT" only get their currency relabelled,
					// without scaling.
					if(rate > 0){
						// recalibrate tax amount
						for(int tdi = 0; tdi < objRecommendation.getTaxDetails().getSize(); tdi++){
							if(!"TKT".equals(((TaxDetail)objRecommendation.getTaxDetails().getList().get(tdi)).getTaxQualifier())){
								double originalTaxAmount = ((TaxDetail)objRecommendation.getTaxDetails().getList().get(tdi)).getTaxAmount();
								((TaxDetail)objRecommendation.getTaxDetails().getList().get(tdi)).setTaxCurrency(objUserCurrency);
								((TaxDetail)objRecommendation.getTaxDetails().getList().get(tdi)).setTaxAmount(new Double(originalTaxAmount * (rate)));
							}else{
								((TaxDetail)objRecommendation.getTaxDetails().getList().get(tdi)).setTaxCurrency(objUserCurrency);
							}
						}
					}
				}
			}
			
			// Fare conversion runs only when a fare exists and the error list is empty.
			if (fare != null && objRecommendation.getErrorList().getList().getSize() <= 0) {
				String sFareCurrency = fare.getProviderFareCurrency();
				String sTaxCurrency = fare.getProviderTaxCurrency();
				// Fare Conversion.
				if (!sFareCurrency.equals(objUserCurrency)) {
					// The request from the tax-rate step is reused, and amount, currencies and
					// fare flag are set again before each call.
					if (conversion == null)
						conversion = new CurrencyConversionRequest();

					double fareAmount = fare.getTotalFareAmount();
					conversion.setAmount(new BigDecimal(fareAmount));
					conversion.setFromCurrency(sFareCurrency);
					conversion.setToCurrency(objUserCurrency);
					conversion.setFare(false);
					try {
						if(currency==null)
							currency = CurrencyServicesFactory.getCurrency();
						conversion = currency.convert(objCsConnectorContext,
								conversion);
						result = conversion.getResult().doubleValue();
						// If conversion fails, the converted total is not set here.
						fare.setConvertedTotalFareAmount(new Double(result));
					} catch (Exception objException) {
						if (s_logger.isTraceEnabled()){
							s_logger.trace("Pricing bean: Exception while converting currency " + objException);
						}
						bCurrencyException = true;
					}

					// Pax wise conversion.
					Fare.PaxDetails objArrayOfPaxes = fare.getPaxDetails();
					int intSize = objArrayOfPaxes.getSize();

					for (int intI = 0; intI < intSize; intI++) {
						PaxDetail objCurrentPax = objArrayOfPaxes.getItem(intI);
						// convert returns the request object that is reused here, so each call
						// overwrites the previous amount and currencies.
						conversion.setAmount(new BigDecimal(objCurrentPax.getFareAmount()
								.doubleValue()));
						conversion.setFromCurrency(sFareCurrency);
						conversion.setToCurrency(objUserCurrency);
						conversion.setFare(false);
						try {
							if(currency==null)
								currency = CurrencyServicesFactory.getCurrency();
							conversion = currency.convert(objCsConnectorContext,
									conversion);
							result = conversion.getResult().doubleValue();
							objCurrentPax.setFareAmount(new Double(result));
						} catch (Exception e) {
							if (s_logger.isTraceEnabled())
								s_logger.trace("Pricing bean: Exception while converting currency " + e);
							bCurrencyException = true;
						}
						conversion.setAmount(new BigDecimal(objCurrentPax.getTaxesAmount()
								.doubleValue()));
						conversion.setFromCurrency(sTaxCurrency);
						conversion.setToCurrency(objUserCurrency);
						conversion.setFare(false);
						try {
							if(currency==null)
								currency = CurrencyServicesFactory.getCurrency();
							conversion = currency.convert(objCsConnectorContext,
									conversion);
							result = conversion.getResult().doubleValue();
							objCurrentPax.setTaxesAmount(new Double(result));
						} catch (Exception e) {
							if (s_logger.isTraceEnabled())
								s_logger.trace("Pricing bean: Exception while converting currency " + e);
							bCurrencyException = true;
						}
					}
					// Credit Card charge conversion.
					if(!noCreditCardConversion){
						CreditCards objArrayOfCreditCards = objRecommendation
								.getCreditCards();
						Enumeration objCCMap = objArrayOfCreditCards
								.getCreditCardMap().getElements();
						while (objCCMap.hasMoreElements()) {
							CreditCards.CreditCardMap.CreditCardInfo objCreditCard = (CreditCards.CreditCardMap.CreditCardInfo) objCCMap
									.nextElement();
							double creditCardChargeAmount = objCreditCard.getChargeAmount();
							//Credit Card is not a Fare
							conversion.setAmount(new BigDecimal(creditCardChargeAmount));
							conversion.setFare(false);
							
							// Only positive charges are converted, from the tax currency, and only
							// when the fare currency differs from the user currency.
							if (creditCardChargeAmount > 0) {
								conversion.setFromCurrency(sTaxCurrency);
								conversion.setToCurrency(objUserCurrency);
								try {
									if(currency==null)
										currency = CurrencyServicesFactory.getCurrency();
									conversion = currency.convert(
											objCsConnectorContext, conversion);
									result = conversion.getResult().doubleValue();
									objCreditCard.setChargeAmount(new Double(
											result));
								} catch (Exception e) {
									if (s_logger.isTraceEnabled())
										s_logger.trace("Pricing bean: Exception while converting currency " + e);
									bCurrencyException = true;
								}
							}
						}
					}
				} else {
					// With matching currencies the converted total simply copies the provider
					// total.
					fare.setConvertedTotalFareAmount(fare.getTotalFareAmount());
				}

				// Total Tax conversion.
				if (!sTaxCurrency.equals(objUserCurrency)) {
					if (conversion == null)
						conversion = new CurrencyConversionRequest();
					double taxAmount = fare.getTotalTaxAmount();
					conversion.setAmount(new BigDecimal(taxAmount));
					conversion.setFromCurrency(sTaxCurrency);
					conversion.setToCurrency(objUserCurrency);
					conversion.setFare(false);
					try {
						if(currency==null)
							currency = CurrencyServicesFactory.getCurrency();
						conversion = currency.convert(objCsConnectorContext,
								conversion);
						result = conversion.getResult().doubleValue();
						fare.setConvertedTotalTaxAmount(new Double(result));
					} catch (Exception e) {
						if (s_logger.isTraceEnabled())
							s_logger.trace("Pricing bean: Exception while converting currency " + e);
						bCurrencyException = true;
					}
				} else {
					fare.setConvertedTotalTaxAmount(fare.getTotalTaxAmount());
				}
			}
		}
		// A conversion failure replaces the error list with info "009" but keeps any amounts
		// already converted.
		if (bCurrencyException)
			objRecommendation.setErrorList(ErrorHelper.addInfo("009"));

		// With no failure, the first error's description is traced when the fare is missing or
		// errors exist.
		if (!bException && !bCurrencyException) {
			ErrorList.List errorList = objRecommendation.getErrorList()
					.getList();
			if ((fare == null || errorList.getSize() != 0)
					&& s_logger.isTraceEnabled()) {
				s_logger
						.trace(errorList.getItem(0).getProviderData()
								.getDescriptions().getItem(0).getText());
			}
		}

		// Return Recommendation
		return objRecommendation;
	}

	/**
	 * This method calculates the Credit Card Fee.
	 * 
	 * @param objCtx Connector Context
	 * @param objCsConnectorContext CS Connector context
	 * @param ccCode Credit Card Code
	 * @param pricingRequest Pricing Request
	 * @return Credit Card Fee Response
	 */
	public CreditCardFeeResponse getCreditCardFee(ConnectorContext objCtx,
			CSConnectorContext objCsConnectorContext, String ccCode,
			PricingRequest pricingRequest){
		// The transaction id is set as in priceRecommendation, but no transaction context or fixed
		// ATID is set up here.
		TrxId oTrxId = null;

		if (objCtx != null) {
			oTrxId = objCtx.getTransactionID();
			if (oTrxId != null) {
				TrxIdFactory.setCurrentTrxId(oTrxId);
			}
		}

		String providerCode = pricingRequest.getProviderCode();
		Recommendation objReco = pricingRequest.getRecommendation();
		// Only "TS" is handled; every other provider code returns null.
		if (providerCode.equalsIgnoreCase("TS")) {

			try {

				SiteContext siteContext = SearchHelper.getSiteContext(objCsConnectorContext.isPracticeTraining(), "GB");
				TSPricingRequest tsPricingRequest = (TSPricingRequest) pricingRequest;
				String userCurrency = tsPricingRequest.getSearchRequest()
						.getCurrencyCode();

				// The request is built for the single card code, using the request's
				// practice/training flag.
				WebFareBookingDetailsNonGDSInput request = TravelShopperAdapter
						.adaptCreditCardFeeRequest(objReco, ccCode, tsPricingRequest
								.getSearchRequest(), tsPricingRequest.getPageTicket(), 
								tsPricingRequest.getIsPracticeTrainingMode());

				WebFareBookingDetailsNonGDSOutput bookingDetails = null;
				WebFareBookingNonGDSOutput response = WebFareHelper
						.callEJBPricing(request, siteContext);
				// On an error response, the adapted error is recoded "013" and appended after any
				// existing errors.
				if (!(response instanceof WebFareBookingDetailsNonGDSOutput)) {
					// Error Occured
					WebFareBookingErrorNonGDSOutput errorResponse = (WebFareBookingErrorNonGDSOutput) response;
					
					CreditCardFeeResponse ccResponse = new CreditCardFeeResponse();
					com.dalrotia.cdp.domain.errors.Error error = TravelShopperAdapter
							.adaptError(errorResponse);
					error.setCode("013");
					int i = ccResponse.getErrorList().getList().getSize();
					ccResponse.getErrorList().getList().setItem(i, error);
					return ccResponse;

				} else {
					//Successful Credit Card Call
					bookingDetails = (WebFareBookingDetailsNonGDSOutput) response;
					// The recommendation is repriced with the requested card and firstPricing set
					// to false, so the card map holds that card's charge.
					Recommendation objRecommendation = TravelShopperAdapter
							.adaptPricingResponse(objReco, bookingDetails, ccCode,
									userCurrency, objCsConnectorContext,
									false);
					CreditCards.CreditCardMap.CreditCardInfo creditcard = objRecommendation
							.getCreditCards().getCreditCardMap().getItem(ccCode);
					// Null is returned when the repriced recommendation has no entry for the card
					// code.
					if (creditcard == null)return null;
					
					CreditCardFeeResponse ccResponse = new CreditCardFeeResponse();

					CurrencyConversionRequest conversion = null;
					Currency currency = null;
					double result = 0;
					String sFareCurrency = objRecommendation.getFare().getProviderFareCurrency();
					double creditCardChargeAmount = creditcard.getChargeAmount();
					
					//Conversion of Credit Card Fee
					if (!sFareCurrency.equals(userCurrency)) {
						conversion = new CurrencyConversionRequest();
						conversion.setAmount(new BigDecimal(creditCardChargeAmount));
						conversion.setFare(false);
						
						if (creditCardChargeAmount > 0) {
							conversion.setFromCurrency(sFareCurrency);
							conversion.setToCurrency(userCurrency);
							try {
								currency = CurrencyServicesFactory.getCurrency();
								conversion = currency.convert(
										objCsConnectorContext, conversion);
								result = conversion.getResult().doubleValue();
								ccResponse.setFee(new Double(result));
							} catch (Exception e) {
								if (s_logger.isTraceEnabled())
									s_logger.trace("Pricing bean: Exception while converting currency for CC Charge" + e);
								// A failed conversion sets error "013", but the response is still
								// returned with the recommendation attached.
								ccResponse.setErrorList(ErrorHelper.addError("013"));
							}
						}
					} else {
						ccResponse.setFee(new Double(creditCardChargeAmount));
					}
					
					//Finally - set the recommendation on the credit Card fee 
					ccResponse.setRecommendation(objRecommendation);
					return ccResponse;
				}
			} catch(Exception e){
				// Any exception builds a new error carrying the exception message, with component
				// "AFA", type "E" and code "013", appended to a fresh response.
				if(s_logger.isTraceEnabled())
					s_logger.trace("Exception occured: " + e);
				CreditCardFeeResponse ccResponse = new CreditCardFeeResponse();
				com.dalrotia.cdp.domain.errors.Error error = new com.dalrotia.cdp.domain.errors.Error();
				error.getProviderData().getDescriptions().getItem(0).setText(e.getMessage());
				
				error.setComponent("AFA");
				error.setType("E");
				error.setCode("013");
				int i = ccResponse.getErrorList().getList().getSize();
				ccResponse.getErrorList().getList().setItem(i, error);
				return ccResponse;
			}
		}
		return null;		
	} 
	
    /**
     * The site context depends on the practice/training flag and the language code of the CS
     * context.
     */
    private SiteContext getSiteContext(CSConnectorContext csContext) 
            throws ServiceLocatorException, ServiceInitializationException {
    
        return SearchHelper.getSiteContext(csContext.isPracticeTraining(),
                csContext.getLanguageCode());
    }

}
