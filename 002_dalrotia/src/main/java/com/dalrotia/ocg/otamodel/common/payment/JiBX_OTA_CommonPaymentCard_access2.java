/*
 * Maps a PaymentCard element to and from a PaymentCard object for the JiBX runtime, reading and
 * writing the attributes in one step and the child content in another. Attributes pass through the
 * AirLowFareSearchRQ10a_binding methods and the body through the JiBX_OTA_Common _1_1 methods.
 * Output takes place inside the namespace table of the air.lc2a factory.
 */
package com.dalrotia.ocg.otamodel.common.payment;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonPaymentCard_access2 implements IUnmarshaller,
		IMarshaller {

	public JiBX_OTA_CommonPaymentCard_access2() {
	}

	public final boolean isPresent(IUnmarshallingContext ictx)
			throws JiBXException {
		return ictx.isAt(null, "PaymentCard");
	}

	public final Object unmarshal(Object iobj, IUnmarshallingContext ictx)
			throws JiBXException {
		// A non-null argument is filled in place; only null builds a new instance.
		PaymentCard ifac = (PaymentCard) iobj;
		if (ifac == null) {
			ifac = (PaymentCard) PaymentCard
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
							null, (UnmarshallingContext) ictx);
		}
		((UnmarshallingContext) ictx).parseToStartTag(null, "PaymentCard");
		// parseToStartTag has stopped on the start tag without consuming it, which leaves its
		// attributes available to this call.
		ifac = (PaymentCard) PaymentCard
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(ifac,
						(UnmarshallingContext) ictx);
		((UnmarshallingContext) ictx).parsePastStartTag(null, "PaymentCard");
		// Reads the children once the start tag has been consumed. The _1_1 variant is paired with
		// the _1_1 marshal call below, so the two must change together.
		ifac = (PaymentCard) PaymentCard.JiBX_OTA_Common_unmarshal_1_1(ifac,
				(UnmarshallingContext) ictx);
		((UnmarshallingContext) ictx).parsePastCurrentEndTag(null,
				"PaymentCard");
		return ifac;
	}

	public final void marshal(Object obj, IMarshallingContext mctx)
			throws JiBXException {
		// Tags written below with namespace index 0 resolve through this air.lc2a table until
		// popNamespaces restores the previous one.
		mctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory");
		PaymentCard ifac = (PaymentCard) obj;
		((MarshallingContext) mctx).startTagAttributes(0, "PaymentCard");
		// Writes attributes into the start tag opened by startTagAttributes. closeStartContent
		// must follow before any body output.
		PaymentCard
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(ifac,
						(MarshallingContext) mctx);
		((MarshallingContext) mctx).closeStartContent();
		PaymentCard.JiBX_OTA_Common_marshal_1_1(ifac,
				(MarshallingContext) mctx);
		((MarshallingContext) mctx).endTag(0, "PaymentCard");
		mctx.popNamespaces();
	}

	public final boolean isExtension(String name) {
		// Only the exact PaymentCard class name returns true; a null name throws
		// NullPointerException.
		if (name
				.equals("com.dalrotia.ocg.otamodel.common.payment.PaymentCard"))
			return true;
		else
			return false;
	}
}
