/*
 * Adapts an XML string exchange with a backend. The request is kept as an XML string, built from a
 * DataMap through XmlVisitor when one is given, and the response string is parsed into a DataMap.
 * setResponseAsXMLString parses with m_parser, creating a default XmlToDataMapParser when none is
 * set, then hands the map to setDataMapResponse, which stores the result of performConcealment.
 * Concealment reads the verb handler type and verb name set through constructors or the inherited
 * setters, and derives the verb name from the request when it is absent.
 * getXMLResponseRepresentation serializes the stored map back to XML.
 */
package com.dalrotia.ocg.util.api.adapter.xmlstring;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;
import com.dalrotia.ocg.util.api.amadeus.si.tools.Helper;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.sensitivecontent.VerbHandlerChecker;
import com.dalrotia.ocg.util.transform.XmlVisitor;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * IOAdapter implementation dedicated to process XML Strings form request and response
 * The Subsystem response received is in the DataMap format and the parser to convert the String XML to 
 * DataMap can be injected in the adapter at initialization.
 * The request sent to the subsytem can be injected as a String or as a DataMap
 * 
 * The implementation of this class has been performed in such a way that serialization can be performed
 * on the class. For this reason, the m_parser is a transient field but it makes the object not thread safe
 * Concurrent access to this class in Java is unsafe. It is advised to restrict access to this class (to one thread only).
 * 
 */
public class DataMapToXMLStringAdapter extends AbstractXMLStringAdapter implements XMLStringAdapter
{

    private static Logger s_logger = LoggerFactory
            .getLogger(DataMapToXMLStringAdapter.class);
    
    /** The serial version ID */
    private static final long serialVersionUID = -6476567302885507594L;

    /** The raw request sent to the Amadeus backend system */
    protected String m_request;

    /**
     * The raw response received from the Amadeus backend system that has been
     * parsed
     */
    protected DataMap m_response;

    /**
     * The parser to use to convert raw xml sent/received by backend to java objects. <br />
     * This field is transient as we don't want it to be serialized when the adapter object is.
     */
    protected transient XML2DMParser m_parser;
    
    /**
     * Constructor with raw String request
     *
     * @param request The raw request to sub-system
     */
    public DataMapToXMLStringAdapter(String request) {
        // Every constructor chain ends here, so m_request is the only field all of them set;
        // handler type, verb name and parser stay null unless a longer constructor or a setter
        // fills them.
        this.m_request = request;
    }
    
    public DataMapToXMLStringAdapter(String request, XML2DMParser parser)
    {
        this(request);
        this.m_parser = parser;
    }

    public DataMapToXMLStringAdapter(String request, XML2DMParser parser, VerbHandler vh)
    {
        // Chains through the (String, VerbHandler) constructor so the handler type is captured
        // before the parser is assigned.
        this(request, vh);
        this.m_parser = parser;
    }

    /**
     * Constructor with request as DataMap
     *
     * @param dmRequest The DataMap representation of the request to sub-system
     * @param parser The parser to use for the response
     */
    public DataMapToXMLStringAdapter(DataMap dmRequest, XML2DMParser parser) {
        // The DataMap is serialized once, here; only the string is kept, so later changes to
        // dmRequest do not alter the stored request.
        this(XmlVisitor.convertObjectToXml(dmRequest));
        this.m_parser = parser;
    }

    public DataMapToXMLStringAdapter(DataMap dmRequest, XML2DMParser parser, VerbHandler vh) {
        this(XmlVisitor.convertObjectToXml(dmRequest), vh);
        this.m_parser = parser;
    }

    /**
     * Constructor with raw String request
     *
     * @param request The raw request to sub-system
     * @param vh Verb Handler of the operation
     */
    public DataMapToXMLStringAdapter(String request, VerbHandler vh)
    {
        this(request);
        // Retrieve data from VH
        if (vh != null)
        {
            // Only the handler type is taken here; the verb name stays null and is derived from
            // the request at concealment time unless it is set later.
            this.m_verbHandlerType = vh.getVerbHandlerType();
        }
    }
    public DataMapToXMLStringAdapter(String request, VerbHandler vh, BackendCommand cmd)
    {
        this(request, vh);
        // Retrieve data from VH
        if (vh != null && cmd != null)
        {
            // Both the handler and the command are needed to resolve the verb name; with either
            // missing, performConcealment falls back to Helper.getVerbName on the request.
            this.m_verbName = vh.getVerbName(cmd);
        }
    }

    /**
     * Constructor with request as DataMap
     *
     * @param dmRequest The DataMap representation of the request to sub-system
     */
    public DataMapToXMLStringAdapter(DataMap dmRequest)
    {
        this(XmlVisitor.convertObjectToXml(dmRequest));
    }

    /**
     * Constructor with request as DataMap
     *
     * @param dmRequest The DataMap representation of the request to sub-system
     * @param vh Verb Handler of the operation
     */
    public DataMapToXMLStringAdapter(DataMap dmRequest, VerbHandler vh)
    {
        this(XmlVisitor.convertObjectToXml(dmRequest), vh);
    }
    /** {@inheritDoc} */
    @Override
    public String getRequestAsXMLString()
    {
        return m_request;
    }

    /** {@inheritDoc} */
    @Override
    public String getXMLRequestRepresentation()
    {
        return m_request;
    }

