/*
 * Converts a PaymentCard to and from a PaymentCard element in the OTA 2003/05 namespace that
 * carries attributes and children. Reading runs attributes first, then content, then the end tag,
 * using the JiBX_OTA_Common attribute helpers and AirBookRQ content helpers on PaymentCard.
 * marshal follows the same order under the AirBookRS factory's namespace table, which is popped
 * once writing ends.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_AirBookRS_bindingPaymentCard_access implements IUnmarshaller, IMarshaller
{


    public final boolean isExtension(String mapped) {
        return mapped.equals("com.dalrotia.ocg.otamodel.common.payment.PaymentCard");
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Tests the current start tag without consuming input, letting the runtime decide whether
        // to call unmarshal.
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
        

        // The attribute helper needs the parser on the start tag, so this step must come before
        // both it and parsePastStartTag.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        
        
        paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_Common_unmarshalAttr_1_0(paymentCard, ctx);

        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");

        paymentCard = (PaymentCard)PaymentCard.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(paymentCard, ctx);
        
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        
        return paymentCard;
    }

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
    	ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        PaymentCard paymentCard = (PaymentCard)obj;
        
        ctx.startTagNamespaces(3, "PaymentCard", new int[]{3}, new String[]{""});

        
        // Must run before closeStartContent; once the start tag is closed, attributes can no
        // longer be added.
        PaymentCard.JiBX_OTA_Common_marshalAttr_1_0(paymentCard, ctx);
        
        // End start tag.
        ctx.closeStartContent();
        
        
        // Writes the children between the closed start tag and endTag, mirroring the content
        // helper used when reading.
        PaymentCard.JiBX_OTA_AirBookRQ_binding_marshal_1_1(paymentCard, ctx);
        
        ctx.endTag(3, "PaymentCard");

        ictx.popNamespaces();
    }

}
