/*
 * Holds one seat request: a seat preference, a seat number, and integer traveler and flight
 * reference numbers. JiBX binding code uses the static hooks below to read it from XML attributes
 * and write it back. It first calls the newinstance hook to get an object, then the unmarshalAttr
 * hook to fill the preference and the two reference numbers from attribute text. The marshalAttr
 * hook writes those same three attributes back, leaving out any that are null. equals and hashCode
 * both cover all four fields, including seatNumber, which the attribute hooks neither read nor
 * write.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class SeatRequest implements Serializable {
	/**
	 * @return Returns the flightRefNumberRPHList.
	 */
	public Integer getFlightRefNumberRPHList() {
		return this.flightRefNumberRPHList;
	}

	/**
	 * @param flightRefNumberRPHList The flightRefNumberRPHList to set.
	 */
	public void setFlightRefNumberRPHList(Integer flightRefNumberRPHList) {
		this.flightRefNumberRPHList = flightRefNumberRPHList;
	}



	/**
	 * @return Returns the seatNumber.
	 */
	public String getSeatNumber() {
		return this.seatNumber;
	}

	/**
	 * @param seatNumber The seatNumber to set.
	 */
	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

	/**
	 * @return Returns the seatPreference.
	 */
	public String getSeatPreference() {
		return this.seatPreference;
	}

	/**
	 * @param seatPreference The seatPreference to set.
	 */
	public void setSeatPreference(String seatPreference) {
		this.seatPreference = seatPreference;
	}

	/**
	 * @return Returns the travelerRefNumberRPHList.
	 */
	public Integer getTravelerRefNumberRPHList() {
		return this.travelerRefNumberRPHList;
	}

	/**
	 * @param travelerRefNumberRPHList The travelerRefNumberRPHList to set.
	 */
	public void setTravelerRefNumberRPHList(Integer travelerRefNumberRPHList) {
		this.travelerRefNumberRPHList = travelerRefNumberRPHList;
	}

	/**
	 * Seat number.
	 */
	private String seatNumber;
	/**
	 * The seating preference.
	 */
	private String seatPreference;
	/**
	 * Traveler reference number.
	 */
	private Integer travelerRefNumberRPHList;
	/**
	 * Flight reference number.
	 */
	private Integer flightRefNumberRPHList;

	@Override
	public int hashCode() {
	    // Folds the four fields in a fixed order as result = 31 * result + fieldHash, with null
	    // counting as 0; with every field null this gives 1, 31, 961, 29791 and finally 923521.
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + ((this.flightRefNumberRPHList == null) ? 0 : this.flightRefNumberRPHList.hashCode());
	    result = prime * result + ((this.seatNumber == null) ? 0 : this.seatNumber.hashCode());
	    result = prime * result + ((this.seatPreference == null) ? 0 : this.seatPreference.hashCode());
	    result = prime * result + ((this.travelerRefNumberRPHList == null) ? 0 : this.travelerRefNumberRPHList.hashCode());
	    return result;
	}

	@Override
	public boolean equals(Object obj) {
	    if (this == obj) {
	        return true;
	    }
	    if (obj == null) {
	        return false;
	    }
	    // Comparing exact classes rather than using instanceof means an instance of a subclass
	    // never equals a plain SeatRequest.
	    if (this.getClass() != obj.getClass()) {
	        return false;
	    }
	    SeatRequest other = (SeatRequest) obj;
	    // Each field is compared null-safely: two nulls match, and a null never matches a non-null
	    // value.
	    if (this.flightRefNumberRPHList == null) {
	        if (other.flightRefNumberRPHList != null) {
	            return false;
	        }
	    }
	    else if (!this.flightRefNumberRPHList.equals(other.flightRefNumberRPHList)) {
	        return false;
	    }
	    if (this.seatNumber == null) {
	        if (other.seatNumber != null) {
	            return false;
	        }
	    }
	    else if (!this.seatNumber.equals(other.seatNumber)) {
	        return false;
	    }
	    if (this.seatPreference == null) {
	        if (other.seatPreference != null) {
	            return false;
	        }
	    }
	    else if (!this.seatPreference.equals(other.seatPreference)) {
	        return false;
	    }
	    if (this.travelerRefNumberRPHList == null) {
	        if (other.travelerRefNumberRPHList != null) {
	            return false;
	        }
	    }
	    else if (!this.travelerRefNumberRPHList.equals(other.travelerRefNumberRPHList)) {
	        return false;
	    }
	    return true;
	}
	/**
	 * Reuses the instance passed in when there is one, so unmarshalling fills an existing object;
	 * only a null argument creates a new SeatRequest.
	 */
	public static SeatRequest JiBX_OTA_Common_newinstance_1_0 (SeatRequest a_instance, UnmarshallingContext ctx) throws JiBXException {
		SeatRequest _instance = a_instance;
		if (_instance == null) {
			_instance = new SeatRequest();;
		}
		return _instance;
	}

	/** Unmarshal attributes for object.
	 * @param obj
	 * @param ctx
	 * @return object instance
	 * @throws JiBXException on error
	 */
	public static SeatRequest JiBX_OTA_Common_unmarshalAttr_1_0(SeatRequest obj, UnmarshallingContext ctx) throws JiBXException {
		// unmarshal attributes
		ctx.pushTrackedObject(obj);
		String s;
		// An attribute that is absent yields null and clears any earlier value in the field.
		obj.seatPreference = ctx.attributeText(null, "SeatPreference", null);
		s = ctx.attributeText(null, "TravelerRefNumberRPHList", null);
		// Text such as "2" becomes Integer 2, and an absent attribute stays null; non-numeric text
		// such as "A1" makes the Integer constructor throw NumberFormatException.
		obj.travelerRefNumberRPHList = (s == null ? null : new Integer(s));
		s = ctx.attributeText(null, "FlightRefNumberRPHList", null);
		obj.flightRefNumberRPHList = (s == null ? null : new Integer(s));
		// Pops the object pushed before the reads, keeping the context's object stack balanced for
		// the caller.
		ctx.popObject();
		return obj;
	}

	public static void JiBX_OTA_Common_marshalAttr_1_0(SeatRequest obj, MarshallingContext ctx) throws JiBXException {
		// marshal attributes
		ctx.pushObject(obj);
		// Each attribute call returns a context, which is kept so that the next attribute is
		// written through it.
		MarshallingContext ictx_0 = ctx;
		// Null fields are left out entirely, so a round trip keeps them null rather than turning
		// them into empty strings.
		if (obj.seatPreference != null) {
			ictx_0 = ictx_0.attribute(0, "SeatPreference", obj.seatPreference);
		}
		if (obj.travelerRefNumberRPHList != null) {
			ictx_0 = ictx_0.attribute(0, "TravelerRefNumberRPHList", obj.travelerRefNumberRPHList.toString());
		}
		if (obj.flightRefNumberRPHList != null) {
			ictx_0 = ictx_0.attribute(0, "FlightRefNumberRPHList", obj.flightRefNumberRPHList.toString());
		}
		ctx.popObject();

	}
}
