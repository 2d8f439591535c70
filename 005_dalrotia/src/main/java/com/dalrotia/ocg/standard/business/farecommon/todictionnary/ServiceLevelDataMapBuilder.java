/*
 * Converts a ServiceLevel into a DataMap with its short name, and its commercial name and
 * description when those are non-empty. A service level without a short name yields null instead
 * of a map.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ServiceLevelDataMapBuilder implements DataMapBuilderInterface<ServiceLevel>{

	private final static ServiceLevelDataMapBuilder m_instance = new ServiceLevelDataMapBuilder();

	protected ServiceLevelDataMapBuilder() {
		super();
	}

	public static DataMapBuilderInterface<ServiceLevel> getInstanceOf() {
		return m_instance;
	}

	@Override
	public DataMap build(ServiceLevel sl, DataMapBuilderContext context) {
		DataMap out = new DataMap();

		// if short name doesn't exist return null
		if(sl.getServiceLevelShortName() == null) {
			// The empty map created above is discarded, and callers must handle a null result.
			return null;
		}
		out.put("SERVICE_LEVEL_SHORT_NAME", sl.getServiceLevelShortName());
		ServiceLevel.ServiceLevelDescriptions desc = sl.getServiceLevelDescriptions();
		// Null and empty strings are treated alike: BRAND_NAME or DESCRIPTION is omitted for
		// either.
		if(desc != null && desc.getCommercialName() != null && ! desc.getCommercialName().equals("")) {
			out.put("BRAND_NAME", desc.getCommercialName());
		}
		if(desc != null && desc.getDescription() != null && ! desc.getDescription().equals("")) {
			out.put("DESCRIPTION", desc.getDescription());
		}

		return out;
	}
}
