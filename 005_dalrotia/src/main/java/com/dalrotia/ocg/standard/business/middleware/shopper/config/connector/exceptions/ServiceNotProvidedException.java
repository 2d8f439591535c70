package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions;

/**
 * Indicates a <tt>{@link Service}</tt> not supported by a
 * <tt>{@link Connector}</tt> according to the connector configuration file.
 *
 * @see  Service
 */
public class ServiceNotProvidedException
    extends InvalidConfigurationException
{
    //~ Static constants ••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Serial universal identifier, used for serialisation.
     */
    private static final long serialVersionUID = -5150907501929178815L;


    //~ Constructors •••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Creates a new instance of ServiceNotProvidedException.
     *
     * @param  connectorID    Identification of the target connector.
     * @param  serviceID      Identification of the requested service.
     */
    public ServiceNotProvidedException(String connectorID, String serviceID)
    {
        // Example: connector "C1" and service "S1" give "Service 'S1' not provided by connector
        // 'C1' (no business component declared to provide the service). Please check your
        // configuration file."
        super("Service '" + serviceID + "' not provided by connector '" +
            connectorID + "' (no business component declared to provide the" +
            " service). Please check your configuration file.");
    }
}
