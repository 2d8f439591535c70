package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * This exception is thrown from the <code>locate()</code> method of Connector Locator. If a connector service cannot
 * be wrapped by an Adaptor, this exception could be thrown.
 *
 */
public class WrappingException extends ConnectorException {

    private static final long serialVersionUID = -6728035366603152343L;

    /**
     * Constructs a {@link WrappingException} exception.
     *
     * @param msg
     *            the detail message
     */
    public WrappingException(final String msg) {
        // Used when the adaptor or the located component does not implement Connector, where there
        // is no underlying cause.
        super(msg);
    }

    /**
     * Constructs a {@link WrappingException} exception.
     *
     * @param msg
     *            the detail message
     * @param cause
     *            the root cause
     */
    public WrappingException(final String msg, final Throwable cause) {
        // Used when the adaptor cannot be instantiated by reflection. The reflection exception is
        // kept as cause.
        super(msg, cause);
    }
}
