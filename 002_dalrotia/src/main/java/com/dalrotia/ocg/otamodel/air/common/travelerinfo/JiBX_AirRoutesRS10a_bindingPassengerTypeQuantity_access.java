/*
 * Serves as the JiBX reader and writer that maps PassengerTypeQuantity to an empty
 * PassengerTypeQuantity element in the OTA 2003/05 namespace. isPresent tells the runtime whether
 * the parser is at that element. unmarshal reads only the attributes and moves past the end tag.
 * marshal produces a self-closing tag carrying those attributes. Each direction delegates the
 * actual attribute handling to static hooks on PassengerTypeQuantity.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_AirRoutesRS10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller {
	public JiBX_AirRoutesRS10a_bindingPassengerTypeQuantity_access () {}
	public final boolean isExtension(java.lang.String s) {
		// True only when the name is exactly the PassengerTypeQuantity class; all other names give
		// false.
		if (!s.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity")) return false; else return true;
	}
		public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			return ictx.isAt("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
		}
		
		public final java.lang.Object unmarshal(java.lang.Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
			// Null input is replaced by a fresh instance from the newinstance hook; a non-null
			// object is updated in place.
			if (obj == null) {
				 obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
			}
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// Attributes are read here while the start tag is still current, so this call must
			// come before parsePastStartTag.
			inst = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// Steps past the closing tag, leaving the parser after this element for the caller.
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			return inst;
		}
		
		public final void marshal(java.lang.Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			// The namespace table pushed here is removed by popNamespaces at the end, keeping the
			// context stack level.
			ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory");
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
			ctx.startTagNamespaces(3,"PassengerTypeQuantity", new int[] {3}, new String[] {""});
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(inst, ctx);
			// Closes the start tag as an empty element, so all attributes must be written before
			// this point.
			ctx.closeStartEmpty();
			ictx.popNamespaces();
		}
	}
