/*
 * Converts a Fulfillment to and from a Fulfillment element in the OTA 2003/05 namespace; this
 * mapper reads and writes only its child content, with no attributes. unmarshal steps past the
 * start tag, lets a static helper on Fulfillment consume the children, then steps past the end
 * tag. marshal mirrors that order inside the AirBookRQ factory's namespace table, which is pushed
 * first and popped last.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirBookRQ_bindingFulfillment_access implements IUnmarshaller, IMarshaller
{

    
    /**
     * Construct unmarshaller for mapped object access.
     */
    public JiBX_OTA_AirBookRQ_bindingFulfillment_access() {}
    

    public final boolean isExtension(String mapped) {
        return mapped.equals("com.dalrotia.ocg.otamodel.common.payment.Fulfillment");
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Fulfillment");
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Create new instance, or cast Java object from existing mapped value or object
       Fulfillment fulfillment;
        if(obj == null) {
            fulfillment = (Fulfillment)Fulfillment.JiBX_OTA_Common_newinstance_1_0(null, ctx);
        }
        else {
            fulfillment = (Fulfillment)obj;
        }
        
        // Nothing is read from the start tag, so the parser goes straight past it and the content
        // helper starts inside the element.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fulfillment");

        fulfillment = (Fulfillment)Fulfillment.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(fulfillment, ctx);
        
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Fulfillment");
        
        return fulfillment;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	// pushNamespaces makes the index numbers below resolve against that factory's table;
    	// popNamespaces restores the caller's table afterwards.
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Fulfillment fulfillment = (Fulfillment)obj;
        
        // closeStartContent is chained here because no attributes are written; the helper then
        // emits the children before endTag closes the element with the same namespace index.
        ctx.startTagNamespaces(3, "Fulfillment", new int[]{3}, new String[]{""}).closeStartContent();
        Fulfillment.JiBX_OTA_AirBookRQ_binding_marshal_1_1(fulfillment, ctx);
        ctx.endTag(3, "Fulfillment");
        ictx.popNamespaces();
    }
   

   
}
