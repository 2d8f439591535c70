/*
 * Holds the payload attributes and the rules-retrieve request that together make up an outgoing
 * XML request, and writes them through the JiBX runtime; only marshalling is supported. The
 * attribute method writes the PayloadStdAttributes values onto the root start tag, and the content
 * method then marshals the RulesRetrieveRequest as child content. stdAttribute must be set before
 * marshalling, because PayloadStdAttributes reads its fields directly from the object it is given.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.RulesRetrieveRequest;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class OtaRulesRetrieveRequest implements IMarshallable 
{

    private PayloadStdAttributes stdAttribute;
    
	private RulesRetrieveRequest request;
    
    /** List of binding classes used by this binding. */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory" +
        '|';

    /**
     * Gets the request.
	 * @return Returns the request.
	 */
	public RulesRetrieveRequest getRequest() 
    {
		return request;
	}

	/**
	 * Sets the request.
	 * @param request The request to set.
	 */
	public void setRequest(RulesRetrieveRequest request) 
    {
		this.request = request;
	}

	/**
	 * @return Returns the stdAttribute.
	 */
	public PayloadStdAttributes getStdAttribute() 
    {
		return stdAttribute;
	}

	/**
	 * @param stdAttribute The stdAttribute to set.
	 */
	public void setStdAttribute(PayloadStdAttributes stdAttribute) 
    {
		this.stdAttribute = stdAttribute;
	}

    /**
     * Delegates the attributes to PayloadStdAttributes, which writes EchoToken only when set and
     * always writes Version; a null stdAttribute fails there.
     */
    public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshalAttr_1_0(OtaRulesRetrieveRequest obj, MarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject(obj);
        PayloadStdAttributes.JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshalAttr_1_0(obj.stdAttribute, ctx);
        ctx.popObject();
    }

    public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_1_0(OtaRulesRetrieveRequest obj, MarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject(obj);
        // All child content comes from RulesRetrieveRequest's own marshal method.
        RulesRetrieveRequest.JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_2_0(obj.request, ctx);
        ctx.popObject();
    }

    /**
     * Delegates to the marshaller registered under this class's full name, which matches
     * JiBX_getName.
     */
    @Override
    public void marshal(IMarshallingContext ictx)
        throws JiBXException
    {
        ((IMarshallingContext)ictx).getMarshaller("com.dalrotia.jcp.standard.business.ruleservice.command.binding.OtaRulesRetrieveRequest").marshal(this,
            (IMarshallingContext)ictx);
    }

	public String JiBX_getName() 
    {
		return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.OtaRulesRetrieveRequest";
	}
}
