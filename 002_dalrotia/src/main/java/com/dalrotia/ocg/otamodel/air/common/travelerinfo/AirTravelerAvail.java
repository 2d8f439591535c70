package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Wraps a list of PassengerTypeQuantity that stays null until the first add or an unmarshal
 * assigns it.
 */
public class AirTravelerAvail implements Serializable
{
    /**
     * This is a raw list, so every element must be a PassengerTypeQuantity or the casts in the
     * accessors fail with ClassCastException.
     */
    private ArrayList passengerTypeQuantity;

    /**
     * Get size of PassengerTypeQuantity arraylist.
     *
     * @return
     *         Returns zero if the arraylist is null
     *         Otherwise, it returns the size of the arraylist.
     */
    public int getPassengerTypeQuantitySize()
    {
        if (passengerTypeQuantity == null)
            return 0;
        return passengerTypeQuantity.size();
    }

    /**
     * Get PassengerTypeQuantity object held in the passengerTypeQuantity array list at the given index value.
     *
     * @param index
     *         Index of the PassengerTypeQuantity object to be retrieved from the arraylist
     * @return
     *          Returns the PassengerTypeQuantity object found at the given index.
     *
     * @throws IndexOutOfBoundsException
     *          If the arraylist is null
     */
    public PassengerTypeQuantity getPassengerTypeQuantityAt(int index)
    {
        // A null list is treated like an empty one, so any index throws, as ArrayList.get would on
        // an empty list.
        if (passengerTypeQuantity == null)
            throw new IndexOutOfBoundsException();
        return (PassengerTypeQuantity)passengerTypeQuantity.get(index);
    }

    /**
     * Add a new PassengerTypeQuantity object to passengerTypeQuantity.
     * If passengerTypeQuantity is null, first initialize the arraylist and then add a new PassengerTypeQuantity object to it.
     *
     * @return
     *        Returns the new PassengerTypeQuantity object, if the object is added successfully.
     *        Returns null, if the object is not added successfully.
     */
    public PassengerTypeQuantity addPassengerTypeQuantity()
    {
        // The first add creates the list. The returned object is the stored instance, so callers
        // fill it in place.
        if (passengerTypeQuantity == null)
            passengerTypeQuantity = new ArrayList();

        PassengerTypeQuantity e = new PassengerTypeQuantity();
        if (passengerTypeQuantity.add(e))
            return e;
        else
            return null;
    }

    /**
     * Remove one of the PassengerTypeQuantity objects from the passengerTypeQuantity arraylist located at the given index.
     *
     * @param index
     *              Index of the object to be removed from the arraylist
     * @return
     *              Returns the object removed from the arraylist.
     *
     * @throws IndexOutOfBoundsException
     *              If passengerTypeQuantity is null
     */
    public PassengerTypeQuantity removePassengerTypeQuantity(int index)
    {
        // Removal shifts later elements down, so indexes held by callers become stale.
        if (passengerTypeQuantity == null)
            throw new IndexOutOfBoundsException();
        return (PassengerTypeQuantity)passengerTypeQuantity.remove(index);
    }

	/**
	 *@see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list hashes to 31 and an empty list to 31 * 1 + 1 = 32, so the two differ.
		result = prime * result + ((passengerTypeQuantity == null) ? 0 : passengerTypeQuantity.hashCode());
		return result;
	}

	/**
	 *@see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final AirTravelerAvail other = (AirTravelerAvail) obj;
		// A null list and an empty list are not equal, even though getPassengerTypeQuantitySize
		// reports 0 for both.
		if (passengerTypeQuantity == null) {
			if (other.passengerTypeQuantity != null)
				return false;
		} else if (!passengerTypeQuantity.equals(other.passengerTypeQuantity))
			return false;
		return true;
	}

	public static AirTravelerAvail JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0
			(AirTravelerAvail inst, UnmarshallingContext ctx)
			throws JiBXException {
			if (inst == null) {
				inst = new AirTravelerAvail();
			}
			return inst;
		}

	public static AirTravelerAvail JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0
		(AirTravelerAvail obj, UnmarshallingContext ctx)
		throws JiBXException {
			ctx.pushTrackedObject(obj);
			// The current list is handed to the adapter's newinstance, and the unmarshalled result
			// replaces the field.
			obj.passengerTypeQuantity = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_39
				(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.passengerTypeQuantity, ctx), ctx);
			ctx.popObject();
			return obj;
		}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0
		(AirTravelerAvail obj,MarshallingContext ctx)
		throws org.jibx.runtime.JiBXException {
			ctx.pushObject(obj);
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_47
				(obj.passengerTypeQuantity,ctx);
			ctx.popObject();
		}	

	/**
	 * This marshaller serves the non-10a binding and delegates to a different adapter method than
	 * the 10a marshaller above.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0
		(AirTravelerAvail obj,MarshallingContext ctx)
			throws org.jibx.runtime.JiBXException {
		ctx.pushObject(obj);
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_127
			(obj.passengerTypeQuantity,ctx);
		ctx.popObject();
	}
}
