package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Class representing the passenger type and quantity with respect origin
 * destination. This provides us with a way to associate multiple group of
 * passengers with an origin destination pair.
 * 
 */

public class Association implements Serializable {

    /**
     * Default Serialization Id.
     */
    private static final long serialVersionUID = -6488012173689275683L;

    /** Delimiter between one RPH and another. */
    private static final String RPH_DELIM = " ";

    /**
     * This attribute is used to define RPH values to associate the passenger
     * types with flights. If this value is set, then the FlightSegmentRPHs
     * should also be set for the flights to which quantity to be associated.
     * Multiple RPHs can be delimited by a space in a single attribute.
     * 
     * @see #getFlightSegmentRefNumber() for matching code
     */
    private String flightSegmentRefNumber;

    /**
     * This attribute is used to define the RPH values to travellers for which
     * this association is made. If more than one RPH is specified they are
     * separated by a space in a single string.
     * 
     * @see #getTravelerRefNumber() for matching code.
     */
    private String travelerRefNumber;

    /**
     * Sets the FlightSegmentRefNumber.
     * 
     * @see #flightSegmentRefNumber for the match Code.
     * @param flightSegmentRefNumber
     *            rph String to be saved in the group.
     */
    public void setFlightSegmentRefNumber(
            final String flightSegmentRefNumber) {
        this.flightSegmentRefNumber = flightSegmentRefNumber;
    }

    /**
     * Gets the FlightSegementRefNumber.
     * 
     * @see #setFlightSegmentRefNumber(String) for the set Code.
     * @return rph string saved in the group.
     */
    public String getFlightSegmentRefNumber() {
        return this.flightSegmentRefNumber;
    }

    /**
     * Adds the FlightSegmentRefNumber with Delimimer.
     * 
     * @see #getFlightSegmentRefNumber() for matching code.
     * @param segmentRefnumber
     *            Add ref number to segment ref number by " "
     */

    public void addFlightSegmentRefNumber(final String segmentRefnumber) {

        // The first value is stored as given, and later ones are joined with a single space.
        // Adding "1" then "2" gives "1 2". Duplicates are not checked, so adding "1" twice gives
        // "1 1". A null argument added to an existing value is appended as the text "null".
        if (this.flightSegmentRefNumber == null) {
            this.flightSegmentRefNumber = segmentRefnumber;
        } else {
            this.flightSegmentRefNumber = this.flightSegmentRefNumber
                    + Association.RPH_DELIM + segmentRefnumber;
        }
    }

    /**
     * Sets the TravelerRefnumber.
     * 
     * @see #travelerRefNumber for the match Code.
     * @param travelerRefNumber
     *            rph string to be saved in the group.
     */
    public void setTravelerRefNumber(final String travelerRefNumber) {
        this.travelerRefNumber = travelerRefNumber;
    }

    /**
     * Gets the TravelerRefnumber.
     * 
     * @see #setTravelerRefNumber(String) for the set Code.
     * @return rph string saved in the group.
     */
    public String getTravelerRefNumber() {
        return this.travelerRefNumber;
    }

    /**
     * Adds the TravellerRefnumber with Delimimer.
     * 
     * @see #getTravelerRefNumber() for matching code.
     * @param travelerRefnumber
     *            Add ref number to traveler ref number by " "
     */

    public void addTravelerRefNumber(final String travelerRefnumber) {
        // Same joining rule as for flight segments. Adding "T1" then "T2" gives "T1 T2".
        if (this.travelerRefNumber == null) {
            this.travelerRefNumber = travelerRefnumber;
        } else {
            this.travelerRefNumber = this.travelerRefNumber
                    + Association.RPH_DELIM + travelerRefnumber;
        }
    }

    /**
     * This attribute defines the passenger types to be associated with a flight
     * RPH.
     * 
     * @see #getPassengerTypeQuantities() for Matching code.
     */
    private List<PassengerTypeQuantity> passengerTypeQuantities;

    /**
     * @see #passengerTypeQuantities.
     * 
     * @param passengerTypeQuantities
     *            List of PassengerTypeQuantity object to be associated.
     */
    public void setPassengerTypeQuantities(
            final List<PassengerTypeQuantity> passengerTypeQuantities) {
        this.passengerTypeQuantities = passengerTypeQuantities;
    }

    /**
     * @see #passengerTypeQuantities.
     * 
     * @return List of PassengerTypeQuantity object saved in the group.
     */
    public List<PassengerTypeQuantity> getPassengerTypeQuantities() {
        // Returns the stored list itself, not a copy, and may be null.
        return this.passengerTypeQuantities;
    }

    /**
     * Add element to PassengerTypeQuantities.
     * 
     * @return passengerTypeQuantity PassengerTypeQuantity object.
     * @see #passengerTypeQuantities for the match Code.
     */
    public PassengerTypeQuantity addPassengerTypeQuantity() {
        // The list is created lazily. Null is returned only if the list's add reports false, which
        // a list created here never does.
        if (passengerTypeQuantities == null) {
            passengerTypeQuantities = new ArrayList<PassengerTypeQuantity>();
        }
        PassengerTypeQuantity passengerTypeQuantity = new PassengerTypeQuantity();
        if (passengerTypeQuantities.add(passengerTypeQuantity)) {
            return passengerTypeQuantity;
        }
        return null;
    }

