/*
 * Facade contract running one availability request within a site context; declaring plain
 * Exception leaves callers to handle any failure.
 */
package com.dalrotia.ocg.standard.business.travelshopper.facade;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.IAvailabilityOutput;

public interface IStandaloneAvailabilityFacade
{
  public IAvailabilityOutput processAvailability(AvailabilityInput params, SiteContext siteContext) throws Exception;
}
