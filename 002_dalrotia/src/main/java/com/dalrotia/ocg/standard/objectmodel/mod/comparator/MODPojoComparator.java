/*
 * Orders MODPojo objects by inventory code and falls back to provider code only when inventory
 * codes tie; a null code on the left side throws NullPointerException.
 */
package com.dalrotia.ocg.standard.objectmodel.mod.comparator;

import com.dalrotia.ocg.standard.objectmodel.mod.MODPojo;

import java.util.Comparator;

public class MODPojoComparator implements Comparator<MODPojo> {

	@Override
	public int compare(MODPojo arg0, MODPojo arg1) {
		int result;

		// Compare inventory code
		result = arg0.getInventoryCode().compareTo(arg1.getInventoryCode());
		
		// If result = 0 then compare provider code.
		if (result == 0) {
			result = arg0.getProviderCode().compareTo(arg1.getProviderCode());
		}

		return result;
	}
}
