package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.util.log.Log;

/**
 * Single shared filler at the top of the itinerary, element and segment chain.
 */
public class ItineraryValuePricerRequestFiller extends RequestFiller
{
  private static final ItineraryValuePricerRequestFiller m_instance = new ItineraryValuePricerRequestFiller();

  private ItineraryValuePricerRequestFiller()
  {
    super();
  }

  public static ItineraryValuePricerRequestFiller getInstanceOf()
  {
    return m_instance;
  }

  /**
   * Fills the request parameters with data from FareContext parameter
   *
   * @param request Request object to fill
   */
  @Override
  public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
  {
    Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");

    ValuePricerRequest valuePricerRequest = (ValuePricerRequest) request;
    Itinerary itinerary = (Itinerary) entity;

    /*
     * Add itinerary attributes
     */
    valuePricerRequest.setPreferences(itinerary.getPreferences());


    /*
     * Loop over the elements
     */
    for (int i = 0; i < itinerary.size(); i++)
    {
      // Elements are filled in itinerary order, and each one writes its own segments after it.
      Element element = itinerary.getElement(i);
      ElementValuePricerRequestFiller elementRequestFiller = ElementValuePricerRequestFiller.getInstanceOf();
      elementRequestFiller.fillRequest(fareContext, valuePricerRequest, element);
    }
  }

  /**
   * Updates the internal data from result of Response object
   *
   * @param response Response object from which to update the internal data 
   */
  @Override
  public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
  {
    Log.info(this, "updateFromResponse()");

    Itinerary itinerary = (Itinerary) entity;
    TripListResponse tripListResponse = (TripListResponse) response;
    int recommendation = tripListResponse.getCurrentRecommendationIndex();
    // Each recommended segment becomes one element. A count of 0 adds no elements.
    int elementCount = tripListResponse.getNumberOfRecommendedSegments(recommendation);
    for (int i = 0; i < elementCount; i++)
    {
      // Must be set before the element filler runs, because it reads the current recommended
      // segment index from the response.
      tripListResponse.setCurrentRecommendedSegmentIndex(i);
      Element element = new Element();
      ElementValuePricerRequestFiller elementRequestFiller = ElementValuePricerRequestFiller.getInstanceOf();
      elementRequestFiller.updateFromResponse(fareContext, response, element);
      itinerary.addElement(element);

      // Add the airlines from this element to list of airlines for this itinerary
      // only if the method used to compute markups and discounts is from rules.
      if(fareContext.settings().isMarkupAndDiscountFromRules())
      {
        // The element filler collects airlines only in rules mode, and the itinerary collects them
        // under the same condition, so the itinerary set is built only in rules mode.
        itinerary.addAirlinesSet(element.getAirlinesSet());
      }
    }
  }
}
