/*
 * Converts a BankAccount object to and from the BankAcct element in the OTA 2003/05 namespace,
 * using attributes only, under the AirRoutesRS10a factory scope. isPresent tests for that element.
 * unmarshal reads the attributes through a static BankAccount method and then steps past the start
 * and end tags. marshal writes the attributes inside a pushed namespace scope and closes the tag
 * as an empty element.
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
 * JiBX Access helper class for the {@link BankAccount} class.
 * 
 */
public class JiBX_AirRoutesRS10a_bindingBankAccount_access implements IUnmarshaller, IMarshaller {

	public JiBX_AirRoutesRS10a_bindingBankAccount_access() {
		super();
	}

	@Override
	public final boolean isExtension(String className) {
		// A subclass name does not match; only the exact BankAccount name returns true.
		return className.equals("com.dalrotia.ocg.otamodel.common.payment.BankAccount");
	}

	@Override
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		// The XML element name is BankAcct, and it must be in this namespace for the check to
		// succeed.
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05","BankAcct");
	}

	@Override
	public final Object unmarshal(Object object, IUnmarshallingContext ctx) throws JiBXException {
		if (object==null) {
			// When no object is supplied the static factory creates one; otherwise the caller's
			// object is filled.
			object = BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((BankAccount) object, (UnmarshallingContext)ctx);
		}
		BankAccount o = (BankAccount)object;
		((UnmarshallingContext)ctx).parseToStartTag("http://www.opentravel.org/OTA/2003/05","BankAcct");
		// The attributes are the whole of the element's data: no content step comes between moving
		// past the start tag and moving past the end tag.
		o = BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(o, (UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.opentravel.org/OTA/2003/05","BankAcct");
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","BankAcct");
		return o;
	}

	@Override
	public final void marshal(Object object, IMarshallingContext ctx) throws JiBXException {
		// Pushes the AirRoutesRS10a factory's namespace scope, which popNamespaces closes at the
		// end.
		ctx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory");
		BankAccount o = (BankAccount)object;
		((MarshallingContext)ctx).startTagNamespaces(3,"BankAcct", new int[] {3}, new String[] {""});
		// The start tag uses namespace index 3, declared with an empty prefix; closeStartEmpty
		// then self-closes it, so no endTag call is made.
		BankAccount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(o, (MarshallingContext)ctx);
		((MarshallingContext)ctx).closeStartEmpty();
		ctx.popNamespaces();
	}

	
}
