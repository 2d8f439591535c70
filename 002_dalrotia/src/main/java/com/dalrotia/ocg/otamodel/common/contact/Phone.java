/*
 * Holds the attributes of one OTA Telephone element as five strings and maps them to and from XML
 * attributes through JiBX. newinstance supplies an object, unmarshalAttr fills every field from
 * the current element's attributes, marshalAttr writes them back, and attrTest tells the
 * unmarshaller whether an element carries any of them. equals and hashCode both cover all five
 * fields, so two phones read from identical attributes compare equal.
 */
package com.dalrotia.ocg.otamodel.common.contact;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Verbatim Translation of <Telephone> Element of the OTA schema
 */
public class Phone {

	/**
	 * String codes kept as constants; nothing in this class checks the fields against them, so any
	 * string can be stored in phoneTechTypeCode or phoneLocationType.
	 */
	public final static String TECH_TYPE_VOICE ="1"; 
	public final static String TECH_TYPE_FAX ="3"; 
	public final static String TECH_TYPE_MOBILE ="5"; 
	public final static String LOCATION_TYPE_HOME="6"; 
	public final static String LOCATION_TYPE_OFFICE="7"; 
	public final static String LOCATION_TYPE_OTHER="8"; 
	
	private String phoneLocationType;
	private String phoneTechTypeCode; 
	private String countryAccessCode;
	private String areaCityCode;
	private String phoneNumber;

	/**
	 * Names the JiBX binding factory this class takes part in, with a '|' delimiter at both ends.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|";

	// *********** accessor methods
	/**
	 * @return the phone number
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	/**
	 * @param phone the phone number to set
	 */
	public void setPhoneNumber(String phone) {
		this.phoneNumber = phone;
	}
	/**
	 * @return the phone technology type
	 */
	public String getPhoneTechTypeCode() {
		return phoneTechTypeCode;
	}
	/**
	 * @param phoneTechTypeCode the phoneTechTypeCode to set
	 */
	public void setPhoneTechTypeCode(String phoneTechTypeCode) {
		this.phoneTechTypeCode = phoneTechTypeCode;
	}
	
	
	/**
	 * @param phoneLocationType the phoneLocationType to set
	 */
	public void setPhoneLocationType(String phoneLocationType) {
		this.phoneLocationType = phoneLocationType;
	}
	/**
	 * @return the phoneLocationType
	 */
	public String getPhoneLocationType() {
		return this.phoneLocationType;
	}
	
	/**
	 * @param countryAccessCode the countryAccessCode to set
	 */
	public void setCountryAccessCode(String countryAccessCode) {
		this.countryAccessCode = countryAccessCode;
	}
	/**
	 * @return the countryAccessCode
	 */
	public String getCountryAccessCode() {
		return this.countryAccessCode;
	}
	/**
	 * @param areaCityCode the areaCityCode to set
	 */
	public void setAreaCityCode(String areaCityCode) {
		this.areaCityCode = areaCityCode;
	}
	/**
	 * @return the areaCityCode
	 */
	public String getAreaCityCode() {
		return this.areaCityCode;
	}
	
