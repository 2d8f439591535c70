package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Global option on the taxes: include, withhold or exempt all of them.
 */
public interface TaxOptionRequestElement extends RequestElement {
	/**
	 * Returns true when a global tax option is given.
	 */
	public boolean hasTaxGlobalOption();

	/**
	 * Returns true when all taxes are included.
	 */
	public boolean isTaxGlobalOptionInclude();

	/**
	 * Returns true when all taxes are withheld.
	 */
	public boolean isTaxGlobalOptionWithhold();

	/**
	 * Returns true when all taxes are exempted.
	 */
	public boolean isTaxGlobalOptionExempt();
}
