/*
 * Bundles a collection of responses into one processor response whose content is the collection
 * itself.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response;

import java.io.Serializable;
import java.util.Collection;

/**
 * The service response sequence holds several <code>ProcessorResponse</code>
 * under a collection.  
 *
 */
public class ConnectorServiceResponseSequence extends ProcessorResponse
{
    private static final long serialVersionUID = 3617943567469933941L;

    public ConnectorServiceResponseSequence(Collection connectorServiceResponses)
    {
        // A collection type that is not Serializable fails this cast with ClassCastException.
        super((Serializable)connectorServiceResponses);
    }
}
