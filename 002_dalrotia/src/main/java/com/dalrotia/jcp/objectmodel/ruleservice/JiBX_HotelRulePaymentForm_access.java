/*
 * Reads and writes a PaymentForm element with no namespace, handing attributes and child content
 * to static methods on PaymentForm. Unmarshalling finds the start tag, reads its attributes, steps
 * inside, reads child content and steps past the end tag. Marshalling does the same in reverse: it
 * opens the tag, writes attributes, closes the start tag for content, writes the children and ends
 * the element. The namespace table named by the factory class string is pushed before any output
 * and popped after it.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_HotelRulePaymentForm_access implements IUnmarshaller, IMarshaller {

	/**
	 * True only when the parser sits at a PaymentForm start tag that has no namespace.
	 */
	public final boolean isPresent(IUnmarshallingContext ctx)
			throws JiBXException {

		return ctx.isAt(null, "PaymentForm");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		PaymentForm objd0;

		// A null target makes a new PaymentForm; a supplied object is filled in place and
		// returned.
		if (obj == null) {
			objd0 = PaymentForm.JiBX_HotelRule_newinstance_2_0(null,
					(UnmarshallingContext)ctx);
		} else {
			objd0 = (PaymentForm) obj;
		}

		((UnmarshallingContext)ctx).parseToStartTag(null, "PaymentForm");
		// Attributes can only be read while the parser is on the start tag, so this call must come
		// before parsePastStartTag.
		objd0 = PaymentForm
				.JiBX_HotelRule_unmarshalAttr_2_0(objd0, ((UnmarshallingContext)ctx));
		((UnmarshallingContext)ctx).parsePastStartTag(null, "PaymentForm");
		objd0 = PaymentForm.JiBX_HotelRule_unmarshal_2_0(objd0,
				(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "PaymentForm");

		return objd0;
	}

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {

		ictx.pushNamespaces(("com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory"));

		PaymentForm objd0 = (PaymentForm) obj;

		((MarshallingContext)ictx).startTagAttributes(0, "PaymentForm");
		// Attributes must be written after startTagAttributes and before closeStartContent ends
		// the start tag.
		PaymentForm.JiBX_HotelRule_marshalAttr_2_0(objd0, ((MarshallingContext)ictx));
		((MarshallingContext)ictx).closeStartContent();

		PaymentForm.JiBX_HotelRule_marshal_2_0(objd0, ((MarshallingContext)ictx));

		((MarshallingContext)ictx).endTag(0, "PaymentForm");

		ictx.popNamespaces();
	}

	public final boolean isExtension(String mapName) {

		// Only this exact mapping name matches; any other string gives false.
		if (!mapName.equals("com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm"))
			return false;

		return true;
	}
}
