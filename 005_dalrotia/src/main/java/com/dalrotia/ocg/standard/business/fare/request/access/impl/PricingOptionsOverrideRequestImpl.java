/*
 * Holds the expanded parameter requests of a pricing options override; the list starts empty and
 * PricingOptionsOverrideRequestFiller fills it through the package-visible field.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.common.ExpandedParameterRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.PricingOptionsOverrideRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for PricingOptionsOverrideRequest
 *
 */
public class PricingOptionsOverrideRequestImpl extends FillableRequestImpl<PricingOptionsOverrideRequestFiller> implements PricingOptionsOverrideRequest {

    List<ExpandedParameterRequest> listExpandedParameters = new ArrayList<ExpandedParameterRequest>();
    
    
    /**
     * Constructor
     * @param requestFiller
     */
    public PricingOptionsOverrideRequestImpl(PricingOptionsOverrideRequestFiller requestFiller) {
        super(requestFiller);
    }

    public List<ExpandedParameterRequest> getExpandedParameters(){
        // Returns the live list rather than a copy, so callers see the filler's additions.
        return listExpandedParameters;
    }





}
