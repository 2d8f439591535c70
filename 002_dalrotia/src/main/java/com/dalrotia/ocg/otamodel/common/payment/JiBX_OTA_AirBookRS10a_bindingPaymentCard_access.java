/*
 * Reads and writes a PaymentCard as a PaymentCard element in the OTA 2003/05 namespace with
 * attributes and children. Unlike the AirBookRQ and AirBookRS PaymentCard mappers in this package,
 * both directions here use the AirLowFareSearchRQ10a family of static helpers on PaymentCard for
 * attributes and content. marshal runs under the AirBookRS10a factory's namespace table.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirBookRS10a_bindingPaymentCard_access implements IUnmarshaller, IMarshaller
{


    public final boolean isExtension(String mapped) {
        // Exact string match on the class name; any other name, including a subclass's, yields
        // false.
        return mapped.equals("com.dalrotia.ocg.otamodel.common.payment.PaymentCard");
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Create new instance, or cast Java object from existing mapped value or object
       PaymentCard paymentCard;
        if(obj == null) {
            paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        else {
            paymentCard = (PaymentCard)obj;
        }
        

        // Positions on the start tag without passing it, since the attribute helper that follows
        // must read from it.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        
        
        paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(paymentCard, ctx);

        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");

        // After parsePastStartTag the parser is inside the element, so this helper consumes the
        // child content before the end tag is parsed.
        paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(paymentCard, ctx);
        
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        
        return paymentCard;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        PaymentCard paymentCard = (PaymentCard)obj;
        
        // Opens the tag and declares the index with an empty prefix, so the element uses it as its
        // default namespace.
        ctx.startTagNamespaces(3, "PaymentCard", new int[]{3}, new String[]{""});

        
        PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(paymentCard, ctx);
        
        // End start tag.
        ctx.closeStartContent();
        
        
        PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(paymentCard, ctx);
        
        ctx.endTag(3, "PaymentCard");

        ictx.popNamespaces();
    }

}
