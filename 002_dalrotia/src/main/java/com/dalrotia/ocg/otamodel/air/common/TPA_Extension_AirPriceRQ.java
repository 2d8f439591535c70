package com.dalrotia.ocg.otamodel.air.common;

import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirItineraryPricingInfo;
import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * TPA_Extension of OTA_AirPriceRQ.
 * 
 */
public class TPA_Extension_AirPriceRQ extends TPA_Extension {

	private static final long serialVersionUID = 1671965441071192563L;
	private String languageRequested; // RuleReqInfo/@LanguageRequested
	private AirItineraryPricingInfo airItineraryPricingInfo; // element
																// AirItineraryPricingInfo
	private ArrayList<AgencyContact> agencyContacts;
	
	private ArrayList<Service> services;
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|";
	
	public static class Simulation {
		private int delay;
		private int errorType;

		public void setDelay(int delay) {
			this.delay = delay;
		}

		public int getDelay() {
			return delay;
		}

		public void setErrorType(int errorType) {
			this.errorType = errorType;
		}

		public int getErrorType() {
			return errorType;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + delay;
			result = prime * result + errorType;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Simulation other = (Simulation) obj;
			if (delay != other.delay)
				return false;
			if (errorType != other.errorType)
				return false;
			return true;
		}
	}

	public void setAirItineraryPricingInfo(AirItineraryPricingInfo airItineraryPricingInfo) {
		this.airItineraryPricingInfo = airItineraryPricingInfo;
	}

	public AirItineraryPricingInfo getAirItineraryPricingInfo() {
		return airItineraryPricingInfo;
	}

	public void setLanguageRequested(String languageRequested) {
		this.languageRequested = languageRequested;
	}

	public String getLanguageRequested() {
		return languageRequested;
	}

	public int getAgencyContactsSize() {
		if (agencyContacts == null) {
			return 0;
		}
		return agencyContacts.size();
	}

	public AgencyContact getAgencyContactAt(int index) {
		if (agencyContacts == null) {
			throw new IndexOutOfBoundsException();
		}
		return agencyContacts.get(index);
	}

	public void addAgencyContact(AgencyContact agencyContact) {
		if (agencyContacts == null) {
			agencyContacts = new ArrayList<AgencyContact>();
		}
		agencyContacts.add(agencyContact);
	}

	public AgencyContact removeAgencyContact(int index) {
		if (agencyContacts == null) {
			throw new IndexOutOfBoundsException();
		}
		return agencyContacts.remove(index);
	}
	
	public List<Service> getServices() {
		return services;
	}

	public void setServices(ArrayList<Service> services) {
		this.services = services;
	}
	
	public int getServicesSize() {
		if (services == null) {
			return 0;
		}
		return services.size();
	}

	public Service getServiceAt(int index) {
		if (services == null) {
			throw new IndexOutOfBoundsException();
		}
		return services.get(index);
	}

	public void addService(Service service) {
		if (services == null) {
			services = new ArrayList<Service>();
		}
		services.add(service);
	}

	public Service removeService(int index) {
		if (services == null) {
			throw new IndexOutOfBoundsException();
		}
		return services.remove(index);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((agencyContacts == null) ? 0 : agencyContacts.hashCode());
		result = prime * result + ((airItineraryPricingInfo == null) ? 0 : airItineraryPricingInfo.hashCode());
		result = prime * result + ((languageRequested == null) ? 0 : languageRequested.hashCode());
		result = prime * result + ((services == null) ? 0 : services.hashCode());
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
		TPA_Extension_AirPriceRQ other = (TPA_Extension_AirPriceRQ) obj;
		if (agencyContacts == null) {
			if (other.agencyContacts != null)
				return false;
		} else if (!agencyContacts.equals(other.agencyContacts))
			return false;
		if (airItineraryPricingInfo == null) {
			if (other.airItineraryPricingInfo != null)
				return false;
		} else if (!airItineraryPricingInfo.equals(other.airItineraryPricingInfo))
			return false;
		if (languageRequested == null) {
			if (other.languageRequested != null)
				return false;
		} else if (!languageRequested.equals(other.languageRequested))
			return false;
		if (services == null) {
			if (other.services != null)
				return false;
		} else if (!services.equals(other.services))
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
	public static TPA_Extension_AirPriceRQ JiBX_OTA_AirPriceRQ10a_binding_newinstance_2_0(TPA_Extension_AirPriceRQ obj,
			UnmarshallingContext ctx) throws JiBXException {
		if (obj == null)
			obj = new TPA_Extension_AirPriceRQ();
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
	public static TPA_Extension_AirPriceRQ JiBX_OTA_AirPriceRQ10a_binding_unmarshal_2_0(TPA_Extension_AirPriceRQ obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);
		TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj, ctx);
		if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "RuleReqInfo")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "RuleReqInfo");
			obj.languageRequested = ctx.attributeText(null, "LanguageRequested", null);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "RuleReqInfo");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "RuleReqInfo");
		}
		if (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo");
			obj.airItineraryPricingInfo = AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
					AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
							obj.airItineraryPricingInfo, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirItineraryPricingInfo");

		} else {
			obj.airItineraryPricingInfo = (AirItineraryPricingInfo) null;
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
	public static void JiBX_OTA_AirPriceRQ10a_binding_marshal_2_0(TPA_Extension_AirPriceRQ obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);
		TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
		MarshallingContext context = ctx.startTagAttributes(3, "RuleReqInfo");
		if (obj.languageRequested != null) {
			context = context.attribute(0, "LanguageRequested", obj.languageRequested);
		}
		context.closeStartEmpty();
		if (obj.airItineraryPricingInfo != null) {
			AirItineraryPricingInfo airItineraryPricingInfo = obj.airItineraryPricingInfo;
			ctx.startTag(3, "AirItineraryPricingInfo");
			AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(airItineraryPricingInfo, ctx);
			ctx.endTag(3, "AirItineraryPricingInfo");
		}
		if (obj.services != null) {
			ArrayList services = obj.services;
			ctx.startTag(3, "Services");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_34(services, ctx);
			ctx.endTag(3, "Services");
		}
		ctx.popObject();
	}

	/**** Generated information query code ****/

	/**
	 * Check for object marshalling. Generated information query method.
	 * WARNING - do not edit.
	 * 
	 * @param ctx
	 * @return <code>true</code> if has components, <code>false</code> if not
	 * @throws JiBXException
	 */
	public static boolean JiBX_OTA_AirPriceRQ10a_binding_test_2_0(UnmarshallingContext ctx) throws JiBXException {
		return TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(ctx)
				|| ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "RuleReqInfo")
				|| ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05",
						"AirItineraryPricingInfo") || ((IUnmarshallingContext) ctx).isAt(
						"http://www.opentravel.org/OTA/2003/05", "Services");

	}
}
