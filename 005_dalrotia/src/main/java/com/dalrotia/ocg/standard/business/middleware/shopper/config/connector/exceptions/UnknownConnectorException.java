package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions;

/**
 * Indicates that a connector is being requested but that it has not been
 * declared in the connector configuration file.
 *
 * @see  InvalidConfigurationException
 */
public class UnknownConnectorException
    extends InvalidConfigurationException
{
    //~ Static constants ••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Serial universal identifier, used for serialisation.
     */
    private static final long serialVersionUID = 8052700191561518698L;


    //~ Instance variables •••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Identification of the requested connector.
     */
    private String m_providerConnectorID;


    //~ Constructors •••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Creates a new instance of UnknownConnectorException.
     *
     * @param  providerConnectorID    Identification of the required connector.
     */
    public UnknownConnectorException(String providerConnectorID)
    {
        // Example: "C9" gives "No descriptor found for connector ID 'C9'.".
        super("No descriptor found for connector ID '" + providerConnectorID +
            "'.");
        // The ID is also kept as a field so that handlers can read it without parsing the message.
        m_providerConnectorID = providerConnectorID;
    }


    //~ Methods ••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Gives the identification of the missing connector.
     *
     * @return    The missing connector identification.
     */
    public String getProviderConnectorID()
    {
        // Returned exactly as passed to the constructor, null included.
        return m_providerConnectorID;
    }
}
