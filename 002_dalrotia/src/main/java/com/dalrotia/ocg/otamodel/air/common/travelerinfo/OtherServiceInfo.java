/*
 * Holds other-service data: free text, an rph string, a list of traveler reference numbers and an
 * airline Company, with JiBX binding methods for two XML forms. One pair of methods reads and
 * writes elements in no namespace, and the other pair uses the OTA namespace. Both pairs handle
 * the traveler references first through the munge adapter, then an Airline element, then an
 * optional Text element, and reading must follow that same order.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.company.Company;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OtherServiceInfo implements Serializable {

	private String text;
	
	private String rph;
	
	/**
	 * Raw list of Integer values that stays null until addTravelerRefNumber first runs; these
	 * methods never reset it to null.
	 */
	private ArrayList travelerRefNumbers;

	private Company airline;

	public Company getAirline() {
		return airline;
	}

	public void setAirline(Company airline) {
		this.airline = airline;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int TravelerRefNumbersSize() {
		return travelerRefNumbers == null ? 0 : travelerRefNumbers.size();
	}

	/**
	 * Throws IndexOutOfBoundsException when the list was never created, as an existing empty list
	 * would for any index; the stored element is cast to Integer.
	 */
	public Integer getTravelerRefNumbersAt(int index) {
		if (travelerRefNumbers == null)
			throw new IndexOutOfBoundsException();
		return (Integer) travelerRefNumbers.get(index);
	}

	public void addTravelerRefNumber(Integer in) {
		if (travelerRefNumbers == null)
			travelerRefNumbers = new ArrayList();
		travelerRefNumbers.add(in);
	}

	public Integer removeTravelerRefNumber(int index) {
		if (travelerRefNumbers == null)
			throw new IndexOutOfBoundsException();
		return (Integer) travelerRefNumbers.remove(index);
	}
	
	public String getRph() {
		return rph;
	}

	public void setRph(String rph) {
		this.rph = rph;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((airline == null) ? 0 : airline.hashCode());
		result = prime * result + ((rph == null) ? 0 : rph.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime
				* result
				+ ((travelerRefNumbers == null) ? 0 : travelerRefNumbers
						.hashCode());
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
		OtherServiceInfo other = (OtherServiceInfo) obj;
		if (airline == null) {
			if (other.airline != null)
				return false;
		} else if (!airline.equals(other.airline))
			return false;
		if (rph == null) {
			if (other.rph != null)
				return false;
		} else if (!rph.equals(other.rph))
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		// A null list and an empty list are not equal, so an object whose last reference was
		// removed differs from a fresh one to which none was ever added.
		if (travelerRefNumbers == null) {
			if (other.travelerRefNumbers != null)
				return false;
		} else if (!travelerRefNumbers.equals(other.travelerRefNumbers))
			return false;
		return true;
	}

	public static OtherServiceInfo JiBX_OTA_Common_newinstance_1_0(OtherServiceInfo a_osi, UnmarshallingContext ctx) throws JiBXException {
		if (a_osi == null) {
            a_osi = new OtherServiceInfo();
        }
        return a_osi;
	}

	public static OtherServiceInfo JiBX_OTA_Common_unmarshal_1_0(OtherServiceInfo a_osi, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(a_osi);
        // The adapter's newinstance call receives the current list, and whatever the adapter's
        // unmarshal returns replaces the field.
        a_osi.travelerRefNumbers=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_69(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a_osi.travelerRefNumbers, ctx), ctx);
        // Airline must appear at this point; the parser steps past the whole element without
        // storing anything from it into airline.
        ctx.parsePastElement(null, "Airline");
        // A missing Text element leaves text null through the null default.
        a_osi.text=ctx.parseElementText(null, "Text", null);
        ctx.popObject();
        return a_osi;
	}
	
	public static void JiBX_OTA_Common_marshal_1_0(OtherServiceInfo a_osi, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(a_osi);
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_75(a_osi.travelerRefNumbers, ctx);
        // An empty Airline element is always written, so a reader expecting it after the
        // references finds it.
        ctx.startTagAttributes(0, "Airline").closeStartEmpty();
        // Text is written only when non-null, which matches the null default on the reading side.
        if(!(a_osi.text==null)) {
            ctx.element(0, "Text", a_osi.text);
        }
        ctx.popObject();
    }
	
	public static OtherServiceInfo JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(OtherServiceInfo a_osi, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(a_osi);
        a_osi.travelerRefNumbers=JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_106(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a_osi.travelerRefNumbers, ctx), ctx);
        ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "Airline");
        a_osi.text=ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "Text", null);
        ctx.popObject();
        return a_osi;
	}

	public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(OtherServiceInfo a_osi, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(a_osi);
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_112(a_osi.travelerRefNumbers, ctx);
        // Opens Airline in namespace index 3 and declares that index with an empty prefix, making
        // it the default namespace on this tag before the tag is closed as empty.
        ctx.startTagNamespaces(3, "Airline", new int[]{3}, new String[]{""}).closeStartEmpty();
        if(!(a_osi.text==null)) {
            ctx.element(3, "Text", a_osi.text);
        }
        ctx.popObject();
	}
	
}
