/*
 * Turns the initial request's restrictions into expanded parameter requests on a pricing options
 * override request. fillRequest walks restriction indexes from zero up to the initial request's
 * count. For each one it maps the restriction string to its enum and appends a request built on a
 * filler holding the initial request, that enum and the index.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestFillerImpl;

/**
 * Filler for Pricing options Override request
 *
 */
public class PricingOptionsOverrideRequestFiller extends FillableRequestFillerImpl<PricingOptionsOverrideRequestImpl> {

    private static final long serialVersionUID = -2163570912711289733L;
    
    /**
     * Kept as given; read only when fillRequest runs.
     */
    private PriceItineraryRequestInterface priceItineraryRequest;

    /**
     * Constructor
     * @param priceItineraryRequest - Price Itinerary request
     */
    public PricingOptionsOverrideRequestFiller(PriceItineraryRequestInterface priceItineraryRequest) {
        this.priceItineraryRequest=priceItineraryRequest;
    }
  
    @Override
    public void fillRequest(PricingOptionsOverrideRequestImpl request) {
        int nbExpandedParameters = priceItineraryRequest.getNumberOfRestrictions();
        for (int rIdx=0;rIdx<nbExpandedParameters;rIdx++)
        {
            RateRestrictionEnum currentRestrictionType = AmadeusFareRestrictionMapper.getFareRestrictionEnumFromString(priceItineraryRequest.getRestriction(rIdx));
            // Appends without clearing, so order follows restriction indexes and zero restrictions
            // leave the list empty.
            request.listExpandedParameters.add(new ExpandedParameterRequestImpl(new ExpandedParameterRequestFiller(priceItineraryRequest,currentRestrictionType,rIdx)));
            
        }
    }

}