    /**
     * Add Specified PassengerTypeQuantity object to PassengerTypeQuantities
     * List.
     * 
     * @param passengerTypeQuantity
     *            PassengerTypeQuantity object to be added.
     * @see #passengerTypeQuantities for the match Code.
     */
    public void addPassengerTypeQuantity(
            final PassengerTypeQuantity passengerTypeQuantity) {
        if (passengerTypeQuantities == null) {
            passengerTypeQuantities = new ArrayList<PassengerTypeQuantity>();
        }

        for (PassengerTypeQuantity element : passengerTypeQuantities) {
            // A code already present adds the passed object's quantity to that element's quantity,
            // and the passed object is dropped: an existing quantity of 2 plus a
            // matching entry with quantity 3 gives 5. Only the first match is updated.
            if (element.getCode().equals(passengerTypeQuantity.getCode())) {
                element.setQuantity(element.getQuantity() + passengerTypeQuantity.getQuantity());
                return;
            }
        }

        // Only a code not yet present is stored, as the passed object itself rather than a copy.
        passengerTypeQuantities.add(passengerTypeQuantity);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Fields are mixed in traveler, flight segment, list order. With all three null the result
        // is 31*(31*(31*1+0)+0)+0 = 29791.
        result = prime * result + ((travelerRefNumber == null) ? 0
                : travelerRefNumber.hashCode());
        result = prime
                * result
                + ((flightSegmentRefNumber == null) ? 0
                        : flightSegmentRefNumber.hashCode());
        result = prime
                * result
                + ((passengerTypeQuantities == null) ? 0
                        : passengerTypeQuantities.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so an instance of a subclass never equals an Association.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Association other = (Association) obj;
        // Strings are compared exactly, so "1 2" and "2 1" are unequal even though they name the
        // same references.
        if (travelerRefNumber == null) {
            if (other.travelerRefNumber != null) {
                return false;
            }
        } else if (!travelerRefNumber.equals(other.travelerRefNumber)) {
            return false;
        }
        if (flightSegmentRefNumber == null) {
            if (other.flightSegmentRefNumber != null) {
                return false;
            }
        } else if (!flightSegmentRefNumber
                .equals(other.flightSegmentRefNumber)) {
            return false;
        }
        // A null list and an empty list are not equal.
        if (passengerTypeQuantities == null) {
            if (other.passengerTypeQuantities != null) {
                return false;
            }
        } else if (!passengerTypeQuantities.equals(other.passengerTypeQuantities)) {
            return false;
        }
        return true;
    }

    public static Association JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
      Association a10a_instance, UnmarshallingContext ctx)
      throws JiBXException {
	// Reuses the passed instance; a new one is made only for null.
	if (a10a_instance == null) {
	    a10a_instance = new Association();
	}
	return a10a_instance;
    }

    public static Association JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
      Association object, UnmarshallingContext ctx) throws JiBXException {
	// The third argument makes both attributes optional; an absent attribute reads as null.
	// Marshal skips null ones, so absence survives a round trip.
	ctx.pushTrackedObject(object);

	// Process attributes of this component
	object.flightSegmentRefNumber = ctx.attributeText(null,
	  "FlightSegmentRefNumber", null);

	object.travelerRefNumber = ctx.attributeText(null, "TravelerRefNumber",
	  null);

	ctx.popObject();
	return object;
    }

    public static Association JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
      Association object, UnmarshallingContext ctx) throws JiBXException {
	// When the test reports no passenger type content, the field is set to null, discarding any
	// list already on the object.
	ctx.pushObject(object);

	// Process elements of this component
	object.passengerTypeQuantities = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_20(
	  ctx)
	  ? null
	  : JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_20(
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(
	      object.passengerTypeQuantities, ctx), ctx);

	ctx.popObject();
	return object;
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
      Association object, MarshallingContext ctx) throws JiBXException {
	ctx.pushObject(object);
	// ctx2 carries the chained context. Only non-null attributes are written, so null fields leave
	// no attribute in the XML.
	MarshallingContext ctx2 = ctx;

	// Process attributes of this component
	if (object.flightSegmentRefNumber != null) {
	    ctx2 = ctx2.attribute(0, "FlightSegmentRefNumber",
	      object.flightSegmentRefNumber);
	}

	if (object.travelerRefNumber != null) {
	    ctx2 = ctx2.attribute(0, "TravelerRefNumber",
	      object.travelerRefNumber);
	}

	ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
      Association object, MarshallingContext ctx) throws JiBXException {
	ctx.pushObject(object);

	// Process elements of this component
	List tempobj1 = object.passengerTypeQuantities;
	// A null list writes nothing, matching the null the unmarshal stores when no such element is
	// present.
	if (tempobj1 != null) {
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_31(
	      tempobj1, ctx);
	}
	ctx.popObject();
    }

    public static Association JiBX_OTA_Common_unmarshal_1_0(Association object,
      UnmarshallingContext ctx) throws JiBXException {
	// Same null handling as the other unmarshal routine, under the OTA_Common binding.
	ctx.pushObject(object);

	// Process elements of this component
	object.passengerTypeQuantities = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_172(
	  ctx)
	  ? null
	  : JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_172(
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(
	      object.passengerTypeQuantities, ctx), ctx);

	ctx.popObject();
	return object;
    }

    public static void JiBX_OTA_Common_marshal_1_0(Association object,
      MarshallingContext ctx) throws JiBXException {
	ctx.pushObject(object);

	// Process elements of this component
	List tempobj1 = object.passengerTypeQuantities;
	// Skipped for a null list, mirroring the OTA_Common unmarshal that stores null when nothing is
	// present.
	if (tempobj1 != null) {
	    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_181(
	      tempobj1, ctx);
	}
	ctx.popObject();
    }

}
