/*
 * Maps a PaymentCard element, which carries both attributes and child content, to and from a
 * PaymentCard object for the JiBX runtime. Attributes and body are handled in separate steps by
 * static methods on PaymentCard. Unmarshalling stops at the start tag to read attributes, then
 * moves inside for the body. Marshalling opens the start tag, writes attributes, closes the start
 * tag, then writes the body.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonPaymentCard_access implements IUnmarshaller, IMarshaller {

    public JiBX_OTA_CommonPaymentCard_access() {
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "PaymentCard");
    }

    public final Object unmarshal(Object iobj, IUnmarshallingContext ictx) throws JiBXException {
    	// A non-null argument is filled in place; only null creates a new PaymentCard through its
    	// static factory.
    	PaymentCard ifac = (PaymentCard)iobj;
        if(ifac == null) {
            ifac = (PaymentCard)PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,  (UnmarshallingContext)ictx);
        }
        ((UnmarshallingContext)ictx).parseToStartTag(null, "PaymentCard");
        // parseToStartTag positions on the start tag without consuming it, so the attributes are
        // still readable here. Reading them after parsePastStartTag would be too late.
        ifac = (PaymentCard)PaymentCard.JiBX_OTA_Common_unmarshalAttr_1_0(ifac, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "PaymentCard");
        // The body reader starts inside the element after the start tag is consumed and stops
        // before the end tag.
        ifac = (PaymentCard)PaymentCard.JiBX_OTA_Common_unmarshal_1_0(ifac, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "PaymentCard");
        return ifac;
    }

    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        // Namespace index 0 used by the tag calls below resolves through the table pushed here.
        // popNamespaces at the end restores the previous table.
        mctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        PaymentCard ifac = (PaymentCard)obj;
        ((MarshallingContext)mctx).startTagAttributes(0, "PaymentCard");
        // Attributes can only be added while the start tag is open, so this must come between
        // startTagAttributes and closeStartContent.
        PaymentCard.JiBX_OTA_Common_marshalAttr_1_0(ifac, (MarshallingContext)mctx);
        ((MarshallingContext)mctx).closeStartContent();
        PaymentCard.JiBX_OTA_Common_marshal_1_0(ifac, (MarshallingContext)mctx);
        ((MarshallingContext)mctx).endTag(0, "PaymentCard");
        mctx.popNamespaces();
    }

    public final boolean isExtension(String name) {
        // Matches only this exact class name. A null name throws NullPointerException.
        if(name.equals("com.dalrotia.ocg.otamodel.common.payment.PaymentCard"))
            return true;
        else
            return false;
    }
}
