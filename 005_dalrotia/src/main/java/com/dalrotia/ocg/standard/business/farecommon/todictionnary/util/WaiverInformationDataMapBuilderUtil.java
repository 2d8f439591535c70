package com.dalrotia.ocg.standard.business.farecommon.todictionnary.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.WaiverInformation;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.WaiverInformationDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Utility class for {@link WaiverInformation} DataMap creation.
 */
public final class WaiverInformationDataMapBuilderUtil {

	/**
	 * Add WAIVER_INFORMATION to given Data Map if the waiver information is not null.
	 * 
	 * @param fromWaiverInformation waiver information to convert. Can be null
	 * @param toDataMap Data Map in which we try to add the converted waiver information. Must not be null
	 * @see WaiverInformationDataMapBuilder
	 */
	public static void addWaiverInformation(final WaiverInformation fromWaiverInformation, final DataMap toDataMap) {

		// A null waiver adds nothing, so the key stays absent rather than mapped to null.
		if (null != fromWaiverInformation) {
			WaiverInformationDataMapBuilder waiverInfoBuilder = WaiverInformationDataMapBuilder.getInstanceOf();
			DataMap dmWaiverInfo = waiverInfoBuilder.build(fromWaiverInformation);
			// Any WAIVER_INFORMATION entry already in the map is replaced.
			toDataMap.put("WAIVER_INFORMATION", dmWaiverInfo);
		}
	}

}
