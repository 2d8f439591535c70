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
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.log.Log;

/**
 * Single shared filler for one element: it writes the element and then its segments to the
 * request, and it rebuilds the element and its segments from the response.
 */
public class ElementValuePricerRequestFiller extends RequestFiller
{
  private static final ElementValuePricerRequestFiller m_instance = new ElementValuePricerRequestFiller();

  private ElementValuePricerRequestFiller()
  {
    super();
  }

  public static ElementValuePricerRequestFiller getInstanceOf()
  {
    return m_instance;
  }

  protected RequestFiller getSegmentFiller()
  {
    return SegmentValuePricerRequestFiller.getInstanceOf();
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
    Element element = (Element) entity;

    // The element is added before the loop, so its segments are filled into the request after it.
    valuePricerRequest.newElement(element.getDeparture(),
                                  element.getArrival(),
                                  element.getPreferences(),
                                  element.isAnyTime(),
                                  element.getTimeWindow(),
                                  element.isDirectNonStop(), 
                                  element.getTimeQualifier());

    for (int i = 0; i < element.size(); i++)
    {
      Segment segment = element.getSegment(i);
      SegmentValuePricerRequestFiller segmentRequestFiller =  SegmentValuePricerRequestFiller.getInstanceOf();
      segmentRequestFiller.fillRequest(fareContext, valuePricerRequest, segment);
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

    TripListResponse tripListResponse = (TripListResponse) response;
    Element element = (Element) entity;

    // Uses the recommendation and recommended segment index that the itinerary filler sets before
    // calling this method.
    int recommendationIndex = tripListResponse.getCurrentRecommendationIndex();
    int recommendedSegmentIndex = tripListResponse.getCurrentRecommendedSegmentIndex();
    int segmentNumber = tripListResponse.getNumberOfFlightSegments(recommendationIndex, recommendedSegmentIndex);

    // Get flight time from Response
    // but the flight time is only stored in the last segment of the trip
    int flightTime = tripListResponse.getElapsedFlyingTime(recommendationIndex, recommendedSegmentIndex);
    // The flight time is kept on the element and, below, on the last segment only.
    element.setFlightTime(flightTime);

    for (int i = 0; i < segmentNumber; i++)
    {
      // The segment filler only receives the response, so this index chooses which flight segment
      // it reads.
      tripListResponse.setCurrentFlightSegmentIndex(i);

      Segment segment = new Segment();
      SegmentValuePricerRequestFiller segmentRequesteFiller = SegmentValuePricerRequestFiller.getInstanceOf();
      segmentRequesteFiller.updateFromResponse(fareContext, response, segment);

      // Add the flighttime in the last segment of the trip
      if (i == segmentNumber-1)
      {
        segment.setFlightTime(flightTime);
      }

      // Segments are added in response order, so index 0 is the first and segmentNumber - 1 the
      // last, as used below.
      element.addSegment(segment);

      // Add the airline from this segment to list of airlines for this element
      // only if the method used to compute markups and discounts is from rules.
      if(fareContext.settings().isMarkupAndDiscountFromRules())
      {
        // Airlines are collected only when markups and discounts come from rules, so otherwise the
        // element's airline set gets nothing added here.
        element.addAirline(segment.getAirline());
      }
    }

    // With no flight segments, departure and arrival are not set here.
    if (segmentNumber > 0)
    {
      // Get departure and arrival of element from the first and last segment
      Segment currentSegment = element.getSegment(0);
      element.setDeparture(currentSegment.getDeparture());

      currentSegment = element.getSegment(segmentNumber - 1);
      element.setArrival(currentSegment.getArrival());
    }
  }
}
