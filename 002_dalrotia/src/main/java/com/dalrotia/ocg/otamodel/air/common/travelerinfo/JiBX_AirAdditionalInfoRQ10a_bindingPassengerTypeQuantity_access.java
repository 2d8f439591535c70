/*
 * Lets the JiBX runtime read and write PassengerTypeQuantity as an empty PassengerTypeQuantity
 * element in the OTA 2003/05 namespace. isPresent tests whether the parser is at that element.
 * unmarshal takes only the element's attributes and then skips to the end tag, and marshal writes
 * the attributes into a self-closing tag. Both hand the attribute work to static hooks on
 * PassengerTypeQuantity.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_AirAdditionalInfoRQ10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller {
	public JiBX_AirAdditionalInfoRQ10a_bindingPassengerTypeQuantity_access () {}
	public final boolean isExtension(java.lang.String s) {
		// Matches only this exact class name, so any other name, including a subclass's, returns
		// false.
		if (!s.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity")) return false; else return true;
	}
		public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			return ictx.isAt("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
		}
		
		public final java.lang.Object unmarshal(java.lang.Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
			// With no target, a fresh PassengerTypeQuantity comes from its newinstance hook;
			// otherwise the caller's object is filled in place.
			if (obj == null) {
				 obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
			}
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// Attributes are only readable while the parser sits on the start tag, so this must
			// run before parsePastStartTag.
			inst = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// Moves past the closing tag so the caller continues after this element.
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			return inst;
		}
		
		public final void marshal(java.lang.Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			// The namespace table pushed here must be popped at the end, as popNamespaces does, to
			// keep the context balanced.
			ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory");
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
			ctx.startTagNamespaces(3,"PassengerTypeQuantity", new int[] {3}, new String[] {""});
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(inst, ctx);
			// This ends the element as empty, so every attribute has to be written before it.
			ctx.closeStartEmpty();
			ictx.popNamespaces();
		}
	}
