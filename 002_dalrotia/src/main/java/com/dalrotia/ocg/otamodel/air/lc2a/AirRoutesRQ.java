/*
 * Holds a routes request, made of the shared request base plus a ProviderPref with plain
 * accessors, and converts the request to and from XML through the JiBX runtime. Reading has an
 * attribute pass and a content pass, and both delegate to OTA_RequestBase first. The content pass
 * then reads one required TPA_Extensions element. Writing follows the same order: base attributes,
 * base content, then TPA_Extensions.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.air.OTA_RequestBase;
import com.dalrotia.ocg.otamodel.air.common.ProviderPref;
import com.dalrotia.ocg.otamodel.air.common.TPA_Extension;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AirRoutesRQ extends OTA_RequestBase implements IUnmarshallable,
		IMarshallable {

	private ProviderPref providerPref;

	public ProviderPref getProviderPref() {
		return providerPref;
	}

	public void setProviderPref(ProviderPref providerPref) {
		this.providerPref = providerPref;
	}

	/**
	 * Names the binding factory class between vertical bars, the form the JiBX runtime reads to
	 * find the binding for this class.
	 */
	public final static String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|";

	/**
	 * Creates a request only when the caller passes null, so reading into an existing request
	 * updates it in place.
	 */
	public static AirRoutesRQ JiBX_AirRoutesRQ10a_binding_newinstance_2_0(
			AirRoutesRQ request, UnmarshallingContext ctx) throws JiBXException {
		if (request == null)
			request = new AirRoutesRQ();
		return request;
	}

	/**
	 * Attribute pass: pushes the request so the base attribute reader can fill it; this class
	 * reads no attributes of its own.
	 */
	public static AirRoutesRQ JiBX_AirRoutesRQ10a_binding_unmarshalAttr_2_0(
			AirRoutesRQ request, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
				request, ctx);
		ctx.popObject();
		return request;
	}

	public static AirRoutesRQ JiBX_AirRoutesRQ10a_binding_unmarshal_2_0(
			AirRoutesRQ request, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
				request, ctx);
		// TPA_Extensions is required: parsePastStartTag throws a JiBXException when the next
		// element is anything else.
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"TPA_Extensions");
		// Creates or reuses the TPA_Extension object, then reads the element's content into it.
		request.tpaExtension = com.dalrotia.ocg.otamodel.air.common.TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(com.dalrotia.ocg.otamodel.air.common.TPA_Extension
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
						request.tpaExtension, ctx), ctx);
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
				"TPA_Extensions");
		ctx.popObject();
		return request;
	}

	/**
	 * Looks up the unmarshaller registered under this class's name and gives it this object to
	 * fill.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(
				"com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRQ").unmarshal(
				this, ctx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRQ";
	}

	/**
	 * Writes only the base attributes, with the request pushed on the context while they are
	 * written.
	 */
	public static void JiBX_AirRoutesRQ10a_binding_marshalAttr_2_0(
			AirRoutesRQ request, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(request, ctx);
		ctx.popObject();
	}

	public static void JiBX_AirRoutesRQ10a_binding_marshal_2_0(AirRoutesRQ request,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(request);
		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(request, ctx);
		// Namespace declarations that startTagNamespaces emits on the TPA_Extensions start tag
		// before closeStartContent ends it.
		int[] standIdList0 = { 3 };
		String[] standUriList0 = { "" };
		TPA_Extension ttpTPA_Extension = request.tpaExtension;
		ctx.startTagNamespaces(3, "TPA_Extensions", standIdList0, standUriList0)
				.closeStartContent();
		TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
				ttpTPA_Extension, ctx);
		ctx.endTag(3, "TPA_Extensions");
		ctx.popObject();
	}

	/**
	 * Looks up the marshaller registered under this class's name and writes this object through
	 * it.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(
				"com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRQ").marshal(this,
				ctx);
	}

	/**
	 * Returns the same fully qualified name that marshal and unmarshal use for their lookups.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRQ";
	}
}
