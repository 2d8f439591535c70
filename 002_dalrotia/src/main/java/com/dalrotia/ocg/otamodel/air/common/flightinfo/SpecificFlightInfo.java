/*
 * Holds an optional, ordered list of booking class preferences, each wrapping one code string, and
 * moves that list to and from XML through JiBX. The list field stays null until a caller sets it
 * or the first add creates it, so the size and index methods each handle the null case themselves.
 * Equality and hashing are value-based down to each preference's code. When unmarshalling, the
 * binding first gets an instance from the newinstance method and then lets the unmarshal method
 * swap in the list the adapter returns; marshalling hands the list straight to the adapter.
 */
package com.dalrotia.ocg.otamodel.air.common.flightinfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;

/**
 * Flight information holding a list of booking class preferences.
 * 
 * The bookingClassPrefs collection is (un)marshalled through the munge
 * adapter.
 */
public class SpecificFlightInfo implements Serializable {

	/**
	 * Instances made by addBookingClassPref start with a null code until setResBookDesigCode is
	 * called.
	 */
	public static class BookingClassPref {

		private String resBookDesigCode;

		public void setResBookDesigCode(String resBookDesigCode) {
			this.resBookDesigCode = resBookDesigCode;
		}

		public String getResBookDesigCode() {
			return resBookDesigCode;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The result is 31 plus the code's hash, or 31 for a null code; for code "Y" (hash 89)
			// it is 120.
			result = prime
					* result
					+ ((this.resBookDesigCode == null) ? 0
							: this.resBookDesigCode.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Exact class match, so a subclass instance never equals a base instance even with the
			// same code.
			if (this.getClass() != obj.getClass())
				return false;
			BookingClassPref other = (BookingClassPref) obj;
			// Two null codes count as equal.
			if (this.resBookDesigCode == null) {
				if (other.resBookDesigCode != null)
					return false;
			} else if (!this.resBookDesigCode.equals(other.resBookDesigCode))
				return false;
			return true;
		}
	}

	/**
	 * Null until set or first added to; a null list and an empty list are not equal under equals.
	 */
	private ArrayList<BookingClassPref> bookingClassPrefs;

	private static final long serialVersionUID = 1L;

	public SpecificFlightInfo() {
	}

	public ArrayList<BookingClassPref> getBookingClassPrefs() {
		return bookingClassPrefs;
	}

	public void setBookingClassPrefs(
			ArrayList<BookingClassPref> bookingClassPrefs) {
		// Stores the caller's list itself, so later changes made through either reference are
		// shared.
		this.bookingClassPrefs = bookingClassPrefs;
	}

	/**
	 * Collection access methods for the list of BookingClassPref's
	 */

	public int getBookingClassPrefsSize() {
		// A null list reports size 0 instead of throwing.
		if (bookingClassPrefs == null)
			return 0;
		return bookingClassPrefs.size();
	}

	/**
	 * @throws IndexOutOfBoundsException
	 */
	public BookingClassPref getBookingClassPrefAt(int index) {
		// With no list, any index fails the same way an out-of-range index does on an existing
		// list.
		if (bookingClassPrefs == null)
			throw new IndexOutOfBoundsException();
		return bookingClassPrefs.get(index);
	}

	/**
	 * @return the added element, or null if it could not be added.
	 */
	public BookingClassPref addBookingClassPref() {
		if (bookingClassPrefs == null)
			bookingClassPrefs = new ArrayList<BookingClassPref>();
		BookingClassPref newelt = new BookingClassPref();
		// With a plain ArrayList, add returns true, so the new element is returned with its code
		// still null for the caller to fill.
		return bookingClassPrefs.add(newelt) ? newelt : null;
	}

	/**
	 * @throws IndexOutOfBoundsException
	 */
	public BookingClassPref removeBookingClassPref(int index) {
		if (bookingClassPrefs == null)
			throw new IndexOutOfBoundsException();
		return bookingClassPrefs.remove(index);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((this.bookingClassPrefs == null) ? 0 : this.bookingClassPrefs
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		SpecificFlightInfo other = (SpecificFlightInfo) obj;
		if (this.bookingClassPrefs == null) {
			if (other.bookingClassPrefs != null)
				return false;
		} else if (!this.bookingClassPrefs.equals(other.bookingClassPrefs))
			return false;
		return true;
	}

	/*
	 * JiBX-generated Unmarshalling Code
	 */

	public static com.dalrotia.ocg.otamodel.air.common.flightinfo.SpecificFlightInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			com.dalrotia.ocg.otamodel.air.common.flightinfo.SpecificFlightInfo target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws JiBXException
			{
		// Reuses a target the caller supplies and only creates one when none is given.
		if (target == null)
		{
			target = new SpecificFlightInfo();
		}
		return target;
			}

	public static com.dalrotia.ocg.otamodel.air.common.flightinfo.SpecificFlightInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
			com.dalrotia.ocg.otamodel.air.common.flightinfo.SpecificFlightInfo target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
			throws JiBXException
			{

		// Makes target the context's current object for the nested adapter call; the popObject
		// below must balance it.
		ctx.pushTrackedObject(target);
		// The adapter's newinstance gets the current list, possibly null, and its result feeds the
		// adapter's unmarshal, whose returned list replaces the field.
		target.bookingClassPrefs = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_36(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(target.bookingClassPrefs,ctx),ctx);
		ctx.popObject();
		return target;
			}

	/*
	 * JiBX-generated Marshalling Code
	 */

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
			com.dalrotia.ocg.otamodel.air.common.flightinfo.SpecificFlightInfo target,
			org.jibx.runtime.impl.MarshallingContext ctx)
			throws JiBXException
			{
		ctx.pushObject(target);
		// The field is passed as is, null included.
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_44(target.bookingClassPrefs,ctx);
		ctx.popObject();
			}

}
