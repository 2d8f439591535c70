package com.dalrotia.ocg.otamodel.common;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/** Customized structure accessor implementation class */
public class JiBX_OTA_AirPriceRS10a_bindingError_access implements IUnmarshaller, IMarshaller
{
    
    /**
     * Constructor.
     */
    public JiBX_OTA_AirPriceRS10a_bindingError_access() {
        super();
    }
    
    /**
     * Check presence at current position. This method determines if any content for the associated object is present
     * in the input document at the current parsing position.
     *  
     * @param ictx unmarshalling context
     * @return <code>true</code> if content present, <code>false</code> if not
     * @exception JiBXException on error in unmarshalling process
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Namespace and local name must both match; an Error in another namespace counts as
        // absent.
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Error");
    }
    
    /**
     * Method to support the unmarshalling of the associated object. This handles the parsing of the object data,
     * creating the object if needed.
     * 
     * @param obj object to be filled by unmarshalling (<code>null</code> if object should be created)
     * @param ictx unmarshalling context
     * @return unmarshalled object
     * @exception JiBXException on error in unmarshalling process
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        // create the instance class object if needed
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        Error instance = (Error)obj;
        if (instance == null) {
            // Reached only when no object was supplied, so instance is null here.
            Object newobj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance, ctx);
            instance = (Error)newobj;
        }
        
        // unmarshal attributes and content present on start tag for object
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
        // Attributes are read only while the parser sits on the start tag, so this must come
        // before parsePastStartTag.
        instance = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(instance, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
        instance = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(instance, ctx);
        // Throws JiBXException unless the content read above ends at the matching Error end tag.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Error");
        // return the finished object
        return instance;
    }
    
    /**
     * Method for the marshalling of the associated object. This outputs the XML document with object data.
     * 
     * @param obj object to be marshalled
     * @param ictx marshalling context
     * @exception JiBXException on error in marshalling process
     */
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext)ictx;
        ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory");
        Error instance = (Error)obj;
        // Index 3 is given an empty prefix, so it is the default namespace here; endTag must use
        // the same index.
        ctx.startTagNamespaces(3, "Error", new int[] {3}, new String[] {""});
        // Attributes must be written before closeStartContent, which closes the start tag.
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(instance, ctx);
        ctx.closeStartContent();
        Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(instance, ctx);
        ctx.endTag(3, "Error");
        // Pairs with pushNamespaces so the caller's namespaces are restored.
        ctx.popNamespaces();
    }
    
    /**
    * Determine binding to marshal or unmarshal class.
    * @param uri class being requested
    * @return <code>true</code> if match found, <code>false</code> if not
    */
    public final boolean isExtension(String uri) {
        boolean match = false;
        // A null argument throws NullPointerException; only this exact class name matches.
        if (uri.equals("com.dalrotia.ocg.otamodel.common.Error")) {
            match = true;
        }
        return match;
    }
    
    
}
