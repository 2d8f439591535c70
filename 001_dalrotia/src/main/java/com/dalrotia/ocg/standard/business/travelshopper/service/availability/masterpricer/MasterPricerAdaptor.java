package com.dalrotia.ocg.standard.business.travelshopper.service.availability.masterpricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.masterpricer.ejb.MasterPricerBean;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;

/**
 * Adapt <code>MasterPricerBean</code> to the <code>AvailabilityService</code>
 * interface so that it can be used as a <code>Connector</code>.
 * 
 */
public class MasterPricerAdaptor implements Connector, AvailabilityService {

  private MasterPricerBean mp;

  /**
   * Create a new adapter for the provided MasterPricerBean
   * @param adaptee the MasterPricerBean to adapt
   */
  public MasterPricerAdaptor(Object adaptee) {
    // A non-MasterPricerBean adaptee fails here with a ClassCastException at construction, not on
    // the first availability call.
    this.mp = (MasterPricerBean) adaptee;
  }

  public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) throws Exception {
    // Straight delegation: the bean's result and any exception reach the caller unchanged.
    return mp.processAvailability(request, siteContext);
  }
  
  /**
   * Always returns null without calling the bean, so callers of this connector must handle a null
   * response.
   */
  public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request, SiteContext siteContext) throws Exception {
    // not supported
    return null;
  }

}
