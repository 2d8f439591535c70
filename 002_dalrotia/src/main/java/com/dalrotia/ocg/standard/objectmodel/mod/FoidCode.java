/*
 * Lists the FOID kinds, each with a short code. toString returns the code, and getByValue turns a
 * code back into its constant.
 */
package com.dalrotia.ocg.standard.objectmodel.mod;

import java.util.EnumSet;

public enum FoidCode {
	FREQUENT_FLYER("FF"), CREDIT_CARD("CC"), E_MAIL("EM"), MOBILE_PHONE(
			"MP"), NO_FOID("00"), DISCOUNT_CARD("DC"), ADDRESS("ADDR"), DATE_OF_BIRTH(
			"DOB"), PHONE_NUMBER("PH"), GLOBAL_EMAIL("EG");
	
	private String m_foidCode;
	
	private FoidCode(String foidCode){
		this.m_foidCode = foidCode;
	}
	public String getFoidCode(){
		return this.m_foidCode;
	}
	public String toString() {
		return this.m_foidCode;
	}
	
	/**
	 * Compares codes case-sensitively and returns null when nothing matches. For example, "DOB"
	 * gives DATE_OF_BIRTH but "dob" gives null.
	 */
	public static FoidCode getByValue(final String value) {
		FoidCode returnValue = null;
		for (final FoidCode element : EnumSet
				.allOf(FoidCode.class)) {
			if (element.getFoidCode().equals(value)) {
				returnValue = element;
			}
		}
		return returnValue;
	}
}
