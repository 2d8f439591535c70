/*
 * Maps a panel's requested flight groups onto the requested-segment interfaces of a
 * find-more-flights availability request. For each itinerary index, getElement takes the first
 * flight of the panel's requested flight group, and getSegment picks one segment of that flight by
 * flight-info index. Each segment getter goes through these two helpers and turns segment or
 * technical-stop fields into strings, counts or minutes. When the panel, group, flight or segment
 * is missing, the getters return null, 0, false or an empty list instead of failing. Service level
 * and segment-change queries go to the inherited search rather than to the panel.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FindMoreFlightsFareFamiliesRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.RequestedSegmentActionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.RequestedSegmentFlightInfoPNRElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * {@link AbstractFindMoreFlightsRequest} is an abstract class which gives the
 * basic implementation of find more flights requests; the requested segment
 * details are read from the first flight of the requested flight group of the
 * panel.
 */
public abstract class AbstractFindMoreFlightsRequest extends AbstractFlexPricerAvailabilityRequest
    implements RequestedSegmentFlightInfoPNRElement, FindMoreFlightsFareFamiliesRequestElement,
    RequestedSegmentActionRequestElement
{
  /**
   * Both formatters are static and shared by every instance and thread, so they are only used
   * through getDateAsString, which locks on them. The long pattern gives eight digits (four-digit
   * year, month, day) and is used for segment dates.
   */
  private static final SimpleDateFormat SIMPLE_DATE_FORMAT_LONG = new SimpleDateFormat("yyyyMMdd");
  /**
   * Six digits (day, month, two-digit year), used only for technical-stop dates, so stop dates
   * come out shorter than segment dates.
   */
  private static final SimpleDateFormat SIMPLE_DATE_FORMAT_SHORT = new SimpleDateFormat("ddMMyy");

  /**
   * May be null; every lookup then resolves to no element, and the getters fall back to their
   * defaults.
   */
  private Panel m_panel = null;

  public AbstractFindMoreFlightsRequest(TravellerGroup i_travelerGroup, Search i_search,
      RequestOptions i_requestOptions, RequestSpecificOptions i_requestSpecificOptions,
      TravelSponsorInfo i_frequentTraveler, Panel i_panel)
  {
    super(i_travelerGroup, i_search, i_requestOptions, i_requestSpecificOptions, i_frequentTraveler);
    m_panel = i_panel;
  }

  /**
   * Returns a Date as a string, based on the dateFormat.
   * 
   * @param i_date
   *          Date to be converted
   * @param i_simpleDateFormat
   *          Simple Date Format
   * @return Date in return format
   */
  private String getDateAsString(final Date i_date, final SimpleDateFormat i_simpleDateFormat)
  {
    // SimpleDateFormat keeps mutable state while formatting, so the shared static instance is
    // locked for the call to keep concurrent requests from corrupting each other's output.
    synchronized (i_simpleDateFormat)
    {
      return i_simpleDateFormat.format(i_date);
    }
  }

  /**
   * Resolves the single flight that all per-segment data for an itinerary comes from: the first
   * flight of the requested flight group at that index. Returns null when there is no panel or the
   * panel has no group for the index.
   */
  private Element getElement(int i_itineraryIndex)
  {
    Element result = null;
    if (m_panel != null)
    {
      FlightGroup flightGroup = m_panel.getRequestedFlightGroupAt(i_itineraryIndex);
      if (flightGroup != null)
      {
        result = flightGroup.getFirstFlight();
      }
    }
    return result;
  }

  @Override
  public int getNumberOfRequestedSegmentFlightInfoPNR(final int i_itineraryIndex)
  {
    // Stays 0 when no flight is found, so callers looping up to this count do no iterations.
    int nbFlightInfos = 0;

    Element element = getElement(i_itineraryIndex);
    if (element != null)
    {
      nbFlightInfos = element.getNumberOfSegments();
    }

    return nbFlightInfos;
  }

  @Override
  public String getRequestedSegmentAirportOfDestination(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String airport = null;
    // Every segment getter below follows this pattern: resolve through getSegment and leave the
    // result null if the segment is missing.
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      airport = segment.getArrivalPoint();
    }
    return airport;
  }

  @Override
  public String getRequestedSegmentAirportOfOrigin(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String airport = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      airport = segment.getDeparturePoint();
    }
    return airport;
  }

  @Override
  public String getRequestedSegmentArrivalDate(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String date = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      date = getDateAsString(segment.getArrivalDate(), SIMPLE_DATE_FORMAT_LONG);
    }
    return date;
  }

  @Override
  public String getRequestedSegmentArrivalTime(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String time = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      // Uses the HHmm pattern, so a departure or arrival at 14:05 becomes "1405"; the date part is
      // produced separately by the matching date getter.
      time = getTimeAsString(segment.getArrivalDate());
    }
    return time;

  }

  @Override
  public String getRequestedSegmentCodeshareAirlineDesignator(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String operatingCarrier = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      operatingCarrier = segment.getOtherAirline();
    }
    return operatingCarrier;
  }

  @Override
  public String getRequestedSegmentCodeshareTransportStageQualifier(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    // Returns the same qualifier for every itinerary and flight-info index, without looking up any
    // segment.
    return "O";
  }

  @Override
  public int getRequestedSegmentDateVariation(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    int dateVariation = 0;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      String dateVariationString = segment.getDateVariation();
      // A null string maps to 0; otherwise the value is parsed as a decimal integer, so "1" gives
      // 1 and "-2" gives -2. A non-numeric value makes Integer.parseInt throw
      // NumberFormatException to the caller.
      dateVariation = (dateVariationString == null) ? 0 : Integer.parseInt(dateVariationString);
    }

    return dateVariation;
  }

  @Override
  public String getRequestedSegmentDepartureDate(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String date = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      date = getDateAsString(segment.getDepartureDate(), SIMPLE_DATE_FORMAT_LONG);
    }
    return date;

  }

  @Override
  public String getRequestedSegmentDepartureTime(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String time = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      time = getTimeAsString(segment.getDepartureDate());
    }
    return time;

  }

  @Override
  public long getRequestedSegmentElapsedGroundTime(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    long time = 0;
    // The first segment of a flight has no previous segment to connect from, so its ground time
    // stays 0.
    if (i_flightInfoIndex > 0)
    {
      Segment oneSegment = null;
      Segment thisSegment = null;
      oneSegment = getSegment(i_itineraryIndex, i_flightInfoIndex - 1);
      thisSegment = getSegment(i_itineraryIndex, i_flightInfoIndex);
      if (oneSegment != null && thisSegment != null)
      {
        Date arr = oneSegment.getArrivalDate();
        Date dep = thisSegment.getDepartureDate();
        if (arr != null && dep != null)
        {
          // Ground time is the gap between the previous segment's arrival and this segment's
          // departure. For example, an arrival at 10:00 and a departure at 11:30 give 5,400,000
          // ms, which divides to 90 minutes. Integer division drops leftover seconds, and the
          // result is negative if departure precedes arrival.
          long timeInMilis = dep.getTime() - arr.getTime();
          time = timeInMilis / (1000 * 60);
        }
      }
    }
    return time;
  }

  @Override
  public List getRequestedSegmentFlightIndicators(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    // The list is never null; an unknown segment yields an empty list. When both indicators are
    // present, "ET" comes first, followed by the product detail qualifier.
    List indicators = new ArrayList();

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {

      if (segment.getETicketIndicator())
      {
        indicators.add("ET");
      }

      String pdq = segment.getProductDetailQualifier();
      if (pdq != null)
      {
        indicators.add(pdq);
      }
    }

    return indicators;
  }

  @Override
  public String getRequestedSegmentFlightNumber(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String flightNumber = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      flightNumber = segment.getFlightNumber();
    }
    return flightNumber;
  }

  @Override
  public int getRequestedSegmentLegDetailDuration(final int i_itineraryIndex)
  {
    // Takes only an itinerary index: the duration belongs to the whole first flight, not to one
    // segment.
    int flightLegDuration = 0;

    Element element = getElement(i_itineraryIndex);
    if (element != null)
    {
      // Flight time is divided by 60,000, which treats it as milliseconds and converts it to whole
      // minutes. For example, 7,200,000 becomes 120.
      flightLegDuration = element.getFlightTime() / (1000 * 60);
    }

    return flightLegDuration;
  }

  @Override
  public String getRequestedSegmentLegDetailEquipment(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String equipment = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      equipment = segment.getEquipment();
    }
    return equipment;
  }

  @Override
  public String getRequestedSegmentMarketingCompany(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String airline = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      airline = segment.getAirline();
    }
    return airline;
  }

  @Override
  public String getRequestedSegmentOperationalSuffix(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String suffix = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      suffix = segment.getOperationalSuffix();
    }
    return suffix;

  }

  @Override
  public String getRequestedSegmentTechnicalStopCityOfTheStop(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String city = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      // Only the first technical stop of the segment is read; every technical-stop getter uses
      // index 0, so any further stops are not reported.
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        city = stop.getLocation().getCity();
      }
    }

    return city;
  }

  @Override
  public String getRequestedSegmentTechnicalStopDestinationDate(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String date = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        // Stop dates use the six-digit short pattern, unlike the eight-digit segment dates
        // returned by the departure and arrival date getters.
        date = getDateAsString(stop.getArrivalDate(), SIMPLE_DATE_FORMAT_SHORT);
      }
    }

    return date;
  }

  @Override
  public String getRequestedSegmentTechnicalStopDestinationQualifier(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String qualifier = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        qualifier = stop.getArrivalDateQualifier();
      }
    }

    return qualifier;
  }

  @Override
  public String getRequestedSegmentTechnicalStopDestinationTime(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String time = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        time = getTimeAsString(stop.getArrivalDate());
      }
    }

    return time;
  }

  @Override
  public String getRequestedSegmentTechnicalStopOriginDate(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String date = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        date = getDateAsString(stop.getDepartureDate(), SIMPLE_DATE_FORMAT_SHORT);
      }
    }

    return date;
  }

  @Override
  public String getRequestedSegmentTechnicalStopOriginQualifier(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String qualifier = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        qualifier = stop.getDepartureDateQualifier();
      }
    }

    return qualifier;
  }

  @Override
  public String getRequestedSegmentTechnicalStopOriginTime(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String time = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        time = getTimeAsString(stop.getDepartureDate());
      }
    }

    return time;
  }

  @Override
  public String getRequestedSegmentTechnicalStopSecondAircraftType(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String aircraft = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      TechnicalStop stop = segment.getTechnicalStopAt(0);
      if (stop != null)
      {
        aircraft = stop.getEquipment();
        // If the stop has no aircraft type of its own (null or empty), the segment's equipment is
        // reported instead. The result is null only when both are missing.
        if (aircraft == null || aircraft.length() == 0)
        {
          aircraft = getRequestedSegmentLegDetailEquipment(i_itineraryIndex, i_flightInfoIndex);
        }
      }
    }

    return aircraft;
  }

  @Override
  public String getRequestedSegmentTerminalOfDestination(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String terminal = null;

    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      terminal = segment.getArrivalTerminal();
    }

    return terminal;
  }

  @Override
  public String getRequestedSegmentTerminalOfOrigin(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {
    String terminal = null;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      terminal = segment.getDepartureTerminal();
    }
    return terminal;
  }

  /**
   * Chains getElement with the flight's own segment lookup. It returns null when no flight exists
   * for the itinerary; what happens for an out-of-range flight-info index depends on
   * Element.getSegment.
   */
  private Segment getSegment(final int i_itineraryIndex, final int i_flightInfoIndex)
  {
    Segment segment = null;
    Element element = getElement(i_itineraryIndex);
    if (element != null)
    {
      segment = element.getSegment(i_flightInfoIndex);
    }
    return segment;
  }

  @Override
  public int getServiceLevelHierarchy(final int i_itineraryIndex)
  {
    // Read from the search passed to the constructor, not from the panel, so it answers even when
    // no panel was supplied.
    return m_search.getServiceLevelHierarchy(i_itineraryIndex);
  }

  /**
   * Returns a Date as a string, based in the formats: HHmm.
   */
  private String getTimeAsString(final Date i_date)
  {
    // A new formatter is created on every call, so no lock is needed here, unlike the shared date
    // formatters.
    final SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
    return sdf.format(i_date);
  }

  /**
   * Each concrete request decides whether day-interval information is sent; no default is given
   * here.
   */
  @Override
  public abstract boolean hasRequestedSegmentDayIntervalInfo(final int i_itineraryIndex);

  @Override
  public boolean hasRequestedSegmentIncidentalStopInfo(final int i_itineraryIndex,
      final int i_flightInfoIndex)
  {

    boolean hasStop = false;
    Segment segment = getSegment(i_itineraryIndex, i_flightInfoIndex);
    if (segment != null)
    {
      // Reports only the segment's own stop flag; the technical-stop getters above supply the
      // details of its first stop.
      hasStop = segment.hasStop();
    }

    return hasStop;
  }

  @Override
  public boolean isSegmentToChange(final int i_itineraryIndex)
  {
    // Like the service level, this comes from the search, so whether an itinerary is marked for
    // change does not depend on the panel's flight groups.
    return m_search.isSegmentToChange(i_itineraryIndex);
  }

  @Override
  public boolean isFindMoreFlightsRequest()
  {
    // Fixed to true for every subclass, which marks these requests as find-more-flights requests.
    return true;
  }
}
