/*
 * Converts a Fulfillment object to and from the Fulfillment element in the OTA 2003/05 namespace,
 * using child content only and no attributes. isPresent tests for the element. unmarshal creates
 * an instance if needed, steps past the start tag, reads the content through a static Fulfillment
 * method and then consumes the end tag. marshal writes an attribute-free start tag, the content
 * and the end tag inside a pushed namespace scope. The context casts need JiBX's concrete classes.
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
 * JiBX Access helper class for the {@link Fulfillment} class.
 * 
 */
public class JiBX_OTA_AirBookRQ10a_bindingFulfillment_access implements IUnmarshaller, IMarshaller {

	public JiBX_OTA_AirBookRQ10a_bindingFulfillment_access() {
		super();
	}

	@Override
	public final boolean isExtension(String className) {
		// Only the exact Fulfillment class name matches, not subclasses.
		return className.equals("com.dalrotia.ocg.otamodel.common.payment.Fulfillment");
	}

	@Override
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		// True only when the parser is on a Fulfillment start tag in this namespace.
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05","Fulfillment");
	}

	@Override
	public final Object unmarshal(Object object, IUnmarshallingContext ctx) throws JiBXException {
		if (object==null) {
			// With a null target the new instance comes from the factory method named for the
			// OTA_Common binding, not the AirBookRQ10a one used for the content.
			object = Fulfillment.JiBX_OTA_Common_newinstance_1_0((Fulfillment) object, (UnmarshallingContext)ctx);
		}
		Fulfillment o = (Fulfillment)object;
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Fulfillment");
		// There is no attribute step and no parseToStartTag, so parsing goes directly past the
		// start tag and reads only the child content.
		o = Fulfillment.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(o, (UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Fulfillment");
		return o;
	}

	@Override
	public final void marshal(Object object, IMarshallingContext ctx) throws JiBXException {
		// Opens the contact package factory's namespace scope, which popNamespaces closes at the
		// end.
		ctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory");
		Fulfillment o = (Fulfillment)object;
		((MarshallingContext)ctx).startTagNamespaces(3,"Fulfillment", new int[] {3}, new String[] {""})
		.closeStartContent();
		// No attributes are written, so closeStartContent is chained directly onto the start tag
		// with namespace index 3; the children follow, and endTag uses the same index.
		Fulfillment.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(o, (MarshallingContext)ctx);
		((MarshallingContext)ctx).endTag(3,"Fulfillment");
		ctx.popNamespaces();
	}

	
}
