/*
 * Answers a backend command locally instead of sending it on. It parses the command's XML request
 * into a DataMap and hands that to the shared TemplateVerbHandler for the scripted reply. It then
 * wraps the reply in a 1A-XML SOAP message and sets that on the command as its response. The
 * TemplateVerbHandler passed in holds all call state (reply counter, recorded requests), so
 * several instances built over one template keep a single sequence of replies.
 */
package com.dalrotia.ocg.standard.util.api;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLResponse;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLRef;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapBody;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapHeader;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessageException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.transform.XmlVisitor;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * Template 1A-XML verb handler
 * 
 */
public class TemplateAmadeus1AXMLVerbHandler extends Amadeus1AXMLVerbHandler
{
    /**
     * Source of replies; process forwards here, so every instance sharing this template advances
     * the same reply counter.
     */
    private TemplateVerbHandler m_refVH = null;

    /**
     * constructor
     * 
     * @param params DataMap of parameters
     * @param refVH TemplateVerbHandler
     * @throws BadClassInitException if the base handler cannot be initialised
     */
    public TemplateAmadeus1AXMLVerbHandler(DataMap params, TemplateVerbHandler refVH) throws BadClassInitException
    {
        super(params);
        m_refVH = refVH;
    }

    /**
     * execute by specifying a backend command
     * 
     * @param cmd
     *            backend command to execute
     * @throws ApiException
     *             if the request or the response cannot be converted
     */
    protected void execute(BackendCommand cmd) throws ApiException
    {
        // A command with no XML request form gets no response from this method, which returns
        // without doing anything.
        String requestStr = cmd.getXMLRequestRespresentation();
        if (requestStr != null)
        {
            try
            {
                // The request becomes a DataMap so the template can compare it with an expected
                // DataMap, or render it back to XML and compare it with an expected string.
                XmlToDataMapParser parser = new XmlToDataMapParser(false, false, false, true, false, false, true);
                DataMap parsedDM = parser.parser(requestStr);
                // The header carries a fixed sender reference, so every simulated response has the
                // same origin whatever the request.
                Amadeus1AXMLSoapHeader header = new Amadeus1AXMLSoapHeader();
                Amadeus1AXMLRef fromRef = new Amadeus1AXMLRef("1AXML_unitTest", 1);
                header.setFromRef(fromRef);
                Amadeus1AXMLSoapBody body = new Amadeus1AXMLSoapBody();
                // An ApiException from the template (missing input, missing output or request
                // mismatch) is not caught here and reaches the caller unchanged.
                DataMap result = process(parsedDM);
                // The reply's XML text serves both as the SOAP payload and as the raw string
                // stored in the response.
                String strResponse = XmlVisitor.convertObjectToXml(result);
                body.addPayload(XmlVisitor.convertObjectToXml(result), true);
                Amadeus1AXMLSoapMessage soap = new Amadeus1AXMLSoapMessage(header, body);
                Amadeus1AXMLResponse response = new Amadeus1AXMLResponse(soap, strResponse);
                cmd.setResponse(response);
                // Adapters that consume raw XML also get the response text directly, besides the
                // response object set above.
                if (cmd.getAdapter() instanceof JIBXToXMLStringAdapter)
                {
                    ((JIBXToXMLStringAdapter) cmd.getAdapter()).setResponseAsXMLString(response
                        .getResponseAsString());
                }
            }
            catch (TransformationException exception)
            {
                // Parse failures of the request surface as a plain ApiException without the
                // original cause.
                throw new ApiException(("invalid input"));
            }
            catch (ConstructionException exception)
            {
                // Failures while building the response object are reported as an output problem
                // rather than an input one.
                throw new ApiException(("invalid output"));
            }
            catch (Amadeus1AXMLSoapMessageException exception)
            {
                exception.printStackTrace();
            }
        }
    }

    public String getTraceHeaderInfo()
    {
        return null;
    }

    public DataMap process(DataMap xmlInput) throws ApiException
    {
        return m_refVH.process(xmlInput);
    }
}
