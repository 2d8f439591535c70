/*
 * Tells whether a pricing request overrides a fare basis; a null request counts as no override.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonFaringPricingRequest;

import org.apache.commons.lang.StringUtils;

public class CommonFaringPricingHelper {

	public static boolean hasFareBasisOverride(CommonFaringPricingRequest request) {
		boolean hasFBO = false;
		if (request != null) {
			// A non-empty request-wide code decides at once; otherwise per-segment codes are
			// scanned until one is non-empty.
			if (StringUtils.isEmpty(request.getFareBasisCode())) {
				int n = request.getNumberOfSegmentDiscounts();
				
				for (int i=0;i<n;i++) {
					if (!StringUtils.isEmpty(request.getFareBasisCode(i))) {
						hasFBO = true;
						break;
					}
				}
			} else {
				hasFBO = true;
			}		
		}
		
		return hasFBO;
	}
}
