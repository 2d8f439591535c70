/*
 * Holds a negotiated fare code as three optional strings and binds them through JiBX to and from
 * the XML attributes Code, SecondaryCode and SupplierCode. The attribute test reports whether any
 * of the three is present, newinstance supplies an object, and the attribute unmarshal method
 * fills that object; writing uses the attribute marshal method. equals and hashCode compare all
 * three fields, so two instances read from identical attributes compare equal and hash alike.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class NegotiatedFareCode implements Serializable {
	
	private String code;

	private String secondaryCode;

	private String supplierCode;
	
	/**
	 * Pipe-delimited list of binding factory class names, each bounded by a bar; the JiBX runtime
	 * reads this static field to find a factory for the class.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";
	
	public NegotiatedFareCode() {
	}
	
	public void setSecondaryCode(String secondaryCode) {
		this.secondaryCode = secondaryCode;
	}

	public String getSecondaryCode() {
		return secondaryCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
	@Override
	public int hashCode() {
		// With all three fields null the result is ((1*31+0)*31+0)*31+0 = 29791, because a null
		// field contributes 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		result = prime * result
				+ ((secondaryCode == null) ? 0 : secondaryCode.hashCode());
		result = prime * result
				+ ((supplierCode == null) ? 0 : supplierCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance never equals a
		// NegotiatedFareCode.
		if (getClass() != obj.getClass())
			return false;
		NegotiatedFareCode other = (NegotiatedFareCode) obj;
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code))
			return false;
		if (secondaryCode == null) {
			if (other.secondaryCode != null)
				return false;
		} else if (!secondaryCode.equals(other.secondaryCode))
			return false;
		if (supplierCode == null) {
			if (other.supplierCode != null)
				return false;
		} else if (!supplierCode.equals(other.supplierCode))
			return false;
		return true;
	}

	public static NegotiatedFareCode JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(NegotiatedFareCode a_nfc, UnmarshallingContext ctx) throws JiBXException {
        if (a_nfc == null) {
            a_nfc = new NegotiatedFareCode();
        }
        return a_nfc;
    }

	public static NegotiatedFareCode JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(NegotiatedFareCode a_nfc, UnmarshallingContext ctx) throws JiBXException {
        // Each attribute is read with a null default, so an absent attribute sets its field to
        // null and overwrites any earlier value in a reused instance.
        ctx.pushTrackedObject(a_nfc);
        a_nfc.code=ctx.attributeText(null, "Code", null);
        a_nfc.secondaryCode=ctx.attributeText(null, "SecondaryCode", null);
        a_nfc.supplierCode=ctx.attributeText(null, "SupplierCode", null);
        ctx.popObject();
        return a_nfc;
    }

	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(UnmarshallingContext ctx) throws JiBXException {
        // True as soon as any one of the three attributes is present; an element that has none of
        // them gives false.
        return ctx.hasAttribute(null, "Code") || ctx.hasAttribute(null, "SecondaryCode") || ctx.hasAttribute(null, "SupplierCode");
    }

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(NegotiatedFareCode a_nfc, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(a_nfc);
        MarshallingContext ctx1 = ctx;
        // Only non-null fields are written, so a null field becomes an absent attribute and is
        // read back as null.
        if(!(a_nfc.code==null)) {
            ctx1=ctx1.attribute(0, "Code", a_nfc.code);
        }
        if(!(a_nfc.secondaryCode==null)) {
            ctx1=ctx1.attribute(0, "SecondaryCode", a_nfc.secondaryCode);
        }
        if(!(a_nfc.supplierCode==null)) {
            // The returned context is not kept here because no further attribute follows.
            ctx1.attribute(0, "SupplierCode", a_nfc.supplierCode);
        }
        ctx.popObject();
    }
	
}
