package com.dalrotia.ocg.standard.business.farecommon.filter;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;

/**
 * filterSegment is called for each blacklisted segment during the walk, then postFilterSegments
 * once at the end.
 */
public interface BlacklistingFilterAction
{

	/**
	 * Apply filtering actions to blacklisted segments.
	 * @param segment blacklisted segment
	 */
	public abstract void filterSegment(TransportationSegment segment);
	
	/**
	 * Last action after all segments have been analyzed.
	 * @param output the output to post filter
	 */
	public abstract void postFilterSegments(final ProviderAvailabilityOutput output);

}
