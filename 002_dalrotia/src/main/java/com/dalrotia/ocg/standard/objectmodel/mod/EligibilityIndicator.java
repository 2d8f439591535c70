/*
 * Lists the eligibility indicators, each keyed by a short code. Both toString and getByValue work
 * with that code rather than the constant name.
 */
package com.dalrotia.ocg.standard.objectmodel.mod;

import java.util.EnumSet;

public enum EligibilityIndicator {
	THIRD_PARTY("TPI"), CC_CHECK("CCA"), TICKETLESS_DMAT("TKD"), ETICKET(
			"ETK"), TICKETLESS_THALIS("TKL"), TICKETLESS("TKS"), PICKUP_AT_AGENCY(
			"RPIC"), ATB("RATB");

	private String m_EligibilityCode;

	private EligibilityIndicator(String eligibilityCode) {
		this.m_EligibilityCode = eligibilityCode;
	}

	public String getEligibilityCode() {
		return this.m_EligibilityCode;
	}

	public String toString() {
		return this.m_EligibilityCode;
	}

	/**
	 * Scans every constant and compares codes exactly, so case matters. Unmatched input, including
	 * null, returns null; for example, "ETK" gives ETICKET but "etk" gives null.
	 */
	public static EligibilityIndicator getByValue(final String value) {
		EligibilityIndicator returnValue = null;
		for (final EligibilityIndicator element : EnumSet
				.allOf(EligibilityIndicator.class)) {
			if (element.getEligibilityCode().equals(value)) {
				returnValue = element;
			}
		}
		return returnValue;
	}
}
