/*
 * Converts a PaymentCard object to and from the PaymentCard element in the OTA 2003/05 namespace
 * under the AirBookRQ10a factory scope from the contact package. isPresent reports whether the
 * parser is on that element. unmarshal then goes through the start tag, attributes, child content
 * and end tag in order, delegating to static PaymentCard methods. marshal writes the same parts in
 * the same order between a push and a pop of namespaces. Only JiBX's concrete context classes
 * survive the casts.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX Access helper class for the {@link PaymentCard} class.
 * 
 */
public class JiBX_OTA_AirBookRQ10a_bindingPaymentCard_access implements IUnmarshaller, IMarshaller {

	public JiBX_OTA_AirBookRQ10a_bindingPaymentCard_access() {
		super();
	}

	@Override
	public final boolean isExtension(String className) {
		// The exact fully qualified PaymentCard name is the only match; subclasses return false.
		return className.equals("com.dalrotia.ocg.otamodel.common.payment.PaymentCard");
	}

	@Override
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		// Requires both the namespace URI and the local name PaymentCard on the current start tag.
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05","PaymentCard");
	}

	@Override
	public final Object unmarshal(Object object, IUnmarshallingContext ctx) throws JiBXException {
		if (object==null) {
			// A null target is replaced by a new PaymentCard from the static factory; otherwise
			// the caller's object is filled.
			object = PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((PaymentCard) object, (UnmarshallingContext)ctx);
		}
		PaymentCard o = (PaymentCard)object;
		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05","PaymentCard");
		// Attributes are read while the parser is on the start tag that parseToStartTag just
		// reached, before it moves into the content.
		o = PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(o, (UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PaymentCard");
		// Child content is read after the start tag, and the reference kept in o is the one
		// returned.
		o = PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(o, (UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PaymentCard");
		return o;
	}

	@Override
	public final void marshal(Object object, IMarshallingContext ctx) throws JiBXException {
		// The namespace scope pushed here, named after the contact package factory, must be popped
		// before the method returns.
		ctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory");
		PaymentCard o = (PaymentCard)object;
		((MarshallingContext)ctx).startTagNamespaces(3,"PaymentCard", new int[] {3}, new String[] {""});
		// Index 3 is the element's namespace and is declared with an empty prefix; attributes have
		// to be written before closeStartContent.
		PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(o, (MarshallingContext)ctx);
		((MarshallingContext)ctx).closeStartContent();
		// Children are written after the start tag closes, and endTag repeats index 3 and the name
		// PaymentCard.
		PaymentCard.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(o, (MarshallingContext)ctx);
		((MarshallingContext)ctx).endTag(3,"PaymentCard");
		ctx.popNamespaces();
	}

	
}
