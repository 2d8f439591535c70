/*
 * Converts between JiBX-bound objects and the XML strings the backend exchanges. The constructor
 * marshals the request at once, so the request string is fixed from then on and a marshalling
 * error surfaces when the adapter is created. setResponseAsXMLString later unmarshals the reply
 * into the response class and passes the object through performConcealment. It then keeps both the
 * object and the raw string. The options pick the binding for each direction, the encoding and
 * whether a prelude is written.
 */
package com.dalrotia.ocg.util.api.adapter.xmlstring.jibx;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.xmlstring.AbstractXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * IOAdapter whose request and response are objects bound by JiBX: the request object is marshalled to the XML
 * string sent, and the XML string received is unmarshalled to an object of the response class. Sensitive data
 * of the response is concealed by the bound classes while they unmarshal (see {@link CreditCardConcealmentHelper}).
 */
public class JIBXToXMLStringAdapter extends AbstractXMLStringAdapter implements XMLStringAdapter
{
    private static final long serialVersionUID = 1L;

    private final JIBXOptions m_options;
    private final Class m_responseClass;
    private final String m_request;
    private String m_response;
    /**
     * Transient: after serialization only the XML string survives. getResponse then falls back to
     * the string, and getResponseAsXmlObject returns null.
     */
    private transient Object m_responseObject;

    /**
     * Marshals the request.
     *
     * @param request the request object, bound by JiBX
     * @param options the JiBX options, null for the defaults
     * @param responseClass the class the response is unmarshalled to
     * @throws ApiException if the request cannot be marshalled
     */
    public JIBXToXMLStringAdapter(Object request, JIBXOptions options, Class responseClass) throws ApiException
    {
        // Null options become the defaults, so the code below never has to check the options for
        // null.
        m_options = options == null ? new JIBXOptions() : options;
        m_responseClass = responseClass;
        try
        {
            // The request must not be null: its runtime class selects the binding factory for
            // marshalling.
            IMarshallingContext context = getFactory(m_options.getBindingOut(), request.getClass()).createMarshallingContext();
            StringWriter writer = new StringWriter();
            if (m_options.isHavingXMLPrelude())
            {
                context.marshalDocument(request, m_options.getEncoding(), m_options.getStandalone(), writer);
            }
            else
            {
                // Without a prelude, null is passed for the encoding and standalone values instead
                // of the options' values.
                context.marshalDocument(request, null, null, writer);
            }
            m_request = writer.toString();
        }
        catch (JiBXException e)
        {
            throw new ApiException("Error while marshalling the request " + request.getClass().getName(), e);
        }
    }

    private static IBindingFactory getFactory(String binding, Class clazz) throws JiBXException
    {
        // A named binding serves a class that takes part in more than one binding; null falls back
        // to the class's default binding.
        return binding == null ? BindingDirectory.getFactory(clazz) : BindingDirectory.getFactory(binding, clazz);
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

    /**
     * Unmarshals the response to an object of the response class.
     *
     * @throws ApiException if the response cannot be unmarshalled
     */
    public void setResponseAsXMLString(String response) throws ApiException
    {
        try
        {
            Object object = getFactory(m_options.getBindingIn(), m_responseClass).createUnmarshallingContext()
                .unmarshalDocument(new StringReader(response));
            // The raw string is stored only after unmarshalling succeeds, so a reply that fails to
            // parse leaves any earlier object and string in place.
            m_responseObject = performConcealment(object);
            m_response = response;
        }
        catch (JiBXException e)
        {
            throw new ApiException("Error while unmarshalling the response to " + m_responseClass.getName(), e);
        }
    }

    /**
     * @return the response object, null before a response is set
     */
    public Object getResponseAsXmlObject()
    {
        return m_responseObject;
    }

    /**
     * @return the response object if it is serializable, else the response XML string
     */
    public Serializable getResponse()
    {
        // Prefers the bound object. If that is absent or not Serializable, the raw XML string is
        // returned, which is null before any response.
        return m_responseObject instanceof Serializable ? (Serializable) m_responseObject : m_response;
    }

    /** {@inheritDoc} */
    public String getXMLResponseRepresentation()
    {
        return m_response;
    }

    /**
     * The bound classes conceal while unmarshalling, so the object is returned as it is.
     */
    protected Object performConcealment(Object response)
    {
        // The hook a subclass can override to conceal fields of the bound object after
        // unmarshalling.
        return response;
    }
}
