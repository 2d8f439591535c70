/*
 * Builds the pricing review input for one recommendation: a single pricing request with id 0 that
 * carries the recommendation's ticket, a journey reference listing each of its flights, a target
 * pricing system chosen from its provider, and a pricing preference. The preference holds one
 * pricing-by-input command. Its options are first filled by the search request adapter and then
 * given a Spanish resident discount when the recommendation has a selected discount code. The same
 * selected code switches the command id from 0 to 1, so the command choice and the added discount
 * stay in step.
 */
package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Iterator;

public class TSPricingReviewRequestAdapter {
	
    public static PricingReviewInput adaptRequest(
        SearchRequest availSearchRequest,
        Recommendation recommendation,
        CSConnectorContext csConnectorContext
    ) throws KeyNotFoundException, RemoteException {
        PricingReviewInput input = new PricingReviewInput();
        PricingRequest pricingRequest = new PricingRequest();
        input.addRequest(pricingRequest); 
        input.setTicket(Byte.valueOf(recommendation.getTravelShopperTicket()));
        pricingRequest.setId(0);
        pricingRequest.setJourney(createJourneyReference(recommendation));
        pricingRequest.setTargetSystem(createTargetSystemPath(recommendation));
        pricingRequest.setPricingPreference(createPricingPreference(availSearchRequest, recommendation, csConnectorContext));
        return input;
    }

    private static PricingPreference createPricingPreference(
        SearchRequest availSearchRequest,
        Recommendation recommendation,
        CSConnectorContext csConnectorContext
    ) throws KeyNotFoundException, RemoteException {
        PricingPreference result = new PricingPreference();
        PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        PricingOption pricingOption = new PricingOption();
        result.addPricingCommandAndOption(pricingCommandAndOption); 
        pricingCommandAndOption.setPricingOption(pricingOption);
        pricingCommandAndOption.setIsPricingByInput(true);
        pricingCommandAndOption.setCommandId(choosePricingCommand(availSearchRequest,recommendation));
        ProductTypeEnum productType = ProductTypeEnum.STANDARD_AIR;//fixed value
        // Search options are applied first with the fixed standard air product type, so the
        // discount added afterwards is appended to whatever customer option they set.
        TSSearchRequestAdapter.populatePricingOptions(pricingOption, productType, availSearchRequest, 
            csConnectorContext, null);
        updatePricingOptions(pricingOption, recommendation);
        return result;
    }
    
    private static void updatePricingOptions(PricingOption pricingOption, Recommendation recommendation) {
        // Nothing changes without a selected discount code; otherwise the existing customer option
        // is reused, or created when absent, and exactly one discount is appended to it.
        if (recommendation.getSelectedIbericDiscountCode(false) != null) {
            PricingCustomerOption pricingCustomerOption = pricingOption.getPricingCustomerOption();
            if (pricingCustomerOption == null) {
                pricingCustomerOption = new PricingCustomerOption();
                pricingOption.setPricingCustomerOption(pricingCustomerOption);
            }
            CustomerDiscount discount = FareDiscountTools.createIbericDiscount(
                CustomerDiscountTypeEnum.SpanishResident, recommendation.getSelectedIbericDiscountCode(false), null 
            );
            pricingCustomerOption.addCustomerDiscount(discount);
        }
    }

    /**
     * Each flight becomes one element reference pairing its internal flight id with the
     * recommendation's internal id, so three flights give three references that share one pricing
     * solution id; a recommendation with no flights gives an empty reference.
     */
    private static JourneyReference createJourneyReference(Recommendation recommendation) {
        Integer pricingSolutionId = recommendation.getInternalRecommendationId();
        int numberOfBounds = recommendation.getFlights().getSize();
        JourneyReference result = new JourneyReference();
        Integer boundId = null;
        for (int flightIndex = 0; flightIndex < numberOfBounds; flightIndex++) {
            boundId = Integer.valueOf(recommendation.getFlights().getItem(flightIndex).getInternalFlightId());
            ElementReference elementRef = new ElementReference();
            elementRef.setElementInternalID(boundId);
            elementRef.setPricingSolutionInternalID(pricingSolutionId);
            result.addElementRef(elementRef);
        }
        return result;
    }
    
    /**
     * Returns 1 when a selected discount code exists and 0 otherwise, matching the discount that
     * updatePricingOptions adds.
     */
    private static Integer choosePricingCommand(SearchRequest availSearchRequest, Recommendation recommendation) {
        Integer result = null;
        boolean isIbericDiscountToBeUsed = recommendation.getSelectedIbericDiscountCode(false) != null;
        if (isIbericDiscountToBeUsed) {
            result = 1; //1 - Customer Discount pricing command
        } else {
            result = 0; //0 - Return Base Prices ( Pricing By Input command )
        }
        return result;
    }
    
    /**
     * Only provider MP gets a target path, STARPRICER when the recommendation's context lists that
     * system and MASTERPRICER otherwise; any other provider, or a null one, leaves the path null.
     */
    private static TargetSystemPath createTargetSystemPath(Recommendation recommendation) {
        TargetSystemPath result = null;
        String provider; 
        provider = recommendation.getProvider();
        
        if ("MP".equals(provider) && isStarPricerReco(recommendation)) {

            result = new TargetSystemPath();
            result.addSystem("STARPRICER");
        } else if ("MP".equals(provider)) {
            result = new TargetSystemPath();
            result.addSystem("MASTERPRICER");
        }
        return result;
    }

    /**
     * Case-insensitive search of the provider context's system names that stops at the first
     * STARPRICER match; an empty list gives false.
     */
    private static boolean isStarPricerReco(Recommendation recommendation) {
        boolean result = false;
        Iterator iterator;
        iterator = recommendation.getProviderContext().getSystems().getItems();
        while (iterator.hasNext()) {
            Recommendation.ProviderContext.Systems.SystemData systemData = (Recommendation.ProviderContext.Systems.SystemData) iterator.next();
            if ("STARPRICER".equalsIgnoreCase(systemData.getName())) {
                result = true;
                break;
            }
        }
        return result;
    }
    
}
