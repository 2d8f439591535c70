/*
 * Holds the request and response as plain strings with no parsing. The string given to
 * setResponseAsXMLString is stored and returned as-is by getResponse and
 * getXMLResponseRepresentation, and the request serves as both its raw and its XML form. Its
 * performConcealment runs the same verb handler checks as the DataMap adapter, without the 1A XML
 * service lookup, and the setters here do not invoke it.
 */
package com.dalrotia.ocg.util.api.adapter.xmlstring;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.amadeus.si.tools.Helper;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.sensitivecontent.VerbHandlerChecker;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * IOAdapter implementation performing nothing on the raw request / response.
 * This implementation is used when no request/response is needed (e.g. internal verbs)
 * or when a specific ad-hoc needs to be provided.
 * 
 */
public class DummyXMLStringAdapter extends AbstractXMLStringAdapter implements XMLStringAdapter
{
    
    private static Logger s_logger = LoggerFactory.getLogger(DummyXMLStringAdapter.class);

    /** The raw request sent to the Amadeus backend system */
    private final String m_request;

    /** The XML Sring response received from the backend system */
    private String m_response;

    /**
     * Constructor with raw String request
     * 
     * @param request The raw request to sub-system
     */
    public DummyXMLStringAdapter(String request)
    {
        m_request = request;
    }

    /** {@inheritDoc} */
    public String getRequestAsXMLString()
    {
        return m_request;
    }
    
    /** {@inheritDoc} */
    public String getXMLRequestRepresentation()
    {
        return m_request;
    }
    
    /** {@inheritDoc} */
    public void setResponseAsXMLString(String response)
    {
        m_response = response;
    }

    /** {@inheritDoc} */
    public Serializable getResponse()
    {
        return m_response;
    }

    /** {@inheritDoc} */
    public String getXMLResponseRepresentation()
    {
        return m_response;
    }

    /** {@inheritDoc} */
    protected Object performConcealment(Object response)
    {
        try
        {
            // If no verb name is injected, derive it from the request.
            if (m_verbName == null)
            {
                // The derived name is cached in m_verbName for later calls.
                m_verbName = Helper.getVerbName(m_request);
            }

            // For "pkg.AmadeusVerbHandler" the checks run under "pkg.Amadeus1AXMLVerbHandler" and
            // "pkg.APIv2VerbHandler" with the same verb name; unlike DataMapToXMLStringAdapter, no
            // package segment is inserted into the 1A XML name.
            if (StringUtils.isNotEmpty(m_verbHandlerType) && m_verbHandlerType.contains("AmadeusVerbHandler"))
            {
                VerbHandlerChecker.checkVerbHandler(m_verbHandlerType.replace("AmadeusVerbHandler", "Amadeus1AXMLVerbHandler"), m_verbName, (DataMap) response);
                VerbHandlerChecker.checkVerbHandler(m_verbHandlerType.replace("AmadeusVerbHandler", "APIv2VerbHandler"), m_verbName, (DataMap) response);
            }
            else
            {
                VerbHandlerChecker.checkVerbHandler(m_verbHandlerType, m_verbName, (DataMap) response);
            }
        }
        catch (Exception ex)
        {
            // Errors are only logged, and the same response object is returned either way.
            s_logger.error("BEWARE ! An error occurred while processing concealment ! Sensitive data may not be protected !");
        }
        return response;
    }
}
