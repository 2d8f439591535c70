package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector;

import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCallException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorExceptionThrown;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorTimeout;

import java.io.Serializable;

/**
 * Contract for a connector that runs a named operation with a serializable request and expected
 * response type, with separate checked exceptions for failed calls, thrown exceptions and
 * timeouts; release frees it.
 */
public interface OpenConnector
{
    public Serializable call(String operationName, Serializable request, Class responseType)
            throws OpenConnectorCallException, OpenConnectorExceptionThrown, OpenConnectorTimeout;

    public void release();
}
