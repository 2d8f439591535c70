/*
 * Books air fares through three routes and hands back an error entry on the returned object
 * instead of throwing. Master Pricer bookings adapt a recommendation into an inventory-adjustment
 * message, send it through a fare connector and adapt the reply into a Pnr. Web fare bookings for
 * provider codes TS and LC make two remote calls in a fixed order: pricing first, then booking,
 * with the priced external fare identifier copied onto the request in between. Consolidator
 * bookings send one request through the Jres connector and adapt either the booking response or
 * the error element that comes back.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentRequestMessage;
import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentResponseMessage;

import com.dalrotia.cdp.adapters.airfare.SellFromRecommendationAdapter;
import com.dalrotia.cdp.adapters.airfare.TravelShopperAdapter;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSInput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSInput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingErrorNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingNonGDSOutput;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.connectors.context.JresConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.fare.FareConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.connectors.factories.JresConnectorFactory;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.connectors.jres.ejb.JresConnector;
import com.dalrotia.cdp.domain.airfare.BookConsolidatorRequest;
import com.dalrotia.cdp.domain.airfare.BookLCCResponse;
import com.dalrotia.cdp.domain.airfare.LCCBookingRequest;
import com.dalrotia.cdp.domain.airfare.LacaBookingRequest;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.TSBookingRequest;
import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Pnr;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceInitializationException;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.rmi.RemoteException;

import javax.xml.bind.Element;

import jaxb.jres.ConsolidatorBookRequest.ConsolidatorBookRequest;
import jaxb.jres.ConsolidatorBookResponse.ConsolidatorBookResponse;
import jaxb.jres.GenericErrorOutput.GenericErrorOutput;

public class BookingBean extends SessionBeanCore {

	/**
	 * Used only to trace unknown provider codes in book.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(BookingBean.class);

	private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + PricingBean.class.getName());

	/**
	 * This method is used to make a booking against Master Pricer.
	 *
	 * @return Pnr Booking Response for Master Pricer
	 */

	public Pnr bookMasterPricer(CSConnectorContext cSConnectorContext, Recommendation objReco, String algo, Passenger[] passengerList) {

		// Any exception from building the request, creating the connector, the remote call or
		// adapting the reply becomes a Pnr with one error of type E, code 026, component AFA. The
		// three catch branches behave the same.
		try {
			// Adapting master pricer request
			InventoryAdjustmentRequestMessage requestMessage = SellFromRecommendationAdapter.adaptRequest(objReco, algo, passengerList);

			// Master Pricer result data
			InventoryAdjustmentResponseMessage objResponse = null;

			FareConnector objConnector = CSConnectorFactory.createFareConnector(); // create calling object of master pricer service

			objResponse = objConnector.lowestFareSellFromRecommendation(cSConnectorContext, requestMessage);

			// The site context is built from the connector context's practice-training flag and
			// language code, so one context drives both the call and the adaptation of its reply.
			return SellFromRecommendationAdapter.adaptResponse(getSiteContext(cSConnectorContext),objResponse);

		} catch(ConnectorException e){
			return addPnrErrorFromException(e);
		} catch(RemoteException e){
			return addPnrErrorFromException(e);
		}catch (Exception e) {
			return addPnrErrorFromException(e);
		}
	}

	/**
	 * This overload sends no passenger list, so the adapter receives null for passengers.
	 */
	public Pnr bookMasterPricer(CSConnectorContext cSConnectorContext, Recommendation objReco, String algo) {
		return bookMasterPricer(cSConnectorContext, objReco, algo, null);
	}

	/**
	 * Builds a new Pnr whose only content is one error at index 0. Its description text is the
	 * exception message, which is null when the exception carries none.
	 */
	private static Pnr addPnrErrorFromException(Exception e) {
		Pnr res = new Pnr();
		com.dalrotia.cdp.domain.errors.Error err = new com.dalrotia.cdp.domain.errors.Error();
		err.setType("E");
		com.dalrotia.cdp.domain.errors.Error.ProviderData.Descriptions errorDescriptions = err.getProviderData()
			.getDescriptions();

		errorDescriptions.getItem(0).setText(e.getMessage());
		err.setCode("026");
		err.setComponent("AFA");
		res.getErrorList().getList().setItem(0, err);
		return res;
	}

	/**
	 * This method is used to make a booking using providers other than Master Pricer.
	 *
	 * @param objCtx     An instance of com.dalrotia.cdp.connectors.context.ConnectorContext containing transaction ID.
	 * @param objRequest An instance of com.dalrotia.cdp.domain.airfare.LCCBookingRequest containing data for making a
	 *                   booking.
	 * @return BookLCCResponse Booking Response for other providers
	 */
	public BookLCCResponse book(ConnectorContext objCtx, String providerCode, LCCBookingRequest objRequest) {

		try {
			// A null provider code throws here and is caught below, so the caller gets a 012 error
			// response rather than null. TS and LC both need a TSBookingRequest; any other request
			// type fails the cast and also becomes a 012 error. Every other code returns null, so
			// callers must check for null as well as for the error list.
			if (providerCode.equals("TS") || providerCode.equals("LC")) {

				return bookWebFare((JresConnectorContext) objCtx, (TSBookingRequest) objRequest);

			} else {
				if (LOGGER.isTraceEnabled()) {
					LOGGER.trace("book:invalid provider : " + providerCode);
				}
				return null;
			}
		}catch(ConnectorException e){
			return addErrorFromException(e);
		} catch(RemoteException e){
			return addErrorFromException(e);
		}catch (Exception e) {
			return addErrorFromException(e);
		}
	}

	/**
	 * Exceptions become a 012 PNR error through addErrorFromException. A reply that is not a
	 * ConsolidatorBookResponse is mapped by addErrorToErrorList.
	 */
	public BookLCCResponse bookConsolidator(ConnectorContext objCtx, BookConsolidatorRequest objRequest) {

		try {
			ConsolidatorBookRequest bookingRequest = TravelShopperAdapter.adaptBookingRequest(objRequest);
			JresConnector jresConnector = JresConnectorFactory.createJresConnector();
			Element response = jresConnector.bookConsolidator((JresConnectorContext) objCtx, bookingRequest);
			ConsolidatorBookResponse bookingResponse = null;
			// A null reply also fails instanceof, so addErrorToErrorList receives null and falls
			// through to its generic AFA/E/012 error.
			if(!(response instanceof ConsolidatorBookResponse)) {
				return addErrorToErrorList(response);
			} else {
				bookingResponse = (ConsolidatorBookResponse)response;
			}
			if (bookingResponse == null) {
				return null;
			}
			return TravelShopperAdapter.adaptBookingResponse(bookingResponse);
		} catch(ConnectorException e){
			return addErrorFromException(e);
		} catch(RemoteException e){
			return addErrorFromException(e);
		}catch (Exception e) {
			return addErrorFromException(e);
		}
	}

	/**
	 * Same as addPnrErrorFromException, but for a BookLCCResponse and with code 012 and component
	 * PNR.
	 */
	private static BookLCCResponse addErrorFromException(Exception e) {
		BookLCCResponse res = new BookLCCResponse();
		com.dalrotia.cdp.domain.errors.Error err = new com.dalrotia.cdp.domain.errors.Error();
		err.setType("E");
		com.dalrotia.cdp.domain.errors.Error.ProviderData.Descriptions errorDescriptions = err.getProviderData()
			.getDescriptions();

		errorDescriptions.getItem(0).setText(e.getMessage());
		err.setCode("012");
		err.setComponent("PNR");
		res.getErrorList().getList().setItem(0, err);
		return res;
	}

	/**
	 * This method is used to make booking against Web Fare Service.
	 *
	 * @param objCtx     An instance of com.dalrotia.cdp.connectors.context.JresConnectorContext containing
	 *                   transaction ID.
	 * @param objRequest An instance of com.dalrotia.cdp.domain.airfare.TSBookingRequest containing data for making a
	 *                   booking.
	 * @return BookLCCResponse Booking Response for Web Fare Service
	 */
	private static BookLCCResponse bookWebFare(JresConnectorContext objCtx, TSBookingRequest objRequest)
			throws Exception {

		TrxId oTrxId = null;

		// initTransactionHelper objects for TrxId
		if (objCtx != null) {
			// The context's transaction ID is made current before
			// TransactionContextHelper.initTransaction runs, so the transaction it sets up belongs
			// to this booking. With no context or no ID, the current ID is not changed here.
			oTrxId = objCtx.getTransactionID();
			if (oTrxId != null) {
				TrxIdFactory.setCurrentTrxId(oTrxId);
			}

		}
		//Setting the Transaction Manager Instance for the currentTransactionId
		TransactionContextHelper.initTransaction();
		// These stay empty strings unless the recommendation's provider is LC, and they are passed
		// to the pricing adapter either way.
		String  pointOfTicketing ="";
		String  pointOfSale="";
		String officeCurrency="";
		// The fixed "GB" sits where getSiteContext below passes the context's language code, so
		// both web fare calls use that value together with the request's practice/training flag.
		SiteContext siteContext = SearchHelper.getSiteContext(objRequest.getIsPracticeTrainingMode(), "GB");
		CreditCard cc = objRequest.getCreditCard();
		Address ad = objRequest.getAddress();
		
		// The branch is chosen by the recommendation's provider, not by the providerCode given to
		// book. When it is LC the request must be a LacaBookingRequest, or the cast throws.
		if(objRequest.getRecommendation().getProvider().equals("LC")){
			
			pointOfTicketing =  ((LacaBookingRequest)objRequest).getPointOfTicketing();
			pointOfSale = ((LacaBookingRequest)objRequest).getPointOfSale();
			officeCurrency = ((LacaBookingRequest)objRequest).getOfficeCurrency();
			
			/** picks up card information from the fop element when a laca booking is created;
			 * only the first credit card of the fop is used
			 */
			
			LacaBookingRequest bk = (LacaBookingRequest)objRequest;
			
			// The FOP card replaces the request's card only when the FOP exists, has a first card,
			// and that card has a card type. Otherwise the card from getCreditCard stays.
			if (bk.getFop() != null  && bk.getFop().getCreditCards().getItem(0) != null && bk.getFop().getCreditCards().getItem(0).getCardType(false) != null )
			{
				cc = bk.getFop().getCreditCards().getItem(0);
				}
		}

		Recommendation recommendation = objRequest.getRecommendation();
		//required to get the isocode 
		
		if(objRequest.getPassengers() != null 
				&& objRequest.getPassengers().length > 0)
				for (int i = 0; i < objRequest.getPassengers().length; i++) {
				Passenger pTemp = objRequest.getPassengers()[i];
				// This changes the request's own passengers, which pricing and booking then read.
				// A value of three or more characters is replaced only if the lookup in the site's
				// language returns a non-empty code. Two-character values are left as they are.
				if(pTemp.getIssuingCountry(false) != null  && pTemp.getIssuingCountry().length() > 2){
					String codeTemp = PricingBean.getCountryCode(pTemp.getIssuingCountry(), siteContext.getLanguageId());
					if(codeTemp != null && !codeTemp.equals("")){
						pTemp.setIssuingCountry(codeTemp);
					}
				}
		}
		
		// The LC-only fields go in as set above, and the two null arguments are passed for every
		// provider.
		WebFareBookingDetailsNonGDSInput pricingRequest = TravelShopperAdapter.adaptPricingRequest(recommendation, ad, objRequest.getPassengers(),
				objRequest.getHomePhone(), objRequest.getEmail(), cc, null, objRequest.getPageTicket(),
				objRequest.getIsPracticeTrainingMode(), null,pointOfTicketing,pointOfSale,officeCurrency);

		WebFareBookingDetailsNonGDSOutput pricingResponse = null;
		
		WebFareBookingNonGDSOutput responsePricing = WebFareHelper.callEJBPricing(pricingRequest, siteContext);
		
		// Any output other than the details type is cast to the error type. Its error is appended
		// at the current size, which is 0 on this new response, and the unpriced recommendation is
		// attached.
		if (responsePricing instanceof WebFareBookingDetailsNonGDSOutput) {
			pricingResponse = (WebFareBookingDetailsNonGDSOutput) responsePricing;
		} else {
			WebFareBookingErrorNonGDSOutput errorResponse = (WebFareBookingErrorNonGDSOutput) responsePricing;
			BookLCCResponse lccResponse = new BookLCCResponse();
			com.dalrotia.cdp.domain.errors.Error error = TravelShopperAdapter.adaptError(errorResponse);
			int i = lccResponse.getErrorList().getList().getSize();
			lccResponse.getErrorList().getList().setItem(i, error);
			lccResponse.setRecommendation(recommendation);
			return (lccResponse);
		}
		// The card type feeds the pricing adaptation and is null when no card was found.
		String cardType = null;
		if(cc!=null){
			cardType = cc.getCardType();
		}
		Recommendation pricedRecommendation = TravelShopperAdapter.adaptPricingResponse(recommendation, pricingResponse, cardType, null,
				null,false);

		// Check for errors from pricing
		if (pricedRecommendation.getErrorList().getList().getSize() > 0) {
			BookLCCResponse lccResponse = new BookLCCResponse();
			lccResponse.getErrorList().getList().setItem(0, pricedRecommendation.getErrorList().getList().getItem(0));
			return lccResponse;
		}

		// Need to Keep the xternal fare on the original request
		objRequest.getRecommendation().getFare().setXternalFareId(pricedRecommendation.getFare().getXternalFareId());
		//the card picked above (possibly null) is set on the request used for booking
		objRequest.setCreditCard(cc);
		// Call the booking Service

		WebFareBookingConfirmNonGDSInput bookingRequest = TravelShopperAdapter.adaptBookingRequest(objRequest);

		WebFareBookingConfirmNonGDSOutput bookingResponse = null;
		WebFareBookingNonGDSOutput responseBooking = WebFareHelper.callEJBBooking(bookingRequest, siteContext);
		// On success, the provider from the booking reply is copied onto the priced
		// recommendation, which then replaces the reply's recommendation.
		if (responseBooking instanceof WebFareBookingConfirmNonGDSOutput) {
			bookingResponse = (WebFareBookingConfirmNonGDSOutput) responseBooking;

			if (bookingResponse == null) {
				return null;
			}
			BookLCCResponse bookResponse = TravelShopperAdapter.adaptBookingResponse(bookingResponse);
			pricedRecommendation.setProvider(bookResponse.getRecommendation().getProvider());
			//the priced recommendation is returned so that all values from pricing are passed on
			bookResponse.setRecommendation(pricedRecommendation);
			return bookResponse;
		} else {
			// A booking failure is handled the same way as a pricing failure: one adapted error,
			// with the unpriced recommendation attached.
			WebFareBookingErrorNonGDSOutput errorResponse = (WebFareBookingErrorNonGDSOutput) responseBooking;
			BookLCCResponse lccResponse = new BookLCCResponse();
			com.dalrotia.cdp.domain.errors.Error error = TravelShopperAdapter.adaptError(errorResponse);
			int i = lccResponse.getErrorList().getList().getSize();
			lccResponse.getErrorList().getList().setItem(i, error);
			lccResponse.setRecommendation(recommendation);
			return (lccResponse);
		}
	}

	/**
	 * Picks the adaptError overload that matches the element's runtime type, and each branch
	 * appends at the current size, which is 0 on this new response. A null or unmatched element
	 * gets a bare AFA/E/012 error with no description.
	 */
	private static BookLCCResponse addErrorToErrorList(Element response) {
		BookLCCResponse lccResponse = new BookLCCResponse();
		if(response instanceof GenericErrorOutput) {
			GenericErrorOutput errorMessage = (GenericErrorOutput) response;
			com.dalrotia.cdp.domain.errors.Error error = TravelShopperAdapter.adaptError(errorMessage);
			int i = lccResponse.getErrorList().getList().getSize();
			lccResponse.getErrorList().getList().setItem(i, error);
		} else if (response instanceof WebFareBookingErrorNonGDSOutput) {
			WebFareBookingErrorNonGDSOutput errorMessage = (WebFareBookingErrorNonGDSOutput) response;
			com.dalrotia.cdp.domain.errors.Error error = TravelShopperAdapter.adaptError(errorMessage);
			int i = lccResponse.getErrorList().getList().getSize();
			lccResponse.getErrorList().getList().setItem(i, error);
		} else if (response instanceof ConsolidatorBookResponse) {
			ConsolidatorBookResponse errorMessage = (ConsolidatorBookResponse) response;
			com.dalrotia.cdp.domain.errors.Error error = TravelShopperAdapter.adaptError(errorMessage);
			int i = lccResponse.getErrorList().getList().getSize();
			lccResponse.getErrorList().getList().setItem(i, error);
		} else {
			com.dalrotia.cdp.domain.errors.Error error = new com.dalrotia.cdp.domain.errors.Error();
			error.setComponent("AFA");
			error.setType("E");
			error.setCode("012");
			int i = lccResponse.getErrorList().getList().getSize();
			lccResponse.getErrorList().getList().setItem(i, error);
		}
		return lccResponse;
	}

	/**
	 * Both values come from the CS context, unlike the web fare flow, which passes a fixed "GB".
	 */
	private SiteContext getSiteContext(CSConnectorContext csContext) throws ServiceLocatorException,
			ServiceInitializationException {
		return SearchHelper.getSiteContext(csContext.isPracticeTraining(),
				csContext.getLanguageCode());
	}

}
