/*
 * Converts a PaymentCard to and from a PaymentCard element in the OTA 2003/05 namespace that has
 * both attributes and child content. unmarshal works in a fixed order through static helpers on
 * PaymentCard: attributes while on the start tag, then children after parsePastStartTag, then the
 * end tag. marshal writes attributes, closes the start tag, writes the children and ends the tag,
 * all inside the AirBookRQ factory's namespace table.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirBookRQ_bindingPaymentCard_access implements IUnmarshaller, IMarshaller
{


    public final boolean isExtension(String mapped) {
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
            // Without an existing object a new PaymentCard is built; otherwise the caller's
            // instance is filled.
            paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        }
        else {
            paymentCard = (PaymentCard)obj;
        }
        

        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        
        
        paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_Common_unmarshalAttr_1_0(paymentCard, ctx);

        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");

        // The helper's return value replaces paymentCard, so whatever object it hands back is the
        // one returned.
        paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(paymentCard, ctx);
        
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        
        return paymentCard;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        PaymentCard paymentCard = (PaymentCard)obj;
        
        ctx.startTagNamespaces(3, "PaymentCard", new int[]{3}, new String[]{""});

        
        // Attributes have to precede closeStartContent; after it only child content can be
        // written.
        PaymentCard.JiBX_OTA_Common_marshalAttr_1_0(paymentCard, ctx);
        
        // End start tag.
        ctx.closeStartContent();
        
        
        PaymentCard.JiBX_OTA_AirBookRQ_binding_marshal_1_1(paymentCard, ctx);
        
        ctx.endTag(3, "PaymentCard");

        ictx.popNamespaces();
    }

}
