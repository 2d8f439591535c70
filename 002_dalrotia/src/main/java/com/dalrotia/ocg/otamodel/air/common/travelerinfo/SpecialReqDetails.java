/*
 * Holds three optional lists of traveler requests (seat requests, special service requests and
 * other service information) and converts them to and from XML through JiBX. Each list stays null
 * until its add method runs or unmarshalling finds its wrapper element. The size, get and remove
 * methods treat a null list like an empty one. There are two binding pairs. The OTA_Common pair
 * matches elements with no namespace, and the AirBookRQ pair matches the same element names in the
 * OTA namespace. Both pass the list contents to the munge adapter and expect the three wrapper
 * elements in a fixed order.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Special requests: seat requests, special service requests and other service information.
 */
public class SpecialReqDetails implements Serializable {
	
	
	private static final long serialVersionUID = 7219092344867888623L;

/**
 * Null until the first addSeatRequest call or until unmarshalling meets a SeatRequests element;
 * equals and marshalling both treat null and an empty list differently.
 */
private ArrayList<SeatRequest> seatRequests
	;
	
	private ArrayList<SpecialServiceRequest> specialServiceRequests
	;
	
	/**
	 * Read and written under the element name OtherServiceInformations.
	 */
	private ArrayList<OtherServiceInfo> otherServiceInfo
	;

	public SpecialReqDetails() {
	}
public int SeatRequestsSize () {
	// A list that was never created counts as empty, so callers can loop from 0 to this size
	// without a null check.
	if (seatRequests == null) {
		return 0;
	}
	return seatRequests.size();
}
public SeatRequest getSeatRequestAt (int index) {
	if (seatRequests == null) {
		// Gives the same exception an empty ArrayList would, so index errors look alike whether or
		// not the list exists.
		throw new IndexOutOfBoundsException();
	}
	return seatRequests.get(index);
}
/**
 * Creates the list lazily and appends a new empty SeatRequest; the returned object is already part
 * of this instance, so the caller fills it in place.
 */
public SeatRequest addSeatRequest () {
	if (seatRequests == null) {
		seatRequests = new ArrayList<SeatRequest>();
	}
	SeatRequest seat_req = new SeatRequest();
	if (seatRequests.add(seat_req)) {
		return seat_req;
	}
	return null;
}
/**
 * Returns the removed element; removing the last one leaves an empty list rather than null, so an
 * empty SeatRequests element will still be marshalled.
 */
public SeatRequest removeSeatRequest (int index) {
	if (seatRequests == null) {
		throw new IndexOutOfBoundsException();
	}
	return seatRequests.remove(index);
}
/**
 * Same null-as-empty rule as the seat request accessors, applied to the special service request
 * list.
 */
public int SpecialServiceRequestsSize () {
	if (specialServiceRequests == null) {
		return 0;
	}
	return specialServiceRequests.size();
}
public SpecialServiceRequest getSpecialServiceRequestAt (int index) {
	if (specialServiceRequests == null) {
		throw new IndexOutOfBoundsException();
	}
	return specialServiceRequests.get(index);
}
public SpecialServiceRequest addSpecialServiceRequest () {
	if (specialServiceRequests == null) {
		specialServiceRequests = new ArrayList<SpecialServiceRequest>();
	}
	SpecialServiceRequest spec_req = new SpecialServiceRequest();
	if (specialServiceRequests.add(spec_req)) {
		return spec_req;
	}
	return null;
}
public SpecialServiceRequest removeSpecialServiceRequest (int index) {
	if (specialServiceRequests == null) {
		throw new IndexOutOfBoundsException();
	}
	return specialServiceRequests.remove(index);
}
public int OtherServiceInfoSize () {
	if (otherServiceInfo == null) {
		return 0;
	}
	return otherServiceInfo.size();
}
public OtherServiceInfo getOtherServiceInfoAt (int index) {
	if (otherServiceInfo == null) {
		throw new IndexOutOfBoundsException();
	}
	return otherServiceInfo.get(index);
}
/**
 * Creates the list lazily like addSeatRequest and appends a new empty OtherServiceInfo for the
 * caller to fill.
 */
public OtherServiceInfo addOtherServiceInfo () {
	if (otherServiceInfo == null) {
		otherServiceInfo = new ArrayList<OtherServiceInfo>();
	}
	OtherServiceInfo other_Service_INFO = new OtherServiceInfo();
	if (otherServiceInfo.add(other_Service_INFO)) {
		return other_Service_INFO;
	}
	return null;
}
public OtherServiceInfo removeOtherServiceInfo (int index) {
	if (otherServiceInfo == null) {
		throw new IndexOutOfBoundsException();
	}
	return otherServiceInfo.remove(index);
}
	@Override
	public int hashCode () {
		// Combines the lists in the order other info, seat, special service; with all three null
		// the result is 31*(31*(31*1+0)+0)+0 = 29791, and non-null lists add their elements' own
		// hash codes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((otherServiceInfo == null) ? 0 : otherServiceInfo.hashCode());
		result = prime * result + ((seatRequests == null) ? 0 : seatRequests.hashCode());
		result = prime * result + ((specialServiceRequests == null) ? 0 : specialServiceRequests.hashCode());
		return result;
	}
	@Override
	public boolean equals (Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		SpecialReqDetails other = (SpecialReqDetails) obj;
		// A null list and an empty list are unequal, so after addSeatRequest followed by
		// removeSeatRequest(0) an instance no longer equals a freshly constructed one.
		if (otherServiceInfo == null) {
			if (other.otherServiceInfo != null) return false;
		} else  if (!otherServiceInfo.equals(other.otherServiceInfo)) return false;
		if (seatRequests == null) {
			if (other.seatRequests != null) return false;
		} else  if (!seatRequests.equals(other.seatRequests)) return false;
		if (specialServiceRequests == null) {
			if (other.specialServiceRequests != null) return false;
		} else  if (!specialServiceRequests.equals(other.specialServiceRequests)) return false;
		return true;
	}
	
