package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.objectmodel.common.price.SurchargeTypeEnum;

/**
 * SurchargeOptionDetailedRequestElement contains details for PricingSurcharges
 * request message
 */
public interface SurchargeOptionDetailedRequestElement extends SurchargeOptionRequestElement {
	/**
	 * Number of Surcharges to be included.
	 */
	public int getNumberOfIncludedSurcharges();

	/**
	 * Get included surcharge type 1 = Tax, 2 = Fee.
	 */
	public SurchargeTypeEnum getIncludedSurchargeType(int SurchargeIndex);

	/**
	 * Get included surcharge code e.g. "E4" for Customs and Border Protection
	 * fee.
	 */
	public String getIncludedSurchargeCode(int SurchargeIndex);

	/**
	 * Get included surcharge sub code e.g. "YRF" for Canada - Air Transport
	 * Security fee.
	 */
	public String getIncludedSurchargeSubCode(int SurchargeIndex);

	/**
	 * Number of Surcharges to be excluded.
	 */
	public int getNumberOfExemptedSurcharges();

	/**
	 * Get exempted surcharge type 1 = Tax, 2 = Fee.
	 */
	public SurchargeTypeEnum getExemptedSurchargeType(int SurchargeIndex);

	/**
	 * Get exempted surcharge code.
	 */
	public String getExemptedSurchargeCode(int SurchargeIndex);

	/**
	 * Get exempted surcharge sub code.
	 */
	public String getExemptedSurchargeSubCode(int SurchargeIndex);

	/**
	 * Number of Surcharges to be withheld.
	 */
	public int getNumberOfWithheldSurcharges();

	/**
	 * Get withheld surcharge type 1 = Tax, 2 = Fee.
	 */
	public SurchargeTypeEnum getWithheldSurchargeType(int SurchargeIndex);

	/**
	 * Get withheld surcharge code.
	 */
	public String getWithheldSurchargeCode(int SurchargeIndex);

	/**
	 * Get withheld surcharge sub code.
	 */
	public String getWithheldSurchargeSubCode(int SurchargeIndex);
}
