/*
 * Maps a Fulfillment element to and from a Fulfillment object for the JiBX runtime, while
 * Fulfillment's own static methods handle the element body. Unmarshalling consumes the start tag,
 * lets Fulfillment fill the object, then consumes the end tag. Marshalling writes the same body
 * between start and end tags, inside a namespace table pushed for the call.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonFulfillment_access implements IUnmarshaller,
		IMarshaller {
	public JiBX_OTA_CommonFulfillment_access() {
	}

	public final boolean isPresent(IUnmarshallingContext ictx)
			throws JiBXException {
		return ictx.isAt(null, "Fulfillment");
	}

	public final Object unmarshal(Object iobj, IUnmarshallingContext ictx)
			throws JiBXException {
		// A non-null argument is filled in place; only null makes a new Fulfillment. An object of
		// another type fails the cast with ClassCastException.
		Fulfillment ifac = (Fulfillment) iobj;
		if (ifac == null)
			ifac = (Fulfillment) Fulfillment.JiBX_OTA_Common_newinstance_1_0(
					null, (UnmarshallingContext) ictx);
		((UnmarshallingContext) ictx).parsePastStartTag(null, "Fulfillment");
		// The start tag is consumed first, so this call reads only the child content, and it stops
		// before the end tag that the next step consumes.
		ifac = (Fulfillment) Fulfillment.JiBX_OTA_Common_unmarshal_1_0(ifac,
				(UnmarshallingContext) ictx);
		((UnmarshallingContext) ictx).parsePastCurrentEndTag(null,
				"Fulfillment");
		return ifac;
	}

	public final void marshal(Object obj, IMarshallingContext mctx)
			throws JiBXException {
		// The tags below are written with namespace index 0, resolved against the table pushed
		// here. popNamespaces at the end restores the caller's table.
		mctx.pushNamespaces("com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory");
		Fulfillment ifac = (Fulfillment) obj;
		((MarshallingContext) mctx).startTag(0, "Fulfillment");
		Fulfillment.JiBX_OTA_Common_marshal_1_0(ifac,
				(MarshallingContext) mctx);
		((MarshallingContext) mctx).endTag(0, "Fulfillment");
		mctx.popNamespaces();
	}

	public final boolean isExtension(String name) {
		// Only the exact fully qualified Fulfillment class name matches. A null name throws
		// NullPointerException from equals.
		if (name.equals("com.dalrotia.ocg.otamodel.common.payment.Fulfillment"))
			return true;
		else
			return false;
	}
}
