package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * This exception could be thrown when locating a connector in the <code>ConnectorLocator.locate()</code> call. The
 * reason of the exception is wrapped in the cause property.
 *
 */
public class LocateException extends ConnectorException {

    private static final long serialVersionUID = -6436758075097608229L;

    /**
     * Kept apart from the message so callers can read the ID without parsing text.
     */
    private String m_providerConnectorID;

    /**
     * Constructs a {@link LocateException} exception.
     *
     * @param pcID
     *            the provider connector ID
     * @param throughHandle
     *            <code>true</code> if an exception is thrown when locating the connector via its handle, otherwise
     *            <code>false</code>
     * @param cause
     *            the root cause (the original exception that occurred)
     */
    public LocateException(final String pcID, final boolean throughHandle, final Throwable cause) {
        // Example: ID "pc1" with throughHandle true gives "TravelShopper is unable to locate the
        // 'pc1' connector through its handle." A null ID appears as 'null'.
        super("TravelShopper is unable to locate the '" + pcID + "' connector" + (throughHandle ? " through its handle" : "") + ".", cause);
        m_providerConnectorID = pcID;
    }

    /**
     * Gets the provider connector ID.
     *
     * @return the provider connector ID
     */
    public String getProviderConnectorID() {
        return m_providerConnectorID;
    }
}
