/*
 * Connects PassengerTypeQuantity to the JiBX runtime as a reader and writer of an empty
 * PassengerTypeQuantity element in the OTA 2003/05 namespace. isPresent reports whether the parser
 * is positioned on that element. unmarshal collects the element's attributes and then steps past
 * its end tag. marshal emits the attributes inside a self-closing tag. In both directions the
 * attribute handling is delegated to static hooks on PassengerTypeQuantity.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class JiBX_AirAdditionalInfoRS10a_bindingPassengerTypeQuantity_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller {
	public JiBX_AirAdditionalInfoRS10a_bindingPassengerTypeQuantity_access () {}
	public final boolean isExtension(java.lang.String s) {
		// Returns true only for the exact PassengerTypeQuantity class name; any other string
		// yields false.
		if (!s.equals("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity")) return false; else return true;
	}
		public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			return ictx.isAt("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
		}
		
		public final java.lang.Object unmarshal(java.lang.Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
			// A null argument gets a new object from the newinstance hook; a passed object is
			// reused and filled in place.
			if (obj == null) {
				 obj = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
			}
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// This has to happen before parsePastStartTag, since attributes can only be read while
			// the parser is on the start tag.
			inst = com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			// Skips through the closing tag so the caller resumes after this element.
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PassengerTypeQuantity");
			return inst;
		}
		
		public final void marshal(java.lang.Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
			// Paired with popNamespaces at the end of the method; both are needed to keep the
			// context's namespace stack balanced.
			ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory");
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity inst = (com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity)obj;
			org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
			ctx.startTagNamespaces(3,"PassengerTypeQuantity", new int[] {3}, new String[] {""});
			com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(inst, ctx);
			// This closes the tag as empty, so attributes must already have been written.
			ctx.closeStartEmpty();
			ictx.popNamespaces();
		}
	}
