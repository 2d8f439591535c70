/*
 * Value pricer filler for infant travellers. It adds nothing to the outgoing request. When a
 * response is read back, it supplies the fared type and class of service through the response's
 * infant accessors.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class InfantValuePricerRequestFiller extends TravellerValuePricerRequestFiller
{
  private static final InfantValuePricerRequestFiller m_instance = new InfantValuePricerRequestFiller();

  private InfantValuePricerRequestFiller()
  {
    super();
  }

  public static InfantValuePricerRequestFiller getInstanceOf()
  {
    return m_instance;
  }

  /**
   * No request data is filled for infants.
   */
  @Override
  public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
  {
    // nothing inside
  }

  /**
   * Reads the fared type of the first element and first segment (indices 0, 0), with the traveller
   * index passed before the recommendation.
   */
  @Override
  protected String getFaredType(TripListResponse response, int currentTravellerIndex, int recommendation)
  {
    return response.getInfantType(currentTravellerIndex, recommendation, 0, 0);
  }

  @Override
  protected String getClassOfService(TripListResponse response, int currentTravellerIndex, int recommendation, int element, int segment)
  {
    // Uses the infant accessor, as for the fared type.
    return response.getInfantClassOfService(currentTravellerIndex, recommendation, element, segment);
  }
}