	// JiBX factory method; creates an instance when none is given
	public static SpecialReqDetails JiBX_OTA_Common_newinstance_1_0 (SpecialReqDetails instance, 
	UnmarshallingContext ctx) throws JiBXException {
		
		// JiBX may pass an existing object to reuse; a new instance is built only when the
		// argument is null.
		if (instance == null) {
			instance = new SpecialReqDetails();
		}
		return instance;
	}
	
	// Value object unmarshal method for binding "OTA_Common"
	public static SpecialReqDetails JiBX_OTA_Common_unmarshal_1_0 (SpecialReqDetails obj,
	UnmarshallingContext ctx) throws JiBXException {
		
		// Puts obj on the context's object stack while its children are parsed; the popObject at
		// the end must pair with this call.
		ctx.pushTrackedObject(obj);
		// Elements are checked in a fixed sequence: SeatRequests, then SpecialServiceRequests,
		// then OtherServiceInformations. An element that arrives out of that order is not consumed
		// here.
		if (ctx.isAt(null, "SeatRequests")) {
			ctx.parsePastStartTag(null, "SeatRequests");
			// The newinstance call reuses the current list if there is one, and the unmarshal
			// helper fills it from the child content before the end tag is consumed.
			obj.seatRequests = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_67(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.seatRequests, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "SeatRequests");
		} else {
			// An absent element clears any list the object already held, so unmarshalling into a
			// reused instance does not keep old entries.
			obj.seatRequests = (ArrayList<SeatRequest>) null;
		}
		if (ctx.isAt(null, "SpecialServiceRequests")) {
			ctx.parsePastStartTag(null, "SpecialServiceRequests");
			obj.specialServiceRequests = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_68(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.specialServiceRequests, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "SpecialServiceRequests");
		} else {
			obj.specialServiceRequests = (ArrayList<SpecialServiceRequest>) null;
		}
		if (ctx.isAt(null, "OtherServiceInformations")) {
			ctx.parsePastStartTag(null, "OtherServiceInformations");
			obj.otherServiceInfo = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_70(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.otherServiceInfo, ctx), ctx);
			ctx.parsePastCurrentEndTag(null, "OtherServiceInformations");
		} else {
			obj.otherServiceInfo = (ArrayList<OtherServiceInfo>) null;
		}
		ctx.popObject();
		return obj;
	}
	
	// Value object marshal method for binding "OTA_Common"
	public static void JiBX_OTA_Common_marshal_1_0 (SpecialReqDetails obj, MarshallingContext ctx)
	 throws JiBXException {
		
		ctx.pushObject(obj);
		// A null list writes nothing, while an empty list writes an empty SeatRequests element;
		// this matches the null-versus-empty distinction that equals keeps.
		if (obj.seatRequests != null) {
			ArrayList<SeatRequest> seatRequests ;
			seatRequests = (ArrayList<SeatRequest>) obj.seatRequests;
			// Tags are written in the same order the unmarshal method reads them, so marshalled
			// output can be read back.
			ctx.startTag(0, "SeatRequests");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_73(seatRequests, ctx);
			ctx.endTag(0, "SeatRequests");
		}
		if (obj.specialServiceRequests != null) {
			ArrayList<SpecialServiceRequest> specialServiceRequests ;
			specialServiceRequests = (ArrayList<SpecialServiceRequest>) obj.specialServiceRequests;
			ctx.startTag(0, "SpecialServiceRequests");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_74(specialServiceRequests, ctx);
			ctx.endTag(0, "SpecialServiceRequests");
		}
		if (obj.otherServiceInfo != null) {
			ArrayList<OtherServiceInfo> otherServiceInfo ;
			otherServiceInfo = (ArrayList<OtherServiceInfo>) obj.otherServiceInfo;
			ctx.startTag(0, "OtherServiceInformations");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_76(otherServiceInfo, ctx);
			ctx.endTag(0, "OtherServiceInformations");
		}
		ctx.popObject();
	}
	
	/**
	 * Same structure as the OTA_Common unmarshal, but every element must carry the OTA namespace,
	 * and the list contents go through the AirBookRQ helpers.
	 */
	public static SpecialReqDetails JiBX_OTA_AirBookRQ_binding_unmarshal_1_1 (SpecialReqDetails
	obj, UnmarshallingContext ctx) throws JiBXException {
		
		ctx.pushTrackedObject(obj);
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "SeatRequests")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SeatRequests");
			obj.seatRequests = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_104(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.seatRequests, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SeatRequests");
		} else {
			obj.seatRequests = (ArrayList<SeatRequest>) null;
		}
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequests")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequests");
			obj.specialServiceRequests = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_105(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.specialServiceRequests, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequests");
		} else {
			obj.specialServiceRequests = (ArrayList<SpecialServiceRequest>) null;
		}
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformations")) {
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformations");
			obj.otherServiceInfo = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_107(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.otherServiceInfo, ctx), ctx);
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformations");
		} else {
			obj.otherServiceInfo = (ArrayList<OtherServiceInfo>) null;
		}
		ctx.popObject();
		return obj;
	}
	
	/**
	 * Namespaced counterpart of the OTA_Common marshal: tags are written with namespace index 3
	 * instead of 0, and the list contents use the AirBookRQ helpers.
	 */
	public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1 (SpecialReqDetails obj,
	MarshallingContext ctx) throws JiBXException {
		
		ctx.pushObject(obj);
		if (obj.seatRequests != null) {
			ArrayList<SeatRequest> seatRequests ;
			seatRequests = (ArrayList<SeatRequest>) obj.seatRequests;
			ctx.startTag(3, "SeatRequests");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_110(seatRequests, ctx);
			ctx.endTag(3, "SeatRequests");
		}
		if (obj.specialServiceRequests != null) {
			ArrayList<SpecialServiceRequest> specialServiceRequests ;
			specialServiceRequests = (ArrayList<SpecialServiceRequest>) obj.specialServiceRequests;
			ctx.startTag(3, "SpecialServiceRequests");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_111(specialServiceRequests, ctx);
			ctx.endTag(3, "SpecialServiceRequests");
		}
		if (obj.otherServiceInfo != null) {
			ArrayList<OtherServiceInfo> otherServiceInfo ;
			otherServiceInfo = (ArrayList<OtherServiceInfo>) obj.otherServiceInfo;
			ctx.startTag(3, "OtherServiceInformations");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_113(otherServiceInfo, ctx);
			ctx.endTag(3, "OtherServiceInformations");
		}
		ctx.popObject();
	}
	
	
}
