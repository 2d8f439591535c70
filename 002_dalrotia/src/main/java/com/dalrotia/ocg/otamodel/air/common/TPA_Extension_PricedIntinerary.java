package com.dalrotia.ocg.otamodel.air.common;

import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TPA_Extension_PricedIntinerary extends TPA_Extension {
	private String providerCode;
	private ArrayList<Service> services;
	private boolean splittable = true;

	public ArrayList<Service> getServices() {
		return services;
	}

	public void setServices(ArrayList<Service> services) {
		this.services = services;
	}

	public Service addService() {
		if (services == null)
			services = new ArrayList<Service>();
		Service service = new Service();
		if (services.add(service))
			return service;
		return null;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public void setSplittable(boolean splittable) {
		this.splittable = splittable;
	}

	public boolean isSplittable() {
		return splittable;
	}

	public boolean isUnsplittable() {
		return !splittable;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((providerCode == null) ? 0 : providerCode.hashCode());
		result = prime * result + ((services == null) ? 0 : services.hashCode());
		result = prime * result + (splittable ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		TPA_Extension_PricedIntinerary other = (TPA_Extension_PricedIntinerary) obj;
		if (providerCode == null) {
			if (other.providerCode != null)
				return false;
		} else if (!providerCode.equals(other.providerCode))
			return false;
		if (services == null) {
			if (other.services != null)
				return false;
		} else if (!services.equals(other.services))
			return false;
		if (splittable != other.splittable)
			return false;
		return true;
	}

	/**** Generated deserialization code ****/

	/**
	 * Create new instance of class on unmarshalling. Generated
	 * deserialization method. WARNING - do not edit.
	 * 
	 * @param obj
	 * @param ctx
	 * @return instance
	 * @throws JiBXException
	 */
	public static TPA_Extension_PricedIntinerary JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(
			TPA_Extension_PricedIntinerary obj, UnmarshallingContext ctx) throws JiBXException {
		if (obj == null) {
			obj = new TPA_Extension_PricedIntinerary();
		}
		return obj;
	}

	/**
	 * Unmarshal object from XML. Generated deserialization method. WARNING -
	 * do not edit. [node]
	 * 
	 * @param obj
	 * @param ctx
	 * @return instance
	 * @throws JiBXException
	 */
	public static TPA_Extension_PricedIntinerary JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_2_0(
			TPA_Extension_PricedIntinerary obj, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Provider")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Provider");
			obj.providerCode = ctx.attributeText(null, "Code");
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Provider");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Provider");
		}
		if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Services")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Services");
			obj.services = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_23(
							JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
									.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.services, ctx),
							ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Services");
		} else {
			obj.services = (ArrayList<Service>) null;
		}
		if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Splittable")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Splittable");
			obj.splittable = Utility.parseBoolean(ctx.parseContentText());
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Splittable");
		}
		ctx.popObject();
		return obj;
	}

	/**** Generated serialization code ****/

	/**
	 * Marshal object to XML. Generated serialization method. WARNING - do not
	 * edit. [node]
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_2_0(TPA_Extension_PricedIntinerary obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		ctx.startTagAttributes(3, "Provider").attribute(0, "Code", obj.providerCode).closeStartEmpty();
		if (obj.services != null) {
			ArrayList services = obj.services;
			ctx.startTag(3, "Services");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_34(services, ctx);
			ctx.endTag(3, "Services");
		}
		if (obj.isUnsplittable()) {
			ctx.startTagNamespaces(3, "Splittable", new int[] { 3 }, new String[] { "" }).closeStartContent()
					.content(Utility.serializeBoolean(obj.splittable)).endTag(3, "Splittable");
		}
		ctx.popObject();
	}

	/**** Generated deserialization code ****/

	/**
	 * Unmarshal for XSD no-namespace. Generated deserialization method.
	 * 
	 * @param obj
	 * @param ctx
	 * @return instance
	 * @throws JiBXException
	 */
	public static TPA_Extension_PricedIntinerary JiBX_OTA_Common_unmarshal_2_0(TPA_Extension_PricedIntinerary obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		if (((IUnmarshallingContext) ctx).isAt(null, "Provider")) {
			ctx.parseToStartTag(null, "Provider");
			obj.providerCode = ctx.attributeText(null, "Code");
			ctx.parsePastStartTag(null, "Provider");
			ctx.parsePastCurrentEndTag(null, "Provider");
		}
		if (((IUnmarshallingContext) ctx).isAt(null, "Services")) {
			ctx.parsePastStartTag(null, "Services");
			obj.services = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
					.JiBX_OTA_Common_unmarshal_1_175(
							JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
									.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.services,
											ctx),
							ctx);
			ctx.parsePastCurrentEndTag(null, "Services");
		} else {
			obj.services = (ArrayList<Service>) null;
		}
		if (((IUnmarshallingContext) ctx).isAt(null, "Splittable")) {
			ctx.parsePastStartTag(null, "Splittable");
			obj.splittable = Utility.parseBoolean(ctx.parseContentText());
			ctx.parsePastCurrentEndTag(null, "Splittable");
		}
		ctx.popObject();
		return obj;
	}

	/**
	 * Marshal for XSD no-namespace. Generated serialization method.
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public static void JiBX_OTA_Common_marshal_2_0(TPA_Extension_PricedIntinerary obj, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(obj);
		ctx.startTagAttributes(0, "Provider").attribute(0, "Code", obj.providerCode).closeStartEmpty();
		if (obj.services != null) {
			ArrayList services = obj.services;
			ctx.startTag(0, "Services");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
					.JiBX_OTA_Common_marshal_1_184(services, ctx);
			ctx.endTag(0, "Services");
		}
		if (obj.isUnsplittable()) {
			ctx.startTag(0, "Splittable").content(Utility.serializeBoolean(obj.splittable))
					.endTag(0, "Splittable");
		}
		ctx.popObject();
	}

}
