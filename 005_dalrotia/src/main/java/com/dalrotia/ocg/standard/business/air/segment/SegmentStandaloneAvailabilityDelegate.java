/*
 * Forwards segment standalone availability requests to a remote session bean obtained from the
 * inherited EJB home lookup. The bean is created on first use and reused on later calls. A remote
 * or creation failure is logged and written into the output by GeneralSystemErrorHandler instead
 * of being thrown, so callers always get a DataMap back.
 */
package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.util.GeneralSystemErrorHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * This class provides the access to EJB
 * SegmentStandaloneAvailability Session Bean.
 * 
 */
public class SegmentStandaloneAvailabilityDelegate extends
        AbstractEjbService implements SegmentStandaloneAvailabilityIF {

  /**
   * Stays null until a create call succeeds, so a failed creation is tried again on the next
   * request.
   */
  private SegmentStandaloneAvailability m_availabilityEJBObject;

  @Override
  public DataMap processAvailability(SiteContext ctx, DataMap request) {
    DataMap outputDataMap = new DataMap();

    if (m_availabilityEJBObject == null) {
      final SegmentStandaloneAvailabilityHome airAvailabilityEJBHome = (SegmentStandaloneAvailabilityHome) super
          .getEjbHome();
      try {
        m_availabilityEJBObject = airAvailabilityEJBHome.create();
      } catch (RemoteException exception) {
        Log.error(this, "Remote problem in processAvailability()", exception);

        // The error goes into the fresh empty map, which is returned without calling the bean.
        GeneralSystemErrorHandler.generalSystemError(outputDataMap, ctx,
            exception);
        return outputDataMap;
      } catch (CreateException exception) {
        Log.error(this, "Problem creating SegmentStandaloneAvailability EJB instance", exception);

        GeneralSystemErrorHandler.generalSystemError(outputDataMap, ctx,
            exception);
        return outputDataMap;
      }
    }
    try {
      outputDataMap = m_availabilityEJBObject.processAvailability(request);
    } catch (RemoteException exception) {
      Log.error(this, "Remote problem in processAvailability()", exception);

      // A failed call leaves outputDataMap as the empty map created above, so the error is written
      // into that map.
      GeneralSystemErrorHandler.generalSystemError(outputDataMap, ctx,
          exception);
    }
    return outputDataMap;
  }
}
