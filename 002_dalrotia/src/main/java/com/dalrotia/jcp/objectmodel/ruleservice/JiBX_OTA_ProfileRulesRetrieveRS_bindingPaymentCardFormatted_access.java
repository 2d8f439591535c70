/*
 * Reads an OTA PaymentCard element into a PaymentCardFormatted object and takes its data only from
 * the element's attributes. The element name and the class name differ, so isPresent and unmarshal
 * both have to keep matching PaymentCard.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentCardFormatted_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentCardFormatted_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        PaymentCardFormatted inst;
        // Reuses the object passed in, and only a null obj leads to a new instance.
        if(obj == null) {
            inst = PaymentCardFormatted.JiBX_HotelRule_newinstance_5_0(null, ctx);
        } else {
            inst = (PaymentCardFormatted)obj;
        }
        // Moves to the start tag without consuming it, so the attribute reader on the next line
        // can still see the attributes. Calling parsePastStartTag first would move past them.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        inst = PaymentCardFormatted.JiBX_HotelRule_unmarshalAttr_5_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        // Nothing is read between the start tag and the end tag, so the element is expected to
        // close with no child content.
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentCard");
        return inst;
    }
}
