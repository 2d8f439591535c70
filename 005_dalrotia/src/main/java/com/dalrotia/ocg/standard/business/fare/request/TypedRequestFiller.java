package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * 
 * @param <T> type of Fare entity
 */
public interface TypedRequestFiller<T extends Entity> {

  /**
   * Fills the given request from the given fare entity
   * @param context fare service context
   * @param request request to fill
   * @param entity fare entity to read from
   * @throws FareBaseException
   */
  void fillRequest(FareContext context, Request request, T entity) throws FareBaseException;

  /**
   * Updates the given fare entity using the given response
   * 
   * @param context fare service context 
   * @param response response to read from
   * @param travellerEntity fare entity to update
   * @throws FareBaseException
   */
  void updateFromResponse(FareContext context, Response response, T travellerEntity) throws FareBaseException;

}
