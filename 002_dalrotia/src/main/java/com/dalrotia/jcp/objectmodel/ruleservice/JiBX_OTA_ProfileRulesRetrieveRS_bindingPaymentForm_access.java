/*
 * Reads an OTA PaymentForm element into a PaymentForm object in a fixed order. It reads the
 * attributes while still on the start tag, then the child content past it, then the closing tag.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentForm_access
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentForm_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentForm");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        PaymentForm inst;
        // A null obj gets a fresh PaymentForm, and any other value must already be a PaymentForm
        // or the cast below fails.
        if(obj == null) {
            inst = PaymentForm.JiBX_HotelRule_newinstance_2_0(null, ctx);
        } else {
            inst = (PaymentForm)obj;
        }
        // Attributes must be read here, before parsePastStartTag moves the parser beyond the tag.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentForm");
        inst = PaymentForm.JiBX_HotelRule_unmarshalAttr_2_0(inst, ctx);
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentForm");
        // Child content is read by a static PaymentForm helper from a different binding family
        // than the attribute reader on the earlier line.
        inst = PaymentForm.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentForm");
        return inst;
    }
}
