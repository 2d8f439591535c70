package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Global option on the surcharges: include, withhold or exempt all of them.
 */
public interface SurchargeOptionRequestElement extends RequestElement {
	/**
	 * Returns true when a global surcharge option is given.
	 */
	public boolean hasSurchargeGlobalOption();

	/**
	 * Returns true when all surcharges are included.
	 */
	public boolean isSurchargeInclude();

	/**
	 * Returns true when all surcharges are withheld.
	 */
	public boolean isSurchargeWithhold();

	/**
	 * Returns true when all surcharges are exempted.
	 */
	public boolean isSurchargeExempt();
}
