/*
 * Read-only view of a list of fare family descriptions.
 */
package com.dalrotia.jcp.business.fare.fareoutputdata;

import com.dalrotia.jcp.business.farefamilydescription.IFareFamilyDesc;

import java.util.List;

public interface IDictionary {
	public List<IFareFamilyDesc> getListFareFamilyDesc();
}
