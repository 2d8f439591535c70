/*
 * Chooses the locator implementation for a connector service from the business component type set
 * in the ConnectorManager configuration. The types "EJB", "POJO" and "JCPLEAN" map to the EJB,
 * POJO and JCP lean locators, compared case-sensitively. An unknown connector ID or any other type
 * is reported to AssertionFailedHandler, and null is returned if the handler returns, so callers
 * must handle a null locator.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator;

import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;

public class ConnectorLocatorFactory {

    public static final String TYPE_EJB = "EJB";

    public static final String TYPE_POJO = "POJO";

    public static final String TYPE_JCP_LEAN = "JCPLEAN";

    private ConnectorLocatorFactory() {}

    public static ConnectorLocator create(final String pcID, final Connector.Service service) {

        ConnectorDescriptor.Service serviceDescriptor;
        try {
            // The descriptor is used only to pick the type; the locator keeps just the ID and
            // looks the descriptor up again when locate() runs.
            serviceDescriptor = ConnectorManager.getInstance().getProviderConnectorDescriptor(pcID).getService(service);
        }
        catch (UnknownConnectorException e) {
            AssertionFailedHandler.shouldNeverHappen(e);
            return null;
        }

        // A null type matches none of the constants, because the equals calls are made on them,
        // and falls to the unknown-type branch.
        String type = serviceDescriptor.getBusinessComponentType();

        if (TYPE_EJB.equals(type)) {
            return new EJBConnectorLocator(pcID);
        }
        else if (TYPE_POJO.equals(type)) {
            return new POJOConnectorLocator(pcID);
        }
        else if (TYPE_JCP_LEAN.equals(type)) {
            return new JCPLeanConnectorLocator(pcID);
        }
        else {
            // unknown business component type
            AssertionFailedHandler.shouldNeverHappen(ConnectorLocatorFactory.class);
            return null;
        }
    }
}
