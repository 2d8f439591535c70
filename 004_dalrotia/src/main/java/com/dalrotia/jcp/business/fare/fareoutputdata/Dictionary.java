/*
 * Mutable IDictionary that returns the list last passed to setListFareFamilyDesc, stored as given;
 * the getter returns null until that setter is called.
 */
package com.dalrotia.jcp.business.fare.fareoutputdata;

import com.dalrotia.jcp.business.farefamilydescription.IFareFamilyDesc;

import java.util.List;

public class Dictionary implements IDictionary {
	private List<IFareFamilyDesc> m_listFareFamilyDesc;
	
	public void setListFareFamilyDesc(List<IFareFamilyDesc> listFareFamilyDesc) {
		m_listFareFamilyDesc = listFareFamilyDesc;
	}

	@Override
	public List<IFareFamilyDesc> getListFareFamilyDesc() {
		return m_listFareFamilyDesc;
	}

}
