/*
 * Accumulates purchase-condition responses from connectors and later turns them into the travel
 * shopper purchase-condition output. appendResults is called once per connector response. It
 * stores a holder with that response's error list, when non-empty, and one entry per itinerary
 * paired with its nested errors. fillPurchaseConditionOutput must run after all responses are
 * appended. It walks the holders in arrival order and copies their errors into the output. It
 * fills category names and runs the traveller type, currency and credit card decoders over each
 * itinerary, then adds the itinerary to the output.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ConditionCategory;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.InfoTravellerType;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.PaymentOptions;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.PurchaseConditionOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ShippingOption;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CreditCardTypeDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CurrencyDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.decode.TravellerTypeDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PurchaseConditionCollector extends Collector
{
	/**
	 * One ConnectorPurchaseConditionResponse per appendResults call, kept in call order.
	 */
	private List m_results;
	/**
	 * Holder for one connector response: its itinerary entries, plus its error list, which stays
	 * null when the connector reported no errors.
	 */
	private static final class ConnectorPurchaseConditionResponse
	{
		Collection purchaseConditionResponses;
		ErrorList m_errors;
		
		ConnectorPurchaseConditionResponse()
		{
			purchaseConditionResponses = new ArrayList();
		}
	}
	/**
	 * Pairs one itinerary with the nested errors reported for it; fillPurchaseConditionOutput
	 * reads only the itinerary.
	 */
	private static final class PurchaseConditionResponse
	{
		ItineraryPC m_itinerary;
		ErrorList m_errors;
		public PurchaseConditionResponse(
				ItineraryPC response, ErrorList errors)
		{
			m_itinerary = response;
			m_errors = errors;
		}
	}

	public PurchaseConditionCollector()
	{
		m_results = new ArrayList();
	}
	public void appendResults(MiddlewarePurchaseConditionResponse connectorResponse)
		throws CollectorException
	{
        PurchaseConditionOutput purchaseConditionOutput= connectorResponse.getPurchaseConditionsOutput();
		ConnectorPurchaseConditionResponse connectorPurchaseConditionResponse = 
			new ConnectorPurchaseConditionResponse();
		// The holder is stored before any checks, so a response with neither errors nor
		// itineraries still adds an empty entry.
		m_results.add(connectorPurchaseConditionResponse);
		
		if (connectorResponse.getErrorList() != null && connectorResponse.getErrorList().getElementCount() > 0)
		{
			connectorPurchaseConditionResponse.m_errors  = connectorResponse.getErrorList();
		}
        // The response must carry a purchase-condition output; a null one raises
        // NullPointerException here, after the holder has already been stored.
        if (!purchaseConditionOutput.isItinerariesEmpty())
        {
            for (Iterator itItinerary = purchaseConditionOutput.getItinerariesIterator(); itItinerary.hasNext();)
            {
                ItineraryPC itineraryPC = (ItineraryPC) itItinerary.next();
                PurchaseConditionResponse connectorDetailPurchaseConditionResponse = new PurchaseConditionResponse(itineraryPC,
                        connectorResponse.getNestedErrors(itineraryPC));
                connectorPurchaseConditionResponse.purchaseConditionResponses.add(connectorDetailPurchaseConditionResponse);
            }
		}
	}
	public void fillPurchaseConditionOutput(
		com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput response, SiteContext siteContext) 
		throws TravelShopperException
	{
        try
        {
            // Each decoder gets its own SiteContextConfiguration. A ConfigurationException raised
            // anywhere in this try block is rethrown as a TravelShopperException whose message
            // names the currency translator, whichever step failed.
            CurrencyDecoder currencyDecoder =
                new CurrencyDecoder(new SiteContextConfiguration(siteContext));

            CreditCardTypeDecoder creditCardTypeDecoder =
            	new CreditCardTypeDecoder(new SiteContextConfiguration(siteContext));
            
            TravellerTypeDecoder travellerTypeDecoder =
                new TravellerTypeDecoder(new SiteContextConfiguration(siteContext));
            
        	for (Iterator itConnectorPurchaseConditionResponse = m_results.iterator();
        		itConnectorPurchaseConditionResponse.hasNext();)
        	{
        		ConnectorPurchaseConditionResponse connectorPurchaseConditionResponse =
        			(ConnectorPurchaseConditionResponse) itConnectorPurchaseConditionResponse.next();

        		// Only connector-level errors are copied, with the flag set to true; the nested
        		// per-itinerary errors are not copied.
        		if (connectorPurchaseConditionResponse.m_errors != null &&
        				connectorPurchaseConditionResponse.m_errors.getElementCount() > 0)
        		{
        			response.getErrorList().
					add(connectorPurchaseConditionResponse.m_errors, true);
        		}
        		for (Iterator itConnectorDetailPurchaseConditionResponse =
        			connectorPurchaseConditionResponse.purchaseConditionResponses.iterator();
            		itConnectorDetailPurchaseConditionResponse.hasNext();)
        		{
        			PurchaseConditionResponse connectorDetailPurchaseConditionResponse =
        				(PurchaseConditionResponse) itConnectorDetailPurchaseConditionResponse.next();
                    ItineraryPC itineraryPC = connectorDetailPurchaseConditionResponse.m_itinerary;
                    for (Iterator itConditionCat = itineraryPC.getConditionCategoriesIterator(); itConditionCat.hasNext();)
                    {
                        ConditionCategory conditionCat = (ConditionCategory) itConditionCat.next();
        				try
        				{
        					// The category code is looked up in the fare database for this site. A
        					// FareBaseException leaves the existing name in place, and the
        					// remaining categories are still processed.
        					String categoryName = 
        						FareDatabaseHandler.getCategoryName(siteContext,
        								conditionCat.getCategory().getCode());
        					conditionCat.getCategory().setName(
        							categoryName);
        				}
        				catch (FareBaseException e)
        				{}       		
        		
        				for (Iterator itTravellerInfo = conditionCat.getTravellerInfoIterator(); itTravellerInfo.hasNext();)
        				{
        					InfoTravellerType travellerInfo = (InfoTravellerType) itTravellerInfo.next();
        					// Every traveller entry needs a price; a null price raises
        					// NullPointerException when its currency is read.
        					travellerTypeDecoder.decode(travellerInfo.getTravellerType());
        					currencyDecoder.decode(travellerInfo.getPrice().getCurrency());
        				}
        			}
                    // Shipping charges go through the same currency decoder, one currency per
                    // option.
                    for (Iterator itShippingOpt = itineraryPC.getShippingOptionsIterator(); itShippingOpt.hasNext();)
                    {
                        ShippingOption shippingOpt = (ShippingOption) itShippingOpt.next();
                        currencyDecoder.decode(shippingOpt.getCharge().getCurrency());
                    }
                    // Payment options may be absent; in that case no credit card decoding happens.
                    PaymentOptions paymentOptions = itineraryPC.getPaymentOptions();
                    if (paymentOptions!=null)
                    {
                        Iterator itSupportedCC = paymentOptions.getSupportedCreditCardsIterator();
                        while (itSupportedCC.hasNext())
                        {
                            CodeDescriptor supportedCC = (CodeDescriptor) itSupportedCC.next();
                            creditCardTypeDecoder.decode(supportedCC);
                        }
                    }
                    // The same itinerary object is added after its nested values have been passed
                    // through the decoders.
                    response.getPurchaseConditionOutput().addItinerary(itineraryPC);
        		}
        	}
        }
        catch (ConfigurationException e)
        {
            throw new TravelShopperException("Unable to create currency translator", e);
        }
	}
}
