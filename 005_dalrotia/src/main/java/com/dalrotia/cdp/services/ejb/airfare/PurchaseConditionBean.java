/*
 * Fetches the purchase conditions of one priced recommendation from the PT provider and returns a
 * new Recommendation carrying rules, amounts and an error list. There are two entry points. One
 * goes through a TravelShopper EJB reached from the caller's provider sessions; the other calls a
 * locally created FareConsolidatorBean with a site context built from configuration. Both adapt
 * request and reply through TSPurchaseConditionsAdapter, then pass the result to
 * convertPurchaseConditionsData, which rewrites amounts into the office currency in place. Any
 * failure or unusable reply ends with the error list replaced for a single fixed code.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.adapters.airfare.TSPurchaseConditionsAdapter;
import com.dalrotia.cdp.adapters.airfare.TravelShopperAdapterHelper;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.Fare;
import com.dalrotia.cdp.domain.airfare.PaxDetail;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.ShippingOptions;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;
import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContextFacade;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.fareconsolidator.ejb.FareConsolidatorBean;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;

import java.util.Iterator;
import java.util.List;

public class PurchaseConditionBean extends SessionBeanCore
{
	private static com.dalrotia.jcp.util.log.Logger s_logger = com.dalrotia.jcp.util.log.LoggerFactory
																		.getLogger("TransactionIDLogger."
																				+ PurchaseConditionBean.class
																						.getName());

	/**
	 * Session-based path: the PT session supplies request data, the TravelShopper EJB answers, and
	 * the adapted reply is converted to sCurrency. Nothing is thrown to the caller. The result
	 * carries code 010 when anything threw or a conversion failed, or 007 when the reply has no
	 * rules or already holds errors.
	 */
	public Recommendation getPurchaseCondition(List providerSessionList, Recommendation objReco, String sCurrency, CSConnectorContext csConnectorContext)
	{
		Recommendation objRecommendation = new Recommendation();
		boolean bException = false;
		TrxId oTrxId = null;
		// When present, the context's transaction ID becomes TrxIdFactory's current one, so
		// logging later in this call is tagged with it.
		if (csConnectorContext != null)
		{
			oTrxId = csConnectorContext.getTransactionID();
			if (oTrxId != null)
				TrxIdFactory.setCurrentTrxId(oTrxId);
		}
		// Only provider PT, in any case, is processed; any other provider leaves objRecommendation
		// as the empty instance built above, which goes straight to the checks below.
		if (objReco.getProvider().equalsIgnoreCase("PT"))
		{
			try
			{
				Iterator iterSession = providerSessionList.iterator();
				CommonResponse.XternalProvidersData.Session providerSession = null;
				// Takes the first session whose code is exactly PT; if none matches,
				// providerSession stays null and is handed to the adapter as such.
				while(iterSession.hasNext()){
					CommonResponse.XternalProvidersData.Session current = (CommonResponse.XternalProvidersData.Session) iterSession.next();
					if(current.getProviderCode().equals("PT")){
						providerSession = current;
						break;
					}
				}
				
				PurchaseConditionInput input = TSPurchaseConditionsAdapter.adaptRequest(objReco, providerSession);
				// The EJB is resolved from the first session in the list, whatever its provider: a
				// handle stored there is reused, otherwise a new bean's handle is stored on it.
				TravelShopper tsEJB = SearchHelper.getTravelShopperEJB((CommonResponse.XternalProvidersData.Session) providerSessionList.get(0));
				PurchaseConditionOutput purchaseConditionResponse = tsEJB.processPurchaseCondition(input);
				objRecommendation = TSPurchaseConditionsAdapter.adaptResponse(objReco, purchaseConditionResponse);
				// A true result means some amount failed to convert; that leads to code 010 even
				// though the adapted recommendation is kept.
				bException = convertPurchaseConditionsData(csConnectorContext, sCurrency, objRecommendation);
			}
			catch (ConnectorException objException)
			{
				if (s_logger.isTraceEnabled())
					s_logger.trace("PurchaseConditionBean JRES connector exception occured " + objException);
				bException = true;
			}
			catch (Exception objException)
			{
				if (s_logger.isTraceEnabled())
					s_logger.trace("PurchaseConditionBean exception occured " + objException);
				bException = true;
			}
		}
		// setErrorList discards whatever list the adapter produced in favour of the one
		// ErrorHelper.addError builds for that code.
		if (bException)
			objRecommendation.setErrorList(ErrorHelper.addError("010"));
		else
		if (objRecommendation.getRules() == null || objRecommendation.getErrorList().getList().getSize() != 0)
		{
			
			if (s_logger.isTraceEnabled())
				s_logger.trace(objRecommendation.getErrorList().getList().getItem(0).getProviderData().getDescriptions().getItem(0).getText());
			objRecommendation.setErrorList(ErrorHelper.addError("007"));
		}
		return objRecommendation;
	}

	/**
	 * Middleware path: builds a site context for the configured airfare site in language GB, wraps
	 * it in SiteContextFacade and calls FareConsolidatorBean as a plain object rather than through
	 * a container. Exceptions and replies lacking penalties or payment options become code 016.
	 */
	public Recommendation getPurchaseCondition(ConnectorContext objCtx, 
											   CSConnectorContext csConnectorContext, 
											   Recommendation objReco, 
											   String pageTicket,  
											   String sOfficeCurrency)
	{
		Recommendation objRecommendation = new Recommendation();
		boolean bException = false;
		TrxId oTrxId = null;
		// Here the transaction ID comes from objCtx, while csConnectorContext only serves currency
		// conversion.
		if (objCtx != null)
		{
			oTrxId = objCtx.getTransactionID();
			if (oTrxId != null)
				TrxIdFactory.setCurrentTrxId(oTrxId);
		}
		if (objReco.getProvider().equalsIgnoreCase("PT"))
		{
			try
			{
				
				Configuration config = ConfigurationFactory.getConfiguration();
				String site = config.getStringProperty("airfare.Site", null);
				SiteContext siteContext = (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK(site, "GB"));
				
				siteContext = new SiteContextFacade(siteContext);
				
				com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput input = TSPurchaseConditionsAdapter.adaptPurchaseConditionRequest(objReco);
				FareConsolidatorBean fcEJB = new FareConsolidatorBean();
				MiddlewarePurchaseConditionResponse purchaseConditionResponse = fcEJB.processPurchaseCondition(input, siteContext);
				objRecommendation = TSPurchaseConditionsAdapter.adaptResponse(objReco, purchaseConditionResponse, siteContext);
				bException = convertPurchaseConditionsData(csConnectorContext, sOfficeCurrency, objRecommendation);
			}
			catch (ConnectorException objException)
			{
				if (s_logger.isTraceEnabled())
					s_logger.trace("PurchaseConditionBean JRES connector exception occured " + objException);
				bException = true;
			}
			catch (Exception objException)
			{
				if (s_logger.isTraceEnabled())
					s_logger.trace("PurchaseConditionBean exception occured " + objException);
				bException = true;
			}
		}
		// A thrown exception or failed conversion gives 016. Otherwise 016 is also set when
		// penalties or payment options are empty and the adapter reported no error of its own.
		if (bException)
			objRecommendation.setErrorList(ErrorHelper.addError("016"));
		else
		if ((objRecommendation.getRules().getPenalties().getSize() == 0 ||
			objRecommendation.getPaymentOptions().getPaymentOptionsList().getSize() == 0) &&
			objRecommendation.getErrorList().getList().getSize() == 0)
		{
			
			if (s_logger.isTraceEnabled())
				s_logger.trace(objRecommendation.getErrorList().getList().getItem(0).getProviderData().getDescriptions().getItem(0)
						.getText());
			objRecommendation.setErrorList(ErrorHelper.addError("016"));
		}
		return objRecommendation;
	}

	/**
	 * Method:	 convertPurchaseConditionsData 
	 * Purpose:  to convert purchase conditions data into office currency if Provider currency is different 
	 * 			  from Office currency
	 * 
	 */
	private boolean convertPurchaseConditionsData(CSConnectorContext csConnectorContext, String sOfficeCurrency, Recommendation objRecommendation)
	{
		boolean bException = false;
		Fare fare = objRecommendation.getFare();
		String sFareCurrency = fare.getProviderFareCurrency();
		
		Double result = null;
		
		// The comparison ignores case, so fare currency eur against office EUR skips all
		// conversion and returns false.
		if (!sFareCurrency.equalsIgnoreCase(sOfficeCurrency))
		{
			// convert fareAmount and taxamounts
			Fare.PaxDetails objArrayOfPaxes = fare.getPaxDetails();
			int intSize = objArrayOfPaxes.getSize();
			// Each passenger's fare and tax amounts convert in separate try blocks, so a failed
			// amount keeps its old value while the rest still convert; the boolean argument is
			// true only for the fare amount.
			for (int intI = 0;intI < intSize;intI++)
			{
				PaxDetail objCurrentPax = objArrayOfPaxes.getItem(intI);
				//Convert FareAmount
				try
				{
					result = TravelShopperAdapterHelper.convertToOfficeCurrency(csConnectorContext, objCurrentPax.getFareAmount(), 
							sOfficeCurrency, sFareCurrency, true);
					objCurrentPax.setFareAmount(result);
				}
				catch(Exception e) 
				{
					if(s_logger.isTraceEnabled())
						s_logger.trace("PurchaseCondition bean: Exception while converting currency for fare amount" + e);	
					bException = true;
				}
				// Convert TaxesAmount
				try
				{
					result = TravelShopperAdapterHelper.convertToOfficeCurrency(csConnectorContext, objCurrentPax.getTaxesAmount(), 
							sOfficeCurrency, sFareCurrency, false);
					objCurrentPax.setTaxesAmount(result);
				}
				catch(Exception e) 
				{
				    if(s_logger.isTraceEnabled())
					    s_logger.trace("PurchaseCondition bean: Exception while converting currency for tax amount" + e);	
				    bException = true;
				}
			}
			//convert shipping options
			ShippingOptions.ShippingOptionInfos objShippingOptions = objRecommendation.getShippingOptions().getShippingOptionInfos();
			int size = objShippingOptions.getSize();
			for (int intI = 0;intI < size;intI++){
				ShippingOptions.ShippingOptionInfos.ShippingOptionInfo currentOption = objShippingOptions.getItem(intI);
				ShippingOptions.ShippingOptionInfos.ShippingOptionInfo.Charge currentCharge = currentOption.getCharge();
				try
				{
					result = TravelShopperAdapterHelper.convertToOfficeCurrency(csConnectorContext, currentCharge.getAmount(), 
							sOfficeCurrency, sFareCurrency, false);
					currentCharge.setAmount(result);
				}
				catch(Exception e) 
				{
					if(s_logger.isTraceEnabled())
						s_logger.trace("PurchaseCondition bean: Exception while converting currency for shipping options " + e);	
					bException = true;
				}
			}
			// convert cc fee
			try
			{
				result = TravelShopperAdapterHelper.convertToOfficeCurrency(csConnectorContext, fare.getCreditCardFeeAmount(), 
						sOfficeCurrency, sFareCurrency, false);
				fare.setCreditCardFeeAmount(result);
			}
			catch(Exception e) 
			{
				if(s_logger.isTraceEnabled())
					s_logger.trace("PurchaseCondition bean: Exception while converting currency for credit card fee " + e);	
				bException = true;
			}
		}
		// True means at least one amount kept its provider-currency value.
		return(bException);
	}

}
