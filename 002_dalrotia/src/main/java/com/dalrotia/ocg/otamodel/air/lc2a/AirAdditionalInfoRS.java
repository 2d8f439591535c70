/*
 * Holds an additional-info response as three optional lists of Apis, Mop and Service entries on
 * top of the shared response base, and converts it to and from XML through the JiBX runtime. The
 * add methods create each list on first use. The size methods report 0 while a list is null, and
 * get and remove throw IndexOutOfBoundsException on a null list, just as they would on an empty
 * one. Reading uses the munge adapter's test and unmarshal helpers for each list. Apis entries sit
 * directly in the response content, while Mop and Service entries sit inside SupportedMOPs and
 * ServiceCatalog wrappers; reading treats these wrappers as optional, and writing always emits
 * them.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.air.OTA_ResponseBase;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AirAdditionalInfoRS extends OTA_ResponseBase implements
		IUnmarshallable, IMarshallable  {

	/**
	 * Null until the first add, or until a read finds Apis entries; each read sets it back to null
	 * when none are found.
	 */
	private ArrayList<Apis> apisList;
	/**
	 * Replaced only when a SupportedMOPs wrapper is read, and a wrapper with no entries leaves it
	 * null.
	 */
	private ArrayList<Mop> supportedMOPs;
	/**
	 * Replaced only when a ServiceCatalog wrapper is read, and a wrapper with no entries leaves it
	 * null.
	 */
	private ArrayList<Service> serviceCatalog;

	/**
	 * Returns 0 for a null list, so callers can loop from 0 to the size without a null check.
	 */
	public int getApisSize() {
		if (apisList == null) {
			return 0;
		} else {
			return apisList.size();
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for any index while no list exists; otherwise ArrayList.get
	 * checks the index.
	 */
	public Apis getApis(int index) {
		if (apisList == null) {
			throw new IndexOutOfBoundsException();
		}
		return apisList.get(index);
	}

	/**
	 * Creates the list on first use, appends a new Apis and returns it so the caller can fill it
	 * in place.
	 */
	public Apis addApis() {
		if (apisList == null) {
			apisList = new ArrayList<Apis>();
		}
		Apis apis = new Apis();
		apisList.add(apis);
		return apis;
	}

	/**
	 * Appends the given object as it is; a null argument is stored as a null entry.
	 */
	public void addApis(Apis apis) {
		if (apisList == null) {
			apisList = new ArrayList<Apis>();
		}
		apisList.add(apis);
	}

	/**
	 * ArrayList.remove shifts later entries down by one, and the list stays allocated even when it
	 * becomes empty.
	 */
	public void removeApis(int index) {
		if (apisList == null) {
			throw new IndexOutOfBoundsException();
		}
		apisList.remove(index);
	}

	public int getSupportedMOPsSize() {
		if (supportedMOPs == null) {
			return 0;
		} else {
			return supportedMOPs.size();
		}
	}

	public Mop getSupportedMOP(int index) {
		if (supportedMOPs == null) {
			throw new IndexOutOfBoundsException();
		}
		return supportedMOPs.get(index);
	}

	/**
	 * Creates the list on first use, appends a new Mop and returns it for the caller to fill.
	 */
	public Mop addSupportedMOP() {
		if (supportedMOPs == null) {
			supportedMOPs = new ArrayList<Mop>();
		}
		Mop mop = new Mop();
		supportedMOPs.add(mop);
		return mop;
	}

	public void removeSupportedMOP(int index) {
		if (supportedMOPs == null) {
			throw new IndexOutOfBoundsException();
		}
		supportedMOPs.remove(index);
	}

	public int getServiceCatalogSize() {
		if (serviceCatalog == null) {
			return 0;
		} else {
			return serviceCatalog.size();
		}
	}

	/**
	 * Gives the same answer as getServiceCatalogSize() > 0, so a null list and an empty list both
	 * give false.
	 */
	public boolean hasServices() {
		if (serviceCatalog == null) {
			return false;
		} else {
			return !serviceCatalog.isEmpty();
		}
	}

	public Service getService(int index) {
		if (serviceCatalog == null) {
			throw new IndexOutOfBoundsException();
		}
		return serviceCatalog.get(index);
	}

	/**
	 * Creates the list on first use, appends a new Service and returns it for the caller to fill.
	 */
	public Service addService() {
		if (serviceCatalog == null) {
			serviceCatalog = new ArrayList<Service>();
		}
		Service mop = new Service();
		serviceCatalog.add(mop);
		return mop;
	}

	public void removeService(int index) {
		if (serviceCatalog == null) {
			throw new IndexOutOfBoundsException();
		}
		serviceCatalog.remove(index);
	}

	public AirAdditionalInfoRS() {
		super();
	}

	/**
	 * The fields are folded in a different order from their declarations, but equals tests the
	 * same fields. An empty list hashes to 1 and a null list counts as 0, so the two give
	 * different results.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((apisList == null) ? 0 : apisList.hashCode());
		result = prime * result
				+ ((serviceCatalog == null) ? 0 : serviceCatalog.hashCode());
		result = prime * result
				+ ((supportedMOPs == null) ? 0 : supportedMOPs.hashCode());
		return result;
	}

	/**
	 * A null list and an empty list compare unequal. So a response read from an empty wrapper
	 * (null list) does not equal one whose list was created and then emptied by remove.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		AirAdditionalInfoRS other = (AirAdditionalInfoRS) obj;
		if (apisList == null) {
			if (other.apisList != null)
				return false;
		} else if (!apisList.equals(other.apisList))
			return false;
		if (serviceCatalog == null) {
			if (other.serviceCatalog != null)
				return false;
		} else if (!serviceCatalog.equals(other.serviceCatalog))
			return false;
		if (supportedMOPs == null) {
			if (other.supportedMOPs != null)
				return false;
		} else if (!supportedMOPs.equals(other.supportedMOPs))
			return false;
		return true;
	}

	/**
	 * Names the binding factory class between vertical bars, the form the JiBX runtime reads to
	 * find the binding for this class.
	 */
	public final static String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|";

	/**
	 * Creates a response only when the caller passes null, so reading into an existing response
	 * updates it in place.
	 */
	public static AirAdditionalInfoRS JiBX_AirAdditionalInfoRS10a_binding_newinstance_2_0(
			AirAdditionalInfoRS response, UnmarshallingContext ctx)
			throws JiBXException {
		if (response == null)
			response = new AirAdditionalInfoRS();
		return response;
	}

	/**
	 * Attribute pass: pushes the response so the base attribute reader can fill it, then pops it;
	 * this class adds no attributes.
	 */
	public static AirAdditionalInfoRS JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_2_0(
			AirAdditionalInfoRS response, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(response);
		OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
				response, ctx);
		ctx.popObject();
		return response;
	}

	public static AirAdditionalInfoRS JiBX_AirAdditionalInfoRS10a_binding_unmarshal_2_0(
			AirAdditionalInfoRS response, UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(response);
		OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
				response, ctx);
		// Starts as null, so when the adapter's test finds no Apis entry at the current position,
		// the field is cleared.
		ArrayList<Apis> apis = null;
		if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_131(
				ctx)) {
			// Gives the current list to the adapter's newinstance to get the list to fill, then
			// the adapter's unmarshal returns the list to store.
			java.util.ArrayList<Apis> ctpArrayList2 = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
					.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
							response.apisList, ctx);
			apis = (ArrayList<Apis>) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
					.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_135(
							ctpArrayList2, ctx);
		}
		// Assigned on every read, unlike the two wrapped lists below, which change only when their
		// wrapper is present.
		response.apisList = apis;
		// Wrapper elements that are absent leave the current list untouched
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "SupportedMOPs")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"SupportedMOPs");
			ArrayList<Mop> mops = null;
			if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_135(
					ctx)) {
				java.util.ArrayList<Mop> ctpArrayList3 = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
								response.supportedMOPs, ctx);
				mops = (ArrayList<Mop>) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_137(
								ctpArrayList3, ctx);
			}
			// Moves past the wrapper's end tag before the list is stored, so the parser is
			// positioned for ServiceCatalog.
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"SupportedMOPs");
			response.supportedMOPs = mops;
		}
		// Same pattern as SupportedMOPs. ServiceCatalog is checked only after it, so a
		// ServiceCatalog placed before SupportedMOPs is not read here.
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "ServiceCatalog")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
					"ServiceCatalog");
			ArrayList<Service> services = null;
			if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_test_1_137(
					ctx)) {
				java.util.ArrayList<Service> ctpArrayList4 = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
								response.serviceCatalog, ctx);
				services = (ArrayList<Service>) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
						.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_142(
								ctpArrayList4, ctx);
			}
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
					"ServiceCatalog");
			response.serviceCatalog = services;
		}
		// Pops the response only after both optional wrappers have been checked.
		ctx.popObject();
		return response;
	}

	/**
	 * Looks up the unmarshaller registered under this class's name and gives it this object, so
	 * the XML is read into this instance.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(
				"com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRS")
				.unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRS";
	}

	/**
	 * Writes only the base attributes, with the response pushed on the context while they are
	 * written.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_2_0(
			AirAdditionalInfoRS response, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(response);
		OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(response, ctx);
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_2_0(
			AirAdditionalInfoRS response, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(response);
		OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(response, ctx);
		// Apis entries are written with no wrapper, and only when the list is not null.
		ArrayList<Apis> ttpArrayList2 = response.apisList;
		if (ttpArrayList2 != null) {
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_146(
					ttpArrayList2, ctx);
		}
		// SupportedMOPs is written even for a null list, which gives an empty wrapper; reading
		// that back yields a null list rather than an empty one.
		ctx.startTag(3, "SupportedMOPs");
		ArrayList<Mop> ttpArrayList4 = response.supportedMOPs;
		if (ttpArrayList4 != null) {
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_148(
					ttpArrayList4, ctx);
		}
		ctx.endTag(3, "SupportedMOPs");
		// ServiceCatalog follows the same rule and comes after SupportedMOPs, the order the reader
		// expects.
		ctx.startTag(3, "ServiceCatalog");
		ArrayList<Service> ttpArrayList6 = response.serviceCatalog;
		if (ttpArrayList6 != null) {
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_153(
					ttpArrayList6, ctx);
		}
		ctx.endTag(3, "ServiceCatalog");
		ctx.popObject();
	}

	/**
	 * Looks up the marshaller registered under this class's name and writes this object through
	 * it.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(
				"com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRS")
				.marshal(this, ctx);
	}

	/**
	 * Returns the same fully qualified name that marshal and unmarshal use for their lookups.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.lc2a.AirAdditionalInfoRS";
	}
}
