/*
 * Applies RefODRHandler parsing to a requestedSegmentRef element and, on completion, attaches the
 * resulting RefODR to the FlightIndex the parent exposes, together with the collected location
 * forcings and their count.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;

class RequestedSegmentRefHandler extends RefODRHandler
{
  public RequestedSegmentRefHandler ()
  {
    super ("requestedSegmentRef");
  }

  public void complete ()
  {
    FlightIndex flightIndex;
    flightIndex = (FlightIndex) m_father.responseElement ();
    flightIndex.requestedSegmentRef = (RefODR) currentResponseElement ();

    int size = m_list.size ();
    flightIndex.requestedSegmentRef.setLocationForcing ((RefODR.LocationForcing[]) m_list.toArray (new RefODR.LocationForcing[size]));
    flightIndex.requestedSegmentRef.setNumberOfLocationForcings (size);
  }
}
