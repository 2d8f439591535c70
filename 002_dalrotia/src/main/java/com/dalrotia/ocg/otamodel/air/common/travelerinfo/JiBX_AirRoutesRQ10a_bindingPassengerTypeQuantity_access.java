/*
 * Binds PassengerTypeQuantity for the JiBX runtime as an empty PassengerTypeQuantity element in
 * the OTA 2003/05 namespace, in both directions. isPresent checks whether the parser is currently
 * at that element. unmarshal reads just the attributes and then advances past the end tag. marshal
 * writes the attributes and closes the tag as empty. The attribute work on each side is passed to
 * static hooks on PassengerTypeQuantity.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_AirRoutesRQ10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller {
	public JiBX_AirRoutesRQ10a_bindingPassengerTypeQuantity_access () {}
	public final boolean isExtension(java.lang.String s) {
		// Only the exact PassengerTypeQuantity class name counts; every other name returns false.
		if (!s.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity")) return false; else return true;
	}
		public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			return ictx.isAt("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
		}
		
		public final java.lang.Object unmarshal(java.lang.Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
			// When no object is supplied, one is created by the newinstance hook; otherwise the
			// given object is populated in place.
			if (obj == null) {
				 obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
			}
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// Must precede parsePastStartTag, because the attributes are only available while the
			// parser is on the start tag.
			inst = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// Advances beyond the closing tag so parsing resumes after this element.
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			return inst;
		}
		
		public final void marshal(java.lang.Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			// Pushes this binding's namespace table; the matching popNamespaces at the end
			// restores the context.
			ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory");
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
			ctx.startTagNamespaces(3,"PassengerTypeQuantity", new int[] {3}, new String[] {""});
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(inst, ctx);
			// Ends the element as empty, which is why the attributes are written just before this
			// call.
			ctx.closeStartEmpty();
			ictx.popNamespaces();
		}
	}
