package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;

/**
 * Collector : purpose to aggregate the responses given by back end calls to backends and transform the response given by
 * back ends in our data model
 */
public abstract class Collector {

    /**
     * the purpose of this method is to aggregate the responses given by back end calls to backends to
     * AvailabilityProvidersLookupOutput
     * 
     * @param availabilityResponse
     *            the response from back end calls
     * @param id
     *            the complete generated id
     * @param productType
     *            the product type
     * @throws CollectorException
     *             failure to append the results
     */
    public abstract void appendResults(MiddlewareAvailabilityProvidersLookupResponse availabilityResponse, String id,
                                       ProductTypeEnum productType) throws CollectorException;

    /**
     * Method to fill the complete output
     * 
     * @param output
     *            the output in which we add the response
     */
    public abstract void fillAvailabilityProvidersLookupOutput(AvailabilityProvidersLookupOutput output);

}
