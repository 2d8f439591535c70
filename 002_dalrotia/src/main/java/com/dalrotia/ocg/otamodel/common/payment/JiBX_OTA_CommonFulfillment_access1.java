/*
 * Converts between a Fulfillment element and a Fulfillment object for the JiBX runtime, leaving
 * the element's children to static methods on Fulfillment. isPresent tests whether the parser sits
 * on that element. unmarshal steps past the start tag, reads the body into the object and steps
 * past the end tag. marshal writes matching tags around the body, with a namespace table pushed
 * for the call and popped afterwards.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonFulfillment_access1 implements IUnmarshaller, IMarshaller {

    public JiBX_OTA_CommonFulfillment_access1() {
    }

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "Fulfillment");
    }

    public final Object unmarshal(Object iobj, IUnmarshallingContext ictx) throws JiBXException {
    	// The caller may pass an existing instance to be filled. Passing null makes the factory
    	// call below build a fresh one.
    	Fulfillment ifac = (Fulfillment)iobj;
        if(ifac == null) {
            ifac = (Fulfillment)Fulfillment.JiBX_OTA_Common_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "Fulfillment");
        // Runs after parsePastStartTag, so the body reader begins inside the element, and the end
        // tag is left for parsePastCurrentEndTag.
        ifac = (Fulfillment)Fulfillment.JiBX_OTA_Common_unmarshal_1_0(ifac, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "Fulfillment");
        return ifac;
    }

    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        // Pushes the namespace table named by this class string so that index 0 in startTag and
        // endTag resolves against it. The pop at the end must stay paired with this push.
        mctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
        Fulfillment ifac = (Fulfillment)obj;
        ((MarshallingContext)mctx).startTag(0, "Fulfillment");
        Fulfillment.JiBX_OTA_Common_marshal_1_0(ifac, (MarshallingContext)mctx);
        ((MarshallingContext)mctx).endTag(0, "Fulfillment");
        mctx.popNamespaces();
    }

    public final boolean isExtension(String name) {
        // True only for this exact class name. Any other string, including a subclass name, gives
        // false.
        if(name.equals("com.dalrotia.ocg.otamodel.common.payment.Fulfillment"))
            return true;
        else
            return false;
    }
}
