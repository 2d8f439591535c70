/*
 * Adds nothing to AirToSEMResponseAdaptor: its constructor only passes the availability converter
 * context to the parent, so conversion is entirely the parent's.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert;

import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext;

public class MultiAvailabilityResponseAdaptor extends AirToSEMResponseAdaptor {

    /**
     * Constructor for MultiAvailabilityResponseAdaptor.
     * 
     * @param converterContext
     */
    public MultiAvailabilityResponseAdaptor(AirAvailabilityConverterContext converterContext) {
        super(converterContext);

    }

}
