/*
 * Converts a Fulfillment to and from a Fulfillment element in the OTA 2003/05 namespace, handling
 * only its child content. It uses the same AirBookRQ content helpers on Fulfillment as the
 * AirBookRQ Fulfillment mapper. The only difference is that it pushes the AirBookRS factory's
 * namespace table while marshalling.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirBookRS_bindingFulfillment_access implements IUnmarshaller, IMarshaller
{

    
 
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
            // A new Fulfillment comes from the JiBX_OTA_Common factory helper when no target
            // object is supplied.
            fulfillment = (Fulfillment)Fulfillment.JiBX_OTA_Common_newinstance_1_0(null, ctx);
        }
        else {
            fulfillment = (Fulfillment)obj;
        }
        
        // Nothing is read from the start tag, so the parser moves past it at once and the helper
        // begins inside the element.
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fulfillment");

        fulfillment = (Fulfillment)Fulfillment.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(fulfillment, ctx);
        
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Fulfillment");
        
        return fulfillment;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Fulfillment fulfillment = (Fulfillment)obj;
        
        // Opening and closing the start tag in one chain leaves it without attributes; endTag
        // below must use the same index and name.
        ctx.startTagNamespaces(3, "Fulfillment", new int[]{3}, new String[]{""}).closeStartContent();
        Fulfillment.JiBX_OTA_AirBookRQ_binding_marshal_1_1(fulfillment, ctx);
        ctx.endTag(3, "Fulfillment");
        ictx.popNamespaces();
    }

}