    /** {@inheritDoc} */
    @Override
    public void setResponseAsXMLString(String response) throws ApiException
    {
        // m_parser is transient, so it is null after deserialization as well as when no
        // constructor supplied it; the default parser created below is kept for later calls.
        if (m_parser == null)
        {
            if (s_logger.isWarnEnabled())
            {
                s_logger.warn("setResponseAsXMLString - No parser is set, defaulting to "
                        + XmlToDataMapParser.class.getName());
            }
            try
            {
                m_parser = new XmlToDataMapParser(true, false, false, true, true,
                        true, false);
            }
            catch (TransformationException exception)
            {
                throw new ApiException("Error while initializing the XML parser", exception);
            }
        }
        
        DataMap dmResponse = null;
        try
        {
            // A parse failure becomes an ApiException before anything is stored, so any previously
            // stored response stays in place.
            dmResponse = m_parser.parser(response);
        }
        catch (TransformationException exception)
        {
            throw new ApiException("Error while parsing the string response to DataMap", exception);
        }
        // The map goes through setDataMapResponse rather than straight into m_response so that
        // concealment is applied; a subclass overriding that method changes this path too.
        setDataMapResponse(dmResponse);
    }

    /** {@inheritDoc} */
    @Override
    public Serializable getResponse()
    {
        return m_response;
    }

    /** {@inheritDoc} */
    @Override
    public String getXMLResponseRepresentation()
    {
        if (m_response != null)
        {

            // A fresh visitor walks the whole stored map on every call, so the XML reflects the
            // map as it is now, after concealment.
            XmlVisitor v = new XmlVisitor();
            m_response.accept(v);
            return v.getXmlCode();
        }
        // With no stored response, an error is logged and the placeholder "<NULL/>" is returned
        // instead of null, so callers always get a string.
        s_logger.error("getXMLResponseRepresentation - No response to return !");
        return "<NULL/>";
    }

    /**
     * Method to access the parser in charge of xml parsing
     *
     * @return The parser
     */
    public XML2DMParser getXMLParser()
    {
        return m_parser;
    }

    /**
     * Method letting a user set the XML parser to use to parse the XML received
     *
     * @param parser The parser to use
     */
    public void setXMLParser(XML2DMParser parser)
    {
        m_parser = parser;
    }

    /**
     * Returns the concealed response in the DataMap format.
     *
     * @return The DataMap wrapping the response
     */
    public DataMap getDataMapResponse()
    {
        return m_response;
    }

    /**
     * This method allows to inject the response to process in the adapter in the DataMap format.</br>
     * This method front-ends the performConcealment method only to ensure that the
     * concealment is applied in the setDataMapResponse
     *
     * @param response The DataMap containing the response from the GDS
     */
    public void setDataMapResponse(DataMap response)
    {
        // The cast holds because performConcealment returns the same object it receives.
        this.m_response = (DataMap) performConcealment(response);
    }

    /** {@inheritDoc} */
    @Override
    public Object performConcealment(Object response)
    {
        try
        {
            // If no verb name is injected, derive it from the request.
            if (m_verbName == null)
            {
                // The derived name is cached in m_verbName, so later calls skip the derivation.
                m_verbName = Helper.getVerbName(m_request);
            }
            
            // A type containing AmadeusVerbHandler is checked under two derived classes; for
            // "pkg.AmadeusVerbHandler" these are "pkg.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler"
            // and "pkg.APIv2VerbHandler". Any other type, including null or empty, goes to the
            // else branch unchanged.
            if (StringUtils.isNotEmpty(m_verbHandlerType) && m_verbHandlerType.contains("AmadeusVerbHandler"))
            {
                String class1AXmlVh = StringUtils.replace(m_verbHandlerType, "AmadeusVerbHandler", "amadeus.si.oneaxml.Amadeus1AXMLVerbHandler");
                String classApiV2Vh = StringUtils.replace(m_verbHandlerType, "AmadeusVerbHandler", "APIv2VerbHandler");

                // Check with the 1A XML verb handler and the given verb name
                VerbHandlerChecker.checkVerbHandler(class1AXmlVh, m_verbName, (DataMap) response);

                // Check according to 1A XML verb name only
                String oneAXMLVerbName = null;
                // The verb name is treated as an APIv2 request name and looked up for its 1A XML
                // service; when one is found with a non-empty operation name, the 1A XML handler
                // is checked a second time under that name.
                Service service = Directory.get1AXMLServiceByAPIv2requestName(m_verbName);
                if (service != null)
                {
                    oneAXMLVerbName = service.getOperationName();
                }
                if ( ! StringUtils.isEmpty(oneAXMLVerbName))
                {
                    VerbHandlerChecker.checkVerbHandler(class1AXmlVh, oneAXMLVerbName, (DataMap) response);
                }

                // Check according to APIv2 verb name
                VerbHandlerChecker.checkVerbHandler(classApiV2Vh, m_verbName, (DataMap) response);
            }
            else
            {
                VerbHandlerChecker.checkVerbHandler(m_verbHandlerType, m_verbName, (DataMap) response);
            }
        }
        catch (Exception ex)
        {
            // Any exception from deriving the verb name, the lookup or a check is only logged, and
            // the response is still returned and stored, so such failures never reach the caller.
            s_logger.error("BEWARE ! An error occurred while processing concealment ! Sensitive data may not be protected !");
        }
        return response;
    }

}