	/** (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override	
	public int hashCode() {
		// Folds the fields in a fixed order with multiplier 31, starting from 1; a null field adds
		// 0, so a Phone with all fields null hashes to 31^5 = 28629151.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((areaCityCode == null) ? 0 : areaCityCode.hashCode());
		result = prime
				* result
				+ ((countryAccessCode == null) ? 0 : countryAccessCode
						.hashCode());
		result = prime
				* result
				+ ((phoneLocationType == null) ? 0 : phoneLocationType
						.hashCode());
		result = prime * result
				+ ((phoneNumber == null) ? 0 : phoneNumber.hashCode());
		result = prime
				* result
				+ ((phoneTechTypeCode == null) ? 0 : phoneTechTypeCode
						.hashCode());
		return result;
	}


	/** (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override	
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a Phone even with
		// identical field values.
		if (getClass() != obj.getClass())
			return false;
		Phone other = (Phone) obj;
		// Each field pair must be both null or equal strings; the first mismatch returns false.
		if (areaCityCode == null) {
			if (other.areaCityCode != null)
				return false;
		} else if (!areaCityCode.equals(other.areaCityCode))
			return false;
		if (countryAccessCode == null) {
			if (other.countryAccessCode != null)
				return false;
		} else if (!countryAccessCode.equals(other.countryAccessCode))
			return false;
		if (phoneLocationType == null) {
			if (other.phoneLocationType != null)
				return false;
		} else if (!phoneLocationType.equals(other.phoneLocationType))
			return false;
		if (phoneNumber == null) {
			if (other.phoneNumber != null)
				return false;
		} else if (!phoneNumber.equals(other.phoneNumber))
			return false;
		if (phoneTechTypeCode == null) {
			if (other.phoneTechTypeCode != null)
				return false;
		} else if (!phoneTechTypeCode.equals(other.phoneTechTypeCode))
			return false;
		return true;
	}


	public static Phone JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(Phone inst,
			UnmarshallingContext ictx)
			throws JiBXException {
		// Reuses a caller-supplied instance when one is given and only creates a new Phone when
		// inst is null.
		if (inst == null) {
			inst = new Phone();
		}
		return inst;
	}

	public static Phone JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(Phone inst,
			UnmarshallingContext ictx)
			throws JiBXException {
		// This push must be matched by the popObject below; the four optional attributes default
		// to null when absent, so a reused instance has stale values overwritten.
		ictx.pushTrackedObject(inst);
		inst.phoneLocationType = ictx.attributeText(null, "PhoneLocationType", null);
		inst.phoneTechTypeCode = ictx.attributeText(null, "PhoneTechType", null);
		inst.countryAccessCode = ictx.attributeText(null, "CountryAccessCode", null);
		inst.areaCityCode = ictx.attributeText(null, "AreaCityCode", null);
		// No default is passed here, so the attribute is required and a missing PhoneNumber makes
		// the library throw JiBXException.
		inst.phoneNumber = ictx.attributeText(null, "PhoneNumber");

		ictx.popObject();

		return inst;
	}

	public static void JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(Phone inst,
			MarshallingContext ictx)
			throws JiBXException {
		ictx.pushObject(inst);
		MarshallingContext ctx = ictx;
		// Optional attributes are emitted only when set, in the same order they are read during
		// unmarshalling.
		if (inst.phoneLocationType != null) {
			ctx = ctx.attribute(0, "PhoneLocationType", inst.phoneLocationType);
		}
		if (inst.phoneTechTypeCode != null) {
			ctx = ctx.attribute(0, "PhoneTechType", inst.phoneTechTypeCode);
		}
		if (inst.countryAccessCode != null) {
			ctx = ctx.attribute(0, "CountryAccessCode", inst.countryAccessCode);
		}
		if (inst.areaCityCode != null) {
			ctx = ctx.attribute(0, "AreaCityCode", inst.areaCityCode);
		}
		// PhoneNumber is written without a null check, matching its required status on input.
		ctx.attribute(0, "PhoneNumber", inst.phoneNumber);
		ictx.popObject();
	}

	public static boolean JiBX_OTA_AirBookRQ10a_binding_attrTest_1_0(
			UnmarshallingContext ictx)
			throws JiBXException {
		// True when at least one of the five attributes is present; for example, an element
		// carrying only AreaCityCode still counts as a phone.
		return ictx.hasAttribute(null, "PhoneLocationType")
				|| ictx.hasAttribute(null, "PhoneTechType")
				|| ictx.hasAttribute(null, "CountryAccessCode")
				|| ictx.hasAttribute(null, "AreaCityCode")
				|| ictx.hasAttribute(null, "PhoneNumber");
	}

}
