package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Global option on the fees: include or exempt all of them.
 */
public interface FeeOptionRequestElement extends RequestElement {
	/**
	 * Returns true when a global fee option is given.
	 */
	public boolean hasFeeGlobalOption();

	/**
	 * Returns true when all fees are included.
	 */
	public boolean isFeeGlobalOptionInclude();

	/**
	 * Returns true when all fees are exempted.
	 */
	public boolean isFeeGlobalOptionExempt();
}
