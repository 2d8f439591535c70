package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * Implementations write a FareDrivenResponse back onto the entities reached through the
 * FlexPricerContext, using the request that produced it.
 */
public interface EntityFiller {

  /**
   * Updates the entities from the passed response
   * @param context The flex pricer context
   * @param request The request which was sent
   * @param response The response to read from
   * @throws FareBaseException when the update fails
   */
  public void updateFromResponse(FlexPricerContext context, CommonFareDrivenRequest request,
				 FareDrivenResponse response) throws FareBaseException;

	public void setTravellerIdsArray(int[] travellerIds);
}
