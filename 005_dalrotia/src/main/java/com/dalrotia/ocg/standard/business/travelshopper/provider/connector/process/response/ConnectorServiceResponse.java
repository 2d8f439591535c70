/*
 * Carries a middleware ServiceResponse as the content of a processor response, so callers read it
 * back through getResponse.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response wrapping a <code>ServiceResponse</code>.
 */
public class ConnectorServiceResponse extends ProcessorResponse
{
    private static final long serialVersionUID = -1504462568023480173L;

    public ConnectorServiceResponse(ServiceResponse response)
    {
        super(response);
    }
}
