/*
 * Builds connectors from an integer type and a location string. The public create methods refuse
 * type 1 and pass every other type to create_trust, which maps 0, 1 and 3 to their factories and
 * rejects any other value.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector;

import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.OpenConnectorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.InvalidOpenConnectorType;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCreationException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.local.JavaLocalOpenConnectorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.remote.JavaRemoteOpenConnectorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.key.KeyOpenConnectorFactory;

public abstract class OpenConnectorFactory
{
    public static OpenConnector create(int connectorType, String connectorLocation) throws InvalidOpenConnectorType,
            OpenConnectorCreationException
    {
        switch (connectorType)
        {
            // Refused before reaching create_trust, so create(1, loc) throws
            // OpenConnectorCreationException instead of returning a connector.
            case 1: // Java remote
                throw new OpenConnectorCreationException("Java Remote", connectorLocation,
                        "Java Remote Open Connector are not authorized currently.");
            default:
                return create_trust(connectorType, connectorLocation);
        }
    }

    /**
     * Unpacks the request's type and location, so it keeps the same type 1 refusal.
     */
    public static OpenConnector create(OpenConnectorRequest request) throws InvalidOpenConnectorType,
            OpenConnectorCreationException
    {
        return create(request.getConnectorType(), request.getConnectorLocation());
    }

    /**
     * Skips the type 1 check; only this entry point can return a connector of type 1.
     */
    public static OpenConnector create_trust(int connectorType, String connectorLocation)
            throws InvalidOpenConnectorType, OpenConnectorCreationException
    {
        switch (connectorType)
        {
            case 0: // Java local
                return JavaLocalOpenConnectorFactory.create(connectorLocation);

            case 1: // Java remote
                return JavaRemoteOpenConnectorFactory.create(connectorLocation);

            case 3: // Key
                return KeyOpenConnectorFactory.create(connectorLocation);

            // Type 2 and any other unlisted value, including negatives, end here.
            default:
                throw new InvalidOpenConnectorType(connectorType);
        }
    }
}
