package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

public class TierLevelUtils {

	/**
	 * Create tier level, do not allow nulls
	 * @param p_code
	 * @param p_label
	 * @return
	 */
	public static CodeDescriptor createTierLevel(String p_code, String p_label)
	{
		Integer code = null;
		try
		{
			// A null or non-numeric code falls back to 0; "007" becomes "7".
			code = Integer.parseInt(p_code);
		}
		catch (NumberFormatException numExp)
		{
			code = 0;
		}
		
		CodeDescriptor descriptor = new CodeDescriptor();
		descriptor.setCode(code.toString());
		descriptor.setName(p_label);
		
		return descriptor;
	}
}
